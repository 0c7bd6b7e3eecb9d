/*
 * Wraps a text value as a SchemaString. The text constructor calls validate, whose body is empty,
 * so no check is added beyond SchemaString's own.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;

public class DomainType extends SchemaString {

	public DomainType() {
	}

	public DomainType(String newValue) {
		super(newValue);
		validate();
	}

	public void validate()
	{
	}
}
