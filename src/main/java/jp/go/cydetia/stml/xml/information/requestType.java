/*
 * Wraps the element that InformationProcessor.generate writes as "request", which holds two text
 * children, "Command" and "param". Each child has the same set of accessors: schema bounds, count
 * and presence checks, reads by index or of the first, removal by index or of all, and add, insert
 * and replace. Each of these comes in a SchemaString form and a String form that converts and
 * delegates. All of them reach the children through the Node base helpers with the element kind
 * and a null namespace.
 */
package jp.go.cydetia.stml.xml.information;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

public class requestType extends Node
{
	public requestType()
	{
	}

	public requestType(requestType node)
	{
		super(node);
	}

	public requestType(org.w3c.dom.Node node)
	{
		super(node);
	}

	public requestType(org.w3c.dom.Document doc)
	{
		super(doc);
	}

	@Override
	public void adjustPrefix()
	{
		int count;

		// Both children are looked up with Element and adjusted with true, matching every accessor
		// below. A change to one call must be made to all.
		count = getDomChildCount(Element, null, "Command");
		for (int i = 0; i < count; ++i)
		{
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null,
					"Command", i);
			internalAdjustPrefix(tmpNode, true);
		}
		count = getDomChildCount(Element, null, "param");
		for (int i = 0; i < count; ++i)
		{
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null,
					"param", i);
			internalAdjustPrefix(tmpNode, true);
		}
	}

	/**
	 * Command is required exactly once. The add and insert methods do not check this, so the
	 * caller must keep one Command before generate saves the document.
	 */
	public int getCommandMinCount()
	{
		return 1;
	}

	public int getCommandMaxCount()
	{
		return 1;
	}

	public int getCommandCount()
	{
		return getDomChildCount(Element, null, "Command");
	}

	public boolean hasCommand()
	{
		return hasDomChild(Element, null, "Command");
	}

	/**
	 * Reads the text of the index-th Command element and wraps it in a SchemaString. getCommand
	 * reads index 0.
	 */
	public SchemaString getCommandAt(int index) throws Exception
	{
		return new SchemaString(getDomNodeValue(getDomChildAt(Element,
				null, "Command", index)));
	}

	public SchemaString getCommand() throws Exception
	{
		return getCommandAt(0);
	}

	public void removeCommandAt(int index)
	{
		removeDomChildAt(Element, null, "Command", index);
	}

	/**
	 * Removes index 0 until hasCommand is false. With two Command elements it runs twice and
	 * leaves none.
	 */
	public void removeCommand()
	{
		while (hasCommand())
			removeCommandAt(0);
	}

	public void addCommand(SchemaString value)
	{
		appendDomChild(Element, null, "Command", value.toString());
	}

	/**
	 * The String overload converts through SchemaString, so the stored text comes from that
	 * object's toString.
	 */
	public void addCommand(java.lang.String value) throws Exception
	{
		addCommand(new SchemaString(value));
	}

	public void insertCommandAt(SchemaString value, int index)
	{
		insertDomChildAt(Element, null, "Command", index, value.toString());
	}

	public void insertCommandAt(java.lang.String value, int index)
			throws Exception
	{
		insertCommandAt(new SchemaString(value), index);
	}

	public void replaceCommandAt(SchemaString value, int index)
	{
		replaceDomChildAt(Element, null, "Command", index, value.toString());
	}

	public void replaceCommandAt(java.lang.String value, int index)
			throws Exception
	{
		replaceCommandAt(new SchemaString(value), index);
	}

	/**
	 * param has the same exactly-once bounds as Command, and add does not check them either.
	 */
	public int getparamMinCount()
	{
		return 1;
	}

	public int getparamMaxCount()
	{
		return 1;
	}

	public int getparamCount()
	{
		return getDomChildCount(Element, null, "param");
	}

	public boolean hasparam()
	{
		return hasDomChild(Element, null, "param");
	}

	public SchemaString getparamAt(int index) throws Exception
	{
		return new SchemaString(getDomNodeValue(getDomChildAt(Element,
				null, "param", index)));
	}

	public SchemaString getparam() throws Exception
	{
		return getparamAt(0);
	}

	public void removeparamAt(int index)
	{
		removeDomChildAt(Element, null, "param", index);
	}

	/**
	 * Clears every param by removing index 0 repeatedly.
	 */
	public void removeparam()
	{
		while (hasparam())
			removeparamAt(0);
	}

	public void addparam(SchemaString value)
	{
		appendDomChild(Element, null, "param", value.toString());
	}

	public void addparam(java.lang.String value) throws Exception
	{
		addparam(new SchemaString(value));
	}

	public void insertparamAt(SchemaString value, int index)
	{
		insertDomChildAt(Element, null, "param", index, value.toString());
	}

	public void insertparamAt(java.lang.String value, int index)
			throws Exception
	{
		insertparamAt(new SchemaString(value), index);
	}

	public void replaceparamAt(SchemaString value, int index)
	{
		replaceDomChildAt(Element, null, "param", index, value.toString());
	}

	public void replaceparamAt(java.lang.String value, int index)
			throws Exception
	{
		replaceparamAt(new SchemaString(value), index);
	}

}
