/*
 * Tree element for the Routers tag, giving access to its Node children through getNode's typed
 * array.
 */
package cn.garriro.soldier.autoinventory.agent.topology.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

/**
 * 路由元素
 * 
 */
public class Routers extends ElementImpl {

	public Routers() {
		super("Routers");
	}
	
	public Node[] getNode() {
		return this.getChildElementByType(Node.class);
	}
}
