/*
 * Element type for the "distance" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Distance extends ElementImpl{
	public Distance() {
		super("distance");
	}

}
