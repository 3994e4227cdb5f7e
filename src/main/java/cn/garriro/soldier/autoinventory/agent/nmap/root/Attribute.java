/*
 * Describes a named attribute with namespace, prefix and value, plus a key that elements use to
 * store and find it.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.root;

public interface Attribute {

	public String getNameSpace();

	public void setNameSpace(String NameSpace);

	public String getValue();

	public void setValue(String value);

	public String getQName();

	public String getLocalName();

	public String getPrefix();

	public void setPrefix(String prefix);

	public String getKey();
}
