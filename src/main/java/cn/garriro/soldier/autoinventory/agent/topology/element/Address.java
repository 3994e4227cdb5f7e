/*
 * Tree element for an Address tag; its constructor fixes the element name to Address.
 */
package cn.garriro.soldier.autoinventory.agent.topology.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

/**
 * 路由的下一条节点的IP地址元素
 * 
 */
public class Address extends ElementImpl {

	public Address() {
		super("Address");
	}
}
