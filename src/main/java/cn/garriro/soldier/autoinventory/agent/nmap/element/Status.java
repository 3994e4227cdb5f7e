/*
 * Element type for the "status" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Status extends ElementImpl{

	public Status() {
		super("status");
	}
}
