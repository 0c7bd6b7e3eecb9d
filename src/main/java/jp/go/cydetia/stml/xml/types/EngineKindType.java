/*
 * Wraps a text value as a SchemaString. The text constructor calls validate, whose body is empty,
 * so no check is added.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;

public class EngineKindType extends SchemaString {

	public EngineKindType() {
	}

	public EngineKindType(String newValue) {
		super(newValue);
		validate();
	}

	public void validate()
	{
	}
}
