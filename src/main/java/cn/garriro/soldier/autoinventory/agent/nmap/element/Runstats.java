/*
 * Element type for the "runstats" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Runstats extends ElementImpl{

	public Runstats() {
		super("runstats");
	}
}
