/*
 * Converts a requestType into XML text and XML text into a responseType. generate makes the
 * requestType the root element "request" of a requestDoc, saves it to a byte buffer and decodes
 * the bytes as UTF-8. parse encodes the text as UTF-8, loads it through a responseDoc and wraps
 * the loaded result in a responseType.
 */
package jp.go.cydetia.stml.xml.information;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import jp.go.cydetia.stml.xml.altova.xml.XmlException;

public class InformationProcessor
{
	/**
	 * The lock is static, so generate and parse calls on every InformationProcessor instance run
	 * one at a time.
	 */
	private static final String SYNCHRONIZER = "ForSynchronize";
	
	private final String REQUEST_ELEMENT_NAME = "request";
	private final String RESPONSE_ELEMENT_NAME = "response";

	private final String REQUEST_SCHEMA_LOCATON = "request.xsd";
	private final String RESPONSE_SCHEMA_LOCATON = "response.xsd";
	
	/**
	 * Used both to decode saved bytes and to encode text for loading, so both directions use the
	 * same charset.
	 */
	private final String CHARSET_NAME = "UTF-8";
	
	public InformationProcessor()
	{
		//nop
	}

	public String generate(requestType request)
			throws UnsupportedEncodingException, IOException
	{
		String retVal;
		synchronized(SYNCHRONIZER){
			requestDoc doc = new requestDoc();
			doc.setRootElement("", REQUEST_ELEMENT_NAME, request);
			doc.setSchemaLocation(REQUEST_SCHEMA_LOCATON);

			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			doc.save(outputStream, request);

			retVal = outputStream.toString(CHARSET_NAME);
			outputStream.close();
		}
		return retVal;
	}

	public responseType parse(String xmlData)
			throws UnsupportedEncodingException, IOException, XmlException
	{
		responseType retVal;
		synchronized(SYNCHRONIZER){
			responseDoc doc = new responseDoc();

			ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlData
					.getBytes(CHARSET_NAME));
			retVal = new responseType(doc.load(inputStream));

			inputStream.close();
		}
		return retVal;
	}
}
