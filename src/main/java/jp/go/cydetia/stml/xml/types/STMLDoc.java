package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.xml.Document;
import jp.go.cydetia.stml.xml.altova.xml.Node;

/**
 * Document class for this schema, with namespace declaration left empty.
 */
public class STMLDoc extends Document {

   /** Declares no namespaces on the given node. */
   public void declareNamespaces(Node node)
   {
   }
}
