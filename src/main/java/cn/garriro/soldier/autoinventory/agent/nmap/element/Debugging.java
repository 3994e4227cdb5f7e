/*
 * Element type for the "debugging" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Debugging extends ElementImpl{

	public Debugging() {
		super("debugging");
	}
}
