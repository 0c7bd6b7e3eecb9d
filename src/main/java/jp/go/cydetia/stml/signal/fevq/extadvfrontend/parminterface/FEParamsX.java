package jp.go.cydetia.stml.signal.fevq.extadvfrontend.parminterface;

import jp.go.cydetia.stml.signal.fevq.extadvfrontend.compceps.CompCepsStructX;
import jp.go.cydetia.stml.signal.fevq.extadvfrontend.proc16khz.DataFor16kProc;

/**
 * フロントエンドの設定（CompCepsへ渡す）。
 */
public class FEParamsX {
	public CompCepsStructX CCX;
	public boolean Do16kHzProc;
	public DataFor16kProc pData16k;
	public boolean Noc0;
	public int SamplingFrequency; /* Hz */
	public float StartingFrequency; /* メル軸の開始周波数 */
}
