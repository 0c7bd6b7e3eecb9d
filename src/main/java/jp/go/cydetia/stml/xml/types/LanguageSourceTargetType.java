/*
 * SchemaString subtype for language values; the value constructor stores the string, then runs the
 * empty validate.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;

public class LanguageSourceTargetType extends SchemaString
{
	public LanguageSourceTargetType()
	{
		super();
	}

	public LanguageSourceTargetType(String newValue)
	{
		super(newValue);
		validate();
	}

	public void validate()
	{
	}
}
