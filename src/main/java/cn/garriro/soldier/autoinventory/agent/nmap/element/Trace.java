/*
 * Element type for the "trace" tag, whose getHop returns every hop child as an unguarded array.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Trace extends ElementImpl{
	
	public Trace(){
		super("trace");
	}
	
	public Hop[] getHop(){
		return this.getChildElementByType(Hop.class);
	}
}
