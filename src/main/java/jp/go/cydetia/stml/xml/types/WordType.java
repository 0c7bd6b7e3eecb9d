/*
 * Wraps a DOM element through the Node base class and exposes its one ConfidenceFactor attribute
 * as a SchemaFloat. Reads parse the attribute text into a new SchemaFloat. Writes store the
 * value's toString() text. The String overloads build a SchemaFloat first, so a string that fails
 * to parse throws before the DOM changes. adjustPrefix visits each ConfidenceFactor attribute
 * present.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaFloat;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class WordType extends Node {

    public WordType() {}

    public WordType( WordType node) {
        super(node);
        return;
    }
    public WordType( org.w3c.dom.Node node){
        super(node);
        return;
    }
    public WordType( Document doc){
        super(doc);
    }
    public void adjustPrefix(){
	    org.w3c.dom.Node tmpNode;
	    {
	    	// The count is read once before the loop, and each matching attribute is passed to
	    	// internalAdjustPrefix with false.
	    	int nLength = getDomChildCount(Attribute, null, "ConfidenceFactor");
	    	for(int i=0; i<nLength; i++){
	    		tmpNode = getDomChildAt(Attribute, null, "ConfidenceFactor",i);
	    		internalAdjustPrefix(tmpNode, false);
	    	}
	    }

    }

	/**
	 * ConfidenceFactorのMinその数を取得します。（スキーマ検証用）
	 * @return ConfidenceFactorの最小数
	 */
	public int getConfidenceFactorMinCount() {
		// Returns 0, so the attribute is optional; the add and insert methods here do not check
		// these bounds.
		return 0;
	}

	/**
	 * ConfidenceFactorのMaxその数を取得します。（スキーマ検証用）
	 * @return ConfidenceFactorの最大数
	 */	
	public int getConfidenceFactorMaxCount() {
		return 1;
	}

	/**
	 * ConfidenceFactorの数を取得します。
	 * @return ConfidenceFactorの数
	 */
	public int getConfidenceFactorCount() {
		return getDomChildCount(Attribute, null, "ConfidenceFactor");
	}
	
	/**
	 * ConfidenceFactorが存在するか確認します。
	 * @return ConfidenceFactorが存在すればtrue
	 */
	public boolean hasConfidenceFactor() {
		return hasDomChild(Attribute, null, "ConfidenceFactor");
	}

	/**
	 * 指定indexのConfidenceFactorノードを取得します
	 * @param index 位置(0~)
	 * @return ConfidenceFactorノードの値
	 */
	public SchemaFloat getConfidenceFactorAt(int index) throws Exception {
		// Each call parses the attribute text into a fresh SchemaFloat, so changing the returned
		// object does not alter the DOM.
		return new SchemaFloat(getDomNodeValue(getDomChildAt(Attribute, null, "ConfidenceFactor", index)));
	}
	
	/**
	 * 複数occurする場合はConfidenceFactorAt(0)のエイリアス。1つのみ存在する場合は常時子ノードから取得します。
	 * @return ConfidenceFactorノードの値
	 */
    public SchemaFloat getConfidenceFactor() throws Exception {
		// Reads index 0, the only position allowed when the maximum count is 1.
		return getConfidenceFactorAt(0);
    }
    
	/**
	 * 指定位置のConfidenceFactorノードを削除します。
	 * @param index 位置(0~)
	 */
    public void removeConfidenceFactorAt(int index) {
		removeDomChildAt(Attribute, null, "ConfidenceFactor", index);
    }

	/**
	 * 全てのConfidenceFactorノードを削除します。
	 */
    public void removeConfidenceFactor() {
		// Always removes index 0 and checks again, so the loop ends once none remain and does
		// nothing when the attribute is absent.
		while(hasConfidenceFactor()) {
			removeConfidenceFactorAt(0);
		}
    }
	/**
	 * ConfidenceFactorノードを追加します。
	 * @param newValue ノードの値
	 */
	public void addConfidenceFactor(SchemaFloat newValue) {
		// The attribute text is newValue.toString(), so a null newValue throws
		// NullPointerException.
		appendDomChild(Attribute, null, "ConfidenceFactor", newValue.toString());
	}

	/**
	 * ConfidenceFactorノードを追加します。
	 * @param newValue ノードの値
	 */
	public void addConfidenceFactor(String newValue) throws Exception {
		// Parsing comes first, so a string SchemaFloat rejects throws before anything is appended.
		addConfidenceFactor(new SchemaFloat(newValue));
	}
	/**
	 * 指定位置にConfidenceFactorノードを挿入します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void insertConfidenceFactorAt(SchemaFloat newValue, int index) {
		insertDomChildAt(Attribute, null, "ConfidenceFactor", index, newValue.toString());
	}
	/**
	 * 指定位置にConfidenceFactorノードを挿入します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void insertConfidenceFactorAt(String newValue, int index) throws Exception {
		insertConfidenceFactorAt(new SchemaFloat(newValue), index);
	}

	/**
	 * 指定位置にあるConfidenceFactorノードの値を置換します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void replaceConfidenceFactorAt(SchemaFloat newValue, int index) {
		replaceDomChildAt(Attribute, null, "ConfidenceFactor", index, newValue.toString());
	}
	/**
	 * 指定位置にあるConfidenceFactorノードの値を置換します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
    public void replaceConfidenceFactorAt(String newValue, int index) throws Exception {
		replaceConfidenceFactorAt(new SchemaFloat(newValue), index);
    }

}
