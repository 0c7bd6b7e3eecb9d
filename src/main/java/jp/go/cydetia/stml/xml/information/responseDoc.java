/*
 * Response root document. declareNamespaces adds nothing, which fits the null namespace every
 * accessor uses.
 */
package jp.go.cydetia.stml.xml.information;

import jp.go.cydetia.stml.xml.altova.xml.Document;
import jp.go.cydetia.stml.xml.altova.xml.Node;

/**
 * Root Document.
 */
public class responseDoc extends Document
{
	@Override
	public void declareNamespaces(Node root)
	{
	}
}
