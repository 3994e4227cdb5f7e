/*
 * Declares one step that takes a composite runtime report and returns its filtered form.
 */
package cn.garriro.soldier.autoinventory.agent.server;

import cn.garriro.soldier.autoinventory.CompositeRuntimeResourceReport;

public interface RuntimeReportFilter {
	CompositeRuntimeResourceReport filterReport(CompositeRuntimeResourceReport report);
}
