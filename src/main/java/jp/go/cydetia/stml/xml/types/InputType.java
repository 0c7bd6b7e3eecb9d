/*
 * Wraps a DOM node and exposes two values, Service and Binary, addressed through the base Node
 * helpers with the Attribute kind rather than Element. Service values are read into SchemaString
 * and Binary values into ExistType, each built from getDomNodeValue, and each write passes the
 * value's toString. adjustPrefix hands each Service node and each Binary node to
 * internalAdjustPrefix with false.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class InputType extends Node
{
	public InputType()
	{
		super();
	}

	public InputType(InputType node)
	{
		super(node);
	}

	public InputType(org.w3c.dom.Node node)
	{
		super(node);
	}

	public InputType(Document doc)
	{
		super(doc);
	}

	/**
	 * Every accessor here passes Attribute, and internalAdjustPrefix gets false, where ErrorType uses
	 * Element and true. Each child name's count, read and write calls use the same arguments.
	 */
	@Override
	public void adjustPrefix()
	{
		int nCount;
		org.w3c.dom.Node tmpNode;

		nCount = getDomChildCount(Attribute, null, "Service");
		for (int i = 0; i < nCount; i++)
		{
			tmpNode = getDomChildAt(Attribute, null, "Service", i);
			internalAdjustPrefix(tmpNode, false);
		}
		nCount = getDomChildCount(Attribute, null, "Binary");
		for (int i = 0; i < nCount; i++)
		{
			tmpNode = getDomChildAt(Attribute, null, "Binary", i);
			internalAdjustPrefix(tmpNode, false);
		}
	}

	/**
	 * Service reports exactly one occurrence (min 1, max 1); Binary below reports min 0, max 1.
	 * None of the add or insert methods check these bounds.
	 */
	public int getServiceMinCount()
	{
		return 1;
	}

	public int getServiceMaxCount()
	{
		return 1;
	}

	public int getServiceCount()
	{
		return getDomChildCount(Attribute, null, "Service");
	}

	public boolean hasService()
	{
		return hasDomChild(Attribute, null, "Service");
	}

	public SchemaString getServiceAt(int index) throws Exception
	{
		// Looks up the Service node at index, reads its value and wraps it; getService is this
		// call with index 0.
		return new SchemaString(getDomNodeValue(getDomChildAt(Attribute, null, "Service", index)));
	}

	public SchemaString getService() throws Exception
	{
		return getServiceAt(0);
	}

	public void removeServiceAt(int index)
	{
		removeDomChildAt(Attribute, null, "Service", index);
	}

	public void removeService()
	{
		// Removes index 0 until hasService is false, clearing every Service occurrence.
		while (hasService())
		{
			removeServiceAt(0);
		}
	}

	public void addService(SchemaString value)
	{
		appendDomChild(Attribute, null, "Service", value.toString());
	}

	public void addService(String value) throws Exception
	{
		// Wraps the plain string in a SchemaString first, so both overloads end in the same
		// appendDomChild call.
		addService(new SchemaString(value));
	}

	public void insertServiceAt(SchemaString value, int index)
	{
		insertDomChildAt(Attribute, null, "Service", index, value.toString());
	}

	public void insertServiceAt(String value, int index) throws Exception
	{
		insertServiceAt(new SchemaString(value), index);
	}

	public void replaceServiceAt(SchemaString value, int index)
	{
		replaceDomChildAt(Attribute, null, "Service", index, value.toString());
	}

	public void replaceServiceAt(String value, int index) throws Exception
	{
		replaceServiceAt(new SchemaString(value), index);
	}

	public int getBinaryMinCount()
	{
		// Zero minimum: Binary may be absent within these bounds, so callers should test hasBinary
		// before getBinary.
		return 0;
	}

	public int getBinaryMaxCount()
	{
		return 1;
	}

	public int getBinaryCount()
	{
		return getDomChildCount(Attribute, null, "Binary");
	}

	public boolean hasBinary()
	{
		return hasDomChild(Attribute, null, "Binary");
	}

	public ExistType getBinaryAt(int index) throws Exception
	{
		// Binary values are built as ExistType, whose constructor calls its validate method on the
		// text read from the node.
		return new ExistType(getDomNodeValue(getDomChildAt(Attribute, null, "Binary", index)));
	}

	public ExistType getBinary() throws Exception
	{
		return getBinaryAt(0);
	}

	public void removeBinaryAt(int index)
	{
		removeDomChildAt(Attribute, null, "Binary", index);
	}

	public void removeBinary()
	{
		while (hasBinary())
		{
			removeBinaryAt(0);
		}
	}

	public void addBinary(ExistType value)
	{
		appendDomChild(Attribute, null, "Binary", value.toString());
	}

	/**
	 * String overloads for Binary build an ExistType, which also runs ExistType.validate, before
	 * delegating.
	 */
	public void addBinary(String value) throws Exception
	{
		addBinary(new ExistType(value));
	}

	public void insertBinaryAt(ExistType value, int index)
	{
		insertDomChildAt(Attribute, null, "Binary", index, value.toString());
	}

	public void insertBinaryAt(String value, int index) throws Exception
	{
		insertBinaryAt(new ExistType(value), index);
	}

	public void replaceBinaryAt(ExistType value, int index)
	{
		replaceDomChildAt(Attribute, null, "Binary", index, value.toString());
	}

	public void replaceBinaryAt(String value, int index) throws Exception
	{
		replaceBinaryAt(new ExistType(value), index);
	}
}
