/*
 * Unchecked, and carries either a message or a wrapped cause.
 */
package jp.go.cydetia.stml.xml.altova.xml;

/**
 * XML の読み書きの失敗、または無い子ノードの参照。非検査例外。
 */
public class XmlException extends RuntimeException {

	public XmlException(String message) {
		super(message);
	}

	public XmlException(Throwable cause) {
		super(cause);
	}
}
