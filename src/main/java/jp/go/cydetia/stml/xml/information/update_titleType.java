/*
 * Wraps a DOM node and reads and edits its one optional attribute, lang. The attribute is found
 * through helpers inherited from Node by Attribute kind, a null namespace argument and the local
 * name. Getters wrap the attribute text in a SchemaString, and setters write value.toString()
 * back. adjustPrefix has only this attribute to visit and no child elements to descend into.
 */
package jp.go.cydetia.stml.xml.information;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

public class update_titleType extends Node {
	public update_titleType() {
	}

	public update_titleType(update_titleType node) {
		super(node);
	}

	public update_titleType(org.w3c.dom.Node node) {
		super(node);
	}

	public update_titleType(org.w3c.dom.Document doc) {
		super(doc);
	}

	/**
	 * Passes each lang attribute node to internalAdjustPrefix with false, the flag these classes
	 * use for attributes; count is read once, and when lang is absent the loop body never runs.
	 */
	@Override
	public void adjustPrefix() {
		{
			int count = getDomChildCount(Attribute, null, "lang");
			for (int i = 0; i < count; ++i) {
				org.w3c.dom.Node tmpNode = getDomChildAt(Attribute, null, "lang", i);
				internalAdjustPrefix(tmpNode, false);
			}
		}

	}

	/**
	 * The bounds 0 and 1 are only reported to callers; addlang and insertlangAt do not consult
	 * them before writing.
	 */
	public int getlangMinCount() {
		return 0;
	}

	public int getlangMaxCount() {
		return 1;
	}

	public int getlangCount() {
		return getDomChildCount(Attribute, null, "lang");
	}

	public boolean haslang() {
		return hasDomChild(Attribute, null, "lang");
	}

	/**
	 * Reads the attribute text with getDomNodeValue and builds a SchemaString from it, so the
	 * result holds the text rather than the node.
	 */
	public SchemaString getlangAt(int index) throws Exception {
		return new SchemaString(getDomNodeValue(getDomChildAt(Attribute, null, "lang", index)));
	}

	public SchemaString getlang() throws Exception {
		return getlangAt(0);
	}

	public void removelangAt(int index) {
		removeDomChildAt(Attribute, null, "lang", index);
	}

	/**
	 * Removes index 0 while haslang is true; each removal shifts any later match down, so index 0
	 * always names the next one and the loop ends when none is left.
	 */
	public void removelang() {
		while (haslang()) {
			removelangAt(0);
		}
	}

	public void addlang(SchemaString value) {
		appendDomChild(Attribute, null, "lang", value.toString());
	}

	public void addlang(String value) throws Exception {
		addlang(new SchemaString(value));
	}

	public void insertlangAt(SchemaString value, int index) {
		insertDomChildAt(Attribute, null, "lang", index, value.toString());
	}

	public void insertlangAt(String value, int index) throws Exception {
		insertlangAt(new SchemaString(value), index);
	}

	public void replacelangAt(SchemaString value, int index) {
		replaceDomChildAt(Attribute, null, "lang", index, value.toString());
	}

	public void replacelangAt(String value, int index) throws Exception {
		replacelangAt(new SchemaString(value), index);
	}
}
