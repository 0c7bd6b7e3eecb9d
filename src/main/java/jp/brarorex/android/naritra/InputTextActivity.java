/*
 * Screen for typing or editing text in the source language given by the orgLanguage extra,
 * starting from the TEXT extra. It returns the text to the caller in a TEXT extra: OK or Enter
 * gives RESULT_OK, or RESULT_CANCELED when the text is empty, while the cancel button and a double
 * tap give RESULT_CANCELED with the current text. Length is capped by an input filter and by a
 * warning dialog that trims the text. The keyboard is shown shortly after creation and hidden on
 * pause, submit and cancel.
 */
package jp.brarorex.android.naritra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class InputTextActivity extends Activity {

	String mOrgLanguage = null;
    static EditText mInputText;
	private GestureDetector gestureDetector;

	/**
	 * Text of 101 characters or more triggers the limit dialog; the filter allows up to 102 so the
	 * trigger can be reached, and the dialog trims back to 100.
	 */
	private static final int OVER_INPUT_TEXTSIZE = 101;
	/**
	 * Keeps afterTextChanged from stacking dialogs while the text stays over the limit; it is
	 * cleared when the dialog's button is pressed.
	 */
	private boolean isDialogShown = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VoiceTra.topLevelActivity = this;
		setContentView(R.layout.inputtext);
		mInputText = (EditText)findViewById(R.id.editTextArea);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Getting the intent
		Bundle extras = getIntent().getExtras();

		//Setting the language
		mOrgLanguage = extras.getString("orgLanguage");
		
		// Setting the text
		String remainText = extras.getString("TEXT");
		
		// For right-to-left languages a U+200F right-to-left mark is appended and the text is
		// right-aligned; submitText strips the first such mark before returning the text.
		if(VoiceTra.isRLMLanguage(mOrgLanguage)) {
			// テキストビュー内の右寄せ
			mInputText.setGravity(Gravity.RIGHT);
			mInputText.setText(remainText + "\u200F");
		} else {
			mInputText.setGravity(Gravity.LEFT);
			mInputText.setText(remainText);
		}

	    final Handler h = new Handler();
	    final Message m = Message.obtain(h, new Runnable() {
	        public void run() {
	        	InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	        	mgr.showSoftInput(mInputText, InputMethodManager.SHOW_FORCED);
	        }
	    });
	    // The forced soft keyboard request is posted with a 100 ms delay rather than made inline,
	    // so it runs after onCreate, including the requestFocus at its end, has finished.
	    h.sendMessageDelayed(m, 100);


		ImageView inputOkButton = (ImageView)findViewById(R.id.inputOkButton);
		ImageView inputCancelButton = (ImageView)findViewById(R.id.inputCancelButton);

		TextView inputTextTitle = (TextView)findViewById(R.id.inputTextTitle_id);
		ImageView cancelButton = (ImageView)findViewById(R.id.inputCancelButton);

		inputTextTitle.setText(VoiceTra.getResourceId(R.string.InputTextTitle_ja, mOrgLanguage));
		// Default cancel image for any language other than ja, zh or ko.
		int id = R.drawable.cancel_button_small;
    	 if(mOrgLanguage.equals("ja")){
   		 id = R.drawable.cancel_button_ja_small;
    	 }else if(mOrgLanguage.equals("zh")){
   		 id = R.drawable.cancel_button_zh_small;
    	 }else if(mOrgLanguage.equals("ko")){
   		 id = R.drawable.cancel_button_ko_small;
    	 }
    	 cancelButton.setImageResource(id);
    	 
    	mInputText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(OVER_INPUT_TEXTSIZE+1) });
    	
		inputOkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitText(v);
			}
		});

		inputCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// キーボード消す
				closeKeyboard(getBaseContext(), v);
				String text = mInputText.getText().toString();

				Intent intent = new Intent(InputTextActivity.this, VoiceTra.class);

				// Add extended data to the intent
				intent.putExtra("TEXT", text);

				// Set the result
				InputTextActivity.this.setResult(Activity.RESULT_CANCELED, intent);

				finish();
			}
		});
		
		mInputText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void afterTextChanged(Editable s) {
				// Typing the 101st character passes the >= check once; the OK handler then sets a
				// 100-character text, which fires this watcher again but stays below 101, so no
				// second dialog opens.
				if( ( mInputText.length() >= OVER_INPUT_TEXTSIZE ) && ( isDialogShown != true ) ) {
					isDialogShown = true;
					
    			String title = InputTextActivity.this.getText(VoiceTra.getResourceId(R.string.TextInputLimitTitle_ja, mOrgLanguage)).toString();
    			String msg = InputTextActivity.this.getText(VoiceTra.getResourceId(R.string.TextInputLimitMessage_ja, mOrgLanguage)).toString();
    			String button = getResources().getString(R.string.OK);
    			showDialog(InputTextActivity.this, title, msg, button);
				}
			}
		});

		mInputText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Consuming ACTION_DOWN for Enter keeps a newline from being inserted; submitting
				// on ACTION_UP means one key press submits once.
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					return true;
				} else if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					submitText(v);
				}
				return false;
			}
		});

		// A double tap leaves the same way as the cancel button but does not hide the keyboard
		// itself; onPause does that.
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
				   public boolean onDoubleTap(MotionEvent e){
					    String text = mInputText.getText().toString();

						Intent intent = new Intent(InputTextActivity.this, VoiceTra.class);

						// Add extended data to the intent
						intent.putExtra("TEXT", text);

						// Set the result
						InputTextActivity.this.setResult(Activity.RESULT_CANCELED, intent);

						finish();
						return true;
				    }
				 }
			);
		mInputText.setOnTouchListener(new View.OnTouchListener(){
			   public boolean onTouch(View v, MotionEvent event) {
				    // Returning the detector's result lets touches it does not consume go on to
				    // the field's own handling.
				    return gestureDetector.onTouchEvent(event);
				   }
		});

		mInputText.requestFocus();
	}

	private void submitText(View v) {
		// キーボード消す
		closeKeyboard(getBaseContext(), mInputText);
		
		// Example: in a right-to-left language with empty starting text, the field holds only the
		// mark; removing it leaves an empty string, so the result is RESULT_CANCELED.
		String text = mInputText.getText().toString().replaceFirst("\u200F", "");
		
		Intent intent = new Intent(InputTextActivity.this, VoiceTra.class);

		// Add extended data to the intent
		intent.putExtra("TEXT", text);

		// Set the result
		int result = RESULT_OK;
		if (text.length() <= 0) {
			result = RESULT_CANCELED;
		}
		InputTextActivity.this.setResult(result, intent);
		finish();
	}
	public void closeKeyboard(Context c, View v) {
		InputMethodManager inputMethodManager = (InputMethodManager)c.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public void showDialog(final Activity activity, String dialogTitle, String dialogMsg, String dialogBtnText) {
	    AlertDialog.Builder ad = new AlertDialog.Builder(activity);
	    ad.setTitle(dialogTitle);
	    ad.setMessage(dialogMsg);
	    ad.setPositiveButton(dialogBtnText, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
    				// Keeps the first 100 characters, that is OVER_INPUT_TEXTSIZE minus one.
    				String text = mInputText.getText().toString().substring( 0, OVER_INPUT_TEXTSIZE-1 );
			        mInputText.setText(text, TextView.BufferType.NORMAL);

			        // This does not finish the activity; a later submit or cancel sets the result
			        // again.
			        activity.setResult(RESULT_OK);
			        isDialogShown = false;
	        }
	    });
	    ad.create();
	    ad.show();
	}
	
	protected void onPause(){
		super.onPause();
		closeKeyboard(getBaseContext(), mInputText);
	}

	// when 'Home' key
	@Override
	protected void onUserLeaveHint(){
		super.onUserLeaveHint();
		// Pressing Home finishes this screen before VoiceTra is notified.
		finish();
		VoiceTra.onCurrentUserLeaveHint();
	}
	
}
