/*
 * Wraps a DOM node carrying a required SourceLanguage and an optional TargetLanguage, both
 * addressed with the Attribute kind through the base Node helpers. Reads turn each node's value
 * into a LanguageSourceTargetType, and writes pass the toString of such a value; the String
 * overloads wrap the text first. adjustPrefix gives every SourceLanguage node and then every
 * TargetLanguage node to internalAdjustPrefix with false, the same flag InputType uses for its
 * attribute nodes.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class LanguageType extends Node
{
	public LanguageType()
	{
		super();
	}

	public LanguageType(LanguageType node)
	{
		super(node);
	}

	public LanguageType(org.w3c.dom.Node node)
	{
		super(node);
	}

	public LanguageType(Document doc)
	{
		super(doc);
	}

	@Override
	public void adjustPrefix()
	{
		int nCount;
		org.w3c.dom.Node tmpNode;

		// Each count is taken just before its loop; with TargetLanguage missing the second count
		// is 0 and only SourceLanguage nodes are visited.
		nCount = getDomChildCount(Attribute, null, "SourceLanguage");
		for (int i = 0; i < nCount; i++)
		{
			tmpNode = getDomChildAt(Attribute, null, "SourceLanguage", i);
			internalAdjustPrefix(tmpNode, false);
		}
		nCount = getDomChildCount(Attribute, null, "TargetLanguage");
		for (int i = 0; i < nCount; i++)
		{
			tmpNode = getDomChildAt(Attribute, null, "TargetLanguage", i);
			internalAdjustPrefix(tmpNode, false);
		}
	}

	/**
	 * SourceLanguage reports exactly one occurrence; TargetLanguage further down reports 0 to 1.
	 * These methods only report the limits, and adding or inserting does not enforce them.
	 */
	public int getSourceLanguageMinCount()
	{
		return 1;
	}

	public int getSourceLanguageMaxCount()
	{
		return 1;
	}

	public int getSourceLanguageCount()
	{
		return getDomChildCount(Attribute, null, "SourceLanguage");
	}

	public boolean hasSourceLanguage()
	{
		return hasDomChild(Attribute, null, "SourceLanguage");
	}

	public LanguageSourceTargetType getSourceLanguageAt(int index) throws Exception
	{
		// Reads the SourceLanguage value at index and wraps it in LanguageSourceTargetType, whose
		// constructor calls its validate; getSourceLanguage uses index 0.
		return new LanguageSourceTargetType(getDomNodeValue(getDomChildAt(Attribute, null, "SourceLanguage", index)));
	}

	public LanguageSourceTargetType getSourceLanguage() throws Exception
	{
		return getSourceLanguageAt(0);
	}

	public void removeSourceLanguageAt(int index)
	{
		removeDomChildAt(Attribute, null, "SourceLanguage", index);
	}

	public void removeSourceLanguage()
	{
		// Deletes index 0 until hasSourceLanguage is false, which clears the value even though the
		// bounds mark it as required.
		while (hasSourceLanguage())
		{
			removeSourceLanguageAt(0);
		}
	}

	public void addSourceLanguage(LanguageSourceTargetType value)
	{
		appendDomChild(Attribute, null, "SourceLanguage", value.toString());
	}

	public void addSourceLanguage(String value) throws Exception
	{
		// Converts the text to LanguageSourceTargetType before appending, so both overloads write
		// value.toString through appendDomChild.
		addSourceLanguage(new LanguageSourceTargetType(value));
	}

	public void insertSourceLanguageAt(LanguageSourceTargetType value, int index)
	{
		insertDomChildAt(Attribute, null, "SourceLanguage", index, value.toString());
	}

	public void insertSourceLanguageAt(String value, int index) throws Exception
	{
		insertSourceLanguageAt(new LanguageSourceTargetType(value), index);
	}

	public void replaceSourceLanguageAt(LanguageSourceTargetType value, int index)
	{
		replaceDomChildAt(Attribute, null, "SourceLanguage", index, value.toString());
	}

	public void replaceSourceLanguageAt(String value, int index) throws Exception
	{
		replaceSourceLanguageAt(new LanguageSourceTargetType(value), index);
	}

	public int getTargetLanguageMinCount()
	{
		// Minimum 0: TargetLanguage may be absent, so check hasTargetLanguage before calling
		// getTargetLanguage.
		return 0;
	}

	public int getTargetLanguageMaxCount()
	{
		return 1;
	}

	public int getTargetLanguageCount()
	{
		return getDomChildCount(Attribute, null, "TargetLanguage");
	}

	public boolean hasTargetLanguage()
	{
		return hasDomChild(Attribute, null, "TargetLanguage");
	}

	public LanguageSourceTargetType getTargetLanguageAt(int index) throws Exception
	{
		return new LanguageSourceTargetType(getDomNodeValue(getDomChildAt(Attribute, null, "TargetLanguage", index)));
	}

	public LanguageSourceTargetType getTargetLanguage() throws Exception
	{
		return getTargetLanguageAt(0);
	}

	public void removeTargetLanguageAt(int index)
	{
		removeDomChildAt(Attribute, null, "TargetLanguage", index);
	}

	public void removeTargetLanguage()
	{
		// Same first-index removal loop as removeSourceLanguage, applied to TargetLanguage.
		while (hasTargetLanguage())
		{
			removeTargetLanguageAt(0);
		}
	}

	public void addTargetLanguage(LanguageSourceTargetType value)
	{
		appendDomChild(Attribute, null, "TargetLanguage", value.toString());
	}

	public void addTargetLanguage(String value) throws Exception
	{
		addTargetLanguage(new LanguageSourceTargetType(value));
	}

	public void insertTargetLanguageAt(LanguageSourceTargetType value, int index)
	{
		insertDomChildAt(Attribute, null, "TargetLanguage", index, value.toString());
	}

	public void insertTargetLanguageAt(String value, int index) throws Exception
	{
		insertTargetLanguageAt(new LanguageSourceTargetType(value), index);
	}

	public void replaceTargetLanguageAt(LanguageSourceTargetType value, int index)
	{
		replaceDomChildAt(Attribute, null, "TargetLanguage", index, value.toString());
	}

	public void replaceTargetLanguageAt(String value, int index) throws Exception
	{
		replaceTargetLanguageAt(new LanguageSourceTargetType(value), index);
	}
}
