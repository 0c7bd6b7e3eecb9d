package jp.go.cydetia.stml.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * userID作成クラス
 * The user ID sent in every STML request: the client ID stored when the terms are accepted
 * (sp_IDPrefix, sp_IDType, sp_IDBody in the "VoiceTra" preferences), the application code and
 * version, the server interface (1:VTT 2:VTH 3:VTR 5:VTI 6:other) and the input type
 * (1:button 2:tilt 3:other).
 */
public class CreateID {
	private Context m_Context;
	private String m_AppCode;
	private String m_SubCode;
	private boolean m_UseClientID;
	private int m_Version;

	public CreateID(Context context, String appCode, String subCode, boolean useClientID, int version) {
		m_Context = context;
		m_AppCode = appCode;
		m_SubCode = subCode;
		m_UseClientID = useClientID;
		m_Version = version;
	}

	public String getUserID(int serverIF, int inputType) {
		SharedPreferences sp = m_Context.getSharedPreferences("VoiceTra", Context.MODE_PRIVATE);
		String body = m_UseClientID ? sp.getString("sp_IDBody", "20110322") : "0";
		return sp.getString("sp_IDPrefix", "P") + "-" + sp.getString("sp_IDType", "T") + "-" + body
				+ "-" + m_AppCode + m_SubCode + m_Version + "-" + serverIF + inputType;
	}
}
