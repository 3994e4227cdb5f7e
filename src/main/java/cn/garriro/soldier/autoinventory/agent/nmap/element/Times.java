/*
 * Element type for the "times" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Times extends ElementImpl{

	public Times(){
		super("times");
	}
}
