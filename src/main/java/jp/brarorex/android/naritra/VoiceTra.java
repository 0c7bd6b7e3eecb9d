/*
 * Main screen of a speech translator. It records speech or takes typed text, then sends it to
 * recognition, translation, back-translation and synthesis servers on worker threads, and shows
 * the results in three resizable boxes. Recognition (startSR, startTextSR or the VoiceTraAct
 * listener) chains into startMT, which starts reverseMT and startSS. Each stage posts its UI work
 * through the static Handler, and a bitmask records which stage threads are running. Static view
 * fields and flags such as isProcessCanceled and isRecAvailable are shared with static helpers, so
 * they point at the views of whichever instance ran onCreate last. Language choice, a daily usage
 * counter, a history table and per-language server routing are kept in shared preferences and a
 * private SQLite file.
 */
package jp.brarorex.android.naritra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import jp.go.cydetia.stml.signal.SignalAdpcm;
import jp.go.cydetia.stml.util.CreateID;

/**
 * Implements OnCancelListener only to clear the connection-alert flag. Implements
 * SensorEventListener so that the accelerometer, once started by the proximity sensor, can begin
 * and end a recording by tilt.
 */
public class VoiceTra extends Activity implements DialogInterface.OnCancelListener, SensorEventListener{
	/**
	 * True from voiceRecStart until recStop, cancelRecording, cancelAllThread or
	 * closeProgressDialog clears it. Buttons, sensor triggers and the language swap refuse to act
	 * while it is set.
	 */
	private boolean isRecording = false;
	private VoiceRecorder voiceRecorder;

	private VoiceTraAct voiceTraAct;


	/**
	 * Reader for server-related options: segment format, auto-play, vibration, divided
	 * recognition, bandwidth control and history limits. Its context is set early in onCreate,
	 * before any getter is used, and set again before synthesis output is decoded.
	 */
	public ServerUtility serverUtil = new ServerUtility();

	// for language selection*********************************
	private float mStartRawX = 0;
	private float mEndRawX = 0;
	/**
	 * Base text size of the language titles, read once in onCreate. Both adjust*Title methods
	 * shrink from this value, so it must be read before any title is resized.
	 */
	private float mLanguageTextSize = 0;
	/**
	 * Static so the static setLanguageBarClickable can recolour the labels. It is created near the
	 * end of onCreate, after setLanguage has already filled the titles.
	 */
	static ColorCustomUtility ColorCU;

	/**
	 * Gate for sensor-triggered recording. setRecUnavailable clears it when a request starts, and
	 * it is set again one second after setRecAvailableTimer is called.
	 */
	static boolean isRecAvailable = false;

	/**
	 * Source and target language codes. They are static so static helpers can read them. onCreate
	 * replaces them from preferences, and onStop and the back/home keys save them back.
	 */
	static String mOrgLanguage = "ja";
	static String mTraLanguage = "en";
	// tabimori start
	static Button mTabimoriButton;

	/**
	 * These static view references are reassigned on each onCreate and read by the static helpers
	 * below.
	 */
	static LinearLayout mHistoryPage;
	static LinearLayout mLanguageBar;
	static TextView mOrgTextTitle;
	static TextView mTraTextTitle;
	static TextView mTraChangeButton;
	static LinearLayout orgLangTitleArea;
	static LinearLayout traLangTitleArea;
	static ImageView mOrgLangImage;
	static ImageView mTraLangImage;
	LinearLayout mBaseLinearLayout;
	static ImageView mEditTextButton;

	private static TextView mOrgIcon;
	private static TextView mTraIcon;

	// for help page *********************************
	LinearLayout mHelpPage;
	TextView helloTitle, remaindTimesTitle, remaindTimes;

	static TextView mHelpMessage;
	static TextView mExplanationTextWebLink;
	static TextView mhelpMessageNariTraVar;

	LinearLayout mRecDisp;
	static ImageView mStartRecIcon;
	ImageView mRecStopButton;
	static ImageView mLevelImage;

	// for original text*********************************
	LinearLayout mOrgTextDisp;
	TextView mOrgLangResultText;
	static ImageView traResultInputTextButton;
	static ImageView toHelpPageButton;
	static ImageView toHistoryPageButton;

	// for language list*********************************
	static LinearLayout mSelectLangList;
	TextView mLanguageListCancelButton;
	TextView mLanguageListOKButton;
	LinearLayout mListView;

	// for Back Translation *****************************
	LinearLayout mRevTraTextDisp;
	TextView mRevLangResultText;

	// for Translation  *********************************
	LinearLayout mTraTextDisp;
	TextView mTraLangResultText;
	ImageView mPlayVoiceButton;

	// for result failed*******************************************
	static LinearLayout mTraResultFailedDisp;
	TextView mTraResultFailedTitle;
	TextView mTraResultFailedMessage;
	static ImageView mResultFailedInputButton;

	// for translate result
	static LinearLayout mTraResultDisp;
	static TextView mOrgLangInitial;
	TextView mRevLangInitial;
	static TextView mTraLangInitial;

	// for other result
	private ListView mOtherResultListView;
	private ImageView mOtherResultCancelButton;
	private ImageView mOtherResultDispButton;
	private LinearLayout mOtherResultDisp;

	/**
	 * Holds either the processing dialog or the canceling dialog. Many checks treat "this dialog
	 * is showing" as meaning a request is in flight.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Milliseconds before the connection poll runs again. The 5000 interval is the normal case;
	 * the 1000 interval is used only while bandwidth control is on and ServerList.refresh returns
	 * true.
	 */
	private static final int CONNECTION_CHECK_INTERVAL = 5000;
	private static final int BANDWIDTH_CONTROL_INTERVAL = 1000;
	/**
	 * Last SRResult delivered to errorSR. closeProgressDialog reads its error to decide whether to
	 * show the network dialog, then sets it to null.
	 */
	private SRResult mSrResult;
	/**
	 * Recognised source sentence that startMT translates. startSR, successSR and startTextSR set
	 * it; setTranslateInitialize clears it before a new request.
	 */
	private ResultSentence mSRResultSentence;
	private ProximityManager mProximityManager;
	private SensorManager mSensorManager;
	private boolean mRegisteredSensor;
	private Vibrator vib;
	/**
	 * Set while the whole-utterance recording thread in rec() is running. recStop clears it, which
	 * ends that thread's wait loop and triggers startSR. A worker that finds it set after its
	 * server call returns without posting any result.
	 */
	private boolean isBPRecording = false;

	PlaySound mPlaySound = null;
	private GestureDetector gesture4SR;
	private GestureDetector gesture4MT;
	private GestureDetector gesture4RT;

	int doubleClick = 0;

	private GestureDetector gestureBace;
	/**
	 * Records which result page (STATE_RESULT_SUCCESS or STATE_RESULT_FAILED) was visible when the
	 * help button hid it, so a second press can bring that page back.
	 */
	private int resultState = 0;
	RelativeLayout mCopyBtn = null;

	private ImageView copyButton = null;

	static final int SELECT_LANGUAGAE_REQUEST_CODE = 2;


	/**
	 * mState is only compared with STATE_HELP, in onTouchLanguageChange, so flick swaps work only
	 * while it holds STATE_HELP. STATE_RESULT_SUCCESS and STATE_RESULT_FAILED reuse the values 2
	 * and 1 and also serve as resultState values.
	 */
	private static final int STATE_HELP = 0;
	private static final int STATE_SETTING = 1;
	private static final int STATE_RESULT = 2;
	private static final int STATE_RESULT_SUCCESS = 2;
	private static final int STATE_RESULT_FAILED = 1;

	/**
	 * Auto-stop timer for the current recording. recStop and cancelRecording cancel it and set it
	 * to null, so recordingTimer builds a new one next time.
	 */
	Timer mRecordingTimer;

	/**
	 * Lower-case codes whose result text is right-aligned and ends with U+200F, the Unicode
	 * right-to-left mark.
	 */
	private final static String[] RLM_LANGUAGE = { "ar"};

	/**
	 * Case-insensitive membership test: "AR" and "ar" both return true. A null code throws
	 * NullPointerException.
	 */
	public static boolean isRLMLanguage( String sLanguage ){
		for (int i = 0; i < RLM_LANGUAGE.length; i++) {
			if (sLanguage.toLowerCase().equals(RLM_LANGUAGE[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds the whole screen in one pass. It binds the views, restores the languages from
	 * preferences and installs the listeners. Only after that does it start the sensor, the
	 * rec-available timer, the repeating connection poll and history trimming, because those read
	 * the views and languages set earlier.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	    // The static handles are set first because the static helpers, timers and listeners below
	    // post through mHandler and reach the activity through currentActivity.
	    currentActivity = this;
	    mHandler = new Handler();
	    topLevelActivity  = this;

  	    // The same ID object is handed to every SRTest, MTTest and SSTest, and to the VoiceTraAct
  	    // built later, so it must exist before setupVoiceTraListener runs.
  	    m_CreateID = new CreateID(this, "NAA", "NA", true, 103);

		// Asks the platform HTTP stack to reuse connections across the several server requests
		// that each utterance makes.
		System.setProperty("http.keepAlive", "true");

		final Window window = getWindow();
		// requestFeature must run before setContentView, or the platform throws an exception.
		window.requestFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);

		// volume keys control the music stream
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		serverUtil.setContext(this);
		ConfigUtility cu = new ConfigUtility(this);
		cu.load();

		Initialization ini = new Initialization(this);
		ini.initial();

		// Initialize language bar buttons
		mLanguageBar = (LinearLayout) findViewById(R.id.LanguageBar);
		mOrgTextTitle = (TextView) findViewById(R.id.orgText_id);
		mTraTextTitle = (TextView) findViewById(R.id.traText_id);

		// Read before setLanguage resizes the titles; every later size adjustment uses it as the
		// base.
		mLanguageTextSize = mOrgTextTitle.getTextSize();

		orgLangTitleArea = (LinearLayout) findViewById(R.id.orgLangTitleArea_id);
		traLangTitleArea = (LinearLayout) findViewById(R.id.traLangTitleArea_id);

		mCopyBtn = ( RelativeLayout)findViewById( R.id.add_button);

		mOrgLangImage  = (ImageView)findViewById(R.id.orgLangImg_id);
		mTraLangImage  = (ImageView)findViewById(R.id.traLangImg_id);

		mBaseLinearLayout = (LinearLayout) findViewById(R.id.baseLinearLayout);
		// Hides any soft keyboard left open for this window, using the base layout's window token.
		closeKeyboard(this.getBaseContext(), mBaseLinearLayout);

		mOrgTextTitle.bringToFront();
		mTraTextTitle.bringToFront();

		mBottomBar = (LinearLayout) findViewById(R.id.bottomBar);
		toHelpPageButton = (ImageView) findViewById(R.id.toHelpPage);
		toHistoryPageButton = (ImageView) findViewById(R.id.toHistoryPage);
		remaindTimes = (TextView) findViewById(R.id.remaindTimes);
		remaindTimesTitle = (TextView) findViewById(R.id.bottom_timesRemainTitle);
		remaindTimes.setText("");

        LanguageInfo.initialize();
		// get SharedPreferences
		SharedPreferences sp = this.getSharedPreferences("VoiceTra", MODE_PRIVATE);
		// get default language
		String defaultLanguage = LanguageSettings.getDeviceLanguageCode();
		// With nothing saved, the source defaults to the device language. The target defaults to
		// "en" when the source is "ja", and to "ja" otherwise. A device set to "fr", for example,
		// starts with fr to ja.
		mOrgLanguage = sp.getString("sp_orgLanguage", defaultLanguage);
		if (mOrgLanguage.equals("ja")) {
			mTraLanguage = sp.getString("sp_traLanguage",
					"en");
		} else {
			mTraLanguage = sp.getString("sp_traLanguage",
					"ja");
		}
		// If either code is not in LanguageSettings, both are replaced by its first two entries so
		// the pair stays consistent.
		if (!LanguageSettings.containsLanguageCode(mOrgLanguage)
				|| !LanguageSettings.containsLanguageCode(mTraLanguage)) {
			mOrgLanguage = LanguageSettings.getLanguageCode(0);
			mTraLanguage = LanguageSettings.getLanguageCode(1);
		}


		// for help page******************************
		mOrgIcon = (TextView)findViewById(R.id.orgLangIcon_id);
		mTraIcon = (TextView)findViewById(R.id.traLangIcon_id);

		helloTitle = (TextView) findViewById(R.id.helloTitle);
		mHelpMessage = (TextView) findViewById(R.id.helpMessage_id);
		mExplanationTextWebLink = (TextView)findViewById(R.id.explanationTextWebLink_id);

		mhelpMessageNariTraVar = (TextView)findViewById(R.id.helpMessageNariTraVar_id);

		TextView recTitle = (TextView) this.findViewById(R.id.RecTitle_id);
		// getResourceId swaps the "_ja" suffix of the string resource name for the source
		// language's suffix, so the recording panel speaks the user's language.
		recTitle.setText(getResourceId(R.string.RecTitle_ja,mOrgLanguage));
		TextView recMessage = (TextView) this.findViewById(R.id.recMessageText_id);
		recMessage.setText(getResourceId(R.string.RecMessage_ja,mOrgLanguage));

		mHelpPage = (LinearLayout) findViewById(R.id.main_id);

		// Fills the help texts, which depend on mOrgLanguage and on the views bound just above.
		setHelpPage();
		mLevelImage = (ImageView)findViewById(R.id.imageView5);
		mEditTextButton = (ImageView) findViewById(R.id.textInputImageButton);
		mTraChangeButton = (TextView)findViewById(R.id.changeLang_button_id);
		mTabimoriButton = (Button)findViewById(R.id.tabimoriImageButton);

		mRecDisp = (LinearLayout) findViewById(R.id.recordingDisp);
		mRecStopButton = (ImageView) findViewById(R.id.recStopButton_id);
		mStartRecIcon = (ImageView)findViewById(R.id.startRecIcon);
		mStartRecIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap starts recording only if nothing is recording, the source supports speech
				// input, the usage counter is positive and a network is up. checkRemainTime and
				// checkConnection show their own dialogs when they fail.
				if( !isRecording && isAbleToOrgVoice(mOrgLanguage) && checkRemainTime()&&checkConnection() ) {
					voiceRecStart(true);
				}
			}
		});

		mRecStopButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The recording panel is hidden and the page made clickable before recStop. The
				// processing dialog shown afterwards is closed by the worker threads or by
				// cancellation.
				mRecDisp.setVisibility(LinearLayout.INVISIBLE);
				mHelpPage.setClickable(true);
				recStop();
				showProgressDialog();
			}
		});
		toHelpPageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setLanguageBarClickable(true);
				// Toggles between the help page and the last result. A visible result is hidden
				// and its kind stored in resultState; otherwise the stored kind is shown again.
				mState = STATE_HELP;
				if (mTraResultDisp.getVisibility() == View.VISIBLE) {
					resultState = STATE_RESULT_SUCCESS;
					setHelpPage();
					mTraResultDisp.setVisibility(LinearLayout.INVISIBLE);
					mTraResultFailedDisp
							.setVisibility(LinearLayout.INVISIBLE);
				} else if (mTraResultFailedDisp.getVisibility() == View.VISIBLE) {
					resultState = STATE_RESULT_FAILED;
					setHelpPage();
					mTraResultDisp.setVisibility(LinearLayout.INVISIBLE);
					mTraResultFailedDisp
							.setVisibility(LinearLayout.INVISIBLE);
				} else if (!mOrgLangResultText.getText().toString()
						.equals("")
						   && resultState == STATE_RESULT_SUCCESS) {
					mTraResultDisp.setVisibility(LinearLayout.VISIBLE);
				} else if (resultState == STATE_RESULT_FAILED) {
					mTraResultFailedDisp.setVisibility(LinearLayout.VISIBLE);
				}
				// Any open copy button is removed, because its position belongs to the result
				// layout.
				hideButton();
			}
		});

		// All four title views open the same language list. The swap button and the two icons use
		// taps and flicks instead.
		mOrgTextTitle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					startSelectLanguageListActivity();
			}
		});

		orgLangTitleArea.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startSelectLanguageListActivity();
			}
		});

		traLangTitleArea.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startSelectLanguageListActivity();
			}
		});

		mTraTextTitle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startSelectLanguageListActivity();
			}
		});

		mTraChangeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignored while recording, so the language pair used by the running request cannot
				// change.
				if(!isRecording){
					hideButton();
					onClickLanguageChange();
				}
			}
		});

		// The swap button and both icons pass touches to onTouchLanguageChange, which swaps on a
		// horizontal flick. Returning false for other touches leaves the tap to the click
		// listener.
		mTraChangeButton.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return onTouchLanguageChange(event);
			}
		});

		mOrgIcon.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return onTouchLanguageChange(event);
			}
		});

		mTraIcon.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return onTouchLanguageChange(event);
			}
		});

		mTabimoriButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Looks for a launcher activity in the package named by a string resource. If one
				// is found, the first match is launched in a new task; otherwise that package's
				// store page is opened.
				String packageName = getString(R.string.tabimoriPackageName);
				Intent intent  = new Intent(Intent.ACTION_MAIN, null);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.setPackage(packageName);

				List<ResolveInfo> appInfo = getPackageManager().queryIntentActivities(intent, 0);

				if (appInfo != null && appInfo.size() > 0) {
					ResolveInfo info = appInfo.get(0);

					String pkg = info.activityInfo.applicationInfo.packageName;
					String cls = info.activityInfo.name;

					Log.d("TABIMORI", pkg + ", " + cls);
					intent.setComponent(new ComponentName(pkg, cls));
					startActivity(intent);
				}
				else {
					showGooglePlay(packageName);
				}
			}
		});





		mSelectLangList=(LinearLayout)findViewById(R.id.selectLangList_id);
		mListView = (LinearLayout)findViewById(R.id.langListArea);

		IsAlreadyDispLangListFlag=0;
		mEditTextButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the text entry screen only while no sound is playing, no result page is
				// showing, and recording is not both visible and active. The last entered text is
				// passed along so the box is prefilled.
				if((mPlaySound == null || !mPlaySound.getPlaying()) &&
						mTraResultDisp.getVisibility() == LinearLayout.INVISIBLE &&
						mTraResultFailedDisp.getVisibility() == LinearLayout.INVISIBLE &&
							(mRecDisp.getVisibility() != LinearLayout.VISIBLE || !isRecording)) {

					// Proximity triggering is off while another screen is up; onActivityResult and
					// onResume turn it back on.
					isProximitySensorAvailable = false;
					setLanguageBarClickable(false);
					Intent inputTextIntent = new Intent(getApplicationContext(),InputTextActivity.class);
					// language settings
					inputTextIntent.putExtra("orgLanguage", mOrgLanguage.toString());
					inputTextIntent.putExtra("TEXT", inputTextBoxRemain);
					startActivityForResult(inputTextIntent, INPUT_TEXT_REQUEST_CODE);
				}
			}
		});

		mHistoryListView = (ListView)findViewById(R.id.historyListView_id);
		toHistoryPageButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
                // The language bar's clickable state doubles as an "idle" flag: the history screen
                // opens only when the bar is enabled.
                if (mLanguageBar.isClickable()) {
                    hideButton();
                    isProximitySensorAvailable = false;
                    // Cleared so that checkConnection does not re-enable controls while the
                    // history screen is on top.
                    isMainActivityDisplayed = false;

                    setLanguageBarClickable(false);
                    Intent selectLangIntent = new Intent(getApplicationContext(), HistoryListActivity.class);
                    // language settings
                    selectLangIntent.putExtra("orgLanguage", mOrgLanguage.toString());

                    // The history capacity from serverUtil is passed so the history screen can
                    // apply the same limit that deleteAutomatically uses.
                    selectLangIntent.putExtra("historyLimitNum", serverUtil.getHistoryCapacity().intValue());
                    startActivityForResult(selectLangIntent, HISTORY_REQUEST_CODE);
                }
			}
		});

		// for translate result page*********************************
		mTraResultDisp = (LinearLayout) findViewById( R.id.translatedResultSuccessPage);
		mOrgLangResultText = (TextView) findViewById(R.id.traResult_orgLangText_id);
		mRevLangResultText = (TextView) findViewById(R.id.traResult_revLangText_id);
		mTraLangResultText = (TextView) findViewById(R.id.traResult_traLangText_id);

		mOrgLangInitial = (TextView) findViewById(R.id.traResult_orgLangInitial_id);
		mRevLangInitial = (TextView) findViewById(R.id.traResult_revLangInitial_id);
		mTraLangInitial = (TextView) findViewById(R.id.traResult_traLangInitial_id);

		// for translate error page
		mTraResultFailedDisp = (LinearLayout) findViewById(R.id.translatedProcessFailedPage);
		mTraResultFailedTitle = (TextView) findViewById(R.id.translatedProcessFailedTitle);
		mTraResultFailedMessage = (TextView) findViewById(R.id.translateProcessFailedText);
		traResultInputTextButton = (ImageView) findViewById(R.id.traResult_inputButton_id);
		mPlayVoiceButton = (ImageView) findViewById(R.id.traResult_playButton_id);
		mOrgTextDisp = (LinearLayout)findViewById(R.id.originalInputDisp);
		mRevTraTextDisp = (LinearLayout)findViewById(R.id.revTraInputDisp);
		mTraTextDisp = (LinearLayout)findViewById(R.id.traInputDisp);
		mResultFailedInputButton = (ImageView)findViewById( R.id.translateProcessFailed_input_id);

		// for other result page
		mOtherResultListView = (ListView)findViewById(R.id.otherResultList_id);
		mOtherResultDispButton = (ImageView)findViewById( R.id.traOtherResultDispButton_id);
		mOtherResultCancelButton = (ImageView)findViewById(R.id.traOtherResultCancelButton_id);
		mOtherResultDisp = (LinearLayout)findViewById(R.id.otherResultPage);

		mResultFailedInputButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if( ( mPlaySound == null || !mPlaySound.getPlaying() ) &&
						( mRecDisp.getVisibility() != LinearLayout.VISIBLE || !isRecording )) {
					isProximitySensorAvailable = false;
					setLanguageBarClickable( false );
					Intent inputTextIntent = new Intent( getApplicationContext(), InputTextActivity.class );
					// language settings
					inputTextIntent.putExtra( "orgLanguage", mOrgLanguage.toString());
					inputTextIntent.putExtra( "TEXT", inputTextBoxRemain);
					startActivityForResult(inputTextIntent, VoiceTra.INPUT_TEXT_REQUEST_CODE);
				}
			}
		} );

		// translated result
		mTraTextDisp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		// Gestures on the translation box. A double tap toggles its enlarged height through
		// setResultLayout(2). A long press shows the copy button at the touch point. Any
		// touch-down removes an existing copy button.
		gesture4MT = new GestureDetector(new GestureDetector.SimpleOnGestureListener(){
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				setResultLayout ( 2 );
		        return super.onDoubleTap(e);
		    }


		    @Override
		    public void onLongPress(MotionEvent e) {
		        super.onLongPress(e);
		        // The event given to onLongPress is the stored touch-down event, so ACTION_DOWN is
		        // the case expected here.
		        int iAction = e.getAction();

		        switch(iAction)
		        {
				case MotionEvent.ACTION_DOWN:
			        int x_int = (int)e.getX();
			        int y_int = (int)e.getY();
			    	showButton(x_int, y_int);
					break;

				default:
					break;
		        }

		    }

		    @Override
		    public boolean onDown(MotionEvent e) {
		    	hideButton();

				return super.onDown(e);
		    }
		    });

			mTraTextDisp.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				return gesture4MT.onTouchEvent(motionevent);
			}
		});
		// back translated result
		mRevTraTextDisp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Same pattern for the back-translation box, type 1, with no copy button.
		gesture4RT = new GestureDetector(new GestureDetector.SimpleOnGestureListener(){
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				setResultLayout ( 1 );
				hideButton();
		        return super.onDoubleTap(e);
		    }

		    @Override
		    public boolean onDown(MotionEvent e) {
		    	hideButton();

				return super.onDown(e);
		    }
		    });

		mRevTraTextDisp.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				return gesture4RT.onTouchEvent(motionevent);
			}
		});
		mOrgTextDisp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// Same pattern for the recognised-text box, type 0.
		gesture4SR = new GestureDetector(new GestureDetector.SimpleOnGestureListener(){
			@Override
			public boolean onDoubleTap(MotionEvent e) {

				setResultLayout ( 0 );
				hideButton();
			     return super.onDoubleTap(e);
			}
		    @Override
		    public boolean onDown(MotionEvent e) {
		    	hideButton();

				return super.onDown(e);
		    }
		    });

		mOrgTextDisp.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				return gesture4SR.onTouchEvent(motionevent);
			}
		});

		// Choosing an alternative hypothesis shows it as the source text and runs the text path
		// through startTextSR. The previously chosen row and the new one are recoloured. The
		// counter and network checks come first, so nothing is sent when either fails.
		mOtherResultListView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, final long id) {
				final String TraText = ((TextView) view).getText().toString();
				mOrgLangResultText.setText(TraText);
				setFitHieghtRestltText(0);
				try {
					if(!checkRemainTime()|| !checkConnection()){
						return;
					}
					showProgressDialog();
					isProcessCanceled = false;
					final ResultSentence sentence = (ResultSentence) mOtherResultListView.getAdapter().getItem(position);
					startTextSR(sentence);
					mOtherResultListView.getChildAt((int) mOtherSelectId).setBackgroundColor(0xff7ebd8f);
					// The clicked item's id is kept so the next choice can restore this row's
					// colour.
					mOtherSelectId = id;
					view.setBackgroundColor(0xff49a965);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Keyboard or trackball selection repeats the click steps, so moving the selection also
		// starts a new translation.
		mOtherResultListView
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						final String TraText = ((TextView) view).getText()
								.toString();
						mOrgLangResultText.setText(TraText);
						setFitHieghtRestltText( 0 );
						try {
							if (!checkRemainTime() || !checkConnection()){
								return;
							}
							showProgressDialog();
							isProcessCanceled = false;
							ResultSentence sentence = (ResultSentence) mOtherResultListView
									.getAdapter().getItem(position);
							startTextSR(sentence);
							mOtherResultListView.getChildAt((int) mOtherSelectId)
									.setBackgroundColor(0xff7ebd8f);
							mOtherSelectId = id;
							view.setBackgroundColor(0xff49a965);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		// Touches on the result page outside the boxes only remove the copy button. Returning true
		// from onDown keeps the detector receiving the rest of the gesture.
		gestureBace = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
					hideButton();

					return true;
			}
		});

		mTraResultDisp.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				return gestureBace.onTouchEvent(motionevent);
			}
		});
		traResultInputTextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Box heights go back to their fitted sizes before the input screen opens, undoing
				// any double-tap enlargement.
				resetEachViewHeight();
				hideButton();
				if((mPlaySound == null || !mPlaySound.getPlaying()) &&
						(mRecDisp.getVisibility() != LinearLayout.VISIBLE || !isRecording )) {
					setLanguageBarClickable(false);
					isProximitySensorAvailable = false;
					Intent inputTextIntent = new Intent(getApplicationContext(),InputTextActivity.class);
					// language settings
					inputTextIntent.putExtra("orgLanguage", mOrgLanguage.toString());

					inputTextIntent.putExtra("TEXT", inputTextBoxRemain);
					startActivityForResult(inputTextIntent, INPUT_TEXT_REQUEST_CODE);
				}
			}
		});

		// Shows the alternatives list in place of the three result boxes; the cancel button
		// restores the boxes.
		mOtherResultDispButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mOrgTextDisp.setVisibility(LinearLayout.GONE);
				mOtherResultDisp.setVisibility(LinearLayout.VISIBLE);
				mRevTraTextDisp.setVisibility(LinearLayout.GONE);
				mTraTextDisp.setVisibility(LinearLayout.GONE);
			}
		});
		mOtherResultCancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mOrgTextDisp.setVisibility(LinearLayout.VISIBLE);
				mOtherResultDisp.setVisibility(LinearLayout.GONE);
				mRevTraTextDisp.setVisibility(LinearLayout.VISIBLE);
				mTraTextDisp.setVisibility(LinearLayout.VISIBLE);
			}
		});
		mPlayVoiceButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replays the last synthesis only when the target supports synthesis and a
				// PlaySound exists. MP3 output was written to a file by startSS; the other formats
				// were handed to PlaySound as samples.
				if (isAbleToTraVoice(mTraLanguage) && mPlaySound != null) {
					setLanguageBarClickable(false);
					setOtherButtonUnAvailable();
					setRecUnavailable();
					if (serverUtil.getSsSegment().equals("MP3")) {
						mPlaySound.startMP3();
					} else {
						mPlaySound.start();
					}
				}
			}
		});
		// Sets both titles and then derives the codes, icons and flag images from them.
		setLanguage(mOrgLanguage, mTraLanguage);

		// for sensor
		mRegisteredSensor = false;
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		setProximitySensor();

		// The remaining-usage counter can be hidden by a preference; its value is still kept and
		// checked.
		boolean isRemaindVisible = sp.getBoolean("sp_RemainingUsageVisible", true);
		if (!isRemaindVisible) {
			remaindTimesTitle.setVisibility(View.INVISIBLE);
			remaindTimes.setVisibility(View.INVISIBLE);
		}

		// the terms of service have to be agreed to on first launch
		boolean isFirstTime = sp.getBoolean("isFirstTime", true);
		if(isFirstTime){
			String dialogTitle = this.getText(getResourceId(R.string.AgreementTitle_ja,mOrgLanguage)).toString();
			String dialogMessage = this.getText(getResourceId(R.string.Agreement_ja,mOrgLanguage)).toString();
			String dialogButton = this.getText(getResourceId(R.string.AgreementButton_ja,mOrgLanguage)).toString();
			showTosDialog(VoiceTra.this, dialogTitle, dialogMessage, dialogButton);
		}
		ColorCU = new ColorCustomUtility();
		View[] customView = {
				mOrgTextTitle,
		 		mTraTextTitle,
		 		mOrgLangInitial, mOrgLangResultText, mOrgTextDisp,
		 		mRevLangInitial, mRevLangResultText, mRevTraTextDisp,
		 		mTraLangInitial, mTraLangResultText, mTraTextDisp,
		 		helloTitle, mHelpMessage,remaindTimesTitle, remaindTimes};
		ColorCU.setColor(this, customView);

		// Any ACTION_CLOSE_SYSTEM_DIALOGS broadcast sets the flag, so onUserLeaveHint then
		// finishes the activity; onResume clears the flag again.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				mIsActionCloseSystemDialogs = true;
			}
		};
		registerReceiver(receiver, intentFilter);

		// The listener, the one-second rec-available timer and the connection poll start only
		// after every view exists, because each of them touches views. History trimming runs last,
		// using the capacity and lifespan from serverUtil.
		setupVoiceTraListener();
		setRecAvailableTimer();
		checkConnectionTimer();
		deleteAutomatically( defaultLanguage, serverUtil.getHistoryCapacity(), serverUtil.getMaxLifeSpan() );
	}

	/**
	 * The focus indexes come from the title texts rather than the codes, so the list opens on the
	 * entries currently displayed.
	 */
	private void startSelectLanguageListActivity(){
		isProximitySensorAvailable = false;
		Intent selectLangIntent = new Intent(
				getApplicationContext(), SelectLanguageListActivity.class);
		selectLangIntent.putExtra("orgLangFocus",LanguageInfo.getLanguageIndexFromStr(mOrgTextTitle.getText().toString()));
		selectLangIntent.putExtra("traLangFocus",LanguageInfo.getLanguageIndexFromStr(mTraTextTitle.getText().toString()));
		startActivityForResult(selectLangIntent, SELECT_LANGUAGAE_REQUEST_CODE);
		hideButton();
	}

	/**
	 * The dialog is not cancelable, and its key listener consumes every key except home and
	 * volume, so back cannot close it. The only way out is the button, which records the
	 * agreement.
	 */
	void showTosDialog(Activity activity, String title, String text, String button) {
		AlertDialog.Builder adb = new AlertDialog.Builder(activity);

		adb.setTitle(title);
		adb.setMessage(text);
		adb.setPositiveButton(button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				activateVoiceTra();
			}
		});

		adb.setCancelable(false);
		adb.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent arg2) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_VOLUME_UP:
				case KeyEvent.KEYCODE_VOLUME_DOWN:
					return false;
				default:
					return true;
				}
			}
		});

		adb.create();
		adb.show();
	}

	/**
	 * Picks a client ID in order of preference. First is the telephony device ID (by default as
	 * the decimal of its String.hashCode) with type "I"; then the Wi-Fi MAC address with "M"; then
	 * a timestamp with "T". With sp_UseUDID off, the timestamp is used directly. The ID, its type
	 * and isFirstTime=false are committed together.
	 */
	private void activateVoiceTra() {
		TelephonyManager phone = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
		SharedPreferences sp = getSharedPreferences("VoiceTra", 0);

		boolean useUDID = sp.getBoolean("sp_UseUDID", true);
		String ID = null;
		String IDType = "";
		if (useUDID) {
			String imei = phone.getDeviceId();
			boolean useHash = sp.getBoolean("sp_UseHash", true);
			if (imei != null) {
				if (useHash) {
					ID = Integer.toString(imei.hashCode());
				} else {
					ID = imei;
				}
				IDType = "I";
			}
			if (ID == null) {
				WifiManager manager = (WifiManager) getSystemService(WIFI_SERVICE);
				WifiInfo wifiInfo = manager.getConnectionInfo();
				ID = wifiInfo.getMacAddress();
				IDType = "M";
			}
			if (ID == null) {
				ID = getTimestampString();
				IDType = "T";
			}
		} else {
			ID = getTimestampString();
			IDType = "T";
		}

		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("sp_IDValue", false);
		editor.putString("sp_IDPrefix", "P");
		editor.putString("sp_IDType", IDType);
		editor.putString("sp_IDBody", ID);
		editor.putBoolean("isFirstTime", false);
		editor.commit();
	}

	/**
	 * Thirteen digits: month, day, hour, minute, second and milliseconds, with no year.
	 */
	private String getTimestampString() {
		SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmssSSS");
		return sdf.format(new Date());
	}

	/* swaps the source and target languages */
	private void onClickLanguageChange(){
		// The animation swaps the codes only when reverse translation is supported. The result
		// pages, the remembered input and the source text are cleared either way, and the help
		// texts are refreshed for whichever language is now the source.
		changeLanguageAnimation();
		mTraResultDisp.setVisibility(LinearLayout.INVISIBLE);
		mTraResultFailedDisp.setVisibility(LinearLayout.INVISIBLE);
		inputTextBoxRemain = "";
		mOrgLangResultText.setText("");
		setHelpPage();
	}

	/* a horizontal swipe on the language bar swaps the languages */
	private boolean onTouchLanguageChange(MotionEvent event){
		if(mState == STATE_HELP){
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				mHandler.removeCallbacksAndMessages(this);
				mStartRawX = event.getRawX();
				break;
			case MotionEvent.ACTION_UP:
				mEndRawX = event.getRawX();
				if(!isRecording){
					if(mStartRawX + VoiceTraConst.FLICK_CORRECTION < mEndRawX){
						onClickLanguageChange();
						return true;
					}else if(mStartRawX > mEndRawX + VoiceTraConst.FLICK_CORRECTION){
						onClickLanguageChange();
						return true;
					}
				}
				break;
			}
		}
		return false;
	}

	// ******************************************************
	@Override
	protected void onResume() {
		super.onResume();
		setProximitySensor();
		mProximityManager.onResume();
		isProximitySensorAvailable = true;
		isProximitySensorFirstTime = false;

		mHelpPage.setClickable(true);

		if (mProgressDialog == null || !mProgressDialog.isShowing()) {
			checkConnection();
			setRecAvailableTimer();
		}
		LoadingScreenActivity.finishActivity();
		mIsActionCloseSystemDialogs = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		cancelRecording();
		mHelpPage.setClickable(false);

		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			isProcessCanceled = true;
			mProgressDialog.dismiss();
			mProgressDialog = null;
			setLanguageBarClickable(true);
			mTraResultDisp.setVisibility(View.INVISIBLE);
			mTraResultFailedTitle.setText(getResourceId(R.string.CancelMessage_ja,mOrgLanguage));
			mTraResultFailedMessage.setText(getResourceId(R.string.CancelMessageText_ja,mOrgLanguage));
			setOtherButtonAvailable();
			mTraResultFailedDisp.setVisibility( View.VISIBLE );
			setRecAvailableTimer();
		}
		// The listener is detached and the manager dropped, so proximity events cannot start the
		// accelerometer while the screen is paused.
		mProximityManager.setOnProximityListener(null);
		mProximityManager = null;
		isProximitySensorAvailable = false;
		closeKeyboard(this.getBaseContext(), mBaseLinearLayout);
		stopAccelerometer();

		// stop playing sound
		if( mPlaySound != null ) {
			mPlaySound.stop();
		}
	}

	@Override
	protected void onUserLeaveHint (){
		super.onUserLeaveHint();

		if(mIsActionCloseSystemDialogs) {
			finish();
		}
	}

	/**
	 * Static form of the onUserLeaveHint check, acting on currentActivity.
	 */
	public static void onCurrentUserLeaveHint(){
		if(currentActivity.mIsActionCloseSystemDialogs) {
			currentActivity.finish();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// save the selected languages
		SharedPreferences sp = this.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
		Editor editor = sp.edit();

		editor.putString("sp_orgLanguage", mOrgLanguage.toString());
		editor.putString("sp_traLanguage", mTraLanguage.toString());
		editor.commit();

		if( mPlaySound != null ) {
				mPlaySound.stop();
		}

		// A recording left running when the screen stops is ended, and any exception from
		// stopRecord is printed and ignored.
		if( voiceRecorder != null ) {
			try {
				voiceRecorder.stopRecord();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns false when there is no active network; otherwise it asks the active network for its
	 * connected state.
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		return ni != null ? cm.getActiveNetworkInfo().isConnected() : false;
	}

	/**
	 * Height for one result box: type 0 source, 1 back translation, 2 translation. The box takes
	 * 35, 25 or 45 percent of the page height minus 15. The fitted height is title plus text
	 * lines, raised to half the box maximum and capped at the maximum. Example with a page of 615
	 * and type 0: total 600, maximum 210, minimum 105. A title of 40+5 leaves text room of 165.
	 * Three lines of 30 give 135, one line is raised to 105, and eight lines are capped at 210.
	 */
	private int textDispFitHieght( int aType ){
		int dispTotalMaxHeight = mTraResultDisp.getHeight() - 15;
		int dispBoxMaxHeight = 0;
		int dispBoxMinHeight = 0;
		int titleBoxHeight = 0;
		int dispTextMaxHeight = 0;
		int resultMaxHeight = 0;
		int retHeight = 0;
		switch( aType ){
		case 0:
			dispBoxMaxHeight = dispTotalMaxHeight * 35/100;
			dispBoxMinHeight = dispBoxMaxHeight / 2;
			titleBoxHeight = ((LinearLayout)findViewById(R.id.linearLayout8)).getHeight() + 5;
			dispTextMaxHeight = dispBoxMaxHeight - titleBoxHeight;
			int lineCount = mOrgLangResultText.getLineCount();
			// A source box with no laid-out lines yet is sized as one line, and a zero line height
			// falls back to the full text room.
			if( lineCount == 0 ){
				lineCount= 1;
			}
			resultMaxHeight = mOrgLangResultText.getLineHeight() * lineCount;
			if( resultMaxHeight == 0 ){
				resultMaxHeight = dispTextMaxHeight;
			}
			break;
		case 1:
			// When the target cannot be translated back into the source, the back-translation box
			// gets height 0.
			if( !LanguageSettings.isAbleToTranslate( mTraLanguage, mOrgLanguage ) ){
				return 0;
			}
			dispBoxMaxHeight = dispTotalMaxHeight * 25/100;
			dispBoxMinHeight = dispBoxMaxHeight / 2;
			titleBoxHeight = ((LinearLayout)findViewById(R.id.linearLayout13)).getHeight();
			dispTextMaxHeight = dispBoxMaxHeight - titleBoxHeight;
			resultMaxHeight = mRevLangResultText.getLineHeight() * mRevLangResultText.getLineCount();
			break;
		case 2:
			dispBoxMaxHeight = dispTotalMaxHeight * 45/100;
			dispBoxMinHeight = dispBoxMaxHeight / 2;
			titleBoxHeight = ((LinearLayout)findViewById(R.id.linearLayout18)).getHeight() + 10;
			dispTextMaxHeight = dispBoxMaxHeight - titleBoxHeight;
			resultMaxHeight = mTraLangResultText.getLineHeight() * mTraLangResultText.getLineCount();
			break;
		}
		retHeight = resultMaxHeight + titleBoxHeight;
		if( dispBoxMinHeight > retHeight ){
			retHeight = dispBoxMinHeight;
		}
		if( dispTextMaxHeight < resultMaxHeight ){
			retHeight = dispTextMaxHeight + titleBoxHeight;
		}
		return retHeight;
	}

	/**
	 * Applies textDispFitHieght's value to the matching box. Type 1 gets 0 when reverse
	 * translation is unsupported, which collapses that box.
	 */
	private void setFitHieghtRestltText( int aType ){
		final int fitHeight = textDispFitHieght( aType);
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,fitHeight );
		switch( aType ){
		case 0:
			mOrgTextDisp.setLayoutParams(layout);
			break;
		case 1:
			mRevTraTextDisp.setLayoutParams(layout);
			break;
		case 2:
			mTraTextDisp.setLayoutParams(layout);
			break;
		}
	}

	/**
	 * Double-tap toggle for one box. If the box is no taller than its fitted height, it takes the
	 * page height minus the other two boxes' minimums, and those two drop to their minimums (half
	 * their percentage). Otherwise all three return to their fitted heights. With a total of 600,
	 * the minimums are 105, 75 and 135, so an enlarged source box gets 600 − 210 = 390.
	 */
	private void setResultLayout ( int aType ){
		int dispTotalMaxHeight = mTraResultDisp.getHeight() - 15;
		final int orgBoxFitHeight = textDispFitHieght( 0 );
		final int revBoxFitHeight = textDispFitHieght( 1 );
		final int traBoxFitHeight = textDispFitHieght( 2 );
		final int dispOrgBoxMinHeight = dispTotalMaxHeight * 35/200;
		final int dispRevBoxMinHeight = dispTotalMaxHeight * 25/200;
		final int dispTraBoxMinHeight = dispTotalMaxHeight * 45/200;
		int orgBoxHeight = 0;
		int revBoxHeight = 0;
		int traBoxHeight = 0;
		boolean isJustHeight = false;
		switch( aType ){
		case 0:
			if( mOrgTextDisp.getHeight() <= orgBoxFitHeight ){
				orgBoxHeight = dispTotalMaxHeight - (dispRevBoxMinHeight + dispTraBoxMinHeight);
				revBoxHeight = dispRevBoxMinHeight;
				traBoxHeight = dispTraBoxMinHeight;
			} else {
				isJustHeight = true;
			}
			break;
		case 1:
			if( mRevTraTextDisp.getHeight() <= revBoxFitHeight ){
				revBoxHeight = dispTotalMaxHeight - (dispOrgBoxMinHeight + dispTraBoxMinHeight);
				orgBoxHeight = dispOrgBoxMinHeight;
				traBoxHeight = dispTraBoxMinHeight;
			} else {
				isJustHeight = true;
			}
			break;
		case 2:
			if( mTraTextDisp.getHeight() <= traBoxFitHeight ){
				traBoxHeight = dispTotalMaxHeight - (dispOrgBoxMinHeight + dispRevBoxMinHeight);
				orgBoxHeight = dispOrgBoxMinHeight;
				revBoxHeight = dispRevBoxMinHeight;
			} else {
				isJustHeight = true;
			}
			break;
		}
		if( isJustHeight ){
			orgBoxHeight = orgBoxFitHeight;
			revBoxHeight = revBoxFitHeight;
			traBoxHeight = traBoxFitHeight;
		}
		if( !LanguageSettings.isAbleToTranslate( mTraLanguage, mOrgLanguage ) ) {
			revBoxHeight = 0;
		}

		LinearLayout.LayoutParams orgLayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,orgBoxHeight );
		LinearLayout.LayoutParams revLayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,revBoxHeight );
		LinearLayout.LayoutParams traLayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,traBoxHeight );
		mOrgTextDisp.setLayoutParams(orgLayout);
		mRevTraTextDisp.setLayoutParams(revLayout);
		mTraTextDisp.setLayoutParams(traLayout);
	}

	/**
	 * Worker thread references are kept so cancelAllThread and forceCloseTranslateThread can join
	 * them; each starter replaces its own reference.
	 */
	Thread tStartSR;
	/**
	 * Non-divided recognition. On a new thread, it uploads the finished recording to the
	 * recognition URL for the source language, then shows the best sentence and its alternatives
	 * and starts startMT on success. An error or exception leads to the failure page. Callers must
	 * have filled recInputStream first.
	 */
	public void startSR() throws IOException {
		tStartSR = null;
		tStartSR = new Thread(){
			public void run(){
				try {

					SRTest srTest = new SRTest(m_CreateID);
					// available() on the finished recording stream is taken as its full length and
					// read in one call. The field is then cleared so a later request cannot reuse
					// the stream.
					byte[] b = new byte[recInputStream.available()];
					recInputStream.read(b);
					recInputStream = null;

					// setting language-region to server utility
					srTest.setLanguage(mOrgLanguage);

					String url = getSRUrl();
					srTest.setURL(url);

					// A fresh utterance ID is created here and used for this request's
					// translation, back translation and synthesis.
					setUtteranceId();
					srTest.setUtteranceId( mUtteranceId );

					mSRResultSentence = srTest.start(b, VoiceTra.this);

					final ResultSentence[] otherResultSentence = srTest.getOtherResultSentence();
					// A canceled request posts nothing, because the cancel path has already shown
					// its own page.
					if(!isProcessCanceled) {
						mHandler.post(new Runnable(){
							@Override
							public void run() {
								if (mSRResultSentence != null && mSRResultSentence.toString().length() > 0) {
									setLanguageBarClickable(true);

									// For codes in RLM_LANGUAGE, the text is right-aligned and the
									// mark is appended; all other languages are left-aligned.
									if( isRLMLanguage(mOrgLanguage)){
										mOrgLangResultText.setGravity (Gravity.RIGHT);
										mOrgLangResultText.setText(
												new StringBuilder(mSRResultSentence.toString()).append("\u200f").toString());
									}
									else {
										mOrgLangResultText.setGravity (Gravity.LEFT);
										mOrgLangResultText.setText(mSRResultSentence.toString());
									}


									setFitHieghtRestltText( 0 );

									// A new adapter is built per result, so alternatives from an
									// earlier utterance never remain in the list.
									ArrayAdapter<ResultSentence> adapter = new ArrayAdapter<ResultSentence>(VoiceTra.this, R.layout.otherresult_listitem);
									if (otherResultSentence.length > 0) {
										boolean isExistOtherResult = false;
										// SRTest has already left out the best hypothesis. Only the
										// non-empty alternatives go into the list, and the button
										// that opens them appears only if at least one exists.
										for (int i = 0; i < otherResultSentence.length; i++) {
											if (otherResultSentence[i] != null && !otherResultSentence[i].toString().equals("")) {
												adapter.add(otherResultSentence[i]);
												isExistOtherResult = true;
											}
										}
										if (isExistOtherResult) {
											mOtherResultDispButton.setVisibility(View.VISIBLE);
											mOtherResultListView.setAdapter(adapter);
											mOtherResultListView.setDividerHeight(0);
											mOtherResultListView.setFadingEdgeLength(0);
										} else {
											mOtherResultDispButton.setVisibility(View.GONE);
										}
									} else {
										mOtherResultDispButton.setVisibility(View.GONE);
									}
									mOrgTextDisp.setVisibility(LinearLayout.VISIBLE);
									mOtherResultDisp.setVisibility(LinearLayout.GONE);
									mRevTraTextDisp.setVisibility(LinearLayout.VISIBLE);
									mTraTextDisp.setVisibility(LinearLayout.VISIBLE);

									try {
										// Marks the translation request as coming from speech
										// recognition.
										requestPrefix = VoiceTraConst.REQCODE_SR;
										startMT();
									} catch (IOException e) {
										e.printStackTrace();
									}
								} else {// server error
									setLanguageBarClickable(true);
									mHelpPage.setClickable( true );
									mTraResultDisp.setVisibility(View.INVISIBLE);
									mTraResultFailedTitle.setText( getResourceId(R.string.FullErrorTitle_ja,mOrgLanguage) );
									mTraResultFailedMessage.setText( getResourceId(R.string.FullErrorMessage_ja,mOrgLanguage) );
									mTraResultFailedDisp.setVisibility( View.VISIBLE );
									setOtherButtonAvailable();
									forceCloseTranslateThread();
									setRecAvailableTimer();
								}
							}
						});
					}
				} catch (Exception e) {
					// The upload could not be made, for example with no recording stream: the
					// failure page, as for a server error.
					if(!isProcessCanceled) {
						mHandler.post(new Runnable(){
							@Override
							public void run() {
								setLanguageBarClickable(true);
								mHelpPage.setClickable( true );
								mTraResultDisp.setVisibility(View.INVISIBLE);
								mTraResultFailedTitle.setText( getResourceId(R.string.FullErrorTitle_ja,mOrgLanguage) );
								mTraResultFailedMessage.setText( getResourceId(R.string.FullErrorMessage_ja,mOrgLanguage) );
								mTraResultFailedDisp.setVisibility( View.VISIBLE );
								setOtherButtonAvailable();
								forceCloseTranslateThread();
								setRecAvailableTimer();
							}
						});
					}
				}

				// Clears this thread's bit in mThreadingState; the caller set it right after
				// start().
				mThreadingState ^= mThreading_StartSR;
			}
		};
		tStartSR.start();
		// Marks the recognition thread as running for code that tests mThreadingState.
		mThreadingState |= mThreading_StartSR;
	}

	Thread tStartMT;
	/**
	 * Translates mSRResultSentence from source to target on a new thread, using requestPrefix as
	 * the request code. It shows the result and counts the use, and on success starts reverseMT
	 * and startSS from this thread.
	 */
	public void startMT() throws IOException {
		tStartMT = null;
		tStartMT = new Thread(){
			public void run(){
				try {
					MTTest mtTest = new MTTest(m_CreateID);
					mtTest.setSourceLanguage(mOrgLanguage.toString());
					mtTest.setTargetLanguage(mTraLanguage.toString());
					final String url = getMTUrl();
					mtTest.setURL(url);

					mtTest.setInputSentence(mSRResultSentence);
					mtTest.setUtteranceId(mUtteranceId);
					mtTest.start(requestPrefix, VoiceTra.this);

					// If a new whole-utterance recording has begun meanwhile, this result is
					// dropped and nothing after this point runs.
					if(isBPRecording) {
						return;
					}
					final ResultSentence result = mtTest.getResult();
					if(!isProcessCanceled) {
						mHandler.post(new Runnable(){
							@Override
							public void run() {
								if (result != null) {

									if( isRLMLanguage(mTraLanguage)){
										mTraLangResultText.setGravity (Gravity.RIGHT);
										mTraLangResultText.setText(
												new StringBuilder(result.toString()).append("\u200f").toString());
									}
									else {
										mTraLangResultText.setGravity (Gravity.LEFT);
										mTraLangResultText.setText(result.toString());
									}

									setFitHieghtRestltText( 2 );
								}
								// An empty translation box at this point means no translation text
								// arrived. Error texts fill both boxes, the play button is hidden
								// and isProcessCanceled is set, so later stages that check the
								// flag stop.
								if (mTraLangResultText.getText().toString()
										.equals("")) {
									setLanguageBarClickable(true);
									setOtherButtonAvailable();
									setRecAvailableTimer();

									mTraLangResultText.setGravity (Gravity.LEFT);
									mTraLangResultText.setText(
											getResourceId(R.string.TransErrorMessage_ja,mOrgLanguage));

									mRevLangResultText.setGravity (Gravity.LEFT);
									mRevLangResultText.setText(getResourceId (R.string.RevTransErrorMessage_ja,mOrgLanguage));

									setFitHieghtRestltText( 2 );
									isProcessCanceled = true;
									mPlayVoiceButton.setVisibility( View.INVISIBLE );
								} else {
									// Only a successful translation uses up one count and is
									// stored in history with its source text. The text is also
									// kept to prefill the input screen.
									countTime();
									updateHistory(mOrgLanguage,
											mOrgLangResultText.getText()
													.toString(), mSRResultSentence);
									inputTextBoxRemain = mOrgLangResultText
											.getText().toString();
								}
								setFitHieghtRestltText( 0 );
								mTraResultFailedDisp
										.setVisibility(LinearLayout.INVISIBLE);
								// The back-translation title is refreshed here, in case the source
								// language changed since the page was last shown.
								TextView revTitle = (TextView) findViewById(R.id.traResult_revLangInitial_id);
								revTitle.setText(getResourceId(R.string.BackTranslationText_ja,mOrgLanguage));
								mTraResultDisp.setVisibility(View.VISIBLE);
								mState = STATE_RESULT_SUCCESS;
							}
						});
						// Once a translation exists, back translation and synthesis start from
						// this worker and run side by side. If reverse translation is unsupported,
						// the back-translation box is only resized, to height 0.
						if (result != null) {
							if (LanguageSettings.isAbleToTranslate(mTraLanguage,mOrgLanguage)) {
								reverseMT( result );
							} else {
								mHandler.post(new Runnable(){
									@Override
									public void run() {
										setFitHieghtRestltText( 1 );
									}
								});
							}
							if( isAbleToTraVoice(mTraLanguage) ) {
								startSS( result.toString() );
							} else {
								mHandler.post(new Runnable(){
									@Override
									public void run() {
										mPlayVoiceButton.setVisibility( View.INVISIBLE );
									}
								});
							}
						} else {
							// When no translation came back, the dialog is closed and the controls
							// re-enabled here, because neither reverseMT nor startSS will run.
							mHandler.post(new Runnable(){
								@Override
								public void run() {
									closeProgressDialog();
									setLanguageBarClickable( true );
									setOtherButtonAvailable();
									setRecAvailableTimer();
								}
							});
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				mThreadingState ^= mThreading_StartMT;
			}
		};
		tStartMT.start();
		mThreadingState |= mThreading_StartMT;
	}

	Thread tReverseMT;
	/**
	 * Translates the translation back from target to source on its own thread, with REQCODE_MT as
	 * the request code. It closes the dialog and re-enables the controls itself when synthesis is
	 * unsupported or the synthesis bit is already clear; otherwise that is left to startSS. Unlike
	 * the other stages, it posts its result without checking isProcessCanceled.
	 */
	public void reverseMT(final ResultSentence sentence) throws IOException {
		tReverseMT = null;
		tReverseMT = new Thread(){
			public void run(){
				MTTest mtTest = new MTTest(m_CreateID);
				mtTest.setInputSentence(sentence);
				mtTest.setSourceLanguage(mTraLanguage.toString());
				mtTest.setTargetLanguage(mOrgLanguage.toString());
				final String url = getrevMTUrl();
				mtTest.setURL(url);
				mtTest.setUtteranceId(mUtteranceId);
				mtTest.start(VoiceTraConst.REQCODE_MT, VoiceTra.this);
				if(isBPRecording) {
					return;
				}
				final ResultSentence result = mtTest.getResult();
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (result == null) {
							mRevLangResultText.setGravity(Gravity.LEFT);
							mRevLangResultText
									.setText(getResourceId(R.string.RevTransErrorMessage_ja,mOrgLanguage));
						} else {

							if( isRLMLanguage(mOrgLanguage)){
								mRevLangResultText.setGravity (Gravity.RIGHT);
								mRevLangResultText.setText(
										new StringBuilder(result.toString()).append("\u200f").toString());
							}
							else {
								mRevLangResultText.setGravity (Gravity.LEFT);
								mRevLangResultText.setText(result.toString());
							}

						}
						if( !isAbleToTraVoice(mTraLanguage) ) {
							closeProgressDialog();
							setLanguageBarClickable(true);
							setOtherButtonAvailable();
							setRecAvailableTimer();
							// In demo mode the pair is swapped after each finished result, so the
							// next utterance goes the other way.
							if (isDemoMode()) {
								changeLanguageAnimation();
							}
						}
						else if((mThreadingState & mThreading_StartSS)
								!= mThreading_StartSS) {
							closeProgressDialog();
							setLanguageBarClickable(true);
							setOtherButtonAvailable();
							setRecAvailableTimer();
						}
						setFitHieghtRestltText( 1 );
					}
				});
				// Clears the back-translation bit.
				mThreadingState ^= mThreading_ReverseMT;
			}
		};
		tReverseMT.start();
		mThreadingState |= mThreading_ReverseMT;
	}

	Thread tStartSS;

	/**
	 * Fetches synthesised speech for the translated text on a new thread. It turns the reply into
	 * playable audio according to the segment setting, plays it at once when auto-play is on, then
	 * shows or hides the play button and closes the dialog.
	 */
	public void startSS(final String text) throws IOException {
		tStartSS = null;
		tStartSS = new Thread(){
			public void run(){
				try {
					SSTest ssTest = new SSTest(m_CreateID);
					final String url = getSSUrl();
					ssTest.setUrl( url );
					ssTest.setUtteranceId(mUtteranceId);
					ssTest.SpeechSynthesis(text,	mTraLanguage, VoiceTra.this);
					if(isBPRecording) {
						return;
					}
					if(!isProcessCanceled){
						if( ssTest.getResult() == null ) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									setLanguageBarClickable(true);
									setOtherButtonAvailable();
									setRecAvailableTimer();
									mPlayVoiceButton.setVisibility( View.INVISIBLE );
									closeProgressDialog();
								}
							});
						} else {
							mPlaySound = null;
							mPlaySound = new PlaySound();
							serverUtil.setContext(VoiceTra.this);

							String segment = serverUtil.getSsSegment();
							// RAW bytes are used as samples as they are, and ADPCM bytes are
							// decoded as little-endian first. MP3 bytes are written to result.mp3
							// under the external storage directory for startMP3.
							if (segment.equals("RAW")) { // raw
								mPlaySound.setWave(ssTest.getResult());
							} else if (segment.equals("ADPCM")) {
								SignalAdpcm sa = new SignalAdpcm( ByteOrder.LITTLE_ENDIAN);
								mPlaySound.setWave(sa.Decode(ssTest.getResult()));
							} else if (segment.equals("MP3")) {
								File recFile = new File(Environment.getExternalStorageDirectory().getPath() + "/result.mp3");
								FileOutputStream out = new FileOutputStream(recFile);
								out.write(ssTest.getResult());
								out.close();
							}
							boolean autoSS = serverUtil.getAutoSS();
							// Worker-side flag read by the posted runnable to show or hide the
							// play button. It ends false only for a non-MP3 reply whose samples
							// are null.
							mIsPlayVoiceButtonVisible = true;
							if(!isProcessCanceled) {
								if (segment.equals("MP3")) {
									if (autoSS) {
										mPlaySound.startMP3();
									}
								} else if (mPlaySound.getWave() != null) {
									if (autoSS) {
										mPlaySound.start();
									}
								} else {
									mIsPlayVoiceButtonVisible = false;
								}
								mHandler.post(new Runnable() {
									@Override
									public void run() {
										if (mIsPlayVoiceButtonVisible) {
											mPlayVoiceButton.setVisibility( View.VISIBLE );
										} else {
											mPlayVoiceButton.setVisibility( View.INVISIBLE );
										}
										closeProgressDialog();
										if (isDemoMode()) {
											changeLanguageAnimation();
										}
									}
								});
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				mThreadingState ^= mThreading_StartSS;
			}
		};
		// If the request was canceled before this point, the thread never starts and the dialog is
		// closed directly.
		if(!isProcessCanceled) {
			tStartSS.start();
			mThreadingState |= mThreading_StartSS;
		}else {
			closeProgressDialog();
		}
	}

	Thread tStartTextSR;
	/**
	 * Text path for typed, history or alternative sentences. The SR request is sent without audio,
	 * the given sentence is shown as the source, and startMT is started from this thread. Errors
	 * from the SR call are printed, and translation still goes ahead.
	 */
	public void startTextSR( final ResultSentence inputSentence ) throws IOException {
		tStartTextSR = null;
		tStartTextSR = new Thread(){
			public void run(){
				try {
					SRTest srTest = new SRTest(m_CreateID);
					String url = getSRUrl();
					srTest.setURL(url);
					// setting language-region to server utility
					srTest.setLanguage(mOrgLanguage);
					try {
						setUtteranceId();
						srTest.setUtteranceId( mUtteranceId );
						srTest.start(VoiceTra.this);
						if(isBPRecording) {
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (mOtherResultListView != null) {
								mOrgTextDisp.setVisibility(LinearLayout.VISIBLE);
								mOtherResultDisp.setVisibility(LinearLayout.GONE);
								mRevTraTextDisp.setVisibility(LinearLayout.VISIBLE);
								mTraTextDisp.setVisibility(LinearLayout.VISIBLE);
							}

							if( isRLMLanguage(mOrgLanguage)){
								mOrgLangResultText.setGravity (Gravity.RIGHT);
								mOrgLangResultText.setText(
										new StringBuilder(inputSentence.toString()).append("\u200f").toString());
							}
							else {
								 mOrgLangResultText.setGravity (Gravity.LEFT);
								 mOrgLangResultText.setText(inputSentence.toString());
							}

							setFitHieghtRestltText( 0 );
							setTranslateInitialize();
							mSRResultSentence = inputSentence;
						}
					});
					// A new utterance ID is taken for translation, so it can differ from the one
					// sent with the SR request above.
					setUtteranceId();
					// Set here as well as in the posted runnable, so that startMT, started next on
					// this thread, does not depend on when the UI thread runs that runnable.
					mSRResultSentence = inputSentence;
					startMT();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mThreadingState ^= mThreading_StartTextSR;
			}
		};
		tStartTextSR.start();
		mThreadingState |= mThreading_StartTextSR;
	}

	/**
	 * Replaces any existing dialog. The cancel button and a cancel both lead to
	 * cancelProgressDialog. The key listener consumes every key except home, back and volume, so
	 * back reaches the dialog and cancels it.
	 */
	private void showProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setTitle(this.getText(
				this.getResourceId(R.string.ProcessingTitle_ja,mOrgLanguage)).toString());
		mProgressDialog.setMessage(this.getText(
				this.getResourceId(R.string.ProcessingMessage_ja,mOrgLanguage)).toString());
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setMax(100);
		mProgressDialog.incrementProgressBy(30);
		mProgressDialog.incrementSecondaryProgressBy(70);
		mProgressDialog.setCancelable(true);

		String cancel = getResources().getString(getResourceId(R.string.Cancel_ja,mOrgLanguage));
		mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						cancelProgressDialog();
					}
				});
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				cancelProgressDialog();
			}
		});
		mProgressDialog.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_BACK:
				case KeyEvent.KEYCODE_VOLUME_UP:
				case KeyEvent.KEYCODE_VOLUME_DOWN:
					return false;
				default:
					return true;
				}
			}
		});
		mProgressDialog.show();
	}

	/**
	 * Shown while the workers are being joined. It is not cancelable and back is consumed, so the
	 * user waits until the joins finish.
	 */
	private void showCancelProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setTitle(this.getText(
				this.getResourceId(R.string.CancelingTitle_ja,mOrgLanguage)).toString());
		mProgressDialog.setMessage(this.getText(
				this.getResourceId(R.string.CancelingMessage_ja,mOrgLanguage)).toString());
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setMax(100);
		mProgressDialog.incrementProgressBy(30);
		mProgressDialog.incrementSecondaryProgressBy(70);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_VOLUME_UP:
				case KeyEvent.KEYCODE_VOLUME_DOWN:
					return false;
				default:
					return true;
				}
			}
		});
		mProgressDialog.show();
	}

	/**
	 * Runs in two halves. A UI-thread runnable marks the request canceled, switches to the
	 * canceling dialog and shows the cancel page. A background thread joins every worker, which
	 * can wait until their server calls return, and then dismisses whichever dialog
	 * mProgressDialog holds at that moment.
	 */
	private void cancelProgressDialog() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				isProcessCanceled = true;
				mProgressDialog.dismiss();
				mProgressDialog = null;
				showCancelProgressDialog();
				setLanguageBarClickable(true);
				mTraResultDisp.setVisibility(View.INVISIBLE);
				mTraResultFailedTitle.setText(getResourceId(R.string.CancelMessage_ja,mOrgLanguage));
				mTraResultFailedMessage.setText(getResourceId(R.string.CancelMessageText_ja,mOrgLanguage));
				setOtherButtonAvailable();
				mTraResultFailedDisp.setVisibility(View.VISIBLE);
				setRecAvailableTimer();

			}
		});

		new Thread() {
			public void run() {
				cancelAllThread();
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
			}
		}.start();
	}

	/**
	 * Stops the recorder and joins each worker thread in turn, which blocks the caller until each
	 * has returned. It then resets the source box height and closes the dialog.
	 */
	private void forceCloseTranslateThread() {
		if( voiceRecorder != null ) {
			try {
				voiceRecorder.stopRecord();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (tReverseMT != null) {
			try {
				tReverseMT.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			tReverseMT = null;
		}
		if (tStartMT != null) {
			try {
				tStartMT.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			tStartMT = null;
		}
		if (tStartSS != null) {
			try {
				tStartSS.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			tStartSS = null;
		}
		if (tStartSR != null) {
			try {
				tStartSR.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			tStartSR = null;
		}
		if (tStartTextSR != null) {
			try {
				tStartTextSR.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			tStartTextSR = null;
		}
		setFitHieghtRestltText( 0 );
		closeProgressDialog();
	}

	/**
	 * Called at the end of each request path. The controls are re-enabled here only when auto-play
	 * is off. The network dialog appears only for an uncanceled, non-recording request whose last
	 * SR result carried an error. Recording state and the recorder are then reset.
	 */
	private void closeProgressDialog() {
		if(!serverUtil.getAutoSS()){
			setLanguageBarClickable(true);
			setOtherButtonAvailable();
			setRecAvailableTimer();
		}
		if( mProgressDialog != null ) {
			try {
				mProgressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!isProcessCanceled && !isRecording && !isBPRecording
				&& mSrResult != null && mSrResult.getErr() != null) {
			String dialogTitle = this.getText(
					this.getResourceId(R.string.NoNetworkTitle_ja,mOrgLanguage)).toString();
			String dialogMessage = this.getText(
					this.getResourceId(R.string.NoNetworkMessage_ja,mOrgLanguage)).toString();
			String dialogButton = this.getText(R.string.OKButtontext).toString();
			showDialog(VoiceTra.this, dialogTitle, dialogMessage, dialogButton);
		}
		mSrResult = null;
		isRecording = false;
		if( voiceRecorder != null ) {
			voiceRecorder.stopRecord();
		}
	}

	/**
	 * Shared entry for typed, history and re-sent sentences. It checks the counter and the
	 * network, locks the controls, fills the source box, clears and resizes the other two boxes,
	 * and starts startTextSR under a fresh processing dialog. A null sentence shows an empty
	 * source box.
	 */
	private void translateInputText( final ResultSentence sentence ) {
		try {
			if(!checkRemainTime()|| !checkConnection()){
				return;
			}
			setLanguageBarClickable(false);
			setOtherButtonUnAvailable();
			setRecUnavailable();
			mOrgLangInitial.setText(mOrgTextTitle.getText().toString());
			mTraLangInitial.setText(mTraTextTitle.getText().toString());
			mOrgLangResultText.setText( sentence != null ? sentence.toString() : "" );
			setFitHieghtRestltText( 0 );
			mRevLangResultText.setText( "" );
			setFitHieghtRestltText( 1 );
			mTraLangResultText.setText( "" );
			setFitHieghtRestltText( 2 );
			isProcessCanceled = false;
			showProgressDialog();
			startTextSR(sentence);
		} catch (IOException e){

		}
	}

	private void stopAccelerometer() {
		if( mRegisteredSensor ){
			mSensorManager.unregisterListener(this);
			mRegisteredSensor = false;
		}
	}

	/**
	 * Registers for the first accelerometer only. mRegisteredSensor records whether registration
	 * succeeded, so stopAccelerometer unregisters only in that case.
	 */
	private void startAccelerometer() {
		List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
		if(sensors.size() > 0){
			Sensor sensor = sensors.get(0);
			mRegisteredSensor =
				mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if( event.sensor.getType() == Sensor.TYPE_ACCELEROMETER )
		{
			if( event.values[2] < 4.0f )
			{
				if( isProximitySensorAvailable && !isRecording && isAbleToOrgVoice( mOrgLanguage )
						&& isRecAvailable() && !mVertical)
				{

					// Tilt recording is refused until the agreement dialog has been accepted.
					SharedPreferences sp = this.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
					boolean isFirstTime = sp.getBoolean("isFirstTime", true);

					if( checkRemainTime() && checkConnection() && !isFirstTime) {
						setRecUnavailable();
						boolean vibSwitch = serverUtil.getstartVibration();
						if (vibSwitch) {
							vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					        vib.vibrate(VoiceTraConst.VIBRATOR_TIME);
						}
						voiceRecStart(false);
					}
				}
			} else if( isRecording && 7.0f < event.values[2] ) {
					mRecDisp.setVisibility(LinearLayout.INVISIBLE);
					mHelpPage.setClickable(true);
					recStop();
					boolean vibSwitch = serverUtil.getstartVibration();
					if (vibSwitch) {
							vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						 	vib.vibrate(VoiceTraConst.VIBRATOR_TIME);
					}
					stopAccelerometer();
					showProgressDialog();
			} else if( !isRecording ) {
				stopAccelerometer();
			}
		}
	}

	/**
	 * Cleared while another screen or flow is in front; proximity and tilt triggers do nothing
	 * while it is false.
	 */
	private boolean isProximitySensorAvailable = true;
	/**
	 * Lets only the first proximity event after each resume start the accelerometer; later ones go
	 * through onNear.
	 */
	private boolean isProximitySensorFirstTime = false;
	/**
	 * Replaces mProximityManager on each call and attaches the listener only when the device has a
	 * proximity sensor. Any failure here shows the device error page.
	 */
	private void setProximitySensor() {
		try{
			mProximityManager = new ProximityManager(this);

			List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_PROXIMITY);
			if (sensors.size() >= 1) {

				mProximityManager.setOnProximityListener(new ProximityManager.OnProximityListener() {
					@Override
					public void onFar(float distance) {
					}
					@Override
					public void onNear(float distance) {
						if( isProximitySensorAvailable &&  !isRecording && isAbleToOrgVoice( mOrgLanguage ) && isRecAvailable() ) {
							startAccelerometer();
						}
					}
					@Override
					public void onSensorChanged(SensorEvent event) {
						if( !isProximitySensorFirstTime ) {
							isProximitySensorFirstTime = true;
							if( isProximitySensorAvailable && !isRecording && isAbleToOrgVoice( mOrgLanguage ) && isRecAvailable() ) {
								startAccelerometer();
							}
						}
					}
				});
			}
		} catch( Exception e1 ) {
			mTraResultFailedTitle.setText( getResourceId(R.string.DeviceErrorTitle_ja,mOrgLanguage) );
			mTraResultFailedMessage.setText( getResourceId(R.string.DeviceErrorMessage_ja,mOrgLanguage) );
			setOtherButtonAvailable();
			setRecAvailableTimer();
			mTraResultFailedDisp.setVisibility( View.VISIBLE );
			mTraResultDisp.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Sensor triggers need the help page to be visible as well as the static availability flag.
	 */
	private boolean isRecAvailable() {
		return (mHelpPage.getVisibility() == View.VISIBLE && isRecAvailable );
	}

	/**
	 * Stops recording, joins the worker threads one after another, and shuts down the
	 * divided-recording executor without waiting for it. It runs on a background thread when
	 * called from cancelProgressDialog, and on the UI thread when called from the back/home keys
	 * or dividedRec.
	 */
	public void cancelAllThread() {
		mRecDisp.setVisibility(LinearLayout.INVISIBLE);
		if( voiceRecorder != null ) {
			try {
				voiceRecorder.stopRecord();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (tReverseMT != null) {
			try {
				tReverseMT.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			tReverseMT = null;
		}
		if (tStartMT != null) {
			try {
				tStartMT.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			tStartMT = null;
		}
		if (tStartSS != null) {
			try {
				tStartSS.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			tStartSS = null;
		}
		if (tStartSR != null) {
			try {
				tStartSR.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			tStartSR = null;
		}
		if( voiceTraAct != null && voiceTraAct.executorService != null ){
			try {
				voiceTraAct.executorService.shutdownNow();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (tStartTextSR != null) {
			try {
				tStartTextSR.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			tStartTextSR = null;
		}
		isRecording = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_SEARCH:
			return true;
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_HOME:
			// Back or home on the help page, with no request running, saves the languages, joins
			// the workers and finishes. On result pages or during a request, the key goes to the
			// default handling.
			if (mHelpPage.getVisibility() == View.VISIBLE && (mProgressDialog == null || !mProgressDialog.isShowing())) {
				isProximitySensorAvailable = false;
				// save the last used languages
				SharedPreferences sp = this.getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
				Editor editor = sp.edit();
				editor.putString("sp_orgLanguage", mOrgLanguage.toString());
				editor.putString("sp_traLanguage", mTraLanguage.toString());
				editor.commit();
				cancelAllThread();
				finish();
				return false;
			}
			return super.onKeyDown(keyCode, event);
		case KeyEvent.KEYCODE_MENU:
			// Settings open from the menu key only when the ViewSettingMode string resource is
			// "ON" and no recording or request is active.
			if (this.getBaseContext().getResources().getString(R.string.ViewSettingMode).equals("ON")
					&& !isRecording && (mProgressDialog == null || !mProgressDialog.isShowing())) {
				isProximitySensorAvailable = false;
				mState = STATE_SETTING;
				Intent settingIntent = new Intent(getApplicationContext(),SettingServerActivity.class);
				settingIntent.putExtra("orgLanguage", mOrgLanguage.toString());
				// Start the activity
				startActivityForResult(settingIntent, SETTING_REQUEST_CODE);
				return true;
			}
			return false;

		default:
			return super.onKeyDown(keyCode, event);
		}
	}


	/**
	 * Simple alert whose button sets RESULT_OK on the given activity.
	 */
	void showDialog(final Activity activity, String title, String text, String button) {
		AlertDialog.Builder adb = new AlertDialog.Builder(activity);

		adb.setTitle(title);
		adb.setMessage(text).setPositiveButton(button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						activity.setResult(Activity.RESULT_OK);
					}
				});

		adb.create();
		adb.show();
	}

	AlertDialog mAlertDialog;
	private boolean isConnectionAlertShown = false;
	/**
	 * Keeps a single connection alert by dismissing any earlier one. Cancelling it finishes the
	 * current main instance, so backing out of the no-network alert closes the screen.
	 */
	public void showConnectionAlertDialog(Activity activity, String title, String text) {
		if( mAlertDialog != null )
			mAlertDialog.dismiss();
		AlertDialog.Builder adb = new AlertDialog.Builder(activity);

		adb.setTitle(title);
		adb.setMessage(text);
		adb.setCancelable(true);
		adb.setOnCancelListener(new OnCancelListener(){
			public void onCancel(DialogInterface dialog) {
				currentActivity.finish();
			}
		});
		adb.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_BACK:
				case KeyEvent.KEYCODE_VOLUME_UP:
				case KeyEvent.KEYCODE_VOLUME_DOWN:
					return false;
				default:
					return true;
				}
			}
		});
		mAlertDialog = adb.create();
		mAlertDialog.show();
	}

	AlertDialog remainingAlertDialog;
	/**
	 * Same pattern for the usage-limit alert: cancelling it finishes the current main instance.
	 */
	private void showRemainingUsageDialog(Activity activity, String title, String text) {
		if (remainingAlertDialog != null)
			remainingAlertDialog.dismiss();

		AlertDialog.Builder adb = new AlertDialog.Builder(activity);

		adb.setTitle(title);
		adb.setMessage(text);
		adb.setCancelable(true);
		adb.setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				currentActivity.finish();
			}
		});
		adb.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_BACK:
				case KeyEvent.KEYCODE_VOLUME_UP:
				case KeyEvent.KEYCODE_VOLUME_DOWN:
					return false;
				default:
					return true;
				}
			}
		});
		remainingAlertDialog = adb.create();
		remainingAlertDialog.show();
	}

	public void closeKeyboard(Context context, View view) {
		InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * All eight language controls switch together and their label colours follow. It acts on the
	 * views bound by the last onCreate.
	 */
	static void setLanguageBarClickable(boolean isAble){
		if(isAble){
			mLanguageBar.setClickable(true);
			mOrgTextTitle.setClickable(true);
			mTraTextTitle.setClickable(true);
			orgLangTitleArea.setClickable(true);
			traLangTitleArea.setClickable(true);
			mOrgIcon.setClickable(true);
			mTraIcon.setClickable(true);
			mTraChangeButton.setClickable(true);
			ColorCU.setSourceAndTargetLanguageLabelColor();
		}else{
			mLanguageBar.setClickable(false);
			mOrgTextTitle.setClickable(false);
			mTraTextTitle.setClickable(false);
			orgLangTitleArea.setClickable(false);
			traLangTitleArea.setClickable(false);
			mOrgIcon.setClickable(false);
			mTraIcon.setClickable(false);
			mTraChangeButton.setClickable(false);
			ColorCU.setHeaderLanguageTextDisabledColor();
		}
	}

	/**
	 * Demo mode swaps the pair after each finished result.
	 */
	private boolean isDemoMode(){
		return getSharedPreferences("VoiceTra", MODE_PRIVATE).getBoolean("sp_DemoMode", false);
	}

	/**
	 * Derives the codes from the title texts, so the titles must be set first; then it refreshes
	 * the icons and flag images.
	 */
	private void setTraLanguage() {
		String orgLang = mOrgTextTitle.getText().toString();
		String traLang = mTraTextTitle.getText().toString();
		mOrgLanguage = LanguageInfo.getInitialLanguageStr(orgLang);
		mTraLanguage = LanguageInfo.getInitialLanguageStr(traLang);
		setButtonIcon();
		setLangButtonImage();
	}

	public static boolean isAbleToOrgVoice( String lang ) {
		return LanguageSettings.isAbleToSpeechInput( lang );
	}

	public static boolean isAbleToTraVoice( String lang ) {
		return LanguageSettings.isAbleToSpeechSynthesis( lang );
	}


	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			Intent intent) {
		topLevelActivity = this;
		isMainActivityDisplayed = true;
				setLanguageBarClickable(true);
				if (requestCode == INPUT_TEXT_REQUEST_CODE) {
					if (resultCode == RESULT_OK) {
						// Marks the translation request as typed text.
						requestPrefix = VoiceTraConst.REQCODE_MTTEXT;
						final String text = intent.getStringExtra("TEXT");
						inputTextBoxRemain = text;
						mOtherResultDispButton.setVisibility(View.GONE);
						translateInputText(new ResultSentence (text));
					}
				} else if (requestCode == SELECT_LANGUAGAE_REQUEST_CODE) {
					if (resultCode == RESULT_OK) {
						SharedPreferences sp = this.getSharedPreferences(
								"VoiceTra", Activity.MODE_PRIVATE);
						// The language list screen stores its choice in preferences; nothing is
						// read from the result intent on success.
						String orglang = sp.getString("sp_orgLanguage", "");
						String tralang = sp.getString("sp_traLanguage", "");

						boolean isTranslate = false;
						boolean isHelp = false;
						// A changed target with the same source re-translates the current sentence
						// if a result is showing. A changed source clears the text and hides the
						// result pages.
						if (orglang.equals(mOrgLanguage)
								&& !tralang.equals(mTraLanguage)) {
							isTranslate = true;
						} else if (!orglang.equals(mOrgLanguage)) {
							isHelp = true;
							mOrgLangResultText.setText("");
							inputTextBoxRemain = "";
						}
						setLanguage(orglang, tralang);

						if (mTraResultDisp.getVisibility() == View.VISIBLE) {
							if (isTranslate) {
								translateInputText(mSRResultSentence);
							} else if (isHelp) {
								mTraResultDisp.setVisibility(View.INVISIBLE);
								mTraResultFailedDisp
										.setVisibility(View.INVISIBLE);
							}
						} else if (mTraResultFailedDisp.getVisibility() == View.VISIBLE) {
							if (isHelp) {
								mTraResultDisp.setVisibility(View.INVISIBLE);
								mTraResultFailedDisp
										.setVisibility(View.INVISIBLE);
							}
						}
						setHelpPage();

					} else if (resultCode == RESULT_CANCELED) {
						// A canceled language list can still ask to start recording, either at
						// once or by arming the tilt trigger, through its extras.
						if (intent != null) {
							boolean isRecButtonPressed = intent.getBooleanExtra(
									"toRec", false);
							if (isRecButtonPressed && !isRecording
									&& isAbleToOrgVoice(mOrgLanguage) && checkRemainTime() && checkConnection()) {

								voiceRecStart(true);
							}

						}

						if (intent != null) {
							boolean isRecProxi = intent.getBooleanExtra(
									"toRecProximity", false);
							if (isRecProxi && !isRecording
									&& isAbleToOrgVoice(mOrgLanguage)&& checkRemainTime()&&checkConnection()) {
								startAccelerometer();
							}
						}
					}
				} else if (requestCode == HISTORY_REQUEST_CODE) {
					if (resultCode == RESULT_OK) {
						if (intent != null) {
							// Marks the translation request as coming from history; the stored XML
							// for that text is sent with it.
							requestPrefix = VoiceTraConst.REQCODE_MTRIREKI;
							String text = intent.getStringExtra("TEXT");
							String xmlText = serchHistoryXmlText(text);
							translateInputText(new ResultSentence(text, xmlText));
						}
					} else if (requestCode == HISTORY_REQUEST_CODE
							&& resultCode == RESULT_CANCELED) {
						if (intent != null) {
							boolean isSettngButtonPressed = intent
									.getBooleanExtra("toSetting", false);
							mTraResultDisp.setVisibility(View.INVISIBLE);
							mTraResultFailedDisp.setVisibility(View.INVISIBLE);
							if (isSettngButtonPressed) {
								Intent selectLangIntent = new Intent(
										getApplicationContext(), SettingServerActivity.class);
								// Start the activity
								startActivityForResult(selectLangIntent, SETTING_REQUEST_CODE);
							}
						}
					}
				}
				isProximitySensorAvailable = true;

	}

	/**
	 * Codes become titles through LanguageInfo, and setTraLanguage turns the titles back into
	 * codes, so the stored codes match what the titles show.
	 */
	public void setLanguage(String orgLang, String traLang) {
		mOrgTextTitle.setText(LanguageInfo
				.getLanguageStrFromIndex(LanguageInfo
						.getInitialLanguageIndex(orgLang)));
		mOrgLangInitial.setText(mOrgTextTitle
				.getText().toString());
		mTraTextTitle.setText(LanguageInfo
				.getLanguageStrFromIndex(LanguageInfo
						.getInitialLanguageIndex(traLang)));
		mTraLangInitial.setText(mTraTextTitle
				.getText().toString());
		setSelectLanguageTextSize();

		setTraLanguage();

	}

	/**
	 * Compares the byte length in the platform default charset with the character count. When they
	 * are equal, every character took one byte, so the narrow-character rules apply. The choice is
	 * made from the source title alone and applied to both titles.
	 */
	public void setSelectLanguageTextSize() {

		if ( mOrgTextTitle
				.getText().toString().getBytes().length == mOrgTextTitle
				.getText().length() ){   // single-byte characters only
			adjustHankakuTitle(mOrgTextTitle);
			adjustHankakuTitle(mTraTextTitle);
		} else {
			adjustZenkakuTitle(mOrgTextTitle);
			adjustZenkakuTitle(mTraTextTitle);
		}
	}

	/**
	 * Up to 8 characters keep the base size. From 9 to 16, the size drops one unit per character
	 * over 8, so 12 characters give base − 4. Longer titles get a line break before "(" unless a
	 * break already follows the first character, and use base − 6.
	 */
	private void adjustHankakuTitle(TextView v) {
		int num = v.getText().length();
		if (num <= 8) {
			v.setTextSize(mLanguageTextSize);
		} else if (num >= 9 && 16 >= num) {
			v.setTextSize(mLanguageTextSize - (num - 8) * 1);
		} else {
			String text = v.getText().toString();
			if (text.indexOf("\n") <= 0) {
				if (text.indexOf("(") >= 0) {
					text = text.replace("(", "\n(");
				}
			}
			v.setText(text);
			v.setTextSize(mLanguageTextSize - 6);
		}
	}

	/**
	 * Up to 4 characters keep the base size. From 5 to 8, the size drops two units per character
	 * over 4, so 6 characters give base − 4. Longer titles get the same break and base − 6 as the
	 * narrow rule.
	 */
	private void adjustZenkakuTitle(TextView v) {
		int num = v.getText().length();
		if (num <= 4) {
			v.setTextSize(mLanguageTextSize);
		} else if (num >= 5 && 8 >= num) {
			v.setTextSize(mLanguageTextSize - (num - 4) * 2);
		} else {
			String text = v.getText().toString();
			if (text.indexOf("\n") <= 0) {
				if (text.indexOf("(") >= 0) {
					text = text.replace("(", "\n(");
				}
			}
			v.setText(text);
			v.setTextSize(mLanguageTextSize - 6);
		}
	}

	/**
	 * Does nothing when the target cannot be translated back into the source. Otherwise it swaps
	 * the title texts and the codes, then runs one-second animations that move each view from the
	 * other's position back to its own, so the two appear to trade places. Each position is its
	 * area's left plus the view's left within that area.
	 */
	public void changeLanguageAnimation() {

		if(LanguageSettings.isAbleToTranslate( mTraLanguage, mOrgLanguage ) ){
			// for orgLang and traLang title
			LinearLayout orgLangTitleArea = (LinearLayout)findViewById(R.id.orgLangTitleArea_id);
			LinearLayout traLangTitleArea = (LinearLayout)findViewById(R.id.traLangTitleArea_id);

			mOrgTextTitle.bringToFront();
			mTraTextTitle.bringToFront();

			int orgleftPos = mOrgTextTitle.getLeft();
			int traleftPos = mTraTextTitle.getLeft();
			int oraLangLeft = orgLangTitleArea.getLeft() + orgleftPos;
			int traLangLeft = traLangTitleArea.getLeft() + traleftPos;
			int orgbuttonTop = mOrgTextTitle.getTop();
			int trabuttonTop = mTraTextTitle.getTop();
			TranslateAnimation translateOrgToTra = new TranslateAnimation(traLangLeft - oraLangLeft,0,trabuttonTop - orgbuttonTop,0);
			TranslateAnimation translateTraToOrg = new TranslateAnimation(oraLangLeft - traLangLeft,0,orgbuttonTop - trabuttonTop,0);
			translateOrgToTra.setDuration(1000);
			translateTraToOrg.setDuration(1000);

			final String temp = (String) mOrgTextTitle.getText();
			mOrgTextTitle.setText(mTraTextTitle.getText());
			mTraTextTitle.setText(temp);
			setSelectLanguageTextSize();
			mOrgTextTitle.startAnimation(translateOrgToTra);
			mTraTextTitle.startAnimation(translateTraToOrg);
			mOrgTextTitle.bringToFront();
			mTraTextTitle.bringToFront();

			// for orgLangImage and traLangImage
			final String tempLang = mOrgLanguage;
			mOrgLanguage = mTraLanguage;
			mTraLanguage = tempLang;
			setButtonIcon();

			orgleftPos = mOrgLangImage.getLeft();
			traleftPos = mTraLangImage.getLeft();
			oraLangLeft = orgLangTitleArea.getLeft() + orgleftPos;
			traLangLeft = traLangTitleArea.getLeft() + traleftPos;
			orgbuttonTop = mOrgLangImage.getTop();
			trabuttonTop = mTraLangImage.getTop();
			TranslateAnimation translateOrgToTraimg = new TranslateAnimation(traLangLeft - oraLangLeft,0,trabuttonTop - orgbuttonTop,0);
			TranslateAnimation translateTraToOrgimg = new TranslateAnimation(oraLangLeft - traLangLeft,0,orgbuttonTop - trabuttonTop,0);
			translateOrgToTraimg.setDuration(1000);
			translateTraToOrgimg.setDuration(1000);
			setLangButtonImage();
			mOrgLangImage.startAnimation(translateOrgToTraimg);
			mTraLangImage.startAnimation(translateTraToOrgimg);

			// Outside demo mode, a swap hides any result page; in demo mode the result stays
			// visible after the automatic swap.
			if( !isDemoMode() && ( mTraResultDisp.getVisibility() == View.VISIBLE
					|| mTraResultFailedDisp.getVisibility() == View.VISIBLE ) ) {
				mTraResultDisp.setVisibility(View.INVISIBLE);
				mTraResultFailedDisp.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * The icons show what each language can do: speech input or text only for the source, and
	 * synthesis or not for the target. The swap button becomes one-way and unclickable when the
	 * reverse direction is unsupported. It also re-enables the footer buttons and starts the
	 * rec-available timer.
	 */
	private void setButtonIcon(){
		Drawable icon;
		if(isAbleToOrgVoice(mOrgLanguage)){
			icon = getResources().getDrawable(R.drawable.header_face);
			mOrgIcon.setBackgroundDrawable(icon);
			mStartRecIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.footer_rec_button));
		}else{
			icon = getResources().getDrawable(R.drawable.header_pencil_ylw);
			mOrgIcon.setBackgroundDrawable(icon);
			mStartRecIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.footer_rec_unable));
		}

		if(isAbleToTraVoice(mTraLanguage)){
			icon = getResources().getDrawable(R.drawable.header_iphone_bln);
			mTraIcon.setBackgroundDrawable(icon);
		}else{
			icon = getResources().getDrawable(R.drawable.header_iphone);
			mTraIcon.setBackgroundDrawable(icon);
		}

		// Only ja, zh and ko have their own pencil image; every other source uses the default one.
		int pencilButtonId = R.drawable.pencil_button;
		if(mOrgLanguage.equals("ja")){
			pencilButtonId = R.drawable.pencil_button_jp;
		} else if(mOrgLanguage.equals("zh")){
			pencilButtonId = R.drawable.pencil_button_zh;
		} else if(mOrgLanguage.equals("ko")){
			pencilButtonId = R.drawable.pencil_button_kr;
		}
		mEditTextButton.setImageResource(pencilButtonId);
		mResultFailedInputButton.setImageResource(pencilButtonId);

		setOtherButtonAvailable();
		setRecAvailableTimer();
		if(LanguageSettings.isAbleToTranslate(mTraLanguage,mOrgLanguage)){
			mTraChangeButton.setBackgroundResource(R.drawable.header_trans_2way_button);
			mTraChangeButton.setClickable(true);
		}else{
			mTraChangeButton.setBackgroundResource(R.drawable.header_trans_oneway);
			mTraChangeButton.setClickable(false);
		}
	}

	private void setLangButtonImage(){
		mOrgLangImage.setImageResource(setImageResourceId(mOrgLanguage));
		mTraLangImage.setImageResource(setImageResourceId(mTraLanguage));
	}

	/**
	 * Chooses the flag image by device language (ja, zh, ko, or the en set for any other) and by
	 * the given code. A code not listed here gets the ja_ja image.
	 */
	private int setImageResourceId(String languageStr){
		String defaultLanguageStr = LanguageSettings.getDeviceLanguageCode();
		int langButtonId = R.drawable.ja_ja;
		if(defaultLanguageStr.equals("ja")){
			if(languageStr.equals("ja")){
				langButtonId = R.drawable.ja_ja;
			}else if(languageStr.equals("en")){
				langButtonId = R.drawable.ja_en;
			}else if(languageStr.equals("zh")){
				langButtonId = R.drawable.ja_zh;
			}else if(languageStr.equals("ko")){
				langButtonId = R.drawable.ja_ko;
			} else if(languageStr.equals("id")){
				langButtonId = R.drawable.ja_id;
			} else if(languageStr.equals("fr")){
				langButtonId = R.drawable.ja_fr;
			} else if(languageStr.equals("th")){
				langButtonId = R.drawable.ja_th;
			} else if(languageStr.equals("es")){
				langButtonId = R.drawable.ja_es;
			}
		}else if(defaultLanguageStr.equals("zh")){
			if(languageStr.equals("ja")){
				langButtonId = R.drawable.zh_ja;
			}else if(languageStr.equals("en")){
				langButtonId = R.drawable.zh_en;
			}else if(languageStr.equals("zh")){
				langButtonId = R.drawable.zh_zh;
			}else if(languageStr.equals("ko")){
				langButtonId = R.drawable.zh_ko;
			} else if(languageStr.equals("id")){
				langButtonId = R.drawable.zh_id;
			} else if(languageStr.equals("fr")){
				langButtonId = R.drawable.zh_fr;
			}else if(languageStr.equals("th")){
				langButtonId = R.drawable.zh_th;
			} else if(languageStr.equals("es")){
				langButtonId = R.drawable.zh_es;
			}
		}else if(defaultLanguageStr.equals("ko")){
			if(languageStr.equals("ja")){
				langButtonId = R.drawable.ko_ja;
			}else if(languageStr.equals("en")){
				langButtonId = R.drawable.ko_en;
			}else if(languageStr.equals("zh")){
				langButtonId = R.drawable.ko_zh;
			}else if(languageStr.equals("ko")){
				langButtonId = R.drawable.ko_ko;
			} else if(languageStr.equals("id")){
				langButtonId = R.drawable.ko_id;
			} else if(languageStr.equals("fr")){
				langButtonId = R.drawable.ko_fr;
			} else if(languageStr.equals("th")){
				langButtonId = R.drawable.ko_th;
			} else if(languageStr.equals("es")){
				langButtonId = R.drawable.ko_es;
			}
		}else{
			if(languageStr.equals("ja")){
				langButtonId = R.drawable.en_ja;
			}else if(languageStr.equals("en")){
				langButtonId = R.drawable.en_en;
			}else if(languageStr.equals("zh")){
				langButtonId = R.drawable.en_zh;
			}else if(languageStr.equals("ko")){
				langButtonId = R.drawable.en_ko;
			} else if(languageStr.equals("id")){
				langButtonId = R.drawable.en_id;
			} else if(languageStr.equals("fr")){
				langButtonId = R.drawable.en_fr;
			} else if(languageStr.equals("th")){
				langButtonId = R.drawable.en_th;
			} else if(languageStr.equals("es")){
				langButtonId = R.drawable.en_es;
			}
		}
		return langButtonId;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (db != null) {
			db.close();
		}
		if(currentActivity == this){
			currentActivity = null;
			mHandler = null;
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}


	/**
	 * Common start for the button and for tilt. It locks the controls, shows the recording panel
	 * and marks recording. It then records the whole utterance (rec) or in parts (dividedRec),
	 * depending on the DividRecog setting. The argument tells divided recording whether the button
	 * started it.
	 */
	private void voiceRecStart(boolean isControlButton) {
		hideButton();
		mHelpPage.setClickable(false);
		setLanguageBarClickable(false);
		setOtherButtonUnAvailable();
		setRecUnavailable();
        isProcessCanceled = false;

		mOrgLangInitial.setText(mOrgTextTitle.getText().toString());
		mTraLangInitial.setText(mTraTextTitle.getText().toString());

		TextView recTitle = (TextView) this
				.findViewById(R.id.RecTitle_id);
		recTitle.setText(getResourceId(R.string.RecTitle_ja,mOrgLanguage));
		TextView recMessage = (TextView) this.findViewById(R.id.recMessageText_id);
		recMessage.setText(getResourceId(R.string.RecMessage_ja,mOrgLanguage));

		mRecDisp.setVisibility(LinearLayout.VISIBLE);
		voiceTraAct.setLanguage(mOrgLanguage);

		isRecording = true;
		isRecorgindStopped = false;

		if (serverUtil.getDividRecog().equals("OFF")) {
			rec();
		} else {
			dividedRec( isControlButton );
		}
	}

	/**
	 * The recorder, level meter and stream are set up on a new thread, which then waits in 100 ms
	 * steps until recStop clears isBPRecording. Throwables are ignored. The auto-stop timer is
	 * scheduled from the calling thread.
	 */
	private void rec() {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				try {
					isBPRecording = true;
					voiceRecorder = new VoiceRecorder();

					setVoiceLevelMeter( voiceRecorder );

					recInputStream = voiceRecorder.startRecord();
					while( isBPRecording ) {
						Thread.sleep(100);
					}
				} catch ( Throwable t ) {
				}
			}
		};
		final Thread t = new Thread( run );
		t.start();
		recordingTimer();
	}

	/**
	 * Starts recording and hands the stream to VoiceTraAct, which reports back through the
	 * listener set in setupVoiceTraListener. Any failure cancels the recording and joins the
	 * threads.
	 */
	private void dividedRec( boolean isControlButton ){
		voiceRecorder = new VoiceRecorder();

		setVoiceLevelMeter( voiceRecorder );

		recInputStream = voiceRecorder.startRecord();

		setTranslateInitialize();

		try {
			voiceTraAct.setURL(getSRUrl());
			voiceTraAct.setPrefContext( this );

			setUtteranceId();
			voiceTraAct.setUtteranceId( mUtteranceId );
			voiceTraAct.startRec(recInputStream, isControlButton);
            recordingTimer();
		} catch (Exception e) {
			cancelRecording();
			cancelAllThread();
		}
		// On this path only VoiceTraAct receives the stream, so the field is cleared.
		recInputStream = null;
	}

	/**
	 * Stops the timer, the sensor and the recorder. In whole-utterance mode it also ends the
	 * recording thread's wait loop and, unless the request was canceled, clears the old results
	 * and starts startSR on the recorded stream.
	 */
	private void recStop(){
		if (mRecordingTimer != null) {
			mRecordingTimer.cancel();
			mRecordingTimer = null;
		}

		isRecording = false;
		stopAccelerometer();
		mVertical = false;

		if( voiceRecorder != null ) {
			isRecorgindStopped = true;
			voiceRecorder.stopRecord();
		}
		if( isBPRecording ) {
			isBPRecording = false;
			try {
				if (!isProcessCanceled) {
					setTranslateInitialize();
					startSR();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Disables the footer, the edit button (dimmed to half alpha) and the help-page links while a
	 * request or recording runs.
	 */
	private void setOtherButtonUnAvailable() {
		mStartRecIcon.setClickable(false);
		mStartRecIcon.setBackgroundResource(R.drawable.footer_rec_unable);
		mEditTextButton.setClickable(false);
		mEditTextButton.setAlpha(128);

		toHelpPageButton.setClickable(false);
		toHelpPageButton.setBackgroundResource(R.drawable.footer_help_unable);
		toHistoryPageButton.setClickable(false);
		toHistoryPageButton.setBackgroundResource(R.drawable.footer_history_unable);
		toHistoryPageButton.setClickable(false);
		traResultInputTextButton.setClickable( false );
		mHelpMessage.setClickable( false );
		mExplanationTextWebLink.setClickable(false); // WebSite
		mhelpMessageNariTraVar.setClickable(false);
	}

	/**
	 * The record image is restored only when the source supports speech input, though the icon
	 * becomes clickable either way. The three text-input buttons are shown only when the source
	 * supports text input.
	 */
	public static void setOtherButtonAvailable() {
		mStartRecIcon.setClickable(true);
		if(isAbleToOrgVoice(mOrgLanguage)) {
			mStartRecIcon.setBackgroundResource(R.drawable.footer_rec_button);
		}

		mEditTextButton.setClickable(true);
		mEditTextButton.setAlpha(255);
		toHelpPageButton.setClickable(true);
		toHelpPageButton.setBackgroundResource(R.drawable.footer_help_button);
		toHistoryPageButton.setClickable(true);
		toHistoryPageButton.setBackgroundResource(R.drawable.footer_history_button);
		traResultInputTextButton.setClickable(true);
		mHelpMessage.setClickable(true);
		mExplanationTextWebLink.setClickable(true);
		mhelpMessageNariTraVar.setClickable(true);

		int textInputVisibility = LanguageSettings.isAbleToTextInput(mOrgLanguage) ? View.VISIBLE : View.INVISIBLE;
		traResultInputTextButton.setVisibility(textInputVisibility);
		mResultFailedInputButton.setVisibility(textInputVisibility);
		mEditTextButton.setVisibility(textInputVisibility);
	}

	final static int FP = ViewGroup.LayoutParams.FILL_PARENT;
	final static int WC = ViewGroup.LayoutParams.WRAP_CONTENT;

	private CreateID m_CreateID = null;
	/**
	 * Builds a new VoiceTraAct for divided recognition. successSR shows the best result, starts
	 * translation and lists the non-empty N-best entries from index 1 onward; an empty result is
	 * handled as a server error. errorSR stores the result for closeProgressDialog and shows the
	 * failure page. Both skip the UI work once the request is canceled, though errorSR still
	 * stores the result.
	 */
	private void setupVoiceTraListener() {
		voiceTraAct = null;
		voiceTraAct = new VoiceTraAct(m_CreateID);

		voiceTraAct.addVoiceTraListener(new VoiceTraListener() {
			@Override
			public void successSR(final SRResult result) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if(isProcessCanceled){
							return;
						}
						if (result != null && result.getText() != null && result.getText().toString().length() > 0) {

							if( isRLMLanguage(mOrgLanguage)){
								mOrgLangResultText.setGravity (Gravity.RIGHT);
								mOrgLangResultText.setText(
										new StringBuilder(result.getText().toString()).append("\u200f").toString());
							}
							else {
								mOrgLangResultText.setGravity (Gravity.LEFT);
								mOrgLangResultText.setText(result.getText().toString());
							}

							setFitHieghtRestltText( 0 );
							mTraResultDisp.setVisibility(View.VISIBLE);
							try {
								mSRResultSentence = new ResultSentence (result.getSTML().getSR_OUT().getNBest());
							} catch (Exception e) {
								e.printStackTrace();
							}

							try {
								requestPrefix = VoiceTraConst.REQCODE_SR;
								startMT();
							} catch (IOException e) {
								e.printStackTrace();
							}
                            ArrayAdapter<ResultSentence> adapter = new ArrayAdapter<ResultSentence>(VoiceTra.this, R.layout.otherresult_listitem);
                            try {
								if (result.getSTML().getSR_OUT().getNBestCount() > 1) {
									boolean isExistOtherResult = false;
									// Index 0 is the best hypothesis, already shown above, so the
									// alternatives start at 1.
									for (int i = 1; i < result.getSTML().getSR_OUT().getNBestCount(); i++) {
										ResultSentence sentence = new ResultSentence(result.getSTML().getSR_OUT().getNBestAt(i));
										if (sentence != null && !sentence.toString().equals("")) {
											adapter.add(sentence);
											isExistOtherResult = true;
										}
									}
									if (isExistOtherResult) {
										mOtherResultDispButton.setVisibility(View.VISIBLE);
										mOtherResultListView.setAdapter(adapter);
										mOtherResultListView.setDividerHeight(0);
										mOtherResultListView.setFadingEdgeLength(0);
									} else {
										mOtherResultDispButton.setVisibility(View.GONE);
									}
								} else {
									mOtherResultDispButton.setVisibility(View.GONE);
								}
							} catch(Exception e) {
								e.printStackTrace();
							}

							mOrgTextDisp.setVisibility(View.VISIBLE);
							mOtherResultDisp.setVisibility(View.GONE);
							mRevTraTextDisp.setVisibility(View.VISIBLE);
							mTraTextDisp.setVisibility(View.VISIBLE);

						} else {// server error
							mTraResultDisp.setVisibility(View.INVISIBLE);
							mTraResultFailedTitle.setText(getResourceId(R.string.FullErrorTitle_ja,mOrgLanguage) );
							mTraResultFailedMessage.setText( getResourceId(R.string.FullErrorMessage_ja,mOrgLanguage) );
							setOtherButtonAvailable();
							setRecAvailableTimer();
							mTraResultFailedDisp.setVisibility( View.VISIBLE );
							setLanguageBarClickable(true);
							mPlayVoiceButton.setVisibility( View.INVISIBLE );
							closeProgressDialog();
						}
					}
				});
			}

			@Override
			public void errorSR(final SRResult result) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mSrResult = result;
						if(isProcessCanceled){
							return;
						}
						setLanguageBarClickable(true);
						mTraResultFailedTitle.setText(getResourceId(R.string.FullErrorTitle_ja,mOrgLanguage));
						mTraResultFailedMessage.setText(getResourceId(R.string.FullErrorMessage_ja,mOrgLanguage));
						setOtherButtonAvailable();
						setRecAvailableTimer();
						mTraResultFailedDisp.setVisibility( View.VISIBLE );
						forceCloseTranslateThread();
						mTraResultDisp.setVisibility(View.INVISIBLE);
					}
				});
			}
		});
	}

	static void setRecUnavailable(){
		isRecAvailable = false;
	}
	/**
	 * Each call schedules a one-shot task on a new non-daemon Timer. One second later the task
	 * sets the flag on the UI thread through mHandler.
	 */
	static void setRecAvailableTimer(){
		Timer timer = new Timer( false );
		timer.schedule( new TimerTask() {
			@Override
			public void run() {
				try {
					mHandler.post(new Runnable(){
						@Override
						public void run() {
							isRecAvailable = true;
						}});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000 );
	}

	/**
	 * Self-rescheduling poll on the UI thread. When nothing is recording or processing, no
	 * close-system-dialogs flag is set, a network is up and no alert is showing, the server list
	 * is refreshed on a background thread, which then posts the next poll. In every other case the
	 * next poll is posted after 5 seconds. The poll stops once the activity is finishing.
	 */
	private void checkConnectionTimer() {
		mHandler.post(new Runnable(){
			@Override
			public void run() {
				if( VoiceTra.this.isFinishing() ){
					return;
				}
				if( !isRecording && ( mProgressDialog == null || !mProgressDialog.isShowing() ) && !isSystemDialogClosed &&
						checkConnection() && ( mAlertDialog == null || !mAlertDialog.isShowing() ) ) {
					final Runnable connectionPoll = this;
					(new Thread(new Runnable() {
						@Override
						public void run() {
							// refresh the server list more often while bandwidth control is on
							if (!serverUtil.getBandWidthContl() ||
									ServerList.refresh() == false) {
								mHandler.postDelayed( connectionPoll, CONNECTION_CHECK_INTERVAL);
							} else {
								mHandler.postDelayed( connectionPoll,BANDWIDTH_CONTROL_INTERVAL);
							}
						}
					})).start();

				} else {
					mHandler.postDelayed( this, CONNECTION_CHECK_INTERVAL );
				}
			}
		} );
	}

	/**
	 * Stops the recording after getRecTime milliseconds unless it was already stopped. An
	 * auto-stop vibrates with its own duration when vibration is on, then starts processing like
	 * the stop button.
	 */
	private void recordingTimer(){
		if( mRecordingTimer == null ){
			mRecordingTimer = new Timer(false);
		}
		int recTime = getRecTime ();
		mRecordingTimer.schedule( new TimerTask() {
			@Override
			public void run() {
				mHandler.post( new Runnable(){
					@Override
					public void run() {
						if( isRecording && !isRecorgindStopped ) {
							mRecDisp.setVisibility(LinearLayout.INVISIBLE);
							mHelpPage.setClickable(true);
							boolean vibSwitch = serverUtil.getstartVibration();
							if (vibSwitch) {
								vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
							 	vib.vibrate(VoiceTraConst.VIBRATOR_TIME_AUTOSTOP);
							}
							recStop();
							showProgressDialog();
						}
					}
				});
			}
		}, recTime );
	}

	/**
	 * Recording limit in milliseconds from the "VoiceTra" preferences; the default is 10000.
	 */
	public int getRecTime () {
	      SharedPreferences confRef = this.getSharedPreferences("VoiceTra",Activity.MODE_PRIVATE);
	      return confRef.getInt ("sp_RecTimeNum", 10000);
    }

	/**
	 * Cleared while the history screen is open, so checkConnection does not re-enable controls
	 * behind it.
	 */
	private boolean isMainActivityDisplayed = true;

	/**
	 * With no active network, it locks the controls when idle, cancels any recording and shows the
	 * alert once until the network returns. With a network, it re-enables the controls when idle
	 * and on this screen, and dismisses the alert. The return value tells callers whether to
	 * proceed.
	 */
	private boolean checkConnection() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo == null) {
			if (!isRecording && (mProgressDialog == null || !mProgressDialog.isShowing())) {
				setLanguageBarClickable(false);
				setOtherButtonUnAvailable();
				mPlayVoiceButton.setClickable(false);
			}
			if (!isConnectionAlertShown) {
				isConnectionAlertShown = true;
				String dialogTitle = this.getText(this.getResourceId(R.string.NoNetworkTitle_ja,mOrgLanguage)).toString();
				String dialogMessage = this.getText(this.getResourceId(R.string.NoNetworkMessage_ja,mOrgLanguage)).toString();
				cancelRecording();
				showConnectionAlertDialog(topLevelActivity, dialogTitle, dialogMessage);
			}
			return false;
		} else {
			if (!isRecording && (mProgressDialog == null || !mProgressDialog.isShowing()) &&
				(mPlaySound == null || !mPlaySound.getPlaying()) && isMainActivityDisplayed) {
				setLanguageBarClickable(true);
				setOtherButtonAvailable();
				mPlayVoiceButton.setClickable(true);
			}
			if (mAlertDialog != null) {
				mAlertDialog.dismiss();
				mAlertDialog = null;
			}
			isConnectionAlertShown = false;
			return true;
		}
	}

	/**
	 * Fourteen digits in yyyyMMddHHmmss form, so history times sort and compare correctly as
	 * strings.
	 */
	private String serDate() {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(calendar.getTime());
	}

	/**
	 * Opened lazily on VoiceTraDB.db in the app's data directory by whichever query method runs
	 * first, and closed in onDestroy.
	 */
	public SQLiteDatabase db;
	/**
	 * Rows are matched by text only. An existing text gets Freque+1 and a new Time, whatever its
	 * language or XML. A new text, or a failed lookup, inserts a row with Freque 1. XmlText falls
	 * back to the plain text when no sentence is given.
	 */
	public void updateHistory(String lang, String text, ResultSentence sentence) {
		try {
			String sql = "CREATE TABLE IF NOT EXISTS VoiceTraHistory(_id INTEGER PRIMARY KEY AUTOINCREMENT, Freque INTEGER, Time TEXT, TraText TEXT, Language TEXT, XmlText TEXT)";
			db.execSQL(sql);
			int[] result = serchHistoryFrec(lang, text);
			ContentValues values = new ContentValues();
			if (result == null || result[0] == 0) {
				values.put("Freque", 1);
				values.put("Language", lang);
				values.put("TraText", text);
				values.put("XmlText", sentence != null ? sentence.getXmlString() : text );
				String date = serDate();
				values.put("Time", date);
				db.insert("VoiceTraHistory", null, values);
			} else {
				values.put("Freque", result[0] + 1);
				String date = serDate();
				values.put("Time", date);
				String[] args = { Integer.toString(result[1]) };
				db.update("VoiceTraHistory", values, "_id = ?", args);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns {Freque, _id} of the last row in Time order with that text, {0, 0} when there is
	 * none, and null on an error.
	 */
	public int[] serchHistoryFrec(String lang, String text) {
		Cursor cursor = null;
		try {
			String[] colums = {"_id", "Freque", "Time", "TraText", "Language" };
			String where = "TraText = ?";
			String[] where_args = { text };
			String order_by = "Time";
			int[] frequencyAndId = new int[2];
			int Freque = 0;
			int id = 0;
			cursor = db.query("VoiceTraHistory", colums, where, where_args,
					null, null, order_by);
			while (cursor.moveToNext()) {
				Freque = cursor.getInt(cursor.getColumnIndex("Freque"));
				id = cursor.getInt(cursor.getColumnIndex("_id"));
			}
			cursor.close();
			frequencyAndId[0] = Freque;
			frequencyAndId[1] = id;
			return frequencyAndId;
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			return null;
		}
	}

	/**
	 * Daily reset of the usage counter. sp_LastTimeUsed, stored as "y/m/d", is compared with the
	 * day of sp_InformationServerTime. If the last use is on or after that day, the stored count
	 * is shown. Otherwise the count is reset to the limit (default 1000), and the day is stored
	 * only when a server time exists. These keys live in this activity's own preferences, not in
	 * the "VoiceTra" file.
	 */
	public void checkIsFirstTimeToday(){
        SharedPreferences sp = this.getPreferences(MODE_PRIVATE);

        String lastTime = sp.getString("sp_LastTimeUsed", "");
        String[] timeStr = lastTime.split("/");
        int time[] = new int[3];
		if( !timeStr[0].equals("") || time == null ){
			time[0] = Integer.parseInt(timeStr[0]);
			time[1] = Integer.parseInt(timeStr[1]);
			time[2] = Integer.parseInt(timeStr[2]);
		}
        Long d = sp.getLong("sp_InformationServerTime", 0);
        java.sql.Date date2 = new java.sql.Date(d);

        // getYear counts from 1900 and getMonth from 0, hence the two corrections.
        int todayYear = date2.getYear() + 1900;
		int todayMonth = date2.getMonth() + 1;
		int todayDay = date2.getDate();

        // the counter is reset only when the last use was before today
        if(!lastTime.equals("") && (time[0] > todayYear || (time[0] == todayYear
        		&& (time[1] > todayMonth || (time[1] == todayMonth && time[2] >= todayDay))))){

            int limNum = sp.getInt("sp_Times Remaining", sp.getInt("sp_Times RemainingLimit",1000));
            String TimesRemaining = Integer.toString(limNum);
            remaindTimes.setText(TimesRemaining);
        }
        else{
        	String newLastTime = new StringBuilder(Integer.toString(todayYear)).append("/")
            		.append(Integer.toString(todayMonth)).append("/")
            		.append(Integer.toString(todayDay)).toString();

            SharedPreferences.Editor editor = sp.edit();
            if (d != 0) {
            	editor.putString("sp_LastTimeUsed", newLastTime);
            }
            editor.putInt("sp_Times Remaining", sp.getInt("sp_Times RemainingLimit",1000));
            editor.commit();
             int limNum = sp.getInt("sp_Times Remaining", sp.getInt("sp_Times RemainingLimit",1000));
             String TimesRemaining = Integer.toString(limNum);
             remaindTimes.setText(TimesRemaining);
        }
        checkRemainTime();
	}
	/**
	 * Lowers the counter by one and shows it. When the counter is unset, it starts from the stored
	 * limit, or 100.
	 */
	private void countTime(){
		SharedPreferences sp = this.getPreferences(MODE_PRIVATE);
		int TimesRemaining = sp.getInt("sp_Times Remaining", sp.getInt("sp_Times RemainingLimit",100));
		TimesRemaining--;


		String timesRem = Integer.toString(TimesRemaining);
		Editor editor = sp.edit();
		editor.putInt("sp_Times Remaining", TimesRemaining);
		editor.commit();
		remaindTimes.setText(timesRem);
	}
	/**
	 * At zero or below, shows the limit dialog, whose cancel finishes the activity, and returns
	 * false.
	 */
	public boolean checkRemainTime(){
		SharedPreferences sp = this.getPreferences(MODE_PRIVATE);
		int TimesRemaining = sp.getInt("sp_Times Remaining", sp.getInt("sp_Times RemainingLimit",100));
		if(TimesRemaining<=0){
			String dialogTitle = this.getText(this.getResourceId(R.string.LimitReachedTitle_ja,mOrgLanguage)).toString();
			String dialogMessage = this.getText(this.getResourceId(R.string.LimitReachedMessage_ja,mOrgLanguage)).toString();
			showRemainingUsageDialog(VoiceTra.this, dialogTitle, dialogMessage);
			return false;
		}
		return true;
	}

	/**
	 * Uses the server registered for the source language, then the "default" recognition entry,
	 * then the ServerList URL.
	 */
	public String getSRUrl() {
		String responseUrl = searchURL("recognition", mOrgLanguage);
		if (responseUrl == null) {
			responseUrl = ServerList.getServerUrl();
		}
		return responseUrl;
	}

	/**
	 * Uses the server registered for the source-to-target pair, then any "default" translation
	 * entry, then the ServerList URL.
	 */
	public String getMTUrl() {
		String responseUrl = searchURL("translation", mOrgLanguage, mTraLanguage);
		if (responseUrl == null) {
			responseUrl = ServerList.getServerUrl();
		}
		return responseUrl;
	}

	/**
	 * Uses the synthesis server for the target language, with the same fallbacks as recognition.
	 */
	public String getSSUrl() {
		String responseUrl = searchURL("synthesis", mTraLanguage);
		if (responseUrl == null) {
			responseUrl = ServerList.getServerUrl();
		}
		return responseUrl;
	}

	/**
	 * Same lookup as getMTUrl with the pair reversed, for back translation.
	 */
	public String getrevMTUrl() {
		String responseUrl = searchURL("translation", mTraLanguage, mOrgLanguage);
		if (responseUrl == null) {
			responseUrl = ServerList.getServerUrl();
		}
		return responseUrl;
	}

	/**
	 * Returns the most recent XmlText stored for this text, or null when there is none or the
	 * query fails.
	 */
	public String serchHistoryXmlText(String text) {
		String path = "/data/data/" + getPackageName() + "/VoiceTraDB.db";
		if (db == null || !(db.isOpen())) {
			db = SQLiteDatabase.openOrCreateDatabase(path, null);
		}
		String[] colums = { "XmlText" };
		String where = "TraText = ?";
		String[] where_args = { text };
		String order_by = "Time Desc";
		String result = null;
		Cursor cursor = null;
		try {
			cursor = db.query("VoiceTraHistory", colums, where, where_args, null,
					null, order_by);
			if (cursor.moveToNext()) {
				result = cursor.getString(cursor
						.getColumnIndex("XmlText"));
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			result = null;
		}
		return result;
	}

	/**
	 * Makes two passes over the SettingServerRegist rows of that type in _id order. The first
	 * looks for a LangCodeOrg equal to lang; the second looks for a "default" row, for recognition
	 * and synthesis only. The server name is resolved to an address through SettingServer. A null
	 * result makes the callers fall back to ServerList.
	 */
	private String searchURL(String serverType, String lang) {
		String serverName = null;

		String path = "/data/data/" + getPackageName() + "/VoiceTraDB.db";
		if (db == null || !(db.isOpen())) {
			db = SQLiteDatabase.openOrCreateDatabase(path, null);
		}
		String sql = "CREATE TABLE IF NOT EXISTS SettingServerRegist(_id INTEGER PRIMARY KEY AUTOINCREMENT, ServerType TEXT, LangCodeOrg TEXT, LangCodeTra TEXT, ServerName TEXT, DispName TEXT)";
		db.execSQL(sql);
		Cursor cursor = null;
		try {
			String[] colums = { "_id", "ServerType", "LangCodeOrg","LangCodeTra", "ServerName" };
			String where = "ServerType = ?";
			String[] where_args = { serverType };
			String order_by = "_id";
			cursor = db.query("SettingServerRegist", colums, where, where_args, null, null, order_by);
			String orgLang;
			while (cursor.moveToNext()) {
				orgLang = cursor.getString(cursor.getColumnIndex("LangCodeOrg"));
				if (lang.equals(orgLang)) {
					serverName = cursor.getString(cursor.getColumnIndex("ServerName"));
					break;
				}
			}
			cursor.close();

			if (serverName == null) {
				cursor = db.query("SettingServerRegist", colums, where, where_args, null, null, order_by);
				while(cursor.moveToNext()) {
					orgLang = cursor.getString(cursor.getColumnIndex("LangCodeOrg"));
					if (serverType.equals("recognition") && "default".equals(orgLang)) {
						serverName = cursor.getString(cursor.getColumnIndex("ServerName"));
						break;
					}
					else if (serverType.equals("synthesis") && "default".equals(orgLang)) {
						serverName = cursor.getString(cursor.getColumnIndex("ServerName"));
						break;
					}
				}
				cursor.close();
			}

		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			return null;
		}
		return getServerAddress(serverName);
	}

	/**
	 * The first pass needs both codes to match. The "default" fallback applies to any server type
	 * here.
	 */
	private String searchURL(String serverType, String orgLanguage, String traLanguage) {
		String serverName = null;

		String path = "/data/data/" + getPackageName() + "/VoiceTraDB.db";
		if (db == null || !(db.isOpen())) {
			db = SQLiteDatabase.openOrCreateDatabase(path, null);
		}
		String sql = "CREATE TABLE IF NOT EXISTS SettingServerRegist(_id INTEGER PRIMARY KEY AUTOINCREMENT, ServerType TEXT, LangCodeOrg TEXT, LangCodeTra TEXT, ServerName TEXT, DispName TEXT)";
		db.execSQL(sql);
		Cursor cursor = null;
		try {
			String[] colums = { "_id", "ServerType", "LangCodeOrg","LangCodeTra", "ServerName" };
			String where = "ServerType = ?";
			String[] where_args = { serverType };
			String order_by = "_id";
			cursor = db.query("SettingServerRegist", colums, where, where_args,
					null, null, order_by);
			String orgLang, traLang;
			while (cursor.moveToNext()) {
				orgLang = cursor.getString(cursor.getColumnIndex("LangCodeOrg"));
				traLang = cursor.getString(cursor.getColumnIndex("LangCodeTra"));

				if (orgLang.equals(orgLanguage) && traLang.equals(traLanguage)) {
					serverName = cursor.getString(cursor.getColumnIndex("ServerName"));
					break;
				}
			}
			cursor.close();

			if(serverName == null) {
				cursor = db.query("SettingServerRegist", colums, where, where_args, null, null, order_by);
				while(cursor.moveToNext()) {
					orgLang = cursor.getString(cursor.getColumnIndex("LangCodeOrg"));
					if (orgLang.equals("default")) {
						serverName = cursor.getString(cursor.getColumnIndex("ServerName"));
						break;
					}
				}
				cursor.close();
			}
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			return null;
		}
		return getServerAddress(serverName);
	}

	/**
	 * When several rows share the name, the last one in _id order wins; the result is null when
	 * none match.
	 */
	private String getServerAddress(String serverName) {
		if (serverName == null) {
			return null;
		}

		String serverAddress = null;

		String path = "/data/data/" + getPackageName() + "/VoiceTraDB.db";
		if (db == null || !(db.isOpen())) {
			db = SQLiteDatabase.openOrCreateDatabase(path, null);
		}
		String sql = "CREATE TABLE IF NOT EXISTS SettingServer(_id INTEGER PRIMARY KEY AUTOINCREMENT, ServerName TEXT, ServerAddress TEXT, Synchronized INTEGER)";
		db.execSQL(sql);
		Cursor cursor = null;
		try {
			String[] colums = { "_id", "ServerName", "ServerAddress" };
			String where = "ServerName = ?";
			String[] where_args = { serverName };
			String order_by = "_id";
			cursor = db.query("SettingServer", colums, where, where_args,
					null, null, order_by);
			while (cursor.moveToNext()) {
				serverAddress = cursor.getString(cursor
						.getColumnIndex("ServerAddress"));
			}
			cursor.close();
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			return null;
		}

		return serverAddress;
	}

	public Context getVoiceTraContext(){
		return this;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		if( isConnectionAlertShown ) {
			isConnectionAlertShown = false;
		}
	}

	private void setHelpPage() {
		mHelpMessage.setText(getResourceId(R.string.HelpMessage_ja,mOrgLanguage));
		mExplanationTextWebLink.setText(getResourceId(R.string.ExplanationTextWebLink_ja,mOrgLanguage));
		mhelpMessageNariTraVar.setText(getResourceId(R.string.HelpMessageNariTraVar_ja,mOrgLanguage));
		helloTitle.setText(getResourceId(R.string.HelpTitle_ja,mOrgLanguage));
		remaindTimesTitle.setText(getResourceId(R.string.TimesRemainingText_ja,mOrgLanguage));
	}

	private int mUtteranceId = 0;
	/**
	 * Packs month, day, hour, minute and second into one decimal int, with no year. The largest
	 * case (month 12, day 31, 23:59:59) gives 1,231,235,959, below the int maximum of
	 * 2,147,483,647. Two calls in the same second give the same ID.
	 */
	private void setUtteranceId(){
		Calendar calendar = Calendar.getInstance();
		int id;

		id  = (calendar.get(Calendar.MONTH) + 1) * 100000000;// calendar.MONTH=0-11
		id += calendar.get(Calendar.DATE) * 1000000;
		id += calendar.get(Calendar.HOUR_OF_DAY) * 10000;
		id += calendar.get(Calendar.MINUTE) * 100;
		id += calendar.get(Calendar.SECOND);

		mUtteranceId = id;
	}

	@Override
	protected void onStart() {
		super.onStart();

		ServerList.loadServerList();
		checkIsFirstTimeToday();
	}
	/**
	 * While true, the connection poll skips its refresh and only reschedules itself.
	 */
	protected boolean isSystemDialogClosed = false;

	/**
	 * Static switch for the copy button: false when the translation box shows the translation
	 * error text.
	 */
	static boolean CopyButtonAble = false;
	LinearLayout mBottomBar;

	/**
	 * Clears the old translation and back translation, and the sentence, before a new request
	 * fills them.
	 */
	private void setTranslateInitialize(){
		mTraLangResultText.setText("");
		mRevLangResultText.setText("");
		mSRResultSentence = null;
	}

	/**
	 * Maps the recorder's level to one of 29 meter images: index = max(28 +
	 * (int)(10·log10(level/32767)), 0). A level of 32767 gives 28 (level_0). A level of 3276 gives
	 * 10·log10 ≈ −10.0, so index 18 (level_10). A level of 32 gives about −30, which is clamped to
	 * 0 (level_28).
	 */
	private void setVoiceLevelMeter( final VoiceRecorder voiceRecorder ) {
		final int[] levelMeterImages = new int[] {
				R.drawable.level_28,
				R.drawable.level_27,
				R.drawable.level_26,
				R.drawable.level_25,
				R.drawable.level_24,
				R.drawable.level_23,
				R.drawable.level_22,
				R.drawable.level_21,
				R.drawable.level_20,
				R.drawable.level_19,
				R.drawable.level_18,
				R.drawable.level_17,
				R.drawable.level_16,
				R.drawable.level_15,
				R.drawable.level_14,
				R.drawable.level_13,
				R.drawable.level_12,
				R.drawable.level_11,
				R.drawable.level_10,
				R.drawable.level_9,
				R.drawable.level_8,
				R.drawable.level_7,
				R.drawable.level_6,
				R.drawable.level_5,
				R.drawable.level_4,
				R.drawable.level_3,
				R.drawable.level_2,
				R.drawable.level_1,
				R.drawable.level_0 };

		voiceRecorder.setVoiceLevelListener(
				new VoiceRecorder.VoiceLevelListener() {
					@Override
					public void notifyVoiceLevel(int level) {
						final int vol = Math.max(levelMeterImages.length - 1 + (int)(Math.log10((double)level/32767)*10), 0);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								mLevelImage.setBackgroundResource(levelMeterImages[vol]);
							}});
					}
		});
	}

	// maps R.string ids to their field names
	static Map<Integer, String> mResourceMap = new HashMap<Integer, String>() {
		{
			for (java.lang.reflect.Field f : R.string.class.getDeclaredFields()) {
				try {
					if (f.getType().equals(int.class)) {
						put(f.getInt(null), f.getName());
					}
				} catch (IllegalAccessException e) {
				}
			}
		}
	};

/**
 * Maps the code to a suffix: ja, zhS for zh, ko, and en for all others. It then replaces the part
 * after the last underscore of the resource name. For example, RecTitle_ja with "fr" becomes
 * RecTitle_en, and with "zh" becomes RecTitle_zhS. If the id or the variant field is not found,
 * the exception is swallowed and the id passed in is returned.
 */
public static int getResourceId(int id, String lang){
		String langCode = "en";
		if(lang.equals("ja")){
			langCode = "ja";
		} else if(lang.equals("zh")){
			langCode = "zhS";
		} else if(lang.equals("ko")){
			langCode = "ko";
		}
    try{
    	final Class<R.string> c = R.string.class;
    	// swap the language suffix of the resource name
    	String name = mResourceMap.get( id ).replaceFirst( "(?<=_)[^_]+$", langCode );
        id = c.getField( name ).getInt(null);
    } catch(Exception e) {
  }
  return id;
}

/**
 * Trims history once it exceeds capacity. Only rows older than the lifespan may go, the lowest
 * Freque first, and at most the excess is removed. With a capacity of 100, 120 rows and 30 old
 * rows, 20 are deleted; with only 5 old rows, 5 are deleted and 115 remain.
 */
private void deleteAutomatically( String deviceLanguage, int mHistoryNum, int historyLifeSpan ) {
	String path = "/data/data/" + getPackageName() + "/VoiceTraDB.db";
	if (db == null || !(db.isOpen())) {
		db = SQLiteDatabase.openOrCreateDatabase(path, null);
	}

	String sql = "CREATE TABLE IF NOT EXISTS VoiceTraHistory(_id INTEGER PRIMARY KEY AUTOINCREMENT, Freque INTEGER, Time TEXT, TraText TEXT, Language TEXT, XmlText TEXT)";
	db.execSQL(sql);

	Cursor cursor = db.query("VoiceTraHistory", null, null, null, null, null, null);
	int histCnt = cursor.getCount();
	cursor.close();

	if (histCnt > mHistoryNum) {
		try {
			String[] colums = { "_id" };
			String where = "Time < ?";
			String limitTime = getLimitTime(historyLifeSpan);
			String[] where_args = { limitTime };
			String order_by = "Freque asc";
			cursor = db.query("VoiceTraHistory", colums, where, where_args, null, null, order_by);
			cursor.moveToFirst ();

			int resultCnt = cursor.getCount ();
			if (resultCnt > 0) {
				int cnt = Math.min(resultCnt, (histCnt - mHistoryNum));
				for (; cnt>0; --cnt) {
					String id = cursor.getString(cursor.getColumnIndex("_id"));
					String[] args = { id };
					db.delete("VoiceTraHistory", "_id = ?", args);
					cursor.moveToNext ();
				}
			}
		} catch (Exception e) {
		}
		finally{
			cursor.close();
		}
	}
}

/**
 * Now minus the given number of days, in the same 14-digit format as serDate, so "Time < ?"
 * compares chronologically.
 */
private String getLimitTime( int lifeSpan ){
	Calendar calendar = Calendar.getInstance();
	calendar.add(Calendar.DAY_OF_MONTH, lifeSpan * (-1));
	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	return sdf.format(calendar.getTime());
}

/**
 * Sets each box to its fitted height, with back translation at 0 when unsupported, undoing any
 * double-tap enlargement.
 */
private void resetEachViewHeight(){
	final int orgBoxFitHeight = textDispFitHieght( 0 );
	final int revBoxFitHeight = textDispFitHieght( 1 );
	final int traBoxFitHeight = textDispFitHieght( 2 );
	int orgBoxHeight = orgBoxFitHeight;
	int revBoxHeight = revBoxFitHeight;
	int traBoxHeight = traBoxFitHeight;
	if( !LanguageSettings.isAbleToTranslate( mTraLanguage, mOrgLanguage ) ) {
		revBoxHeight = 0;
	}

	LinearLayout.LayoutParams orgLayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,orgBoxHeight );
	LinearLayout.LayoutParams revLayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,revBoxHeight );
	LinearLayout.LayoutParams traLayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,traBoxHeight );
	mOrgTextDisp.setLayoutParams(orgLayout);
	mRevTraTextDisp.setLayoutParams(revLayout);
	mTraTextDisp.setLayoutParams(traLayout);
}

/**
 * Ends recording without processing it. Unlike recStop, it also clears isBPRecording, so startSR
 * is never started, and it hides the recording panel.
 */
public void cancelRecording() {
	if (mRecordingTimer != null) {
		mRecordingTimer.cancel();
		mRecordingTimer = null;
	}
	isRecording = false;
	isBPRecording = false;
	stopAccelerometer();
	mVertical = false;
	if( voiceRecorder != null ) {
		isRecorgindStopped = true;
		voiceRecorder.stopRecord();
	}
	mRecDisp.setVisibility(LinearLayout.INVISIBLE);
}

// copy button shown over the translation result
private void showButton(int x, int y) {
	int copybtn_x = x;
	int copybtn_y = mOrgTextDisp.getHeight()+mRevTraTextDisp.getHeight()+mTraLangResultText.getTop();
	Bitmap image_res_bodyiphone = BitmapFactory.decodeResource(getResources(),R.drawable.body_iphone);
	copybtn_y = copybtn_y+image_res_bodyiphone.getHeight();
	Bitmap image_copybtnable = BitmapFactory.decodeResource(getResources(),R.drawable.copy_btn_able);
	copybtn_y = copybtn_y - image_copybtnable.getHeight();
	copybtn_x = copybtn_x-(image_copybtnable.getWidth()/2);
	if(copybtn_x<0){
		copybtn_x = 0;
	}
	if(copybtn_x + image_copybtnable.getWidth() > mTraTextDisp.getWidth()){
		copybtn_x = mTraTextDisp.getWidth() - image_copybtnable.getWidth();
	}


	if (copyButton == null) {
        copyButton = new ImageView(this);
        copyButton.setImageResource(R.drawable.copy_button);

        if(mOrgLanguage.equals("ja")){
        	copyButton.setImageResource(R.drawable.copy_button_jp);
		} else if(mOrgLanguage.equals("zh")){
			copyButton.setImageResource(R.drawable.copy_button_zh);
		} else if(mOrgLanguage.equals("ko")){
			copyButton.setImageResource(R.drawable.copy_button_kr);
		}
        CopyButtonAble = true;
		if(mTraLangResultText.getText().equals(this.getText(getResourceId(R.string.TransErrorMessage_ja,mOrgLanguage)))) {
			copyButton.setImageResource(R.drawable.copy_button_enable);

			if(mOrgLanguage.equals("ja")){
				copyButton.setImageResource(R.drawable.copy_button_enable_jp);
			} else if(mOrgLanguage.equals("zh")){
				copyButton.setImageResource(R.drawable.copy_button_enable_zh);
			} else if(mOrgLanguage.equals("ko")){
				copyButton.setImageResource(R.drawable.copy_button_enable_kr);
			}
			CopyButtonAble = false;
		}
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,	RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(copybtn_x, copybtn_y, 0, 0);

		copyButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if((CopyButtonAble)) {
					ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					cm.setText(mTraLangResultText.getText());

					hideButton();
				}
			}
		});
		mCopyBtn.addView(copyButton,lp);
	}
}

/**
 * Removes the copy button, if any, so the next long press creates a new one with fresh position
 * and state.
 */
private void hideButton() {
		if (copyButton != null) {

			mCopyBtn.removeView(copyButton);
			copyButton = null;

		}
	}

	/**
	 * Opens the store's web page for the package; nothing happens if no activity can handle the
	 * intent.
	 */
	private void showGooglePlay(String packageName) {
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
			startActivity(intent);
		}catch (ActivityNotFoundException e){
		}
	}

	/**
	 * recStop and cancelRecording clear this flag; tilt recording is refused while it is true.
	 */
	private boolean mVertical = false;
	/**
	 * Static cancel flag for the current request. Cancel, onPause and translation failure set it,
	 * and each new request clears it. Workers check it before posting results.
	 */
	public static boolean isProcessCanceled = false;

	/**
	 * Created on the UI thread in onCreate and set to null in onDestroy for the current instance.
	 * Workers and timers post their UI work through it.
	 */
	public static Handler mHandler = null;
	public static VoiceTra currentActivity = null;
	public static Activity topLevelActivity = null;
	/**
	 * Static, so its value carries over to a new instance; it only matters through the STATE_HELP
	 * check for flicks.
	 */
	private static int mState = 0;

	private InputStream recInputStream = null;
	private boolean isRecorgindStopped = false;

	ListView mHistoryListView;
	int IsAlreadyDispLangListFlag;

    private boolean mIsActionCloseSystemDialogs = false;
    int mHistoryNumber;
    /**
     * One bit per worker kind in mThreadingState, so several can be tested at once. reverseMT
     * tests the synthesis bit to decide who closes the dialog.
     */
    private static final int mThreading_StartSR = 1;
    private static final int mThreading_StartMT = 2;
    private static final int mThreading_ReverseMT = 4;
    private static final int mThreading_StartSS = 8;
    private static final int mThreading_StartTextSR = 16;
    private int mThreadingState = 0;

    /**
     * Request codes that onActivityResult uses to tell the child screens apart.
     */
    static final int HISTORY_REQUEST_CODE = 3;
    static final int SETTING_REQUEST_CODE = 4;

    static final int INPUT_TEXT_REQUEST_CODE = 1;

	static final int UPPER_TEXTSIZE = 80;

	ImageView mTraResultPlayButton;
	boolean mIsPlayVoiceButtonVisible = true;

	/**
	 * Last source text, passed to the input screen to prefill it. It is cleared on a language swap
	 * or a source change.
	 */
	String inputTextBoxRemain = "";
	/**
	 * Request code that startMT sends. Whichever path starts the translation sets it: speech,
	 * typed text or history.
	 */
	public String requestPrefix = VoiceTraConst.REQCODE_SR;

    /**
     * Id of the alternative last chosen from the list, used to restore that row's colour on the
     * next choice.
     */
    private long mOtherSelectId = 0;

}
