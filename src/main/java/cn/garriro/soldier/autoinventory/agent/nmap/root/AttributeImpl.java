package cn.garriro.soldier.autoinventory.agent.nmap.root;

/**
 * An attribute held in an element's attribute map under its full qualified name, prefix included.
 * The prefix and local name are the parts of the qualified name before and after its first ':'.
 */
public class AttributeImpl implements Attribute {
	protected String nameSpace;

	protected String qName;

	protected String value;

	public AttributeImpl(String qName, String value) {
		this.qName = qName;
		this.value = value;
	}

	public String getNameSpace() {
		return nameSpace;
	}

	public void setNameSpace(String nameSpace) {
		this.nameSpace = nameSpace;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getQName() {
		return qName;
	}

	public String getLocalName() {
		return qName.substring(qName.indexOf(':') + 1);
	}

	public String getPrefix() {
		int index = qName.indexOf(':');
		return index == -1 ? "" : qName.substring(0, index);
	}

	public void setPrefix(String prefix) {
		// A null or empty prefix is ignored, keeping the current qName.
		if (prefix == null || prefix.length() == 0) {
			return;
		}
		qName = prefix + ":" + getLocalName();
	}

	public String getKey() {
		return qName;
	}

	@Override
	public String toString() {
		return qName + "=\"" + value + "\"";
	}
}
