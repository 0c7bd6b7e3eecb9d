/*
 * Wraps a DOM element for which no attributes or child elements are declared, so it offers only
 * constructors and an adjustPrefix that does nothing.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class OrganizationType extends Node {

	public OrganizationType() {}

	public OrganizationType(OrganizationType node) {
		super(node);
	}
	
	public OrganizationType(org.w3c.dom.Node node) {
		super(node);
	}
	
	public OrganizationType(Document doc) {
		super(doc);
	}
	
	@Override
	public void adjustPrefix() {
	}
}
