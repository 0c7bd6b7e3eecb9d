/*
 * Wraps a DOM node through the Node base class and declares no attributes or children, so
 * adjustPrefix has nothing to visit.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class wType extends Node {

    public wType() {}

    public wType( wType node) {
        super(node);
        return;
    }
    public wType( org.w3c.dom.Node node){
        super(node);
        return;
    }
    public wType( Document doc){
        super(doc);
    }
    public void adjustPrefix(){

    }
}
