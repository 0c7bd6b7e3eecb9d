package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

/**
 * Typed view of the User element. Its ID is an attribute, so addID overwrites the earlier one.
 */
public class UserInformationType extends Node {

	public UserInformationType() {}

	public UserInformationType(org.w3c.dom.Node node) {
		super(node);
	}

	/**
	 * ID is an attribute and is not descended into.
	 */
	@Override
	public void adjustPrefix() {
		int count = getDomChildCount(Attribute, null, "ID");
		for (int i = 0; i < count; i++) {
			internalAdjustPrefix(getDomChildAt(Attribute, null, "ID", i), false);
		}
	}

	/**
	 * IDの数を取得します。
	 * @return IDの数
	 */
	public int getIDCount() {
		return getDomChildCount(Attribute, null, "ID");
	}

	/**
	 * IDノードの値を取得します。無ければ例外。
	 * @return IDノードの値
	 */
	public SchemaString getID() throws Exception {
		return new SchemaString(getDomNodeValue(getDomChildAt(Attribute, null, "ID", 0)));
	}

	/**
	 * IDノードを追加します。既にあれば上書きします。
	 * @param newValue ノードの値
	 */
	public void addID(String newValue) throws Exception {
		appendDomChild(Attribute, null, "ID", new SchemaString(newValue).toString());
	}
}
