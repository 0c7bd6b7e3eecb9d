package jp.go.cydetia.stml.xml.altova.types;

/**
 * A schema long value. A text that is no integer throws NumberFormatException.
 */
public class SchemaLong {

	private long mValue;

	public SchemaLong(String value) {
		mValue = Long.parseLong(value);
	}

	@Override
	public String toString() {
		return Long.toString(mValue);
	}
}
