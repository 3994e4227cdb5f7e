/*
 * Tree element for a NextHops tag, whose getAddress returns the Address children it holds, picked
 * out by class.
 */
package cn.garriro.soldier.autoinventory.agent.topology.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

/**
 * 路由的下一跳元素
 * 
 */
public class NextHops extends ElementImpl {

	public NextHops() {
		super("NextHops");
	}
	
	public Address[] getAddress() {
		return this.getChildElementByType(Address.class);
	}

}
