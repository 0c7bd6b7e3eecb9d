/*
 * Applies text and background colors to a fixed set of fifteen views of a translation screen.
 * setColor opens the "VoiceTra" preferences, binds the views by position from the passed array,
 * then runs each per-view setter. Some setters read a color name from preferences; others use a
 * fixed name. Every name goes through getColorId, which maps a known name to a constant or parses
 * an "R_G_B" triple, and returns 0 when neither matches. Setters driven by preferences leave a
 * view untouched when the stored value is "defaultColor", and use a fixed fallback color when the
 * lookup returns 0.
 */
package jp.brarorex.android.naritra;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;

public class ColorCustomUtility
{
	protected final static int COLOR_OTHER_RESULT_DEFAULT	= 0xFF7EBD8F;
	protected final static int COLOR_OTHER_RESULT_SELECTED	= 0xFF49A965;
	private static final boolean DEBUG = false;
	BufferedReader br = null;
	/**
	 * Preferences handle assigned only in setColor; every setter driven by preferences reads from
	 * it, so those setters need setColor to have run first.
	 */
	private SharedPreferences sp;
	
	TextView orgLangTitle;
	TextView	traLangTitle;
    TextView	orgTextTitle;
	TextView	orgText;
	LinearLayout	orglTraArea;
	TextView		revTextTitle;
	TextView		revText;
	LinearLayout	revlTraArea;
	TextView		tralangTitle;
	TextView		traText;
	LinearLayout	tralTraArea;
    TextView		helpTitle;
    TextView		helpMessage;
    TextView		LimTitle;
    TextView		LimCounter;
	
	String STLanguageLabelColor	= "";
	String RecognitionViewLabel	= "";
	String RecognitionViewResultText	= "";
	String RecognitionViewBackground 	= "";
	String ReverseTranslationViewLabel= "";
	String ReverseTranslationViewText= "";
	String ReverseTranslationViewBackground = "";
	String TranslationViewLabel		= "";
	String TranslationViewText			= "";
	String TranslationViewBackground	= "";
	String VersionText					= "";
	String HelpText						= "";
	String TimesRemainingText 			= "";
	String TimesRemainingNumber 		= "";
	
	/**
	 * Named ARGB constants matched by getColorId; all but Clear have alpha 0xFF, and none equals
	 * 0, which getColorId reserves as its not-found result.
	 */
	private static final int White		= 0xFFFFFFFF;
	private static final int Black		= 0xFF000000;
	private static final int DarkGray	= 0xFF303030;
	private static final int LightGray	= 0xFF888888;
	private static final int Gray		= 0xFF444444;
	private static final int Red		= 0xFFCC1111;
	private static final int Green		= 0xFF338833;
	private static final int Blue		= 0xFF6495ED;
	private static final int Cyan		= 0xFF00FFFF;
	private static final int Yellow		= 0xFFEFEFA8;
	private static final int Magenta	= 0xFFEC008C;
	private static final int Orange		= 0xFFFF8C00;
	private static final int Purple		= 0xFFBA55D3;
	private static final int Brown		= 0xFFA0522D;
	private static final int Clear		= 0x00FFFFFF;
	
	/**
	 * Reached through getColorId under their own names, as the fixed translation background and
	 * reverse-translation label setters do.
	 */
	private static final int BlueBackColor		= 0xFF0652A0;
	private static final int BlueRevLabelColor	= 0xFF82AAD9;
	
	/**
	 * Binding must come before coloring because each setter dereferences the view fields and sp
	 * assigned here.
	 */
	public void setColor(Context con, View[] view) {
		sp = con.getSharedPreferences("VoiceTra", Context.MODE_PRIVATE);
		setViewValue(view);
		setUIFromPreferences();
	}
	
	/**
	 * Runs each setter once; each touches different views, so their order does not change the
	 * result. Needs sp and the view fields already set by setColor.
	 */
	public void setUIFromPreferences() {

		setSourceAndTargetLanguageLabelColor();
        setRecognitionViewLabelColor();
		setRecognitionViewResultTextColor();
        setRecognitionViewBackgroundColor();
        setReverseTranslationViewLabelColor();
        setReverseTranslationViewTextColor();
        setReverseTranslationViewBackgroundColor();
        setTranslationViewLabelColor();
        setTranslationViewTextColor();
        setTranslationViewBackgroundColor();
        setVersionTextColor();
        setHelpTextColor();
        setTimesRemainingTextColor();
        setTimesRemainingNumberColor();
	}

	public void setSourceAndTargetLanguageLabelColor() {

		// The stored value is a color name or "R_G_B" text; the literal "defaultColor" skips both
		// labels, so they keep their current color.
		String HeaderLangText_enabledColor = sp.getString("sp_HeaderLanguageText_enabledColor", "White");
		
		if (HeaderLangText_enabledColor.equals("defaultColor") == false) {
			int headerLangEnColor = getColorId(HeaderLangText_enabledColor);
			// 0 means getColorId recognized neither a name nor a triple, e.g. "12_34" has only two
			// parts, so White is used instead.
			if (headerLangEnColor != 0){
				orgLangTitle.setTextColor(headerLangEnColor);
				traLangTitle.setTextColor(headerLangEnColor);
			} else {
				orgLangTitle.setTextColor(White);
				traLangTitle.setTextColor(White);
			}
		}
	}
	/**
	 * Independent of preferences: it resolves the fixed name White and colors only the
	 * target-language label.
	 */
	public void setHeaderLanguageTextDisabledColor(){
		String HeaderLangText_disabledColor = "White";
		int headerLangDiEnColor = getColorId(HeaderLangText_disabledColor);
		traLangTitle.setTextColor(headerLangDiEnColor);
	}

	/**
	 * Fixed-color setters like this one ignore preferences and need no 0 fallback, since their
	 * names resolve to a constant.
	 */
	private void setRecognitionViewLabelColor() {

		String RecogViewLabel_normalColor = "White";

		int recLabColor = getColorId(RecogViewLabel_normalColor);
		orgTextTitle.setTextColor(recLabColor);
	}
	private void setRecognitionViewResultTextColor() {

		String RecogViewResultText_normalColor = sp.getString("sp_RecogViewResultText_NormalColor", "White");
		
		if (RecogViewResultText_normalColor.equals("defaultColor") == false) {
			int recResLabColor = getColorId(RecogViewResultText_normalColor);
			if (recResLabColor != 0){
				orgText.setTextColor(recResLabColor);
			} else {
				orgText.setTextColor(White);
			}
		}
	}
	private void setRecognitionViewBackgroundColor() {

		// The default triple 77_77_77 parses to Color.rgb(77, 77, 77), opaque gray 0xFF4D4D4D; the
		// same triple is the fallback when the lookup yields 0.
		String RecogViewBackground = sp.getString("sp_RecogViewBackgroundColor", "77_77_77");

		if (RecogViewBackground.equals("defaultColor") == false) {
			int bgColor = getColorId(RecogViewBackground);
			if (bgColor != 0){
				orglTraArea.setBackgroundColor(bgColor);
			} else {
				orglTraArea.setBackgroundColor(getColorId("77_77_77"));
			}
		}
	}
	private void setReverseTranslationViewLabelColor() {

		String RevTransViewLabel_Color	= "BlueRevLabelColor";

		int revTransViewLabelColor = getColorId(RevTransViewLabel_Color);
		revTextTitle.setTextColor(revTransViewLabelColor);
	}
	
	private void setReverseTranslationViewTextColor() {

		String RevTransViewTextColor = sp.getString("sp_RevTransViewTextColor", "White");

		if (RevTransViewTextColor.equals("defaultColor") == false) {
			int revResLabColor = getColorId(RevTransViewTextColor);
			if (revResLabColor != 0){
				revText.setTextColor(revResLabColor);
			} else {
				revText.setTextColor(White);
			}
		}
	}
	
	private void setReverseTranslationViewBackgroundColor() {

		String RevTransViewBackgroundColor = 
				sp.getString("sp_RevTransViewBackgroundColor", "DarkGray");

		if (RevTransViewBackgroundColor.equals("defaultColor") == false) {
			int revViBgColor = getColorId(RevTransViewBackgroundColor);
			if (revViBgColor != 0){
				revlTraArea.setBackgroundColor(revViBgColor);
			} else {
				// Fallback is the DarkGray constant, matching the name used as the preference
				// default.
				revlTraArea.setBackgroundColor(DarkGray);
			}
		}
	}
	
	private void setTranslationViewLabelColor() {

		String TranViewLabelColor = "White";

		int TranViewLabColor = getColorId(TranViewLabelColor);
		tralangTitle.setTextColor(TranViewLabColor);
	}
	
	private void setTranslationViewTextColor() {

		String TransViewTextColor = sp.getString("sp_TransViewTextColor", "White");
		
		if (TransViewTextColor.equals("defaultColor") == false) {
			int transViTextColor = getColorId(TransViewTextColor);
			if (transViTextColor != 0){
				traText.setTextColor(transViTextColor);
			} else {
				traText.setTextColor(White);
			}
		}
	}
	
	private void setTranslationViewBackgroundColor() {

		String TransViewBackgroundColor = "BlueBackColor";

		int TranViBgColor = getColorId(TransViewBackgroundColor);
		tralTraArea.setBackgroundColor(TranViBgColor);
	}
	
	private void setVersionTextColor() {

		// Triple form: "85_85_85" gives Color.rgb(85, 85, 85), i.e. 0xFF555555.
		int versTexColor = getColorId("85_85_85");
		helpTitle.setTextColor(versTexColor);
	}
	
	private void setHelpTextColor() {

		String HelpTextColor = "White";
		
		int helpTexColor = getColorId(HelpTextColor);
		helpMessage.setTextColor(helpTexColor);
	}
	
	private void setTimesRemainingTextColor() {

		String TimesRemainingLabeColor = sp.getString("sp_TimesRemainingTextColor", "Yellow");
		
		if (TimesRemainingLabeColor.equals("defaultColor") == false) {
			int timesReLabColor = getColorId(TimesRemainingLabeColor);
			if (timesReLabColor != 0){
				LimTitle.setTextColor(timesReLabColor);
			} else {
				// Yellow here is this class's 0xFFEFEFA8 constant.
				LimTitle.setTextColor(Yellow);
			}
		}
	}
	private void setTimesRemainingNumberColor() {

		String TimesRemainingNumberColor = sp.getString("sp_TimesRemainingNumberColor", "White");
		
		if (TimesRemainingNumberColor.equals("defaultColor") == false) {
			int timesRemainingColor = getColorId(TimesRemainingNumberColor);
			if (timesRemainingColor != 0){
				LimCounter.setTextColor(timesRemainingColor);
			} else {
				LimCounter.setTextColor(White);
			}
		}
	}
	
	/**
	 * Entries must follow the field order, indexes 0 to 14, with LinearLayout at 4, 7 and 10 and
	 * TextView elsewhere.
	 */
	private void setViewValue(View[] view) {
		// A short array or a wrong view type throws at that index and is swallowed, so fields from
		// that index on keep their earlier values, null before the first call, and a setter that
		// uses them then throws.
		try {
			orgLangTitle	= (TextView) view[0];
			traLangTitle	= (TextView) view[1];
			orgTextTitle	= (TextView) view[2];
			orgText	= (TextView) view[3];
			orglTraArea		= (LinearLayout) view[4];
			revTextTitle	= (TextView) view[5];
			revText		= (TextView) view[6];
			revlTraArea		= (LinearLayout) view[7];
			tralangTitle	= (TextView) view[8];
			traText	= (TextView) view[9];
			tralTraArea		= (LinearLayout) view[10];
			helpTitle	= (TextView) view[11];
			helpMessage	= (TextView) view[12];
			LimTitle = (TextView) view[13];
			LimCounter = (TextView) view[14];
		} catch (Exception e) {
		}
	}
	
	/**
	 * The parameter named Color hides android.graphics.Color in this method, so Color.equals is
	 * String equality. Names match exactly and case-sensitively; anything else is tried as an
	 * "R_G_B" triple.
	 */
	private int getColorId(String Color) {
		
		int colorId = 0;
		if (Color.equals("Black"))						colorId = Black;
		else if (Color.equals("DarkGray"))				colorId = DarkGray;
		else if (Color.equals("LightGray"))				colorId = LightGray;
		else if (Color.equals("White"))					colorId = White;
		else if (Color.equals("Gray"))					colorId = Gray;
		else if (Color.equals("Red"))					colorId = Red;
		else if (Color.equals("Green"))					colorId = Green;
		else if (Color.equals("Blue"))					colorId = Blue;
		else if (Color.equals("Cyan"))					colorId = Cyan;
		else if (Color.equals("Yellow"))				colorId = Yellow;
		else if (Color.equals("Magenta"))				colorId = Magenta;
		else if (Color.equals("Orange"))				colorId = Orange;
		else if (Color.equals("Purple"))				colorId = Purple;
		else if (Color.equals("Brown"))					colorId = Brown;
		else if (Color.equals("Clear"))					colorId = Clear;
		else if (Color.equals("BlueBackColor"))			colorId = BlueBackColor;
		else if (Color.equals("BlueRevLabelColor"))			colorId = BlueRevLabelColor;
		else {
			colorId = convRGB2ColorID(Color);
		}

		return colorId;
	}
	
	// Parses "R_G_B" into a color; returns 0 when the text is not in that form
	private int convRGB2ColorID(String RGB) {
		
		int colorID = 0;
		// Null or empty text returns 0 without parsing.
		if ((RGB != null) && (RGB.length() > 0)) {

			// split drops trailing empty strings, so "1_2_" yields two parts and fails the length
			// check.
			String[] strRGB = RGB.split("_");

			if (strRGB.length == 3) {
				try {
					// A non-numeric part throws NumberFormatException, caught below, leaving the
					// result 0.
					int RGB1 = Integer.parseInt(strRGB[0]);
					int RGB2 = Integer.parseInt(strRGB[1]);
					int RGB3 = Integer.parseInt(strRGB[2]);

					// Color.rgb sets the alpha bits to 0xFF, so a parsed triple is never 0, even
					// "0_0_0", which gives 0xFF000000; 0 therefore only signals failure.
					colorID = Color.rgb(RGB1, RGB2, RGB3);
				} catch (NumberFormatException e) {

				}
			}
		}

		return colorID;
	}

}
