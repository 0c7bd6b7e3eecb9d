/*
 * Turns one frame of samples into 14 cepstral outputs through energy, pre-emphasis, a Hamming
 * window, a zero-padded 256-point real FFT, a power spectrum, a 23-channel mel filter bank, a
 * floored log and a DCT. DoCompCepsInit must run first. It fills the CompCepsStructX held in
 * FEParamsX with the half Hamming window, the mel windows and a DCT matrix, and DoCompCeps then
 * reads these for every frame through WI8CompCeps. When Do16kHzProc is set, three high bands from
 * Proc16kHz are added after the mel channels before the DCT, and Proc16kHz corrects the frame
 * energy. DoCompCepsDelete drops the mel windows and the matrix.
 */
package jp.go.cydetia.stml.signal.fevq.extadvfrontend.compceps;

import jp.go.cydetia.stml.signal.common.Wrapper;
import jp.go.cydetia.stml.signal.fevq.extadvfrontend.Rfft;
import jp.go.cydetia.stml.signal.fevq.extadvfrontend.melproc.MelProc;
import jp.go.cydetia.stml.signal.fevq.extadvfrontend.parminterface.FEParamsX;
import jp.go.cydetia.stml.signal.fevq.extadvfrontend.proc16khz.DataFor16kProc;
import jp.go.cydetia.stml.signal.fevq.extadvfrontend.proc16khz.Proc16kHz;

public class CompCeps {
	public final static float CC_ENERGYFLOOR_FB = -10.0f;
	public final static float CC_ENERGYFLOOR_logE = -50.0f;
	public final static short CC_FFT_LENGTH = 256;
	public final static short CC_FFT_LENGTH_ORDER = 8;
	public final static short CC_FRAME_LENGTH = 200;
	public final static short CC_NUM_CHANNELS_WI8 = 23;
	public final static float CC_PRE_EMPHASIS = 0.9f;

	private final static float PI = (float) Math.PI;
	private final static float PIx2 = (float) (2 * Math.PI);
	/* 窓規定の初期化。Hammingのみ。 */
	private static void InitializeHamming(float[] win,final short len) {
		short i;

		for (i = 0; i < len/2; i++) {
			win[i] = (float) (0.54 - 0.46 * Math.cos((PIx2 * (i + 0.5)) / len));
		}

	}
	/* 短期分析用の窓関数（Hamming窓）を取り扱うルーチン。 */
	private static void Window(float[] data,float[] win,final short len) {
		short i;

		for (i = 0; i < len/2; i++) {
			data[i] *= win[i];
		}

		// The second half reads the stored half backwards: for len 200, data[199] uses win[0] and
		// data[100] uses win[99].
		for (i = (short) (len/2); i < len; i++) {
			data[i] *= win[len - 1 - i];
		}
		return;
	}

	/* DCT行列初期化。Log-Melバンドエネルギーから、ケプストラムを求める。 */
	private static float[] InitDCTMatrix(final short NumCepstralCoeff,final short NumChannels) {
		short i, j;
		// Row i-1 holds cos(pi*i*(j+0.5)/NumChannels) for coefficients 1 to NumCepstralCoeff-1;
		// coefficient 0 needs no row because DCT takes it as a plain sum, so 13 and 23 give 12*23
		// = 276 floats.
		final float[] Mx = new float[(NumCepstralCoeff - 1) * NumChannels];

		for (i = 1; i < NumCepstralCoeff; i++) {
			for (j = 0; j < NumChannels; j++) {
				/* Mx is column times line order */
				/* Line zero of Mx is not saved */
				Mx[(i - 1) * NumChannels + j] = (float) Math.cos((PI * i / NumChannels)
						* (j + 0.5));
			}
		}
		return Mx;
	}

	/**
	 * Reads the NumChannels log energies at the front of Data and writes after them: coefficients
	 * 1..12 go to Data[NumChannels..NumChannels+11] and coefficient 0 goes last, so 23 channels
	 * put them at 23..34 and 35; Mx must have been built with the same NumChannels.
	 */
	private static void DCT(float[] Data, final float[] Mx,final short NumCepstralCoeff,final short NumChannels) {
		short i, j;
		/* Dot products of MelEnergies and Mx. */
		for (i = 1; i < NumCepstralCoeff; i++) {
			/* Calculate only for non 0-th CepstralCoeff. */
			Data[i - 1 + NumChannels] = 0.0f;
			for (j = 0; j < NumChannels; j++) {
				Data[i - 1 + NumChannels] += Data[j] * Mx[(i - 1) * NumChannels + j];
			}
		}

		Data[NumChannels + NumCepstralCoeff - 1] = 0.0f;

		for (i = 0; i < NumChannels; i++) {
			/* 0-th CepstralCoeff is the plain sum of the log energies */
			Data[NumChannels + NumCepstralCoeff - 1] += Data[i];
		}
	}

	public static CompCepsStructX DoCompCepsAlloc() {
		return new CompCepsStructX();
	}

	/**
	 * Must run before DoCompCeps; it expects This.CCX to be allocated already, for example by
	 * DoCompCepsAlloc.
	 */
	public static void DoCompCepsInit(FEParamsX This) {
		//* 特徴量パラメータXストレージ構造体へのポインタ。 */
		CompCepsStructX CCX = This.CCX;

		CCX.Do16kHzProc = This.Do16kHzProc;

		//* このデータは16kHz帯域拡張を用いている。*/
		CCX.pData16k = This.pData16k;

		// The matrix width must match the channel count later passed to DCT: 26 is the 23 mel
		// channels plus three high bands, and 23 is the mel channels alone.
		if (CCX.Do16kHzProc)
			CCX.pDCTMatrix = CompCeps.InitDCTMatrix((short)13,(short) 26);
		else
			CCX.pDCTMatrix = CompCeps.InitDCTMatrix((short) 13,CC_NUM_CHANNELS_WI8);

		//** 0番目のケプストラムの位置に対数エネルギーを置くかどうか。 */
		CCX.Noc0 = This.Noc0;

		//* サンプリング周波数。Hz単位。 */
		CCX.SamplingFrequency = (short) This.SamplingFrequency;

		//* メルフィルタ群の開始周波数。 */
		CCX.StartingFrequency = This.StartingFrequency;

		//* この特徴量変数用のメルフィルタ群の窓の最初の窓位置。 */
		CCX.FirstWindow = MelProc.CMelFBAlloc();

		//* メルフィルタ群を初期化する。 */
		MelProc.InitFFTWindows(CCX.FirstWindow, CCX.StartingFrequency, CCX.SamplingFrequency, CC_FFT_LENGTH, CC_NUM_CHANNELS_WI8);

		//* 特徴量抽出点をつなぐ直線でフレーム内のデータを表現する、ためのパラメータを求める。 */
		MelProc.ComputeTriangle(CCX.FirstWindow);

		//* ハミング窓を初期化する。 */
		CompCeps.InitializeHamming(CCX.HammingWindow,CC_FRAME_LENGTH);
	}

	/**
	 * Always returns true; Offset must be at least 1 because pre-emphasis reads the sample before
	 * the frame, and Coef needs room for 14 values.
	 */
	public static boolean DoCompCeps(float[] Data, int Offset, float[] Coef, FEParamsX This) {

		final CompCepsStructX CCX = This.CCX;
		DataFor16kProc pData16k = This.pData16k;

		WI8CompCeps(CCX, Data, Offset, Coef, pData16k);
		return true;
	}

	/**
	 * A null CCX is ignored; once both references are null, DoCompCepsInit has to run again before
	 * DoCompCeps.
	 */
	public static void DoCompCepsDelete(CompCepsStructX CCX) {
		if (CCX != null) {
			MelProc.ReleaseMelFBwindows(CCX.FirstWindow);
			CCX.FirstWindow = null;

			CCX.pDCTMatrix = null;
		}
	}

	private static void WI8CompCeps(CompCepsStructX CCX, float[] curBuffer,
			int Offset, final float[] cepOut,
			final DataFor16kProc pData16k)
	{
		// Floors are tested in the linear domain but substituted in the log domain: a linear value
		// below exp(-10) becomes -10, so a silent band gives exactly the floor.
		final float EnergyFloor_FB = (float) Math.exp(CC_ENERGYFLOOR_FB);
		final float EnergyFloor_logE = (float) Math.exp(CC_ENERGYFLOOR_logE);

		//** 帯域エネルギー。 */
		float[] FloatBuffer = new float[CC_FFT_LENGTH];
		float LogEnergy = 0.0f;

		/*********************************** for 16khz */
		//* 16kHz処理によって、完全修正されたバンド数。 */
		float[] hp16kBands = new float[3];

		Proc16kHz proc16kHz = Proc16kHz.getInstance();

		//** このファイル用にコード化されたバンドエネルギー。 */
		float  CodeForBands16k[];

		//** 低周波のルックアップテーブルの重み。 */
		float  [] pfCodeWeights;

		//* 修正されたバンド数。 */
		short hp16kBandsSize;

		// In 16 kHz mode the weight array belongs to the Proc16kHz state and is overwritten below
		// on every frame.
		if (CCX.Do16kHzProc) {
			hp16kBandsSize = 3;
			pfCodeWeights = proc16kHz.Get16k_p_bufferCodeWeights(CCX.pData16k);
			CodeForBands16k = proc16kHz.Get16k_p_bufferCodeForBands16k(CCX.pData16k);

		} else {
			hp16kBandsSize = 0;
			pfCodeWeights = null;
			CodeForBands16k = null;
		}
		/****** end for 16kHz *********/

		short i;
		// Raw energy of the 200 samples before pre-emphasis; in 16 kHz mode it stays linear,
		// because CorrectEnergy takes it unlogged and the log is applied afterwards.
		for (i = 0; i < CC_FRAME_LENGTH; i++) {
			LogEnergy += curBuffer[i + Offset] * curBuffer[i + Offset];
		}

		// Without 16 kHz processing the log is taken here, and a sum below exp(-50) becomes -50
		// rather than a log heading toward minus infinity.
		if (!CCX.Do16kHzProc) {
			if (LogEnergy < EnergyFloor_logE) {
				LogEnergy = CC_ENERGYFLOOR_logE;
			} else {
				LogEnergy = (float) Math.log(LogEnergy);
			}
		}

		//** Frame_Length - 1 のInterval外で。計算される。 */
		//* 0-th Interval は、C/C++ではdata[-1] を使用する。修正済みである。  */
		for (i = 0; i < CC_FRAME_LENGTH; i++) {
			// For i = 0 this reads curBuffer[Offset-1], the sample before the frame, so the first
			// output is filtered too.
			FloatBuffer[i] = curBuffer[i + Offset] - CC_PRE_EMPHASIS
					* curBuffer[i + Offset - 1];
		}

		Window(FloatBuffer, CCX.HammingWindow,CC_FRAME_LENGTH);

		// Zero-pads the 200 windowed samples to the 256-point FFT length.
		for (i = CC_FRAME_LENGTH; i < CC_FFT_LENGTH; i++) {
			FloatBuffer[i] = 0.0f;
		}

		Rfft.rfft(FloatBuffer, CC_FFT_LENGTH, CC_FFT_LENGTH_ORDER);	/* fft of Data (i.e. gives X[k]), result is an array of float b[index] */
		// Builds the power spectrum of bins 0 to 128 in place: bins 0 and 128 are single values
		// squared, and each bin i between them adds the squares of FloatBuffer[i] and
		// FloatBuffer[256-i]; the loop writes only indices up to 128 and reads its second term
		// only from 129 up, so no input is overwritten before it is used.
		FloatBuffer[0] *= FloatBuffer[0];

		for (i = 1; i < (CC_FFT_LENGTH >> 1); i++) {
			FloatBuffer[i] = (float) ((double) FloatBuffer[i] * FloatBuffer[i] + (double) FloatBuffer[CC_FFT_LENGTH - i]
					* FloatBuffer[CC_FFT_LENGTH - i]);
		}

		FloatBuffer[CC_FFT_LENGTH >> 1] *= FloatBuffer[CC_FFT_LENGTH >> 1];

		/***************************** BEGIN FOR 16kHZ ****************************/
		if (CCX.Do16kHzProc) {

			final float[] SSBands_Energy = new float[3];

			// Passes the 129 power bins, 0 through 128.
			proc16kHz.GetBandsForDecoding16k(FloatBuffer, SSBands_Energy,
					(CC_FFT_LENGTH >> 1) + 1);

			//* すべてのバンドのLOG が算出される。出力は、高周波ファイル変数に保存される。  */
			for (i = 0; i < 3; i++) {
				// The three band energies get the same -10 floor as the mel channels.
				if (SSBands_Energy[i] > EnergyFloor_FB)
					SSBands_Energy[i] = (float) Math.log(SSBands_Energy[i]);
				else
					SSBands_Energy[i] = CC_ENERGYFLOOR_FB;
			}

			//* 低・中・高の各バンドの重み。 */
			pfCodeWeights[0] = 0.1f;
			pfCodeWeights[1] = 0.2f;
			pfCodeWeights[2] = 0.7f;

			proc16kHz.DecodeBands16k(hp16kBands, SSBands_Energy,
					CodeForBands16k, pfCodeWeights);
		}
		/***************************** END FOR 16kHz *******************************/

		//* Triangular Melfilter Window による解析を行う。 */
		MelProc.DoMelFB(FloatBuffer, (short) 0, CCX.FirstWindow);

		/***************************** BEGIN FOR 16kHZ ****************************/
		if (CCX.Do16kHzProc) {
			//* プリエンファシス補正係数の対数。 */
			final float preemphs_correction = (float) Math
					.log(1.9f);
			
			// hpBands come from the Proc16kHz state, not from this frame's FloatBuffer; they are
			// scaled by 1.9 into slots 23..25 after the mel channels, and the decoded bands get
			// log(1.9), the same factor in the log domain.
			final float[] hpBands = proc16kHz.Get16k_p_hpBands(pData16k);

			//* 高周波数帯域のバンドエネルギーを保存する。 */
			//* 特徴データ用のInvプリエンファシスフィルタを做りだす。*/
			for (i = CC_NUM_CHANNELS_WI8; i < hp16kBandsSize
					+ CC_NUM_CHANNELS_WI8; i++)
				FloatBuffer[i] = (float) ((double) 1.9f * hpBands[i - CC_NUM_CHANNELS_WI8]);

			for (i = 0; i < hp16kBandsSize; i++) {
				//* 高周波数帯域の対数エネルギーにプリエンファシス補正を加える。 */
				hp16kBands[i] += preemphs_correction;
			}
		}

		/***************************** END FOR 16kHZ *****************************/

		/***************************** BEGIN FOR 16kHZ ****************************/
		/**** max channel is 26 channel(23ch(8kHz) + hpBands(3)) in 16kHz ****/

		//* フィルタバンクエネルギーのLOGを算出する関数、を繰り返し使用する。 */
		for (i = 0; i < (CC_NUM_CHANNELS_WI8 + hp16kBandsSize); i++) {
			// Logs the first 23 (or 26) slots in place; a value below exp(-10) becomes -10.
			if (FloatBuffer[i] < EnergyFloor_FB)
				FloatBuffer[i] = CC_ENERGYFLOOR_FB;
			else
				FloatBuffer[i] = (float) Math.log(FloatBuffer[i]);
		}

		if (CCX.Do16kHzProc) {
			//* メル周波数バンドと、コード化された高周波数バンドを合併する。 */

			final Wrapper<Short> nBands = new Wrapper<Short>(hp16kBandsSize);
			// MergeSSandCoded can change the band count through the wrapper, and the new count
			// sets both the DCT width and where the outputs sit.
			proc16kHz.MergeSSandCoded(FloatBuffer, hp16kBands,
					CC_NUM_CHANNELS_WI8, nBands,
					CCX.pData16k);
			hp16kBandsSize = nBands.getData();

			/* CorrectE の計算をする。 */
			LogEnergy = proc16kHz
					.CorrectEnergy(
							LogEnergy,
							hp16kBandsSize,
							FloatBuffer,
							CC_NUM_CHANNELS_WI8,
							CC_PRE_EMPHASIS);

			// The same -50 floor as the 8 kHz path, applied after the correction.
			if (LogEnergy < EnergyFloor_logE) {
				LogEnergy = CC_ENERGYFLOOR_logE;
			} else {
				LogEnergy = (float) Math.log(LogEnergy);
			}
		}
		/***************************** END FOR 16kHZ ******************************/

		DCT(FloatBuffer, CCX.pDCTMatrix, (short) 13,
				(short) (CC_NUM_CHANNELS_WI8 + hp16kBandsSize));

		/* Store the log energy; with Noc0 it replaces C0. */
		FloatBuffer[CC_NUM_CHANNELS_WI8 + hp16kBandsSize + 13 - ((CCX.Noc0) ? 1 : 0)] = LogEnergy;

		// With N channels, DCT left c1..c12 at N..N+11 and c0 at N+12, and the log energy went to
		// N+13, or over c0 at N+12 when Noc0 is set; for N = 23, cepOut[0..11] are c1..c12 and
		// cepOut[12] is c0 or the log energy.
		for (i = 0; i < 14; i++) {
			cepOut[i] = FloatBuffer[CC_NUM_CHANNELS_WI8 + hp16kBandsSize + i];
		}
	}

}
