package jp.go.cydetia.stml.signal;

public class SignalCommon {

	/**
	 * Status read through getLastError of SignalFeVq and SignalNoiseSuppress. Each public call
	 * resets it to NO_ERROR_CODE first.
	 */
	public static enum ERR_CODE {
		/** 正常終了 */
		NO_ERROR_CODE,

		/** ADPCMビットレートエラー */
		ERR_ADPCM_BITRATE,

		/** ADPCM align アラインビットエラー */
		ERR_ADPCM_ALIGN,

		/** 音声データフォーマットエラー */
		ERR_DATA_FORMAT,

		/** サンプリング周波数エラー */
		ERR_SAMPLING_FREQUENCY,

		/** サンプリングビットレートエラー */
		ERR_SAMPLING_BITRATE,

		/** チャンネル数エラー */
		ERR_CHANNELS,

		/** 入力されたデータのバイト数エラー */
		ERR_DATA_BYTES,

		/** ヌルポインタエラー */
		ERR_NULL_POINTER,

		/** 関数エラー */
		ERR_FUNCTION,

		/** 初期化エラー */
		ERR_INITIALIZE,

		/** ConfigFileパラメータエラー */
		ERR_CONFIG_PARAMETER,

		/** メモリ不足 */
		ERR_MEMORY,

		/** 本来通らないはずの箇所の通過 */
		ERR_PROCEDURE
	};

	public static enum NOISE_SUPPRESS_TYPE {
		NS_TYPE_UN_SUPPRESS,
		NS_TYPE_PF
	};
}
