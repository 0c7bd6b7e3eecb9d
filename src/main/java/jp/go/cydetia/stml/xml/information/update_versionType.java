/*
 * Wraps a DOM node that has no attribute or element accessors, so adjustPrefix has nothing to
 * visit and does nothing.
 */
package jp.go.cydetia.stml.xml.information;

import jp.go.cydetia.stml.xml.altova.xml.Node;

public class update_versionType extends Node {
	public update_versionType() {
	}

	public update_versionType(update_versionType node) {
		super(node);
	}

	public update_versionType(org.w3c.dom.Node node) {
		super(node);
	}

	public update_versionType(org.w3c.dom.Document doc) {
		super(doc);
	}

	@Override
	public void adjustPrefix() {
	}
}
