/*
 * Root element of a parsed topology tree; the handler casts the first element it reads to this
 * type, and its three getters pick the Routers, Links and Subnets children by class.
 */
package cn.garriro.soldier.autoinventory.agent.topology.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

/**
 * 拓扑信息的最顶层元素
 * 
 */
public class Topology extends ElementImpl {

	public Topology() {
		super("Topology");
	}

	public Routers[] getRouters() {
		return this.getChildElementByType(Routers.class);
	}

	public Links[] getLinks() {
		return this.getChildElementByType(Links.class);
	}

	public Subnets[] getSubnets() {
		return this.getChildElementByType(Subnets.class);
	}
}
