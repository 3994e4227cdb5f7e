/*
 * Builds a tree of topology elements from SAX events. startElement creates an element for each
 * known tag, attaches it to the element on top of a stack and pushes it; endElement stores any
 * collected text as that element's content and pops it. Text from characters goes into a shared
 * buffer. The first element of a document becomes the root unless setRoot has already placed a
 * root at the bottom of the stack, in which case the document's top element becomes a child of
 * that root; reset starts a new tree.
 */
package cn.garriro.soldier.autoinventory.agent.topology.parser;

import cn.garriro.soldier.autoinventory.agent.nmap.root.Element;
import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;
import cn.garriro.soldier.autoinventory.agent.topology.element.Address;
import cn.garriro.soldier.autoinventory.agent.topology.element.Interface;
import cn.garriro.soldier.autoinventory.agent.topology.element.Link;
import cn.garriro.soldier.autoinventory.agent.topology.element.Links;
import cn.garriro.soldier.autoinventory.agent.topology.element.NextHops;
import cn.garriro.soldier.autoinventory.agent.topology.element.Node;
import cn.garriro.soldier.autoinventory.agent.topology.element.Routers;
import cn.garriro.soldier.autoinventory.agent.topology.element.Subnet;
import cn.garriro.soldier.autoinventory.agent.topology.element.Subnets;
import cn.garriro.soldier.autoinventory.agent.topology.element.Topology;

import java.util.LinkedList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TopologyResultHandler extends DefaultHandler {
	private static Log log = LogFactory.getLog(TopologyResultHandler.class);
	/**
	 * Text is cleared only when it is stored, so text that comes before a child tag is joined to
	 * that child's text.
	 */
	private StringBuffer buf;
	/**
	 * Tree root, kept across documents until reset.
	 */
	private Topology root = null;
	/**
	 * Open elements from the root down to the current tag; the last entry is the parent of the
	 * next start tag.
	 */
	private LinkedList<Element> stack = null;

	public TopologyResultHandler() {
		stack = new LinkedList<Element>();
	}

	public void startDocument() throws SAXException {
		buf = new StringBuffer();
	}
	
	@Override
	public void endDocument() throws SAXException {
		log.debug("SAX Event: END DOCUMENT");
	}

	@Override
	public void endPrefixMapping(String prefix) {
		log.debug("SAX Event: endPrefixMapping ]");
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes attr) throws SAXException {
		// Only the local name is used, which a SAX2 reader fills in when namespace processing is
		// on, its default.
		String elementName = localName;
		// An unknown tag name throws here before the stack is touched, which ends the parse.
		ElementImpl currElement = factoryMethod(elementName);
		String AttqName;

		synchronized (this.stack) {
			if (this.stack.size() > 0) {
				this.stack.getLast().addChildElement(currElement);
				this.stack.add(currElement);
			} else {
				// On an empty stack the first element becomes root; if a root is already set, that
				// old root is pushed and the new element is not attached.
				try {
					if (this.root == null)
						this.root = (Topology) currElement;
					this.stack.add(this.root);
				} catch (Exception ignored) {
				}
			}
		}

		// Attributes are keyed by qualified name and are copied even onto an element that was not
		// attached.
		for (int i = 0; i < attr.getLength(); i++) {
			AttqName = attr.getQName(i);

			currElement.addAttribute(AttqName, attr.getValue(i));
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		// Trimmed text goes to the element about to be popped; blank text leaves the buffer as it
		// is.
		String content = this.buf.toString().trim();
		if (!content.equals("")) {
			this.stack.getLast().setContent(content);
			this.buf.setLength(0);
		}
		synchronized (this.stack) {
			// After a normal document this empties the stack, but a root given by setRoot stays at
			// the bottom.
			this.stack.removeLast();
		}
	}

	@Override
	public void characters(char[] chars, int start, int length)
			throws SAXException {
		buf.append(chars, start, length);
	}

	/**
	 * Maps each recognised tag name, case-sensitively, to a new element; taskprogress and any
	 * other name raise IllegalArgumentException.
	 */
	private ElementImpl factoryMethod(String name) {
		if (name.equals("Topology"))
			return new Topology();
		if (name.equals("Routers"))
			return new Routers();
		if (name.equals("Interface"))
			return new Interface();
		if (name.equals("Node"))
			return new Node();
		if (name.equals("NextHops"))
			return new NextHops();
		if (name.equals("Address"))
			return new Address();
		if (name.equals("Links"))
			return new Links();
		if (name.equals("Link"))
			return new Link();
		if (name.equals("Subnets"))
			return new Subnets();
		if (name.equals("Subnet"))
			return new Subnet();

		throw new IllegalArgumentException("不能识别的元数据：" + name);
	}

	public Topology getRoot() {
		return this.root;
	}

	/**
	 * Puts the given root at the bottom of the stack so the next document's top element is added
	 * as its child; on an empty stack removeFirst throws and the error is ignored.
	 */
	public synchronized void setRoot(Topology root) {
		this.root = root;
		try {
			this.stack.removeFirst();
		} catch (Exception ignored) {
		}
		this.stack.addFirst(root);
	}

	/**
	 * Clears the root and starts a fresh stack; startDocument recreates the buffer.
	 */
	public void reset() {
		this.root = null;
		this.stack = new LinkedList<Element>();
	}
}
