/*
 * Element type for the "service" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Service extends ElementImpl{

	public Service() {
		super("service");
	}
}
