/*
 * Wraps a DOM node holding zero or more Engine child elements, each returned as an EngineType
 * built over the child DOM node. adjustPrefix fixes each Engine child with internalAdjustPrefix
 * and true, then calls that EngineType's own adjustPrefix, so prefix handling descends into each
 * engine's content.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class Inquiry_ResponseType extends Node
{
	public Inquiry_ResponseType()
	{
		super();
	}

	public Inquiry_ResponseType(Inquiry_ResponseType node)
	{
		super(node);
	}

	public Inquiry_ResponseType(org.w3c.dom.Node node)
	{
		super(node);
	}

	public Inquiry_ResponseType(Document doc)
	{
		super(doc);
	}

	@Override
	public void adjustPrefix()
	{
		int nCount;
		org.w3c.dom.Node tmpNode;

		nCount = getDomChildCount(Element, null, "Engine");
		for (int i = 0; i < nCount; i++)
		{
			tmpNode = getDomChildAt(Element, null, "Engine", i);
			internalAdjustPrefix(tmpNode, true);
			// A temporary EngineType over the child is how the walk reaches the child's nested
			// members; the wrapper is dropped afterwards.
			new EngineType(tmpNode).adjustPrefix();
		}
	}

	public int getEngineMinCount()
	{
		return 0;
	}

	public int getEngineMaxCount()
	{
		return Integer.MAX_VALUE;
	}

	public int getEngineCount()
	{
		return getDomChildCount(Element, null, "Engine");
	}

	public boolean hasEngine()
	{
		return hasDomChild(Element, null, "Engine");
	}

	public EngineType getEngineAt(int index) throws Exception
	{
		return new EngineType(getDomChildAt(Element, null, "Engine", index));
	}

	public EngineType getEngine() throws Exception
	{
		return getEngineAt(0);
	}

	public void removeEngineAt(int index)
	{
		removeDomChildAt(Element, null, "Engine", index);
	}

	public void removeEngine()
	{
		// Removes the first Engine child until hasEngine reports none, so all of them go
		// regardless of count.
		while (hasEngine())
		{
			removeEngineAt(0);
		}
	}

	public void addEngine(EngineType value)
	{
		appendDomElement(null, "Engine", value);
	}

	public void insertEngineAt(EngineType value, int index)
	{
		insertDomElementAt(null, "Engine", index, value);
	}

	public void replaceEngineAt(EngineType value, int index)
	{
		replaceDomElementAt(null, "Engine", index, value);
	}
}
