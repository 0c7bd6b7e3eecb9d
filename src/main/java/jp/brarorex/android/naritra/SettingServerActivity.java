/*
 * Shows a translation settings screen, loads its values from the "VoiceTra" shared preferences and
 * writes them back when the save button is pressed. On save it also calls
 * ConfigUtility.saveConfig, returns RESULT_OK and finishes. It also holds SQLite helpers that read
 * server rows from VoiceTraDB.db in the app's data directory, show them in a ListView or delete
 * them. These helpers all share the db field. onPause closes that connection, and the
 * open/delete/count helpers reopen it when it is null or closed.
 */
package jp.brarorex.android.naritra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

public class SettingServerActivity extends Activity {
	static final int DEFAULT_SERVER_DISP = 0;
	static final int SR_SERVER_DISP = 1;
	static final int MT_SERVER_DISP = 2;
	static final int SS_SERVER_DISP = 3;

	static LinearLayout mSettingPage;
	String SRserverName;
	String SRserverAddress;
	LinearLayout mServerRegistrationSettingPage;
	LinearLayout mCOMServerSettingPage;
	LinearLayout mServerSettingRegistrationSettingPage;
    LinearLayout mServerPasswordPage;
	ListView mServerName;

	String[][] serverResistContents = new String[50][2];
	String[][] serverSettingContents = new String[50][4];

	/**
	 * Shared connection, opened lazily by deleteItemFromDB and getServerItemNumber and closed in
	 * onPause. The display helpers use it without opening it, so if it is null they return false
	 * through their catch block.
	 */
	public SQLiteDatabase db;

	private String[] mLanguageGender;
	private String[] mDevidedRecognition;
	private String[] mDevidedRecognitionStringValue;
	private String[] mSrSegment;
	private String[] mSsSegment;
    ListView serverUtilList;
    ListView settingServerList;
    TextView remaindTimes;
    TextView remaindTimesTitle;
	private Vibrator vib;

	public SettingServerActivity() {
		mLanguageGender = new String[] {"Male", "Female"};
		// Spinner labels; entry i matches the stored value at the same index in
		// mDevidedRecognitionStringValue, and onCreate relies on that to restore the selection.
		mDevidedRecognition = new String[] {"　OFF　", "　ON @ 4　", "　ON @ 8　", "　ON @ 16　", "　ON @ 32　", "　 ON @ 64　"};
		mDevidedRecognitionStringValue = new String[] {"OFF", "4k","8k","16k", "32k","64k"};
		mSrSegment = new String[] {"ADPCM", "PCM"};
		mSsSegment = new String[] {"ADPCM", "PCM"};
	}

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.server_setting);

        mSettingPage = (LinearLayout)findViewById(R.id.settingDisplay);
        // Times Remaining Limit
        remaindTimes = (TextView)findViewById(R.id.remaindTimes);
        remaindTimesTitle = (TextView)findViewById(R.id.bottom_timesRemainTitle);
        remaindTimesTitle.setText(VoiceTra.getResourceId(R.string.TimesRemainingText_ja, VoiceTra.mOrgLanguage));
        SharedPreferences sp = getSharedPreferences("VoiceTra", 0);
        // Reads the current remaining count, falls back to the stored limit, and falls back to
        // 1000 if neither key exists.
        int limNum = sp.getInt("sp_Times Remaining", sp.getInt("sp_Times RemainingLimit", 1000));
        remaindTimes.setText( Integer.toString(limNum));


        //    SettingServer Activity
        Button exitSettingPageButton = (Button)findViewById(R.id.serverSetting_SaveAndReturnButton_id);

        // gender selection;
        final Spinner orgLangGenderSpinner = (Spinner)findViewById(R.id.orgLanguageGender_selectSpinner_id);
        final Spinner traLangGenderSpinner = (Spinner)findViewById(R.id.traLanguageGender_selectSpinner_id);

        ArrayAdapter<String> orgLangGenderAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, mLanguageGender);
        orgLangGenderSpinner.setAdapter(orgLangGenderAdapter);
        // Both gender spinners share one adapter, so they always offer the same Male/Female
        // choices.
        traLangGenderSpinner.setAdapter(orgLangGenderAdapter);


        // divided Recognition
        final Spinner devidedRecognitionSpinner = (Spinner)findViewById(R.id.dividedRecognition_selectSpinner_id);
        ArrayAdapter<String> devidedRecognitionAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, mDevidedRecognition);
        devidedRecognitionSpinner.setAdapter(devidedRecognitionAdapter);

        //	SR Segment
        final Spinner srSegmentSpinner = (Spinner)findViewById(R.id.SR_SegmentSpinner_id);
        ArrayAdapter<String> srSegmentAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, mSrSegment);
        srSegmentSpinner.setAdapter(srSegmentAdapter);

        //	SS Segment
        final Spinner ssSegmentSpinner = (Spinner)findViewById(R.id.SS_SegmentSpinner_is);
        ArrayAdapter<String> ssSegmentAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, mSsSegment);
        ssSegmentSpinner.setAdapter(ssSegmentAdapter);

        // Reads every control at click time, so the saved values are whatever is on screen, not
        // what was loaded.
        exitSettingPageButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                String orgGenderValue = (String) orgLangGenderSpinner.getSelectedItem();
                String traGenderValue = (String) traLangGenderSpinner.getSelectedItem();
                CheckBox autoSS = (CheckBox)findViewById(R.id.automaticSS_selectCheck_id);
                boolean autoSSValue = autoSS.isChecked();
                
                CheckBox autoLang = (CheckBox)findViewById(R.id.autoLangSwitch_selectCheck_id);
                boolean autoLangSwitchValue = autoLang.isChecked();
                CheckBox bandWidthCtl = (CheckBox)findViewById(R.id.bandwidthControl_selectCheck_id);
                boolean bandWidthCtlValue = bandWidthCtl.isChecked();
                CheckBox vibration = (CheckBox)findViewById(R.id.startVibration_selectCheck_id);
                boolean vibrationValue = vibration.isChecked();
                // This is the padded display label, not the stored value; saveTraSetting converts
                // it.
                String devRecog = (String)devidedRecognitionSpinner.getSelectedItem();
                String srSegmentValue = (String)srSegmentSpinner.getSelectedItem();
                String ssSegmentValue = (String)ssSegmentSpinner.getSelectedItem();

                saveTraSetting(orgGenderValue, traGenderValue, autoSSValue, autoLangSwitchValue,
                        bandWidthCtlValue, vibrationValue, devRecog, srSegmentValue, ssSegmentValue);
                // The result is set before finish so the calling activity sees RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
        
        CheckBox autoSS = (CheckBox)findViewById(R.id.automaticSS_selectCheck_id);
        CheckBox bandWidthCtl = (CheckBox)findViewById(R.id.bandwidthControl_selectCheck_id);
        CheckBox vibration = (CheckBox)findViewById(R.id.startVibration_selectCheck_id);
        CheckBox autoLangSwitch = (CheckBox)findViewById(R.id.autoLangSwitch_selectCheck_id);
        sp = getSharedPreferences("VoiceTra", MODE_PRIVATE);
        // Each key falls back to the first entry of its array, so a fresh install shows Male, OFF
        // and ADPCM.
        String orgGenderValue = sp.getString("sp_LangGender1", mLanguageGender[0]);
        String traGenderValue = sp.getString("sp_LangGender2", mLanguageGender[0]);
        boolean autoSSValue = sp.getBoolean("sp_AutoSS", false);
        boolean autoLangSwitchValue = sp.getBoolean("sp_DemoMode", false);
        boolean bandWidthCtlValue = sp.getBoolean("sp_BandWidthContl", false);
        boolean vibrationValue = sp.getBoolean("sp_startVibration", false);
        String devRecog = sp.getString("sp_DividRecog",mDevidedRecognitionStringValue[0]);
        String sr_segment = sp.getString("sp_SrSegment",mSrSegment[0]);
        String ss_segment = sp.getString("sp_SsSegment",mSsSegment[0]);
        
        // Selects the index whose text equals the stored value; if nothing matches, the spinner
        // keeps its default position 0.
        for (int i = 0; i < mLanguageGender.length; i++) {
        	if (orgGenderValue.equals(mLanguageGender[i])) {
        		orgLangGenderSpinner.setSelection(i);
        	}
        	if (traGenderValue.equals(mLanguageGender[i])) {
        		traLangGenderSpinner.setSelection(i);
        	}
        }
        for (int i = 0; i < mDevidedRecognitionStringValue.length; i++) {
        	if (devRecog.equals(mDevidedRecognitionStringValue[i])) {
        		devidedRecognitionSpinner.setSelection(i);
        	}
        }
        for (int i = 0; i < mSrSegment.length; i++) {
        	if (sr_segment.equals(mSrSegment[i])) {
        		srSegmentSpinner.setSelection(i);
        	}
        }
        for (int i = 0; i <mSsSegment.length; i++) {
        	if (ss_segment.equals(mSsSegment[i])) {
        		ssSegmentSpinner.setSelection(i);
        	}
        }
        autoSS.setChecked(autoSSValue);
        bandWidthCtl.setChecked(bandWidthCtlValue);
        vibration.setChecked(vibrationValue);
        autoLangSwitch.setChecked(autoLangSwitchValue);
        // The listener is attached after setChecked, so restoring a saved "on" state does not
        // vibrate; only a later user check gives a 100 ms pulse.
        vibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        	public void onCheckedChanged(CompoundButton v, boolean isCheck) {
        		if (isCheck) {
        			vib = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        			vib.vibrate(100);
        		}
        	}
        });
        
        bandWidthCtl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        	public void onCheckedChanged(CompoundButton v, boolean isCheck) {
        	}
        });


	}

	/**
	 * Stores all settings in one editor, translating the divided-recognition label into its short
	 * value first.
	 */
	private void saveTraSetting(String orgGenderValue, String traGenderValue, boolean autoSSValue,
			boolean autoLangSwitchValue, boolean bandWidthCtlValue, boolean vibrationValue,
			String devRecog, String srSegmentValue, String ssSegmentValue) {
        SharedPreferences sp = getSharedPreferences("VoiceTra", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
		editor.putString("sp_LangGender1", orgGenderValue);
		editor.putString("sp_LangGender2", traGenderValue);
		editor.putBoolean("sp_AutoSS", autoSSValue);
		editor.putBoolean("sp_DemoMode", autoLangSwitchValue);
		editor.putBoolean("sp_BandWidthContl", bandWidthCtlValue);
		editor.putBoolean("sp_startVibration",vibrationValue);
		String dividRecog = "16k";
 		if (devRecog.equals(mDevidedRecognition[0])) {
			dividRecog = "OFF";
		} else if(devRecog.equals(mDevidedRecognition[1])) {
			dividRecog = "4k";
		} else if(devRecog.equals(mDevidedRecognition[2])) {
			dividRecog = "8k";
		} else if(devRecog.equals(mDevidedRecognition[4])) {
			dividRecog = "32k";
		} else if(devRecog.equals(mDevidedRecognition[5])) {
			dividRecog = "64k";
		}
		editor.putString("sp_DividRecog",dividRecog);
		editor.putString("sp_SrSegment",srSegmentValue);
		editor.putString("sp_SsSegment",ssSegmentValue);
		// commit writes synchronously, so the preferences are stored before saveConfig runs.
		editor.commit();
        ConfigUtility cu = new ConfigUtility(this.getApplicationContext());
        cu.saveConfig();
	}


public void sevePrefSetting() {

}
	
	// display list
    public boolean displayList (String tableName, ListView list, String dispList) {
    	boolean result = false;
    	try {
    		String order_by = "_id";
    		Cursor cursor = db.query(tableName, null, null, null, null, null, order_by);
    		startManagingCursor(cursor);
    		String[] from = new String[] {dispList};
    		int[] to = new int[] {R.id.serverListItem_id};
    		SimpleCursorAdapter adapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.server_list_item, cursor, from, to);
    		list.setAdapter(adapter);
    		result = true;
    	} catch (Exception e) {

    	}
    	return result;

    }
	
    /**
     * Same as displayList but keeps only rows whose Type column equals ServerName.
     */
    public boolean displayIndividualServerList (String tableName, ListView list, String dispList, String ServerName) {
    	boolean result = false;
    	try {
    		String where = "Type = ?";
    		String[] whereArgs = { ServerName };
    		String order_by = "_id";
    		Cursor cursor = db.query(tableName, null, where, whereArgs, null, null, order_by);
    		startManagingCursor(cursor);
    		String[] from = new String[] {dispList};
    		int[] to = new int[] {R.id.serverListItem_id};
    		SimpleCursorAdapter adapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.server_list_item, cursor, from, to);
    		list.setAdapter(adapter);
    		result = true;
    	} catch (Exception e) {

    	}
    	return result;

    }
    

    public boolean displayDefaultServerList (String tableName, ListView list, String dispList) {
    	boolean result = false;
    	try {
    		// Keeps only rows whose TypeKey is at most 2, bound as a query argument.
    		String where = "TypeKey <= ?";
    		String[] whereArgs = { "2" };
    		String order_by = "_id";
    		Cursor cursor = db.query(tableName, null, where, whereArgs, null, null, order_by);
    		startManagingCursor(cursor);
    		String[] from = new String[] {dispList};
    		int[] to = new int[] {R.id.serverListItem_id};
    		SimpleCursorAdapter adapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.server_list_item, cursor, from, to);
    		list.setAdapter(adapter);
    		result = true;
    	} catch (Exception e) {

    	}
    	return result;

    }

    // DB Server Setting
    public void deleteItemFromDB(String targetItem, String serverItem, String targetColumn) {
    	try {
    		String root = "/data/data/" + this.getPackageName() + "/VoiceTraDB.db";
    		if (db == null || !db.isOpen()) {
    			db = SQLiteDatabase.openDatabase(root, null, SQLiteDatabase.OPEN_READWRITE);
    		}
    		String whereArgs[] = { targetItem };
    		db.delete(serverItem, targetColumn + "= ?", whereArgs);
    	} catch (Exception e) {
    		
    	}

    }

    /**
     * Deletes, then rebuilds the list from the same table and column so the removed rows disappear
     * from view.
     */
    public void deleteHitoryList(String targetItem, String serverItem, ListView list, String targetColumn) {
    	deleteItemFromDB(targetItem, serverItem, targetColumn);
    	displayList(serverItem, list, targetColumn);
    	
    }

    /**
     * Sizes the result with a counting pass first, then fills it with ServerName values in _id
     * order. An empty table gives an empty array without running the second query. The selection
     * "_id >= 0" matches every autoincrement row.
     */
    public String[] getOriginalServerName() {
    		int itemNum = getServerItemNumber();
    		String[] serverName = new String[itemNum];
    		if (itemNum > 0) {
        		String root = "/data/data/" + this.getPackageName() + "/VoiceTraDB.db";
        		// getServerItemNumber has just opened db, so this only reopens it if something
        		// closed it in between.
        		if (db == null || !db.isOpen()) {
            		db = SQLiteDatabase.openOrCreateDatabase(root,null);
        		}
        		// Creating the table when it is missing lets a fresh database be queried instead
        		// of throwing.
        		String initializeDB = "CREATE TABLE IF NOT EXISTS SettingServer(_id INTEGER PRIMARY KEY AUTOINCREMENT, ServerName TEXT, ServerAddress TEXT)";
        		db.execSQL(initializeDB);
                String columns[] = {"ServerName"};
                String selection = "_id >= ?";
                String selectionArgs[] = {"0"};
                String order_by = "_id";
                Cursor cursor = db.query("SettingServer", columns, selection, selectionArgs, null, null, order_by);
                int i =0;
				while(cursor.moveToNext()) {
					serverName[i] = cursor.getString(cursor.getColumnIndex("ServerName"));
					i++;
				}
				cursor.close();
				return serverName;
    		}
    	return serverName;
    }
    
    /**
     * Counts SettingServer rows by stepping through a cursor. It creates the database file and
     * table if they are missing, so a new install returns 0.
     */
    private int getServerItemNumber() {
		String root = "/data/data/" + this.getPackageName() + "/VoiceTraDB.db";
		if (db == null || !db.isOpen()) {
    		db = SQLiteDatabase.openOrCreateDatabase(root,null);
		}
		String initializeDB = "CREATE TABLE IF NOT EXISTS SettingServer(_id INTEGER PRIMARY KEY AUTOINCREMENT, ServerName TEXT, ServerAddress TEXT)";
		db.execSQL(initializeDB);
        String columns[] = {"ServerName"};
        String selection = "_id >= ?";
        String selectionArgs[] = {"0"};
        String order_by = "_id";
        Cursor cursor = db.query("SettingServer", columns, selection, selectionArgs, null, null, order_by);
        int i =0;
		while(cursor.moveToNext()) {
			i++;
		}
		cursor.close();
    	return i;
    }


    /**
     * Static so any activity can show a one-button message. The button only sets RESULT_OK on the
     * given activity; it does not finish it.
     */
    static void showDialog(final Activity activity, String title, String text, String button) {
    	AlertDialog.Builder ad = new AlertDialog.Builder(activity);
    	ad.setTitle(title);
    	ad.setMessage(text);
    	ad.setPositiveButton(button,	new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {
    			activity.setResult(RESULT_OK);
    		}
    	} );
    	ad.create();
    	ad.show();
    }

	protected void onResume() {
		super.onResume();
	} //	protected void onResume()

	protected void onPause() {
		super.onPause();
		// Releases the shared connection whenever the screen leaves the foreground; the open
		// helpers reopen it on the next call.
		if(db!=null) db.close();
	}// protected void onPause()

	/**
	 * When the user leaves through home or a similar action, this screen is closed and VoiceTra is
	 * notified instead of staying in the back stack.
	 */
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		finish();
		VoiceTra.onCurrentUserLeaveHint();
	}// protected void onUserLeaveHint()

}
