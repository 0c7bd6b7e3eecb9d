package jp.brarorex.android.naritra;

/**
 * 言語選択リストの1行: アイコン, 言語名, 選択できるか (初期値は選択可)
 */
public class SelectLanguageItem {
	private int m_IconResource;
	private String m_Text;
	private boolean m_Enabled = true;

	public SelectLanguageItem(int iconResource, String text) {
		m_IconResource = iconResource;
		m_Text = text;
	}

	public int getIconResource() {
		return m_IconResource;
	}

	public void setIconResource(int iconResource) {
		m_IconResource = iconResource;
	}

	public String getText() {
		return m_Text;
	}

	public boolean getEnabled() {
		return m_Enabled;
	}

	public void setEnabled(boolean enabled) {
		m_Enabled = enabled;
	}
}
