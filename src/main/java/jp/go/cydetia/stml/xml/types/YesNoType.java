/*
 * Holds a string as a SchemaString subtype. The String constructor stores the value and then calls
 * validate, whose body is empty.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;

public class YesNoType extends SchemaString {
	/**
	 * デフォルトコンストラクタ
	 */
	public YesNoType() {  }

	/**
	 * 文字列からの初期化を許可
	 * @param newValue 文字列
	 */
	public YesNoType(String newValue) {
		super(newValue);
		validate();
	}
    public void validate(){
    }
}
