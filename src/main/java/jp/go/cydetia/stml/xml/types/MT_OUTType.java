/*
 * Wraps a DOM element in typed accessors for two attributes, SourceLanguage and TargetLanguage,
 * and two child elements, NBest and ConfusionNet. Every accessor delegates to the inherited Node
 * helpers, passing the kind (Attribute or Element), a null namespace and the local name, so the
 * wrapper holds no state of its own beyond its node. Attribute values and ConfusionNet are stored
 * as text converted from LanguageSourceTargetType or SchemaString. NBest children are whole
 * elements wrapped as NBestType. adjustPrefix walks all four names and recurses only into NBest.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class MT_OUTType extends Node
{

public MT_OUTType()
{
}

/**
 * Copy constructor hands the other wrapper straight to Node's constructor, so whether the DOM node
 * is shared or copied is decided there.
 */
public MT_OUTType(MT_OUTType node)
{
	super(node);
}

public MT_OUTType(org.w3c.dom.Node node)
{
	super(node);
}

public MT_OUTType(Document doc)
{
	super(doc);
}

/**
 * Visits every SourceLanguage and TargetLanguage attribute and every NBest and ConfusionNet
 * element, calling internalAdjustPrefix with false for attributes and true for elements. Each
 * count is read once before its loop, and attributes are handled before elements.
 */
public void adjustPrefix()
{
	int count = this.getDomChildCount(Attribute, null, "SourceLanguage");
	for( int i = 0; i < count; i++ )
	{
		org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "SourceLanguage", i);
		this.internalAdjustPrefix(tmpNode, false);
	}
	count = this.getDomChildCount(Attribute, null, "TargetLanguage");
	for( int i = 0; i < count; i++ )
	{
		org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "TargetLanguage", i);
		this.internalAdjustPrefix(tmpNode, false);
	}
	count = this.getDomChildCount(Element, null, "NBest");
	for( int i = 0; i < count; i++ )
	{
		org.w3c.dom.Node tmpNode = this.getDomChildAt(Element, null, "NBest", i);
		this.internalAdjustPrefix(tmpNode, true);
		// NBest children have their own structure, so NBestType.adjustPrefix repeats the process
		// one level down; ConfusionNet holds text only and gets no recursive call.
		new NBestType(tmpNode).adjustPrefix();
	}
	count = this.getDomChildCount(Element, null, "ConfusionNet");
	for( int i = 0; i < count; i++ )
	{
		org.w3c.dom.Node tmpNode = this.getDomChildAt(Element, null, "ConfusionNet", i);
		this.internalAdjustPrefix(tmpNode, true);
	}
}

// SourceLanguage accessor methods
public int getSourceLanguageMinCount()
{
	// SourceLanguage is required exactly once, with min and max both 1; these are fixed numbers,
	// not read from the DOM.
	return 1;
}

public int getSourceLanguageMaxCount()
{
	return 1;
}

public int getSourceLanguageCount()
{
	return this.getDomChildCount(Attribute, null, "SourceLanguage");
}

public boolean hasSourceLanguage()
{
	return this.hasDomChild(Attribute, null, "SourceLanguage");
}

public LanguageSourceTargetType getSourceLanguageAt(int index) throws Exception
{
	// Takes the attribute's text from getDomNodeValue and passes it to the
	// LanguageSourceTargetType constructor, which is where the declared Exception can come from.
	return new LanguageSourceTargetType(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "SourceLanguage", index)));
}

public LanguageSourceTargetType getSourceLanguage() throws Exception
{
	// Shortcut for index 0, the only index the one-occurrence rule allows.
	return getSourceLanguageAt(0);
}

public void removeSourceLanguageAt(int index)
{
	this.removeDomChildAt(Attribute, null, "SourceLanguage", index);
}

public void removeSourceLanguage()
{
	// Removes index 0 repeatedly until hasSourceLanguage reports none, so it clears every
	// occurrence, and the loop body never runs when the attribute is absent.
	while (hasSourceLanguage())
		removeSourceLanguageAt(0);
}

public void addSourceLanguage(LanguageSourceTargetType value)
{
	// Stores value.toString() as the attribute text; getSourceLanguageAt later rebuilds the
	// wrapper from that same text.
	this.appendDomChild(Attribute, null, "SourceLanguage", value.toString());
}

public void addSourceLanguage(String value) throws Exception
{
	// Builds the wrapper first, so if its constructor throws, the DOM is left unchanged.
	addSourceLanguage(new LanguageSourceTargetType(value));
}

public void insertSourceLanguageAt(LanguageSourceTargetType value, int index)
{
	this.insertDomChildAt(Attribute, null, "SourceLanguage", index, value.toString());
}

public void insertSourceLanguageAt(String value, int index) throws Exception
{
	insertSourceLanguageAt(new LanguageSourceTargetType(value), index);
}

public void replaceSourceLanguageAt(LanguageSourceTargetType value, int index)
{
	this.replaceDomChildAt(Attribute, null, "SourceLanguage", index, value.toString());
}

public void replaceSourceLanguageAt(String value, int index) throws Exception
{
	replaceSourceLanguageAt(new LanguageSourceTargetType(value), index);
}

// TargetLanguage accessor methods
public int getTargetLanguageMinCount()
{
	return 1;
}

public int getTargetLanguageMaxCount()
{
	return 1;
}

public int getTargetLanguageCount()
{
	return this.getDomChildCount(Attribute, null, "TargetLanguage");
}

public boolean hasTargetLanguage()
{
	return this.hasDomChild(Attribute, null, "TargetLanguage");
}

public LanguageSourceTargetType getTargetLanguageAt(int index) throws Exception
{
	// Same text-to-wrapper read as getSourceLanguageAt, only for the TargetLanguage attribute.
	return new LanguageSourceTargetType(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "TargetLanguage", index)));
}

public LanguageSourceTargetType getTargetLanguage() throws Exception
{
	return getTargetLanguageAt(0);
}

public void removeTargetLanguageAt(int index)
{
	this.removeDomChildAt(Attribute, null, "TargetLanguage", index);
}

public void removeTargetLanguage()
{
	// Same clear-all loop as removeSourceLanguage.
	while (hasTargetLanguage())
		removeTargetLanguageAt(0);
}

public void addTargetLanguage(LanguageSourceTargetType value)
{
	this.appendDomChild(Attribute, null, "TargetLanguage", value.toString());
}

public void addTargetLanguage(String value) throws Exception
{
	addTargetLanguage(new LanguageSourceTargetType(value));
}

public void insertTargetLanguageAt(LanguageSourceTargetType value, int index)
{
	this.insertDomChildAt(Attribute, null, "TargetLanguage", index, value.toString());
}

public void insertTargetLanguageAt(String value, int index) throws Exception
{
	insertTargetLanguageAt(new LanguageSourceTargetType(value), index);
}

public void replaceTargetLanguageAt(LanguageSourceTargetType value, int index)
{
	this.replaceDomChildAt(Attribute, null, "TargetLanguage", index, value.toString());
}

public void replaceTargetLanguageAt(String value, int index) throws Exception
{
	replaceTargetLanguageAt(new LanguageSourceTargetType(value), index);
}

// NBest accessor methods
public int getNBestMinCount()
{
	// NBest is optional, unlike the two required language attributes.
	return 0;
}

public int getNBestMaxCount()
{
	// NBest has no practical upper bound.
	return Integer.MAX_VALUE;
}

public int getNBestCount()
{
	return this.getDomChildCount(Element, null, "NBest");
}

public boolean hasNBest()
{
	return this.hasDomChild(Element, null, "NBest");
}

public NBestType getNBestAt(int index) throws Exception
{
	// Unlike the attribute getters, this wraps the child element node itself in NBestType rather
	// than copying its text, so NBestType methods work on that element's content.
	return new NBestType(this.getDomChildAt(Element, null, "NBest", index));
}

public NBestType getNBest() throws Exception
{
	return getNBestAt(0);
}

public void removeNBestAt(int index)
{
	this.removeDomChildAt(Element, null, "NBest", index);
}

public void removeNBest()
{
	while (hasNBest())
		removeNBestAt(0);
}

public void addNBest(NBestType value)
{
	// Passes the NBestType object to appendDomElement instead of a string, because the child is a
	// structured element, not a text value.
	this.appendDomElement(null, "NBest", value);
}

public void insertNBestAt(NBestType value, int index)
{
	this.insertDomElementAt(null, "NBest", index, value);
}

public void replaceNBestAt(NBestType value, int index)
{
	this.replaceDomElementAt(null, "NBest", index, value);
}

// ConfusionNet accessor methods
public int getConfusionNetMinCount()
{
	return 0;
}

public int getConfusionNetMaxCount()
{
	// ConfusionNet is optional and occurs at most once.
	return 1;
}

public int getConfusionNetCount()
{
	return this.getDomChildCount(Element, null, "ConfusionNet");
}

public boolean hasConfusionNet()
{
	return this.hasDomChild(Element, null, "ConfusionNet");
}

public SchemaString getConfusionNetAt(int index) throws Exception
{
	// Although ConfusionNet is an element, it is read as plain text through getDomNodeValue and
	// returned as a SchemaString.
	return new SchemaString(this.getDomNodeValue(this.getDomChildAt(Element, null, "ConfusionNet", index)));
}

public SchemaString getConfusionNet() throws Exception
{
	return getConfusionNetAt(0);
}

public void removeConfusionNetAt(int index)
{
	this.removeDomChildAt(Element, null, "ConfusionNet", index);
}

public void removeConfusionNet()
{
	while (hasConfusionNet())
		removeConfusionNetAt(0);
}

public void addConfusionNet(SchemaString value)
{
	// Written as an element whose content is value.toString(), using the same appendDomChild
	// helper as the attributes but with Element as the kind.
	this.appendDomChild(Element, null, "ConfusionNet", value.toString());
}

public void addConfusionNet(String value) throws Exception
{
	// Converts to SchemaString before writing, so a throwing constructor leaves ConfusionNet
	// untouched.
	addConfusionNet(new SchemaString(value));
}

public void insertConfusionNetAt(SchemaString value, int index)
{
	this.insertDomChildAt(Element, null, "ConfusionNet", index, value.toString());
}

public void insertConfusionNetAt(String value, int index) throws Exception
{
	insertConfusionNetAt(new SchemaString(value), index);
}

public void replaceConfusionNetAt(SchemaString value, int index)
{
	this.replaceDomChildAt(Element, null, "ConfusionNet", index, value.toString());
}

public void replaceConfusionNetAt(String value, int index) throws Exception
{
	replaceConfusionNetAt(new SchemaString(value), index);
}


}
