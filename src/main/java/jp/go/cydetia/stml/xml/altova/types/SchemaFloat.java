package jp.go.cydetia.stml.xml.altova.types;

/**
 * A schema float value. A text that is no number throws NumberFormatException.
 */
public class SchemaFloat {

	private float mValue;

	public SchemaFloat(String value) {
		mValue = Float.parseFloat(value);
	}

	public float getValue() {
		return mValue;
	}

	public float floatValue() {
		return mValue;
	}

	@Override
	public String toString() {
		return Float.toString(mValue);
	}
}
