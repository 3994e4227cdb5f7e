/*
 * Builds an in-memory tree of nmap XML result elements from SAX events. startElement creates a
 * typed element for each tag name through factoryMethod, attaches it as a child of the element on
 * top of a stack of open elements, pushes it and copies its attributes. endElement hands the
 * buffered text to the top element and pops it. The outermost element becomes the root, or an
 * existing root is reused, which lets setRoot carry one tree across several documents while reset
 * clears root and stack for a fresh tree.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.parser;

import cn.garriro.soldier.autoinventory.agent.nmap.element.Address;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Cpe;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Debugging;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Distance;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Extraports;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Extrareasons;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Finished;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Hop;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Host;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Hostname;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Hostnames;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Hosts;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Ipidsequence;
import cn.garriro.soldier.autoinventory.agent.nmap.element.NmapRun;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Os;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Osclass;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Osfingerprint;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Osmatch;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Port;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Ports;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Portused;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Runstats;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Scaninfo;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Service;
import cn.garriro.soldier.autoinventory.agent.nmap.element.State;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Status;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Tcpsequence;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Tcptssequence;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Times;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Trace;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Uptime;
import cn.garriro.soldier.autoinventory.agent.nmap.element.Verbose;
import cn.garriro.soldier.autoinventory.agent.nmap.root.Element;
import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;
import cn.garriro.soldier.autoinventory.agent.topology.element.TaskProgress;

import java.util.LinkedList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX content handler whose fields hold the state of one parse at a time, so a parse must finish
 * before getRoot is read and the next parse starts.
 */
public class NmapResultHandler extends DefaultHandler {

	private static Log log = LogFactory.getLog("AUTOINVENTORY");

	/**
	 * Collects character data across characters calls; it is created in startDocument, so text can
	 * only arrive after a document has started.
	 */
	private StringBuffer buf; // 保存xml元素的字符信息


	/**
	 * Tree root; null until the outermost element of a document is seen or setRoot supplies one.
	 */
	private NmapRun root = null; // 元数据实例

	/**
	 * Open elements, outermost first; the last entry is the element currently being filled, and
	 * the first entry is the root while a document is open.
	 */
	private LinkedList<Element> stack = null; // 元素arrayList中的数据关系栈


	/**
	 * 构造方法
	 */
	public NmapResultHandler() {
		stack = new LinkedList<Element>();
	}

	/**
	 * .startDocument()方法返回这个事件时，解析开始
	 */
	public void startDocument() throws SAXException {
		// A fresh buffer per document drops any text left over from a previous parse.
		buf = new StringBuffer();
	}

	/**
	 * .endDoument()方法返回这个事件时，文档结束
	 */
	public void endDocument() throws SAXException {
		log.debug("SAX Event: END DOCUMENT");

	}


	/**
	 * 元素前缀描述结束
	 * 
	 * @param prefix
	 */
	public void endPrefixMapping(String prefix) {
		log.debug("SAX Event: endPrefixMapping ]");
	}



	/**
	 * 
	 * SAX元数据：开始节点读，如 <nmaprun>
	 * 
	 * @param namespaceURI
	 *            元素得到命名空间ｕｒｉ
	 * 
	 * @param localName
	 *            元素的局部名称
	 * 
	 * @param qName
	 *            元素的限定名，即 前缀＋冒号＋名字
	 * 
	 * @param attr
	 *            与元素关联的attributes
	 * 
	 * @exception SAXException
	 *                SAX解析异常
	 */
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes attr) throws SAXException {
		// 元数据无命名空间前缀，直接使用局部名称
		String elementName = localName;
		// An unknown tag name makes factoryMethod throw IllegalArgumentException, which aborts the
		// whole parse.
		ElementImpl currElement = factoryMethod(elementName);

		// 保存元数据关系
		synchronized (stack) {
			// A non-empty stack means the element is nested: it becomes a child of the current top
			// and then the new top itself.
			if (stack.size() > 0) {
				stack.getLast().addChildElement(currElement);
				stack.add(currElement);
			}
			else {
				// 如果在对象根元素,存放元素实例,做为对象根元素
				try {
					// With an empty stack this is the outermost element; if a root already exists
					// from a parse without reset, the new element is not kept and the existing
					// root is pushed instead, so the following children attach to that root.
					if (root == null)
						root = (NmapRun) currElement;
					stack.add(root);
				} catch (Exception e) {
				}
			}
		}
		// 保存attributes
		int attrSize = attr.getLength();
		// Attribute keys are the qualified names exactly as they appear in the tag, so a prefixed
		// attribute keeps its prefix in the key.
		if (attrSize > 0) {
			for (int i = 0; i < attrSize; i++) {

				/*** 这里应该有namespace判断 ***/
				String AttqName = attr.getQName(i);

				/** 此处是否需要去掉attributes的命名空间信息?? **/
				currElement.addAttribute(AttqName, attr.getValue(i));

			}
		}
	}

	/**
	 * SAX元数据：结束节点标识,例如</nmaprun>
	 * 
	 * @param namespaceURI
	 *            元素得到命名空间ｕｒｉ
	 * 
	 * @param localName
	 *            元素的局部名称
	 * 
	 * @param qName
	 *            元素的限定名，即 前缀＋冒号＋名字
	 * 
	 * @exception SAXException
	 *                SAX解析异常
	 */
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		// 保存content
		String content = buf.toString().trim();
		// Whitespace-only text is not stored and stays in the buffer; trim removes it when the
		// next content is taken. Text goes to whichever element closes first after it arrives.
		if (!content.equals("")) {
			stack.getLast().setContent(content);
			buf.setLength(0);
		}

		// 移出Lastof元组
		synchronized (stack) {
			// Popping on every end tag brings the stack back to the size it had before the
			// document started once the outermost end tag is seen.
			stack.removeLast();
		}

	}

	/**
	 * SAX元数据：元数据内容描述
	 * 
	 * @param chars
	 *            the characters from the XML document
	 * 
	 * @param start
	 *            the start position in the array
	 * 
	 * @param length
	 *            the number of characters to read from the array
	 * 
	 * @throws SAXException
	 *             any SAX exception,possibly wrappering another exception
	 */
	public void characters(char[] chars, int start, int length)
			throws SAXException {

	    // A single text node may be delivered in several chunks, so each chunk is appended rather
	    // than assigned.
	    buf.append(chars, start, length);

	}

	/**
	 * 构造元数据元素。
	 * 
	 * 枚举、判断元数据当前元素
	 * 
	 * @param name
	 *            元素名称
	 */
	private ElementImpl factoryMethod(String name) {
	    // Maps each supported nmap tag name to a new typed element; the match is case-sensitive,
	    // and taskprogress yields the topology TaskProgress type.
	    if (name.equals("nmaprun")){
	        return new NmapRun();
	    }else if (name.equals("verbose")){
	        return new Verbose();
	    }else if (name.equals("debugging")){
	        return new Debugging();
	    }else if (name.equals("host")){
	        return new Host();
	    }else if (name.equals("status")){
	        return new Status();
	    }else if (name.equals("address")){
	        return new Address();
	    }else if (name.equals("hostnames")){
	        return new Hostnames();
	    }else if (name.equals("hostname")){
	        return new Hostname();
	    }else if (name.equals("times")){
	        return new Times();
	    }else if (name.equals("scaninfo")){
	        return new Scaninfo();
	    }else if (name.equals("ports")){
	        return new Ports();
	    }else if (name.equals("extraports")){
	        return new Extraports();
	    }else if (name.equals("extrareasons")){
	        return new Extrareasons();
	    }else if (name.equals("port")){
	        return new Port();
	    }else if (name.equals("state")){
	        return new State();
	    }else if (name.equals("service")){
	        return new Service();
	    }else if (name.equals("os")){
	        return new Os();
	    }else if (name.equals("portused")){
	        return new Portused();
	    }else if (name.equals("osclass")){
	        return new Osclass();
	    }else if (name.equals("osmatch")){
	        return new Osmatch();
	    }else if (name.equals("uptime")){
	        return new Uptime();
	    }else if (name.equals("distance")){
	        return new Distance();
	    }else if (name.equals("tcpsequence")){
	        return new Tcpsequence();
	    }else if (name.equals("ipidsequence")){
	        return new Ipidsequence();
	    }else if (name.equals("tcptssequence")){
	        return new Tcptssequence();
	    }else if (name.equals("runstats")){
	        return new Runstats();
	    }else if (name.equals("finished")){
	        return new Finished();
	    }else if (name.equals("hosts")){
	        return new Hosts();
	    }else if (name.equals("osfingerprint")){
	        return new Osfingerprint();
	    }else if (name.equals("cpe")){
	        return new Cpe();
	    }else if (name.equals("trace")){
	        return new Trace();
	    }else if (name.equals("hop")){
	        return new Hop();
	    }else if (name.equals("taskprogress")){
		        return new TaskProgress();
	    }else {
	    	// Any other name, including a differently cased variant of a known one, ends up here.
	    	throw new IllegalArgumentException("不能识别的元数据：" + name );
	    }
		
		

	}

	/**
	 * 取得元素根
	 * 
	 * @return NmapRun 元素根
	 */
	public NmapRun getRoot() {
		return root;
	}

	/**
	 * 临时设置元数据根，用于多元数据处理,NmapResultParser
	 * 
	 * @param root
	 */
	public synchronized void setRoot(NmapRun root) {
		// Makes the given root the bottom of the stack, so the next document's outermost element
		// is added to it as a child instead of starting a new tree. This method locks on the
		// handler, not on the stack.
		this.root = root;
		//防止原根元素占用内存不能及时清理，移出原来根元素,使用指定根元素
		try {
            // Removing the previous bottom entry releases the old root; on an empty stack
            // removeFirst throws NoSuchElementException, which is ignored.
            stack.removeFirst();
        } catch (Exception e) {
        }
        stack.addFirst(root);

	}

	/**
	 * 初始化根和元素堆栈
	 */
	public void reset() {
		// A new list drops any entries left on the stack by an aborted parse.
		this.root = null;
		stack = new LinkedList<Element>();
	}
}
