/*
 * Wraps a DOM node as a MailAddressType with no attributes or children to expose, so adjustPrefix
 * has nothing to visit.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class MailAddressType extends Node
{

public MailAddressType()
{
}

public MailAddressType(MailAddressType node)
{
	super(node);
}

public MailAddressType(org.w3c.dom.Node node)
{
	super(node);
}

public MailAddressType(Document doc)
{
	super(doc);
}

public void adjustPrefix()
{
}

}
