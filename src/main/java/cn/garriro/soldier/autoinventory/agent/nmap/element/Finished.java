/*
 * Element type for the "finished" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Finished extends ElementImpl{
	
	public Finished() {
		super("finished");
	}

}
