package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaInt;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

/**
 * Holds exactly one integer number child plus one or more Word element children. Each Word is
 * wrapped as WordType.
 */
public class AliginType extends Node {

	public AliginType() { super(); }
	public AliginType(AliginType node) { super(node); }
	public AliginType(org.w3c.dom.Node node) { super(node); }
	public AliginType(Document doc) { super(doc); }

	@Override
	public void adjustPrefix() {
		int count;

		// The number child is kind 0 text, so only its own prefix needs adjusting.
		count = this.getDomChildCount(Attribute, null, "number");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "number", i);
			this.internalAdjustPrefix(tmpNode, false);
		}

		// Word uses kind 1, the kind whose accessors wrap the element node.
		count = this.getDomChildCount(Element, null, "Word");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Element, null, "Word", i);
			this.internalAdjustPrefix(tmpNode, true);
			// This recursion carries the adjustment into the content of each Word. Without it only
			// the Word element itself would change.
			new WordType(tmpNode).adjustPrefix();
		}
	}

	//////////////////
	// number accessor methods
	//////////////////

	/**
	 * Return the minimum occurrence constraint for the number child.
	 */
	public int getnumberMinCount() { return 1; }

	/**
	 * Return the maximum occurrence constraint for the number child.
	 */
	public int getnumberMaxCount() { return 1; }

	/**
	 * Return the count of the number child.
	 */
	public int getnumberCount() { return this.getDomChildCount(Attribute, null, "number"); }

	/**
	 * Test if the number child exists.
	 */
	public boolean hasnumber() { return this.hasDomChild(Attribute, null, "number"); }

	/**
	 * Return the number child at the specified index.
	 */
	public SchemaInt getnumberAt(int index) throws Exception {
		// The text is parsed by the SchemaInt constructor, which is declared to throw. Both the
		// minimum and maximum count are 1, so index 0 is the only expected position.
		return new SchemaInt(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "number", index)));
	}

	/**
	 * Return the required number child.
	 */
	public SchemaInt getnumber() throws Exception { return getnumberAt(0); }

	/**
	 * Remove the number child at the specified index.
	 */
	public void removenumberAt(int index) { this.removeDomChildAt(Attribute, null, "number", index); }

	/**
	 * Remove all the number children.
	 */
	public void removenumber() { while (hasnumber()) removenumberAt(0); }

	/**
	 * Append the specified number child.
	 */
	public void addnumber(SchemaInt value) { this.appendDomChild(Attribute, null, "number", value.toString()); }

	/**
	 * Append the specified number child.
	 */
	public void addnumber(String value) throws Exception { addnumber(new SchemaInt(value)); }

	/**
	 * Insert the specified number child at the specified index.
	 */
	public void insertnumberAt(SchemaInt value, int index) { this.insertDomChildAt(Attribute, null, "number", index, value.toString()); }

	/**
	 * Insert the specified number child at the specified index.
	 */
	public void insertnumberAt(String value, int index) throws Exception { insertnumberAt(new SchemaInt(value), index); }

	/**
	 * Replace the specified number child at the specified index.
	 */
	public void replacenumberAt(SchemaInt value, int index) { this.replaceDomChildAt(Attribute, null, "number", index, value.toString()); }

	/**
	 * Replace the specified number child at the specified index.
	 */
	public void replacenumberAt(String value, int index) throws Exception { replacenumberAt(new SchemaInt(value), index); }

	//////////////////
	// Word accessor methods
	//////////////////

	/**
	 * Return the minimum occurrence constraint for the Word child.
	 */
	public int getWordMinCount() { return 1; }

	/**
	 * Return the maximum occurrence constraint for the Word child.
	 */
	public int getWordMaxCount() { return Integer.MAX_VALUE; }

	/**
	 * Return the count of the Word child.
	 */
	public int getWordCount() { return this.getDomChildCount(Element, null, "Word"); }

	/**
	 * Test if the Word child exists.
	 */
	public boolean hasWord() { return this.hasDomChild(Element, null, "Word"); }

	/**
	 * Return the Word child at the specified index.
	 */
	public WordType getWordAt(int index) throws Exception {
		// Wraps the Word node itself, with no text parsing. The index must be below
		// getWordCount().
		return new WordType(this.getDomChildAt(Element, null, "Word", index));
	}

	/**
	 * Return the required Word child.
	 */
	public WordType getWord() throws Exception { return getWordAt(0); }

	/**
	 * Remove the Word child at the specified index.
	 */
	public void removeWordAt(int index) { this.removeDomChildAt(Element, null, "Word", index); }

	/**
	 * Remove all the Word children.
	 */
	public void removeWord() { while (hasWord()) removeWordAt(0); }

	/**
	 * Append the specified Word child.
	 */
	public void addWord(WordType value) { this.appendDomElement(null, "Word", value); }

	/**
	 * Insert the specified Word child at the specified index.
	 */
	public void insertWordAt(WordType value, int index) { this.insertDomElementAt(null, "Word", index, value); }

	/**
	 * Replace the specified Word child at the specified index.
	 */
	public void replaceWordAt(WordType value, int index) { this.replaceDomElementAt(null, "Word", index, value); }

}
