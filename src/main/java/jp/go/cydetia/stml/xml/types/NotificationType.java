/*
 * Wraps a DOM element whose only declared content is a MailAddress child element, exposed as a
 * MailAddressType and reported as exactly one by the count methods. The getters wrap the child DOM
 * node, and add, insert and replace hand a MailAddressType to the Node base methods. adjustPrefix
 * adjusts each MailAddress element and then calls that element's own adjustPrefix, so the
 * adjustment reaches its subtree.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class NotificationType extends Node {

	public NotificationType() {}

	public NotificationType(NotificationType node) {
		super(node);
	}
	
	public NotificationType(org.w3c.dom.Node node) {
		super(node);
	}
	
	public NotificationType(Document doc) {
		super(doc);
	}
	
	@Override
	public void adjustPrefix() {
		int tmpChildCount0 = this.getDomChildCount(Element, null, "MailAddress");
		for (int i = 0; i < tmpChildCount0; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Element, null, "MailAddress", i);
			this.internalAdjustPrefix(tmpNode, true);
			new MailAddressType(tmpNode).adjustPrefix();
		}
	}
	
	public int getMailAddressMinCount() {
		return 1;
	}
	
	public int getMailAddressMaxCount() {
		return 1;
	}

	public int getMailAddressCount() {
		return this.getDomChildCount(Element, null, "MailAddress");
	}
	
	public boolean hasMailAddress() {
		return this.hasDomChild(Element, null, "MailAddress");
	}
	
	public MailAddressType getMailAddressAt(int index) throws Exception {
		return new MailAddressType(this.getDomChildAt(Element, null, "MailAddress", index));
	}
	
	public MailAddressType getMailAddress() throws Exception {
		return getMailAddressAt(0);
	}
	
	public void removeMailAddressAt(int index) {
		this.removeDomChildAt(Element, null, "MailAddress", index);
	}
	
	/**
	 * Removes index 0 until hasMailAddress is false, since each removal shifts later matches down.
	 * With two MailAddress elements it runs twice.
	 */
	public void removeMailAddress() {
		while (this.hasMailAddress())
			this.removeMailAddressAt(0);
	}

	public void addMailAddress(MailAddressType value) {
		this.appendDomElement(null, "MailAddress", value);
	}
	
	public void insertMailAddressAt(MailAddressType value, int index) {
		this.insertDomElementAt(null, "MailAddress", index, value);
	}

	public void replaceMailAddressAt(MailAddressType value, int index) {
		this.replaceDomElementAt(null, "MailAddress", index, value);
	}
}
