/*
 * Wraps a DOM element with four attributes and three kinds of child element. The attributes are an
 * optional integer MaxNBest, a required Language, and optional Task and Domain. The child elements
 * are a required InputAudioFormat, a required Voice, and one or more OutputTextFormat. Each
 * attribute follows one pattern: its text is parsed into a new typed value on read and written
 * back through toString. The element getters wrap the child DOM node in AudioFormatType, VoiceType
 * or TextFormatType. adjustPrefix handles all attributes first, then each element, recursing into
 * its wrapper so a single call covers the subtree. The min and max counts are reported by methods
 * and are not checked when adding.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaInt;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class SR_INType extends Node {

	public SR_INType() {}

	public SR_INType(SR_INType node) {
		super(node);
	}
	
	public SR_INType(org.w3c.dom.Node node) {
		super(node);
	}
	
	public SR_INType(Document doc) {
		super(doc);
	}
	
	/**
	 * The four attribute loops run before the three element loops. Each element is passed to
	 * internalAdjustPrefix with true and then to its wrapper's adjustPrefix, so nested
	 * AudioFormatType, VoiceType and TextFormatType subtrees are reached from this one call.
	 */
	@Override
	public void adjustPrefix() {
		// Loops over every MaxNBest attribute found, not just index 0, so a node holding more than
		// the declared maximum still has each one adjusted.
		int tmpAttrCount0 = this.getDomChildCount(Attribute, null, "MaxNBest");
		for (int i = 0; i < tmpAttrCount0; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "MaxNBest", i);
			this.internalAdjustPrefix(tmpNode, false);
		}
		int tmpAttrCount1 = this.getDomChildCount(Attribute, null, "Language");
		for (int i = 0; i < tmpAttrCount1; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "Language", i);
			this.internalAdjustPrefix(tmpNode, false);
		}
		int tmpAttrCount2 = this.getDomChildCount(Attribute, null, "Task");
		for (int i = 0; i < tmpAttrCount2; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "Task", i);
			this.internalAdjustPrefix(tmpNode, false);
		}
		int tmpAttrCount3 = this.getDomChildCount(Attribute, null, "Domain");
		for (int i = 0; i < tmpAttrCount3; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "Domain", i);
			this.internalAdjustPrefix(tmpNode, false);
		}
		int tmpChildCount0 = this.getDomChildCount(Element, null, "InputAudioFormat");
		for (int i = 0; i < tmpChildCount0; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Element, null, "InputAudioFormat", i);
			this.internalAdjustPrefix(tmpNode, true);
			new AudioFormatType(tmpNode).adjustPrefix();
		}
		int tmpChildCount1 = this.getDomChildCount(Element, null, "Voice");
		for (int i = 0; i < tmpChildCount1; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Element, null, "Voice", i);
			this.internalAdjustPrefix(tmpNode, true);
			new VoiceType(tmpNode).adjustPrefix();
		}
		int tmpChildCount2 = this.getDomChildCount(Element, null, "OutputTextFormat");
		for (int i = 0; i < tmpChildCount2; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Element, null, "OutputTextFormat", i);
			this.internalAdjustPrefix(tmpNode, true);
			new TextFormatType(tmpNode).adjustPrefix();
		}
	}
	
	/**
	 * MaxNBest may be absent (min 0, max 1). getMaxNBest always asks for index 0, so check
	 * hasMaxNBest before reading.
	 */
	public int getMaxNBestMinCount() {
		return 0;
	}
	
	public int getMaxNBestMaxCount() {
		return 1;
	}
	
	public int getMaxNBestCount() {
		return this.getDomChildCount(Attribute, null, "MaxNBest");
	}
	
	public boolean hasMaxNBest() {
		return this.hasDomChild(Attribute, null, "MaxNBest");
	}
	
	/**
	 * Parses the index-th MaxNBest text into a new SchemaInt. Edits to it are stored only when
	 * passed to replaceMaxNBestAt.
	 */
	public SchemaInt getMaxNBestAt(int index) throws Exception {
		return new SchemaInt(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "MaxNBest", index)));
	}
	
	public SchemaInt getMaxNBest() throws Exception {
		return getMaxNBestAt(0);
	}
	
	public void removeMaxNBestAt(int index) {
		this.removeDomChildAt(Attribute, null, "MaxNBest", index);
	}
	
	/**
	 * Always removes index 0 until hasMaxNBest is false, because each removal shifts later
	 * attributes down. An ascending index would skip every other entry.
	 */
	public void removeMaxNBest() {
		while (this.hasMaxNBest())
			this.removeMaxNBestAt(0);
	}
	
	public void addMaxNBest(SchemaInt value) {
		this.appendDomChild(Attribute, null, "MaxNBest", value.toString());
	}
	
	/**
	 * The SchemaInt is constructed before the typed overload runs, so if that constructor throws,
	 * no attribute is appended.
	 */
	public void addMaxNBest(String value) throws Exception {
		addMaxNBest(new SchemaInt(value));
	}
	
	public void insertMaxNBestAt(SchemaInt value, int index) {
		this.insertDomChildAt(Attribute, null, "MaxNBest", index, value.toString());
	}
	
	public void insertMaxNBestAt(String value, int index) throws Exception {
		insertMaxNBestAt(new SchemaInt(value), index);
	}
	
	public void replaceMaxNBestAt(SchemaInt value, int index) {
		this.replaceDomChildAt(Attribute, null, "MaxNBest", index, value.toString());
	}
	
	public void replaceMaxNBestAt(String value, int index) throws Exception {
		replaceMaxNBestAt(new SchemaInt(value), index);
	}
	
	/**
	 * Language is the one attribute declared as required, exactly once. MaxNBest, Task and Domain
	 * all have a minimum of zero.
	 */
	public int getLanguageMinCount() {
		return 1;
	}
	
	public int getLanguageMaxCount() {
		return 1;
	}
	
	public int getLanguageCount() {
		return this.getDomChildCount(Attribute, null, "Language");
	}
	
	public boolean hasLanguage() {
		return this.hasDomChild(Attribute, null, "Language");
	}
	
	/**
	 * Builds a LanguageSourceTargetType from the attribute text. Because the write methods store
	 * value.toString(), the String overloads store the text rendered by the constructed value
	 * rather than the raw argument.
	 */
	public LanguageSourceTargetType getLanguageAt(int index) throws Exception {
		return new LanguageSourceTargetType(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "Language", index)));
	}
	
	public LanguageSourceTargetType getLanguage() throws Exception {
		return getLanguageAt(0);
	}
	
	public void removeLanguageAt(int index) {
		this.removeDomChildAt(Attribute, null, "Language", index);
	}
	
	public void removeLanguage() {
		while (this.hasLanguage())
			this.removeLanguageAt(0);
	}
	
	public void addLanguage(LanguageSourceTargetType value) {
		this.appendDomChild(Attribute, null, "Language", value.toString());
	}
	
	public void addLanguage(String value) throws Exception {
		addLanguage(new LanguageSourceTargetType(value));
	}
	
	public void insertLanguageAt(LanguageSourceTargetType value, int index) {
		this.insertDomChildAt(Attribute, null, "Language", index, value.toString());
	}
	
	public void insertLanguageAt(String value, int index) throws Exception {
		insertLanguageAt(new LanguageSourceTargetType(value), index);
	}
	
	public void replaceLanguageAt(LanguageSourceTargetType value, int index) {
		this.replaceDomChildAt(Attribute, null, "Language", index, value.toString());
	}
	
	public void replaceLanguageAt(String value, int index) throws Exception {
		replaceLanguageAt(new LanguageSourceTargetType(value), index);
	}
	
	/**
	 * Task and Domain are both optional (min 0, max 1). getTask and getDomain always ask for index
	 * 0, so check hasTask or hasDomain first.
	 */
	public int getTaskMinCount() {
		return 0;
	}
	
	public int getTaskMaxCount() {
		return 1;
	}
	
	public int getTaskCount() {
		return this.getDomChildCount(Attribute, null, "Task");
	}
	
	public boolean hasTask() {
		return this.hasDomChild(Attribute, null, "Task");
	}
	
	/**
	 * Builds a TaskType from the attribute text. Like the other attribute getters, the result is
	 * not tied to the DOM node.
	 */
	public TaskType getTaskAt(int index) throws Exception {
		return new TaskType(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "Task", index)));
	}
	
	public TaskType getTask() throws Exception {
		return getTaskAt(0);
	}
	
	public void removeTaskAt(int index) {
		this.removeDomChildAt(Attribute, null, "Task", index);
	}
	
	/**
	 * Always removes index 0 so that shifting entries are not skipped. One Task attribute means
	 * one pass.
	 */
	public void removeTask() {
		while (this.hasTask())
			this.removeTaskAt(0);
	}
	
	public void addTask(TaskType value) {
		this.appendDomChild(Attribute, null, "Task", value.toString());
	}
	
	public void addTask(String value) throws Exception {
		addTask(new TaskType(value));
	}
	
	public void insertTaskAt(TaskType value, int index) {
		this.insertDomChildAt(Attribute, null, "Task", index, value.toString());
	}
	
	public void insertTaskAt(String value, int index) throws Exception {
		insertTaskAt(new TaskType(value), index);
	}
	
	public void replaceTaskAt(TaskType value, int index) {
		this.replaceDomChildAt(Attribute, null, "Task", index, value.toString());
	}
	
	public void replaceTaskAt(String value, int index) throws Exception {
		replaceTaskAt(new TaskType(value), index);
	}
	
	public int getDomainMinCount() {
		return 0;
	}
	
	public int getDomainMaxCount() {
		return 1;
	}
	
	public int getDomainCount() {
		return this.getDomChildCount(Attribute, null, "Domain");
	}
	
	public boolean hasDomain() {
		return this.hasDomChild(Attribute, null, "Domain");
	}
	
	/**
	 * Builds a DomainType from the attribute text. To store a change, pass the value to
	 * replaceDomainAt.
	 */
	public DomainType getDomainAt(int index) throws Exception {
		return new DomainType(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "Domain", index)));
	}
	
	public DomainType getDomain() throws Exception {
		return getDomainAt(0);
	}
	
	public void removeDomainAt(int index) {
		this.removeDomChildAt(Attribute, null, "Domain", index);
	}
	
	public void removeDomain() {
		while (this.hasDomain())
			this.removeDomainAt(0);
	}
	
	public void addDomain(DomainType value) {
		this.appendDomChild(Attribute, null, "Domain", value.toString());
	}
	
	public void addDomain(String value) throws Exception {
		addDomain(new DomainType(value));
	}
	
	public void insertDomainAt(DomainType value, int index) {
		this.insertDomChildAt(Attribute, null, "Domain", index, value.toString());
	}
	
	public void insertDomainAt(String value, int index) throws Exception {
		insertDomainAt(new DomainType(value), index);
	}
	
	public void replaceDomainAt(DomainType value, int index) {
		this.replaceDomChildAt(Attribute, null, "Domain", index, value.toString());
	}
	
	public void replaceDomainAt(String value, int index) throws Exception {
		replaceDomainAt(new DomainType(value), index);
	}
	
	/**
	 * InputAudioFormat and Voice are each declared exactly once. OutputTextFormat further down is
	 * declared at least once with no upper bound.
	 */
	public int getInputAudioFormatMinCount() {
		return 1;
	}
	
	public int getInputAudioFormatMaxCount() {
		return 1;
	}

	public int getInputAudioFormatCount() {
		return this.getDomChildCount(Element, null, "InputAudioFormat");
	}
	
	public boolean hasInputAudioFormat() {
		return this.hasDomChild(Element, null, "InputAudioFormat");
	}
	
	/**
	 * Wraps the child DOM node itself rather than a parsed copy, which differs from the attribute
	 * getters above.
	 */
	public AudioFormatType getInputAudioFormatAt(int index) throws Exception {
		return new AudioFormatType(this.getDomChildAt(Element, null, "InputAudioFormat", index));
	}
	
	public AudioFormatType getInputAudioFormat() throws Exception {
		return getInputAudioFormatAt(0);
	}
	
	public void removeInputAudioFormatAt(int index) {
		this.removeDomChildAt(Element, null, "InputAudioFormat", index);
	}
	
	public void removeInputAudioFormat() {
		while (this.hasInputAudioFormat())
			this.removeInputAudioFormatAt(0);
	}

	/**
	 * Hands the AudioFormatType to appendDomElement under the name InputAudioFormat. The count is
	 * not checked against the declared maximum of one.
	 */
	public void addInputAudioFormat(AudioFormatType value) {
		this.appendDomElement(null, "InputAudioFormat", value);
	}
	
	public void insertInputAudioFormatAt(AudioFormatType value, int index) {
		this.insertDomElementAt(null, "InputAudioFormat", index, value);
	}

	public void replaceInputAudioFormatAt(AudioFormatType value, int index) {
		this.replaceDomElementAt(null, "InputAudioFormat", index, value);
	}

	public int getVoiceMinCount() {
		return 1;
	}
	
	public int getVoiceMaxCount() {
		return 1;
	}

	public int getVoiceCount() {
		return this.getDomChildCount(Element, null, "Voice");
	}
	
	public boolean hasVoice() {
		return this.hasDomChild(Element, null, "Voice");
	}
	
	/**
	 * Wraps the index-th Voice element node in a VoiceType. getVoice reads index 0.
	 */
	public VoiceType getVoiceAt(int index) throws Exception {
		return new VoiceType(this.getDomChildAt(Element, null, "Voice", index));
	}
	
	public VoiceType getVoice() throws Exception {
		return getVoiceAt(0);
	}
	
	public void removeVoiceAt(int index) {
		this.removeDomChildAt(Element, null, "Voice", index);
	}
	
	/**
	 * Always removes index 0 because removal shifts later Voice elements down.
	 */
	public void removeVoice() {
		while (this.hasVoice())
			this.removeVoiceAt(0);
	}

	public void addVoice(VoiceType value) {
		this.appendDomElement(null, "Voice", value);
	}
	
	public void insertVoiceAt(VoiceType value, int index) {
		this.insertDomElementAt(null, "Voice", index, value);
	}

	public void replaceVoiceAt(VoiceType value, int index) {
		this.replaceDomElementAt(null, "Voice", index, value);
	}

	public int getOutputTextFormatMinCount() {
		return 1;
	}
	
	/**
	 * Integer.MAX_VALUE reports that OutputTextFormat elements have no upper bound.
	 */
	public int getOutputTextFormatMaxCount() {
		return Integer.MAX_VALUE;
	}

	public int getOutputTextFormatCount() {
		return this.getDomChildCount(Element, null, "OutputTextFormat");
	}
	
	public boolean hasOutputTextFormat() {
		return this.hasDomChild(Element, null, "OutputTextFormat");
	}
	
	/**
	 * Wraps the index-th OutputTextFormat node in a TextFormatType. getOutputTextFormat reads
	 * index 0, so the other elements need this indexed form.
	 */
	public TextFormatType getOutputTextFormatAt(int index) throws Exception {
		return new TextFormatType(this.getDomChildAt(Element, null, "OutputTextFormat", index));
	}
	
	public TextFormatType getOutputTextFormat() throws Exception {
		return getOutputTextFormatAt(0);
	}
	
	public void removeOutputTextFormatAt(int index) {
		this.removeDomChildAt(Element, null, "OutputTextFormat", index);
	}
	
	/**
	 * Clears every OutputTextFormat element, which leaves fewer than the minimum of one reported
	 * by getOutputTextFormatMinCount.
	 */
	public void removeOutputTextFormat() {
		while (this.hasOutputTextFormat())
			this.removeOutputTextFormatAt(0);
	}

	/**
	 * The maximum is unbounded, so repeated calls keep adding OutputTextFormat elements, each
	 * handed to appendDomElement.
	 */
	public void addOutputTextFormat(TextFormatType value) {
		this.appendDomElement(null, "OutputTextFormat", value);
	}
	
	/**
	 * Takes a position among the OutputTextFormat elements, counted the same way as in
	 * getOutputTextFormatAt.
	 */
	public void insertOutputTextFormatAt(TextFormatType value, int index) {
		this.insertDomElementAt(null, "OutputTextFormat", index, value);
	}

	public void replaceOutputTextFormatAt(TextFormatType value, int index) {
		this.replaceDomElementAt(null, "OutputTextFormat", index, value);
	}
}
