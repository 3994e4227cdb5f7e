/*
 * Element type for the "extraports" tag, created through ElementImpl with that name.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Extraports extends ElementImpl{
	public Extraports(){
		super("extraports");
	}
	
	/**
	 * Takes index 0 of the lookup without a guard, so an empty result throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Extrareasons getExtrareasons(){
		return 	this.getChildElementByType(Extrareasons.class)[0];
	}
}
