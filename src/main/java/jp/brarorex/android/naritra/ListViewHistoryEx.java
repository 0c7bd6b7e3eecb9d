/*
 * When a scroll with more than five items comes to rest with the top row cut off, the list posts
 * itself to smooth-scroll by a correction over 700 ms. onTouchEvent records the raw Y of the last
 * down and up events and cancels any pending correction on a new touch. onScrollStateChanged picks
 * the correction from the drag direction, and run applies it.
 */
package jp.brarorex.android.naritra;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 履歴画面用のリスト
 *
 * アイテム数が多い場合(5アイテムより大きい場合)のみ定位置指定スクロールをかける
 */
public class ListViewHistoryEx extends ListView implements AbsListView.OnScrollListener, Runnable {
	// 前回のスクロール状態を保存
	private int mLastScrollState = OnScrollListener.SCROLL_STATE_IDLE;
	private final int FIX_SCROLL_DURATION = 700;
	/**
	 * Pixels passed to smoothScrollBy: negative moves the content down, positive moves it up.
	 */
	private int mFitScrollY = 0;
	private Handler mHandler;
	private float mStartRawY = 0;
	private float mEndRawY = 0;
	boolean mIsMoved = false;

	public ListViewHistoryEx(Context context) {
		super(context);
		initialize();
	}
	public ListViewHistoryEx(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}
	public ListViewHistoryEx(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}
	private void initialize() {
		setOnScrollListener(this);
		mHandler = new Handler();
		setDividerHeight(0);
		setFadingEdgeLength(0);
	}
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		boolean ret = super.onTouchEvent(event);
		// アイテムが 6 つ以上の場合のみ補正スクロール用にタッチ位置を記録する
		if(getCount() > 5) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Cancels a pending correction so it does not fight the new drag.
				mHandler.removeCallbacks(this);
				mStartRawY = event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				mEndRawY = event.getRawY();
				break;
			}
		}
		return ret;
	}
	/*
	 * (non-Javadoc)
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
	 */
    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // 前回の状態を保存
        int lastScrollStateTemp = mLastScrollState;
        mLastScrollState = scrollState;
        // スクロール中からスクロール停止中へ変化した時
        if (getCount() > 5 && lastScrollStateTemp != scrollState &&
           scrollState == OnScrollListener.SCROLL_STATE_IDLE &&
           getChildCount() > 0) {
			/*
			 * ACTION_DOWN → ACTION_UP の RawY 比較でスクロール方向を判定し、
			 * 先頭アイテムの getTop() / getBottom() から補正スクロール量を決める。
			 */
			// 先頭アイテムが途中で切れていれば、補正スクロールする
        	View view0 = getChildAt(0);
        	// The first child's top is 0 when aligned and negative when it is cut: with top -40
        	// and bottom 60, a downward drag scrolls by -40 and an upward drag by 59, leaving one
        	// pixel of that row on screen.
        	int remains = view0.getTop();
        	if(remains != 0) {
					if((mEndRawY - mStartRawY) >= 0) {
		        		// 上方向へのスクロールの場合は、先頭アイテム全体が見える位置へ戻す
		        		mFitScrollY = remains;
					} else {
		        		// 下方向へのスクロールの場合は、先頭アイテムを画面外へ送る
		        		mFitScrollY = view0.getBottom() - 1;
					}
					mIsMoved = true;
					mHandler.post(this);
        	}
        }
    }

    @Override
	public void run() {
		// The count is checked again because the list may have shrunk between posting and running.
		if(getCount() > 5) {
			smoothScrollBy(mFitScrollY, FIX_SCROLL_DURATION);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
	 */
    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
                         final int visibleItemCount, final int totalItemCount) {
    }
}
