/*
 * Element type for the "port" tag, whose getters find its state and service children by class.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Port extends ElementImpl{

	public Port(){
		super("port");
	}
	
	/**
	 * Returns the first state child, or null when the lookup is null or empty; getService below
	 * follows the same rule.
	 */
	public State getState(){
		State[] states = this.getChildElementByType(State.class);
		if(states!=null && states.length>=1){
			return states[0];
		}
		return null;
	}
	
	public Service getService(){
		Service[] services = this.getChildElementByType(Service.class);
		if(services!=null && services.length>=1){
			return services[0];
		}
		return null;
	}
	
}
