/*
 * Wraps a DOM element that may carry one "lang" attribute and gives typed access to it through the
 * Node base helpers, each time with the attribute kind, a null namespace and the name "lang". The
 * String overloads build a SchemaString and then call the SchemaString forms. responseType creates
 * this wrapper for every "error.title" child and calls its adjustPrefix.
 */
package jp.go.cydetia.stml.xml.information;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

public class error_titleType extends Node
{
	public error_titleType()
	{
	}

	public error_titleType(error_titleType node)
	{
		super(node);
	}

	public error_titleType(org.w3c.dom.Node node)
	{
		super(node);
	}

	public error_titleType(org.w3c.dom.Document doc)
	{
		super(doc);
	}

	@Override
	public void adjustPrefix()
	{
		int count;

		// All "lang" accessors here use Attribute and null and pass false to internalAdjustPrefix. Keep
		// the calls in step so they all see the same children.
		count = getDomChildCount(Attribute, null, "lang");
		for (int i = 0; i < count; ++i)
		{
			org.w3c.dom.Node tmpNode = getDomChildAt(Attribute, null,
					"lang", i);
			internalAdjustPrefix(tmpNode, false);
		}
	}

	/**
	 * The schema allows zero or one lang. The add and insert methods never compare against these
	 * values, so keeping the count at most one is the caller's job.
	 */
	public int getlangMinCount()
	{
		return 0;
	}

	public int getlangMaxCount()
	{
		return 1;
	}

	public int getlangCount()
	{
		return getDomChildCount(Attribute, null, "lang");
	}

	public boolean haslang()
	{
		return hasDomChild(Attribute, null, "lang");
	}

	public SchemaString getlangAt(int index) throws Exception
	{
		return new SchemaString(getDomNodeValue(getDomChildAt(Attribute,
				null, "lang", index)));
	}

	public SchemaString getlang() throws Exception
	{
		return getlangAt(0);
	}

	public void removelangAt(int index)
	{
		removeDomChildAt(Attribute, null, "lang", index);
	}

	/**
	 * Repeats removal at index 0 while haslang is true. One present attribute means one pass,
	 * after which haslang is false.
	 */
	public void removelang()
	{
		while (haslang())
			removelangAt(0);
	}

	public void addlang(SchemaString value)
	{
		appendDomChild(Attribute, null, "lang", value.toString());
	}

	public void addlang(java.lang.String value) throws Exception
	{
		addlang(new SchemaString(value));
	}

	public void insertlangAt(SchemaString value, int index)
	{
		insertDomChildAt(Attribute, null, "lang", index, value.toString());
	}

	public void insertlangAt(java.lang.String value, int index)
			throws Exception
	{
		insertlangAt(new SchemaString(value), index);
	}

	public void replacelangAt(SchemaString value, int index)
	{
		replaceDomChildAt(Attribute, null, "lang", index, value.toString());
	}

	public void replacelangAt(java.lang.String value, int index)
			throws Exception
	{
		replacelangAt(new SchemaString(value), index);
	}

}
