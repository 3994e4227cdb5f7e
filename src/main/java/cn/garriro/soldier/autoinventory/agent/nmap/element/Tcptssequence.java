/*
 * Element type for the "tcptssequence" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Tcptssequence extends ElementImpl{

	public Tcptssequence() {
		super("tcptssequence");
	}
	
}
