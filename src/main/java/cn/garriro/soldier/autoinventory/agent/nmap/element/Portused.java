/*
 * Element type for the "portused" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Portused extends ElementImpl{

	public Portused() {
		super("portused");
	}
}
