/*
 * Binds each cursor column as text into a TextView. When the flag from setRLF is on, the text is
 * right-aligned with U+200F appended; otherwise it is left-aligned. Returning true tells the
 * adapter that binding is done.
 */
package jp.brarorex.android.naritra;

import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class RLFViewBinder implements SimpleCursorAdapter.ViewBinder{
	private boolean FlagRLF = false;

	@Override
	public boolean setViewValue(View view,Cursor cursor, int columnIndex) {
		TextView tv = (TextView)view;
		if(FlagRLF){
			// 右詰
			tv.setGravity(Gravity.RIGHT);
			// 右から左文字指定
			tv.setText(cursor.getString(columnIndex) + "\u200F");
		}else{
			// 左詰
			tv.setGravity(Gravity.LEFT);
			tv.setText(cursor.getString(columnIndex));
		}
		return true;
	}

	public void setRLF( boolean FlagRLF ){
		this.FlagRLF = FlagRLF;
	}
}
