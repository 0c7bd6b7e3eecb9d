/*
 * Keeps a Properties text file and the "VoiceTra" shared preferences in step. load reads the
 * config file and writes every setting into preferences. saveConfig re-reads the file, overlays a
 * few preference values, and writes the result to the external file. Both public methods refill
 * the shared prop field through loadConfig first. loadConfig reads Config.txt from external
 * storage when it exists and otherwise from the app assets. Reading validates flags and numbers
 * against defaults, while color strings pass through as text.
 */
package jp.brarorex.android.naritra;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigUtility  {
	
	private static final boolean DEBUG = false;
	
	public Context con;
	
	/**
	 * Built from the external storage root when the object is created; SD_CONFIGFILE inside it is
	 * both the preferred read source and the only write target.
	 */
	private final String LOGDIR		= Environment.getExternalStorageDirectory().getPath() 
										+ "/VoiceTra/Config/";
	private final File SD_CONFIGFILE = new File(LOGDIR + "Config.txt" );
	/**
	 * Shared by loading and saving; each public method refills it through loadConfig, so neither
	 * depends on an earlier call.
	 */
	private Properties prop = null;
	
	public ConfigUtility(Context context) {
		con = context;
	}
	
	/**
	 * Any exception, from a missing asset to a parse error, is swallowed. The editor is committed
	 * only at the end of setDataToSharedPreferences, so a failure leaves preferences as they were.
	 */
	public void load() {
		try {
			loadConfig();
  			setDataToSharedPreferences();
  			
		} catch (Exception e) {
		}
		
	}
	
	public void saveConfig() {
		try {
			
			// Reloading first carries keys this method does not set, such as colors and limits,
			// into the written file unchanged.
			loadConfig();

			SharedPreferences sp = con.getSharedPreferences("VoiceTra", Context.MODE_PRIVATE);
			
			// Preference booleans become ON/OFF text, the form setDataToSharedPreferences parses
			// back.
			if (sp.getBoolean("sp_AutoSS", true)) {
				prop.setProperty("AutomaticSS", "ON");
			} else {
				prop.setProperty("AutomaticSS", "OFF");
			}
			
			if (sp.getBoolean("sp_DemoMode", true)) {
				prop.setProperty("DemoMode", "ON");
			} else {
				prop.setProperty("DemoMode", "OFF");
			}

			
			if (sp.getBoolean("sp_BandWidthContl", true)) {
				prop.setProperty("BandControl", "ON");
			} else {
				prop.setProperty("BandControl", "OFF");
			}
			
			if (sp.getBoolean("sp_startVibration", true)) {
				prop.setProperty("StartVibration", "ON");
			} else {
				prop.setProperty("StartVibration", "OFF");
			}

			// sp_DividRecog holds OFF or a size; "8k" gives DividedSending=ON and
			// MinSRPacketSize=8k. With OFF, MinSRPacketSize keeps whatever the loaded file had.
			if (!sp.getString("sp_DividRecog","16k").equals("OFF")) {
				prop.setProperty("DividedSending", "ON");
				prop.setProperty("MinSRPacketSize", sp.getString("sp_DividRecog","16k"));
			} else {
				prop.setProperty("DividedSending", "OFF");
			}
			
			prop.setProperty("SrSignalFormat", sp.getString("sp_SrSegment", "ADPCM"));
			prop.setProperty("SsSignalFormat", sp.getString("sp_SsSegment", "ADPCM"));

			File dir = new File(LOGDIR);
			// FileOutputStream does not create parent directories, so the directory is made first;
			// if that fails, opening the stream throws an IOException.
			if (!dir.exists()) {
				dir.mkdirs();
			}

			FileOutputStream outputStream = new FileOutputStream(SD_CONFIGFILE);
			// A null comment argument means store writes no comment header. Only IOException is
			// caught, so a save failure is silently dropped, while runtime exceptions propagate.
			prop.store(outputStream, null);
			outputStream.close();

			return;

		} catch (IOException e) {

		}
	}
	
	// Prefers the config file on external storage, falling back to the bundled asset
	private void loadConfig() throws IOException {
		if(SD_CONFIGFILE.exists()) {
			setConfigFromSDFile();
		} else {
			setConfigFromAssetsFile();
		}
	}
	
	/**
	 * Each load replaces prop with a new Properties, so keys from an earlier load never linger.
	 */
	private void setConfigFromSDFile() throws IOException {
		InputStream inputStream = new FileInputStream(SD_CONFIGFILE);
		prop = new Properties();
		prop.load(inputStream);
		inputStream.close();
		return;
	}
	
	private void setConfigFromAssetsFile() throws IOException {
        // Reads the asset through the static VoiceTra.currentActivity rather than con, so that
        // field must be set whenever no external file exists.
        InputStream inputStream = VoiceTra.currentActivity.getAssets().open("Config.txt");
        prop = new Properties();
        prop.load(inputStream);
        inputStream.close();
	}
	
	/**
	 * Turns each property into a typed preference. Flags and numbers are checked against defaults,
	 * while color values are copied as text and left for the color code to resolve. All edits
	 * reach storage in a single commit at the end.
	 */
	private void setDataToSharedPreferences() {
		
		SharedPreferences sp =  con.getSharedPreferences("VoiceTra", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();


		// Flags: ON gives true, OFF gives false, and any other text, such as a lower-case "on",
		// falls back to the same default as a missing key.
		String AutomaticSS = prop.getProperty("AutomaticSS","ON");
		if (AutomaticSS.equals("ON")) { 
			editor.putBoolean("sp_AutoSS", true);
		} else if (AutomaticSS.equals("OFF")) {
			editor.putBoolean("sp_AutoSS", false);
		} else {
			editor.putBoolean("sp_AutoSS", true);
		}


    	String DemoMode = prop.getProperty("DemoMode", "OFF");
    	if (DemoMode.equals("ON")) {
    		editor.putBoolean("sp_DemoMode", true);
    	} else if (DemoMode.equals("OFF")) {
    		editor.putBoolean("sp_DemoMode", false);
    	} else {
    		editor.putBoolean("sp_DemoMode", false);
    	}

    	String BandControl = prop.getProperty("BandControl","ON");
    	if (BandControl.equals("ON")) {
    		editor.putBoolean("sp_BandWidthContl", true);
    	} else if (BandControl.equals("OFF")) {
    		editor.putBoolean("sp_BandWidthContl", false);
    	} else {
    		editor.putBoolean("sp_BandWidthContl", true);
    	}

		String StartVibration = prop.getProperty("StartVibration","ON");
		if (StartVibration.equals("ON")) { 
			editor.putBoolean("sp_startVibration", true);
		} else if (StartVibration.equals("OFF")) {
			editor.putBoolean("sp_startVibration", false);
		} else {
			editor.putBoolean("sp_startVibration", true);
		}

		// MinSRPacketSize is accepted only from the set 4k to 64k; e.g. "12k" becomes 16k, as does
		// any DividedSending value other than ON or OFF.
		String DividedSending = prop.getProperty("DividedSending", "ON");
		if (DividedSending.equals("ON")) {

			String MinSRPacketSize = prop.getProperty("MinSRPacketSize", "16k");
			if (MinSRPacketSize.equals("4k")) {
				editor.putString("sp_DividRecog", "4k");
			} else if (MinSRPacketSize.equals("8k")) {
				editor.putString("sp_DividRecog", "8k");
			} else if (MinSRPacketSize.equals("16k")) {
				editor.putString("sp_DividRecog", "16k");
			} else if (MinSRPacketSize.equals("32k")) {
				editor.putString("sp_DividRecog", "32k");
			} else if (MinSRPacketSize.equals("64k")) {
				editor.putString("sp_DividRecog", "64k");
			} else {
				editor.putString("sp_DividRecog", "16k");
			}
		} else if (DividedSending.equals("OFF")) {
			editor.putString("sp_DividRecog", "OFF");			
		} else {
			editor.putString("sp_DividRecog", "16k");
		}


		String SrSignalFormat = prop.getProperty("SrSignalFormat", "ADPCM");
		if (SrSignalFormat.equals("PCM")) {
			editor.putString("sp_SrSegment", "PCM");
		} else if (SrSignalFormat.equals("ADPCM")) {
			editor.putString("sp_SrSegment", "ADPCM");			
		} else {
			editor.putString("sp_SrSegment", "ADPCM");
		}

		String SsSignalFormat = prop.getProperty("SsSignalFormat", "ADPCM");
		if (SsSignalFormat.equals("PCM")) {
			editor.putString("sp_SsSegment", "PCM");
		} else if (SsSignalFormat.equals("ADPCM")) {
			editor.putString("sp_SsSegment", "ADPCM");			
		} else {
			editor.putString("sp_SsSegment", "ADPCM");
		}

		// Numbers: a negative value or text that parseInt rejects stores the default; e.g. "-5" or
		// "10s" give 10000, while 0 is kept.
		String RecordingLimitSecond = prop.getProperty("RecordingLimitSecond","10000");
		
		try {
			int limitSecond = Integer.parseInt(RecordingLimitSecond);
			if (limitSecond >= 0) {
	    		editor.putInt("sp_RecTimeNum", limitSecond);
	    	}else {
	    		editor.putInt("sp_RecTimeNum", 10000);
	    	}
		}catch (Exception e) {
			 editor.putInt("sp_RecTimeNum", 10000);
		}


		String TotalUsage = prop.getProperty("TotalUsage","1000");
		try{
			int remainTime = Integer.parseInt(TotalUsage);
			if (remainTime >= 0) {
				editor.putInt("sp_Times RemainingLimit", remainTime);
			}else {
				editor.putInt("sp_Times RemainingLimit", 1000);		    		
			}
		}catch (Exception e) {
			editor.putInt("sp_Times RemainingLimit", 1000);
		}

  	    // Catching NumberFormatException covers parseInt here, because getProperty with a non-null
  	    // default never returns null.
  	    String HistoryCapacity = prop.getProperty("HistoryCapacity","500");
  	    try {
      		int	historyCap = Integer.parseInt(HistoryCapacity);
	    	if (historyCap >= 0) {
	    		editor.putInt("sp_historyNum", historyCap);		    		
	    	}else {
	    		editor.putInt("sp_historyNum", 500);
	    	}
  	    } catch(NumberFormatException e) {
  	    	editor.putInt("sp_historyNum", 500);
  		}
  	    
  	    String MaxLifeSpan = prop.getProperty("MaxLifeSpan","30");
  	    try {
      		int	maxLifeNum = Integer.parseInt(MaxLifeSpan);
	    	if (maxLifeNum >= 0) {
	    		editor.putInt("sp_MaxLifeSpan", maxLifeNum);		    		
	    	}else {
	    		editor.putInt("sp_MaxLifeSpan", 30);
	    	}
  	    } catch(NumberFormatException e) {
  	    	editor.putInt("sp_MaxLifeSpan", 30);
  		}

  	    String UseUDID = prop.getProperty("UseUDID","ON");
    	if (UseUDID.equals("ON")) {
    		editor.putBoolean("sp_UseUDID", true);
    	} else if (UseUDID.equals("OFF")) {
    		editor.putBoolean("sp_UseUDID", false);
    	} else {
    		editor.putBoolean("sp_UseUDID", true);
    	}
    	
  	    String UseHash = prop.getProperty("UseHash","ON");
    	if (UseHash.equals("ON")) {
    		editor.putBoolean("sp_UseHash", true);
    	} else if (UseHash.equals("OFF")) {
    		editor.putBoolean("sp_UseHash", false);
    	} else {
    		editor.putBoolean("sp_UseHash", true);
    	}
    	
  	    String RemainingUsageVisible = prop.getProperty("RemainingUsageVisible","ON");
    	if (RemainingUsageVisible.equals("ON")) {
    		editor.putBoolean("sp_RemainingUsageVisible", true);
    	} else if (RemainingUsageVisible.equals("OFF")) {
    		editor.putBoolean("sp_RemainingUsageVisible", false);
    	} else {
    		editor.putBoolean("sp_RemainingUsageVisible", true);
    	}
    	
  	    // Color settings are copied unchanged, whether a name, an R_G_B triple or defaultColor;
  	    // ColorCustomUtility interprets them when it applies colors.
  	    String HeaderLanguageText_enabledColor = prop.getProperty("HeaderLanguageText_enabledColor","White");
	    editor.putString("sp_HeaderLanguageText_enabledColor", HeaderLanguageText_enabledColor);
	    
  	    String HeaderLanguageText_disabledColor = prop.getProperty("HeaderLanguageText_disabledColor" ,"Gray");
	    editor.putString("sp_HeaderLanguageText_disabledColor", HeaderLanguageText_disabledColor);
	    
  	    String RecogViewLabel_NormalColor = prop.getProperty("RecogViewLabel_NormalColor","Green");
	    editor.putString("sp_RecogViewLabel_NormalColor", RecogViewLabel_NormalColor);
	    
  	    String RecogViewLabel_TextEntryModeColor = prop.getProperty("RecogViewLabel_TextEntryModeColor","Green");
	    editor.putString("sp_RecogViewLabel_TextEntryModeColor", RecogViewLabel_TextEntryModeColor);
	    
  	    String RecogViewResultText_NormalColor = prop.getProperty("RecogViewResultText_NormalColor","White");
	    editor.putString("sp_RecogViewResultText_NormalColor", RecogViewResultText_NormalColor);
	    
  	    String RecogViewResultText_TextEntryModeColor = prop.getProperty("RecogViewResultText_TextEntryModeColor","White");
	    editor.putString("sp_RecogViewResultText_TextEntryModeColor", RecogViewResultText_TextEntryModeColor);
	    
  	    String RecogViewBackgroundColor = prop.getProperty("RecogViewBackgroundColor","77_77_77");
	    editor.putString("sp_RecogViewBackgroundColor", RecogViewBackgroundColor);
	    
  	    String RevTransViewLabelColor = prop.getProperty("RevTransViewLabelColor","Green");
	    editor.putString("sp_RevTransViewLabelColor", RevTransViewLabelColor);
	    
  	    String RevTransViewTextColor = prop.getProperty("RevTransViewTextColor","White");
	    editor.putString("sp_RevTransViewTextColor", RevTransViewTextColor);
	    
  	    String RevTransViewBackgroundColor = prop.getProperty("RevTransViewBackgroundColor","");
	    editor.putString("sp_RevTransViewBackgroundColor", RevTransViewBackgroundColor);
	    
  	    String TransViewLabelColor = prop.getProperty("TransViewLabelColor","Green");
	    editor.putString("sp_TransViewLabelColor", TransViewLabelColor);
	    
  	    String TransViewTextColor = prop.getProperty("TransViewTextColor","White");
	    editor.putString("sp_TransViewTextColor", TransViewTextColor);
	    
  	    String TransViewBackgroundColor = prop.getProperty("TransViewBackgroundColor","Green");
	    editor.putString("sp_TransViewBackgroundColor", TransViewBackgroundColor);
	    
  	    String VersionTextColor = prop.getProperty("VersionTextColor","White");
	    editor.putString("sp_VersionTextColor", VersionTextColor);
	    
  	    String HelpTextColor = prop.getProperty("HelpTextColor","219_191_133");
	    editor.putString("sp_HelpTextColor", HelpTextColor);
	    
  	    String TimesRemainingTextColor = prop.getProperty("TimesRemainingTextColor","Yellow");
	    editor.putString("sp_TimesRemainingTextColor", TimesRemainingTextColor);
	    
  	    String TimesRemainingNumberColor = prop.getProperty("TimesRemainingNumberColor","White");
	    editor.putString("sp_TimesRemainingNumberColor", TimesRemainingNumberColor);

	    // Gender entries are read from the preferences themselves and written back, so the only
	    // change is inserting Unknown where a key is absent.
	    String orgGender		= sp.getString("sp_LangGender1","Unknown");
		editor.putString("sp_LangGender1", orgGender);
		
	    String traGender		= sp.getString("sp_LangGender2","Unknown");
 		editor.putString("sp_LangGender2", traGender);

		// commit writes synchronously on the calling thread.
		editor.commit();
	}
}
