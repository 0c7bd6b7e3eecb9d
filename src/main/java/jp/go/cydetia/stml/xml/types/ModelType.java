/*
 * Wraps a DOM element whose data sits entirely in seven attributes: Gender, Child, Adult, Elder,
 * Comment, Age and Native. Each attribute gets the same set of accessors, all delegating to the
 * inherited Node helpers with the Attribute kind, a null namespace and the attribute name, so the
 * wrapper keeps no state besides its node. Values are stored as text and rebuilt on read: Gender
 * through GenderType, Age through SchemaInt and the other five through SchemaString. Only Gender
 * is required; the other six allow zero or one occurrence.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaInt;
import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class ModelType extends Node
{

public ModelType()
{
}

public ModelType(ModelType node)
{
	super(node);
}

public ModelType(org.w3c.dom.Node node)
{
	super(node);
}

public ModelType(Document doc)
{
	super(doc);
}

/**
 * Calls internalAdjustPrefix with false on every occurrence of each of the seven attributes, in
 * the order they are declared below, reading each count once before its loop. There are no child
 * elements here, so nothing is recursed into.
 */
public void adjustPrefix()
{
	int count = this.getDomChildCount(Attribute, null, "Gender");
	for( int i = 0; i < count; i++ )
	{
		org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "Gender", i);
		this.internalAdjustPrefix(tmpNode, false);
	}
	count = this.getDomChildCount(Attribute, null, "Child");
	for( int i = 0; i < count; i++ )
	{
		org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "Child", i);
		this.internalAdjustPrefix(tmpNode, false);
	}
	count = this.getDomChildCount(Attribute, null, "Adult");
	for( int i = 0; i < count; i++ )
	{
		org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "Adult", i);
		this.internalAdjustPrefix(tmpNode, false);
	}
	count = this.getDomChildCount(Attribute, null, "Elder");
	for( int i = 0; i < count; i++ )
	{
		org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "Elder", i);
		this.internalAdjustPrefix(tmpNode, false);
	}
	count = this.getDomChildCount(Attribute, null, "Comment");
	for( int i = 0; i < count; i++ )
	{
		org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "Comment", i);
		this.internalAdjustPrefix(tmpNode, false);
	}
	count = this.getDomChildCount(Attribute, null, "Age");
	for( int i = 0; i < count; i++ )
	{
		org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "Age", i);
		this.internalAdjustPrefix(tmpNode, false);
	}
	count = this.getDomChildCount(Attribute, null, "Native");
	for( int i = 0; i < count; i++ )
	{
		org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "Native", i);
		this.internalAdjustPrefix(tmpNode, false);
	}
}

// Gender accessor methods
public int getGenderMinCount()
{
	// Gender is the only required attribute here, with min and max both 1; the values are fixed,
	// not counted from the DOM.
	return 1;
}

public int getGenderMaxCount()
{
	return 1;
}

public int getGenderCount()
{
	return this.getDomChildCount(Attribute, null, "Gender");
}

public boolean hasGender()
{
	return this.hasDomChild(Attribute, null, "Gender");
}

public GenderType getGenderAt(int index) throws Exception
{
	// Passes the attribute's text from getDomNodeValue to the GenderType constructor, which is
	// where the declared Exception can come from.
	return new GenderType(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "Gender", index)));
}

public GenderType getGender() throws Exception
{
	// Index 0 is the only index the one-occurrence rule allows.
	return getGenderAt(0);
}

public void removeGenderAt(int index)
{
	this.removeDomChildAt(Attribute, null, "Gender", index);
}

public void removeGender()
{
	// Removing index 0 until hasGender is false clears every Gender attribute; on an element
	// without one, the loop body never runs.
	while (hasGender())
		removeGenderAt(0);
}

public void addGender(GenderType value)
{
	// Stores value.toString(), the same text getGenderAt hands back to GenderType when read.
	this.appendDomChild(Attribute, null, "Gender", value.toString());
}

public void addGender(String value) throws Exception
{
	// The GenderType is built before anything is written, so a throwing constructor leaves the
	// element unchanged.
	addGender(new GenderType(value));
}

public void insertGenderAt(GenderType value, int index)
{
	this.insertDomChildAt(Attribute, null, "Gender", index, value.toString());
}

public void insertGenderAt(String value, int index) throws Exception
{
	insertGenderAt(new GenderType(value), index);
}

public void replaceGenderAt(GenderType value, int index)
{
	this.replaceDomChildAt(Attribute, null, "Gender", index, value.toString());
}

public void replaceGenderAt(String value, int index) throws Exception
{
	replaceGenderAt(new GenderType(value), index);
}

// Child accessor methods
public int getChildMinCount()
{
	// Child, like Adult, Elder, Comment, Age and Native below, is optional: min 0, max 1.
	return 0;
}

public int getChildMaxCount()
{
	return 1;
}

public int getChildCount()
{
	return this.getDomChildCount(Attribute, null, "Child");
}

public boolean hasChild()
{
	return this.hasDomChild(Attribute, null, "Child");
}

public SchemaString getChildAt(int index) throws Exception
{
	// Returns the raw attribute text wrapped in SchemaString; no narrower type is applied.
	return new SchemaString(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "Child", index)));
}

public SchemaString getChild() throws Exception
{
	return getChildAt(0);
}

public void removeChildAt(int index)
{
	this.removeDomChildAt(Attribute, null, "Child", index);
}

public void removeChild()
{
	// Same clear-all loop as removeGender; it runs zero times when Child is absent.
	while (hasChild())
		removeChildAt(0);
}

public void addChild(SchemaString value)
{
	this.appendDomChild(Attribute, null, "Child", value.toString());
}

public void addChild(String value) throws Exception
{
	// Wraps the string in SchemaString first; the typed overload then writes its toString() text.
	addChild(new SchemaString(value));
}

public void insertChildAt(SchemaString value, int index)
{
	this.insertDomChildAt(Attribute, null, "Child", index, value.toString());
}

public void insertChildAt(String value, int index) throws Exception
{
	insertChildAt(new SchemaString(value), index);
}

public void replaceChildAt(SchemaString value, int index)
{
	this.replaceDomChildAt(Attribute, null, "Child", index, value.toString());
}

public void replaceChildAt(String value, int index) throws Exception
{
	replaceChildAt(new SchemaString(value), index);
}

// Adult accessor methods
public int getAdultMinCount()
{
	return 0;
}

public int getAdultMaxCount()
{
	return 1;
}

public int getAdultCount()
{
	return this.getDomChildCount(Attribute, null, "Adult");
}

public boolean hasAdult()
{
	return this.hasDomChild(Attribute, null, "Adult");
}

public SchemaString getAdultAt(int index) throws Exception
{
	// Adult follows the Child pattern exactly, changing only the attribute name.
	return new SchemaString(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "Adult", index)));
}

public SchemaString getAdult() throws Exception
{
	return getAdultAt(0);
}

public void removeAdultAt(int index)
{
	this.removeDomChildAt(Attribute, null, "Adult", index);
}

public void removeAdult()
{
	while (hasAdult())
		removeAdultAt(0);
}

public void addAdult(SchemaString value)
{
	this.appendDomChild(Attribute, null, "Adult", value.toString());
}

public void addAdult(String value) throws Exception
{
	addAdult(new SchemaString(value));
}

public void insertAdultAt(SchemaString value, int index)
{
	this.insertDomChildAt(Attribute, null, "Adult", index, value.toString());
}

public void insertAdultAt(String value, int index) throws Exception
{
	insertAdultAt(new SchemaString(value), index);
}

public void replaceAdultAt(SchemaString value, int index)
{
	this.replaceDomChildAt(Attribute, null, "Adult", index, value.toString());
}

public void replaceAdultAt(String value, int index) throws Exception
{
	replaceAdultAt(new SchemaString(value), index);
}

// Elder accessor methods
public int getElderMinCount()
{
	return 0;
}

public int getElderMaxCount()
{
	return 1;
}

public int getElderCount()
{
	return this.getDomChildCount(Attribute, null, "Elder");
}

public boolean hasElder()
{
	return this.hasDomChild(Attribute, null, "Elder");
}

public SchemaString getElderAt(int index) throws Exception
{
	// Same text-to-SchemaString read as Child and Adult.
	return new SchemaString(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "Elder", index)));
}

public SchemaString getElder() throws Exception
{
	return getElderAt(0);
}

public void removeElderAt(int index)
{
	this.removeDomChildAt(Attribute, null, "Elder", index);
}

public void removeElder()
{
	while (hasElder())
		removeElderAt(0);
}

public void addElder(SchemaString value)
{
	this.appendDomChild(Attribute, null, "Elder", value.toString());
}

public void addElder(String value) throws Exception
{
	addElder(new SchemaString(value));
}

public void insertElderAt(SchemaString value, int index)
{
	this.insertDomChildAt(Attribute, null, "Elder", index, value.toString());
}

public void insertElderAt(String value, int index) throws Exception
{
	insertElderAt(new SchemaString(value), index);
}

public void replaceElderAt(SchemaString value, int index)
{
	this.replaceDomChildAt(Attribute, null, "Elder", index, value.toString());
}

public void replaceElderAt(String value, int index) throws Exception
{
	replaceElderAt(new SchemaString(value), index);
}

// Comment accessor methods
public int getCommentMinCount()
{
	return 0;
}

public int getCommentMaxCount()
{
	return 1;
}

public int getCommentCount()
{
	return this.getDomChildCount(Attribute, null, "Comment");
}

public boolean hasComment()
{
	// Comment is an ordinary attribute named Comment, reached through the same helpers as the
	// others.
	return this.hasDomChild(Attribute, null, "Comment");
}

public SchemaString getCommentAt(int index) throws Exception
{
	return new SchemaString(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "Comment", index)));
}

public SchemaString getComment() throws Exception
{
	return getCommentAt(0);
}

public void removeCommentAt(int index)
{
	this.removeDomChildAt(Attribute, null, "Comment", index);
}

public void removeComment()
{
	while (hasComment())
		removeCommentAt(0);
}

public void addComment(SchemaString value)
{
	this.appendDomChild(Attribute, null, "Comment", value.toString());
}

public void addComment(String value) throws Exception
{
	addComment(new SchemaString(value));
}

public void insertCommentAt(SchemaString value, int index)
{
	this.insertDomChildAt(Attribute, null, "Comment", index, value.toString());
}

public void insertCommentAt(String value, int index) throws Exception
{
	insertCommentAt(new SchemaString(value), index);
}

public void replaceCommentAt(SchemaString value, int index)
{
	this.replaceDomChildAt(Attribute, null, "Comment", index, value.toString());
}

public void replaceCommentAt(String value, int index) throws Exception
{
	replaceCommentAt(new SchemaString(value), index);
}

// Age accessor methods
public int getAgeMinCount()
{
	return 0;
}

public int getAgeMaxCount()
{
	return 1;
}

public int getAgeCount()
{
	return this.getDomChildCount(Attribute, null, "Age");
}

public boolean hasAge()
{
	return this.hasDomChild(Attribute, null, "Age");
}

public SchemaInt getAgeAt(int index) throws Exception
{
	// Age is the one numeric attribute: its text goes to the SchemaInt constructor, and the
	// declared Exception covers a throw from that constructor.
	return new SchemaInt(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "Age", index)));
}

public SchemaInt getAge() throws Exception
{
	return getAgeAt(0);
}

public void removeAgeAt(int index)
{
	this.removeDomChildAt(Attribute, null, "Age", index);
}

public void removeAge()
{
	while (hasAge())
		removeAgeAt(0);
}

public void addAge(SchemaInt value)
{
	// Age is written as SchemaInt.toString() and read back through the SchemaInt constructor, so
	// the two must agree on the text form.
	this.appendDomChild(Attribute, null, "Age", value.toString());
}

public void addAge(String value) throws Exception
{
	// Converts the string to SchemaInt before writing, so a throwing conversion leaves Age
	// untouched.
	addAge(new SchemaInt(value));
}

public void insertAgeAt(SchemaInt value, int index)
{
	this.insertDomChildAt(Attribute, null, "Age", index, value.toString());
}

public void insertAgeAt(String value, int index) throws Exception
{
	insertAgeAt(new SchemaInt(value), index);
}

public void replaceAgeAt(SchemaInt value, int index)
{
	this.replaceDomChildAt(Attribute, null, "Age", index, value.toString());
}

public void replaceAgeAt(String value, int index) throws Exception
{
	replaceAgeAt(new SchemaInt(value), index);
}

// Native accessor methods
public int getNativeMinCount()
{
	return 0;
}

public int getNativeMaxCount()
{
	return 1;
}

public int getNativeCount()
{
	return this.getDomChildCount(Attribute, null, "Native");
}

public boolean hasNative()
{
	return this.hasDomChild(Attribute, null, "Native");
}

public SchemaString getNativeAt(int index) throws Exception
{
	// Native is read as plain text in SchemaString, like Child.
	return new SchemaString(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "Native", index)));
}

public SchemaString getNative() throws Exception
{
	return getNativeAt(0);
}

public void removeNativeAt(int index)
{
	this.removeDomChildAt(Attribute, null, "Native", index);
}

public void removeNative()
{
	// Clears every Native attribute the same way the other remove methods do.
	while (hasNative())
		removeNativeAt(0);
}

public void addNative(SchemaString value)
{
	this.appendDomChild(Attribute, null, "Native", value.toString());
}

public void addNative(String value) throws Exception
{
	addNative(new SchemaString(value));
}

public void insertNativeAt(SchemaString value, int index)
{
	this.insertDomChildAt(Attribute, null, "Native", index, value.toString());
}

public void insertNativeAt(String value, int index) throws Exception
{
	insertNativeAt(new SchemaString(value), index);
}

public void replaceNativeAt(SchemaString value, int index)
{
	this.replaceDomChildAt(Attribute, null, "Native", index, value.toString());
}

/**
 * Builds the SchemaString, then delegates, so nothing is replaced if the constructor throws.
 */
public void replaceNativeAt(String value, int index) throws Exception
{
	replaceNativeAt(new SchemaString(value), index);
}


}
