package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaInt;
import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

/**
 * Typed view of a voice element. Its optional children Gender, Age, Native, ID, Format and
 * Language each allow zero or one occurrence, per the count getters below.
 */
public class VoiceType extends Node {

    public VoiceType() {}

    public VoiceType( VoiceType node) {
        super(node);
        return;
    }
    public VoiceType( org.w3c.dom.Node node){
        super(node);
        return;
    }
    public VoiceType( Document doc){
        super(doc);
    }
    /**
     * Passes every Gender, Age, Native, ID, Format and Language child to internalAdjustPrefix,
     * including any occurrences beyond the maximum of one.
     */
    public void adjustPrefix(){
	    org.w3c.dom.Node tmpNode;
	    {
	    	// The count is read once; the loop body neither adds nor removes children, so the
	    	// count stays valid.
	    	int nLength = getDomChildCount(Attribute, null, "Gender");
	    	for(int i=0; i<nLength; i++){
	    		tmpNode = getDomChildAt(Attribute, null, "Gender",i);
	    		internalAdjustPrefix(tmpNode, false);
	    	}
	    }
	    {
	    	int nLength = getDomChildCount(Attribute, null, "Age");
	    	for(int i=0; i<nLength; i++){
	    		tmpNode = getDomChildAt(Attribute, null, "Age",i);
	    		internalAdjustPrefix(tmpNode, false);
	    	}
	    }
	    {
	    	int nLength = getDomChildCount(Attribute, null, "Native");
	    	for(int i=0; i<nLength; i++){
	    		tmpNode = getDomChildAt(Attribute, null, "Native",i);
	    		internalAdjustPrefix(tmpNode, false);
	    	}
	    }
	    {
	    	int nLength = getDomChildCount(Attribute, null, "ID");
	    	for(int i=0; i<nLength; i++){
	    		tmpNode = getDomChildAt(Attribute, null, "ID",i);
	    		internalAdjustPrefix(tmpNode, false);
	    	}
	    }
	    {
	    	int nLength = getDomChildCount(Attribute, null, "Format");
	    	for(int i=0; i<nLength; i++){
	    		tmpNode = getDomChildAt(Attribute, null, "Format",i);
	    		internalAdjustPrefix(tmpNode, false);
	    	}
	    }
	    {
	    	int nLength = getDomChildCount(Attribute, null, "Language");
	    	for(int i=0; i<nLength; i++){
	    		tmpNode = getDomChildAt(Attribute, null, "Language",i);
	    		internalAdjustPrefix(tmpNode, false);
	    	}
	    }

    }

	/**
	 * GenderのMinその数を取得します。（スキーマ検証用）
	 * @return Genderの最小数
	 */
	public int getGenderMinCount() {
		// Gender may be absent, so check hasGender before reading it.
		return 0;
	}

	/**
	 * GenderのMaxその数を取得します。（スキーマ検証用）
	 * @return Genderの最大数
	 */	
	public int getGenderMaxCount() {
		// The maximum is only reported. addGender and insertGenderAt do not check it, so a second
		// Gender child can be added.
		return 1;
	}

	/**
	 * Genderの数を取得します。
	 * @return Genderの数
	 */
	public int getGenderCount() {
		return getDomChildCount(Attribute, null, "Gender");
	}
	
	/**
	 * Genderが存在するか確認します。
	 * @return Genderが存在すればtrue
	 */
	public boolean hasGender() {
		return hasDomChild(Attribute, null, "Gender");
	}

	/**
	 * 指定indexのGenderノードを取得します
	 * @param index 位置(0~)
	 * @return Genderノードの値
	 */
	public GenderType getGenderAt(int index) throws Exception {
		// Any exception from turning the element text into a GenderType propagates to the caller.
		return new GenderType(getDomNodeValue(getDomChildAt(Attribute, null, "Gender", index)));
	}
	
	/**
	 * 複数occurする場合はGenderAt(0)のエイリアス。1つのみ存在する場合は常時子ノードから取得します。
	 * @return Genderノードの値
	 */
    public GenderType getGender() throws Exception {
		// Only the first Gender is read; any later occurrences are ignored.
		return getGenderAt(0);
    }
    
	/**
	 * 指定位置のGenderノードを削除します。
	 * @param index 位置(0~)
	 */
    public void removeGenderAt(int index) {
		removeDomChildAt(Attribute, null, "Gender", index);
    }

	/**
	 * 全てのGenderノードを削除します。
	 */
    public void removeGender() {
		// Removing index 0 until none remain clears every occurrence, without relying on a count
		// taken before the removals.
		while(hasGender()) {
			removeGenderAt(0);
		}
    }
	/**
	 * Genderノードを追加します。
	 * @param newValue ノードの値
	 */
	public void addGender(GenderType newValue) {
		// Writes the text from newValue.toString(); the object itself is not kept.
		appendDomChild(Attribute, null, "Gender", newValue.toString());
	}

	/**
	 * Genderノードを追加します。
	 * @param newValue ノードの値
	 */
	public void addGender(String newValue) throws Exception {
		// Building a GenderType first sends the string through that type's constructor, so a
		// failure there leaves the DOM unchanged.
		addGender(new GenderType(newValue));
	}
	/**
	 * 指定位置にGenderノードを挿入します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void insertGenderAt(GenderType newValue, int index) {
		insertDomChildAt(Attribute, null, "Gender", index, newValue.toString());
	}
	/**
	 * 指定位置にGenderノードを挿入します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void insertGenderAt(String newValue, int index) throws Exception {
		insertGenderAt(new GenderType(newValue), index);
	}

	/**
	 * 指定位置にあるGenderノードの値を置換します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void replaceGenderAt(GenderType newValue, int index) {
		replaceDomChildAt(Attribute, null, "Gender", index, newValue.toString());
	}
	/**
	 * 指定位置にあるGenderノードの値を置換します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
    public void replaceGenderAt(String newValue, int index) throws Exception {
		// The string is parsed as GenderType before replacing, so a failure leaves the DOM
		// unchanged.
		replaceGenderAt(new GenderType(newValue), index);
    }
	/**
	 * AgeのMinその数を取得します。（スキーマ検証用）
	 * @return Ageの最小数
	 */
	public int getAgeMinCount() {
		return 0;
	}

	/**
	 * AgeのMaxその数を取得します。（スキーマ検証用）
	 * @return Ageの最大数
	 */	
	public int getAgeMaxCount() {
		// As with Gender, the maximum of one is not checked by addAge or insertAgeAt.
		return 1;
	}

	/**
	 * Ageの数を取得します。
	 * @return Ageの数
	 */
	public int getAgeCount() {
		return getDomChildCount(Attribute, null, "Age");
	}
	
	/**
	 * Ageが存在するか確認します。
	 * @return Ageが存在すればtrue
	 */
	public boolean hasAge() {
		return hasDomChild(Attribute, null, "Age");
	}

	/**
	 * 指定indexのAgeノードを取得します
	 * @param index 位置(0~)
	 * @return Ageノードの値
	 */
	public SchemaInt getAgeAt(int index) throws Exception {
		// Any exception from parsing the element text as a SchemaInt propagates to the caller.
		return new SchemaInt(getDomNodeValue(getDomChildAt(Attribute, null, "Age", index)));
	}
	
	/**
	 * 複数occurする場合はAgeAt(0)のエイリアス。1つのみ存在する場合は常時子ノードから取得します。
	 * @return Ageノードの値
	 */
    public SchemaInt getAge() throws Exception {
		return getAgeAt(0);
    }
    
	/**
	 * 指定位置のAgeノードを削除します。
	 * @param index 位置(0~)
	 */
    public void removeAgeAt(int index) {
		removeDomChildAt(Attribute, null, "Age", index);
    }

	/**
	 * 全てのAgeノードを削除します。
	 */
    public void removeAge() {
		// Clears every Age by repeatedly removing index 0.
		while(hasAge()) {
			removeAgeAt(0);
		}
    }
	/**
	 * Ageノードを追加します。
	 * @param newValue ノードの値
	 */
	public void addAge(SchemaInt newValue) {
		appendDomChild(Attribute, null, "Age", newValue.toString());
	}

	/**
	 * Ageノードを追加します。
	 * @param newValue ノードの値
	 */
	public void addAge(String newValue) throws Exception {
		// The string is parsed as a SchemaInt before writing, so a failure there leaves the DOM
		// unchanged.
		addAge(new SchemaInt(newValue));
	}
	/**
	 * 指定位置にAgeノードを挿入します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void insertAgeAt(SchemaInt newValue, int index) {
		insertDomChildAt(Attribute, null, "Age", index, newValue.toString());
	}
	/**
	 * 指定位置にAgeノードを挿入します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void insertAgeAt(String newValue, int index) throws Exception {
		// Parsed as SchemaInt before insertion; a failure leaves the DOM unchanged.
		insertAgeAt(new SchemaInt(newValue), index);
	}

	/**
	 * 指定位置にあるAgeノードの値を置換します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void replaceAgeAt(SchemaInt newValue, int index) {
		replaceDomChildAt(Attribute, null, "Age", index, newValue.toString());
	}
	/**
	 * 指定位置にあるAgeノードの値を置換します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
    public void replaceAgeAt(String newValue, int index) throws Exception {
		// Parsed as SchemaInt before replacing; a failure leaves the DOM unchanged.
		replaceAgeAt(new SchemaInt(newValue), index);
    }
	/**
	 * NativeのMinその数を取得します。（スキーマ検証用）
	 * @return Nativeの最小数
	 */
	public int getNativeMinCount() {
		return 0;
	}

	/**
	 * NativeのMaxその数を取得します。（スキーマ検証用）
	 * @return Nativeの最大数
	 */	
	public int getNativeMaxCount() {
		// The maximum of one is not checked by addNative or insertNativeAt.
		return 1;
	}

	/**
	 * Nativeの数を取得します。
	 * @return Nativeの数
	 */
	public int getNativeCount() {
		return getDomChildCount(Attribute, null, "Native");
	}
	
	/**
	 * Nativeが存在するか確認します。
	 * @return Nativeが存在すればtrue
	 */
	public boolean hasNative() {
		return hasDomChild(Attribute, null, "Native");
	}

	/**
	 * 指定indexのNativeノードを取得します
	 * @param index 位置(0~)
	 * @return Nativeノードの値
	 */
	public SchemaString getNativeAt(int index) throws Exception {
		// Element text is wrapped as a SchemaString; exceptions from that constructor propagate.
		return new SchemaString(getDomNodeValue(getDomChildAt(Attribute, null, "Native", index)));
	}
	
	/**
	 * 複数occurする場合はNativeAt(0)のエイリアス。1つのみ存在する場合は常時子ノードから取得します。
	 * @return Nativeノードの値
	 */
    public SchemaString getNative() throws Exception {
		return getNativeAt(0);
    }
    
	/**
	 * 指定位置のNativeノードを削除します。
	 * @param index 位置(0~)
	 */
    public void removeNativeAt(int index) {
		removeDomChildAt(Attribute, null, "Native", index);
    }

	/**
	 * 全てのNativeノードを削除します。
	 */
    public void removeNative() {
		// Clears every Native by repeatedly removing index 0.
		while(hasNative()) {
			removeNativeAt(0);
		}
    }
	/**
	 * Nativeノードを追加します。
	 * @param newValue ノードの値
	 */
	public void addNative(SchemaString newValue) {
		appendDomChild(Attribute, null, "Native", newValue.toString());
	}

	/**
	 * Nativeノードを追加します。
	 * @param newValue ノードの値
	 */
	public void addNative(String newValue) throws Exception {
		// The string goes through the SchemaString constructor before writing, so a failure leaves
		// the DOM unchanged.
		addNative(new SchemaString(newValue));
	}
	/**
	 * 指定位置にNativeノードを挿入します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void insertNativeAt(SchemaString newValue, int index) {
		insertDomChildAt(Attribute, null, "Native", index, newValue.toString());
	}
	/**
	 * 指定位置にNativeノードを挿入します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void insertNativeAt(String newValue, int index) throws Exception {
		insertNativeAt(new SchemaString(newValue), index);
	}

	/**
	 * 指定位置にあるNativeノードの値を置換します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void replaceNativeAt(SchemaString newValue, int index) {
		replaceDomChildAt(Attribute, null, "Native", index, newValue.toString());
	}
	/**
	 * 指定位置にあるNativeノードの値を置換します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
    public void replaceNativeAt(String newValue, int index) throws Exception {
		replaceNativeAt(new SchemaString(newValue), index);
    }
	/**
	 * IDのMinその数を取得します。（スキーマ検証用）
	 * @return IDの最小数
	 */
	public int getIDMinCount() {
		return 0;
	}

	/**
	 * IDのMaxその数を取得します。（スキーマ検証用）
	 * @return IDの最大数
	 */	
	public int getIDMaxCount() {
		// The maximum of one is not checked by addID or insertIDAt.
		return 1;
	}

	/**
	 * IDの数を取得します。
	 * @return IDの数
	 */
	public int getIDCount() {
		return getDomChildCount(Attribute, null, "ID");
	}
	
	/**
	 * IDが存在するか確認します。
	 * @return IDが存在すればtrue
	 */
	public boolean hasID() {
		return hasDomChild(Attribute, null, "ID");
	}

	/**
	 * 指定indexのIDノードを取得します
	 * @param index 位置(0~)
	 * @return IDノードの値
	 */
	public SchemaString getIDAt(int index) throws Exception {
		// Element text is wrapped as a SchemaString; exceptions from that constructor propagate.
		return new SchemaString(getDomNodeValue(getDomChildAt(Attribute, null, "ID", index)));
	}
	
	/**
	 * 複数occurする場合はIDAt(0)のエイリアス。1つのみ存在する場合は常時子ノードから取得します。
	 * @return IDノードの値
	 */
    public SchemaString getID() throws Exception {
		return getIDAt(0);
    }
    
	/**
	 * 指定位置のIDノードを削除します。
	 * @param index 位置(0~)
	 */
    public void removeIDAt(int index) {
		removeDomChildAt(Attribute, null, "ID", index);
    }

	/**
	 * 全てのIDノードを削除します。
	 */
    public void removeID() {
		// Clears every ID by repeatedly removing index 0.
		while(hasID()) {
			removeIDAt(0);
		}
    }
	/**
	 * IDノードを追加します。
	 * @param newValue ノードの値
	 */
	public void addID(SchemaString newValue) {
		appendDomChild(Attribute, null, "ID", newValue.toString());
	}

	/**
	 * IDノードを追加します。
	 * @param newValue ノードの値
	 */
	public void addID(String newValue) throws Exception {
		// Wrapped as SchemaString before writing; a failure there leaves the DOM unchanged.
		addID(new SchemaString(newValue));
	}
	/**
	 * 指定位置にIDノードを挿入します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void insertIDAt(SchemaString newValue, int index) {
		insertDomChildAt(Attribute, null, "ID", index, newValue.toString());
	}
	/**
	 * 指定位置にIDノードを挿入します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void insertIDAt(String newValue, int index) throws Exception {
		insertIDAt(new SchemaString(newValue), index);
	}

	/**
	 * 指定位置にあるIDノードの値を置換します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void replaceIDAt(SchemaString newValue, int index) {
		replaceDomChildAt(Attribute, null, "ID", index, newValue.toString());
	}
	/**
	 * 指定位置にあるIDノードの値を置換します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
    public void replaceIDAt(String newValue, int index) throws Exception {
		replaceIDAt(new SchemaString(newValue), index);
    }
	/**
	 * FormatのMinその数を取得します。（スキーマ検証用）
	 * @return Formatの最小数
	 */
	public int getFormatMinCount() {
		return 0;
	}

	/**
	 * FormatのMaxその数を取得します。（スキーマ検証用）
	 * @return Formatの最大数
	 */	
	public int getFormatMaxCount() {
		// The maximum of one is not checked by addFormat or insertFormatAt.
		return 1;
	}

	/**
	 * Formatの数を取得します。
	 * @return Formatの数
	 */
	public int getFormatCount() {
		return getDomChildCount(Attribute, null, "Format");
	}
	
	/**
	 * Formatが存在するか確認します。
	 * @return Formatが存在すればtrue
	 */
	public boolean hasFormat() {
		return hasDomChild(Attribute, null, "Format");
	}

	/**
	 * 指定indexのFormatノードを取得します
	 * @param index 位置(0~)
	 * @return Formatノードの値
	 */
	public SchemaString getFormatAt(int index) throws Exception {
		// Element text is wrapped as a SchemaString; exceptions from that constructor propagate.
		return new SchemaString(getDomNodeValue(getDomChildAt(Attribute, null, "Format", index)));
	}
	
	/**
	 * 複数occurする場合はFormatAt(0)のエイリアス。1つのみ存在する場合は常時子ノードから取得します。
	 * @return Formatノードの値
	 */
    public SchemaString getFormat() throws Exception {
		return getFormatAt(0);
    }
    
	/**
	 * 指定位置のFormatノードを削除します。
	 * @param index 位置(0~)
	 */
    public void removeFormatAt(int index) {
		removeDomChildAt(Attribute, null, "Format", index);
    }

	/**
	 * 全てのFormatノードを削除します。
	 */
    public void removeFormat() {
		// Clears every Format by repeatedly removing index 0.
		while(hasFormat()) {
			removeFormatAt(0);
		}
    }
	/**
	 * Formatノードを追加します。
	 * @param newValue ノードの値
	 */
	public void addFormat(SchemaString newValue) {
		appendDomChild(Attribute, null, "Format", newValue.toString());
	}

	/**
	 * Formatノードを追加します。
	 * @param newValue ノードの値
	 */
	public void addFormat(String newValue) throws Exception {
		// Wrapped as SchemaString before writing; a failure there leaves the DOM unchanged.
		addFormat(new SchemaString(newValue));
	}
	/**
	 * 指定位置にFormatノードを挿入します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void insertFormatAt(SchemaString newValue, int index) {
		insertDomChildAt(Attribute, null, "Format", index, newValue.toString());
	}
	/**
	 * 指定位置にFormatノードを挿入します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void insertFormatAt(String newValue, int index) throws Exception {
		insertFormatAt(new SchemaString(newValue), index);
	}

	/**
	 * 指定位置にあるFormatノードの値を置換します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void replaceFormatAt(SchemaString newValue, int index) {
		replaceDomChildAt(Attribute, null, "Format", index, newValue.toString());
	}
	/**
	 * 指定位置にあるFormatノードの値を置換します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
    public void replaceFormatAt(String newValue, int index) throws Exception {
		replaceFormatAt(new SchemaString(newValue), index);
    }
	/**
	 * LanguageのMinその数を取得します。（スキーマ検証用）
	 * @return Languageの最小数
	 */
	public int getLanguageMinCount() {
		return 0;
	}

	/**
	 * LanguageのMaxその数を取得します。（スキーマ検証用）
	 * @return Languageの最大数
	 */	
	public int getLanguageMaxCount() {
		// The maximum of one is not checked by addLanguage or insertLanguageAt.
		return 1;
	}

	/**
	 * Languageの数を取得します。
	 * @return Languageの数
	 */
	public int getLanguageCount() {
		return getDomChildCount(Attribute, null, "Language");
	}
	
	/**
	 * Languageが存在するか確認します。
	 * @return Languageが存在すればtrue
	 */
	public boolean hasLanguage() {
		return hasDomChild(Attribute, null, "Language");
	}

	/**
	 * 指定indexのLanguageノードを取得します
	 * @param index 位置(0~)
	 * @return Languageノードの値
	 */
	public LanguageSourceTargetType getLanguageAt(int index) throws Exception {
		// Any exception from turning the element text into a LanguageSourceTargetType propagates
		// to the caller.
		return new LanguageSourceTargetType(getDomNodeValue(getDomChildAt(Attribute, null, "Language", index)));
	}
	
	/**
	 * 複数occurする場合はLanguageAt(0)のエイリアス。1つのみ存在する場合は常時子ノードから取得します。
	 * @return Languageノードの値
	 */
    public LanguageSourceTargetType getLanguage() throws Exception {
		return getLanguageAt(0);
    }
    
	/**
	 * 指定位置のLanguageノードを削除します。
	 * @param index 位置(0~)
	 */
    public void removeLanguageAt(int index) {
		removeDomChildAt(Attribute, null, "Language", index);
    }

	/**
	 * 全てのLanguageノードを削除します。
	 */
    public void removeLanguage() {
		// Clears every Language by repeatedly removing index 0.
		while(hasLanguage()) {
			removeLanguageAt(0);
		}
    }
	/**
	 * Languageノードを追加します。
	 * @param newValue ノードの値
	 */
	public void addLanguage(LanguageSourceTargetType newValue) {
		appendDomChild(Attribute, null, "Language", newValue.toString());
	}

	/**
	 * Languageノードを追加します。
	 * @param newValue ノードの値
	 */
	public void addLanguage(String newValue) throws Exception {
		// The string is parsed as LanguageSourceTargetType before writing, so a failure there
		// leaves the DOM unchanged.
		addLanguage(new LanguageSourceTargetType(newValue));
	}
	/**
	 * 指定位置にLanguageノードを挿入します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void insertLanguageAt(LanguageSourceTargetType newValue, int index) {
		insertDomChildAt(Attribute, null, "Language", index, newValue.toString());
	}
	/**
	 * 指定位置にLanguageノードを挿入します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void insertLanguageAt(String newValue, int index) throws Exception {
		// Parsed before insertion; a failure leaves the DOM unchanged.
		insertLanguageAt(new LanguageSourceTargetType(newValue), index);
	}

	/**
	 * 指定位置にあるLanguageノードの値を置換します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
	public void replaceLanguageAt(LanguageSourceTargetType newValue, int index) {
		replaceDomChildAt(Attribute, null, "Language", index, newValue.toString());
	}
	/**
	 * 指定位置にあるLanguageノードの値を置換します。
	 * @param newValue ノードの値
	 * @param index 位置(0~)
	 */
    public void replaceLanguageAt(String newValue, int index) throws Exception {
		// Parsed before replacing; a failure leaves the DOM unchanged.
		replaceLanguageAt(new LanguageSourceTargetType(newValue), index);
    }

}
