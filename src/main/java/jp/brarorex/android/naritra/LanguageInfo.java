/*
 * Holds two parallel static arrays built from LanguageSettings, one of language codes and one of
 * display labels, each padded with BLANK_LANGUAGE_DATA_NUM empty entries at both ends. initialize
 * must run before any lookup; the lookups map between labels, codes and array positions and search
 * only the unpadded middle range.
 */
package jp.brarorex.android.naritra;

import java.util.ArrayList;
import java.util.List;

public class LanguageInfo {
    private static final boolean DEBUG = false;
    
	/**
	 * Padding count at each end; real entries start at this index.
	 */
	public static final int BLANK_LANGUAGE_DATA_NUM = 2;

    private static String mLanguageInitialData[];
    private static String mLanguageDataList[];
    private static int mLanguageDataLastIndex = 0;
    
    public static void initialize(){
    	// ラベル表示用の言語の配列作成
		List<String> languages_init = new ArrayList<String>();
		List<String> languages_label = new ArrayList<String>();

		for(int i=0;i<BLANK_LANGUAGE_DATA_NUM;i++){
			// 空のデータをセット
			languages_init.add("");
			languages_label.add("");
		}
		// LanguageSettingsから取得したコードとラベルを追加
		languages_init.addAll(LanguageSettings.getLanguageCodeCollection());
		languages_label.addAll(LanguageSettings.getLanguageDisplayCollection());
		for(int i=0;i<BLANK_LANGUAGE_DATA_NUM;i++){
			// 空のデータをセット
			languages_init.add("");
			languages_label.add("");
		}
		mLanguageInitialData = languages_init.toArray(new String[languages_init.size()]);
		mLanguageDataList = languages_label.toArray(new String[languages_label.size()]);

		// Example: 5 languages give 2 + 5 + 2 = 9 entries, so the last real index is 9 - 2 - 1 = 6
		// and real entries occupy 2 to 6.
		mLanguageDataLastIndex = mLanguageDataList.length - BLANK_LANGUAGE_DATA_NUM - 1;
    }
    
    public static int getLanguageDataLastIndex(){
    	return mLanguageDataLastIndex;
    }
    
    public static String[] getLanguageDataList(){
    	return mLanguageDataList;
    }
    
    
    /**
     *  言語番号から文字列を取得するメソッド
     *  @param index 言語データのインデックス
     *  @return 言語データの文字列
     */
    public static String getLanguageStrFromIndex(int index){
    	// Only negative indexes are caught here; indexes 0 and 1, and the two after the last real
    	// index, return the empty padding.
    	if(index>=0){
	    	return mLanguageDataList[index];
    	}
    	return "";
    }

    /**
     *  言語文字列から番号を取得
     *  @param langStr ラベルの言語文字列
     *  @return 一致した言語文字列のインデックス
     */
    public static int getLanguageIndexFromStr(String langStr){
    	// All newlines are removed before comparing, so "Eng\nlish" matches the label "English".
    	if(langStr.indexOf("\n") >= 0){
    		langStr = langStr.replace("\n", "");
    	}
    	for(int index = BLANK_LANGUAGE_DATA_NUM ; index <= mLanguageDataLastIndex ; index++){
    		if(mLanguageDataList[index].equals(langStr)){
    			return index;
    		}
    	}
    	return -1;
    }
    
    /**
     * @param langStr ラベルで使われる言語を示す文字列
     * @return 文字列で指定された言語の初期言語文字列
     * 
     */
    public static String getInitialLanguageStr(String langStr){
    	if(langStr.indexOf("\n") >= 0){
    		langStr = langStr.replace("\n", "");
    	}
    	for(int index = BLANK_LANGUAGE_DATA_NUM ; index <= mLanguageDataLastIndex ; index++){
    		if(mLanguageDataList[index].equals(langStr)){
    			return mLanguageInitialData[index];
    		}
    	}
    	// Unlike the index lookups, no match returns null rather than -1.
    	return null;
    }
    
    /**
     * @param langStr 言語コードの文字列
     * @return 一致した言語コードのインデックス
     */
    public static int getInitialLanguageIndex(String langStr){
    	if(langStr.indexOf("\n") >= 0){
    		langStr = langStr.replace("\n", "");
    	}
    	for(int index = BLANK_LANGUAGE_DATA_NUM ; index <= mLanguageDataLastIndex ; index++){
    		// Matches against the codes rather than the labels; the returned position can be
    		// passed to getLanguageStrFromIndex to get the matching label.
    		if(mLanguageInitialData[index].equals(langStr)){
    			return index;
    		}
    	}
    	return -1;
    }
    
}
