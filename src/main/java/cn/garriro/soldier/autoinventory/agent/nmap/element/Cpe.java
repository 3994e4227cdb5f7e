/*
 * Element type for the "cpe" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Cpe extends ElementImpl{
	public Cpe() {
		super("cpe");
	}
}
