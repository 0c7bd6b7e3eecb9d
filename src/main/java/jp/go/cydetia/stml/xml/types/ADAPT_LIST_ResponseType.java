package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

/**
 * Wraps an ADAPT_LIST response. Language and AdaptType are single, required text children, stored
 * and read as strings. The s and Model children must each appear at least once, have no upper
 * bound, and are handled as element nodes wrapped in SentenceType and ModelType.
 */
public class ADAPT_LIST_ResponseType extends Node {

	public ADAPT_LIST_ResponseType() { super(); }
	public ADAPT_LIST_ResponseType(ADAPT_LIST_ResponseType node) { super(node); }
	public ADAPT_LIST_ResponseType(org.w3c.dom.Node node) { super(node); }
	public ADAPT_LIST_ResponseType(Document doc) { super(doc); }

	/**
	 * Adjusts the prefix of every child this type knows, then descends into the element children
	 * so their own contents are adjusted too.
	 */
	@Override
	public void adjustPrefix() {
		int count;

		// Kind 0 is the kind whose accessors read the child's text through getDomNodeValue. The
		// count is taken once, which is sound because the loop neither adds nor removes children.
		count = this.getDomChildCount(Attribute, null, "Language");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "Language", i);
			// The flag is false for text children and true for element children, matching the kind
			// passed to getDomChildCount.
			this.internalAdjustPrefix(tmpNode, false);
		}

		count = this.getDomChildCount(Attribute, null, "AdaptType");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "AdaptType", i);
			this.internalAdjustPrefix(tmpNode, false);
		}

		// The s and Model children use kind 1, the kind whose accessors wrap the node itself
		// instead of parsing its text.
		count = this.getDomChildCount(Element, null, "s");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Element, null, "s", i);
			this.internalAdjustPrefix(tmpNode, true);
			// Without this recursive call only the s element would be adjusted, and the content
			// inside it would keep its old prefixes.
			new SentenceType(tmpNode).adjustPrefix();
		}

		count = this.getDomChildCount(Element, null, "Model");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Element, null, "Model", i);
			this.internalAdjustPrefix(tmpNode, true);
			// Model children get the same treatment through ModelType.
			new ModelType(tmpNode).adjustPrefix();
		}
	}

	//////////////////
	// Language accessor methods
	//////////////////

	/**
	 * Return the minimum occurrence constraint for the Language child.
	 */
	public int getLanguageMinCount() { return 1; }

	/**
	 * Return the maximum occurrence constraint for the Language child.
	 */
	public int getLanguageMaxCount() { return 1; }

	/**
	 * Return the count of the Language child.
	 */
	public int getLanguageCount() { return this.getDomChildCount(Attribute, null, "Language"); }

	/**
	 * Test if the Language child exists.
	 */
	public boolean hasLanguage() { return this.hasDomChild(Attribute, null, "Language"); }

	/**
	 * Return the Language child at the specified index.
	 */
	public LanguageSourceTargetType getLanguageAt(int index) throws Exception {
		// The child's text is parsed by the LanguageSourceTargetType constructor, which is
		// declared to throw. The index must be below getLanguageCount().
		return new LanguageSourceTargetType(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "Language", index)));
	}

	/**
	 * Return the required Language child.
	 */
	public LanguageSourceTargetType getLanguage() throws Exception { return getLanguageAt(0); }

	/**
	 * Remove the Language child at the specified index.
	 */
	public void removeLanguageAt(int index) { this.removeDomChildAt(Attribute, null, "Language", index); }

	/**
	 * Remove all the Language children.
	 */
	public void removeLanguage() { while (hasLanguage()) removeLanguageAt(0); }

	/**
	 * Append the specified Language child.
	 */
	public void addLanguage(LanguageSourceTargetType value) { this.appendDomChild(Attribute, null, "Language", value.toString()); }

	/**
	 * Append the specified Language child.
	 */
	public void addLanguage(String value) throws Exception { addLanguage(new LanguageSourceTargetType(value)); }

	/**
	 * Insert the specified Language child at the specified index.
	 */
	public void insertLanguageAt(LanguageSourceTargetType value, int index) { this.insertDomChildAt(Attribute, null, "Language", index, value.toString()); }

	/**
	 * Insert the specified Language child at the specified index.
	 */
	public void insertLanguageAt(String value, int index) throws Exception { insertLanguageAt(new LanguageSourceTargetType(value), index); }

	/**
	 * Replace the specified Language child at the specified index.
	 */
	public void replaceLanguageAt(LanguageSourceTargetType value, int index) { this.replaceDomChildAt(Attribute, null, "Language", index, value.toString()); }

	/**
	 * Replace the specified Language child at the specified index.
	 */
	public void replaceLanguageAt(String value, int index) throws Exception { replaceLanguageAt(new LanguageSourceTargetType(value), index); }

	//////////////////
	// AdaptType accessor methods
	//////////////////

	/**
	 * Return the minimum occurrence constraint for the AdaptType child.
	 */
	public int getAdaptTypeMinCount() { return 1; }

	/**
	 * Return the maximum occurrence constraint for the AdaptType child.
	 */
	public int getAdaptTypeMaxCount() { return 1; }

	/**
	 * Return the count of the AdaptType child.
	 */
	public int getAdaptTypeCount() { return this.getDomChildCount(Attribute, null, "AdaptType"); }

	/**
	 * Test if the AdaptType child exists.
	 */
	public boolean hasAdaptType() { return this.hasDomChild(Attribute, null, "AdaptType"); }

	/**
	 * Return the AdaptType child at the specified index.
	 */
	public AdaptType getAdaptTypeAt(int index) throws Exception {
		// The AdaptType constructor runs validate() on the text before the value is returned.
		return new AdaptType(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "AdaptType", index)));
	}

	/**
	 * Return the required AdaptType child.
	 */
	public AdaptType getAdaptType() throws Exception { return getAdaptTypeAt(0); }

	/**
	 * Remove the AdaptType child at the specified index.
	 */
	public void removeAdaptTypeAt(int index) { this.removeDomChildAt(Attribute, null, "AdaptType", index); }

	/**
	 * Remove all the AdaptType children.
	 */
	public void removeAdaptType() { while (hasAdaptType()) removeAdaptTypeAt(0); }

	/**
	 * Append the specified AdaptType child.
	 */
	public void addAdaptType(AdaptType value) { this.appendDomChild(Attribute, null, "AdaptType", value.toString()); }

	/**
	 * Append the specified AdaptType child.
	 */
	public void addAdaptType(String value) throws Exception { addAdaptType(new AdaptType(value)); }

	/**
	 * Insert the specified AdaptType child at the specified index.
	 */
	public void insertAdaptTypeAt(AdaptType value, int index) { this.insertDomChildAt(Attribute, null, "AdaptType", index, value.toString()); }

	/**
	 * Insert the specified AdaptType child at the specified index.
	 */
	public void insertAdaptTypeAt(String value, int index) throws Exception { insertAdaptTypeAt(new AdaptType(value), index); }

	/**
	 * Replace the specified AdaptType child at the specified index.
	 */
	public void replaceAdaptTypeAt(AdaptType value, int index) { this.replaceDomChildAt(Attribute, null, "AdaptType", index, value.toString()); }

	/**
	 * Replace the specified AdaptType child at the specified index.
	 */
	public void replaceAdaptTypeAt(String value, int index) throws Exception { replaceAdaptTypeAt(new AdaptType(value), index); }

	//////////////////
	// s accessor methods
	//////////////////

	/**
	 * Return the minimum occurrence constraint for the s child.
	 */
	public int getsMinCount() { return 1; }

	/**
	 * Return the maximum occurrence constraint for the s child.
	 */
	public int getsMaxCount() { return Integer.MAX_VALUE; }

	/**
	 * Return the count of the s child.
	 */
	public int getsCount() { return this.getDomChildCount(Element, null, "s"); }

	/**
	 * Test if the s child exists.
	 */
	public boolean hass() { return this.hasDomChild(Element, null, "s"); }

	/**
	 * Return the s child at the specified index.
	 */
	public SentenceType getsAt(int index) throws Exception {
		// The node itself is wrapped, not its text, so no parsing happens here, unlike Language
		// and AdaptType.
		return new SentenceType(this.getDomChildAt(Element, null, "s", index));
	}

	/**
	 * Return the required s child.
	 */
	public SentenceType gets() throws Exception { return getsAt(0); }

	/**
	 * Remove the s child at the specified index.
	 */
	public void removesAt(int index) { this.removeDomChildAt(Element, null, "s", index); }

	/**
	 * Remove all the s children.
	 */
	public void removes() { while (hass()) removesAt(0); }

	/**
	 * Append the specified s child.
	 */
	public void adds(SentenceType value) { this.appendDomElement(null, "s", value); }

	/**
	 * Insert the specified s child at the specified index.
	 */
	public void insertsAt(SentenceType value, int index) { this.insertDomElementAt(null, "s", index, value); }

	/**
	 * Replace the specified s child at the specified index.
	 */
	public void replacesAt(SentenceType value, int index) { this.replaceDomElementAt(null, "s", index, value); }

	//////////////////
	// Model accessor methods
	//////////////////

	/**
	 * Return the minimum occurrence constraint for the Model child.
	 */
	public int getModelMinCount() { return 1; }

	/**
	 * Return the maximum occurrence constraint for the Model child.
	 */
	public int getModelMaxCount() { return Integer.MAX_VALUE; }

	/**
	 * Return the count of the Model child.
	 */
	public int getModelCount() { return this.getDomChildCount(Element, null, "Model"); }

	/**
	 * Test if the Model child exists.
	 */
	public boolean hasModel() { return this.hasDomChild(Element, null, "Model"); }

	/**
	 * Return the Model child at the specified index.
	 */
	public ModelType getModelAt(int index) throws Exception {
		// Model is wrapped the same way as s. Integer.MAX_VALUE in getModelMaxCount marks the
		// count as unbounded.
		return new ModelType(this.getDomChildAt(Element, null, "Model", index));
	}

	/**
	 * Return the required Model child.
	 */
	public ModelType getModel() throws Exception { return getModelAt(0); }

	/**
	 * Remove the Model child at the specified index.
	 */
	public void removeModelAt(int index) { this.removeDomChildAt(Element, null, "Model", index); }

	/**
	 * Remove all the Model children.
	 */
	public void removeModel() { while (hasModel()) removeModelAt(0); }

	/**
	 * Append the specified Model child.
	 */
	public void addModel(ModelType value) { this.appendDomElement(null, "Model", value); }

	/**
	 * Insert the specified Model child at the specified index.
	 */
	public void insertModelAt(ModelType value, int index) { this.insertDomElementAt(null, "Model", index, value); }

	/**
	 * Replace the specified Model child at the specified index.
	 */
	public void replaceModelAt(ModelType value, int index) { this.replaceDomElementAt(null, "Model", index, value); }

}
