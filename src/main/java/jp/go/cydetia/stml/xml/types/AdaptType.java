package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;

/**
 A schemaType class wrapper that represents the AdaptType schema type.
*/
public class AdaptType extends SchemaString {

	/**
	 An empty constructor of the AdaptType class.
	*/
	public AdaptType() { super(); }

	/**
	 A constructor of the AdaptType class.
	*/
	public AdaptType(String newValue) {
		// The String-taking add, insert and replace methods of the owning types pass through this
		// constructor, so validate() runs on each value.
		super(newValue);
		this.validate();
	}

	public void validate() {
	}

}
