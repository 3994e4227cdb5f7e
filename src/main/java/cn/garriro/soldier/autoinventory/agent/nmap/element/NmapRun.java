/*
 * Root element type for the "nmaprun" tag. getHost returns every host child, while the other
 * getters take index 0 of their lookup.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class NmapRun extends ElementImpl{
	
	public NmapRun(){
		super("nmaprun");
	}
	
	public Host[] getHost(){
		return this.getChildElementByType(Host.class);
	}
	
	/**
	 * Indexes without a guard, so an empty lookup throws ArrayIndexOutOfBoundsException; the three
	 * getters below behave the same way.
	 */
	public Scaninfo getScaninfo(){
		return this.getChildElementByType(Scaninfo.class)[0];
	}
	
	public Verbose getVerbose(){
		return this.getChildElementByType(Verbose.class)[0];
	}
	
	public Debugging getDebugging(){
		return this.getChildElementByType(Debugging.class)[0];
	}
	
	
	public Runstats getRunstats(){
		return this.getChildElementByType(Runstats.class)[0];
	}
}
