/*
 * Holds the text of an Audio value as a SchemaString, with an empty validate hook.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;

public class AudioType extends SchemaString {

	public AudioType() {
	}

	public AudioType(String newValue) {
		super(newValue);
		validate();
	}

	public void validate()
	{
	}
}
