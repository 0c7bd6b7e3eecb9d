/*
 * Wraps a DOM node and exposes one optional Duration child, read and written as text through the
 * inherited Node helpers with the Attribute kind and converted to and from SchemaFloat.
 * adjustPrefix passes each Duration child to internalAdjustPrefix with false.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaFloat;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class BreakType extends Node {

	public BreakType(BreakType node) {
		super(node);
	}

	public BreakType(org.w3c.dom.Node node) {
		super(node);
	}


	public BreakType(Document doc) {
		super(doc);
	}

	public BreakType() {
	}



	@Override
	public void adjustPrefix()
	{
		int nCount;
		org.w3c.dom.Node tmpNode;

		nCount = getDomChildCount(Attribute, null, "Duration");
		for (int i = 0; i < nCount; i++)
		{
			tmpNode = getDomChildAt(Attribute, null, "Duration", i);
			{
				internalAdjustPrefix(tmpNode, false);
			}
		}

	}


	// methods for element Duration
	public int getDurationMinCount() {
		// A minimum of 0 makes Duration optional, so call hasDuration before getDuration, which
		// reads index 0.
		return 0;
	}
	public int getDurationMaxCount() {
		return 1;
	}
	public int getDurationCount() {
		return getDomChildCount(Attribute, null, "Duration");
	}
	public boolean hasDuration() {
		return hasDomChild(Attribute, null, "Duration");
	}
	public SchemaFloat getDurationAt(int index) throws Exception{
		// Converts the child's text into a new SchemaFloat; the throws clause lets a conversion
		// failure reach the caller.
		return new SchemaFloat(getDomNodeValue(getDomChildAt(Attribute, null, "Duration", index)));
	}
	public SchemaFloat getDuration() throws Exception {
		return getDurationAt(0);
	}
	public void removeDurationAt(int index) {
		removeDomChildAt(Attribute, null, "Duration", index);
	}
	public void removeDuration() {
		// Removes index 0 until none is left, since the remaining entries shift down after each
		// removal.
		while (hasDuration())
			removeDurationAt(0);
	}
	public void addDuration(SchemaFloat value) {
		appendDomChild(Attribute, null, "Duration", value.toString());
	}
	public void addDuration(String value) throws Exception{
		// The text goes through SchemaFloat first and is stored as that object's toString text.
		addDuration(new SchemaFloat(value));
	}
	public void insertDurationAt(SchemaFloat value, int index) {
		insertDomChildAt(Attribute, null, "Duration", index, value.toString());
	}
	public void insertDurationAt(String value, int index) throws Exception{
		insertDurationAt(new SchemaFloat(value), index);
	}
	public void replaceDurationAt(SchemaFloat value, int index) {
		replaceDomChildAt(Attribute, null, "Duration", index, value.toString());
	}
	public void replaceDurationAt(String value, int index) throws Exception{
		replaceDurationAt(new SchemaFloat(value), index);
	}

}
