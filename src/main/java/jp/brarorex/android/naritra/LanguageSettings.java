/*
 * Loads a language configuration text file once into a lazily created singleton and answers static
 * queries about which language codes exist, how to show them, which input and synthesis modes each
 * has, and which targets each can translate into. The file comes from the external config
 * directory when present, otherwise from the app's assets. analyze sorts each line into display
 * names, named language groups or per-language behaviour. After all lines are read,
 * setCompatibility expands allow/deny rules through the groups. Every map is a LinkedHashMap, so
 * file order becomes the order of returned codes, which getLanguageCode relies on for index
 * lookup.
 */
package jp.brarorex.android.naritra;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LanguageSettings {
	/**
	 * A languageSettings.txt in this directory takes precedence over the copy bundled in assets.
	 */
	private static final String CONFIG_DIR = Environment.getExternalStorageDirectory().getPath() + "/VoiceTra/Config/";
	private static final boolean DEBUG = true;

	private static final String LANGUAGE_SETTING_FILE = "languageSettings.txt";
	private static final String LANGUAGE_JAPANESE_STRING = "ja";
	private static LanguageSettings instance = null;
	/**
	 * Keyed by language code, the second token of a behaviour line; its key set is the set of
	 * supported codes, in file order.
	 */
	private Map<String, Behavior> behaviorMap;
	/**
	 * Keys are the text left of '=', looked up as device language plus "+" plus code, for example
	 * "en+ja".
	 */
	private Map<String, String> displayMap;
	/**
	 * Group name to member codes, filled from lines containing '|'.
	 */
	private Map<String, String[]> groupMap;
	/**
	 * Code to the raw rule text, from the allow/deny keyword to the end of the line; it is
	 * resolved only after the whole file is read.
	 */
	private Map<String, String> compatibilityMap;

	/**
	 * A null compatibility list means no rule was given, and isAbleToTranslate then accepts any
	 * target.
	 */
	private class Behavior {
		public String name;
		public boolean canTextInput;
		public boolean canSpeechInput;
		public boolean canSpeechSynthesis;
		public List<String> compatibility;

		public Behavior() {
			name = null;
			canTextInput = false;
			canSpeechInput = false;
			canSpeechSynthesis = false;
			compatibility = null;
		}

		@Override
		public String toString() {
			String ret = (canTextInput)?"textInput ":"";
			ret += (canSpeechInput)?"speechInput ":"";
			ret += (canSpeechSynthesis)?"SS ":"";
			ret += (compatibility == null)?"":"allow:"+compatibility.toString();
			return ret;
		}
	}

	//  singleton
	private LanguageSettings() {
		behaviorMap = new LinkedHashMap<String, Behavior>();
		displayMap = new LinkedHashMap<String, String>();
		groupMap = new LinkedHashMap<String, String[]>();
		compatibilityMap = new LinkedHashMap<String, String>();
		// Loading happens in the constructor, so the first getInstance call reads the file; when
		// there is no external file, open reads assets through VoiceTra.currentActivity, which
		// must already be set.
		load(LANGUAGE_SETTING_FILE);
	}

	public static LanguageSettings getInstance() {
		if (instance == null) {
			instance = new LanguageSettings();
		}
		return instance;
	}
	/**
	 * On an IOException the trace is printed and the instance keeps whatever lines were parsed
	 * before the failure, with no compatibility lists applied.
	 */
	private void load(String file) {
		try {
			BufferedReader br = open(file);
			String lineBuf;
			while ((lineBuf = br.readLine()) != null) {
				analyze(lineBuf);
			}
			br.close();
			// This must follow the read loop because deny lists are built from the full set of
			// codes, and a group may be defined after the line that names it.
			setCompatibility();
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	private BufferedReader open(String file) throws IOException {
		BufferedReader br = null;
		File f = new File(CONFIG_DIR, file);
		if(f.exists()) {
		    br = new BufferedReader(new FileReader(f));
		} else {
		    InputStream is = VoiceTra.currentActivity.getAssets().open(file);
		    br = new BufferedReader(new InputStreamReader(is));
		}
		return br;
	}
	private void analyze(String line) {
		// Lines starting with ';' or '#' are skipped; an empty line falls through to the last
		// branch, splits to one token and is ignored.
		if(line.matches("^[;#].*")) {
			return;
		}
		//  表示用キーと表示名の対応
		if(line.contains("=")){
			// The '=' test comes first, so a line holding both '=' and '|' is a display line; for
			// "en+ja = Japanese" the key is "en+ja" and the value "Japanese".
			String[] data = line.split("=");
			displayMap.put(data[0].trim(), data[1].trim());
			if (DEBUG) {
				Log.d("VoiceTra", "Language Display : " + data[0] + "=" + data[1]);
			}
		}
		//  翻訳関係の言語集合
		else if(line.contains("|")) {
			String[] data = line.split("\\|");
			// For "asia | ja, zh , ko" the group "asia" maps to [ja, zh, ko]; spaces around commas
			// are dropped by the split pattern.
			groupMap.put(data[0].trim(), data[1].trim().split("\\s*,\\s*"));
			if (DEBUG) {
				Log.d("VoiceTra", "Language Group : " + data[0] + "=" + Arrays.toString(groupMap.get(data[0].trim())));
			}
		}
		//  言語ごとの設定
		else {
			// Whitespace and colons both separate tokens, so "Japanese ja textInput SS allow:
			// asia" gives name "Japanese", code "ja", flags, then "allow" and "asia"; a name
			// cannot contain spaces.
			String[] data = line.split("[\\s:]+");
			if(data.length >= 2) {
				String lang = data[1].trim();
				Behavior b = new Behavior();	// lang->input/synthesis/compatibility
				b.name = data[0].trim();
				for(int i=2; i<data.length; i++) {
					String btoken = data[i].trim();
					if(btoken.equalsIgnoreCase("textInput")) {
						b.canTextInput = true;
					} else if(btoken.equalsIgnoreCase("speechInput")) {
						b.canSpeechInput = true;
					} else if(btoken.equalsIgnoreCase("SS")) {
						b.canSpeechSynthesis = true;
					} else if(btoken.equalsIgnoreCase("allow") || btoken.equalsIgnoreCase("deny")) {
						// The rule text is cut from the first literal occurrence of the keyword in
						// the raw line, so "allow: asia" is stored; setCompatibility expects a
						// colon after the keyword.
						compatibilityMap.put(lang, line.substring(line.indexOf(btoken)));
						if (DEBUG) {
							Log.d("VoiceTra", "lang="+lang + " : " + line.substring(line.indexOf(btoken)));
						}
					}
				}
				// A later line with the same code replaces the Behavior but keeps the code's
				// original position in the ordered map.
				behaviorMap.put(lang, b);
				if (DEBUG) {
					Log.d("VoiceTra", "Language Behavior : " + lang + "=" + b.toString());
				}
			}
		}
	}
	private void setCompatibility() {
		for (String lang : compatibilityMap.keySet()) {
			// Each stored rule belongs to a code that also has a Behavior, because both are put
			// while parsing the same line.
			String[] data = compatibilityMap.get(lang).split(":");
			String allow = data[0].trim();
			// Names are resolved one level deep: a name found in groupMap expands to its members,
			// and any other name is taken as a code.
			String[] groups = data[1].trim().split("\\s*,\\s*");
			//  group を言語リストに展開
			List<String> groupedLangs = new ArrayList<String>();
			for (String str : groups) {
				if (groupMap.containsKey(str)) {
					groupedLangs.addAll(Arrays.asList(groupMap.get(str)));
				} else {
					groupedLangs.add(str);
				}
			}
			//  "allow" ならばこのリストが互換対象, "deny" ならば残りが互換対象
			if (allow.equalsIgnoreCase("allow")) {
				behaviorMap.get(lang).compatibility = groupedLangs;
			} else if (allow.equalsIgnoreCase("deny")) {
				// With codes [ja, en, zh, ko] and "deny: zh", the list becomes [ja, en, ko]; the
				// language itself stays, but isAbleToTranslate rejects equal codes.
				List<String> compat = new ArrayList<String>(behaviorMap.keySet());
				for (String str : groupedLangs) {
					compat.remove(str);
				}
				behaviorMap.get(lang).compatibility = compat;
			}
			if (DEBUG) {
				Log.d("VoiceTra", "Language Behavior : " + lang + "=" + behaviorMap.get(lang).toString());
			}
		}
	}

	/**
	 * 対応している言語コードのコレクションを返す。
	 * @return 言語コードのコレクション
	 */
	public static Collection<String> getLanguageCodeCollection() {
		// Returns the map's live key view, in file order.
		return getInstance().behaviorMap.keySet();
	}
	/**
	 * 対応している言語の表示文字列のコレクションを返す。
	 * @return 表示文字列のコレクション
	 */
	public static Collection<String> getLanguageDisplayCollection() {
		LanguageSettings me = getInstance();
		List<String> list = new ArrayList<String>();
		for (String str : me.behaviorMap.keySet()) {
			// With the device language "en" and code "ja" the key is "en+ja"; without such an
			// entry the name token from the behaviour line is shown.
			String dispKey = getDeviceLanguageCode() + "+" + str;
			if (me.displayMap.containsKey(dispKey)) {
				list.add(me.displayMap.get(dispKey));
			} else {
				list.add(me.behaviorMap.get(str).name);
			}
		}
		return list;
	}

	/**
	 * 言語コードの配列にあるインデックス番号で対応する言語コードを返す。
	 * @param index 取得したい言語の配列インデックス
	 * @return 対応する言語コード
	 */
	public static String getLanguageCode(int index) {
		// Counts down through codes in file order, so index 0 gives the first code; an index past
		// the end, or a negative one, which never reaches 0, returns null.
		for (String str : getInstance().behaviorMap.keySet()) {
			if (index-- == 0) {
				return str;
			}
		}
		return null;
	}
	/**
	 * 第1引数にある言語コードがこのインスタンスに保持されている言語対応に含まれているかどうかをチェックする。
	 * @param lang 確認したい言語コード
	 * @return 含まれる場合に <b>true</b>, それ以外は <b>false</b>
	 */
	public static boolean containsLanguageCode(String lang) {
		return getInstance().behaviorMap.keySet().contains(lang);
	}
	/**
	 * 第1引数の言語でテキスト入力できる場合に true, できなければ false
	 * @param lang 言語コード
	 * @return 存在しないか設定がないか テキスト入力ができなければ false
	 */
	public static boolean isAbleToTextInput(String lang) {
		// Unknown codes give false, as in the two methods below.
		if (!getInstance().behaviorMap.containsKey(lang)) {
			return false;
		} else {
			Behavior b = getInstance().behaviorMap.get(lang);
			return b.canTextInput;
		}
	}
	/**
	 * 第1引数の言語で音声入力できる場合に true, できなければ false
	 * @param lang 言語コード
	 * @return 存在しないか設定がないか 音声入力ができなければ false
	 */
	public static boolean isAbleToSpeechInput(String lang) {
		if (!getInstance().behaviorMap.containsKey(lang)) {
			return false;
		} else {
			Behavior b = getInstance().behaviorMap.get(lang);
			return b.canSpeechInput;
		}
	}
	/**
	 * 第1引数の言語で音声合成できる場合に true, できなければ false
	 * @param lang 言語コード
	 * @return 存在しないか設定がないか 音声合成ができなければ false
	 */
	public static boolean isAbleToSpeechSynthesis(String lang) {
		if (!getInstance().behaviorMap.containsKey(lang)) {
			return false;
		} else {
			Behavior b = getInstance().behaviorMap.get(lang);
			return b.canSpeechSynthesis;
		}
	}
	/**
	 * 指定した orgLang->traLang ができたら TRUE
	 * @param orgLang 原言語
	 * @param traLang 目的言語
	 * @return 翻訳可能なら true, それ以外は false
	 */
	public static boolean isAbleToTranslate(String orgLang, String traLang) {
		// orgLang == traLang や null コードはだめ
		if (orgLang == null || traLang == null || orgLang.equals(traLang)) return false;
		// Only the source code must be known; an unknown target still passes when the source has
		// no compatibility list.
		if (!getInstance().behaviorMap.containsKey(orgLang)) return false;
		//  どちらも日本語でなければ翻訳不可
		if(!orgLang.equals(LANGUAGE_JAPANESE_STRING) && !traLang.equals(LANGUAGE_JAPANESE_STRING)) return false;
		List<String> compat = getInstance().behaviorMap.get(orgLang).compatibility;
		if (DEBUG) {
			Log.d("VoiceTra", "isAbleToTranslate compatibility=" + ((compat == null)?true:compat.contains(traLang)));
			Log.d("VoiceTra", "isAbleToTranslate orgLang=" + orgLang + " traLang=" + traLang);
		}
		return (compat == null)?true:compat.contains(traLang);
	}
	/**
	 * このデバイスの言語設定文字列（2文字）を返す。
	 * @return 日本語, 中国語, 韓国語であればそれぞれ "ja", "zh", "ko" を、それ以外は "en" を返す。
	 */
	public static String getDeviceLanguageCode() {
        final Locale l = Locale.getDefault(); //デバイスの言語設定を取得
        String deviceLanguageStr;
        // Locale.equals compares language and country, so only ja_JP matches here; a locale of
        // plain "ja" or "ja" with another country falls through to "en".
        if(Locale.JAPAN.equals(l)) {
            deviceLanguageStr = "ja";
        } else if(Locale.CHINA.equals(l)) {
            deviceLanguageStr = "zh";
        } else if(Locale.KOREA.equals(l)) {
            deviceLanguageStr = "ko";
        } else {
            deviceLanguageStr = "en";
        }
        return deviceLanguageStr;

	}
}
