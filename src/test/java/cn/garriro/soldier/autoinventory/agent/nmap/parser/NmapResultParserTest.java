/*
 * Exercises NmapResultParser against the scan.xml and topology.xml test resources. A single parse
 * builds an NmapRun tree, and the test checks both its typed getters and its generic child
 * lookups. A null URL yields null, and a topology document is rejected with ParseException. An
 * array of URLs is merged under the first root that parses, while missing or truncated files are
 * skipped. main is run with stdout captured to check its printed report, and each test builds its
 * own parser.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.garriro.soldier.autoinventory.agent.nmap.element.Host;
import cn.garriro.soldier.autoinventory.agent.nmap.element.NmapRun;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Os;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Port;
import cn.garriro.soldier.autoinventory.agent.nmap.exception.ParseException;
import cn.garriro.soldier.autoinventory.agent.nmap.root.Element;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

public class NmapResultParserTest {

	/**
	 * Both resources come from the test classpath root; a missing resource would leave the field
	 * null, and parse(null) returns null rather than failing.
	 */
	private final URL scan = getClass().getResource("/scan.xml");

	private final URL topology = getClass().getResource("/topology.xml");

	@Test
	public void parsesOneScan() throws Exception {
		NmapRun run = new NmapResultParser().parse(scan);
		assertEquals("1", run.getVerbose().getAttribute("level"));
		assertEquals("0", run.getDebugging().getAttribute("level"));
		assertEquals("22,80", run.getScaninfo().getAttribute("services"));
		// taskprogress has no typed getter, so the generic lookup by null namespace and local name
		// is used, and exactly one such element is expected.
		assertEquals(1, run.getChildElementByNameSpaceAndName(null, "taskprogress").length);
		assertEquals(2, run.getRunstats().getChildElements().length);

		Host[] hosts = run.getHost();
		assertEquals(3, hosts.length);
		Host host = hosts[0];
		assertEquals("up", host.getStatus().getAttribute("state"));
		// Index 1 is the second address element of the host, so the order of address elements in
		// the file decides which one is read.
		assertEquals("00:11:22:33:44:55", host.getAddress()[1].getAttribute("addr"));
		assertEquals(1, host.getHostnames().getChildElements().length);
		// The count attribute sits on the extrareasons child of the first extraports entry, two
		// levels below ports.
		assertEquals("998", host.getPorts().getExtraports()[0].getExtrareasons().getAttribute("count"));
		Port port = host.getPorts().getPort()[0];
		assertEquals("22", port.getAttribute("portid"));
		assertEquals("open", port.getState().getAttribute("state"));
		assertEquals("ssh", port.getService().getAttribute("name"));
		Os os = host.getOs();
		assertEquals("22", os.getPortused()[0].getAttribute("portid"));
		assertEquals("Linux", os.getOsmatch()[0].getOsclass()[0].getAttribute("osfamily"));
		assertEquals(1, os.getOsmatch()[0].getOsclass()[0].getChildElements().length);
		assertEquals("3600", host.getUptime().getAttribute("seconds"));
		assertEquals("1", host.getDistance().getAttribute("value"));
		assertEquals("260", host.getTcpsequence().getAttribute("index"));
		assertEquals("All zeros", host.getIpidsequence().getAttribute("class"));
		assertEquals("1000HZ", host.getTcptssequence().getAttribute("class"));
		assertEquals("500", host.getTimes().getAttribute("srtt"));
		assertEquals("10.0.0.1", host.getTrace().getHop()[0].getAttribute("ipaddr"));
		// The second host carries osclass directly under os rather than inside an osmatch, and it
		// has no distance element, so that getter returns null.
		assertEquals("RouterOS", hosts[1].getOs().getOsclass()[0].getAttribute("osfamily"));
		assertNull(hosts[1].getDistance());
	}

	@Test
	public void nullUrlGivesNullAndUnknownTagFails() throws Exception {
		NmapResultParser parser = new NmapResultParser();
		// The cast selects the single-URL overload over the URL[] one, and a null URL returns null
		// instead of throwing.
		assertNull(parser.parse((URL) null));
		try {
			// The topology document's root tag is one the nmap parser does not accept, so parse
			// throws ParseException.
			parser.parse(topology);
			fail();
		} catch (ParseException expected) {
		}
	}

	@Test
	public void mergesFilesUnderTheFirstRootAndSkipsFailures() throws Exception {
		URL missing = new File("missing.xml").toURI().toURL();
		NmapResultParser parser = new NmapResultParser();
		// The first scan becomes the root with its 3 hosts, the missing file is skipped, and the
		// second scan is nested as a child nmaprun, so the root reports 3 hosts, not 6.
		NmapRun run = parser.parse(new URL[] { scan, missing, scan });
		assertEquals(3, run.getHost().length);
		Element[] nested = run.getChildElementByNameSpaceAndName(null, "nmaprun");
		assertEquals(1, nested.length);
		// The nested root is built as the typed NmapRun class, so its getters work like the
		// root's.
		assertSame(NmapRun.class, nested[0].getClass());
		assertEquals(3, ((NmapRun) nested[0]).getHost().length);

		// a file that breaks off midway leaves nothing open for the next one
		Files.write(Paths.get("broken.xml"), "<nmaprun><verbose level=\"1\"/>".getBytes("UTF-8"));
		// The truncated file fails, so the scan after it becomes the root and still reports its 3
		// hosts.
		run = parser.parse(new URL[] { new File("broken.xml").toURI().toURL(), scan });
		assertEquals(3, run.getHost().length);

		try {
			// With the missing file skipped and the topology file rejected, the merge ends in
			// ParseException rather than returning a result.
			parser.parse(new URL[] { missing, topology });
			fail();
		} catch (ParseException expected) {
		}
	}

	@Test
	public void mainPrintsEachHost() throws Exception {
		// main takes no arguments, so the test first copies scan.xml to the fixed absolute path it
		// reads, replacing any earlier copy; the copy fails if that directory does not exist.
		Files.copy(Paths.get(scan.toURI()), Paths.get("D:\\hq\\nmap\\fast.xml"),
				StandardCopyOption.REPLACE_EXISTING);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// System.out is swapped for an autoflushing UTF-8 stream and restored in finally, so a
		// failing main cannot leave it redirected for later tests.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			NmapResultParser.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		// Carriage returns are stripped so the line checks hold whatever line separator println
		// writes.
		String printed = out.toString("UTF-8").replace("\r", "");
		// The report opens with success, then the run's verbose level and its scaninfo services.
		assertTrue(printed, printed.startsWith("success\n1\n22,80\n"));
		assertTrue(printed, printed.contains("mac: 00:11:22:33:44:55\n"));
		assertTrue(printed, printed.contains("service: <service"));
		assertTrue(printed, printed.contains("\nLinux 4.15 - 5.8\n"));
		assertTrue(printed, printed.contains("\nRouterOS 6.X\n"));
		// The third host has no MAC address element and main prints null for it, followed by each
		// port's state, protocol and portid.
		assertTrue(printed, printed.contains("ip: 10.0.0.3\nmac: null\nstate: open\nprotocol: tcp\nportid: 22\n"));
		assertTrue(printed, printed.endsWith("\nLinux 2.6.32\n"));
	}
}
