/*
 * Keeps an in-memory element node with its attributes in a map keyed by each attribute's getKey
 * value and its children grouped into arrays keyed by each child's getKey value. Adding an
 * attribute first tries to update an existing entry and only then inserts a new one. Child lookups
 * and removals both resolve their map keys through getKeyInExist. Subclasses can expose their own
 * fields as attributes by reflection, rename them through specialAttribute, and call haveNoChild
 * to turn the node into a leaf. toString renders the whole tree recursively as indented tag text.
 */
package cn.garriro.soldier.autoinventory.agent.nmap.root;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ElementImpl implements Element {
	/**
	 * Empty by default; filled from the part before ':' in the qName constructor or by setPrefix.
	 */
	protected String prefix = "";

	public String content;

	protected String localName;

	protected String qName;

	/**
	 * Keyed by Attribute.getKey(), so an attribute with an existing key replaces the earlier one.
	 */
	protected Map<String, Attribute> attribute = new HashMap<String, Attribute>();

	/**
	 * Each key maps to every child sharing it, in insertion order; changes store a new array
	 * instead of editing the old one.
	 */
	protected Map<String, ElementImpl[]> childElement = new HashMap<String, ElementImpl[]>();

	/**
	 * Cleared by haveNoChild; toString then writes the node as a self-closing tag.
	 */
	protected boolean childAble = true;

	/**
	 * The local name is stored lowercased; only when a namespace is given does qName take the
	 * local name as passed, and the prefix stays empty.
	 */
	public ElementImpl(String namespace, String localName) {

		this.localName = localName.toLowerCase();
		if (namespace == null || namespace.length() == 0) {

		} else {

			qName = localName;
		}
	}

	/**
	 * qName is a lowercased copy, but prefix and local name are cut from the argument as passed,
	 * so "Ns:Host" gives qName "ns:host", prefix "Ns" and local name "Host".
	 */
	public ElementImpl(String qName) {
		this.qName = qName.toLowerCase();
		int index = qName.indexOf(':');
		if (index != -1) {
			prefix = qName.substring(0, index);
			localName = qName.substring(index + 1);
		} else {
			localName = qName;
		}
	}

	public String getPrefix() {
		return prefix;
	}

	/**
	 * A null or empty prefix is ignored and the current prefix and qName stay; otherwise the
	 * prefix is lowercased and qName rebuilt, e.g. "NS" with local name "host" gives "ns:host".
	 */
	public void setPrefix(String prefix) {
		if (prefix == null || prefix.length() == 0) {
			return;
		}
		this.prefix = prefix.toLowerCase();
		qName = this.prefix + ":" + localName;
	}

	public Attribute[] getAttributes() {
		Collection<Attribute> values = attribute.values();
		return values.toArray(new Attribute[values.size()]);
	}

	/**
	 * The name is looked up as a raw map key, so it must match the attribute's key form exactly.
	 */
	public boolean containsAttribute(String qName) {
		if (qName == null || "".equals(qName)) {
			return false;
		}

		return attribute.containsKey(qName);
	}

	public String getAttribute(String qName) {
		return getAttribute(null, qName);
	}

	/**
	 * The lookup key is "namespace:qName", or qName alone when namespace is null; e.g. ("xml",
	 * "lang") looks up "xml:lang".
	 */
	public String getAttribute(String namespace, String qName) {
		if (qName == null && namespace == null) {
			return null;
		}

		StringBuffer key = new StringBuffer();
		if (namespace != null) {
			key.append(namespace).append(":");
		}
		key.append(qName);

		Attribute attr = null;
		if (attribute != null) {
			if (attribute.keySet().contains(key.toString())) {
				attr = attribute.get(key.toString());
			}
		}

		if (attr == null) {
			return null;
		}
		Object value = attr.getValue();

		return value == null ? null : value.toString();
	}

	/**
	 * 根据元素提取自己类中的属性
	 */
	protected <T extends ElementImpl> Attribute[] getAttribute(T obj) {

		List<Attribute> attrs = new ArrayList<Attribute>();

		if (!obj.getClass().equals(ElementImpl.class)) {// 不是elementImpl类
			Field[] fields = obj.getClass().getDeclaredFields();

			for (Field field : fields) {
				if (field.isEnumConstant() || field.isSynthetic()) {// 枚举类型的属性和合成属性不做处理
					continue;
				}

				String key = field.getName();

				key = specialAttribute(key);

				Object value = null;
				try {
					// Needed so that private fields of the subclass can be read.
					field.setAccessible(true);
					value = field.get(obj);
					if (value != null) {
						if (field.getType().isArray()) {
							StringBuffer temp = new StringBuffer();
							for (Object str : (Object[]) value) {
								temp.append(str.toString()).append(",");
							}
							// Drops the trailing comma, so an array {"a","b"} becomes "a,b".
							temp.setLength(temp.length() - 1);

							value = temp.toString();
						}
						Attribute att = new AttributeImpl(key, value.toString());
						attrs.add(att);
					}
				} catch (IllegalAccessException iae) {
				} catch (Exception iae) {
				}

			}
		}

		// Map attributes follow the field-derived ones, so the same key can appear twice in the
		// result.
		for (Attribute att : attribute.values()) {
			attrs.add(att);
		}

		return attrs.toArray(new Attribute[attrs.size()]);
	}

	/**
	 * getField finds only public fields, inherited ones included; if the field is missing, its
	 * value is null or an array is not a String[], the exception sends the lookup to the attribute
	 * map under the unmapped name.
	 */
	protected <T extends ElementImpl> String getAttributeByName(T obj,
			String name) {
		String attrName = specialAttribute(name);

		try {
			Field field = obj.getClass().getField(attrName);

			String value = "";
			field.setAccessible(true);
			if (field.getType().isArray()) {
				for (String str : ((String[]) field.get(obj))) {
					value += str + ",";
				}
				// Removes the trailing comma left by the loop.
				value = value.substring(0, value.length() - 1);
			} else {
				value = field.get(obj).toString();
			}
			return value;
		} catch (Exception e) {
			// 没有对应字段时从属性表中取值
			Attribute attr = attribute.get(name);
			return attr == null ? null : attr.getValue();
		}

	}

	/**
	 * Returns true when updateAttribute replaced an existing entry; only otherwise is a new
	 * AttributeImpl built and put into the map.
	 */
	public boolean addAttribute(String qName, String value) {

		if (!updateAttribute(qName, value)) {

			AttributeImpl att = new AttributeImpl(qName, value);

			if (attribute.put(att.getKey(), att) != null) {
				return true;
			}

			return false;
		}

		return true;
	}

	/**
	 * On the update path a new AttributeImpl is stored rather than the given object; on the insert
	 * path the object itself is stored, and a type that is not AttributeImpl fails the cast and is
	 * reported as IllegalArgumentException.
	 */
	public boolean addAttribute(Attribute att) {
		if (!updateAttribute(att.getQName(), att.getValue())) {
			try {
				AttributeImpl extAtt = (AttributeImpl) att;
				if (attribute.put(att.getKey(), extAtt) != null) {
					return true;
				}
				return false;
			} catch (Exception e) {
				throw new IllegalArgumentException(
						"该属性" + att.getQName() + "在节点中不存在且，属性类型不是ExtendAttribute。");
			}
		}

		return true;
	}

	@Override
	public boolean updateAttribute(String qName, String value) {

		// The prefix is dropped. The lookup key comes from the local name alone.
		int index = qName.indexOf(':');

		String localName = qName;

		String nameSpace = "";
		if (index != -1) {
			localName = qName.substring(index + 1);
		}

		return updateAttribute(nameSpace, localName, value);
	}

	@Override
	public boolean updateAttribute(String nameSpace, String localName,
			String value) {

		// The key comes from an AttributeImpl built from the local name; nameSpace takes no part
		// in it.
		AttributeImpl att = new AttributeImpl(localName, value);

		// Replaces only an existing entry and otherwise returns false without inserting, which is
		// how addAttribute decides to insert.
		if (attribute.get(att.getKey()) != null) {
			attribute.put(att.getKey(), att);
			return true;
		}

		return false;
	}

	/**
	 * Hook for subclasses to map a field name to an attribute name; here the name is returned
	 * unchanged.
	 */
	protected String specialAttribute(String key) {
		return key;
	}

	@Override
	public String getLocalName() {
		return localName;
	}

	@Override
	public String getQName() {
		return qName;
	}

	/**
	 * Groups come out in HashMap iteration order, and children within a group in insertion order.
	 */
	public Element[] getChildElements() {
		List<ElementImpl> list = new ArrayList<ElementImpl>();

		for (ElementImpl[] childArray : childElement.values()) {
			for (ElementImpl child : childArray) {
				list.add(child);
			}
		}
		return list.toArray(new ElementImpl[list.size()]);
	}

	/**
	 * A child already in its group, compared by identity, is not added again and still returns
	 * true; the cast means only ElementImpl children are accepted.
	 */
	@Override
	public boolean addChildElement(Element child) {
		String key = child.getKey();
		ElementImpl[] list = childElement.get(key);
		if (list == null) {
			list = new ElementImpl[] { (ElementImpl) child };
		} else {

			for (int j = 0; j < list.length; j++) {
				if (list[j] == child) {
					return true;
				}
			}
			ElementImpl[] newList = new ElementImpl[list.length + 1];
			System.arraycopy(list, 0, newList, 0, list.length);
			newList[list.length] = (ElementImpl) child;
			list = newList;
		}
		// After haveNoChild the map is immutable, so put throws and this returns false.
		try {
			childElement.put(key, list);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Every key group matched by getKeyInExist is removed whole and its children returned.
	 */
	@Override
	public Element[] removeChildElements(String namespace, String localName) {
		List<ElementImpl> list = new ArrayList<ElementImpl>();

		String[] keys = getKeyInExist(namespace, localName);

		for (String key : keys) {
			ElementImpl[] removed = childElement.remove(key);
			for (ElementImpl child : removed) {
				list.add(child);
			}
		}
		return list.toArray(new ElementImpl[list.size()]);
	}

	@Override
	public boolean removeChildElement(Element child) {
		String key = child.getKey();
		Element[] childs = childElement.get(key);
		if (childs == null) {
			return false;
		}

		// Matching uses equals; the new array keeps children before and after index i, e.g.
		// removing index 1 of three copies element 0 and then element 2. Removing the only child
		// leaves an empty array under the key.
		for (int i = 0; i < childs.length; i++) {
			if (childs[i].equals(child)) {
				// 将其从Map中删除
				try {
					ElementImpl[] newChilds = new ElementImpl[childs.length - 1];
					System.arraycopy(childs, 0, newChilds, 0, i);
					System.arraycopy(childs, i + 1, newChilds, i,
							newChilds.length-i);
					childElement.put(key, newChilds);
				} catch (Exception e) {
					return false;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public Element[] getChildElementByNameSpaceAndName(String namespace,
			String localName) {

		List<ElementImpl> list = new ArrayList<ElementImpl>();

		String[] keys = getKeyInExist(namespace, localName);
		// getKeyInExist returns null when both arguments are null, which gives an empty result
		// here.
		if (keys != null) {
			for (String key : keys) {
				ElementImpl[] els = childElement.get(key);
				for (ElementImpl child : els) {
					list.add(child);
				}
			}
		}
		return list.toArray(new ElementImpl[list.size()]);
	}

	@Override
	@Deprecated
	public Element[] getChildElementByPrefixAndName(String prefix,
			String localName) {
		
		return null;
	}

	@SuppressWarnings("unchecked")
	protected <T extends ElementImpl> T[] getChildElementByType(Class<T> clazz) {

		// The child name is the lowercased simple class name, e.g. a class named Port looks for
		// children keyed "port" (compared ignoring case).
		String name = clazz.getName().toLowerCase();
		name = name.substring(name.lastIndexOf('.') + 1);

		Element[] children = getChildElementByNameSpaceAndName(null, name);
		T[] temp = (T[]) Array.newInstance(clazz, children.length);

		// Throws ArrayStoreException if a matched child is not an instance of clazz.
		System.arraycopy(children, 0, temp, 0, temp.length);
		return temp;
	}

	/**
	 * Both null gives null; both set gives the exact key "namespace:localname" with the local name
	 * lowercased; only a namespace gives every key starting with it; only a local name gives keys
	 * equal to it ignoring case.
	 */
	protected String[] getKeyInExist(String namespace, String localName) {
		List<String> result = new ArrayList<String>();
		String key = null;
		if (localName == null && namespace == null) {
			return null;
		} else if (localName != null && namespace != null) {
			key = namespace + ":" + localName.toLowerCase();
			if (childElement.keySet().contains(key)) {
				result.add(key);
			}
		} else {
			Set<String> keys = childElement.keySet();
			for (String string : keys) {
				if (localName == null) {
					if (string.startsWith(namespace)) {
						result.add(string);
					}
				} else if (namespace == null) {
					if (string.toLowerCase().equals(localName.toLowerCase())) {
						result.add(string);
					}
				}
			}
		}

		return result.toArray(new String[result.size()]);
	}

	/**
	 * Made of the local name only, so prefix and namespace do not affect how children are grouped.
	 */
	@Override
	public String getKey() {

		StringBuffer buf = new StringBuffer();

		buf.append(localName);

		return buf.toString();
	}

	/**
	 * Swaps in an immutable empty map, so getChildElements returns nothing and later additions
	 * fail.
	 */
	protected void haveNoChild() {
		childElement = Collections.<String, ElementImpl[]> emptyMap();
		childAble = false;
	}

	@Override
	public boolean isChildAble() {
		return childAble;
	}

	@Override
	public String toString() {

		return getString(this, null, 0).toString();

	}

	/**
	 * Appends to one shared buffer, indenting each level with tabs; e.g. a root with one leaf
	 * child renders as "<root>", then a tab and "<child/>", then "</root>", each ending in CRLF.
	 */
	private static StringBuffer getString(Element element,
			StringBuffer content, int deep) {

		if (element == null) {
			return null;
		}
		StringBuffer buf = (content == null ? new StringBuffer() : content);

		for (int i = 0; i < deep; i++) {
			buf.append("\t");
		}
		deep++;
		buf.append("<");
		buf.append(element.getQName());

		Attribute[] atts = element.getAttributes();

		if (atts != null) {
			for (Attribute att : atts) {
				buf.append(" ").append(att.toString());
			}
		}

		// Nodes that cannot or do not have children are closed with "/>" on the same line.
		if (!element.isChildAble() || element.getChildElements().length <= 0) {
			buf.append("/>\r\n");
			deep--;
		} else {
			buf.append(">\r\n");
			for (Element child : element.getChildElements()) {
				getString(child, buf, deep);
			}
			deep--;
			for (int i = 0; i < deep; i++) {
				buf.append("\t");
			}
			buf.append("</" + element.getQName() + ">\r\n");
		}

		return buf;
	}

	@Override
	public String getElementNameSpace() {

		return null;
	}

	@Override
	public void setElementNameSpace(String namespace) {
		
	}

	/**
	 * Assigns the argument to content before returning it, acting like setContent with a return
	 * value.
	 */
	public String getContent(String content) {
		this.content =content;
		return this.content;
	}

	@Override
	public void setContent(String content) {
		this.content =content;
	}
}
