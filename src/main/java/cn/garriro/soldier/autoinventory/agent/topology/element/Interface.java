/*
 * Tree element built for each Interface tag, named Interface through the parent constructor.
 */
package cn.garriro.soldier.autoinventory.agent.topology.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

/**
 * 路由下一跳接口元素
 * 
 */
public class Interface extends ElementImpl {

	public Interface() {
		super("Interface");
	}
}
