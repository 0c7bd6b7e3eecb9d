/*
 * Holds the Endian text that AudioFormatType reads and writes, as a SchemaString with an empty
 * validate hook.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;

public class EndianType extends SchemaString {

	public EndianType() {
	}

	public EndianType(String newValue) {
		super(newValue);
		validate();
	}

	public void validate()
	{
	}
}
