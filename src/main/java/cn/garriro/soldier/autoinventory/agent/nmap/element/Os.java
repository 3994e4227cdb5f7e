/*
 * Element type for the "os" tag. Its getters return the portused, osclass and osmatch children as
 * full arrays, with no null or empty guard.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Os extends ElementImpl{

	public Os(){
		super("os");
	}
	
	public Portused[] getPortused(){
		return this.getChildElementByType(Portused.class);
	}
	
	public Osclass[] getOsclass(){
		return this.getChildElementByType(Osclass.class);
	}
	
	public Osmatch[] getOsmatch(){
		return this.getChildElementByType(Osmatch.class);
	}
}
