/*
 * Wraps a DOM node holding any number of URL child elements, each returned as a URLType built over
 * the child DOM node rather than as a string value. adjustPrefix visits each URL child, applies
 * internalAdjustPrefix with true, and then runs that child's own URLType.adjustPrefix so its
 * nested content is handled too.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class InquiryType extends Node
{
	public InquiryType()
	{
		super();
	}

	public InquiryType(InquiryType node)
	{
		super(node);
	}

	public InquiryType(org.w3c.dom.Node node)
	{
		super(node);
	}

	public InquiryType(Document doc)
	{
		super(doc);
	}

	@Override
	public void adjustPrefix()
	{
		int nCount;
		org.w3c.dom.Node tmpNode;

		nCount = getDomChildCount(Element, null, "URL");
		for (int i = 0; i < nCount; i++)
		{
			tmpNode = getDomChildAt(Element, null, "URL", i);
			internalAdjustPrefix(tmpNode, true);
			new URLType(tmpNode).adjustPrefix();
		}
	}

	public int getURLMinCount()
	{
		return 0;
	}

	/**
	 * Integer.MAX_VALUE means no upper limit on URL children, and the minimum of 0 allows none.
	 */
	public int getURLMaxCount()
	{
		return Integer.MAX_VALUE;
	}

	public int getURLCount()
	{
		return getDomChildCount(Element, null, "URL");
	}

	public boolean hasURL()
	{
		return hasDomChild(Element, null, "URL");
	}

	public URLType getURLAt(int index) throws Exception
	{
		return new URLType(getDomChildAt(Element, null, "URL", index));
	}

	public URLType getURL() throws Exception
	{
		return getURLAt(0);
	}

	public void removeURLAt(int index)
	{
		removeDomChildAt(Element, null, "URL", index);
	}

	public void removeURL()
	{
		while (hasURL())
		{
			removeURLAt(0);
		}
	}

	public void addURL(URLType value)
	{
		// URL is added as a whole element by appendDomElement with the URLType, not as text from
		// toString.
		appendDomElement(null, "URL", value);
	}

	public void insertURLAt(URLType value, int index)
	{
		insertDomElementAt(null, "URL", index, value);
	}

	public void replaceURLAt(URLType value, int index)
	{
		replaceDomElementAt(null, "URL", index, value);
	}
}
