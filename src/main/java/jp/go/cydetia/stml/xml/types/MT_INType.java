/*
 * Wraps one DOM node and gives typed read, count, add, insert, replace and remove operations for
 * nine named children. Each operation calls a base Node helper with a first argument (Attribute or
 * Element), a null second argument and the child name. Text children travel as strings: getters
 * read the node value into SchemaInt, SchemaString or a schema type, and setters store
 * value.toString(). Wrapped children go in as TextFormatType or SentenceType objects and come back
 * as new wrappers over the found DOM node. adjustPrefix walks the same children and recurses into
 * the wrapped ones, while the MinCount and MaxCount methods only return fixed numbers.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaInt;
import jp.go.cydetia.stml.xml.altova.types.SchemaString;

/**
 * Accessors for the children of one element. MaxNBest, SourceLanguage, TargetLanguage, Task and
 * Domain are read and written as text values. InputTextFormat, OutputTextFormat and s are handled
 * as wrapped nodes. ConfusionNet is text but is addressed with the first argument Element, like the
 * wrapped group. Every accessor for one name passes the same first argument to the base class, so
 * keep a new accessor in step with the others for that name.
 */
public class MT_INType extends jp.go.cydetia.stml.xml.altova.xml.Node {
	public MT_INType() {
	}
	public MT_INType(MT_INType node) {
		super(node);
	}
	public MT_INType(org.w3c.dom.Node node) {
		super(node);
	}
	public MT_INType(org.w3c.dom.Document doc) {
		super(doc);
	}
	/**
	 * Calls internalAdjustPrefix on every child this class knows. Children addressed with Attribute
	 * pass false and children addressed with Element pass true. The TextFormatType and SentenceType
	 * children also recurse, so their own descendants are adjusted as well.
	 */
	public void adjustPrefix() {
		// count is fetched again for each child name, and i and tmpNode are reused by every loop.
		int count, i;
		org.w3c.dom.Node tmpNode;

		count = getDomChildCount(Attribute, null, "MaxNBest");
		// This loop removes no children itself and reads them by index from 0 to count - 1, so
		// each child named MaxNBest is visited once.
		for (i = 0; i < count; i++) {
			tmpNode = getDomChildAt(Attribute, null, "MaxNBest", i);
			internalAdjustPrefix(tmpNode, false);
		}

		count = getDomChildCount(Attribute, null, "SourceLanguage");
		for (i = 0; i < count; i++) {
			tmpNode = getDomChildAt(Attribute, null, "SourceLanguage", i);
			internalAdjustPrefix(tmpNode, false);
		}

		count = getDomChildCount(Attribute, null, "TargetLanguage");
		for (i = 0; i < count; i++) {
			tmpNode = getDomChildAt(Attribute, null, "TargetLanguage", i);
			internalAdjustPrefix(tmpNode, false);
		}

		count = getDomChildCount(Attribute, null, "Task");
		for (i = 0; i < count; i++) {
			tmpNode = getDomChildAt(Attribute, null, "Task", i);
			internalAdjustPrefix(tmpNode, false);
		}

		count = getDomChildCount(Attribute, null, "Domain");
		for (i = 0; i < count; i++) {
			tmpNode = getDomChildAt(Attribute, null, "Domain", i);
			internalAdjustPrefix(tmpNode, false);
		}

		count = getDomChildCount(Element, null, "InputTextFormat");
		for (i = 0; i < count; i++) {
			tmpNode = getDomChildAt(Element, null, "InputTextFormat", i);
			// The child is adjusted first, then a TextFormatType view over the same DOM node
			// adjusts its descendants; the view is dropped afterwards, so any lasting change is on
			// the DOM node.
			internalAdjustPrefix(tmpNode, true);
			new TextFormatType(tmpNode).adjustPrefix();
		}

		count = getDomChildCount(Element, null, "OutputTextFormat");
		for (i = 0; i < count; i++) {
			tmpNode = getDomChildAt(Element, null, "OutputTextFormat", i);
			internalAdjustPrefix(tmpNode, true);
			new TextFormatType(tmpNode).adjustPrefix();
		}

		count = getDomChildCount(Element, null, "s");
		for (i = 0; i < count; i++) {
			tmpNode = getDomChildAt(Element, null, "s", i);
			internalAdjustPrefix(tmpNode, true);
			new SentenceType(tmpNode).adjustPrefix();
		}

		count = getDomChildCount(Element, null, "ConfusionNet");
		for (i = 0; i < count; i++) {
			tmpNode = getDomChildAt(Element, null, "ConfusionNet", i);
			// ConfusionNet is passed true like the wrapped children but gets no recursive call,
			// since this class reads it only as text.
			internalAdjustPrefix(tmpNode, true);
		}

	}
	/**
	 * MaxNBest reports exactly one occurrence as both minimum and maximum; these are constants and
	 * count nothing.
	 */
	public int getMaxNBestMinCount() {
		return 1;
	}
	public int getMaxNBestMaxCount() {
		return 1;
	}
	public int getMaxNBestCount() {
		return getDomChildCount(Attribute, null, "MaxNBest") ;
	}
	public boolean hasMaxNBest() {
		return hasDomChild(Attribute, null, "MaxNBest");
	}
	/**
	 * The index counts only children named MaxNBest, and the raw node value is parsed by the
	 * SchemaInt constructor, which is where non-numeric text would raise the declared Exception.
	 */
	public SchemaInt getMaxNBestAt(int index) throws Exception {
		return new SchemaInt(getDomNodeValue(getDomChildAt(Attribute, null, "MaxNBest", index)));
	}
	/**
	 * Reads index 0, the only occurrence when the bounds of 1 and 1 hold.
	 */
	public SchemaInt getMaxNBest() throws Exception {
		return getMaxNBestAt(0);
	}
	public void removeMaxNBestAt(int index) {
		removeDomChildAt(Attribute, null, "MaxNBest", index);
	}
	/**
	 * Removing at 0 moves the next MaxNBest to the front, so with three present the loop runs
	 * three times and stops when hasMaxNBest turns false.
	 */
	public void removeMaxNBest() {
		while (hasMaxNBest()) removeMaxNBestAt(0);
	}
	/**
	 * The stored text is value.toString(), so getMaxNBest later parses that string back through a
	 * new SchemaInt.
	 */
	public void addMaxNBest(SchemaInt value) {
		appendDomChild(Attribute, null, "MaxNBest", value.toString());
	}
	/**
	 * The string is parsed into a SchemaInt before addMaxNBest runs, so a parse exception leaves
	 * the tree unchanged.
	 */
	public void addMaxNBest(String str) throws Exception {
		addMaxNBest(new SchemaInt(str));
	}
	/**
	 * index is a position among the MaxNBest children only, not among all children of this node.
	 */
	public void insertMaxNBestAt(SchemaInt value, int index) {
		insertDomChildAt(Attribute, null, "MaxNBest", index, value.toString());
	}
	public void insertMaxNBestAt(String str, int index) throws Exception {
		insertMaxNBestAt(new SchemaInt(str), index);
	}
	/**
	 * Replaces the text at index with value.toString(); the String overload below parses first, as
	 * addMaxNBest does.
	 */
	public void replaceMaxNBestAt(SchemaInt value, int index) {
		replaceDomChildAt(Attribute, null, "MaxNBest", index, value.toString());
	}
	public void replaceMaxNBestAt(String str, int index) throws Exception {
		replaceMaxNBestAt(new SchemaInt(str), index);
	}
	public int getSourceLanguageMinCount() {
		return 1;
	}
	public int getSourceLanguageMaxCount() {
		return 1;
	}
	public int getSourceLanguageCount() {
		return getDomChildCount(Attribute, null, "SourceLanguage") ;
	}
	public boolean hasSourceLanguage() {
		return hasDomChild(Attribute, null, "SourceLanguage");
	}
	/**
	 * SourceLanguage text is handed to the LanguageSourceTargetType constructor, which can throw
	 * the declared Exception.
	 */
	public LanguageSourceTargetType getSourceLanguageAt(int index) throws Exception {
		return new LanguageSourceTargetType(getDomNodeValue(getDomChildAt(Attribute, null, "SourceLanguage", index)));
	}
	public LanguageSourceTargetType getSourceLanguage() throws Exception {
		return getSourceLanguageAt(0);
	}
	public void removeSourceLanguageAt(int index) {
		removeDomChildAt(Attribute, null, "SourceLanguage", index);
	}
	/**
	 * Same drain-from-the-front loop as removeMaxNBest.
	 */
	public void removeSourceLanguage() {
		while (hasSourceLanguage()) removeSourceLanguageAt(0);
	}
	/**
	 * The language value is stored as its toString() text.
	 */
	public void addSourceLanguage(LanguageSourceTargetType value) {
		appendDomChild(Attribute, null, "SourceLanguage", value.toString());
	}
	public void addSourceLanguage(String str) throws Exception {
		addSourceLanguage(new LanguageSourceTargetType(str));
	}
	public void insertSourceLanguageAt(LanguageSourceTargetType value, int index) {
		insertDomChildAt(Attribute, null, "SourceLanguage", index, value.toString());
	}
	public void insertSourceLanguageAt(String str, int index) throws Exception {
		insertSourceLanguageAt(new LanguageSourceTargetType(str), index);
	}
	public void replaceSourceLanguageAt(LanguageSourceTargetType value, int index) {
		replaceDomChildAt(Attribute, null, "SourceLanguage", index, value.toString());
	}
	public void replaceSourceLanguageAt(String str, int index) throws Exception {
		replaceSourceLanguageAt(new LanguageSourceTargetType(str), index);
	}
	public int getTargetLanguageMinCount() {
		return 1;
	}
	public int getTargetLanguageMaxCount() {
		return 1;
	}
	public int getTargetLanguageCount() {
		return getDomChildCount(Attribute, null, "TargetLanguage") ;
	}
	public boolean hasTargetLanguage() {
		return hasDomChild(Attribute, null, "TargetLanguage");
	}
	/**
	 * Reads the text the same way as getSourceLanguageAt, only under the TargetLanguage name.
	 */
	public LanguageSourceTargetType getTargetLanguageAt(int index) throws Exception {
		return new LanguageSourceTargetType(getDomNodeValue(getDomChildAt(Attribute, null, "TargetLanguage", index)));
	}
	public LanguageSourceTargetType getTargetLanguage() throws Exception {
		return getTargetLanguageAt(0);
	}
	public void removeTargetLanguageAt(int index) {
		removeDomChildAt(Attribute, null, "TargetLanguage", index);
	}
	public void removeTargetLanguage() {
		while (hasTargetLanguage()) removeTargetLanguageAt(0);
	}
	public void addTargetLanguage(LanguageSourceTargetType value) {
		appendDomChild(Attribute, null, "TargetLanguage", value.toString());
	}
	public void addTargetLanguage(String str) throws Exception {
		addTargetLanguage(new LanguageSourceTargetType(str));
	}
	public void insertTargetLanguageAt(LanguageSourceTargetType value, int index) {
		insertDomChildAt(Attribute, null, "TargetLanguage", index, value.toString());
	}
	public void insertTargetLanguageAt(String str, int index) throws Exception {
		insertTargetLanguageAt(new LanguageSourceTargetType(str), index);
	}
	public void replaceTargetLanguageAt(LanguageSourceTargetType value, int index) {
		replaceDomChildAt(Attribute, null, "TargetLanguage", index, value.toString());
	}
	public void replaceTargetLanguageAt(String str, int index) throws Exception {
		replaceTargetLanguageAt(new LanguageSourceTargetType(str), index);
	}
	/**
	 * Task has a minimum of 0, so a document may lack it; check hasTask before calling getTask.
	 */
	public int getTaskMinCount() {
		return 0;
	}
	public int getTaskMaxCount() {
		return 1;
	}
	public int getTaskCount() {
		return getDomChildCount(Attribute, null, "Task") ;
	}
	public boolean hasTask() {
		return hasDomChild(Attribute, null, "Task");
	}
	/**
	 * The Task text is converted by the TaskType constructor.
	 */
	public TaskType getTaskAt(int index) throws Exception {
		return new TaskType(getDomNodeValue(getDomChildAt(Attribute, null, "Task", index)));
	}
	public TaskType getTask() throws Exception {
		return getTaskAt(0);
	}
	public void removeTaskAt(int index) {
		removeDomChildAt(Attribute, null, "Task", index);
	}
	public void removeTask() {
		while (hasTask()) removeTaskAt(0);
	}
	public void addTask(TaskType value) {
		appendDomChild(Attribute, null, "Task", value.toString());
	}
	/**
	 * TaskType is built before addTask, so a rejected string throws before anything is appended.
	 */
	public void addTask(String str) throws Exception {
		addTask(new TaskType(str));
	}
	public void insertTaskAt(TaskType value, int index) {
		insertDomChildAt(Attribute, null, "Task", index, value.toString());
	}
	public void insertTaskAt(String str, int index) throws Exception {
		insertTaskAt(new TaskType(str), index);
	}
	public void replaceTaskAt(TaskType value, int index) {
		replaceDomChildAt(Attribute, null, "Task", index, value.toString());
	}
	public void replaceTaskAt(String str, int index) throws Exception {
		replaceTaskAt(new TaskType(str), index);
	}
	/**
	 * Domain is optional like Task, with at most one occurrence reported.
	 */
	public int getDomainMinCount() {
		return 0;
	}
	public int getDomainMaxCount() {
		return 1;
	}
	public int getDomainCount() {
		return getDomChildCount(Attribute, null, "Domain") ;
	}
	public boolean hasDomain() {
		return hasDomChild(Attribute, null, "Domain");
	}
	/**
	 * The Domain text is converted by the DomainType constructor, which may throw.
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
		while (hasDomain()) removeDomainAt(0);
	}
	public void addDomain(DomainType value) {
		appendDomChild(Attribute, null, "Domain", value.toString());
	}
	public void addDomain(String str) throws Exception {
		addDomain(new DomainType(str));
	}
	public void insertDomainAt(DomainType value, int index) {
		insertDomChildAt(Attribute, null, "Domain", index, value.toString());
	}
	public void insertDomainAt(String str, int index) throws Exception {
		insertDomainAt(new DomainType(str), index);
	}
	public void replaceDomainAt(DomainType value, int index) {
		replaceDomChildAt(Attribute, null, "Domain", index, value.toString());
	}
	public void replaceDomainAt(String str, int index) throws Exception {
		replaceDomainAt(new DomainType(str), index);
	}
	/**
	 * InputTextFormat is reported as required and single.
	 */
	public int getInputTextFormatMinCount() {
		return 1;
	}
	public int getInputTextFormatMaxCount() {
		return 1;
	}
	public int getInputTextFormatCount() {
		return getDomChildCount(Element, null, "InputTextFormat") ;
	}
	public boolean hasInputTextFormat() {
		return hasDomChild(Element, null, "InputTextFormat");
	}
	/**
	 * Returns a new TextFormatType built over the found child node itself rather than a value
	 * parsed from its text.
	 */
	public TextFormatType getInputTextFormatAt(int index) throws Exception {
		return new TextFormatType(getDomChildAt(Element, null, "InputTextFormat", index));
	}
	public TextFormatType getInputTextFormat() throws Exception {
		return getInputTextFormatAt(0);
	}
	public void removeInputTextFormatAt(int index) {
		removeDomChildAt(Element, null, "InputTextFormat", index);
	}
	public void removeInputTextFormat() {
		while (hasInputTextFormat()) removeInputTextFormatAt(0);
	}
	/**
	 * Wrapped children have no String overload; the whole TextFormatType is passed to
	 * appendDomElement under the name InputTextFormat.
	 */
	public void addInputTextFormat(TextFormatType value) {
		appendDomElement(null, "InputTextFormat", value);
	}
	/**
	 * The index counts only InputTextFormat children.
	 */
	public void insertInputTextFormatAt(TextFormatType value, int index) {
		insertDomElementAt(null, "InputTextFormat", index, value);
	}
	public void replaceInputTextFormatAt(TextFormatType value, int index) {
		replaceDomElementAt(null, "InputTextFormat", index, value);
	}
	public int getOutputTextFormatMinCount() {
		return 1;
	}
	public int getOutputTextFormatMaxCount() {
		// Integer.MAX_VALUE is reported here, so no finite upper bound is given for
		// OutputTextFormat.
		return Integer.MAX_VALUE;
	}
	public int getOutputTextFormatCount() {
		return getDomChildCount(Element, null, "OutputTextFormat") ;
	}
	public boolean hasOutputTextFormat() {
		return hasDomChild(Element, null, "OutputTextFormat");
	}
	public TextFormatType getOutputTextFormatAt(int index) throws Exception {
		return new TextFormatType(getDomChildAt(Element, null, "OutputTextFormat", index));
	}
	/**
	 * Returns only the first OutputTextFormat; use getOutputTextFormatCount and
	 * getOutputTextFormatAt to reach the others.
	 */
	public TextFormatType getOutputTextFormat() throws Exception {
		return getOutputTextFormatAt(0);
	}
	public void removeOutputTextFormatAt(int index) {
		removeDomChildAt(Element, null, "OutputTextFormat", index);
	}
	/**
	 * Drains every OutputTextFormat by removing index 0 until hasOutputTextFormat is false.
	 */
	public void removeOutputTextFormat() {
		while (hasOutputTextFormat()) removeOutputTextFormatAt(0);
	}
	/**
	 * Appended after any existing OutputTextFormat children, since several are allowed.
	 */
	public void addOutputTextFormat(TextFormatType value) {
		appendDomElement(null, "OutputTextFormat", value);
	}
	public void insertOutputTextFormatAt(TextFormatType value, int index) {
		insertDomElementAt(null, "OutputTextFormat", index, value);
	}
	public void replaceOutputTextFormatAt(TextFormatType value, int index) {
		replaceDomElementAt(null, "OutputTextFormat", index, value);
	}
	/**
	 * s may be absent or repeated, with bounds of 0 and Integer.MAX_VALUE.
	 */
	public int getsMinCount() {
		return 0;
	}
	public int getsMaxCount() {
		return Integer.MAX_VALUE;
	}
	public int getsCount() {
		return getDomChildCount(Element, null, "s") ;
	}
	public boolean hass() {
		return hasDomChild(Element, null, "s");
	}
	/**
	 * Each call wraps the found s node in a new SentenceType.
	 */
	public SentenceType getsAt(int index) throws Exception {
		return new SentenceType(getDomChildAt(Element, null, "s", index));
	}
	/**
	 * With a minimum of 0, check hass before reading index 0.
	 */
	public SentenceType gets() throws Exception {
		return getsAt(0);
	}
	public void removesAt(int index) {
		removeDomChildAt(Element, null, "s", index);
	}
	/**
	 * Removes every s child one at a time from index 0.
	 */
	public void removes() {
		while (hass()) removesAt(0);
	}
	/**
	 * Passes the SentenceType to appendDomElement, as the TextFormatType children are passed.
	 */
	public void adds(SentenceType value) {
		appendDomElement(null, "s", value);
	}
	public void insertsAt(SentenceType value, int index) {
		insertDomElementAt(null, "s", index, value);
	}
	public void replacesAt(SentenceType value, int index) {
		replaceDomElementAt(null, "s", index, value);
	}
	/**
	 * ConfusionNet is optional and single.
	 */
	public int getConfusionNetMinCount() {
		return 0;
	}
	public int getConfusionNetMaxCount() {
		return 1;
	}
	public int getConfusionNetCount() {
		return getDomChildCount(Element, null, "ConfusionNet") ;
	}
	public boolean hasConfusionNet() {
		return hasDomChild(Element, null, "ConfusionNet");
	}
	/**
	 * ConfusionNet is read as plain text even though it uses the same first argument, Element, as the
	 * wrapped element children.
	 */
	public SchemaString getConfusionNetAt(int index) throws Exception {
		return new SchemaString(getDomNodeValue(getDomChildAt(Element, null, "ConfusionNet", index)));
	}
	public SchemaString getConfusionNet() throws Exception {
		return getConfusionNetAt(0);
	}
	public void removeConfusionNetAt(int index) {
		removeDomChildAt(Element, null, "ConfusionNet", index);
	}
	public void removeConfusionNet() {
		while (hasConfusionNet()) removeConfusionNetAt(0);
	}
	/**
	 * Stored as text through appendDomChild like the text children, but with Element as the first
	 * argument, matching its other accessors.
	 */
	public void addConfusionNet(SchemaString value) {
		appendDomChild(Element, null, "ConfusionNet", value.toString());
	}
	/**
	 * The SchemaString is built before addConfusionNet is called.
	 */
	public void addConfusionNet(String str) throws Exception {
		addConfusionNet(new SchemaString(str));
	}
	public void insertConfusionNetAt(SchemaString value, int index) {
		insertDomChildAt(Element, null, "ConfusionNet", index, value.toString());
	}
	public void insertConfusionNetAt(String str, int index) throws Exception {
		insertConfusionNetAt(new SchemaString(str), index);
	}
	/**
	 * Replaces the text at index among ConfusionNet children with value.toString().
	 */
	public void replaceConfusionNetAt(SchemaString value, int index) {
		replaceDomChildAt(Element, null, "ConfusionNet", index, value.toString());
	}
	public void replaceConfusionNetAt(String str, int index) throws Exception {
		replaceConfusionNetAt(new SchemaString(str), index);
	}
}
