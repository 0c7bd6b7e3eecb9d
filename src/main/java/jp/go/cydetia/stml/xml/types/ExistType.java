/*
 * SchemaString subtype; the value constructor stores the string, then calls validate, whose body
 * is empty.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;

public class ExistType extends SchemaString
{
	public ExistType()
	{
		super();
	}

	public ExistType(String newValue)
	{
		super(newValue);
		validate();
	}

	public void validate()
	{
	}
}
