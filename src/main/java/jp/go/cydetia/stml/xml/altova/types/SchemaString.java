package jp.go.cydetia.stml.xml.altova.types;

/**
 * A schema string value: the text as it stands.
 */
public class SchemaString {

	protected String mValue;

	public SchemaString() {
	}

	public SchemaString(String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}

	@Override
	public String toString() {
		return mValue;
	}
}
