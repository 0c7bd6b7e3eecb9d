package jp.brarorex.android.naritra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * 言語選択リストのアダプタ。行は child 0 がアイコン、child 1 の child 0 が言語名
 * (ListViewEx と SelectLanguageListActivity がこの形で読む)。選択できない行はグレーアウトし、タップも受けない。
 */
public class ArrayAdapterEx extends ArrayAdapter<SelectLanguageItem> {
	private int m_Resource;
	private LayoutInflater m_Inflater;

	public ArrayAdapterEx(Context context, int resource, List<SelectLanguageItem> items) {
		super(context, resource, items);
		m_Resource = resource;
		m_Inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewGroup row = (ViewGroup) convertView;
		if (row == null) {
			row = (ViewGroup) m_Inflater.inflate(m_Resource, parent, false);
		}
		SelectLanguageItem item = getItem(position);
		((ImageView) row.getChildAt(0)).setImageResource(item.getIconResource());
		TextView text = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
		text.setText(item.getText());
		// グレーアウト
		text.setTextColor(getContext().getResources().getColor(item.getEnabled() ? R.color.Black : R.color.lightGLY));
		return row;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItem(position).getEnabled();
	}
}
