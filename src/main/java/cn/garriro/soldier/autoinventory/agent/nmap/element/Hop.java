/*
 * Element type for the "hop" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Hop extends ElementImpl{

	public Hop() {
		super("hop");
	}
}
