/*
 * Element type for the "osfingerprint" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Osfingerprint extends ElementImpl{

	public Osfingerprint() {
		super("osfingerprint");
	}
}
