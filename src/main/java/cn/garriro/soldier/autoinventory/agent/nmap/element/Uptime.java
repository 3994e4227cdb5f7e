/*
 * Element type for the "uptime" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Uptime extends ElementImpl{

	public Uptime() {
		super("uptime");
	}
}
