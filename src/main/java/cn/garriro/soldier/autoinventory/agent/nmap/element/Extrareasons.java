/*
 * Element type for the "extrareasons" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Extrareasons extends ElementImpl{

	public Extrareasons() {
		super("extrareasons");
	}
}
