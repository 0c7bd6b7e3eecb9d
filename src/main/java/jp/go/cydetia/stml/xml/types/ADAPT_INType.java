/*
 * Wraps a DOM element with five attributes and four child elements, each reached through helpers
 * inherited from Node by kind (Attribute or Element), a null namespace argument and a local name.
 * Attribute values and the text-only Password element are read as strings and parsed into
 * SchemaString or a typed value class, then written back through toString(). The three complex
 * children are returned as wrapper objects built on the child DOM node and are written through the
 * DOM-element helpers instead. adjustPrefix walks attributes first, then elements, and recurses
 * into each complex child through that child's own wrapper class.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

public class ADAPT_INType extends Node {
	/**
	 * Each constructor delegates to the matching Node constructor; this one calls none explicitly,
	 * so Node's no-argument constructor runs.
	 */
	public ADAPT_INType() {
	}

	public ADAPT_INType(ADAPT_INType node) {
		super(node);
	}

	public ADAPT_INType(org.w3c.dom.Node node) {
		super(node);
	}

	public ADAPT_INType(org.w3c.dom.Document doc) {
		super(doc);
	}

	/**
	 * Every matched node goes to internalAdjustPrefix, with false for the five attributes and true
	 * for the four elements; the order of the blocks sets the order in which nodes are visited.
	 */
	@Override
	public void adjustPrefix() {
		{
			// count is read once, and i runs from 0 to count-1; with no Language attribute the
			// loop body never runs.
			int count = getDomChildCount(Attribute, null, "Language");
			for (int i = 0; i < count; ++i) {
				org.w3c.dom.Node tmpNode = getDomChildAt(Attribute, null, "Language", i);
				internalAdjustPrefix(tmpNode, false);
			}
		}
		{
			int count = getDomChildCount(Attribute, null, "Registration");
			for (int i = 0; i < count; ++i) {
				org.w3c.dom.Node tmpNode = getDomChildAt(Attribute, null, "Registration", i);
				internalAdjustPrefix(tmpNode, false);
			}
		}
		{
			int count = getDomChildCount(Attribute, null, "Acquisition");
			for (int i = 0; i < count; ++i) {
				org.w3c.dom.Node tmpNode = getDomChildAt(Attribute, null, "Acquisition", i);
				internalAdjustPrefix(tmpNode, false);
			}
		}
		{
			int count = getDomChildCount(Attribute, null, "AdaptType");
			for (int i = 0; i < count; ++i) {
				org.w3c.dom.Node tmpNode = getDomChildAt(Attribute, null, "AdaptType", i);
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
		{
			// From here on the kind argument is Element, which is what separates these members from the
			// text members above.
			int count = getDomChildCount(Element, null, "InputAudioFormat");
			for (int i = 0; i < count; ++i) {
				org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "InputAudioFormat", i);
				internalAdjustPrefix(tmpNode, true);
				// After the element itself is handled, a new AudioFormatType wrapper on the same
				// node runs its own adjustPrefix, so the walk continues down into that child's
				// subtree.
				new AudioFormatType(tmpNode).adjustPrefix();
			}
		}
		{
			int count = getDomChildCount(Element, null, "Voice");
			for (int i = 0; i < count; ++i) {
				org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "Voice", i);
				internalAdjustPrefix(tmpNode, true);
				// Same two-step pattern as InputAudioFormat: adjust the Voice element, then let
				// VoiceType handle its contents.
				new VoiceType(tmpNode).adjustPrefix();
			}
		}
		{
			int count = getDomChildCount(Element, null, "OriginalModel");
			for (int i = 0; i < count; ++i) {
				org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "OriginalModel", i);
				internalAdjustPrefix(tmpNode, true);
				// Runs once for every OriginalModel present, since this member may repeat, and
				// ModelType handles each subtree.
				new ModelType(tmpNode).adjustPrefix();
			}
		}
		{
			int count = getDomChildCount(Element, null, "Password");
			for (int i = 0; i < count; ++i) {
				org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "Password", i);
				// Password gets only the element-level call and no recursive wrapper, because its
				// content is handled as plain text, like the attributes.
				internalAdjustPrefix(tmpNode, true);
			}
		}
	}

	/**
	 * Language must appear exactly once (min 1, max 1); these constants are only reported, and the
	 * add and insert methods do not check them.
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
	 * Reads the attribute text with getDomNodeValue and parses it into a LanguageSourceTargetType,
	 * unlike the complex element getters below, which wrap the node itself.
	 */
	public LanguageSourceTargetType getLanguageAt(int index) throws Exception {
		return new LanguageSourceTargetType(getDomNodeValue(getDomChildAt(Attribute, null, "Language", index)));
	}

	/**
	 * Reads index 0, which is the only position while the max count of 1 is respected.
	 */
	public LanguageSourceTargetType getLanguage() throws Exception {
		return getLanguageAt(0);
	}

	public void removeLanguageAt(int index) {
		removeDomChildAt(Attribute, null, "Language", index);
	}

	/**
	 * Removes index 0 while hasLanguage is true; each removal shifts later matches down, so index
	 * 0 always names the next one. Afterwards the element is below its minimum of one until a
	 * Language is added again.
	 */
	public void removeLanguage() {
		while (hasLanguage()) {
			removeLanguageAt(0);
		}
	}

	/**
	 * Stores value.toString() as the attribute text, so the typed value travels through its string
	 * form; getLanguageAt rebuilds it by parsing that text.
	 */
	public void addLanguage(LanguageSourceTargetType value) {
		appendDomChild(Attribute, null, "Language", value.toString());
	}

	/**
	 * The declared Exception can only come from the LanguageSourceTargetType constructor, because
	 * addLanguage(LanguageSourceTargetType) declares none; a value that fails conversion is
	 * rejected before the DOM is touched.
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
	 * Registration is also required exactly once, and like Language its accessors go through the
	 * attribute text, here wrapped in a plain SchemaString.
	 */
	public int getRegistrationMinCount() {
		return 1;
	}

	public int getRegistrationMaxCount() {
		return 1;
	}

	public int getRegistrationCount() {
		return getDomChildCount(Attribute, null, "Registration");
	}

	public boolean hasRegistration() {
		return hasDomChild(Attribute, null, "Registration");
	}

	/**
	 * Builds a SchemaString from the node value found at index; getRegistration passes 0.
	 */
	public SchemaString getRegistrationAt(int index) throws Exception {
		return new SchemaString(getDomNodeValue(getDomChildAt(Attribute, null, "Registration", index)));
	}

	public SchemaString getRegistration() throws Exception {
		return getRegistrationAt(0);
	}

	public void removeRegistrationAt(int index) {
		removeDomChildAt(Attribute, null, "Registration", index);
	}

	public void removeRegistration() {
		while (hasRegistration()) {
			removeRegistrationAt(0);
		}
	}

	public void addRegistration(SchemaString value) {
		appendDomChild(Attribute, null, "Registration", value.toString());
	}

	public void addRegistration(String value) throws Exception {
		addRegistration(new SchemaString(value));
	}

	public void insertRegistrationAt(SchemaString value, int index) {
		insertDomChildAt(Attribute, null, "Registration", index, value.toString());
	}

	public void insertRegistrationAt(String value, int index) throws Exception {
		insertRegistrationAt(new SchemaString(value), index);
	}

	public void replaceRegistrationAt(SchemaString value, int index) {
		replaceDomChildAt(Attribute, null, "Registration", index, value.toString());
	}

	public void replaceRegistrationAt(String value, int index) throws Exception {
		replaceRegistrationAt(new SchemaString(value), index);
	}

	/**
	 * Acquisition is optional (min 0, max 1), so hasAcquisition or getAcquisitionCount shows
	 * whether index 0 exists before getAcquisition reads it.
	 */
	public int getAcquisitionMinCount() {
		return 0;
	}

	public int getAcquisitionMaxCount() {
		return 1;
	}

	public int getAcquisitionCount() {
		return getDomChildCount(Attribute, null, "Acquisition");
	}

	public boolean hasAcquisition() {
		return hasDomChild(Attribute, null, "Acquisition");
	}

	public SchemaString getAcquisitionAt(int index) throws Exception {
		return new SchemaString(getDomNodeValue(getDomChildAt(Attribute, null, "Acquisition", index)));
	}

	public SchemaString getAcquisition() throws Exception {
		return getAcquisitionAt(0);
	}

	public void removeAcquisitionAt(int index) {
		removeDomChildAt(Attribute, null, "Acquisition", index);
	}

	public void removeAcquisition() {
		while (hasAcquisition()) {
			removeAcquisitionAt(0);
		}
	}

	public void addAcquisition(SchemaString value) {
		appendDomChild(Attribute, null, "Acquisition", value.toString());
	}

	public void addAcquisition(String value) throws Exception {
		addAcquisition(new SchemaString(value));
	}

	public void insertAcquisitionAt(SchemaString value, int index) {
		insertDomChildAt(Attribute, null, "Acquisition", index, value.toString());
	}

	public void insertAcquisitionAt(String value, int index) throws Exception {
		insertAcquisitionAt(new SchemaString(value), index);
	}

	public void replaceAcquisitionAt(SchemaString value, int index) {
		replaceDomChildAt(Attribute, null, "Acquisition", index, value.toString());
	}

	public void replaceAcquisitionAt(String value, int index) throws Exception {
		replaceAcquisitionAt(new SchemaString(value), index);
	}

	public int getAdaptTypeMinCount() {
		return 0;
	}

	public int getAdaptTypeMaxCount() {
		return 1;
	}

	public int getAdaptTypeCount() {
		return getDomChildCount(Attribute, null, "AdaptType");
	}

	public boolean hasAdaptType() {
		return hasDomChild(Attribute, null, "AdaptType");
	}

	/**
	 * Same text-to-value pattern as Language: the attribute text is handed to the AdaptType
	 * constructor.
	 */
	public AdaptType getAdaptTypeAt(int index) throws Exception {
		return new AdaptType(getDomNodeValue(getDomChildAt(Attribute, null, "AdaptType", index)));
	}

	public AdaptType getAdaptType() throws Exception {
		return getAdaptTypeAt(0);
	}

	public void removeAdaptTypeAt(int index) {
		removeDomChildAt(Attribute, null, "AdaptType", index);
	}

	public void removeAdaptType() {
		while (hasAdaptType()) {
			removeAdaptTypeAt(0);
		}
	}

	public void addAdaptType(AdaptType value) {
		appendDomChild(Attribute, null, "AdaptType", value.toString());
	}

	/**
	 * Converts the string through AdaptType first, so a value that fails conversion is rejected
	 * before any attribute is written.
	 */
	public void addAdaptType(String value) throws Exception {
		addAdaptType(new AdaptType(value));
	}

	public void insertAdaptTypeAt(AdaptType value, int index) {
		insertDomChildAt(Attribute, null, "AdaptType", index, value.toString());
	}

	public void insertAdaptTypeAt(String value, int index) throws Exception {
		insertAdaptTypeAt(new AdaptType(value), index);
	}

	public void replaceAdaptTypeAt(AdaptType value, int index) {
		replaceDomChildAt(Attribute, null, "AdaptType", index, value.toString());
	}

	public void replaceAdaptTypeAt(String value, int index) throws Exception {
		replaceAdaptTypeAt(new AdaptType(value), index);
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
	 * Parses the Domain attribute text into a DomainType value.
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

	/**
	 * InputAudioFormat is an optional child element (min 0, max 1) and the first member reached
	 * through wrapper objects rather than text.
	 */
	public int getInputAudioFormatMinCount() {
		return 0;
	}

	public int getInputAudioFormatMaxCount() {
		return 1;
	}

	public int getInputAudioFormatCount() {
		return getDomChildCount(Element, null, "InputAudioFormat");
	}

	public boolean hasInputAudioFormat() {
		return hasDomChild(Element, null, "InputAudioFormat");
	}

	/**
	 * Returns a new AudioFormatType built on the child DOM node found at index, not on its text,
	 * so the caller reads the child through that wrapper's own accessors.
	 */
	public AudioFormatType getInputAudioFormatAt(int index) throws Exception {
		return new AudioFormatType(getDomChildAt(Element, null, "InputAudioFormat", index));
	}

	public AudioFormatType getInputAudioFormat() throws Exception {
		return getInputAudioFormatAt(0);
	}

	public void removeInputAudioFormatAt(int index) {
		removeDomChildAt(Element, null, "InputAudioFormat", index);
	}

	public void removeInputAudioFormat() {
		while (hasInputAudioFormat()) {
			removeInputAudioFormatAt(0);
		}
	}

	/**
	 * Element setters take only the wrapper type, with no String overload, and pass the whole
	 * wrapper to appendDomElement rather than a toString() value.
	 */
	public void addInputAudioFormat(AudioFormatType value) {
		appendDomElement(null, "InputAudioFormat", value);
	}

	public void insertInputAudioFormatAt(AudioFormatType value, int index) {
		insertDomElementAt(null, "InputAudioFormat", index, value);
	}

	public void replaceInputAudioFormatAt(AudioFormatType value, int index) {
		replaceDomElementAt(null, "InputAudioFormat", index, value);
	}

	public int getVoiceMinCount() {
		return 0;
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

	/**
	 * Wraps the Voice child node at index in a VoiceType, following the same pattern as
	 * InputAudioFormat.
	 */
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
	 * OriginalModel is both required and repeatable: at least one, with Integer.MAX_VALUE as the
	 * upper bound, which in practice sets no limit.
	 */
	public int getOriginalModelMinCount() {
		return 1;
	}

	public int getOriginalModelMaxCount() {
		return Integer.MAX_VALUE;
	}

	public int getOriginalModelCount() {
		return getDomChildCount(Element, null, "OriginalModel");
	}

	public boolean hasOriginalModel() {
		return hasDomChild(Element, null, "OriginalModel");
	}

	/**
	 * index selects among several OriginalModel elements, so getOriginalModelAt(i) for i from 0 to
	 * getOriginalModelCount()-1 visits each one; getOriginalModel reads only the first.
	 */
	public ModelType getOriginalModelAt(int index) throws Exception {
		return new ModelType(getDomChildAt(Element, null, "OriginalModel", index));
	}

	public ModelType getOriginalModel() throws Exception {
		return getOriginalModelAt(0);
	}

	public void removeOriginalModelAt(int index) {
		removeDomChildAt(Element, null, "OriginalModel", index);
	}

	/**
	 * Clears every OriginalModel by removing index 0 until none remain; with three children the
	 * loop body runs three times.
	 */
	public void removeOriginalModel() {
		while (hasOriginalModel()) {
			removeOriginalModelAt(0);
		}
	}

	/**
	 * Appends one more OriginalModel; because the maximum is Integer.MAX_VALUE, repeated calls
	 * build the list in order.
	 */
	public void addOriginalModel(ModelType value) {
		appendDomElement(null, "OriginalModel", value);
	}

	public void insertOriginalModelAt(ModelType value, int index) {
		insertDomElementAt(null, "OriginalModel", index, value);
	}

	public void replaceOriginalModelAt(ModelType value, int index) {
		replaceDomElementAt(null, "OriginalModel", index, value);
	}

	/**
	 * Password is an optional child element (min 0, max 1) whose content is handled as text.
	 */
	public int getPasswordMinCount() {
		return 0;
	}

	public int getPasswordMaxCount() {
		return 1;
	}

	public int getPasswordCount() {
		return getDomChildCount(Element, null, "Password");
	}

	public boolean hasPassword() {
		return hasDomChild(Element, null, "Password");
	}

	/**
	 * Unlike the other element getters, this reads the element's value with getDomNodeValue and
	 * wraps it in SchemaString, the same way the attributes are read.
	 */
	public SchemaString getPasswordAt(int index) throws Exception {
		return new SchemaString(getDomNodeValue(getDomChildAt(Element, null, "Password", index)));
	}

	public SchemaString getPassword() throws Exception {
		return getPasswordAt(0);
	}

	public void removePasswordAt(int index) {
		removeDomChildAt(Element, null, "Password", index);
	}

	public void removePassword() {
		while (hasPassword()) {
			removePasswordAt(0);
		}
	}

	/**
	 * Writes value.toString() through appendDomChild with Element kind, the text-element
	 * counterpart of the attribute setters, rather than through appendDomElement.
	 */
	public void addPassword(SchemaString value) {
		appendDomChild(Element, null, "Password", value.toString());
	}

	public void addPassword(String value) throws Exception {
		addPassword(new SchemaString(value));
	}

	public void insertPasswordAt(SchemaString value, int index) {
		insertDomChildAt(Element, null, "Password", index, value.toString());
	}

	public void insertPasswordAt(String value, int index) throws Exception {
		insertPasswordAt(new SchemaString(value), index);
	}

	public void replacePasswordAt(SchemaString value, int index) {
		replaceDomChildAt(Element, null, "Password", index, value.toString());
	}

	public void replacePasswordAt(String value, int index) throws Exception {
		replacePasswordAt(new SchemaString(value), index);
	}
}
