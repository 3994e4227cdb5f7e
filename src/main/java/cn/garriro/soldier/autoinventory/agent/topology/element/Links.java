/*
 * Tree element for the Links tag; getLink returns its Link children, picked out by class.
 */
package cn.garriro.soldier.autoinventory.agent.topology.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

/**
 * 拓扑连接关系元素
 * 
 */
public class Links extends ElementImpl {

	public Links() {
		super("Links");
	}
	
	public Link[] getLink() {
		return this.getChildElementByType(Link.class);
	}
}
