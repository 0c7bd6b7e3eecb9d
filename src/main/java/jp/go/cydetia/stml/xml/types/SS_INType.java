/*
 * Gives typed access to an element that carries optional Volume, Rate and Domain attributes and a
 * required Language attribute. It also holds exactly one each of InputTextFormat,
 * OutputAudioFormat and Voice, plus any number of s sentence children. Simple values are parsed
 * into schema wrapper types when read and written back as their toString text. Structured children
 * are wrapped around the live DOM node, so edits made through the wrapper change this document.
 * adjustPrefix descends through all of these properties. It calls the adjustPrefix of each
 * structured child, so one call on the root adjusts the whole subtree these types cover.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaFloat;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class SS_INType extends Node {

	public SS_INType() {
	}

	public SS_INType(SS_INType node) {
		super(node);
	}

	public SS_INType(org.w3c.dom.Node node) {
		super(node);
	}

	public SS_INType(Document doc) {
		super(doc);
	}

	/**
	 * Covers the four attributes with the non-element flag, then the four element kinds with the
	 * element flag. Each element gets a fresh typed wrapper so its own adjustPrefix can handle its
	 * attributes and children.
	 */
	@Override
	public void adjustPrefix() {
		int nCount, i;
		org.w3c.dom.Node tmpNode;

		// The count is read once before each loop, so the loop visits exactly the Volume
		// attributes present at that moment; attributes allow at most one anyway.
		nCount = getDomChildCount(Attribute, null, "Volume");
		for (i = 0; i < nCount; i++) {
			tmpNode = getDomChildAt(Attribute, null, "Volume", i);
			internalAdjustPrefix(tmpNode, false);

		}
		nCount = getDomChildCount(Attribute, null, "Rate");
		for (i = 0; i < nCount; i++) {
			tmpNode = getDomChildAt(Attribute, null, "Rate", i);
			internalAdjustPrefix(tmpNode, false);

		}
		nCount = getDomChildCount(Attribute, null, "Language");
		for (i = 0; i < nCount; i++) {
			tmpNode = getDomChildAt(Attribute, null, "Language", i);
			internalAdjustPrefix(tmpNode, false);

		}
		nCount = getDomChildCount(Attribute, null, "Domain");
		for (i = 0; i < nCount; i++) {
			tmpNode = getDomChildAt(Attribute, null, "Domain", i);
			internalAdjustPrefix(tmpNode, false);

		}
		// TextFormatType, AudioFormatType, VoiceType and SentenceType each take the child node and
		// recurse. A child type missing from this list would keep its inner prefixes unchanged.
		nCount = getDomChildCount(Element, null, "InputTextFormat");
		for (i = 0; i < nCount; i++) {
			tmpNode = getDomChildAt(Element, null, "InputTextFormat", i);
			internalAdjustPrefix(tmpNode, true);
			new TextFormatType(tmpNode).adjustPrefix();
		}
		nCount = getDomChildCount(Element, null, "OutputAudioFormat");
		for (i = 0; i < nCount; i++) {
			tmpNode = getDomChildAt(Element, null, "OutputAudioFormat", i);
			internalAdjustPrefix(tmpNode, true);
			new AudioFormatType(tmpNode).adjustPrefix();
		}
		nCount = getDomChildCount(Element, null, "Voice");
		for (i = 0; i < nCount; i++) {
			tmpNode = getDomChildAt(Element, null, "Voice", i);
			internalAdjustPrefix(tmpNode, true);
			new VoiceType(tmpNode).adjustPrefix();
		}
		// Sentence children use the element name s, and the loop covers any number of them,
		// matching the unbounded max count.
		nCount = getDomChildCount(Element, null, "s");
		for (i = 0; i < nCount; i++) {
			tmpNode = getDomChildAt(Element, null, "s", i);
			internalAdjustPrefix(tmpNode, true);
			new SentenceType(tmpNode).adjustPrefix();
		}
	}

	/**
	 * Volume is optional with at most one occurrence; a count of 0 is valid and getVolume would
	 * then have no node to read.
	 */
	public int getVolumeMinCount() {
		return 0;
	}

	public int getVolumeMaxCount() {
		return 1;
	}

	public int getVolumeCount() {
		return getDomChildCount(Attribute, null, "Volume");
	}

	public boolean hasVolume() {
		return hasDomChild(Attribute, null, "Volume");
	}

	/**
	 * Parses the attribute text as a SchemaFloat. Text that is not a float makes the wrapper
	 * constructor throw, so callers must handle Exception even for a plain read.
	 */
	public SchemaFloat getVolumeAt(int index) throws Exception {
		return new SchemaFloat(getDomNodeValue(getDomChildAt(Attribute, null, "Volume",
				index)));
	}

	public SchemaFloat getVolume() throws Exception {
		return getVolumeAt(0);
	}

	public void removeVolumeAt(int index) {
		removeDomChildAt(Attribute, null, "Volume", index);
	}

	/**
	 * Index 0 is removed repeatedly because removal renumbers the rest. With one Volume attribute
	 * the body runs once, then hasVolume is false.
	 */
	public void removeVolume() {
		while (hasVolume()) {
			removeVolumeAt(0);
		}
	}

	public void addVolume(SchemaFloat value) {
		appendDomChild(Attribute, null, "Volume", value.toString());
	}

	/**
	 * Parsing through SchemaFloat happens first, so an unparsable string throws before
	 * appendDomChild is reached and the attribute is not written.
	 */
	public void addVolume(String value) throws Exception {
		addVolume(new SchemaFloat(value));
	}

	/**
	 * The stored text is SchemaFloat.toString, so the written form may differ from the string the
	 * caller started with. The index counts only Volume attributes.
	 */
	public void insertVolumeAt(SchemaFloat value, int index) {
		insertDomChildAt(Attribute, null, "Volume", index, value.toString());
	}

	public void insertVolumeAt(String value, int index) throws Exception {
		insertVolumeAt(new SchemaFloat(value), index);
	}

	/**
	 * Overwrites the value at the given position with the float's text form; the position
	 * numbering is the same as for getVolumeAt.
	 */
	public void replaceVolumeAt(SchemaFloat value, int index) {
		replaceDomChildAt(Attribute, null, "Volume", index, value.toString());
	}

	public void replaceVolumeAt(String value, int index) throws Exception {
		replaceVolumeAt(new SchemaFloat(value), index);
	}

	/**
	 * Rate follows the same optional, at most one, float-valued pattern as Volume, using the
	 * attribute name Rate.
	 */
	public int getRateMinCount() {
		return 0;
	}

	public int getRateMaxCount() {
		return 1;
	}

	public int getRateCount() {
		return getDomChildCount(Attribute, null, "Rate");
	}

	public boolean hasRate() {
		return hasDomChild(Attribute, null, "Rate");
	}

	public SchemaFloat getRateAt(int index) throws Exception {
		return new SchemaFloat(getDomNodeValue(getDomChildAt(Attribute, null, "Rate",
				index)));
	}

	public SchemaFloat getRate() throws Exception {
		return getRateAt(0);
	}

	public void removeRateAt(int index) {
		removeDomChildAt(Attribute, null, "Rate", index);
	}

	public void removeRate() {
		while (hasRate()) {
			removeRateAt(0);
		}
	}

	public void addRate(SchemaFloat value) {
		appendDomChild(Attribute, null, "Rate", value.toString());
	}

	public void addRate(String value) throws Exception {
		addRate(new SchemaFloat(value));
	}

	public void insertRateAt(SchemaFloat value, int index) {
		insertDomChildAt(Attribute, null, "Rate", index, value.toString());
	}

	public void insertRateAt(String value, int index) throws Exception {
		insertRateAt(new SchemaFloat(value), index);
	}

	public void replaceRateAt(SchemaFloat value, int index) {
		replaceDomChildAt(Attribute, null, "Rate", index, value.toString());
	}

	public void replaceRateAt(String value, int index) throws Exception {
		replaceRateAt(new SchemaFloat(value), index);
	}

	/**
	 * Language is the only attribute whose minimum here is 1. Its value is parsed as
	 * LanguageSourceTargetType, the same type SR_OUTType uses.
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

	public void removeLanguage() {
		while (hasLanguage()) {
			removeLanguageAt(0);
		}
	}

	public void addLanguage(LanguageSourceTargetType value) {
		appendDomChild(Attribute, null, "Language", value.toString());
	}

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
	 * Reads the raw Domain text and parses it into DomainType; as with the other attributes,
	 * parsing failures appear as Exception from the constructor.
	 */
	public DomainType getDomainAt(int index) throws Exception {
		return new DomainType(getDomNodeValue(getDomChildAt(Attribute, null, "Domain",
				index)));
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

	/**
	 * Exactly one InputTextFormat is expected. getInputTextFormat reads index 0, which assumes
	 * that one is present.
	 */
	public int getInputTextFormatMinCount() {
		return 1;
	}

	public int getInputTextFormatMaxCount() {
		return 1;
	}

	public int getInputTextFormatCount() {
		return getDomChildCount(Element, null, "InputTextFormat");
	}

	public boolean hasInputTextFormat() {
		return hasDomChild(Element, null, "InputTextFormat");
	}

	/**
	 * Returns a wrapper over the existing child node, not a parsed copy, so changes made through
	 * the returned TextFormatType are written into this document.
	 */
	public TextFormatType getInputTextFormatAt(int index) throws Exception {
		return new TextFormatType(getDomChildAt(Element, null, "InputTextFormat",
				index));
	}

	public TextFormatType getInputTextFormat() throws Exception {
		return getInputTextFormatAt(0);
	}

	public void removeInputTextFormatAt(int index) {
		removeDomChildAt(Element, null, "InputTextFormat", index);
	}

	public void removeInputTextFormat() {
		while (hasInputTextFormat()) {
			removeInputTextFormatAt(0);
		}
	}

	/**
	 * Appends the wrapper's node through appendDomElement; the count bounds are not checked, so
	 * calling this twice gives two InputTextFormat children.
	 */
	public void addInputTextFormat(TextFormatType value) {
		appendDomElement(null, "InputTextFormat", value);
	}

	public void insertInputTextFormatAt(TextFormatType value, int index) {
		insertDomElementAt(null, "InputTextFormat", index, value);
	}

	public void replaceInputTextFormatAt(TextFormatType value, int index) {
		replaceDomElementAt(null, "InputTextFormat", index, value);
	}

	/**
	 * OutputAudioFormat also expects exactly one child, here wrapped as AudioFormatType.
	 */
	public int getOutputAudioFormatMinCount() {
		return 1;
	}

	public int getOutputAudioFormatMaxCount() {
		return 1;
	}

	public int getOutputAudioFormatCount() {
		return getDomChildCount(Element, null, "OutputAudioFormat");
	}

	public boolean hasOutputAudioFormat() {
		return hasDomChild(Element, null, "OutputAudioFormat");
	}

	public AudioFormatType getOutputAudioFormatAt(int index) throws Exception {
		return new AudioFormatType(getDomChildAt(Element, null, "OutputAudioFormat",
				index));
	}

	public AudioFormatType getOutputAudioFormat() throws Exception {
		return getOutputAudioFormatAt(0);
	}

	public void removeOutputAudioFormatAt(int index) {
		removeDomChildAt(Element, null, "OutputAudioFormat", index);
	}

	public void removeOutputAudioFormat() {
		while (hasOutputAudioFormat()) {
			removeOutputAudioFormatAt(0);
		}
	}

	public void addOutputAudioFormat(AudioFormatType value) {
		appendDomElement(null, "OutputAudioFormat", value);
	}

	public void insertOutputAudioFormatAt(AudioFormatType value, int index) {
		insertDomElementAt(null, "OutputAudioFormat", index, value);
	}

	public void replaceOutputAudioFormatAt(AudioFormatType value, int index) {
		replaceDomElementAt(null, "OutputAudioFormat", index, value);
	}

	/**
	 * Here Voice is required and single, unlike SR_OUTType, where Voice ranges from zero to
	 * unbounded even though both use VoiceType.
	 */
	public int getVoiceMinCount() {
		return 1;
	}

	public int getVoiceMaxCount() {
		return 1;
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

	/**
	 * Sentences under the element name s are optional and unbounded; the lowercase method names
	 * such as getsCount and hass come directly from that element name.
	 */
	public int getsMinCount() {
		return 0;
	}

	public int getsMaxCount() {
		return Integer.MAX_VALUE;
	}

	public int getsCount() {
		return getDomChildCount(Element, null, "s");
	}

	public boolean hass() {
		return hasDomChild(Element, null, "s");
	}

	public SentenceType getsAt(int index) throws Exception {
		return new SentenceType(getDomChildAt(Element, null, "s", index));
	}

	public SentenceType gets() throws Exception {
		return getsAt(0);
	}

	public void removesAt(int index) {
		removeDomChildAt(Element, null, "s", index);
	}

	/**
	 * Removes every s child by repeatedly removing index 0; with no sentences, hass is false at
	 * once and nothing changes.
	 */
	public void removes() {
		while (hass()) {
			removesAt(0);
		}
	}

	public void adds(SentenceType value) {
		appendDomElement(null, "s", value);
	}

	public void insertsAt(SentenceType value, int index) {
		insertDomElementAt(null, "s", index, value);
	}

	/**
	 * Replaces the s child at the given position with the supplied SentenceType's node, using the
	 * same numbering as getsAt.
	 */
	public void replacesAt(SentenceType value, int index) {
		replaceDomElementAt(null, "s", index, value);
	}

}
