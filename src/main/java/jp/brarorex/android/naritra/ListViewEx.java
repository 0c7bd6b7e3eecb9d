/*
 * A ListView used as a picker wheel on the language selection screen, where the chosen row sits
 * two rows below the top. When a scroll comes to rest, moveToNearestItem moves to the closest
 * enabled item; a tap moves straight to the tapped row. moveTo smooth-scrolls toward the target
 * and posts this view as a Runnable after 300 ms, and run then snaps exactly. When this is the
 * source-language list, run also reads the chosen source code, enables or greys out rows of the
 * target-language list, and re-centres that list. A touch down cancels a pending snap.
 */
package jp.brarorex.android.naritra;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

public class ListViewEx extends ListView implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, Runnable{
	// 前回のスクロール状態を保存
	private int mLastScrollState = OnScrollListener.SCROLL_STATE_IDLE;
	/**
	 * Adapter position put at the top when snapping: the chosen position minus 2, clamped at 0.
	 */
	private int mTopItemPosition = 0;
	private Handler mHandler;
	// delay time for scroll for recommend position from current
	private final int DELAY_SCROLL_BY_TIME = 300;

	public ListViewEx(Context context) {
		super(context);
		initialize();
	}
	public ListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}
	public ListViewEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}
	private void initialize() {
		// The view is its own scroll and click listener, so calling these setters from outside
		// replaces the snapping behaviour.
		setOnScrollListener(this);
		setOnItemClickListener(this);
		mHandler = new Handler();
		setDividerHeight(0);
		setFadingEdgeLength(0);
	}
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		boolean ret = super.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Drops a pending snap so it does not pull the list while the user starts a new drag.
			mHandler.removeCallbacks(this);
			break;
		}
		return ret;
	}
    // スクロールの状態に変化があった時の処理
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 前回の状態を保存
        int lastScrollStateTemp = mLastScrollState;
        mLastScrollState = scrollState;
        // スクロール中からスクロール停止中へ変化した時
        if(lastScrollStateTemp != scrollState &&
           scrollState == OnScrollListener.SCROLL_STATE_IDLE &&
           getChildCount() > 0) {
        	moveToNearestItem();
        }
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
                         final int visibleItemCount, final int totalItemCount) {
    }

    @Override
	public void run() {
		// あるべき位置へスクロール
		setSelectionFromTop(mTopItemPosition, 0);
		// 翻訳言語リストのEnabled設定
		if(this == SelectLanguageListActivity.getOrgLangList()) {
			ArrayAdapterEx langAdapter = (ArrayAdapterEx) getAdapter();
			// The chosen row is two below the top: a tap on position 5 sets top 3, and item 3+2 is
			// read here.
			SelectLanguageItem selectedItem = langAdapter.getItem(mTopItemPosition+2);
			String orgLangCode = LanguageInfo.getInitialLanguageStr(selectedItem.getText());
			ListViewEx traLangList = SelectLanguageListActivity.getTraLangList();
			traLangList.setTraLangItemEnabled(orgLangCode);
			traLangList.moveToNearestItem();
		}
	}

	/*
	 * データ（リスト選択文字列）をクリックしたときの処理
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		moveTo(position);
	}

	private void moveTo(final int position) {
		// もっとも近いlistとみなされる位置へスクロールを開始
		mTopItemPosition = position - 2;
		if(mTopItemPosition < 0) {
			mTopItemPosition = 0;
		}
		// This call only brings the position into view without fixing its offset, which is why the
		// delayed run follows.
		smoothScrollToPosition(position);
		// 一定時間後に、あるべき位置へスクロール（滑らかスクロールがずれるので）
		mHandler.postDelayed(this, DELAY_SCROLL_BY_TIME);
	}
	/**
	 * 指定した言語コードから翻訳できない言語をグレーアウト
	 * @param orgLangCode
	 */
	public void setTraLangItemEnabled(String orgLangCode) {
		// Each row is enabled exactly when isAbleToTranslate allows source to its code, so rows
		// disabled earlier can become enabled again; invalidateViews redraws them.
		ArrayAdapterEx langAdapter = (ArrayAdapterEx) getAdapter();
		for (int i = 0; i < langAdapter.getCount(); i++) {
			SelectLanguageItem item = langAdapter.getItem(i);
			String traLangCode = LanguageInfo.getInitialLanguageStr(item.getText());
			item.setEnabled(LanguageSettings.isAbleToTranslate(orgLangCode, traLangCode));
		}
		invalidateViews();
	}
	/**
	 * 入力・音声認識不可なら原言語をグレーアウト
	 */
	public void setOrgLangItemEnabled() {
		// Rows are only ever disabled here, with a different icon, when neither text nor speech
		// input is available; enabled rows are left as they are.
		ArrayAdapterEx langAdapter = (ArrayAdapterEx) getAdapter();
		for (int i = 0; i < langAdapter.getCount(); i++) {
			SelectLanguageItem item = langAdapter.getItem(i);
			String langCode = LanguageInfo.getInitialLanguageStr(item.getText());
			boolean textInput = LanguageSettings.isAbleToTextInput(langCode);
			boolean speechInput = LanguageSettings.isAbleToSpeechInput(langCode);
			if(!textInput && !speechInput) {
				item.setIconResource(R.drawable.dial_white);
				item.setEnabled(false);
			}
		}
		invalidateViews();
	}
	public String getSelectedText() {
		View selectedItem = getChildAt(0);
		ViewGroup ans = null;
		String ret = "";
		if(selectedItem != null) {
			// The chosen row is the third visible child, or the fourth once the first child is
			// more than half scrolled off: with height 100 and top -60, child 3 is read.
			if(selectedItem.getTop() < -selectedItem.getHeight() / 2) {
				ans = (ViewGroup)getChildAt(3);
			} else {
				ans = (ViewGroup)getChildAt(2);
			}
			// The text is read from child 0 of the row's child 1, so the row layout must keep that
			// nesting; with no children the result is "".
			ViewGroup hl = (ViewGroup)ans.getChildAt(1);
			TextView text = (TextView)hl.getChildAt(0);
			ret = text.getText().toString();
		}
		return ret;
	}
	public String getSelectedLanguageCode() {
		String selectedStr = getSelectedText();
		return LanguageInfo.getInitialLanguageStr(selectedStr);
	}

	public void moveToNearestItem() {
		Log.d("ListViewEx", "ListViewEx#moveToNearestItem");
		String selectedStr = getSelectedText();
		ArrayAdapterEx langAdapter = (ArrayAdapterEx) getAdapter();
		int prev_valid = -1;
		int current = -1;
		int next_valid = -1;
		// prev_valid ends as the last enabled row at or before the current row and next_valid as
		// the first at or after it, so an enabled current row sets both to itself.
		for (int i = 0; i < langAdapter.getCount(); i++) {
			SelectLanguageItem item = langAdapter.getItem(i);
			if(item.getEnabled()) {
				if(current < 0) {
					prev_valid = i;
				}
			}
			if(selectedStr.equals(item.getText())) {
				current = i;
			}
			if(item.getEnabled()) {
				if(current >= 0) {
					next_valid = i;
					break;
				}
			}
		}
		// With enabled rows 1 and 6 and current 4, the distances are 3 and 2, so row 6 wins; ties
		// go to the next row. If the text matched no row, current stays -1 and the last enabled
		// row is chosen.
		if(prev_valid >= 0 && (next_valid < 0 || current < prev_valid || (current - prev_valid) < (next_valid - current))) {
			Log.d("ListViewEx", "ListViewEx#moveTo_prev");
			moveTo(prev_valid);
		} else if(next_valid >= 0){
			Log.d("ListViewEx", "ListViewEx#moveTo_next=" + next_valid + " prev=" + prev_valid + " pos=" + current);
			moveTo(next_valid);
		}
	}
}
