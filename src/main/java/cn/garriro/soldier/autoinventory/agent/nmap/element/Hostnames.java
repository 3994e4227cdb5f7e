/*
 * Element type for the "hostnames" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Hostnames extends ElementImpl{

	public Hostnames() {
		super("hostnames");
	}
}
