/*
 * Base for typed views over one DOM element, giving subclasses index-based access to its
 * attributes and its same-named child elements. Lookups go through child, which counts only
 * element children whose name matches; writes go through putDomChild for text values and
 * putDomElement for whole Node values, the latter copying the value into this element's document
 * and rebinding the value to the copy. getDomChildAt signals a missing child with XmlException,
 * while hasDomChild and getDomChildCount probe without throwing.
 */
package jp.go.cydetia.stml.xml.altova.xml;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;

import org.w3c.dom.Element;

/**
 * Wraps one DOM element. Kind 0 (Attribute) names an attribute of it, kind 1 (Element) a child
 * element. Namespaces are not used, so the ns arguments are ignored.
 */
public abstract class Node {

	public static final int Attribute = 0;
	public static final int Element = 1;

	protected org.w3c.dom.Node domNode;

	/** 未接続の要素。名前は追加時に付け直す。 */
	protected Node() {
		// Each such element lives in its own document; putDomElement or setRootElement later
		// copies it into the target document.
		domNode = Document.DOM.createDocument(null, "Node", null).getDocumentElement();
	}

	protected Node(Node node) {
		domNode = node.domNode;
	}

	protected Node(org.w3c.dom.Node node) {
		domNode = node;
	}

	protected Node(org.w3c.dom.Document doc) {
		domNode = doc.getDocumentElement();
	}

	public abstract void adjustPrefix();

	/** 名前空間は使わないので何もしない。 */
	protected void internalAdjustPrefix(org.w3c.dom.Node node, boolean qualified) {
	}

	/** 要素のテキスト。 */
	public SchemaString getValue() {
		// getTextContent joins the text of all descendants, not only the direct text children.
		return new SchemaString(getDomNodeValue(domNode));
	}

	/** テキストだけを入れ替え、属性と子要素は残す。 */
	public void setValue(String value) {
		// next is read before removal because a removed node no longer links to its siblings.
		for (org.w3c.dom.Node c = domNode.getFirstChild(), next; c != null; c = next) {
			next = c.getNextSibling();
			if (c.getNodeType() == org.w3c.dom.Node.TEXT_NODE)
				domNode.removeChild(c);
		}
		// The new text goes after any child elements, e.g. <a>old<b/></a> becomes <a><b/>new</a>.
		domNode.appendChild(domNode.getOwnerDocument().createTextNode(value));
	}

	/** index 番目の子。無ければ null。 */
	private org.w3c.dom.Node child(int type, String name, int index) {
		// An element has at most one attribute per name, so only index 0 can match.
		if (type == Attribute)
			return index == 0 ? ((Element) domNode).getAttributeNode(name) : null;
		for (org.w3c.dom.Node c = domNode.getFirstChild(); c != null; c = c.getNextSibling()) {
			// index counts down at each matching element, so index 2 returns the third match; the
			// && order stops other nodes from lowering it.
			if (c.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE && c.getNodeName().equals(name) && index-- == 0)
				return c;
		}
		return null;
	}

	protected int getDomChildCount(int type, String ns, String name) {
		int count = 0;
		// Counting probes index 0, 1, 2 and so on, rescanning from the first child each time; for
		// an attribute the count is 0 or 1.
		while (child(type, name, count) != null)
			count++;
		return count;
	}

	protected boolean hasDomChild(int type, String ns, String name) {
		return child(type, name, 0) != null;
	}

	/** 無ければ XmlException (非検査) を投げる。呼び出し側はそれで有無を判定する。 */
	protected org.w3c.dom.Node getDomChildAt(int type, String ns, String name, int index) {
		org.w3c.dom.Node node = child(type, name, index);
		if (node == null)
			throw new XmlException("missing " + name + "[" + index + "]");
		return node;
	}

	protected static String getDomNodeValue(org.w3c.dom.Node node) {
		return node.getTextContent();
	}

	/** 属性は上書き、要素は index 番目の前 (無ければ末尾) に挿入、replace なら置換。 */
	private void putDomChild(int type, String name, int index, String value, boolean replace) {
		if (type == Attribute) {
			((Element) domNode).setAttribute(name, value);
			return;
		}
		// The element is created in this node's document so it can be inserted here.
		org.w3c.dom.Node node = domNode.getOwnerDocument().createElement(name);
		node.setTextContent(value);
		putDomNode(name, index, node, replace);
	}

	private void putDomNode(String name, int index, org.w3c.dom.Node node, boolean replace) {
		// With replace, a missing index-th child throws XmlException before anything changes.
		if (replace)
			domNode.replaceChild(node, getDomChildAt(Element, null, name, index));
		else
			domNode.insertBefore(node, index < 0 ? null : child(Element, name, index));
	}

	protected void appendDomChild(int type, String ns, String name, String value) {
		putDomChild(type, name, -1, value, false);
	}

	protected void insertDomChildAt(int type, String ns, String name, int index, String value) {
		putDomChild(type, name, index, value, false);
	}

	protected void replaceDomChildAt(int type, String ns, String name, int index, String value) {
		putDomChild(type, name, index, value, true);
	}

	protected void removeDomChildAt(int type, String ns, String name, int index) {
		// For attributes index is ignored, and removing an absent attribute has no effect.
		if (type == Attribute)
			((Element) domNode).removeAttribute(name);
		else
			domNode.removeChild(getDomChildAt(type, ns, name, index));
	}

	/** value の複製を name として付け、value をその複製に付け替える。 */
	private void putDomElement(String name, int index, Node value, boolean replace) {
		// The value's node may belong to another document, so it is copied into this one under the
		// given name.
		org.w3c.dom.Node node = copy(domNode.getOwnerDocument(), value.domNode, name);
		putDomNode(name, index, node, replace);
		// Rebinding makes later edits through value land in this tree; value's earlier node is
		// left out of it.
		value.domNode = node;
	}

	protected void appendDomElement(String ns, String name, Node value) {
		putDomElement(name, -1, value, false);
	}

	protected void insertDomElementAt(String ns, String name, int index, Node value) {
		putDomElement(name, index, value, false);
	}

	protected void replaceDomElementAt(String ns, String name, int index, Node value) {
		putDomElement(name, index, value, true);
	}

	/** src の属性と子を doc に複製した name 要素。 */
	static Element copy(org.w3c.dom.Document doc, org.w3c.dom.Node src, String name) {
		// The source node's own name is dropped; only its attributes and children carry over.
		Element element = doc.createElement(name);
		org.w3c.dom.NamedNodeMap attributes = src.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
			element.setAttributeNode((org.w3c.dom.Attr) doc.importNode(attributes.item(i), true));
		for (org.w3c.dom.Node c = src.getFirstChild(); c != null; c = c.getNextSibling())
			element.appendChild(doc.importNode(c, true));
		return element;
	}
}
