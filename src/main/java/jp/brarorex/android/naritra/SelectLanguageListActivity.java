/*
 * Screen with two scrolling lists, source languages and target languages, where the entry shown at
 * a fixed visible row is the pick. onCreate fills both lists, scrolls them to the indices passed
 * in the starting intent, and localizes the title and Cancel button from the source language. OK
 * reads the names at that row back from the views, turns them into language codes and commits them
 * to the "VoiceTra" preferences as sp_orgLanguage and sp_traLanguage before returning RESULT_OK.
 * Cancel returns RESULT_CANCELED with "toRec" false. The back key is swallowed, and leaving the
 * app finishes the screen.
 */
package jp.brarorex.android.naritra;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 言語選択画面のクラスです。
 *
 */
public class SelectLanguageListActivity extends Activity {

    /**
     * デバッグスイッチです。
     */
    private static final boolean DEBUG = false;
    /**
     * Language codes picked by setLanguage and saved by selectedLanguage; they stay null until OK
     * is pressed.
     */
    private String orgLangtext;
    private String traLangtext;
    /**
     * Static, so they outlive this activity instance and are replaced on each onCreate. The
     * getters return whichever screen set them last.
     */
    private static ListViewEx mOrgLangList;
    private static ListViewEx mTraLangList;
    private ImageView mLanguageListOKButton;
    private ImageView mLanguageListCancelButton;

    /*
     * (非 Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VoiceTra.topLevelActivity = this;

        // Layoutの設定
        setContentView(R.layout.selectlanguagelist);
        // The hardware volume keys control the media stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // 言語選択
        setLanguageList();

        setRemaindTimesArea();
        // 言語選択フォーカスセット
        Bundle extras = getIntent().getExtras();
        // The starting intent must carry extras, otherwise getExtras is null and this line throws.
        // A missing key reads as 0.
        int orgListIndex = extras.getInt("orgLangFocus");
        int traListIndex = extras.getInt("traLangFocus");
        int languageListDef = LanguageInfo.BLANK_LANGUAGE_DATA_NUM;
        // Scrolling to the index minus the blank-row count puts that many rows above the focused
        // language. For example, with a blank count of 2 and index 5, position 3 sits at the top
        // and index 5 is the third visible row, which is the child setLanguage reads.
        mOrgLangList.setSelectionFromTop(orgListIndex - languageListDef, 0);
        mTraLangList.setSelectionFromTop(traListIndex - languageListDef, 0);

        ImageView listShadowImage = (ImageView) findViewById(R.id.listShadow);
        // setAlpha(int) takes 0 to 255, so 100 draws the shadow at about 40% opacity, stretched to
        // fill its bounds.
        listShadowImage.setAlpha(100);
        listShadowImage.setScaleType(ImageView.ScaleType.FIT_XY);

        TextView lineBar = (TextView) findViewById(R.id.selectLangBar);
        lineBar.setDrawingCacheQuality(30);
        // Drawn above the lists so the bar stays visible over the scrolled rows.
        lineBar.bringToFront();
        // OK/Cancelボタン
        setLanguageListButton(orgListIndex);

        // 画面遷移されてきたときに変更する要素を追加
        setLayoutBylanguage(orgListIndex);
    }

    /**
     * 言語選択画面をセットします。
     *
     */
    private void setLanguageList() {

        // Both fields must be assigned before the adapters are built, because
        // setLanguageListAdapter compares its argument with mOrgLangList to choose the icon set.
        mOrgLangList = (ListViewEx) findViewById(R.id.orgList_id);
        mTraLangList = (ListViewEx) findViewById(R.id.traList_id);
        setLanguageListAdapter(mOrgLangList);
        setLanguageListAdapter(mTraLangList);

        Drawable ListBackGround = getBaseContext()
                .getResources().getDrawable(R.drawable.listbackfade);
        mOrgLangList.setBackgroundDrawable(ListBackGround);
        mTraLangList.setBackgroundDrawable(ListBackGround);

        mOrgLangList.setScrollingCacheEnabled(false);
        mTraLangList.setScrollingCacheEnabled(false);

        mOrgLangList.setOrgLangItemEnabled();
        // Which target items are enabled depends on the current source language in
        // VoiceTra.mOrgLanguage.
        mTraLangList.setTraLangItemEnabled(VoiceTra.mOrgLanguage);
    }

    /**
     * 言語リストの名前を取得し、画面に収まるようにサイズを変更します。
     *
     */
    private void setLanguageListAdapter(ListViewEx langList) {

        // Called once per list, so the language data is initialized twice in each onCreate.
        LanguageInfo.initialize();
        String[] listName = LanguageInfo.getLanguageDataList();
        int topLanguageIndex = LanguageInfo.BLANK_LANGUAGE_DATA_NUM;
        // アイコンセット
        int ableToTraVoiceIconResource, unableToTraVoiceIconResource;
        if (langList == mOrgLangList) {
            ableToTraVoiceIconResource = R.drawable.body_face;
            unableToTraVoiceIconResource = R.drawable.body_pencil;
        } else {
            ableToTraVoiceIconResource = R.drawable.dial_bln;
            unableToTraVoiceIconResource = R.drawable.dial_iphone;
        }
        List<SelectLanguageItem> items = new ArrayList<SelectLanguageItem>();

        for (int i = 0; i < listName.length; i++) {

            // 空白１
            if (i < topLanguageIndex
                    || (i > LanguageInfo.getLanguageDataLastIndex())) {
                // Indices before the first language, or after
                // LanguageInfo.getLanguageDataLastIndex, become padding rows drawn with the blank
                // icon.
                items.add(new SelectLanguageItem(R.drawable.dial_white,
                        setSelectLanguageTextSize(listName[i])));
                continue;
            }
            // 音声翻訳が可能か

            // 入力言語
            if (mOrgLangList == langList && isAbleToOrgVoice(listName[i])) {
                // A row gets the list's first icon when VoiceTra.isAbleToOrgVoice (source list) or
                // isAbleToTraVoice (target list) accepts the language's code. Otherwise it gets
                // the list's second icon.
                items.add(new SelectLanguageItem(ableToTraVoiceIconResource,
                        setSelectLanguageTextSize(listName[i])));
            } else if (mOrgLangList != langList && isAbleToTraVoice(listName[i])) {
                items.add(new SelectLanguageItem(ableToTraVoiceIconResource,
                        setSelectLanguageTextSize(listName[i])));
            } else {
                items.add(new SelectLanguageItem(unableToTraVoiceIconResource,
                        setSelectLanguageTextSize(listName[i])));
            }
        }
        ArrayAdapterEx adapter = new ArrayAdapterEx(this, R.layout.rowdata,
                items);

        langList.setAdapter(adapter);
    }

    /**
     * 残り利用可能回数を表示するエリアを表示します。
     *
     */
    private void setRemaindTimesArea() {

        TextView remaindTimes = (TextView) findViewById(R.id.selectLangRemaindTimes);
        SharedPreferences sp = getSharedPreferences("VoiceTra",
                Activity.MODE_PRIVATE);

        // Defaults to 1000 when nothing has been stored under this key, whose name contains a
        // space.
        int TimesRemaining = sp.getInt(
                "sp_Times Remaining", 1000);
        String timesRem = Integer.toString(TimesRemaining);

        remaindTimes.setText(timesRem);

        // タイトル見えるか見えないか
        TextView remaindTimesTitle = (TextView) findViewById(R.id.selectLang_timesRemainTitle);
        boolean isRemaindVisible = sp.getBoolean(
                "sp_RemainingUsageVisible", true);
        // When the flag is off, both the title and the count are hidden. They still take up their
        // space, since INVISIBLE rather than GONE is used.
        if (!isRemaindVisible) {
            remaindTimesTitle.setVisibility(View.INVISIBLE);
            remaindTimes.setVisibility(View.INVISIBLE);
        }
        // タイトル変える
        remaindTimesTitle.setText(VoiceTra.getResourceId(
                R.string.TimesRemainingText_ja, VoiceTra.mOrgLanguage));
    }

    /**
     * OK/Cancelボタンをセットします。
     *
     * @param orgLanguageIndex
     */
    private void setLanguageListButton(int orgLanguageIndex) {
        mLanguageListOKButton = (ImageView) findViewById(R.id.selectLang_OKButton);
        mLanguageListCancelButton = (ImageView) findViewById(R.id.selectLang_CancelButton);

        mLanguageListOKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are written before finishing, so the caller can read the new
                // languages when it handles RESULT_OK. No result intent is attached.
                selectedLanguage();
                setResult(RESULT_OK);
                finish();
            }
        });
        mLanguageListCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentCalled = new Intent(
                        getApplicationContext(), VoiceTra.class);
                // The caller receives "toRec" false with the cancel result, and no language
                // preference is changed.
                intentCalled.putExtra("toRec", false);
                setResult(RESULT_CANCELED, intentCalled);

                finish();
            }
        });
    }

    /**
     * 画面遷移されてきたときに変更する画面の要素を追加します。
     *
     * @param languageIndex
     */
    private void setLayoutBylanguage(int languageIndex) {
        TextView selectLangTitle = (TextView) findViewById(R.id.selectLangTitle_id);
        // The title and Cancel image follow the source language at the focused index. "ja", "zh"
        // and "ko" have their own resources; every other code falls back to the English ones.
        String languageStr = LanguageInfo
                .getLanguageStrFromIndex(languageIndex);
        String initialLanguageStr = LanguageInfo
                .getInitialLanguageStr(languageStr);
        // 言語タイトルセット
        if (initialLanguageStr.equals("ja")) {
            // Cancelボタン
            mLanguageListCancelButton
                    .setBackgroundResource(R.drawable.cancel_button_j);

            selectLangTitle
                    .setText(R.string.SelectLang_ja);
        } else if (initialLanguageStr.equals("zh")) {
            // Cancelボタン
            mLanguageListCancelButton
                    .setBackgroundResource(R.drawable.cancel_button_zh);

            selectLangTitle
                    .setText(R.string.SelectLang_zhS);
        } else if (initialLanguageStr.equals("ko")) {
            // Cancelボタン
            mLanguageListCancelButton
                    .setBackgroundResource(R.drawable.cancel_button_ko);

            selectLangTitle
                    .setText(R.string.SelectLang_ko);
        } else {
            // Cancelボタン
            mLanguageListCancelButton
                    .setBackgroundResource(R.drawable.cancel_button);

            selectLangTitle
                    .setText(R.string.SelectLang_en);
        }
    }

    /**
     * 選択した言語を画面の上にセットします。
     *
     */
    private void setLanguage() {
        // 入力言語
        View orgLanguageView;
        View traLanguageView;
        // Child indices count visible rows only, not adapter positions. 2 is the third visible
        // row, which matches the row onCreate scrolls the focused language to.
        int languageListDef = 2;
        // languageListDef - languageListDef is 0. When the first visible row's bottom is exactly
        // 0, that row is scrolled fully out of view, so the pick is child 3 instead of 2.
        if (mOrgLangList.getChildAt(languageListDef - languageListDef)
                .getBottom() == 0) {
            orgLanguageView = mOrgLangList.getChildAt(languageListDef + 1);

        } else {

            orgLanguageView = mOrgLangList
                    .getChildAt(languageListDef);
        }

        // The row's second child is a group whose first child is the TextView with the displayed
        // name. That name is mapped back to a language code.
        String lang = ((TextView) ((ViewGroup) ((ViewGroup) orgLanguageView)
                .getChildAt(1)).getChildAt(0)).getText().toString();

        orgLangtext = LanguageInfo.getInitialLanguageStr(lang);

        // 翻訳先言語
        if (mTraLangList.getChildAt(languageListDef - languageListDef)
                .getBottom() == 0) {
            traLanguageView = mTraLangList.getChildAt(languageListDef + 1);

        } else {
            traLanguageView = mTraLangList
                    .getChildAt(languageListDef);
        }
        traLangtext = LanguageInfo
                .getInitialLanguageStr(((TextView) ((ViewGroup) ((ViewGroup) traLanguageView).getChildAt(1))
                        .getChildAt(0)).getText().toString());
    }

    /**
     * 選択した言語の情報を保存します。
     *
     */
    private void selectedLanguage() {

        // The codes come from the rows on screen at the moment OK is pressed, not from any stored
        // selection.
        setLanguage();

        SharedPreferences sp = getSharedPreferences("VoiceTra",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString("sp_orgLanguage", orgLangtext);
        editor.putString("sp_traLanguage", traLangtext);
        // commit writes synchronously, so the values are stored before the activity finishes.
        editor.commit();
    }

    // getter
    public static ListViewEx getOrgLangList() {
        return mOrgLangList;
    }

    public static ListViewEx getTraLangList() {
        return mTraLangList;
    }

    private boolean isAbleToOrgVoice(String lang) {
        String initialLanguageStr = LanguageInfo.getInitialLanguageStr(lang);
        return VoiceTra.isAbleToOrgVoice(initialLanguageStr);
    }

    private boolean isAbleToTraVoice(String lang) {
        String initialLanguageStr = LanguageInfo.getInitialLanguageStr(lang);
        return VoiceTra.isAbleToTraVoice(initialLanguageStr);
    }

    /**
     * BACK KEY無効
     *
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, by returning true; other keys return false without
        // calling super.
        boolean keyDownRet = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                keyDownRet = true;
                break;
            default:
                break;
        }
        return keyDownRet;
    }

    public String setSelectLanguageTextSize(String language) {
        // Text whose default-charset byte count differs from its char count is treated as
        // full-width. "English" is 7 chars and 7 bytes, while "日本語" is 3 chars and 9 bytes in
        // UTF-8, Android's default.
        if (language.toString().getBytes().length != language.length()) {
            return adjustZenkakuTitle(language);
        } else {
            return adjustHankakuTitle(language);
        }
    }

    private String adjustHankakuTitle(String language) {
        int num = language.length();
        // Names of up to 16 characters are returned unchanged. A longer name gets a line break
        // before each "(", unless it already has a newline after its first character. For example,
        // "Portuguese (Brazilian Variant)" becomes "Portuguese \n(Brazilian Variant)".
        if (num <= 8) {
            return language;
        } else if (num >= 9 && 16 >= num) {
            return language;
        } else if (language.indexOf("\n") > 0) {
            return language;
        } else if (language.indexOf("(") >= 0) {
            return language.replace("(", "\n(");
        }
        return language;
    }

    private String adjustZenkakuTitle(String language) {
        int num = language.length();
        // Applies the same rule as adjustHankakuTitle to full-width names, with the limit halved
        // to 8 characters.
        if (num <= 4) {
            return language;
        } else if (num >= 5 && 8 >= num) {
            return language;
        } else if (language.indexOf("\n") > 0) {
            return language;
        } else if (language.indexOf("(") >= 0) {
            return language.replace("(", "\n(");
        }
        return language;
    }

    @Override
    protected void onUserLeaveHint() {
        // Leaving the app, for example with the home key, closes this screen without setting a
        // result, so the caller gets RESULT_CANCELED with no data before VoiceTra is notified.
        super.onUserLeaveHint();
        finish();
        VoiceTra.onCurrentUserLeaveHint();
    }

}
