/*
 * Tree element for the Subnets tag; getSubnet returns its Subnet children, picked out by class.
 */
package cn.garriro.soldier.autoinventory.agent.topology.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Subnets extends ElementImpl {

	public Subnets() {
		super("Subnets");
	}
	
	public Subnet[] getSubnet() {
		return this.getChildElementByType(Subnet.class);
	}
}
