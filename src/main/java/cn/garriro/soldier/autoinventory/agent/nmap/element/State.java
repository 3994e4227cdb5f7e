/*
 * Element type for the "state" tag, created by passing that name to ElementImpl.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class State extends ElementImpl{

	public State() {
		super("state");
	}
}
