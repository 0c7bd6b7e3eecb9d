/*
 * Wraps a DOM node and exposes one optional Level child, read and written as text through the
 * inherited Node helpers with the Attribute kind and held as SchemaString. adjustPrefix passes
 * each Level child to internalAdjustPrefix with false.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class EmphasisType extends Node {

	public EmphasisType(EmphasisType node) {
		super(node);
	}

	public EmphasisType(org.w3c.dom.Node node) {
		super(node);
	}


	public EmphasisType(Document doc) {
		super(doc);
	}

	public EmphasisType() {
	}



	@Override
	public void adjustPrefix()
	{
		int nCount;
		org.w3c.dom.Node tmpNode;

		nCount = getDomChildCount(Attribute, null, "Level");
		for (int i = 0; i < nCount; i++)
		{
			tmpNode = getDomChildAt(Attribute, null, "Level", i);
			{
				internalAdjustPrefix(tmpNode, false);
			}
		}

	}


	// methods for element Level
	public int getLevelMinCount() {
		// A minimum of 0 makes Level optional; check hasLevel before getLevel, which reads index
		// 0.
		return 0;
	}
	public int getLevelMaxCount() {
		return 1;
	}
	public int getLevelCount() {
		return getDomChildCount(Attribute, null, "Level");
	}
	public boolean hasLevel() {
		return hasDomChild(Attribute, null, "Level");
	}
	public SchemaString getLevelAt(int index) throws Exception{
		// Copies the child's text into a new SchemaString, so changes to the result reach the
		// document only through replaceLevelAt.
		return new SchemaString(getDomNodeValue(getDomChildAt(Attribute, null, "Level", index)));
	}
	public SchemaString getLevel() throws Exception {
		return getLevelAt(0);
	}
	public void removeLevelAt(int index) {
		removeDomChildAt(Attribute, null, "Level", index);
	}
	public void removeLevel() {
		// Removes index 0 until none is left, since the remaining entries shift down after each
		// removal.
		while (hasLevel())
			removeLevelAt(0);
	}
	public void addLevel(SchemaString value) {
		appendDomChild(Attribute, null, "Level", value.toString());
	}
	public void addLevel(String value) throws Exception{
		// Wraps the text in SchemaString and stores that object's toString text.
		addLevel(new SchemaString(value));
	}
	public void insertLevelAt(SchemaString value, int index) {
		insertDomChildAt(Attribute, null, "Level", index, value.toString());
	}
	public void insertLevelAt(String value, int index) throws Exception{
		insertLevelAt(new SchemaString(value), index);
	}
	public void replaceLevelAt(SchemaString value, int index) {
		replaceDomChildAt(Attribute, null, "Level", index, value.toString());
	}
	public void replaceLevelAt(String value, int index) throws Exception{
		replaceLevelAt(new SchemaString(value), index);
	}

}
