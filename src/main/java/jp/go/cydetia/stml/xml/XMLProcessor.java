/*
 * Turns an STMLType into STML text and back. generate places the element under a fresh STMLDoc
 * with an STML root and a schema location, then serializes it to a string; parse encodes the
 * string, loads it and wraps the loaded element in a new STMLType. Both run under one class-wide
 * lock.
 */
package jp.go.cydetia.stml.xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import jp.go.cydetia.stml.xml.types.STMLDoc;
import jp.go.cydetia.stml.xml.types.STMLType;

/**
 * STML の文字列化と解析。InformationProcessor と同じ形。
 */
public class XMLProcessor
{
	/**
	 * generate は渡された STMLType を新しい文書に付け替えるので、全インスタンスで一つのロックを持つ。
	 */
	private static final Object SYNCHRONIZER = new Object();

	private final String ROOT_ELEMENT_NAME = "STML";
	private final String SCHEMA_LOCATON = "STML.xsd";
	private final String CHARSET_NAME = "UTF-8";

	public XMLProcessor()
	{
		//nop
	}

	public String generate(STMLType stml) throws IOException
	{
		// Both methods share SYNCHRONIZER, so a parse on one thread waits while another thread
		// generates.
		synchronized(SYNCHRONIZER){
			STMLDoc doc = new STMLDoc();
			doc.setRootElement("", ROOT_ELEMENT_NAME, stml);
			doc.setSchemaLocation(SCHEMA_LOCATON);

			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			doc.save(outputStream, stml);
			// The text is decoded with the same charset name used to encode it in parse.
			return outputStream.toString(CHARSET_NAME);
		}
	}

	/**
	 * 解析できない XML は XmlException (非検査) になる。
	 */
	public STMLType parse(String xmlData) throws IOException
	{
		synchronized(SYNCHRONIZER){
			STMLDoc doc = new STMLDoc();
			// The string is encoded to UTF-8 bytes before parsing, so parse and generate use one
			// charset.
			return new STMLType(doc.load(new ByteArrayInputStream(xmlData.getBytes(CHARSET_NAME))));
		}
	}
}
