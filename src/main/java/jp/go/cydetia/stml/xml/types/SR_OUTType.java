/*
 * Gives typed read and write access to one XML element that holds a required Language attribute,
 * one or more NBest children, an optional ConfusionNet text child and any number of Voice
 * children. Each property has a fixed set of methods: min and max bounds, count, has, get, remove,
 * add, insert and replace. Each of these passes the property's name and kind (Attribute or
 * Element) to the inherited DOM helpers. adjustPrefix walks the same properties and recurses into
 * the child wrappers that have structure of their own.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class SR_OUTType extends Node {

	public SR_OUTType() {
	}

	public SR_OUTType(SR_OUTType node) {
		super(node);
	}

	public SR_OUTType(org.w3c.dom.Node node) {
		super(node);
	}

	public SR_OUTType(Document doc) {
		super(doc);
	}

	/**
	 * Fixes prefixes property by property: attributes first (flag false), then element children
	 * (flag true). For NBest and Voice it then wraps the DOM node in its typed class and recurses,
	 * so nested children are adjusted too. ConfusionNet is plain text, so it gets no recursive
	 * call.
	 */
	@Override
	public void adjustPrefix() {
		int nCount, i;
		org.w3c.dom.Node tmpNode;

		nCount = getDomChildCount(Attribute, null, "Language");
		for (i = 0; i < nCount; i++) {
			tmpNode = getDomChildAt(Attribute, null, "Language", i);
			internalAdjustPrefix(tmpNode, false);

		}
		nCount = getDomChildCount(Element, null, "NBest");
		for (i = 0; i < nCount; i++) {
			tmpNode = getDomChildAt(Element, null, "NBest", i);
			internalAdjustPrefix(tmpNode, true);
			new NBestType(tmpNode).adjustPrefix();
		}
		nCount = getDomChildCount(Element, null, "ConfusionNet");
		for (i = 0; i < nCount; i++) {
			tmpNode = getDomChildAt(Element, null, "ConfusionNet", i);
			internalAdjustPrefix(tmpNode, true);

		}
		nCount = getDomChildCount(Element, null, "Voice");
		for (i = 0; i < nCount; i++) {
			tmpNode = getDomChildAt(Element, null, "Voice", i);
			internalAdjustPrefix(tmpNode, true);
			new VoiceType(tmpNode).adjustPrefix();
		}
	}

	/**
	 * These bounds are only reported; the add and insert methods below do not read them. A caller
	 * that must keep exactly one Language should compare getLanguageCount against them itself.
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
	 * Reads the attribute's raw text and parses it into a LanguageSourceTargetType, so a malformed
	 * stored value surfaces here as the constructor's exception. The index counts only Language
	 * attributes, as the loop in adjustPrefix shows.
	 */
	public LanguageSourceTargetType getLanguageAt(int index) throws Exception {
		return new LanguageSourceTargetType(getDomNodeValue(getDomChildAt(Attribute,
				null, "Language", index)));
	}

	public LanguageSourceTargetType getLanguage() throws Exception {
		return getLanguageAt(0);
	}

	public void removeLanguageAt(int index) {
		removeDomChildAt(Attribute, null, "Language", index);
	}

	/**
	 * Always removes at index 0 until none is left, because each removal shifts later entries
	 * down. With three entries, removeLanguageAt(0) runs three times and the loop ends when
	 * hasLanguage turns false.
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
	 * The string is parsed before any DOM change, so a value the type constructor rejects throws
	 * and leaves the document untouched.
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
	 * At least one NBest is expected, with no upper limit; Integer.MAX_VALUE stands for unbounded.
	 */
	public int getNBestMinCount() {
		return 1;
	}

	public int getNBestMaxCount() {
		return Integer.MAX_VALUE;
	}

	public int getNBestCount() {
		return getDomChildCount(Element, null, "NBest");
	}

	public boolean hasNBest() {
		return hasDomChild(Element, null, "NBest");
	}

	public NBestType getNBestAt(int index) throws Exception {
		return new NBestType(getDomChildAt(Element, null, "NBest", index));
	}

	public NBestType getNBest() throws Exception {
		return getNBestAt(0);
	}

	public void removeNBestAt(int index) {
		removeDomChildAt(Element, null, "NBest", index);
	}

	public void removeNBest() {
		while (hasNBest()) {
			removeNBestAt(0);
		}
	}

	/**
	 * Complex children are attached as the wrapper's node through appendDomElement, unlike simple
	 * values, which are appended as text through appendDomChild.
	 */
	public void addNBest(NBestType value) {
		appendDomElement(null, "NBest", value);
	}

	public void insertNBestAt(NBestType value, int index) {
		insertDomElementAt(null, "NBest", index, value);
	}

	public void replaceNBestAt(NBestType value, int index) {
		replaceDomElementAt(null, "NBest", index, value);
	}

	/**
	 * ConfusionNet is optional and occurs at most once. Its content is handled as a SchemaString,
	 * not as a structured type.
	 */
	public int getConfusionNetMinCount() {
		return 0;
	}

	public int getConfusionNetMaxCount() {
		return 1;
	}

	public int getConfusionNetCount() {
		return getDomChildCount(Element, null, "ConfusionNet");
	}

	public boolean hasConfusionNet() {
		return hasDomChild(Element, null, "ConfusionNet");
	}

	/**
	 * Returns the element's text value wrapped in a SchemaString; any nested markup is not
	 * modelled by this accessor.
	 */
	public SchemaString getConfusionNetAt(int index) throws Exception {
		return new SchemaString(getDomNodeValue(getDomChildAt(Element, null,
				"ConfusionNet", index)));
	}

	public SchemaString getConfusionNet() throws Exception {
		return getConfusionNetAt(0);
	}

	public void removeConfusionNetAt(int index) {
		removeDomChildAt(Element, null, "ConfusionNet", index);
	}

	public void removeConfusionNet() {
		while (hasConfusionNet()) {
			removeConfusionNetAt(0);
		}
	}

	public void addConfusionNet(SchemaString value) {
		appendDomChild(Element, null, "ConfusionNet", value.toString());
	}

	public void addConfusionNet(String value) throws Exception {
		addConfusionNet(new SchemaString(value));
	}

	public void insertConfusionNetAt(SchemaString value, int index) {
		insertDomChildAt(Element, null, "ConfusionNet", index, value.toString());
	}

	public void insertConfusionNetAt(String value, int index) throws Exception {
		insertConfusionNetAt(new SchemaString(value), index);
	}

	public void replaceConfusionNetAt(SchemaString value, int index) {
		replaceDomChildAt(Element, null, "ConfusionNet", index, value.toString());
	}

	public void replaceConfusionNetAt(String value, int index) throws Exception {
		replaceConfusionNetAt(new SchemaString(value), index);
	}

	/**
	 * Voice may be absent or repeated any number of times here.
	 */
	public int getVoiceMinCount() {
		return 0;
	}

	public int getVoiceMaxCount() {
		return Integer.MAX_VALUE;
	}

	public int getVoiceCount() {
		return getDomChildCount(Element, null, "Voice");
	}

	public boolean hasVoice() {
		return hasDomChild(Element, null, "Voice");
	}

	public VoiceType getVoiceAt(int index) throws Exception {
		return new VoiceType(getDomChildAt(Element, null, "Voice", index));
	}

	public VoiceType getVoice() throws Exception {
		return getVoiceAt(0);
	}

	public void removeVoiceAt(int index) {
		removeDomChildAt(Element, null, "Voice", index);
	}

	/**
	 * Clears every Voice child by repeatedly removing index 0, the same pattern used for the other
	 * properties.
	 */
	public void removeVoice() {
		while (hasVoice()) {
			removeVoiceAt(0);
		}
	}

	public void addVoice(VoiceType value) {
		appendDomElement(null, "Voice", value);
	}

	public void insertVoiceAt(VoiceType value, int index) {
		insertDomElementAt(null, "Voice", index, value);
	}

	public void replaceVoiceAt(VoiceType value, int index) {
		replaceDomElementAt(null, "Voice", index, value);
	}

}
