/*
 * Wraps a DOM node and reads and writes two text children, Code and Explanation, each addressed
 * through the base Node helpers with the Element kind and a null first name argument. Reads wrap
 * the child's DOM node value in a SchemaString, and writes pass the value's toString to the
 * append, insert or replace helper. adjustPrefix passes every Code child and then every
 * Explanation child to internalAdjustPrefix with true.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class ErrorType extends Node
{
	public ErrorType()
	{
		super();
	}

	public ErrorType(ErrorType node)
	{
		super(node);
	}

	public ErrorType(org.w3c.dom.Node node)
	{
		super(node);
	}

	public ErrorType(Document doc)
	{
		super(doc);
	}

	@Override
	public void adjustPrefix()
	{
		int nCount;
		org.w3c.dom.Node tmpNode;

		// The count is read once before the loop, so the loop visits indices 0 to nCount-1; with
		// no Code children nCount is 0 and the loop is skipped.
		nCount = getDomChildCount(Element, null, "Code");
		for (int i = 0; i < nCount; i++)
		{
			tmpNode = getDomChildAt(Element, null, "Code", i);
			internalAdjustPrefix(tmpNode, true);
		}
		nCount = getDomChildCount(Element, null, "Explanation");
		for (int i = 0; i < nCount; i++)
		{
			tmpNode = getDomChildAt(Element, null, "Explanation", i);
			internalAdjustPrefix(tmpNode, true);
		}
	}

	/**
	 * Both Code bounds are fixed at 1, but they are only reported: addCode and insertCodeAt do not
	 * consult them.
	 */
	public int getCodeMinCount()
	{
		return 1;
	}

	public int getCodeMaxCount()
	{
		return 1;
	}

	public int getCodeCount()
	{
		return getDomChildCount(Element, null, "Code");
	}

	public boolean hasCode()
	{
		return hasDomChild(Element, null, "Code");
	}

	public SchemaString getCodeAt(int index) throws Exception
	{
		// Wraps the text of the Code node at index in a new SchemaString; to change the document
		// use replaceCodeAt. getCode is this call with index 0.
		return new SchemaString(getDomNodeValue(getDomChildAt(Element, null, "Code", index)));
	}

	public SchemaString getCode() throws Exception
	{
		return getCodeAt(0);
	}

	public void removeCodeAt(int index)
	{
		removeDomChildAt(Element, null, "Code", index);
	}

	public void removeCode()
	{
		// Always removes index 0 and re-checks hasCode, so every Code child goes whatever their
		// number, and no index skips past children that shift down.
		while (hasCode())
		{
			removeCodeAt(0);
		}
	}

	public void addCode(SchemaString value)
	{
		appendDomChild(Element, null, "Code", value.toString());
	}

	/**
	 * Only wraps the text in a SchemaString and delegates, so both overloads end in the same
	 * appendDomChild call.
	 */
	public void addCode(String value) throws Exception
	{
		addCode(new SchemaString(value));
	}

	public void insertCodeAt(SchemaString value, int index)
	{
		insertDomChildAt(Element, null, "Code", index, value.toString());
	}

	public void insertCodeAt(String value, int index) throws Exception
	{
		insertCodeAt(new SchemaString(value), index);
	}

	public void replaceCodeAt(SchemaString value, int index)
	{
		replaceDomChildAt(Element, null, "Code", index, value.toString());
	}

	public void replaceCodeAt(String value, int index) throws Exception
	{
		replaceCodeAt(new SchemaString(value), index);
	}

	public int getExplanationMinCount()
	{
		return 1;
	}

	public int getExplanationMaxCount()
	{
		return 1;
	}

	public int getExplanationCount()
	{
		return getDomChildCount(Element, null, "Explanation");
	}

	public boolean hasExplanation()
	{
		return hasDomChild(Element, null, "Explanation");
	}

	public SchemaString getExplanationAt(int index) throws Exception
	{
		return new SchemaString(getDomNodeValue(getDomChildAt(Element, null, "Explanation", index)));
	}

	public SchemaString getExplanation() throws Exception
	{
		return getExplanationAt(0);
	}

	public void removeExplanationAt(int index)
	{
		removeDomChildAt(Element, null, "Explanation", index);
	}

	public void removeExplanation()
	{
		// Same index-0 removal loop as removeCode, applied to Explanation children.
		while (hasExplanation())
		{
			removeExplanationAt(0);
		}
	}

	public void addExplanation(SchemaString value)
	{
		appendDomChild(Element, null, "Explanation", value.toString());
	}

	public void addExplanation(String value) throws Exception
	{
		addExplanation(new SchemaString(value));
	}

	public void insertExplanationAt(SchemaString value, int index)
	{
		insertDomChildAt(Element, null, "Explanation", index, value.toString());
	}

	public void insertExplanationAt(String value, int index) throws Exception
	{
		insertExplanationAt(new SchemaString(value), index);
	}

	public void replaceExplanationAt(SchemaString value, int index)
	{
		replaceDomChildAt(Element, null, "Explanation", index, value.toString());
	}

	public void replaceExplanationAt(String value, int index) throws Exception
	{
		replaceExplanationAt(new SchemaString(value), index);
	}
}
