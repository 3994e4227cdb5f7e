/*
 * Tree element for one Subnet tag, whose getNode returns the Node children nested inside it.
 */
package cn.garriro.soldier.autoinventory.agent.topology.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Subnet extends ElementImpl {
	public Subnet() {
		super("Subnet");
	}
	
	public Node[] getNode() {
		return this.getChildElementByType(Node.class);
	}
}
