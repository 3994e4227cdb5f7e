/*
 * Element type for the "osclass" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Osclass extends ElementImpl{

	public Osclass(){
		super("osclass");
	}
}
