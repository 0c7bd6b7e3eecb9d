/*
 * VoiceTraAct calls successSR for non-empty text, otherwise errorSR, with a possibly null result.
 */
package jp.brarorex.android.naritra;

/**
 * 音声認識のコールバック・インターフェース
 */
public interface VoiceTraListener {
	void successSR(SRResult result);

	void errorSR(SRResult result);

}
