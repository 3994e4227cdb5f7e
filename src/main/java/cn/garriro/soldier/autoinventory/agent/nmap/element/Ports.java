/*
 * Element type for the "ports" tag. It returns its extraports and port children as whole arrays,
 * passed on unchanged from the lookup.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Ports extends ElementImpl{
	
	public Ports(){
		super("ports");
	}
	
	public Extraports[] getExtraports(){
		return this.getChildElementByType(Extraports.class);
	}
	
	public Port[] getPort(){
		return this.getChildElementByType(Port.class);
	}
}
