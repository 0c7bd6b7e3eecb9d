/*
 * Wraps one DOM element that carries an integer Order attribute, an optional float Score attribute
 * and one or more "s" child elements, each exposed as a SentenceType. The attribute getters read
 * the attribute text and build a new SchemaInt or SchemaFloat from it, so editing a result does
 * not change the DOM. The element getters wrap the child DOM node itself. Writes turn typed values
 * back into text with toString. adjustPrefix visits the attributes and then the child elements,
 * descending into each SentenceType so that one call covers the subtree.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaFloat;
import jp.go.cydetia.stml.xml.altova.types.SchemaInt;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class NBestType extends Node {

	public NBestType() {}

	public NBestType(NBestType node) {
		super(node);
	}
	
	public NBestType(org.w3c.dom.Node node) {
		super(node);
	}
	
	public NBestType(Document doc) {
		super(doc);
	}
	
	/**
	 * Attributes are passed to internalAdjustPrefix with false and elements with true. Each "s"
	 * element is adjusted before its SentenceType descends into its own children, so parents are
	 * always handled before their descendants.
	 */
	@Override
	public void adjustPrefix() {
		int tmpAttrCount0 = this.getDomChildCount(Attribute, null, "Order");
		for (int i = 0; i < tmpAttrCount0; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "Order", i);
			this.internalAdjustPrefix(tmpNode, false);
		}
		int tmpAttrCount1 = this.getDomChildCount(Attribute, null, "Score");
		for (int i = 0; i < tmpAttrCount1; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "Score", i);
			this.internalAdjustPrefix(tmpNode, false);
		}
		int tmpChildCount0 = this.getDomChildCount(Element, null, "s");
		for (int i = 0; i < tmpChildCount0; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Element, null, "s", i);
			this.internalAdjustPrefix(tmpNode, true);
			new SentenceType(tmpNode).adjustPrefix();
		}
	}
	
	/**
	 * Order is declared as exactly one (min 1, max 1). These bounds are only reported: addOrder
	 * appends without consulting them.
	 */
	public int getOrderMinCount() {
		return 1;
	}
	
	public int getOrderMaxCount() {
		return 1;
	}
	
	public int getOrderCount() {
		return this.getDomChildCount(Attribute, null, "Order");
	}
	
	public boolean hasOrder() {
		return this.hasDomChild(Attribute, null, "Order");
	}
	
	/**
	 * Parses the index-th Order text into a new SchemaInt. To store a change, pass the value to
	 * replaceOrderAt.
	 */
	public SchemaInt getOrderAt(int index) throws Exception {
		return new SchemaInt(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "Order", index)));
	}
	
	public SchemaInt getOrder() throws Exception {
		return getOrderAt(0);
	}
	
	public void removeOrderAt(int index) {
		this.removeDomChildAt(Attribute, null, "Order", index);
	}
	
	/**
	 * Always removes index 0, because each removal shifts later entries down. With three Order
	 * attributes the count goes 3, 2, 1, 0, whereas an ascending index would skip entries.
	 */
	public void removeOrder() {
		while (this.hasOrder())
			this.removeOrderAt(0);
	}
	
	public void addOrder(SchemaInt value) {
		this.appendDomChild(Attribute, null, "Order", value.toString());
	}
	
	/**
	 * The SchemaInt is constructed before addOrder(SchemaInt) runs, so if that constructor throws,
	 * nothing is appended.
	 */
	public void addOrder(String value) throws Exception {
		addOrder(new SchemaInt(value));
	}
	
	public void insertOrderAt(SchemaInt value, int index) {
		this.insertDomChildAt(Attribute, null, "Order", index, value.toString());
	}
	
	public void insertOrderAt(String value, int index) throws Exception {
		insertOrderAt(new SchemaInt(value), index);
	}
	
	public void replaceOrderAt(SchemaInt value, int index) {
		this.replaceDomChildAt(Attribute, null, "Order", index, value.toString());
	}
	
	public void replaceOrderAt(String value, int index) throws Exception {
		replaceOrderAt(new SchemaInt(value), index);
	}
	
	/**
	 * Score may be absent (min 0, max 1). getScore always asks for index 0, so check hasScore
	 * first.
	 */
	public int getScoreMinCount() {
		return 0;
	}
	
	public int getScoreMaxCount() {
		return 1;
	}
	
	public int getScoreCount() {
		return this.getDomChildCount(Attribute, null, "Score");
	}
	
	public boolean hasScore() {
		return this.hasDomChild(Attribute, null, "Score");
	}
	
	public SchemaFloat getScoreAt(int index) throws Exception {
		return new SchemaFloat(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "Score", index)));
	}
	
	public SchemaFloat getScore() throws Exception {
		return getScoreAt(0);
	}
	
	public void removeScoreAt(int index) {
		this.removeDomChildAt(Attribute, null, "Score", index);
	}
	
	public void removeScore() {
		while (this.hasScore())
			this.removeScoreAt(0);
	}
	
	public void addScore(SchemaFloat value) {
		this.appendDomChild(Attribute, null, "Score", value.toString());
	}
	
	public void addScore(String value) throws Exception {
		addScore(new SchemaFloat(value));
	}
	
	public void insertScoreAt(SchemaFloat value, int index) {
		this.insertDomChildAt(Attribute, null, "Score", index, value.toString());
	}
	
	public void insertScoreAt(String value, int index) throws Exception {
		insertScoreAt(new SchemaFloat(value), index);
	}
	
	public void replaceScoreAt(SchemaFloat value, int index) {
		this.replaceDomChildAt(Attribute, null, "Score", index, value.toString());
	}
	
	public void replaceScoreAt(String value, int index) throws Exception {
		replaceScoreAt(new SchemaFloat(value), index);
	}
	
	public int getsMinCount() {
		return 1;
	}
	
	/**
	 * Integer.MAX_VALUE reports that "s" elements have no upper bound. At least one is declared by
	 * getsMinCount.
	 */
	public int getsMaxCount() {
		return Integer.MAX_VALUE;
	}

	public int getsCount() {
		return this.getDomChildCount(Element, null, "s");
	}
	
	public boolean hass() {
		return this.hasDomChild(Element, null, "s");
	}
	
	/**
	 * Unlike the attribute getters, this wraps the child DOM node itself in a SentenceType rather
	 * than parsing a value from text.
	 */
	public SentenceType getsAt(int index) throws Exception {
		return new SentenceType(this.getDomChildAt(Element, null, "s", index));
	}
	
	public SentenceType gets() throws Exception {
		return getsAt(0);
	}
	
	public void removesAt(int index) {
		this.removeDomChildAt(Element, null, "s", index);
	}
	
	public void removes() {
		while (this.hass())
			this.removesAt(0);
	}

	public void adds(SentenceType value) {
		this.appendDomElement(null, "s", value);
	}
	
	public void insertsAt(SentenceType value, int index) {
		this.insertDomElementAt(null, "s", index, value);
	}

	public void replacesAt(SentenceType value, int index) {
		this.replaceDomElementAt(null, "s", index, value);
	}
}
