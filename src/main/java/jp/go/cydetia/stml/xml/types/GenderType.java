/*
 * SchemaString subtype; constructing with a value stores it, then runs the empty validate.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;

public class GenderType extends SchemaString
{
	public GenderType()
	{
		super();
	}

	public GenderType(String newValue)
	{
		super(newValue);
		validate();
	}

	public void validate()
	{
	}
}
