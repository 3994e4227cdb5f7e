/*
 * Element type for the "osmatch" tag, whose getOsclass returns every osclass child nested under
 * that match.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Osmatch extends ElementImpl{

	public Osmatch(){
		super("osmatch");
	}
	
	public Osclass[] getOsclass(){
		return this.getChildElementByType(Osclass.class);
	}
}
