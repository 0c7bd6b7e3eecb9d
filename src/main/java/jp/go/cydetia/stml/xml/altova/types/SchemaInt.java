package jp.go.cydetia.stml.xml.altova.types;

/**
 * A schema int value. A text that is no integer throws NumberFormatException.
 */
public class SchemaInt {

	private int mValue;

	public SchemaInt(String value) {
		mValue = Integer.parseInt(value);
	}

	public int getValue() {
		return mValue;
	}

	public int intValue() {
		return mValue;
	}

	@Override
	public String toString() {
		return Integer.toString(mValue);
	}
}
