/*
 * Tree element created for each Link tag, holding that tag's attributes.
 */
package cn.garriro.soldier.autoinventory.agent.topology.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

/**
 * 连接关系信息元素
 * 
 */
public class Link extends ElementImpl {

	public Link() {
		super("Link");
	}
	
}
