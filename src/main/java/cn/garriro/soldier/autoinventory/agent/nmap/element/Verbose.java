/*
 * Element type for the "verbose" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Verbose extends ElementImpl{
	public Verbose() {
		super("verbose");
	}
}
