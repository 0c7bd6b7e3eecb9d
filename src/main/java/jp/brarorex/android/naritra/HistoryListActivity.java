/*
 * Shows the translation history rows stored in a SQLite table for the language passed by the
 * launching intent, and hands a chosen row's text back to VoiceTra as the activity result.
 * onCreate opens or creates the database and table, labels the views, and fills the list through
 * displayHisroty. displayHisroty queries again by language, in time or frequency order, and runs
 * again after each sort change or deletion. A long press reveals the delete button in a row, which
 * is the row's second child. While any such button is visible, a tap only hides the buttons
 * instead of returning text, and historyState carries the long-press state into the click that
 * follows it.
 */
package jp.brarorex.android.naritra;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class HistoryListActivity extends Activity{

    private static final boolean DEBUG = false;
    
    static final int FP = ViewGroup.LayoutParams.FILL_PARENT;
    static final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Sort modes passed to displayHisroty; any value other than ORDER_BY_TIME sorts by frequency.
     */
    final int ORDER_BY_TIME = 0;
    final int ORDER_BY_FREC = 1;
    
    SimpleCursorAdapter adapter;
    public SQLiteDatabase db;
    
    ListViewHistoryEx mHistoryListView;
    String mOrgLanguage;
    
    /**
     * Current sort mode, reused by deleteHitoryList so the list keeps the order the user picked
     * after a deletion.
     */
    int orderState = ORDER_BY_TIME;
    
    
    /**
     * Set by a long press and read by the next item click, which does nothing in that state and
     * resets it to STATE_HISTORYLIST_CLICK; because onItemLongClick returns false, a click can
     * follow the long press.
     */
    final int STATE_HISTORYLIST_LONGCLICK = 0;
    final int STATE_HISTORYLIST_CLICK = 1;
    private int historyState = STATE_HISTORYLIST_CLICK;

 /* (non-Javadoc)
  * @see android.app.Activity#onCreate(android.os.Bundle)
  */
 @Override
 public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    VoiceTra.topLevelActivity = this;
    
    setContentView(R.layout.history);

    // The table is created if absent, so the query below works even before any history exists;
    // Language filters rows, Time and Freque drive the two sort orders, and TraText is both shown
    // and used as the delete key.
    String path = "/data/data/" + getPackageName() + "/VoiceTraDB.db";
    if( db == null || (!db.isOpen()) ){
        db = SQLiteDatabase.openOrCreateDatabase(path, null);
    }
    String sql = "CREATE TABLE IF NOT EXISTS VoiceTraHistory(_id INTEGER PRIMARY KEY AUTOINCREMENT, Freque INTEGER, Time TEXT, TraText TEXT, Language TEXT, XmlText TEXT)";
    db.execSQL(sql);
    
    // Makes the hardware volume keys adjust the music stream while this screen is in front.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);

    
    final TextView remaindTimes = (TextView) findViewById(R.id.HistoryremaindTimes);
    TextView remaindTimesTitle = (TextView) findViewById(R.id.Historybottom_timesRemainTitle);
    
    SharedPreferences sp = getSharedPreferences("VoiceTra", Activity.MODE_PRIVATE);
    // The remaining-usage counter and its title are hidden together only when the preference is
    // stored as false; by default they are shown.
    boolean isRemaindVisible = sp.getBoolean("sp_RemainingUsageVisible", true);
    if (!isRemaindVisible) {
        remaindTimesTitle.setVisibility(View.INVISIBLE);
        remaindTimes.setVisibility(View.INVISIBLE);
    }

    // Falls back first to the stored limit and then to 1000 when neither key has been saved.
    int TimesRemaining = sp.getInt("sp_Times Remaining", sp.getInt("sp_Times RemainingLimit", 1000));
    String timesRem = Integer.toString(TimesRemaining);
    remaindTimes.setText(timesRem);


    // getExtras returns null when the intent carries no extras, so this screen needs a launching
    // intent with an orgLanguage extra or the next line throws.
    Bundle extras = getIntent().getExtras();
    mOrgLanguage = extras.getString("orgLanguage");
	 
    final TextView historyTitle = (TextView) findViewById(R.id.historyTitle_id);
	 final TextView historySortTitle = (TextView) findViewById(R.id.historySortTitle_id);
	 
	 remaindTimesTitle.setText(VoiceTra.getResourceId(R.string.TimesRemainingText_ja, mOrgLanguage));
	 final Button orderByTime = (Button)findViewById(R.id.orderByTime_id);
	 final Button orderByFrec    = (Button)findViewById(R.id.orderByFrec_id);
	 historyTitle.setText(VoiceTra.getResourceId(R.string.HistoryTitle_ja, mOrgLanguage));
	 historySortTitle.setText(VoiceTra.getResourceId(R.string.SortSelectionText_ja, mOrgLanguage));
	 orderByTime.setText(VoiceTra.getResourceId(R.string.TimeButtonText_ja, mOrgLanguage));
	 orderByFrec.setText(VoiceTra.getResourceId(R.string.FrequencyButtonText_ja, mOrgLanguage));
	 
	 final ImageView help = (ImageView)findViewById(R.id.HistorytoHelpPage);
	 final ImageView historyButton = (ImageView)findViewById(R.id.HistorytoHistoryPage);
	 
    mHistoryListView = (ListViewHistoryEx)findViewById(R.id.historyListView_id);
    mHistoryListView.setScrollingCacheEnabled(false);
    
	 // The initial look matches the TIME handler: the active sort button gets the pressed drawable
	 // and grey text, and it is made unclickable so it cannot re-run the same query.
	 Drawable buttonPressed = getResources().getDrawable(R.drawable.btn010_04);
	 Drawable buttonAblePres = getResources().getDrawable(R.drawable.btn010_01);
	 
	 orderByTime.setBackgroundDrawable(buttonPressed);
	 orderByFrec.setBackgroundDrawable(buttonAblePres);
	 orderByTime.setTextColor(getResources().getColor(R.color.lightGLY));
	 orderByFrec.setTextColor(getResources().getColor(R.color.Black));
	 orderByTime.setClickable(false);
	 orderByFrec.setClickable(true);
    orderState = ORDER_BY_TIME; 
	 displayHisroty(orderState);
    
    mHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
        // リストビューがクリックされた時のイベント
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            if (historyState == STATE_HISTORYLIST_CLICK) {
               
               // A tap returns text only when no delete button is showing; otherwise it just hides
               // the delete buttons.
               if (isAbleToTranslateItem()) {
                   LinearLayout ll = (LinearLayout) view;
                   // Drops the first U+200F right-to-left mark from the shown text before it is
                   // sent back as the TEXT extra.
                   String text = ((TextView)ll.getChildAt(0)).getText().toString().replaceFirst("\u200F", "");
                   Intent intent = new Intent(HistoryListActivity.this, VoiceTra.class);
                   intent.putExtra("TEXT", text);
                   HistoryListActivity.this.setResult(Activity.RESULT_OK, intent);
                   HistoryListActivity.this.finish();
               } else {
                   clearAllButton();
               }
            }
            HistoryListActivity.this.historyState = STATE_HISTORYLIST_CLICK;
        }
        
        // Checks only the row views currently attached to the list, and stops at the first visible
        // delete button it finds.
        public boolean isAbleToTranslateItem()
        {
            boolean isAble = true;
            int cnt = mHistoryListView.getChildCount();
            for (int n = 0; n < cnt; n++) {
                LinearLayout ll = (LinearLayout) mHistoryListView.getChildAt(n);
                Button btn = (Button) ll.getChildAt(1);
                if (btn.getVisibility() == View.VISIBLE) {
                    isAble = false;
                    break;
                }
            }
            return isAble;
        }
    });
    mHistoryListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
    {
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Hides any delete button already shown, so at most one row shows one after a long
            // press.
            clearAllButton();
            LinearLayout ll = (LinearLayout) view;
            final Button btn = (Button) ll.getChildAt(1);
            // For languages other than ja, zh and ko, the button keeps its existing background.
            if (mOrgLanguage.equals("ja")) {
                btn.setBackgroundResource(R.drawable.deletebutton_jp);
            } else if (mOrgLanguage.equals("zh")) {
                btn.setBackgroundResource(R.drawable.deletebutton_zh);
            } else if (mOrgLanguage.equals("ko")) {
                btn.setBackgroundResource(R.drawable.deletebutton_kr);
            }
            
            // A new listener is set on each long press and replaces whatever this row view held
            // before.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // 削除ボタンが押された場合
                    LinearLayout ll = (LinearLayout) v.getParent();
                    String text = ((TextView)ll.getChildAt(0)).getText().toString().replaceFirst("\u200F", "");
                    // Deletes every row whose TraText equals this text without its right-to-left
                    // mark, in any language, then
                    // queries the list again in the current order.
                    deleteHitoryList(text);
                    btn.setClickable(false);
                    btn.setVisibility(View.GONE);
                }
                
            });
            btn.setClickable(true);
            btn.setVisibility(View.VISIBLE);
            
            historyState = STATE_HISTORYLIST_LONGCLICK;
            // Returning false leaves the event unconsumed, which is why historyState must block
            // the click that may follow.
            return false;
        }
        
    });
 
	 // "TIME"ボタンが押された場合
	 orderByTime.setOnClickListener(
			 new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 Drawable buttonPressed = getResources().getDrawable(R.drawable.btn010_04);
					 Drawable buttonAblePres = getResources().getDrawable(R.drawable.btn010_01);
					 
					 orderByTime.setBackgroundDrawable(buttonPressed);
					 orderByFrec.setBackgroundDrawable(buttonAblePres);
					 orderByTime.setTextColor(getResources().getColor(R.color.lightGLY));
					 orderByFrec.setTextColor(getResources().getColor(R.color.Black));
					 orderByTime.setClickable(false);
					 orderByFrec.setClickable(true);
					 orderState = ORDER_BY_TIME;
       			
        			displayHisroty(orderState);
				 }
		 });
	 // "FREC"ボタンが押された場合
	 orderByFrec.setOnClickListener(
			 new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 Drawable buttonPressed = getResources().getDrawable(R.drawable.btn010_04);
					 Drawable buttonAblePres = getResources().getDrawable(R.drawable.btn010_01);
					 
					 orderByTime.setBackgroundDrawable(buttonAblePres);
					 orderByFrec.setBackgroundDrawable(buttonPressed);
					 orderByTime.setTextColor(getResources().getColor(R.color.Black));
					 orderByFrec.setTextColor(getResources().getColor(R.color.lightGLY));
					 
					 orderByTime.setClickable(true);
					 orderByFrec.setClickable(false);
					 
		          orderState = ORDER_BY_FREC;
       			
        			displayHisroty(orderState);
				 }
		 });
	 
	 // "ヘルプ"ボタンが押された場合
    help.setOnClickListener(new View.OnClickListener() {
		 @Override
		 public void onClick(View v) {
			 Intent intentCalled = new Intent (getApplicationContext(), VoiceTra.class);
			 HistoryListActivity.this.setResult(Activity.RESULT_CANCELED, intentCalled);
			 HistoryListActivity.this.finish();
		 }
    });
	 // "ヒストリー"ボタンが押された場合
    historyButton.setOnClickListener(new View.OnClickListener() {
		 @Override
		 public void onClick(View v) {
           HistoryListActivity.this.setResult(Activity.RESULT_CANCELED);
           if (!HistoryListActivity.this.isFinishing()) {
              HistoryListActivity.this.finish();
           }
		 }
    });
	 
    mHistoryListView.setOnScrollListener(new AbsListView.OnScrollListener()
    {
        // ヒストリーアイテムがスクロールされた時に起こるScrollStateをlistViewのinterfaceに送信
        public void onScroll(AbsListView view, int firstVisibleItem,  int visibleItemCount,  int totalItemCount)
        {
            // Forwards the events by hand so the list view's own scroll handlers still run while
            // this listener is installed.
            mHistoryListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            mHistoryListView.onScrollStateChanged(view, scrollState);
            // Any change of scroll state hides every visible delete button.
            clearAllButton();
        }
    });
 }

	/**
	 * Builds a new cursor and adapter on each call, so the list always reflects the table's
	 * current rows; it returns true on success and false if any exception occurs. In frequency
	 * order, rows with equal Freque are listed newest first, for example two rows with Freque 3 by
	 * descending Time.
	 */
	public boolean displayHisroty(int order){
		boolean result = false;

		try{
			String where = "Language = ?";
			String[] args = {mOrgLanguage};
			String order_by;
			if ( order == ORDER_BY_TIME ){
				order_by = "Time DESC";
			}else{
				order_by = "Freque DESC, Time DESC";
			}
			Cursor cursor = db.query("VoiceTraHistory", null, where, args, null, null, order_by);
			// Hands the cursor's lifecycle to the activity, so it is deactivated and closed with
			// the activity.
			startManagingCursor(cursor);
			
			String[] from = {"TraText"}; 
			int[] to = {R.id.traLang_in_history};
			adapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.historylist, cursor, from, to);
			
			// カスタマイズされたViewBinderのセット
			RLFViewBinder ViewBinder = new RLFViewBinder();
			ViewBinder.setRLF( VoiceTra.isRLMLanguage(mOrgLanguage) );
			adapter.setViewBinder(ViewBinder);
		
			mHistoryListView.setAdapter(adapter);
			result = true;
		}catch(Exception e){}
		
		return result;
	}
	
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
       // Closes the handle opened in onCreate, or the one reopened by deleteItemFromDB.
       if ( db != null ) db.close();
    }
    
    @Override
    protected void onUserLeaveHint()
    {
        super.onUserLeaveHint();
        // Leaving through Home finishes this screen before VoiceTra is told of it.
        finish();
        VoiceTra.onCurrentUserLeaveHint();
    }
	 
	 /**
	  * Reopens the database with openDatabase, which does not create it, only when the handle is
	  * null or closed; any exception is ignored, so deleteHitoryList still re-queries the list
	  * afterwards.
	  */
	 public void deleteItemFromDB(String text){
    	// 選択した履歴をDBから削除する
    	try{
        	String path = "/data/data/" + getPackageName() + "/VoiceTraDB.db";
        	if( db == null || (!db.isOpen()) ){
        		db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        	}
        	String[] args = {text};
        	db.delete("VoiceTraHistory", "TraText = ?", args);
    		}catch(Exception e){
		}
    }
    
	 public void deleteHitoryList( String text ){
    	deleteItemFromDB(text);
		 displayHisroty(orderState);
	 }
	 
	 /**
	  * Resets only the row views currently attached, using the same second-child layout that the
	  * long-press handler relies on.
	  */
	 private void clearAllButton()
	 {
        int cnt = mHistoryListView.getChildCount();
        for (int n = 0; n < cnt; n++) {
            LinearLayout ll = (LinearLayout) mHistoryListView.getChildAt(n);
            Button btn = (Button) ll.getChildAt(1);
            btn.setVisibility(View.GONE);
            btn.setClickable(false);
        }
	 }
	 
}
