/*
 * Wraps a DOM element carrying two attributes, a required Language and an optional Domain, both
 * found through Node's helpers by Attribute kind, a null namespace argument and a local name.
 * Getters read the attribute text and parse it into LanguageSourceTargetType or DomainType, and
 * setters write the value's toString() back. With no child elements, adjustPrefix only passes the
 * two attributes' nodes to internalAdjustPrefix and recurses nowhere.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.xml.Node;

public class ADAPT_LISTType extends Node {
	public ADAPT_LISTType() {
	}

	public ADAPT_LISTType(ADAPT_LISTType node) {
		super(node);
	}

	public ADAPT_LISTType(org.w3c.dom.Node node) {
		super(node);
	}

	public ADAPT_LISTType(org.w3c.dom.Document doc) {
		super(doc);
	}

	/**
	 * Language is visited before Domain; each loop reads its count once and passes every match to
	 * internalAdjustPrefix with false, the flag used for attributes.
	 */
	@Override
	public void adjustPrefix() {
		{
			int count = getDomChildCount(Attribute, null, "Language");
			for (int i = 0; i < count; ++i) {
				org.w3c.dom.Node tmpNode = getDomChildAt(Attribute, null, "Language", i);
				internalAdjustPrefix(tmpNode, false);
			}
		}
		{
			int count = getDomChildCount(Attribute, null, "Domain");
			for (int i = 0; i < count; ++i) {
				org.w3c.dom.Node tmpNode = getDomChildAt(Attribute, null, "Domain", i);
				internalAdjustPrefix(tmpNode, false);
			}
		}

	}

	/**
	 * Language is required exactly once (min 1, max 1); the bounds are only reported, and
	 * addLanguage and insertLanguageAt do not check them.
	 */
	public int getLanguageMinCount() {
		return 1;
	}

	public int getLanguageMaxCount() {
		return 1;
	}

	public int getLanguageCount() {
		return getDomChildCount(Attribute, null, "Language");
	}

	public boolean hasLanguage() {
		return hasDomChild(Attribute, null, "Language");
	}

	/**
	 * Parses the text of the Language attribute at index; getLanguage passes 0.
	 */
	public LanguageSourceTargetType getLanguageAt(int index) throws Exception {
		return new LanguageSourceTargetType(getDomNodeValue(getDomChildAt(Attribute, null, "Language", index)));
	}

	public LanguageSourceTargetType getLanguage() throws Exception {
		return getLanguageAt(0);
	}

	public void removeLanguageAt(int index) {
		removeDomChildAt(Attribute, null, "Language", index);
	}

	/**
	 * Removes index 0 while hasLanguage is true, so index 0 always names the next remaining match;
	 * afterwards the element is below its minimum of one.
	 */
	public void removeLanguage() {
		while (hasLanguage()) {
			removeLanguageAt(0);
		}
	}

	public void addLanguage(LanguageSourceTargetType value) {
		appendDomChild(Attribute, null, "Language", value.toString());
	}

	/**
	 * The declared Exception can only come from the LanguageSourceTargetType constructor, so a bad
	 * string fails before the attribute is written.
	 */
	public void addLanguage(String value) throws Exception {
		addLanguage(new LanguageSourceTargetType(value));
	}

	public void insertLanguageAt(LanguageSourceTargetType value, int index) {
		insertDomChildAt(Attribute, null, "Language", index, value.toString());
	}

	public void insertLanguageAt(String value, int index) throws Exception {
		insertLanguageAt(new LanguageSourceTargetType(value), index);
	}

	public void replaceLanguageAt(LanguageSourceTargetType value, int index) {
		replaceDomChildAt(Attribute, null, "Language", index, value.toString());
	}

	public void replaceLanguageAt(String value, int index) throws Exception {
		replaceLanguageAt(new LanguageSourceTargetType(value), index);
	}

	/**
	 * Domain is optional (min 0, max 1), so hasDomain or getDomainCount shows whether getDomain's
	 * index 0 exists.
	 */
	public int getDomainMinCount() {
		return 0;
	}

	public int getDomainMaxCount() {
		return 1;
	}

	public int getDomainCount() {
		return getDomChildCount(Attribute, null, "Domain");
	}

	public boolean hasDomain() {
		return hasDomChild(Attribute, null, "Domain");
	}

	/**
	 * Builds a DomainType from the attribute text found at index.
	 */
	public DomainType getDomainAt(int index) throws Exception {
		return new DomainType(getDomNodeValue(getDomChildAt(Attribute, null, "Domain", index)));
	}

	public DomainType getDomain() throws Exception {
		return getDomainAt(0);
	}

	public void removeDomainAt(int index) {
		removeDomChildAt(Attribute, null, "Domain", index);
	}

	public void removeDomain() {
		while (hasDomain()) {
			removeDomainAt(0);
		}
	}

	public void addDomain(DomainType value) {
		appendDomChild(Attribute, null, "Domain", value.toString());
	}

	public void addDomain(String value) throws Exception {
		addDomain(new DomainType(value));
	}

	public void insertDomainAt(DomainType value, int index) {
		insertDomChildAt(Attribute, null, "Domain", index, value.toString());
	}

	public void insertDomainAt(String value, int index) throws Exception {
		insertDomainAt(new DomainType(value), index);
	}

	public void replaceDomainAt(DomainType value, int index) {
		replaceDomChildAt(Attribute, null, "Domain", index, value.toString());
	}

	public void replaceDomainAt(String value, int index) throws Exception {
		replaceDomainAt(new DomainType(value), index);
	}
}
