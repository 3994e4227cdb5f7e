/*
 * Parses topology XML into a Topology tree by driving a SAX reader with one shared
 * TopologyResultHandler. The constructor sets up the reader once, with external entities and
 * external DTD loading turned off. parse(URL) resets the handler and returns the tree of a single
 * document. parse(URL[]) hands the root built so far back to the handler before each later file,
 * so every later document nests under the first root, and files that fail are skipped. Both calls
 * reuse the same reader and handler fields.
 */
package cn.garriro.soldier.autoinventory.agent.topology.parser;

import cn.garriro.soldier.autoinventory.agent.nmap.exception.ParseException;
import cn.garriro.soldier.autoinventory.agent.topology.element.Address;
import cn.garriro.soldier.autoinventory.agent.topology.element.Link;
import cn.garriro.soldier.autoinventory.agent.topology.element.Links;
import cn.garriro.soldier.autoinventory.agent.topology.element.NextHops;
import cn.garriro.soldier.autoinventory.agent.topology.element.Node;
import cn.garriro.soldier.autoinventory.agent.topology.element.Routers;
import cn.garriro.soldier.autoinventory.agent.topology.element.Topology;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class TopologyResultParser {
	private Log log = LogFactory.getLog(TopologyResultParser.class);
	/**
	 * Shared by every parse call; its root and stack carry state from one document to the next.
	 */
	TopologyResultHandler metadataHandler = new TopologyResultHandler();

	/**
	 * If construction throws before this is assigned it stays null, and each parse then ends in
	 * ParseException through its catch.
	 */
	XMLReader xr = null;

	public TopologyResultParser() {
		try {
			this.xr = XMLReaderFactory.createXMLReader();
			this.xr.setContentHandler(this.metadataHandler);
			// 禁止解析外部实体
			this.xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			this.xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// This feature name is Apache-specific; a reader that does not recognise it throws,
			// which lands in the catch with the reader created but this feature unset.
			this.xr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (Exception e) {
			this.log.error("xml解析器初始化异常。 ", e);
		}
	}

	public Topology parse(URL uri) throws ParseException {
		// A null or blank URL returns null instead of throwing.
		if (uri == null || uri.toString().trim().length() <= 0) {
			return null;
		}
		// Clears any root left by an earlier call so this document starts a new tree.
		this.metadataHandler.reset();
		// try-with-resources closes the stream even when parsing fails.
		try (InputStream filereader = uri.openStream()) {
			InputSource is = new InputSource(filereader);

			this.xr.parse(is);
		} catch (Exception e) {
			this.log.error("解析元数据文件异常", e);
			// Any failure, including an unknown tag rejected by the handler, is rethrown as
			// ParseException.
			throw new ParseException("解析元数据文件异常", e);
		}
		return this.metadataHandler.getRoot();
	}

	public Topology parse(URL[] uris) throws ParseException {
		// A null or empty array returns null, while a non-empty array with no usable file throws
		// below.
		if (uris == null || uris.length == 0) {
			return null;
		}
		Topology root = null;
		InputStream filereader = null;
		InputSource is = null;

		this.metadataHandler.reset();

		// Example with three URLs where the second fails: file 1 yields root R, file 2's error
		// resets the handler, file 3 gets R back through setRoot and nests under it, and R is
		// returned.
		for (URL uri : uris) {
			try {
				filereader = uri.openStream();
				is = new InputSource(filereader);
				// From the second file on, the first root goes back onto the handler's stack, so
				// that file's Topology becomes a child of it.
				if (root != null) {
					this.metadataHandler.setRoot(root);
				}
				this.xr.parse(is);
				// This stays the first file's root, because the handler keeps the root it was
				// given.
				root = this.metadataHandler.getRoot();
			} catch (Exception e) {
				this.log.error("解析元数据文件异常。元数据文件：" + uri.toString() + "被忽略。", e);
				// Drops what the file left open; setRoot hands the merged root back for the next one.
				this.metadataHandler.reset();
			} finally {
				try {
					if (filereader != null)
						filereader.close();
				} catch (IOException e) {
					this.log.error("关闭流异常", e);
				}
			}
		}
		// Reached when every file failed to produce a root.
		if (root == null) {
			throw new ParseException("解析元数据文件异常。元数据无内容");
		}
		return root;
	}
	
	
	/**
	 * Manual check: parses topology.xml from the working directory and prints the link attributes
	 * of the first Links element and the next-hop addresses of the first Routers element.
	 */
	public static void main(String[] args){
		TopologyResultParser parser = new TopologyResultParser();
		File file = new File("topology.xml");
		try {
			Topology result = parser.parse(file.toURI().toURL());
			System.out.println("success");
			System.out.println(result.getLinks().length);
			System.out.println(result.getRouters().length);
			System.out.println(result.getSubnets().length);
			Links[] links = result.getLinks();
			System.out.println(links.length);
			
			Link[] ls = links[0].getLink();
			for(Link link:ls){
				System.out.println("id:"+link.getAttribute("id"));
				System.out.println("snmp:"+link.getAttribute("snmp"));	
				System.out.println("srcnode:"+link.getAttribute("srcnode"));
				System.out.println("dstnode:"+link.getAttribute("dstnode"));
				System.out.println("srcif:"+link.getAttribute("srcif"));
				System.out.println("dstif:"+link.getAttribute("dstif"));
				System.out.println("bandwidth:"+link.getAttribute("bandwidth"));
				
			}
			
			Routers[] routers = result.getRouters();
			Node[] nodes = routers[0].getNode();
			for(Node node:nodes){
				NextHops[] interfaces = node.getNextHops();
				for(NextHops i:interfaces){
					Address[] toAddress = i.getAddress();
					for(Address ad:toAddress){
						System.out.println(ad.content);
					}
				}
			}
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
