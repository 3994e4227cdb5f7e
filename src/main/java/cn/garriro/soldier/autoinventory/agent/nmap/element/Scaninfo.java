/*
 * Element type for the "scaninfo" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Scaninfo extends ElementImpl{
	public Scaninfo() {
		super("scaninfo");
	}

}
