package jp.go.cydetia.stml.signal.fevq.gmmwiener;

/**
 * 音響データ用構造体
 */
public class DataBuf {
  /**
   * GMMBasedWFilter reads the first FramePts samples, so WavBuf must hold at least that many.
   */
  public short[]	WavBuf;		/* 音声 波形バッファ */
  public float		SampFreq;	/* サンプリング周波数(Hz) */
  public int        FramePts; 	/* フレームサンプル点数 */
  public int        ShiftPts; 	/* シフトサンプル点数 */
  public float		PreEmp;		/* プリエンファシス係数<0.97> */
  /**
   * NumChan also sets the Wiener filter length, 2*(NumChan+1)+1 taps.
   */
  public int	   	NumChan; 	/* 基本音響パラメータ */
  public int      	DelWin; 	/* デルタ窓 */
  public int      	AccWin; 	/* アクセント窓 */
  public int      	NumMfcc; 	/* MFCC 数 */
  public float		LowPass; 	/* 低域カットオフ周波数 */
  public float		HighPass; 	/* 高域カットオフ周波数 */
  public int        FFTLen;	/* FFT長 */
  public float[]	HamWin;		/* Hamming Window */

  public float[] 	FrameBuf;	/* フレームバッファ */

  public float[]	Mfcc;		/* 特徴ベクトル */
  public float[]	dMfcc;
  public float[]	ddMfcc;
  public float	    Energy;
  public float	    dEnergy;
  public float	    ddEnergy;
  public float[][]	DeltaBuf;	/* ΔMFCC バッファ */
  public float[][]	AccBuf;		/* Abs|ΔMfcc|^2 バッファ */
  /**
   * CompPosteriori reads NumChan entries of FBank as the feature vector.
   */
  public float[]	FBank;		/* FBank */
}
