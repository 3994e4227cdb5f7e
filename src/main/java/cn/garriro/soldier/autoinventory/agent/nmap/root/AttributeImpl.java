package cn.garriro.soldier.autoinventory.agent.nmap.root;

/**
 * An attribute held in an element's attribute map under its full qualified name, prefix included.
 */
public class AttributeImpl implements Attribute {
	protected String nameSpace;

	protected String prefix = "";

	protected String localName;

	protected String qName;

	protected String value;

	public AttributeImpl(String qName, String value) {
		// The name is kept as given and split at its first ':', as ElementImpl splits element names.
		this.qName = qName;
		this.value = value;
		int index = qName.indexOf(':');
		if (index != -1) {
			prefix = qName.substring(0, index);
			localName = qName.substring(index + 1);
		} else {
			localName = qName;
		}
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
		return localName;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		// A null or empty prefix is ignored, keeping the current prefix and qName.
		if (prefix == null || prefix.length() == 0) {
			return;
		}
		this.prefix = prefix.toLowerCase();
		qName = prefix + ":" + localName;
	}

	public String getKey() {
		return qName;
	}

	@Override
	public String toString() {
		return qName + "=\"" + value + "\"";
	}
}
