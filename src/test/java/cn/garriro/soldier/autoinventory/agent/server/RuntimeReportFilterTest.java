/*
 * Shows RuntimeReportFilter works as a lambda, and that callers receive whatever filterReport
 * returns, checked by identity against the replacement.
 */
package cn.garriro.soldier.autoinventory.agent.server;

import static org.junit.Assert.assertSame;

import cn.garriro.soldier.autoinventory.CompositeRuntimeResourceReport;

import org.junit.Test;

public class RuntimeReportFilterTest {

	@Test
	public void callersReplaceTheReport() {
		CompositeRuntimeResourceReport replacement = new CompositeRuntimeResourceReport();
		RuntimeReportFilter filter = report -> replacement;
		assertSame(replacement, filter.filterReport(new CompositeRuntimeResourceReport()));
	}
}
