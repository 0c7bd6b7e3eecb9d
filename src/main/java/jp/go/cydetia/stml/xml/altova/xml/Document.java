/*
 * Base for one XML document built on the platform DOM parser and transformer. setRootElement
 * creates a new DOM document, copies a Node's attributes and children into its root under the
 * given name, and rebinds that Node to the root; it then calls the subclass's declareNamespaces.
 * setSchemaLocation marks that root, save serializes any Node's subtree, and load parses a stream
 * and returns its document element.
 */
package jp.go.cydetia.stml.xml.altova.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Element;

/**
 * One XML document: sets the root, saves a node as UTF-8 text on one line, loads text.
 */
public abstract class Document {

	private static final DocumentBuilderFactory FACTORY = DocumentBuilderFactory.newInstance();
	/**
	 * Built during class initialization; Node uses it to create detached elements.
	 */
	static final DOMImplementation DOM = builder().getDOMImplementation();

	private Element mRoot;

	public abstract void declareNamespaces(Node node);

	/** DocumentBuilder はスレッドセーフでないので呼び出しごとに作る。 */
	private static DocumentBuilder builder() {
		try {
			// The shared factory is locked because DocumentBuilderFactory is not guaranteed to be
			// thread-safe.
			synchronized (FACTORY) {
				return FACTORY.newDocumentBuilder();
			}
		} catch (Exception e) {
			// Any failure becomes the unchecked XmlException, so neither callers nor the static
			// DOM initializer need checked-exception handling.
			throw new XmlException(e);
		}
	}

	/** 新しい文書の root に node の属性と子を移し、node をその root に付け替える。 */
	public void setRootElement(String namespaceURI, String name, Node node) {
		// The first root exists only to be replaced; the copy then becomes the document element.
		org.w3c.dom.Document doc = DOM.createDocument(null, name, null);
		mRoot = Node.copy(doc, node.domNode, name);
		doc.replaceChild(mRoot, doc.getDocumentElement());
		// After this the caller's Node edits the new document, not its old detached element.
		node.domNode = mRoot;
		declareNamespaces(node);
	}

	/**
	 * setRootElement must run first; before that mRoot is null.
	 */
	public void setSchemaLocation(String schemaLocation) {
		// Both are set as plain attributes, so the xsi prefix appears in the output without a
		// separate namespace declaration step.
		mRoot.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		mRoot.setAttribute("xsi:noNamespaceSchemaLocation", schemaLocation);
	}

	/** node を UTF-8 で書く。インデントも改行も入れない。 */
	public void save(OutputStream out, Node node) throws IOException {
		try {
			// A transformer is created on each call, so save shares no state between calls.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.INDENT, "no");
			transformer.transform(new DOMSource(node.domNode), new StreamResult(out));
		} catch (Exception e) {
			// Transformer failures are rethrown as the checked IOException that save declares.
			throw new IOException(e);
		}
	}

	/** 文書要素を返す。失敗は XmlException (非検査)。 */
	public org.w3c.dom.Node load(InputStream in) {
		try {
			return builder().parse(in).getDocumentElement();
		} catch (Exception e) {
			throw new XmlException(e);
		}
	}
}
