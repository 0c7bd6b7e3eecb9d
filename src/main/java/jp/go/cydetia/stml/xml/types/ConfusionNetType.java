/*
 * Wraps a DOM node that has three required text children (name, numaligns and posterior) and one
 * or more Aligin child elements. The text children are read and written through the Attribute kind
 * and converted to SchemaString or SchemaInt. Aligin is handled through the Element kind and whole
 * AliginType nodes. adjustPrefix fixes the text children first and then each Aligin element,
 * recursing into AliginType.adjustPrefix so the nested tree is covered. No fields are declared
 * here; every accessor works on the wrapped node.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaInt;
import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class ConfusionNetType extends Node {

	public ConfusionNetType(ConfusionNetType node) {
		super(node);
	}

	public ConfusionNetType(org.w3c.dom.Node node) {
		super(node);
	}


	public ConfusionNetType(Document doc) {
		super(doc);
	}

	public ConfusionNetType() {
	}



	@Override
	public void adjustPrefix()
	{
		int nCount;
		org.w3c.dom.Node tmpNode;

		// The loops for name, numaligns and posterior are identical apart from the child name,
		// each with the flag false.
		nCount = getDomChildCount(Attribute, null, "name");
		for (int i = 0; i < nCount; i++)
		{
			tmpNode = getDomChildAt(Attribute, null, "name", i);
			{
				internalAdjustPrefix(tmpNode, false);
			}
		}

		nCount = getDomChildCount(Attribute, null, "numaligns");
		for (int i = 0; i < nCount; i++)
		{
			tmpNode = getDomChildAt(Attribute, null, "numaligns", i);
			{
				internalAdjustPrefix(tmpNode, false);
			}
		}

		nCount = getDomChildCount(Attribute, null, "posterior");
		for (int i = 0; i < nCount; i++)
		{
			tmpNode = getDomChildAt(Attribute, null, "posterior", i);
			{
				internalAdjustPrefix(tmpNode, false);
			}
		}

		// Aligin uses Element as the first argument here and in every Aligin accessor, while the
		// text children use Attribute; keep these in step.
		nCount = getDomChildCount(Element, null, "Aligin");
		for (int i = 0; i < nCount; i++)
		{
			tmpNode = getDomChildAt(Element, null, "Aligin", i);
			{
				// Aligin is passed with true, unlike the text children, and is then wrapped so its
				// own adjustPrefix handles everything below it.
				internalAdjustPrefix(tmpNode, true);
				new AliginType(tmpNode).adjustPrefix();
			}
		}

	}




	// methods for element name
	public int getnameMinCount() {
		// The bounds are returned as constants; the add and insert methods do not consult them.
		return 1;
	}
	public int getnameMaxCount() {
		return 1;
	}
	public int getnameCount() {
		return getDomChildCount(Attribute, null, "name");
	}
	public boolean hasname() {
		return hasDomChild(Attribute, null, "name");
	}
	public SchemaString getnameAt(int index) throws Exception{
		// Copies the child's text into a new SchemaString; later edits must be written back with
		// replacenameAt.
		return new SchemaString(getDomNodeValue(getDomChildAt(Attribute, null, "name", index)));
	}
	public SchemaString getname() throws Exception {
		return getnameAt(0);
	}
	public void removenameAt(int index) {
		removeDomChildAt(Attribute, null, "name", index);
	}
	public void removename() {
		// Removes index 0 until none is left, because the remaining entries shift down after each
		// removal.
		while (hasname())
			removenameAt(0);
	}
	public void addname(SchemaString value) {
		appendDomChild(Attribute, null, "name", value.toString());
	}
	public void addname(String value) throws Exception{
		addname(new SchemaString(value));
	}
	public void insertnameAt(SchemaString value, int index) {
		insertDomChildAt(Attribute, null, "name", index, value.toString());
	}
	public void insertnameAt(String value, int index) throws Exception{
		insertnameAt(new SchemaString(value), index);
	}
	public void replacenameAt(SchemaString value, int index) {
		replaceDomChildAt(Attribute, null, "name", index, value.toString());
	}
	public void replacenameAt(String value, int index) throws Exception{
		replacenameAt(new SchemaString(value), index);
	}

	// methods for element numaligns
	public int getnumalignsMinCount() {
		return 1;
	}
	public int getnumalignsMaxCount() {
		return 1;
	}
	public int getnumalignsCount() {
		return getDomChildCount(Attribute, null, "numaligns");
	}
	public boolean hasnumaligns() {
		return hasDomChild(Attribute, null, "numaligns");
	}
	public SchemaInt getnumalignsAt(int index) throws Exception{
		// Converts the text with SchemaInt, so text that SchemaInt rejects surfaces here as the
		// declared Exception.
		return new SchemaInt(getDomNodeValue(getDomChildAt(Attribute, null, "numaligns", index)));
	}
	public SchemaInt getnumaligns() throws Exception {
		return getnumalignsAt(0);
	}
	public void removenumalignsAt(int index) {
		removeDomChildAt(Attribute, null, "numaligns", index);
	}
	public void removenumaligns() {
		while (hasnumaligns())
			removenumalignsAt(0);
	}
	public void addnumaligns(SchemaInt value) {
		appendDomChild(Attribute, null, "numaligns", value.toString());
	}
	public void addnumaligns(String value) throws Exception{
		// The text is converted to SchemaInt before anything is appended.
		addnumaligns(new SchemaInt(value));
	}
	public void insertnumalignsAt(SchemaInt value, int index) {
		insertDomChildAt(Attribute, null, "numaligns", index, value.toString());
	}
	public void insertnumalignsAt(String value, int index) throws Exception{
		insertnumalignsAt(new SchemaInt(value), index);
	}
	public void replacenumalignsAt(SchemaInt value, int index) {
		replaceDomChildAt(Attribute, null, "numaligns", index, value.toString());
	}
	public void replacenumalignsAt(String value, int index) throws Exception{
		replacenumalignsAt(new SchemaInt(value), index);
	}

	// methods for element posterior
	public int getposteriorMinCount() {
		return 1;
	}
	public int getposteriorMaxCount() {
		return 1;
	}
	public int getposteriorCount() {
		return getDomChildCount(Attribute, null, "posterior");
	}
	public boolean hasposterior() {
		return hasDomChild(Attribute, null, "posterior");
	}
	public SchemaInt getposteriorAt(int index) throws Exception{
		// posterior is also read as SchemaInt, the same as numaligns.
		return new SchemaInt(getDomNodeValue(getDomChildAt(Attribute, null, "posterior", index)));
	}
	public SchemaInt getposterior() throws Exception {
		return getposteriorAt(0);
	}
	public void removeposteriorAt(int index) {
		removeDomChildAt(Attribute, null, "posterior", index);
	}
	public void removeposterior() {
		while (hasposterior())
			removeposteriorAt(0);
	}
	public void addposterior(SchemaInt value) {
		appendDomChild(Attribute, null, "posterior", value.toString());
	}
	public void addposterior(String value) throws Exception{
		addposterior(new SchemaInt(value));
	}
	public void insertposteriorAt(SchemaInt value, int index) {
		insertDomChildAt(Attribute, null, "posterior", index, value.toString());
	}
	public void insertposteriorAt(String value, int index) throws Exception{
		insertposteriorAt(new SchemaInt(value), index);
	}
	public void replaceposteriorAt(SchemaInt value, int index) {
		replaceDomChildAt(Attribute, null, "posterior", index, value.toString());
	}
	public void replaceposteriorAt(String value, int index) throws Exception{
		replaceposteriorAt(new SchemaInt(value), index);
	}


	// methods for complex element Aligin
	public int getAliginMinCount() {
		return 1;
	}
	public int getAliginMaxCount() {
		// Integer.MAX_VALUE stands for no upper limit on Aligin occurrences.
		return Integer.MAX_VALUE;
	}
	public int getAliginCount() {
		return getDomChildCount(Element, null, "Aligin");
	}
	public boolean hasAligin() {
		return hasDomChild(Element, null, "Aligin");
	}
	public AliginType getAliginAt(int index) throws Exception{
		// Wraps the element node itself rather than copying text out, unlike the text getters
		// above.
		return new AliginType(getDomChildAt(Element, null, "Aligin", index));
	}
	public AliginType getAligin() throws Exception {
		// Reads index 0; the minimum of 1 means a valid document has at least one Aligin.
		return getAliginAt(0);
	}
	public void removeAliginAt(int index) {
		removeDomChildAt(Element, null, "Aligin", index);
	}
	public void removeAligin() {
		// Same shift-safe loop as removename, on Element children.
		while (hasAligin())
			removeAliginAt(0);
	}
	public void addAligin(AliginType value) {
		// Takes the AliginType wrapper itself instead of its toString text, because Aligin is an
		// element with its own children. There are no String overloads for Aligin.
		appendDomElement(null, "Aligin", value);
	}
	public void insertAliginAt(AliginType value, int index) {
		insertDomElementAt(null, "Aligin", index, value);
	}
	public void replaceAliginAt(AliginType value, int index) {
		// Replaces the Aligin element at index with the given wrapper's node.
		replaceDomElementAt(null, "Aligin", index, value);
	}

}
