/*
 * Reads the user's settings from the private "VoiceTra" preferences file, fetching the preferences
 * again on every getter call. setContext must be called before any getter, since each one reads
 * through con. Genders come back as "Male", "Female" or "Unknown", and the audio-format getters
 * rename a stored "PCM" to "RAW".
 */
package jp.brarorex.android.naritra;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * サーバー情報を保存しているクラスです。
 *
 */
public class ServerUtility {
    /**
     * Null until setContext is called; every getter dereferences it.
     */
    Context con;

    /**
     * Reassigned by every getter, so nothing in it carries over between calls.
     */
    SharedPreferences sp;
    /**
     * The values SettingServerActivity stores. Any other value maps to "Unknown".
     */
    private String[] mLanguageGender = { "Male", "Female" };

    /**
     * Contextのセットです。
     *
     * @param c
     *            コンテキスト
     */
    void setContext(Context c) {
        con = c;
    }
    
    /**
     * 「性別の音声サンプル」において選択された性別から、VoiceTraで採用されているコードを取得します。
     * 選択された性別が男のときはMale,女のときはFemaleを返します。
     * @return 性別を表す文字列
     */
    public String getOrgGender() {
        // Reads the source-side gender from "sp_LangGender1"; a missing key counts as "Unknown".
        sp = con.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
        String orgGender = sp.getString(
                "sp_LangGender1",
                "Unknown");
        if (orgGender.equals(this.mLanguageGender[0])) {
            return "Male";
        } else if (orgGender.equals(this.mLanguageGender[1])) {
            return "Female";
        }
        return "Unknown";
    }

    public String getTraGender() {
        // Same mapping for the target side, under the key "sp_LangGender2". SSTest sends this
        // value as the voice model.
        sp = con.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
        String traGender = sp
                .getString("sp_LangGender2",
                        "Unknown");
        if (traGender.equals(this.mLanguageGender[0])) {
            return "Male";
        } else if (traGender.equals(this.mLanguageGender[1])) {
            return "Female";
        }
        return "Unknown";
    }

    public boolean getAutoSS() {
        sp = con.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
        // Automatic synthesis, demo mode and start vibration default to true; bandwidth control
        // defaults to false.
        return sp.getBoolean(
                "sp_AutoSS", true);
    }

    /**
     * 現在のデモモードの状態を返します。(画面遷移に伴いSharedPrefarencesから値を取得します）
     *
     * @return デモモードの状態
     */
    public boolean getDemoMode() {
        sp = con.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
        return sp.getBoolean(
                "sp_DemoMode", true);
    }

    public boolean getBandWidthContl() {
        sp = con.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
        return sp.getBoolean(
                "sp_BandWidthContl", false);
    }

    public boolean getstartVibration() {
        sp = con.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
        return sp.getBoolean(
                "sp_startVibration", true);
    }

    public String getDividRecog() {
        sp = con.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
        // Defaults to "16K". SSTest only checks whether a value is present, so the default counts
        // as present too.
        return sp.getString(
                "sp_DividRecog", "16K");
    }

    /**
     * デフォルトのAudioFormatを返します。
     */
    public String getdefSegment() {
        // With nothing stored, the default "PCM" is renamed, so this returns "RAW". Any other
        // stored text is returned as it is.
        sp = con.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
        String Segment = sp.getString(
                "sp_Segment", "PCM");
        // Segmentがpcmの場合
        if (Segment.equals("PCM")) {
            Segment = "RAW";
        }
        return Segment;
    }

    /**
     * SR処理に使用するAudioFormatを返します。
     */
    public String getSrSegment() {
        sp = con.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
        // The default "ADPCM" is returned unchanged; only an exact "PCM" becomes "RAW".
        String Segment = sp.getString(
                "sp_SrSegment",
                "ADPCM");
        // Segmentがpcmの場合
        if (Segment.equals("PCM")) {
            Segment = "RAW";
        }
        return Segment;
    }

    /**
     * SS処理に使用するAudioFormatを返します。
     */
    public String getSsSegment() {
        sp = con.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
        // SSTest treats "ADPCM" as ADPCM mode and anything else, including the "RAW" produced
        // here, as non-ADPCM.
        String Segment = sp.getString(
                "sp_SsSegment",
                "ADPCM");
        // SegmentがPCMの場合
        if (Segment.equals("PCM")) {
            Segment = "RAW";
        }  
        return Segment;
    }

    public String getIDType() {
        sp = con.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
        // The ID type defaults to "T" and the prefix, below, to "P" when unset.
        return sp.getString("sp_IDType",
                "T");
    }

    public String getIDPrefix() {
        sp = con.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
        return sp.getString("sp_IDPrefix",
                "P");
    }

    public String getIDBody() {
        sp = con.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
        return sp.getString(
                "sp_IDBody", "20110322");
    }

    public Integer getHistoryCapacity() {
        sp = con.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
        // getInt returns an int that is boxed into the Integer result. The defaults are 500
        // history entries and a lifespan of 2.
        return sp.getInt("sp_historyNum",
                500);
    }

    public Integer getMaxLifeSpan() {
        sp = con.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
        return sp.getInt("sp_MaxLifeSpan",
                2);
    }

}
