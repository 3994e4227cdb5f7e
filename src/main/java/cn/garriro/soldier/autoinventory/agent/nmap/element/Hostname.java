/*
 * Element type for the "hostname" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Hostname extends ElementImpl {

	public Hostname() {
		super("hostname");
	}

}
