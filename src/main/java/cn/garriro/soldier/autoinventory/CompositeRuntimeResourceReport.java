package cn.garriro.soldier.autoinventory;

/**
 * Composite runtime resource report that RuntimeReportFilter takes and returns. Its content comes
 * from the callers that implement the filter; nothing in this project reads a member of it.
 */
public class CompositeRuntimeResourceReport {
}
