/*
 * Element type for the "hosts" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Hosts extends ElementImpl{
	
	public Hosts(){
		super("hosts");
	}
	
}
