/*
 * Element type for the "host" tag, whose getters find its child elements by class through the
 * inherited getChildElementByType. Most getters keep only the first match and return null when the
 * lookup gives null or an empty array, so callers must null-check each result before use.
 * getAddress is the exception and hands back the whole array.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.element;

import cn.garriro.soldier.autoinventory.agent.nmap.root.ElementImpl;

public class Host extends ElementImpl {

	public Host() {
		super("host");
	}

	/**
	 * With two status children the first is returned; with none, null is returned rather than an
	 * exception.
	 */
	public Status getStatus() {
		Status[] statuss = this.getChildElementByType(Status.class);
		if (statuss != null && statuss.length >= 1) {
			return statuss[0];
		}
		return null;
	}

	/**
	 * Returns the lookup array as is, with no guard, so a null or empty result goes straight to
	 * the caller.
	 */
	public Address[] getAddress() {
		return this.getChildElementByType(Address.class);
	}

	public Hostnames getHostnames() {
		Hostnames[] hostnames = this.getChildElementByType(Hostnames.class);
		if (hostnames != null && hostnames.length >= 1) {
			return hostnames[0];
		}
		return null;
	}

	public Ports getPorts() {
		Ports[] ports = this.getChildElementByType(Ports.class);
		if (ports != null && ports.length >= 1) {
			return ports[0];
		}
		return null;
	}

	public Os getOs() {
		Os[] os = this.getChildElementByType(Os.class);
		if (os != null && os.length >= 1) {
			return os[0];
		}
		return null;
	}

	public Distance getDistance() {
		Distance[] distance = this.getChildElementByType(Distance.class);
		if (distance != null && distance.length >= 1) {
			return distance[0];
		}
		return null;
	}

	public Uptime getUptime() {
		Uptime[] uptime = this.getChildElementByType(Uptime.class);
		if (uptime != null && uptime.length >= 1) {
			return uptime[0];
		}
		return null;
	}

	public Tcpsequence getTcpsequence() {
		Tcpsequence[] sequences = this.getChildElementByType(Tcpsequence.class);
		if (sequences != null && sequences.length >= 1) {
			return sequences[0];
		}
		return null;
	}

	/**
	 * Same first-or-null rule as the getters above; the call is only wrapped across two lines.
	 */
	public Ipidsequence getIpidsequence() {
		Ipidsequence[] ipidsequences = this
				.getChildElementByType(Ipidsequence.class);
		if (ipidsequences != null && ipidsequences.length >= 1) {
			return ipidsequences[0];
		}
		return null;
	}

	public Tcptssequence getTcptssequence() {
		Tcptssequence[] tcptssequences = this
				.getChildElementByType(Tcptssequence.class);
		if (tcptssequences != null && tcptssequences.length >= 1) {
			return tcptssequences[0];
		}
		return null;
	}

	public Times getTimes() {
		Times[] times = this.getChildElementByType(Times.class);
		if (times != null && times.length >= 1) {
			return times[0];
		}
		return null;
	}

	public Trace getTrace() {
		Trace[] trace = this.getChildElementByType(Trace.class);
		if (trace != null && trace.length >= 1) {
			return trace[0];
		}
		return null;
	}
}
