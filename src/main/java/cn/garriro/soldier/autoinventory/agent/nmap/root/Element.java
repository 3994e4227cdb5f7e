/*
 * Declares an element tree node whose attributes are read, added and updated by qualified name or
 * namespace, and whose child elements are added, removed and looked up by namespace and local
 * name.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.root;

public interface Element {
	Attribute[] getAttributes();

	boolean containsAttribute(String qName);

	//获取(prefix:)qName的值
	String getAttribute(String qName);

	//获取指定namespace的值
	String getAttribute(String namespace, String qName);

	//添加，或更新value(当Qname存在时候，存在时更新)
	boolean addAttribute(String qName, String value);

	//添加、更改指定的attribute
	boolean addAttribute(Attribute attribute);

	//更新(prefix:)qName的值
	boolean updateAttribute(String qName, String value);

	//更新指定namespace的值
	boolean updateAttribute(String namespace, String qName, String value);

	String getLocalName();

	String getQName();

	String getPrefix();

	void setPrefix(String prefix);

	String getElementNameSpace();

	void setElementNameSpace(String namespace);

	boolean addChildElement(Element element);

	Element[] removeChildElements(String namespace, String localName);

	boolean removeChildElement(Element element);

	Element[] getChildElements();

	Element[] getChildElementByNameSpaceAndName(String namespace,
			String localName);
	
	Element[] getChildElementByPrefixAndName(String prefix, String localName);
	
	boolean isChildAble();

	/**
	 * The key under which a parent groups this child; in ElementImpl it is the local name alone,
	 * so children with the same local name share one group.
	 */
	String getKey();

	 void setContent(String content);
}
