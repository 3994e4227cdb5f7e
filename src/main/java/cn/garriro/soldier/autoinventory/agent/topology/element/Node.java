/*
 * Tree element for a Node tag; it exposes its Interface and NextHops children as typed arrays,
 * each picked from its children by class.
 */
package cn.garriro.soldier.autoinventory.agent.topology.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

/**
 * 节点元素
 * 
 */
public class Node extends ElementImpl {

	public Node() {
		super("Node");
	}
	
	public Interface[] getInterface() {
		return this.getChildElementByType(Interface.class);
	}
	
	public NextHops[] getNextHops() {
		return this.getChildElementByType(NextHops.class);
	}
	
}
