/*
 * Exercises TopologyResultParser on the topology.xml and scan.xml test resources. One document is
 * parsed into a Topology tree of routers, links and subnets. A null URL yields null and an nmap
 * document is rejected. Several URLs merge under the first parsed root, with missing or truncated
 * files skipped. main's printed output is checked with stdout captured.
 */
package cn.garriro.soldier.autoinventory.agent.topology.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.garriro.soldier.autoinventory.agent.nmap.exception.ParseException;
import cn.garriro.soldier.autoinventory.agent.topology.element.Link;
import cn.garriro.soldier.autoinventory.agent.topology.element.Node;
import cn.garriro.soldier.autoinventory.agent.topology.element.Topology;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

public class TopologyResultParserTest {

	private final URL topology = getClass().getResource("/topology.xml");

	private final URL scan = getClass().getResource("/scan.xml");

	@Test
	public void parsesOneTopology() throws Exception {
		TopologyResultParser parser = new TopologyResultParser();
		Topology result = parser.parse(topology);
		Node node = result.getRouters()[0].getNode()[0];
		assertEquals("10.0.0.1", node.getInterface()[0].getAttribute("ip"));
		// Next-hop addresses are read from the element's content field, not an attribute; index 1
		// is the second address.
		assertEquals("10.0.2.1", node.getNextHops()[0].getAddress()[1].content);
		Link link = result.getLinks()[0].getLink()[0];
		assertEquals("r2", link.getAttribute("dstnode"));
		assertEquals("1000", link.getAttribute("bandwidth"));
		// Subnets, like Routers and Links, is an array of wrapper elements whose entries sit one
		// level further down.
		assertEquals("h1", result.getSubnets()[0].getSubnet()[0].getNode()[0].getAttribute("id"));

		assertNull(parser.parse((URL) null));
		try {
			parser.parse(scan);
			fail();
		} catch (ParseException expected) {
		}
	}

	@Test
	public void mergesFilesUnderTheFirstRootAndSkipsFailures() throws Exception {
		URL missing = new File("missing.xml").toURI().toURL();
		TopologyResultParser parser = new TopologyResultParser();
		// The second copy nests as a child Topology under the first root, so the root still holds
		// one Routers element.
		Topology result = parser.parse(new URL[] { topology, missing, topology });
		assertEquals(1, result.getRouters().length);
		assertEquals(1, result.getChildElementByNameSpaceAndName(null, "Topology").length);

		// a file that breaks off midway leaves nothing open for the next one
		Files.write(Paths.get("broken.xml"), "<Topology><Routers>".getBytes("UTF-8"));
		// The truncated file fails, so the intact file after it supplies the root and its Links
		// element.
		result = parser.parse(new URL[] { new File("broken.xml").toURI().toURL(), topology });
		assertEquals(1, result.getLinks().length);

		try {
			// A skipped missing file plus an nmap document of the wrong kind leaves no root, so
			// ParseException is thrown.
			parser.parse(new URL[] { missing, scan });
			fail();
		} catch (ParseException expected) {
		}
	}

	@Test
	public void mainPrintsLinksAndNextHops() throws Exception {
		// main takes no arguments, so topology.xml is copied into the working directory for it to
		// read.
		Files.copy(Paths.get(topology.toURI()), Paths.get("topology.xml"),
				StandardCopyOption.REPLACE_EXISTING);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			TopologyResultParser.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		String printed = out.toString("UTF-8");
		// Carriage returns are not stripped here, so these checks expect bare newline separators.
		assertTrue(printed, printed.startsWith("success\n1\n1\n1\n1\nid:l1\nsnmp:true\n"));
		assertTrue(printed, printed.endsWith("bandwidth:1000\n10.0.1.1\n10.0.2.1\n"));
	}
}
