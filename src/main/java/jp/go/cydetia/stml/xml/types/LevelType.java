/*
 * SchemaString subtype; constructing it with a value stores the string and then calls the empty
 * validate.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;

public class LevelType extends SchemaString
{
	public LevelType()
	{
		super();
	}

	public LevelType(String newValue)
	{
		super(newValue);
		validate();
	}

	public void validate()
	{
	}
}
