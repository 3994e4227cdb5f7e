/*
 * Element type for the "ipidsequence" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Ipidsequence extends ElementImpl{

	public Ipidsequence() {
		super("ipidsequence");
	}
}
