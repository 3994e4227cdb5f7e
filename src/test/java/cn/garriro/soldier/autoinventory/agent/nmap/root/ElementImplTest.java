/*
 * Unit tests for ElementImpl's attribute map, child list and XML printing, with elements built by
 * hand and no parser involved.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.root;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ElementImplTest {

	@Test
	public void addsUpdatesAndReadsAttributes() {
		ElementImpl element = new ElementImpl("port");
		// updateAttribute returns false for a missing key; addAttribute returns true only when it
		// overwrites, so adding 22 gives false and then adding 23 over it gives true.
		assertFalse(element.updateAttribute("portid", "22"));
		assertFalse(element.addAttribute("portid", "22"));
		assertTrue(element.addAttribute("portid", "23"));
		assertTrue(element.updateAttribute("portid", "24"));
		assertEquals("24", element.getAttribute("portid"));

		// Attributes are keyed by full qualified name, so xml:lang is found by full name or by
		// prefix plus local name, but not by the bare local name lang.
		element.addAttribute("xml:lang", "zh");
		assertEquals("zh", element.getAttribute("xml", "lang"));
		assertEquals("zh", element.getAttribute("xml:lang"));
		assertNull(element.getAttribute("lang"));
		assertTrue(element.containsAttribute("xml:lang"));
		assertEquals(2, element.getAttributes().length);
	}

	@Test
	public void addsAndRemovesChildren() {
		ElementImpl parent = new ElementImpl("ports");
		ElementImpl a = new ElementImpl("port");
		ElementImpl b = new ElementImpl("port");
		ElementImpl c = new ElementImpl("port");
		// Adding the same child twice succeeds both times yet it is held once, so the three adds
		// of distinct children give length 3.
		assertTrue(parent.addChildElement(a));
		assertTrue(parent.addChildElement(a));
		parent.addChildElement(b);
		parent.addChildElement(c);
		assertEquals(3, parent.getChildElements().length);

		assertTrue(parent.removeChildElement(b));
		// The name match ignores case, so PORT finds both remaining port children, in insertion
		// order.
		assertArrayEquals(new Element[] { a, c }, parent.getChildElementByNameSpaceAndName(null, "PORT"));
		// Removing a child that is already gone, or was never added, returns false.
		assertFalse(parent.removeChildElement(b));
		assertFalse(parent.removeChildElement(new ElementImpl("host")));
		// Every match is removed and returned in order, leaving the parent empty.
		assertArrayEquals(new Element[] { a, c }, parent.removeChildElements(null, "port"));
		assertEquals(0, parent.getChildElements().length);
	}

	@Test
	public void printsNestedXml() {
		ElementImpl host = new ElementImpl("host");
		ElementImpl ports = new ElementImpl("ports");
		ElementImpl port = new ElementImpl("port");
		port.addAttribute("portid", "22");
		host.addChildElement(ports);
		ports.addChildElement(port);
		// port joined ports after ports joined host and still prints; each level adds a tab, lines
		// end in CRLF, and a childless element is self-closed.
		assertEquals("<host>\r\n\t<ports>\r\n\t\t<port portid=\"22\"/>\r\n\t</ports>\r\n</host>\r\n", host.toString());
	}
}
