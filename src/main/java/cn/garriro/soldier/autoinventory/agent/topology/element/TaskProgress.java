/*
 * Tree element whose name is the lower-case taskprogress, unlike the capitalised names elsewhere.
 */
package cn.garriro.soldier.autoinventory.agent.topology.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

/**
 * 进度元素
 *
 */
public class TaskProgress extends ElementImpl{
	public  TaskProgress(){
		super("taskprogress");
	}
}
