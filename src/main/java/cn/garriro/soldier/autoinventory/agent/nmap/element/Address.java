/*
 * Element type for the "address" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Address extends ElementImpl{
	
	public Address(){
		super("address");
	}

}
