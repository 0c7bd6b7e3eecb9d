package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaInt;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

/**
 * Wraps an age range with two integer children, LowerAgeLimit and UpperAgeLimit. Each may appear
 * at most once, and either or both may be absent.
 */
public class AgeRangeType extends Node {

	public AgeRangeType() { super(); }
	public AgeRangeType(AgeRangeType node) { super(node); }
	public AgeRangeType(org.w3c.dom.Node node) { super(node); }
	public AgeRangeType(Document doc) { super(doc); }

	/**
	 * Both limits are kind 0 text children, so only their own prefixes are adjusted and nothing
	 * recurses.
	 */
	@Override
	public void adjustPrefix() {
		int count;

		// When a limit is absent its count is 0 and the loop does nothing. The count is fixed
		// first because the loop changes no children.
		count = this.getDomChildCount(Attribute, null, "LowerAgeLimit");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "LowerAgeLimit", i);
			this.internalAdjustPrefix(tmpNode, false);
		}

		count = this.getDomChildCount(Attribute, null, "UpperAgeLimit");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "UpperAgeLimit", i);
			this.internalAdjustPrefix(tmpNode, false);
		}
	}

	//////////////////
	// LowerAgeLimit accessor methods
	//////////////////

	/**
	 * Return the minimum occurrence constraint for the LowerAgeLimit child.
	 */
	public int getLowerAgeLimitMinCount() { return 0; }

	/**
	 * Return the maximum occurrence constraint for the LowerAgeLimit child.
	 */
	public int getLowerAgeLimitMaxCount() { return 1; }

	/**
	 * Return the count of the LowerAgeLimit child.
	 */
	public int getLowerAgeLimitCount() { return this.getDomChildCount(Attribute, null, "LowerAgeLimit"); }

	/**
	 * Test if the LowerAgeLimit child exists.
	 */
	public boolean hasLowerAgeLimit() { return this.hasDomChild(Attribute, null, "LowerAgeLimit"); }

	/**
	 * Return the LowerAgeLimit child at the specified index.
	 */
	public SchemaInt getLowerAgeLimitAt(int index) throws Exception {
		// The minimum count is 0, so call hasLowerAgeLimit() before getLowerAgeLimit(), which
		// reads index 0. The text is parsed by the SchemaInt constructor, which is declared to
		// throw.
		return new SchemaInt(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "LowerAgeLimit", index)));
	}

	/**
	 * Return the required LowerAgeLimit child.
	 */
	public SchemaInt getLowerAgeLimit() throws Exception { return getLowerAgeLimitAt(0); }

	/**
	 * Remove the LowerAgeLimit child at the specified index.
	 */
	public void removeLowerAgeLimitAt(int index) { this.removeDomChildAt(Attribute, null, "LowerAgeLimit", index); }

	/**
	 * Remove all the LowerAgeLimit children.
	 */
	public void removeLowerAgeLimit() { while (hasLowerAgeLimit()) removeLowerAgeLimitAt(0); }

	/**
	 * Append the specified LowerAgeLimit child.
	 */
	public void addLowerAgeLimit(SchemaInt value) { this.appendDomChild(Attribute, null, "LowerAgeLimit", value.toString()); }

	/**
	 * Append the specified LowerAgeLimit child.
	 */
	public void addLowerAgeLimit(String value) throws Exception { addLowerAgeLimit(new SchemaInt(value)); }

	/**
	 * Insert the specified LowerAgeLimit child at the specified index.
	 */
	public void insertLowerAgeLimitAt(SchemaInt value, int index) { this.insertDomChildAt(Attribute, null, "LowerAgeLimit", index, value.toString()); }

	/**
	 * Insert the specified LowerAgeLimit child at the specified index.
	 */
	public void insertLowerAgeLimitAt(String value, int index) throws Exception { insertLowerAgeLimitAt(new SchemaInt(value), index); }

	/**
	 * Replace the specified LowerAgeLimit child at the specified index.
	 */
	public void replaceLowerAgeLimitAt(SchemaInt value, int index) { this.replaceDomChildAt(Attribute, null, "LowerAgeLimit", index, value.toString()); }

	/**
	 * Replace the specified LowerAgeLimit child at the specified index.
	 */
	public void replaceLowerAgeLimitAt(String value, int index) throws Exception { replaceLowerAgeLimitAt(new SchemaInt(value), index); }

	//////////////////
	// UpperAgeLimit accessor methods
	//////////////////

	/**
	 * Return the minimum occurrence constraint for the UpperAgeLimit child.
	 */
	public int getUpperAgeLimitMinCount() { return 0; }

	/**
	 * Return the maximum occurrence constraint for the UpperAgeLimit child.
	 */
	public int getUpperAgeLimitMaxCount() { return 1; }

	/**
	 * Return the count of the UpperAgeLimit child.
	 */
	public int getUpperAgeLimitCount() { return this.getDomChildCount(Attribute, null, "UpperAgeLimit"); }

	/**
	 * Test if the UpperAgeLimit child exists.
	 */
	public boolean hasUpperAgeLimit() { return this.hasDomChild(Attribute, null, "UpperAgeLimit"); }

	/**
	 * Return the UpperAgeLimit child at the specified index.
	 */
	public SchemaInt getUpperAgeLimitAt(int index) throws Exception {
		// UpperAgeLimit is also optional, so check hasUpperAgeLimit() before reading index 0.
		// Parsing goes through SchemaInt, which is declared to throw.
		return new SchemaInt(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "UpperAgeLimit", index)));
	}

	/**
	 * Return the required UpperAgeLimit child.
	 */
	public SchemaInt getUpperAgeLimit() throws Exception { return getUpperAgeLimitAt(0); }

	/**
	 * Remove the UpperAgeLimit child at the specified index.
	 */
	public void removeUpperAgeLimitAt(int index) { this.removeDomChildAt(Attribute, null, "UpperAgeLimit", index); }

	/**
	 * Remove all the UpperAgeLimit children.
	 */
	public void removeUpperAgeLimit() { while (hasUpperAgeLimit()) removeUpperAgeLimitAt(0); }

	/**
	 * Append the specified UpperAgeLimit child.
	 */
	public void addUpperAgeLimit(SchemaInt value) { this.appendDomChild(Attribute, null, "UpperAgeLimit", value.toString()); }

	/**
	 * Append the specified UpperAgeLimit child.
	 */
	public void addUpperAgeLimit(String value) throws Exception { addUpperAgeLimit(new SchemaInt(value)); }

	/**
	 * Insert the specified UpperAgeLimit child at the specified index.
	 */
	public void insertUpperAgeLimitAt(SchemaInt value, int index) { this.insertDomChildAt(Attribute, null, "UpperAgeLimit", index, value.toString()); }

	/**
	 * Insert the specified UpperAgeLimit child at the specified index.
	 */
	public void insertUpperAgeLimitAt(String value, int index) throws Exception { insertUpperAgeLimitAt(new SchemaInt(value), index); }

	/**
	 * Replace the specified UpperAgeLimit child at the specified index.
	 */
	public void replaceUpperAgeLimitAt(SchemaInt value, int index) { this.replaceDomChildAt(Attribute, null, "UpperAgeLimit", index, value.toString()); }

	/**
	 * Replace the specified UpperAgeLimit child at the specified index.
	 */
	public void replaceUpperAgeLimitAt(String value, int index) throws Exception { replaceUpperAgeLimitAt(new SchemaInt(value), index); }

}
