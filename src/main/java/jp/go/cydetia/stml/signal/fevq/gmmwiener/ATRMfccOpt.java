package jp.go.cydetia.stml.signal.fevq.gmmwiener;

/**
 * MFCC用データ構造
 */
public class ATRMfccOpt {
  /**
   * These settings match DataBuf's SampFreq through HighPass by name; nothing here checks their
   * ranges.
   */
  public float		vSAMP_FREQ;		/* サンプリング周波数(Hz) */
  public int		vFRAME_PTS;		/* フレームサンプル点数 */
  public int		vSHIFT_PTS;		/* シフトサンプル点数 */
  public float 		vPRE_EMP;		/* プリエンファシス係数<0.97> */
  public int		vNUMCHAN;		/* 基本音響パラメータ */
  public int		vDELWIN;		/* デルタ窓 */
  public int		vACCWIN;		/* アクセント窓 */
  public int		vNUMMFCC;		/* MFCC 数 */
  public float		vLOPASS;		/* 低域カットオフ周波数 */
  public float		vHIPASS;		/* 高域カットオフ周波数 */
}
