/*
 * Wraps the element that InformationProcessor.parse returns and gives typed access to its
 * children. These are the text child "url", the numeric child "time" read as SchemaLong, and the
 * complex groups "error.title", "error.body", "update.version", "update.title" and "update.body".
 * The complex groups' accessors take and return wrapper types instead of strings. Every lookup
 * goes through the Node base helpers with the element kind and a null namespace. adjustPrefix
 * walks each child group in turn and hands each complex child to its wrapper's own adjustPrefix.
 */
package jp.go.cydetia.stml.xml.information;

import jp.go.cydetia.stml.xml.altova.types.SchemaLong;
import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

public class responseType extends Node
{
	public responseType()
	{
	}

	public responseType(responseType node)
	{
		super(node);
	}

	public responseType(org.w3c.dom.Node node)
	{
		super(node);
	}

	public responseType(org.w3c.dom.Document doc)
	{
		super(doc);
	}

	@Override
	public void adjustPrefix()
	{
		int count;

		// Each group is counted once, then visited by index from 0 to count minus 1. url and time
		// are plain text children, so only the element itself is adjusted.
		count = getDomChildCount(Element, null, "url");
		for (int i = 0; i < count; ++i)
		{
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "url",
					i);
			internalAdjustPrefix(tmpNode, true);
		}
		count = getDomChildCount(Element, null, "time");
		for (int i = 0; i < count; ++i)
		{
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null, "time",
					i);
			internalAdjustPrefix(tmpNode, true);
		}
		// Complex children are adjusted in two steps: first the element, then its contents through
		// a fresh wrapper. For example, an error.title with a lang attribute has the element
		// adjusted with true and then the attribute adjusted with false by error_titleType.
		count = getDomChildCount(Element, null, "error.title");
		for (int i = 0; i < count; ++i)
		{
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null,
					"error.title", i);
			internalAdjustPrefix(tmpNode, true);
			(new error_titleType(tmpNode)).adjustPrefix();
		}
		count = getDomChildCount(Element, null, "error.body");
		for (int i = 0; i < count; ++i)
		{
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null,
					"error.body", i);
			internalAdjustPrefix(tmpNode, true);
			(new error_bodyType(tmpNode)).adjustPrefix();
		}
		count = getDomChildCount(Element, null, "update.version");
		for (int i = 0; i < count; ++i)
		{
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null,
					"update.version", i);
			internalAdjustPrefix(tmpNode, true);
			(new update_versionType(tmpNode)).adjustPrefix();
		}
		count = getDomChildCount(Element, null, "update.title");
		for (int i = 0; i < count; ++i)
		{
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null,
					"update.title", i);
			internalAdjustPrefix(tmpNode, true);
			(new update_titleType(tmpNode)).adjustPrefix();
		}
		count = getDomChildCount(Element, null, "update.body");
		for (int i = 0; i < count; ++i)
		{
			org.w3c.dom.Node tmpNode = getDomChildAt(Element, null,
					"update.body", i);
			internalAdjustPrefix(tmpNode, true);
			(new update_bodyType(tmpNode)).adjustPrefix();
		}
	}

	/**
	 * url is required exactly once. The add and insert methods do not consult these bounds.
	 */
	public int geturlMinCount()
	{
		return 1;
	}

	public int geturlMaxCount()
	{
		return 1;
	}

	public int geturlCount()
	{
		return getDomChildCount(Element, null, "url");
	}

	public boolean hasurl()
	{
		return hasDomChild(Element, null, "url");
	}

	/**
	 * Reads the text of the index-th url element into a SchemaString. geturl reads index 0.
	 */
	public SchemaString geturlAt(int index) throws Exception
	{
		return new SchemaString(getDomNodeValue(getDomChildAt(Element,
				null, "url", index)));
	}

	public SchemaString geturl() throws Exception
	{
		return geturlAt(0);
	}

	public void removeurlAt(int index)
	{
		removeDomChildAt(Element, null, "url", index);
	}

	/**
	 * Removes index 0 until hasurl reports none, so any number of url elements ends at zero.
	 */
	public void removeurl()
	{
		while (hasurl())
			removeurlAt(0);
	}

	public void addurl(SchemaString value)
	{
		appendDomChild(Element, null, "url", value.toString());
	}

	public void addurl(java.lang.String value) throws Exception
	{
		addurl(new SchemaString(value));
	}

	public void inserturlAt(SchemaString value, int index)
	{
		insertDomChildAt(Element, null, "url", index, value.toString());
	}

	public void inserturlAt(java.lang.String value, int index) throws Exception
	{
		inserturlAt(new SchemaString(value), index);
	}

	public void replaceurlAt(SchemaString value, int index)
	{
		replaceDomChildAt(Element, null, "url", index, value.toString());
	}

	public void replaceurlAt(java.lang.String value, int index) throws Exception
	{
		replaceurlAt(new SchemaString(value), index);
	}

	/**
	 * time has the same exactly-once bounds as url.
	 */
	public int gettimeMinCount()
	{
		return 1;
	}

	public int gettimeMaxCount()
	{
		return 1;
	}

	public int gettimeCount()
	{
		return getDomChildCount(Element, null, "time");
	}

	public boolean hastime()
	{
		return hasDomChild(Element, null, "time");
	}

	/**
	 * Parses the text of the index-th time element with the SchemaLong constructor. gettime reads
	 * index 0.
	 */
	public SchemaLong gettimeAt(int index) throws Exception
	{
		return new SchemaLong(getDomNodeValue(getDomChildAt(Element, null,
				"time", index)));
	}

	public SchemaLong gettime() throws Exception
	{
		return gettimeAt(0);
	}

	public void removetimeAt(int index)
	{
		removeDomChildAt(Element, null, "time", index);
	}

	public void removetime()
	{
		while (hastime())
			removetimeAt(0);
	}

	public void addtime(SchemaLong value)
	{
		appendDomChild(Element, null, "time", value.toString());
	}

	/**
	 * The String form builds a SchemaLong first, so the stored text comes from that value's
	 * toString.
	 */
	public void addtime(java.lang.String value) throws Exception
	{
		addtime(new SchemaLong(value));
	}

	public void inserttimeAt(SchemaLong value, int index)
	{
		insertDomChildAt(Element, null, "time", index, value.toString());
	}

	public void inserttimeAt(java.lang.String value, int index) throws Exception
	{
		inserttimeAt(new SchemaLong(value), index);
	}

	public void replacetimeAt(SchemaLong value, int index)
	{
		replaceDomChildAt(Element, null, "time", index, value.toString());
	}

	public void replacetimeAt(java.lang.String value, int index)
			throws Exception
	{
		replacetimeAt(new SchemaLong(value), index);
	}

	/**
	 * error.title is optional and repeatable.
	 */
	public int geterror_titleMinCount()
	{
		return 0;
	}

	public int geterror_titleMaxCount()
	{
		// The number of "error.title" children has no practical limit.
		return Integer.MAX_VALUE;
	}

	public int geterror_titleCount()
	{
		return getDomChildCount(Element, null, "error.title");
	}

	public boolean haserror_title()
	{
		return hasDomChild(Element, null, "error.title");
	}

	/**
	 * Returns a new error_titleType around the index-th error.title element. There is no String
	 * overload because the child is a complex element.
	 */
	public error_titleType geterror_titleAt(int index) throws Exception
	{
		return new error_titleType(getDomChildAt(Element, null,
				"error.title", index));
	}

	public error_titleType geterror_title() throws Exception
	{
		return geterror_titleAt(0);
	}

	public void removeerror_titleAt(int index)
	{
		removeDomChildAt(Element, null, "error.title", index);
	}

	/**
	 * Clears all error.title children by removing index 0 repeatedly. Three children take three
	 * passes.
	 */
	public void removeerror_title()
	{
		while (haserror_title())
			removeerror_titleAt(0);
	}

	public void adderror_title(error_titleType value)
	{
		// Complex children are added with appendDomElement and the wrapper node. String children
		// instead append text through appendDomChild with the Element argument.
		appendDomElement(null, "error.title", value);
	}

	/**
	 * Places the wrapper's element at the given index among the error.title children. The replace
	 * method swaps the element at that index.
	 */
	public void inserterror_titleAt(error_titleType value, int index)
	{
		insertDomElementAt(null, "error.title", index, value);
	}

	public void replaceerror_titleAt(error_titleType value, int index)
	{
		replaceDomElementAt(null, "error.title", index, value);
	}

	/**
	 * error.body is optional and, like error.title, has no practical upper bound.
	 */
	public int geterror_bodyMinCount()
	{
		return 0;
	}

	public int geterror_bodyMaxCount()
	{
		return Integer.MAX_VALUE;
	}

	public int geterror_bodyCount()
	{
		return getDomChildCount(Element, null, "error.body");
	}

	public boolean haserror_body()
	{
		return hasDomChild(Element, null, "error.body");
	}

	/**
	 * Returns a new error_bodyType around the index-th error.body element.
	 */
	public error_bodyType geterror_bodyAt(int index) throws Exception
	{
		return new error_bodyType(getDomChildAt(Element, null,
				"error.body", index));
	}

	public error_bodyType geterror_body() throws Exception
	{
		return geterror_bodyAt(0);
	}

	public void removeerror_bodyAt(int index)
	{
		removeDomChildAt(Element, null, "error.body", index);
	}

	public void removeerror_body()
	{
		while (haserror_body())
			removeerror_bodyAt(0);
	}

	/**
	 * Appends under the name error.body by the same element-based path as adderror_title.
	 */
	public void adderror_body(error_bodyType value)
	{
		appendDomElement(null, "error.body", value);
	}

	public void inserterror_bodyAt(error_bodyType value, int index)
	{
		insertDomElementAt(null, "error.body", index, value);
	}

	public void replaceerror_bodyAt(error_bodyType value, int index)
	{
		replaceDomElementAt(null, "error.body", index, value);
	}

	/**
	 * update.version is optional and single. It is the only complex group here capped at one.
	 */
	public int getupdate_versionMinCount()
	{
		return 0;
	}

	public int getupdate_versionMaxCount()
	{
		return 1;
	}

	public int getupdate_versionCount()
	{
		return getDomChildCount(Element, null, "update.version");
	}

	public boolean hasupdate_version()
	{
		return hasDomChild(Element, null, "update.version");
	}

	/**
	 * Wraps the index-th update.version element. update_versionType supplies the accessors for its
	 * contents.
	 */
	public update_versionType getupdate_versionAt(int index) throws Exception
	{
		return new update_versionType(getDomChildAt(Element, null,
				"update.version", index));
	}

	public update_versionType getupdate_version() throws Exception
	{
		return getupdate_versionAt(0);
	}

	public void removeupdate_versionAt(int index)
	{
		removeDomChildAt(Element, null, "update.version", index);
	}

	public void removeupdate_version()
	{
		while (hasupdate_version())
			removeupdate_versionAt(0);
	}

	/**
	 * Nothing here prevents a second update.version, so staying within getupdate_versionMaxCount
	 * is the caller's task.
	 */
	public void addupdate_version(update_versionType value)
	{
		appendDomElement(null, "update.version", value);
	}

	public void insertupdate_versionAt(update_versionType value, int index)
	{
		insertDomElementAt(null, "update.version", index, value);
	}

	public void replaceupdate_versionAt(update_versionType value, int index)
	{
		replaceDomElementAt(null, "update.version", index, value);
	}

	/**
	 * update.title and update.body are optional and unbounded, like the error groups.
	 */
	public int getupdate_titleMinCount()
	{
		return 0;
	}

	public int getupdate_titleMaxCount()
	{
		return Integer.MAX_VALUE;
	}

	public int getupdate_titleCount()
	{
		return getDomChildCount(Element, null, "update.title");
	}

	public boolean hasupdate_title()
	{
		return hasDomChild(Element, null, "update.title");
	}

	public update_titleType getupdate_titleAt(int index) throws Exception
	{
		return new update_titleType(getDomChildAt(Element, null,
				"update.title", index));
	}

	public update_titleType getupdate_title() throws Exception
	{
		return getupdate_titleAt(0);
	}

	public void removeupdate_titleAt(int index)
	{
		removeDomChildAt(Element, null, "update.title", index);
	}

	/**
	 * Removes index 0 until hasupdate_title is false.
	 */
	public void removeupdate_title()
	{
		while (hasupdate_title())
			removeupdate_titleAt(0);
	}

	public void addupdate_title(update_titleType value)
	{
		appendDomElement(null, "update.title", value);
	}

	public void insertupdate_titleAt(update_titleType value, int index)
	{
		insertDomElementAt(null, "update.title", index, value);
	}

	public void replaceupdate_titleAt(update_titleType value, int index)
	{
		replaceDomElementAt(null, "update.title", index, value);
	}

	public int getupdate_bodyMinCount()
	{
		return 0;
	}

	public int getupdate_bodyMaxCount()
	{
		return Integer.MAX_VALUE;
	}

	public int getupdate_bodyCount()
	{
		return getDomChildCount(Element, null, "update.body");
	}

	public boolean hasupdate_body()
	{
		return hasDomChild(Element, null, "update.body");
	}

	/**
	 * Returns a new update_bodyType around the index-th update.body element.
	 */
	public update_bodyType getupdate_bodyAt(int index) throws Exception
	{
		return new update_bodyType(getDomChildAt(Element, null,
				"update.body", index));
	}

	public update_bodyType getupdate_body() throws Exception
	{
		return getupdate_bodyAt(0);
	}

	public void removeupdate_bodyAt(int index)
	{
		removeDomChildAt(Element, null, "update.body", index);
	}

	/**
	 * Removes index 0 until no update.body is left, as with the other groups.
	 */
	public void removeupdate_body()
	{
		while (hasupdate_body())
			removeupdate_bodyAt(0);
	}

	public void addupdate_body(update_bodyType value)
	{
		appendDomElement(null, "update.body", value);
	}

	public void insertupdate_bodyAt(update_bodyType value, int index)
	{
		insertDomElementAt(null, "update.body", index, value);
	}

	public void replaceupdate_bodyAt(update_bodyType value, int index)
	{
		replaceDomElementAt(null, "update.body", index, value);
	}

}
