/*
 * Wraps one DOM element and gives typed access to its Version and UtteranceID attributes and to
 * sixteen kinds of child element, each looked up by its XML name with no namespace. Each accessor
 * family follows the same pattern: count and presence checks query the DOM through inherited
 * helpers, getters wrap the node found at an index in a typed object, and add, insert and replace
 * write either parsed attribute text or a given element. The class declares no fields of its own,
 * so every read and write goes through those inherited helpers. adjustPrefix walks the attributes
 * first, then each child element kind in a fixed order, recursing into each child's own wrapper.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaFloat;
import jp.go.cydetia.stml.xml.altova.types.SchemaInt;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

/**
 * Members come in per-name families; the MinCount and MaxCount methods return fixed constants, and
 * none of the add, insert or remove methods here compares a count against them before changing the
 * DOM.
 */
public class STMLType extends Node {

	/**
	 * No argument reaches the base class, so whatever node is wrapped comes from the base
	 * no-argument constructor.
	 */
	public STMLType() {
	}

	/**
	 * Hands another STMLType to the base copy constructor; whether the underlying node is shared
	 * or copied is decided there.
	 */
	public STMLType(final STMLType node) {
		super(node);
	}

	/**
	 * This org.w3c.dom.Node form is the one this class itself uses on child wrappers, in every
	 * getter and in adjustPrefix.
	 */
	public STMLType(final org.w3c.dom.Node node) {
		super(node);
	}

	/**
	 * Starts from a whole Document; which node of it ends up wrapped is chosen by the base class.
	 */
	public STMLType(final Document doc) {
		super(doc);
	}

	/**
	 * Visits every Version and UtteranceID attribute with flag false, then every child element of
	 * each listed name with flag true. After adjusting a child element, it calls adjustPrefix on a
	 * fresh wrapper of that child so the walk reaches the whole subtree. Child names not listed
	 * here are not visited.
	 */
	@Override
	public void adjustPrefix() {

		// Attributes pass false as the second argument and elements pass true; Version is handled
		// before UtteranceID. When a name has no matches the count is zero and the loop body never
		// runs.
		int count = getDomChildCount(Attribute, null, "Version");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Attribute, null, "Version", i);
			internalAdjustPrefix(tmpNode, false);
		}

		count = getDomChildCount(Attribute, null, "UtteranceID");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Attribute, null, "UtteranceID", i);
			internalAdjustPrefix(tmpNode, false);
		}

		// Each element is first adjusted itself and only then wrapped so that its own adjustPrefix
		// handles its attributes and children. Swapping these two calls would change the order in
		// which a parent and its descendants are processed.
		count = getDomChildCount(Element, null, "User");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "User", i);
			internalAdjustPrefix(tmpNode, true);
			new UserInformationType(tmpNode).adjustPrefix();
		}

		count = getDomChildCount(Element, null, "SR_IN");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "SR_IN", i);
			internalAdjustPrefix(tmpNode, true);
			new SR_INType(tmpNode).adjustPrefix();
		}

		count = getDomChildCount(Element, null, "MT_IN");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "MT_IN", i);
			internalAdjustPrefix(tmpNode, true);
			new MT_INType(tmpNode).adjustPrefix();
		}

		count = getDomChildCount(Element, null, "SS_IN");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "SS_IN", i);
			internalAdjustPrefix(tmpNode, true);
			new SS_INType(tmpNode).adjustPrefix();
		}

		count = getDomChildCount(Element, null, "SR_OUT");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "SR_OUT", i);
			internalAdjustPrefix(tmpNode, true);
			new SR_OUTType(tmpNode).adjustPrefix();
		}

		count = getDomChildCount(Element, null, "MT_OUT");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "MT_OUT", i);
			internalAdjustPrefix(tmpNode, true);
			new MT_OUTType(tmpNode).adjustPrefix();
		}

		count = getDomChildCount(Element, null, "SS_OUT");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "SS_OUT", i);
			internalAdjustPrefix(tmpNode, true);
			new SS_OUTType(tmpNode).adjustPrefix();
		}

		count = getDomChildCount(Element, null, "ADAPT_LIST");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "ADAPT_LIST", i);
			internalAdjustPrefix(tmpNode, true);
			new ADAPT_LISTType(tmpNode).adjustPrefix();
		}

		// The DOM name uses a hyphen while the wrapper type uses an underscore, since a hyphen
		// cannot appear in a Java identifier; Inquiry-Response below follows the same rule.
		count = getDomChildCount(Element, null, "ADAPT_LIST-Response");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null,
					"ADAPT_LIST-Response", i);
			internalAdjustPrefix(tmpNode, true);
			new ADAPT_LIST_ResponseType(tmpNode).adjustPrefix();
		}

		count = getDomChildCount(Element, null, "ADAPT_IN");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "ADAPT_IN", i);
			internalAdjustPrefix(tmpNode, true);
			new ADAPT_INType(tmpNode).adjustPrefix();
		}

		count = getDomChildCount(Element, null, "ADAPT_OUT");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "ADAPT_OUT", i);
			internalAdjustPrefix(tmpNode, true);
			new ADAPT_OUTType(tmpNode).adjustPrefix();
		}

		count = getDomChildCount(Element, null, "Error");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "Error", i);
			internalAdjustPrefix(tmpNode, true);
			new ErrorType(tmpNode).adjustPrefix();
		}

		count = getDomChildCount(Element, null, "Inquiry");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "Inquiry", i);
			internalAdjustPrefix(tmpNode, true);
			new InquiryType(tmpNode).adjustPrefix();
		}

		count = getDomChildCount(Element, null, "Inquiry-Response");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null,
					"Inquiry-Response", i);
			internalAdjustPrefix(tmpNode, true);
			new Inquiry_ResponseType(tmpNode).adjustPrefix();
		}

		// Input and Output are the last two names in the walk.
		count = getDomChildCount(Element, null, "Input");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "Input", i);
			internalAdjustPrefix(tmpNode, true);
			new InputType(tmpNode).adjustPrefix();
		}

		count = getDomChildCount(Element, null, "Output");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "Output", i);
			internalAdjustPrefix(tmpNode, true);
			new OutputType(tmpNode).adjustPrefix();
		}

	}

	/**
	 * Version is optional, with at most one. XML allows only one attribute of a given name per
	 * element, which matches this maximum.
	 */
	public int getVersionMinCount() {
		return 0;
	}

	public int getVersionMaxCount() {
		return 1;
	}

	/**
	 * Counts Version through the shared lookup with the Attribute kind and no namespace, the same
	 * key every other Version method passes.
	 */
	public int getVersionCount() {
		return getDomChildCount(Attribute, null, "Version");
	}

	public boolean hasVersion() {
		return hasDomChild(Attribute, null, "Version");
	}

	/**
	 * Reads the text of the indexed Version attribute and parses it into a SchemaFloat. Any
	 * exception from the lookup or from the parse passes straight to the caller, as the throws
	 * clause allows.
	 */
	public SchemaFloat getVersionAt(int index) throws Exception {
		return new SchemaFloat(
				getDomNodeValue(getDomChildAt(Attribute, null, "Version", index)));
	}

	/**
	 * Shortcut for index 0, the only position the maximum of one permits.
	 */
	public SchemaFloat getVersion() throws Exception {
		return getVersionAt(0);
	}

	public void removeVersionAt(int index) {
		removeDomChildAt(Attribute, null, "Version", index);
	}

	/**
	 * Loops on hasVersion and always removes index 0, so it stops only once no Version attribute
	 * is left.
	 */
	public void removeVersion() {
		while (hasVersion())
			removeVersionAt(0);
	}

	/**
	 * The stored text is the string SchemaFloat produces, not necessarily the exact text a caller
	 * first passed to the String overload.
	 */
	public void addVersion(SchemaFloat value) {
		appendDomChild(Attribute, null, "Version", value.toString());
	}

	/**
	 * Parses before touching the DOM, so text that SchemaFloat rejects throws and nothing is
	 * added.
	 */
	public void addVersion(String value) throws Exception {
		addVersion(new SchemaFloat(value));
	}

	/**
	 * The index goes to the base insert helper as given; no range check is done in this method.
	 */
	public void insertVersionAt(SchemaFloat value, int index) {
		insertDomChildAt(Attribute, null, "Version", index, value.toString());
	}

	public void insertVersionAt(String value, int index) throws Exception {
		insertVersionAt(new SchemaFloat(value), index);
	}

	/**
	 * Overwrites the indexed Version with the new value's text. The String overload below parses
	 * first, so rejected text leaves the current attribute in place.
	 */
	public void replaceVersionAt(SchemaFloat value, int index) {
		replaceDomChildAt(Attribute, null, "Version", index, value.toString());
	}

	public void replaceVersionAt(String value, int index) throws Exception {
		replaceVersionAt(new SchemaFloat(value), index);
	}

	/**
	 * UtteranceID reports exactly one, unlike the optional Version.
	 */
	public int getUtteranceIDMinCount() {
		return 1;
	}

	public int getUtteranceIDMaxCount() {
		return 1;
	}

	public int getUtteranceIDCount() {
		return getDomChildCount(Attribute, null, "UtteranceID");
	}

	public boolean hasUtteranceID() {
		return hasDomChild(Attribute, null, "UtteranceID");
	}

	/**
	 * Same lookup as getVersionAt, but the text is parsed with SchemaInt, so whether a value such
	 * as 1.5 is accepted is decided by SchemaInt.
	 */
	public SchemaInt getUtteranceIDAt(int index) throws Exception {
		return new SchemaInt(getDomNodeValue(getDomChildAt(Attribute, null,
				"UtteranceID", index)));
	}

	public SchemaInt getUtteranceID() throws Exception {
		return getUtteranceIDAt(0);
	}

	public void removeUtteranceIDAt(int index) {
		removeDomChildAt(Attribute, null, "UtteranceID", index);
	}

	public void removeUtteranceID() {
		while (hasUtteranceID())
			removeUtteranceIDAt(0);
	}

	/**
	 * Writes SchemaInt's string form as the attribute text.
	 */
	public void addUtteranceID(SchemaInt value) {
		appendDomChild(Attribute, null, "UtteranceID", value.toString());
	}

	/**
	 * The parse runs before the append, so a failed parse adds nothing.
	 */
	public void addUtteranceID(String value) throws Exception {
		addUtteranceID(new SchemaInt(value));
	}

	public void insertUtteranceIDAt(SchemaInt value, int index) {
		insertDomChildAt(Attribute, null, "UtteranceID", index, value.toString());
	}

	public void insertUtteranceIDAt(String value, int index) throws Exception {
		insertUtteranceIDAt(new SchemaInt(value), index);
	}

	/**
	 * Replacement text is the integer's string form; the String overload parses before calling
	 * this.
	 */
	public void replaceUtteranceIDAt(SchemaInt value, int index) {
		replaceDomChildAt(Attribute, null, "UtteranceID", index, value.toString());
	}

	public void replaceUtteranceIDAt(String value, int index) throws Exception {
		replaceUtteranceIDAt(new SchemaInt(value), index);
	}

	/**
	 * User is the first element family: it reports exactly one and is read and written as
	 * UserInformationType.
	 */
	public int getUserMinCount() {
		return 1;
	}

	public int getUserMaxCount() {
		return 1;
	}

	public int getUserCount() {
		return getDomChildCount(Element, null, "User");
	}

	public boolean hasUser() {
		return hasDomChild(Element, null, "User");
	}

	/**
	 * Each call builds a new UserInformationType from the node returned for that index, so two
	 * calls with the same index give two distinct wrapper objects.
	 */
	public UserInformationType getUserAt(int index) throws Exception {
		return new UserInformationType(
				getDomChildAt(Element, null, "User", index));
	}

	public UserInformationType getUser() throws Exception {
		return getUserAt(0);
	}

	public void removeUserAt(int index) {
		removeDomChildAt(Element, null, "User", index);
	}

	/**
	 * Index 0 is removed until hasUser reports none, which clears every User child and not just
	 * the first.
	 */
	public void removeUser() {
		while (hasUser())
			removeUserAt(0);
	}

	/**
	 * Element families pass a wrapper value to appendDomElement with the element name and no
	 * namespace, whereas attribute families pass text.
	 */
	public void addUser(UserInformationType value) {
		appendDomElement(null, "User", value);
	}

	/**
	 * Inserts the given element at a position among the existing User children; every element
	 * family below uses this same call with its own name.
	 */
	public void insertUserAt(UserInformationType value, int index) {
		insertDomElementAt(null, "User", index, value);
	}

	public void replaceUserAt(UserInformationType value, int index) {
		replaceDomElementAt(null, "User", index, value);
	}

	/**
	 * SR_IN is optional, and a maximum of Integer.MAX_VALUE leaves its count effectively
	 * unbounded.
	 */
	public int getSR_INMinCount() {
		return 0;
	}

	public int getSR_INMaxCount() {
		return Integer.MAX_VALUE;
	}

	public int getSR_INCount() {
		return getDomChildCount(Element, null, "SR_IN");
	}

	public boolean hasSR_IN() {
		return hasDomChild(Element, null, "SR_IN");
	}

	/**
	 * Builds an SR_INType from the SR_IN child at the given index; getSR_IN below is the index 0
	 * case.
	 */
	public SR_INType getSR_INAt(int index) throws Exception {
		return new SR_INType(
				getDomChildAt(Element, null, "SR_IN", index));
	}

	public SR_INType getSR_IN() throws Exception {
		return getSR_INAt(0);
	}

	public void removeSR_INAt(int index) {
		removeDomChildAt(Element, null, "SR_IN", index);
	}

	/**
	 * With three SR_IN children, the loop removes index 0 three times as the count goes 3, 2, 1,
	 * 0, and it exits once hasSR_IN is false.
	 */
	public void removeSR_IN() {
		while (hasSR_IN())
			removeSR_INAt(0);
	}

	/**
	 * Each call is a further append, and with no upper bound the number of SR_IN children can keep
	 * growing.
	 */
	public void addSR_IN(SR_INType value) {
		appendDomElement(null, "SR_IN", value);
	}

	public void insertSR_INAt(SR_INType value, int index) {
		insertDomElementAt(null, "SR_IN", index, value);
	}

	public void replaceSR_INAt(SR_INType value, int index) {
		replaceDomElementAt(null, "SR_IN", index, value);
	}

	/**
	 * MT_IN repeats the SR_IN pattern: zero or more children, each returned as an MT_INType.
	 */
	public int getMT_INMinCount() {
		return 0;
	}

	public int getMT_INMaxCount() {
		return Integer.MAX_VALUE;
	}

	public int getMT_INCount() {
		return getDomChildCount(Element, null, "MT_IN");
	}

	public boolean hasMT_IN() {
		return hasDomChild(Element, null, "MT_IN");
	}

	public MT_INType getMT_INAt(int index) throws Exception {
		return new MT_INType(
				getDomChildAt(Element, null, "MT_IN", index));
	}

	public MT_INType getMT_IN() throws Exception {
		return getMT_INAt(0);
	}

	public void removeMT_INAt(int index) {
		removeDomChildAt(Element, null, "MT_IN", index);
	}

	/**
	 * Clears every MT_IN child by removing index 0 until none remain.
	 */
	public void removeMT_IN() {
		while (hasMT_IN())
			removeMT_INAt(0);
	}

	public void addMT_IN(MT_INType value) {
		appendDomElement(null, "MT_IN", value);
	}

	public void insertMT_INAt(MT_INType value, int index) {
		insertDomElementAt(null, "MT_IN", index, value);
	}

	public void replaceMT_INAt(MT_INType value, int index) {
		replaceDomElementAt(null, "MT_IN", index, value);
	}

	/**
	 * SS_IN also allows zero or more; its accessors differ from MT_IN's only in the name and the
	 * wrapper type.
	 */
	public int getSS_INMinCount() {
		return 0;
	}

	public int getSS_INMaxCount() {
		return Integer.MAX_VALUE;
	}

	public int getSS_INCount() {
		return getDomChildCount(Element, null, "SS_IN");
	}

	public boolean hasSS_IN() {
		return hasDomChild(Element, null, "SS_IN");
	}

	public SS_INType getSS_INAt(int index) throws Exception {
		return new SS_INType(
				getDomChildAt(Element, null, "SS_IN", index));
	}

	public SS_INType getSS_IN() throws Exception {
		return getSS_INAt(0);
	}

	public void removeSS_INAt(int index) {
		removeDomChildAt(Element, null, "SS_IN", index);
	}

	public void removeSS_IN() {
		while (hasSS_IN())
			removeSS_INAt(0);
	}

	public void addSS_IN(SS_INType value) {
		appendDomElement(null, "SS_IN", value);
	}

	public void insertSS_INAt(SS_INType value, int index) {
		insertDomElementAt(null, "SS_IN", index, value);
	}

	public void replaceSS_INAt(SS_INType value, int index) {
		replaceDomElementAt(null, "SS_IN", index, value);
	}

	/**
	 * The three OUT families mirror the IN ones: SR_OUT, MT_OUT and SS_OUT each allow zero or more
	 * children.
	 */
	public int getSR_OUTMinCount() {
		return 0;
	}

	public int getSR_OUTMaxCount() {
		return Integer.MAX_VALUE;
	}

	public int getSR_OUTCount() {
		return getDomChildCount(Element, null, "SR_OUT");
	}

	public boolean hasSR_OUT() {
		return hasDomChild(Element, null, "SR_OUT");
	}

	public SR_OUTType getSR_OUTAt(int index) throws Exception {
		return new SR_OUTType(
				getDomChildAt(Element, null, "SR_OUT", index));
	}

	public SR_OUTType getSR_OUT() throws Exception {
		return getSR_OUTAt(0);
	}

	public void removeSR_OUTAt(int index) {
		removeDomChildAt(Element, null, "SR_OUT", index);
	}

	/**
	 * Removes at index 0 on each pass, since the remaining SR_OUT nodes move down after every
	 * removal.
	 */
	public void removeSR_OUT() {
		while (hasSR_OUT())
			removeSR_OUTAt(0);
	}

	public void addSR_OUT(SR_OUTType value) {
		appendDomElement(null, "SR_OUT", value);
	}

	public void insertSR_OUTAt(SR_OUTType value, int index) {
		insertDomElementAt(null, "SR_OUT", index, value);
	}

	public void replaceSR_OUTAt(SR_OUTType value, int index) {
		replaceDomElementAt(null, "SR_OUT", index, value);
	}

	/**
	 * MT_OUT is zero or more, each returned as an MT_OUTType.
	 */
	public int getMT_OUTMinCount() {
		return 0;
	}

	public int getMT_OUTMaxCount() {
		return Integer.MAX_VALUE;
	}

	public int getMT_OUTCount() {
		return getDomChildCount(Element, null, "MT_OUT");
	}

	public boolean hasMT_OUT() {
		return hasDomChild(Element, null, "MT_OUT");
	}

	public MT_OUTType getMT_OUTAt(int index) throws Exception {
		return new MT_OUTType(
				getDomChildAt(Element, null, "MT_OUT", index));
	}

	public MT_OUTType getMT_OUT() throws Exception {
		return getMT_OUTAt(0);
	}

	public void removeMT_OUTAt(int index) {
		removeDomChildAt(Element, null, "MT_OUT", index);
	}

	public void removeMT_OUT() {
		while (hasMT_OUT())
			removeMT_OUTAt(0);
	}

	public void addMT_OUT(MT_OUTType value) {
		appendDomElement(null, "MT_OUT", value);
	}

	public void insertMT_OUTAt(MT_OUTType value, int index) {
		insertDomElementAt(null, "MT_OUT", index, value);
	}

	public void replaceMT_OUTAt(MT_OUTType value, int index) {
		replaceDomElementAt(null, "MT_OUT", index, value);
	}

	/**
	 * SS_OUT is zero or more, each returned as an SS_OUTType.
	 */
	public int getSS_OUTMinCount() {
		return 0;
	}

	public int getSS_OUTMaxCount() {
		return Integer.MAX_VALUE;
	}

	public int getSS_OUTCount() {
		return getDomChildCount(Element, null, "SS_OUT");
	}

	public boolean hasSS_OUT() {
		return hasDomChild(Element, null, "SS_OUT");
	}

	public SS_OUTType getSS_OUTAt(int index) throws Exception {
		return new SS_OUTType(
				getDomChildAt(Element, null, "SS_OUT", index));
	}

	public SS_OUTType getSS_OUT() throws Exception {
		return getSS_OUTAt(0);
	}

	public void removeSS_OUTAt(int index) {
		removeDomChildAt(Element, null, "SS_OUT", index);
	}

	public void removeSS_OUT() {
		while (hasSS_OUT())
			removeSS_OUTAt(0);
	}

	public void addSS_OUT(SS_OUTType value) {
		appendDomElement(null, "SS_OUT", value);
	}

	public void insertSS_OUTAt(SS_OUTType value, int index) {
		insertDomElementAt(null, "SS_OUT", index, value);
	}

	public void replaceSS_OUTAt(SS_OUTType value, int index) {
		replaceDomElementAt(null, "SS_OUT", index, value);
	}

	/**
	 * ADAPT_LIST reports one as both its minimum and its maximum, unlike the unbounded families
	 * above; addADAPT_LIST still appends without checking these numbers.
	 */
	public int getADAPT_LISTMinCount() {
		return 1;
	}

	public int getADAPT_LISTMaxCount() {
		return 1;
	}

	public int getADAPT_LISTCount() {
		return getDomChildCount(Element, null, "ADAPT_LIST");
	}

	public boolean hasADAPT_LIST() {
		return hasDomChild(Element, null, "ADAPT_LIST");
	}

	/**
	 * Wraps the indexed ADAPT_LIST child; under the reported bounds, index 0 is the only expected
	 * position.
	 */
	public ADAPT_LISTType getADAPT_LISTAt(int index)
			throws Exception {
		return new ADAPT_LISTType(getDomChildAt(Element, null,
				"ADAPT_LIST", index));
	}

	public ADAPT_LISTType getADAPT_LIST() throws Exception {
		return getADAPT_LISTAt(0);
	}

	public void removeADAPT_LISTAt(int index) {
		removeDomChildAt(Element, null, "ADAPT_LIST", index);
	}

	public void removeADAPT_LIST() {
		while (hasADAPT_LIST())
			removeADAPT_LISTAt(0);
	}

	public void addADAPT_LIST(ADAPT_LISTType value) {
		appendDomElement(null, "ADAPT_LIST", value);
	}

	public void insertADAPT_LISTAt(ADAPT_LISTType value,
			int index) {
		insertDomElementAt(null, "ADAPT_LIST", index, value);
	}

	public void replaceADAPT_LISTAt(ADAPT_LISTType value,
			int index) {
		replaceDomElementAt(null, "ADAPT_LIST", index, value);
	}

	/**
	 * The Response variant reports the same bounds of exactly one as ADAPT_LIST.
	 */
	public int getADAPT_LIST_ResponseMinCount() {
		return 1;
	}

	public int getADAPT_LIST_ResponseMaxCount() {
		return 1;
	}

	public int getADAPT_LIST_ResponseCount() {
		return getDomChildCount(Element, null, "ADAPT_LIST-Response");
	}

	public boolean hasADAPT_LIST_Response() {
		return hasDomChild(Element, null, "ADAPT_LIST-Response");
	}

	/**
	 * The lookup uses the hyphenated DOM name, so the underscore appears only in Java identifiers.
	 */
	public ADAPT_LIST_ResponseType getADAPT_LIST_ResponseAt(
			int index) throws Exception {
		return new ADAPT_LIST_ResponseType(getDomChildAt(Element, null,
				"ADAPT_LIST-Response", index));
	}

	public ADAPT_LIST_ResponseType getADAPT_LIST_Response()
			throws Exception {
		return getADAPT_LIST_ResponseAt(0);
	}

	public void removeADAPT_LIST_ResponseAt(int index) {
		removeDomChildAt(Element, null, "ADAPT_LIST-Response", index);
	}

	public void removeADAPT_LIST_Response() {
		while (hasADAPT_LIST_Response())
			removeADAPT_LIST_ResponseAt(0);
	}

	public void addADAPT_LIST_Response(
			ADAPT_LIST_ResponseType value) {
		appendDomElement(null, "ADAPT_LIST-Response", value);
	}

	public void insertADAPT_LIST_ResponseAt(
			ADAPT_LIST_ResponseType value, int index) {
		insertDomElementAt(null, "ADAPT_LIST-Response", index, value);
	}

	public void replaceADAPT_LIST_ResponseAt(
			ADAPT_LIST_ResponseType value, int index) {
		replaceDomElementAt(null, "ADAPT_LIST-Response", index, value);
	}

	/**
	 * ADAPT_IN reports exactly one.
	 */
	public int getADAPT_INMinCount() {
		return 1;
	}

	public int getADAPT_INMaxCount() {
		return 1;
	}

	public int getADAPT_INCount() {
		return getDomChildCount(Element, null, "ADAPT_IN");
	}

	public boolean hasADAPT_IN() {
		return hasDomChild(Element, null, "ADAPT_IN");
	}

	public ADAPT_INType getADAPT_INAt(int index)
			throws Exception {
		return new ADAPT_INType(getDomChildAt(Element, null,
				"ADAPT_IN", index));
	}

	public ADAPT_INType getADAPT_IN() throws Exception {
		return getADAPT_INAt(0);
	}

	public void removeADAPT_INAt(int index) {
		removeDomChildAt(Element, null, "ADAPT_IN", index);
	}

	public void removeADAPT_IN() {
		while (hasADAPT_IN())
			removeADAPT_INAt(0);
	}

	public void addADAPT_IN(ADAPT_INType value) {
		appendDomElement(null, "ADAPT_IN", value);
	}

	public void insertADAPT_INAt(ADAPT_INType value,
			int index) {
		insertDomElementAt(null, "ADAPT_IN", index, value);
	}

	public void replaceADAPT_INAt(ADAPT_INType value,
			int index) {
		replaceDomElementAt(null, "ADAPT_IN", index, value);
	}

	/**
	 * ADAPT_OUT reports exactly one.
	 */
	public int getADAPT_OUTMinCount() {
		return 1;
	}

	public int getADAPT_OUTMaxCount() {
		return 1;
	}

	public int getADAPT_OUTCount() {
		return getDomChildCount(Element, null, "ADAPT_OUT");
	}

	public boolean hasADAPT_OUT() {
		return hasDomChild(Element, null, "ADAPT_OUT");
	}

	public ADAPT_OUTType getADAPT_OUTAt(int index)
			throws Exception {
		return new ADAPT_OUTType(getDomChildAt(Element, null,
				"ADAPT_OUT", index));
	}

	public ADAPT_OUTType getADAPT_OUT() throws Exception {
		return getADAPT_OUTAt(0);
	}

	public void removeADAPT_OUTAt(int index) {
		removeDomChildAt(Element, null, "ADAPT_OUT", index);
	}

	public void removeADAPT_OUT() {
		while (hasADAPT_OUT())
			removeADAPT_OUTAt(0);
	}

	public void addADAPT_OUT(ADAPT_OUTType value) {
		appendDomElement(null, "ADAPT_OUT", value);
	}

	public void insertADAPT_OUTAt(ADAPT_OUTType value,
			int index) {
		insertDomElementAt(null, "ADAPT_OUT", index, value);
	}

	public void replaceADAPT_OUTAt(ADAPT_OUTType value,
			int index) {
		replaceDomElementAt(null, "ADAPT_OUT", index, value);
	}

	/**
	 * Error reports exactly one.
	 */
	public int getErrorMinCount() {
		return 1;
	}

	public int getErrorMaxCount() {
		return 1;
	}

	public int getErrorCount() {
		return getDomChildCount(Element, null, "Error");
	}

	public boolean hasError() {
		return hasDomChild(Element, null, "Error");
	}

	/**
	 * Returns the indexed Error child wrapped as an ErrorType; getError asks for index 0.
	 */
	public ErrorType getErrorAt(int index)
			throws Exception {
		return new ErrorType(getDomChildAt(Element, null,
				"Error", index));
	}

	public ErrorType getError() throws Exception {
		return getErrorAt(0);
	}

	public void removeErrorAt(int index) {
		removeDomChildAt(Element, null, "Error", index);
	}

	/**
	 * Removes Error children at index 0 until hasError is false.
	 */
	public void removeError() {
		while (hasError())
			removeErrorAt(0);
	}

	public void addError(ErrorType value) {
		appendDomElement(null, "Error", value);
	}

	public void insertErrorAt(ErrorType value,
			int index) {
		insertDomElementAt(null, "Error", index, value);
	}

	public void replaceErrorAt(ErrorType value,
			int index) {
		replaceDomElementAt(null, "Error", index, value);
	}

	  /**
	   * Inquiry reports exactly one.
	   */
	  public int getInquiryMinCount() {
	    return 1;
	  }

	  public int getInquiryMaxCount() {
	    return 1;
	  }

	  public int getInquiryCount() {
	    return getDomChildCount(Element, null, "Inquiry");
	  }

	  public boolean hasInquiry() {
	    return hasDomChild(Element, null, "Inquiry");
	  }

	  /**
	   * Wraps the indexed Inquiry child in a new InquiryType.
	   */
	  public InquiryType getInquiryAt(int index)
	    throws Exception
	  {
	    return new InquiryType(getDomChildAt(Element, null, "Inquiry", index));  }

	  public InquiryType getInquiry()
	    throws Exception
	  {
	    return getInquiryAt(0);
	  }

	  public void removeInquiryAt(int index) {
	    removeDomChildAt(Element, null, "Inquiry", index);
	  }

	  public void removeInquiry() {
	    while (hasInquiry())
	      removeInquiryAt(0);
	  }

	  public void addInquiry(InquiryType value) {
	    appendDomElement(null, "Inquiry", value);
	  }

	  public void insertInquiryAt(InquiryType value, int index) {
	    insertDomElementAt(null, "Inquiry", index, value);
	  }

	  public void replaceInquiryAt(InquiryType value, int index) {
	    replaceDomElementAt(null, "Inquiry", index, value);
	  }
	
	  /**
	   * Inquiry-Response reports exactly one; it is the only element name besides
	   * ADAPT_LIST-Response that contains a hyphen.
	   */
	  public int getInquiry_ResponseMinCount() {
		    return 1;
		  }

		  public int getInquiry_ResponseMaxCount() {
		    return 1;
		  }

		  public int getInquiry_ResponseCount() {
		    return getDomChildCount(Element, null, "Inquiry-Response");
		  }

		  public boolean hasInquiry_Response() {
		    return hasDomChild(Element, null, "Inquiry-Response");
		  }

		  /**
		   * Looks up by the hyphenated name and wraps the result as an Inquiry_ResponseType.
		   */
		  public Inquiry_ResponseType getInquiry_ResponseAt(int index)
		    throws Exception
		  {
		    return new Inquiry_ResponseType(getDomChildAt(Element, null, "Inquiry-Response", index));  }

		  public Inquiry_ResponseType getInquiry_Response()
		    throws Exception
		  {
		    return getInquiry_ResponseAt(0);
		  }

		  public void removeInquiry_ResponseAt(int index) {
		    removeDomChildAt(Element, null, "Inquiry-Response", index);
		  }

		  public void removeInquiry_Response() {
		    while (hasInquiry_Response())
		      removeInquiry_ResponseAt(0);
		  }

		  public void addInquiry_Response(Inquiry_ResponseType value) {
		    appendDomElement(null, "Inquiry-Response", value);
		  }

		  public void insertInquiry_ResponseAt(Inquiry_ResponseType value, int index) {
		    insertDomElementAt(null, "Inquiry-Response", index, value);
		  }

		  public void replaceInquiry_ResponseAt(Inquiry_ResponseType value, int index) {
		    replaceDomElementAt(null, "Inquiry-Response", index, value);
		  }

	  /**
	   * Input and Output are the only families with a minimum of one and no upper bound.
	   */
	  public int getInputMinCount() {
	    return 1;
	  }

	  public int getInputMaxCount() {
	    return Integer.MAX_VALUE;
	  }

	  public int getInputCount() {
	    return getDomChildCount(Element, null, "Input");
	  }

	  public boolean hasInput() {
	    return hasDomChild(Element, null, "Input");
	  }

	  /**
	   * Builds an InputType from the Input child at the given index.
	   */
	  public InputType getInputAt(int index)
	    throws Exception
	  {
	    return new InputType(getDomChildAt(Element, null, "Input", index));
	  }

	  public InputType getInput()
	    throws Exception
	  {
	    return getInputAt(0);
	  }

	  public void removeInputAt(int index) {
	    removeDomChildAt(Element, null, "Input", index);
	  }

	  /**
	   * Clears all Input children, which leaves a count of zero even though getInputMinCount
	   * reports 1.
	   */
	  public void removeInput() {
	    while (hasInput())
	      removeInputAt(0);
	  }

	  public void addInput(InputType value) {
	    appendDomElement(null, "Input", value);
	  }

	  public void insertInputAt(InputType value, int index) {
	    insertDomElementAt(null, "Input", index, value);
	  }

	  public void replaceInputAt(InputType value, int index) {
	    replaceDomElementAt(null, "Input", index, value);
	  }

	  /**
	   * Output, like Input, needs at least one and has no upper bound.
	   */
	  public int getOutputMinCount() {
	    return 1;
	  }

	  public int getOutputMaxCount() {
	    return Integer.MAX_VALUE;
	  }

	  public int getOutputCount() {
	    return getDomChildCount(Element, null, "Output");
	  }

	  public boolean hasOutput() {
	    return hasDomChild(Element, null, "Output");
	  }

	  /**
	   * Builds an OutputType from the Output child at the given index; getOutput below asks for
	   * index 0.
	   */
	  public OutputType getOutputAt(int index)
	    throws Exception
	  {
	    return new OutputType(getDomChildAt(Element, null, "Output", index));
	  }

	  public OutputType getOutput()
	    throws Exception
	  {
	    return getOutputAt(0);
	  }

	  public void removeOutputAt(int index) {
	    removeDomChildAt(Element, null, "Output", index);
	  }

	  /**
	   * Removes at index 0 until hasOutput is false.
	   */
	  public void removeOutput() {
	    while (hasOutput())
	      removeOutputAt(0);
	  }

	  /**
	   * Appends one more Output element after any existing ones.
	   */
	  public void addOutput(OutputType value) {
	    appendDomElement(null, "Output", value);
	  }

	  public void insertOutputAt(OutputType value, int index) {
	    insertDomElementAt(null, "Output", index, value);
	  }

	  /**
	   * Replaces the Output child at the given index with the given element.
	   */
	  public void replaceOutputAt(OutputType value, int index) {
	    replaceDomElementAt(null, "Output", index, value);
	  }

}
