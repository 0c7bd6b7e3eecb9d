package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

/**
 * Wraps an ADAPT_OUT element. Language and AdaptType are single, required text children. Model and
 * OriginalModel are element children that appear one or more times, and both use ModelType.
 */
public class ADAPT_OUTType extends Node {

	public ADAPT_OUTType() { super(); }
	public ADAPT_OUTType(ADAPT_OUTType node) { super(node); }
	public ADAPT_OUTType(org.w3c.dom.Node node) { super(node); }
	public ADAPT_OUTType(Document doc) { super(doc); }

	/**
	 * Adjusts the prefix of each child, then descends into Model and OriginalModel so their nested
	 * content is adjusted as well.
	 */
	@Override
	public void adjustPrefix() {
		int count;

		// Kind 0 covers the text-valued children, whose accessors read getDomNodeValue. The count
		// is fixed before the loop, which changes no children.
		count = this.getDomChildCount(Attribute, null, "Language");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "Language", i);
			// The false flag goes with text children and the true flag with element children,
			// mirroring the kind used to find them.
			this.internalAdjustPrefix(tmpNode, false);
		}

		count = this.getDomChildCount(Attribute, null, "AdaptType");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "AdaptType", i);
			this.internalAdjustPrefix(tmpNode, false);
		}

		// Model and OriginalModel are kind 1, the kind whose accessors wrap the element node
		// rather than parse text.
		count = this.getDomChildCount(Element, null, "Model");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Element, null, "Model", i);
			this.internalAdjustPrefix(tmpNode, true);
			// The recursive call makes the adjustment reach inside each Model. Dropping it would
			// leave nested content unadjusted.
			new ModelType(tmpNode).adjustPrefix();
		}

		count = this.getDomChildCount(Element, null, "OriginalModel");
		for (int i = 0; i < count; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Element, null, "OriginalModel", i);
			this.internalAdjustPrefix(tmpNode, true);
			// OriginalModel shares ModelType, so it is adjusted by the same rules as Model.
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
		// The text is parsed by the LanguageSourceTargetType constructor, which is declared to
		// throw. The index must be below getLanguageCount().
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
		// The AdaptType constructor runs validate() before the value is returned.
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
		// Wraps the Model node directly, with no text parsing. The index must be below
		// getModelCount().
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

	//////////////////
	// OriginalModel accessor methods
	//////////////////

	/**
	 * Return the minimum occurrence constraint for the OriginalModel child.
	 */
	public int getOriginalModelMinCount() { return 1; }

	/**
	 * Return the maximum occurrence constraint for the OriginalModel child.
	 */
	public int getOriginalModelMaxCount() { return Integer.MAX_VALUE; }

	/**
	 * Return the count of the OriginalModel child.
	 */
	public int getOriginalModelCount() { return this.getDomChildCount(Element, null, "OriginalModel"); }

	/**
	 * Test if the OriginalModel child exists.
	 */
	public boolean hasOriginalModel() { return this.hasDomChild(Element, null, "OriginalModel"); }

	/**
	 * Return the OriginalModel child at the specified index.
	 */
	public ModelType getOriginalModelAt(int index) throws Exception {
		// OriginalModel is wrapped as ModelType, the same as Model. Its maximum count of
		// Integer.MAX_VALUE means unbounded.
		return new ModelType(this.getDomChildAt(Element, null, "OriginalModel", index));
	}

	/**
	 * Return the required OriginalModel child.
	 */
	public ModelType getOriginalModel() throws Exception { return getOriginalModelAt(0); }

	/**
	 * Remove the OriginalModel child at the specified index.
	 */
	public void removeOriginalModelAt(int index) { this.removeDomChildAt(Element, null, "OriginalModel", index); }

	/**
	 * Remove all the OriginalModel children.
	 */
	public void removeOriginalModel() { while (hasOriginalModel()) removeOriginalModelAt(0); }

	/**
	 * Append the specified OriginalModel child.
	 */
	public void addOriginalModel(ModelType value) { this.appendDomElement(null, "OriginalModel", value); }

	/**
	 * Insert the specified OriginalModel child at the specified index.
	 */
	public void insertOriginalModelAt(ModelType value, int index) { this.insertDomElementAt(null, "OriginalModel", index, value); }

	/**
	 * Replace the specified OriginalModel child at the specified index.
	 */
	public void replaceOriginalModelAt(ModelType value, int index) { this.replaceDomElementAt(null, "OriginalModel", index, value); }

}
