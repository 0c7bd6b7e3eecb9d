/*
 * Turns frames of waveform samples into mel-cepstral feature vectors, with optional log energy and
 * first- and second-order regression deltas. InitDataBuf or InitDataBufFromOpt sizes and allocates
 * a DataBuf, and InitFBank precomputes how each FFT bin splits between two triangular mel
 * channels. For each frame the caller fills WavBuf and calls ApplyHamWin, then Wave2FBank, then
 * FBank2MFCC. ApplyHamWin multiplies by Data.HamWin, which the init methods only allocate, so
 * HamWin or HamWin_SPREC must fill it first. The _SPREC methods keep the last sample and a
 * first-frame flag in this instance, so one instance serves one stream at a time.
 */
package jp.go.cydetia.stml.signal.fevq.gmmwiener;

public class Mfcc {

	public static final double PI  = 3.14159265358979;	/*!< 円周率 */
	public static final double TPI = 6.28318530717959;	/*!< 2*円周率 */

	 /*
	  *	パラメータ
	  */
	 private static final int		NUMMFCC = 12;		/*!< MFCC の次数 */
	 /**
	  * The FBank vector gets NumChan+1 slots, and the extra top slot only ever holds zero.
	  */
	 private static final int		NUMCHAN = 24;		/*!< フィルタバンクの段数 */
	 private static final float		SAMP_FREQ	= (float) 16000.0;  /*!< サンプリング周波数 */
	 /**
	  * At 16000 Hz, 320 samples span 20 ms and the 160-sample shift is 10 ms, so consecutive
	  * frames overlap by half.
	  */
	 private static final int		FRAME_PTS	= 320;	/*!< 分析窓の窓長 */
	 private static final int		SHIFT_PTS	= 160;	/*!< 分析窓のシフト長 */
	 private static final float		PRE_EMP	= (float) 0.98;		/*!< プリエンファシス係数 */
	 private static final float		LOPASS	= (float) 0.0;		/*!< 最小周波数 */
	 private static final float		HIPASS	= (float) 8000.0;	/*!< 最大周波数 */
	 private static final int		DELWIN	 = 2;		/*!< 動的特徴量を求める窓の長さ */
	 private static final int		ACCWIN	 = 2;		/*!< 動的動的特徴量を求める窓の長さ */
	 /**
	  * The floor is applied before the log in Wave2FBankSub, so a log filter bank value never goes
	  * below ln(1) = 0.
	  */
	 private static final float	melfloor		=	1.0f;	/*!<	FBank2MFCC 内の melfloor	*/
	/**
	 * Set at the end of each PreEmphasise_SPREC call and read at the start of the next one.
	 */
	private float LastPointData;
	/**
	 * Java initialises this to false, so a new instance treats its first SPREC frame as the start
	 * of a stream.
	 */
	private boolean bFirstFlag;

	//******************************************************************************
	/*
	 *  InitDataBuf -- メモリの確保
	 *
	 *  > 処理
	 *	ApplyHamWin や InitFBank などの関数内の処理で使うパラメータを，
	 *	あらかじめ設定された値を元に計算して，それらパラメータのためにメモリを
	 *	割り当てる．
	 */
	//******************************************************************************

	public DataBuf InitDataBuf()
	{
	  DataBuf Data 	= new DataBuf();

	  Data.SampFreq = SAMP_FREQ;
	  Data.FramePts = FRAME_PTS;
	  Data.ShiftPts = SHIFT_PTS;
	  Data.PreEmp   = PRE_EMP;

	  // FFTLen is the smallest power of two, at least 2, that is not below FramePts; for 320 it
	  // doubles 2, 4, … 256, 512 and stops at 512, while a FramePts of 256 gives exactly 256.
	  Data.FFTLen = 2;
	  while (Data.FramePts > Data.FFTLen) Data.FFTLen *= 2;

	  Data.LowPass = LOPASS;
	  Data.HighPass = HIPASS;
	  Data.NumChan  = NUMCHAN;
	  Data.NumMfcc  = NUMMFCC;
	  Data.DelWin	= DELWIN;
	  Data.AccWin	= ACCWIN;

	  Data.WavBuf	= MemUtil.CreateSVector(Data.FramePts);
	  Data.FrameBuf = MemUtil.CreateVector(Data.FFTLen);
	  Data.HamWin	= MemUtil.CreateVector(Data.FramePts);
	  Data.FBank	= MemUtil.CreateVector(Data.NumChan+1);
	  Data.Mfcc 	= MemUtil.CreateVector(Data.NumMfcc);
	  Data.dMfcc	= MemUtil.CreateVector(Data.NumMfcc);
	  Data.ddMfcc	= MemUtil.CreateVector(Data.NumMfcc);
	  // There are DelWin*2+AccWin*2+1 rows, 9 for the defaults, so that deltas can be computed at
	  // AccWin*2+1 central positions. Column 0 holds energy and columns 1..NumMfcc hold cepstra,
	  // which is the layout CompDynPrm reads.
	  Data.DeltaBuf	= MemUtil.CreateMatrix(Data.DelWin*2+Data.AccWin*2+1,
			  Data.NumMfcc+1);
	  Data.AccBuf	= MemUtil.CreateMatrix(Data.AccWin*2+1, Data.NumMfcc+1);

	  return Data;
	}


	//*************************************************************************
	/*
	*  InitDataBufFromOpt --
	*
	*  パラメータ構造体を元に，パラメータを設定する
	*/
	//*************************************************************************

	public DataBuf InitDataBufFromOpt(ATRMfccOpt pOption)
	{
		// Uses the same steps as InitDataBuf but takes every value from pOption without checking
		// ranges. A FramePts of 2 or less leaves FFTLen at 2.
		DataBuf Data = new DataBuf();

		Data.SampFreq = pOption.vSAMP_FREQ;
		Data.FramePts = pOption.vFRAME_PTS;
		Data.ShiftPts = pOption.vSHIFT_PTS;
		Data.PreEmp   = pOption.vPRE_EMP;

		Data.FFTLen = 2;
		while (Data.FramePts > Data.FFTLen) Data.FFTLen *= 2;

		Data.LowPass = pOption.vLOPASS;
		Data.HighPass = pOption.vHIPASS;
		Data.NumChan  = pOption.vNUMCHAN;
		Data.NumMfcc  = pOption.vNUMMFCC;
		Data.DelWin	= pOption.vDELWIN;
		Data.AccWin	= pOption.vACCWIN;

		Data.WavBuf	  = MemUtil.CreateSVector(Data.FramePts);
		Data.FrameBuf = MemUtil.CreateVector(Data.FFTLen);
		Data.HamWin	  = MemUtil.CreateVector(Data.FramePts);
		Data.FBank	  = MemUtil.CreateVector(Data.NumChan+1);
		Data.Mfcc 	  = MemUtil.CreateVector(Data.NumMfcc);
		Data.dMfcc	  = MemUtil.CreateVector(Data.NumMfcc);
		Data.ddMfcc	  = MemUtil.CreateVector(Data.NumMfcc);
		Data.DeltaBuf = MemUtil.CreateMatrix(Data.DelWin*2+Data.AccWin*2+1,
				Data.NumMfcc+1);
		Data.AccBuf	  = MemUtil.CreateMatrix(Data.AccWin*2+1, Data.NumMfcc+1);

		return Data;
	}


	//*************************************************************************
	/*
	 *  FreeDataBuf --
	 *
	 *  確保された領域を開放する
	 */
	//*************************************************************************

	public void FreeDataBuf(DataBuf Data)
	{
		// Only the references are dropped, so the arrays become collectable and this DataBuf
		// cannot be used for processing afterwards.
		Data.WavBuf		= null;
		Data.FrameBuf	= null;
		Data.HamWin		= null;
		Data.FBank		= null;
		Data.Mfcc		= null;
		Data.dMfcc		= null;
		Data.ddMfcc		= null;
		Data.DeltaBuf	= null;
		Data.AccBuf		= null;
	}

	//*************************************************************************
	/*
	 *  InitFBank -- フィルタバンクの初期化
	*/
	//*************************************************************************

	public FBankInfo InitFBank(DataBuf Data)
	{
	  FBankInfo		FBInfo = new FBankInfo();
	  int				k, chan, maxChan;
	  int				Nby2;
	  float			melk;
	  float			ms, mlo, mhi;

	  Nby2 = Data.FFTLen/2;
	  // fres is the bin spacing in Hz divided by 700, so (k-1)*fres equals f/700 for the 1-based
	  // bin k. For example, 16000/(512*700) is about 0.04464.
	  FBInfo.fres = (float)(Data.SampFreq/(Data.FFTLen*700.0));

	  // Channels are bounded by maxChan+1 mel points, with cf[0] = mlo implied and cf[maxChan] =
	  // mhi. For the default of 24, maxChan is 25.
	  maxChan = Data.NumChan+1;   /* N frequency points --> N-1 channels, plus dummy */

	  // Starting at 2 skips bin 1, the DC term.
	  FBInfo.klo = 2;
	  FBInfo.khi = Nby2;
	  mlo = (float)0.0;
	  mhi = Mel(Nby2+1, FBInfo.fres);
	  // A negative LowPass or HighPass keeps the defaults, which are mel 0 from bin 2 up to the
	  // mel of bin Nby2+1. With LowPass 0 the index is (int)2.5 = 2. With HighPass 8000,
	  // 8000/16000*512+0.5 gives 256, which is Nby2.
	  if (Data.LowPass >= 0.0)
	  {
	    mlo = (float)(1127.0 * Math.log(1.0 + Data.LowPass / 700.0));
	    FBInfo.klo = (int)(Data.LowPass/Data.SampFreq * Data.FFTLen + 2.5);
	    if (FBInfo.klo < 2) FBInfo.klo = 2;
	  }
	  if (Data.HighPass >= 0.0)
	  {
	    mhi = (float)(1127.0 * Math.log(1.0 + Data.HighPass / 700.0));
	    FBInfo.khi = (int)(Data.HighPass/Data.SampFreq * Data.FFTLen + 0.5);
	    if (FBInfo.khi > Nby2) FBInfo.khi = Nby2;
	  }

	  /* Alloc data */
	  FBInfo.cf    = MemUtil.CreateVector(maxChan+1);

	  /* Now place channel centres equally on a mel frequency scale */
	  ms = mhi - mlo;
	  // Centres are spaced evenly in mel: cf[k] = mlo + k*(mhi-mlo)/maxChan, and index 0 is left
	  // unused.
	  for (k=1; k<=maxChan; k++)
	    FBInfo.cf[k] = ((float) k/ (float) maxChan) * ms + mlo;

	    /* Now calculate correct channel for each FFT bin */
	  FBInfo.loChan = MemUtil.CreateSVector(Nby2+1);
	  // chan is not reset between bins, so the scan stays monotonic as mel rises with k, and the
	  // whole table is built in a single pass.
	  for (k=1, chan=1; k<=Nby2; k++)
	    {
	      melk = Mel(k, FBInfo.fres);
	      if (k < FBInfo.klo || k > FBInfo.khi)
		FBInfo.loChan[k] = -1;
	      else
		{
		  while (FBInfo.cf[chan] < melk && chan <= maxChan)
		       chan++;
		// A bin whose mel lies between cf[c] and cf[c+1] gets c. A bin below cf[1] gets 0, and a
		// bin above cf[NumChan] gets NumChan.
		FBInfo.loChan[k] = (short) (chan-1);
	      }
	    }

	  /* Next work out bin multipliers for each channel */
	  FBInfo.loWt    = MemUtil.CreateVector(Nby2+1);
	  for (k=1; k<=Nby2; k++)
	    {
	      chan = FBInfo.loChan[k];
	      if (k < FBInfo.klo || k > FBInfo.khi)
		FBInfo.loWt[k] = (float)0.0;
	      else
		{
		  // The weight falls linearly in mel from 1 at cf[chan] to 0 at cf[chan+1]. Wave2FBankSub
		  // adds weight*ek to channel slot chan-1 and the rest to slot chan, so each bin's two
		  // shares sum to its full magnitude.
		  if (chan > 0)
		    FBInfo.loWt[k] = (FBInfo.cf[chan+1] - Mel(k, FBInfo.fres))
			  /(FBInfo.cf[chan+1] - FBInfo.cf[chan]);
		    /* Unity at this point is contribution of amount 1.0
		       in channel chan total contrib. to chan-1 = 1 - loWt[k] */
		  else
		    FBInfo.loWt[k] = (FBInfo.cf[1] - Mel(k, FBInfo.fres))
			  /(FBInfo.cf[1] - mlo);
		}
	    }

	  // The array has FFTLen+1 entries because FFT and Realft index from 1 to FFTLen.
	  FBInfo.x = MemUtil.CreateVector(Data.FFTLen+1);

	  return FBInfo;
	}


	//*************************************************************************
	/*
	 *  FreeFBankInfo --
	 *
	 *  -- 確保された領域を開放する
	 *
	 */
	//*************************************************************************

	public void FreeFBankInfo(FBankInfo FBInfo)
	{
	  FBInfo.cf	  = null;
	  FBInfo.loChan	  = null;
	  FBInfo.loWt	  = null;
	  FBInfo.x		  = null;
	}



	//*************************************************************************
	/*
	 *  HamWin -- ハミング窓の生成
	 *
	 *  > パラメータ
	 *  HamWin   : 生成したハミング窓を格納する配列
	 *  FrameSize: ハミング窓の窓長
	 */
	//*************************************************************************

	public void HamWin(float[] HamWin, int FrameSize)
	{
	  // Dividing by FrameSize-1 makes the window symmetric: HamWin[0] and HamWin[FrameSize-1] are
	  // both 0.08, and the centre approaches 1.0.
	  float		a;
	  int			i;
	  /* Npts in frame ==> 2*PI */
	  a = (float) (TPI/(FrameSize-1));   /* ==> fixed point is: pi + pi*2/(Npts-1) */
	  for (i=0; i<FrameSize; i++)
	    HamWin[i] = (float) (0.54 - 0.46*Math.cos(i*a));
	}

	public void HamWin_SPREC(float[] HamWin, int FrameSize)
	{
	  float		a;
	  int			i;
	  /* Npts in frame ==> 2*PI */
	  a = (float) (TPI/FrameSize);
	  for (i=0; i<FrameSize; i++)
	    HamWin[i] = (float) (0.54 - 0.46*Math.cos(i*a));
	}


	//*************************************************************************
	/*
	 *  ApplyHamWin --
	 *
	 *  > 処理
	 *	1. FFT を行う前に，フレームバッファ内の波形データとバッファ内の窓関数
	 *	を掛け合わせる．
	 *  2. 以下のコメントは，私はよく理解できていないのですが，
	 *  2A. フーリエ変換においては，波形はそのデータが無限繰り返しされている
	 *  のと仮想している．したがって，周期繰り返しの境界部分において大きな不
	 *  連続がある場合，高周波の成分が誤って検出されてしまう．そのために，そ
	 *  の境界が滑らかにつながるような窓を掛ける．
	 *  2B. 一般的なハンニング窓ではなく，ハミング窓を掛けているのは，音声は
	 *  硬い音と軟らかい音が組み合わされるので，ハンニング窓よりも両端が硬く
	 *  ないようにして，「既知の因子の混入のリスクを避ける」から…？ という話
	 *  をきいたことがある．
	 *  3. フレームバッファ内の，フレーム長から FFT 長までの領域を 0 クリアする．
	 */
	//*************************************************************************

	public void ApplyHamWin(DataBuf Data)
	{
	  int i;

	  // Zeroing all FFTLen entries leaves indices FramePts to FFTLen-1 as zero padding, since the
	  // steps below write only the first FramePts entries.
	  MemUtil.ZeroVector(Data.FrameBuf, Data.FFTLen);

	  PreEmphasise(Data);

	  for (i=0; i<Data.FramePts; i++) {
	    Data.FrameBuf[i] *= Data.HamWin[i];
	  }
	}


	/* 窓掛けに加えてフレームの対数パワーを Data.Energy に求める */
	public void ApplyHamWin_SPREC(DataBuf Data)
	{
	  int i;
	  float dSumPow = 0.0f;

	  MemUtil.ZeroVector(Data.FrameBuf, Data.FFTLen);
	  PreEmphasise_SPREC(Data);

	  for (i=0; i<Data.FramePts; i++) {
	      Data.FrameBuf[i] *= Data.HamWin[i];
	  }
	  for (i=0; i<Data.FramePts; i++) {
		  dSumPow += Data.FrameBuf[i] * Data.FrameBuf[i];
	  }
	  // An all-zero frame is given a tiny value of 2^-30 so that the log stays finite.
	  if (dSumPow == 0.0)
		  dSumPow = 1.0f / (1024.0f * 1024.0f * 1024.0f);
	  // Energy is the natural log of the mean power per sample of the windowed frame.
	  Data.Energy = (float)Math.log(dSumPow / Data.FramePts);
	}


	//*************************************************************************
	/*
	 *   PreEmphasise --
	 *
	 *  > パラメータ
	 *  Data.FrameBuf: 処理対象のフレーム番目のデータが入っている
	 *
	 *  > 処理
	 *   バッファ内の波形を，現サンプルの値から一つ前のサンプルの値PRE_EMP倍を
	 *   引いた値に変更する
	 */
	//*************************************************************************

	public void PreEmphasise(DataBuf Data)
	{
	  int i;
	  /* pre-emphasis */
	  Data.FrameBuf[0] = (float) (Data.WavBuf[0]*(1.0 - Data.PreEmp)); /* Wrap first point */
	  for (i=1; i<Data.FramePts; i++){
	      // The previous value is read from WavBuf, not FrameBuf, so each difference uses raw
	      // samples and not ones already filtered.
	      Data.FrameBuf[i] = Data.WavBuf[i] - (Data.WavBuf[i-1] * Data.PreEmp);
	  }
	}

	public void PreEmphasise_Initialize_SPREC()
	{
	  bFirstFlag = false;
	}

	/* 次フレーム先頭の直前のサンプル (WavBuf[ShiftPts-1]) を引き継いでプリエンファシスを行う */
	public void PreEmphasise_SPREC(DataBuf Data)
	{
	  int i;
	  // The flag carries state between calls. Call PreEmphasise_Initialize_SPREC at the start of
	  // each stream, otherwise its first sample uses the sample saved from the previous stream.
	  if (bFirstFlag == false) {
		  Data.FrameBuf[0] = (float) (Data.WavBuf[0] * (1.0 - Data.PreEmp));
		  bFirstFlag = true;
	  }
	  else {
		  Data.FrameBuf[0] = Data.WavBuf[0] - (LastPointData * Data.PreEmp);
	  }

	  for (i = 1; i < Data.FramePts; i++) {
		  Data.FrameBuf[i] = Data.WavBuf[i] - (Data.WavBuf[i - 1] * Data.PreEmp);
	  }
	  // This value is the true predecessor of the next frame's first sample only if the caller
	  // advances the waveform by exactly ShiftPts samples between calls.
	  LastPointData = Data.WavBuf[Data.ShiftPts - 1];
	}


	//******************************************************************************
	/*
	 *   Mel -- メル周波数への変換
	 *
	 *  > 処理
	 *  周波数 k (fres の比率)をメル周波数に変換する．
	 */
	//******************************************************************************

	public float Mel(int k, float fres)
	{
	  // Bin 1 maps to 0 mel. For bin 2 with fres 0.04464, the result is 1127*ln(1.04464), about
	  // 49.2.
	  return (float)(1127.0 * Math.log(1+(k-1)*fres));
	}


	//*************************************************************************
	/*
	 *  Wave2FBank -- 波形データからフィルタバンクの出力を求める
	 *
	 *  > 処理
	 *  1. N 点 FFT を行う．実数の FFT であるから 2N 点としてデータが帰ってくる
	 *  (Realft() で計算)
	 *  2. 対称性から左半分だけを全てのチャネルの出力に寄与させる (loWt が
	 *  そこから寄与させる割合を示す．その割合和は 1となっている．)
	 *
	 *  > パラメータ
	 *  Data: 上で扱うフレーム幅各種のパラメータが入っている
	 *  FBInfo: FFT結果を格納する配列 x が入っている．
	 *
	*/
	//*************************************************************************

	public void Wave2FBank(DataBuf Data, FBankInfo FBInfo)
	{
		Wave2FBankSub(Data, FBInfo, false);
	}


	/* D-MFCC 抽出用の関数 */
	public void Wave2FBankDMFCC(DataBuf Data, FBankInfo FBInfo)
	{
		Wave2FBankSub(Data, FBInfo, true);
	}


	public void Wave2FBankSub(DataBuf Data, FBankInfo FBInfo, boolean IsDMFCC) {
	/* IsDMFCC が true の場合 D-MFCC を計算 */

	  int			k, bin;
	  float t1, t2;
	  float dum, ek;
	  float			ekPrev = (float)0.0;

	  for(k=1;k<=Data.FFTLen;k++){
	    // FrameBuf is 0-based while x is 1-based, so x[1..FFTLen] receives FrameBuf[0..FFTLen-1].
	    FBInfo.x[k] = Data.FrameBuf[k-1];
	  }

	  // After the transform, x[2k-1] and x[2k] hold the real and imaginary parts of 0-based bin
	  // k-1. Since klo is at least 2, the DC pair in x[1..2] is never read below.
	  Realft(FBInfo.x, Data.FFTLen);

	  MemUtil.ZeroVector(Data.FBank, Data.NumChan+1);
	  /* Don't count, but 0..NumChan fill used inc dummy chan */

	  for (k=FBInfo.klo /* low point of freq */; k<=FBInfo.khi /* high point of freq */; k++){
	    t1 = FBInfo.x[2*k-1];
	    t2 = FBInfo.x[2*k];
	    // This is the magnitude, not the power, of the bin.
	    ek = (float)Math.sqrt(t1*t1+t2*t2);
	    if (IsDMFCC == true) {
	      dum = ek;
	      // The magnitude is replaced by its absolute change from the previous bin. Because ekPrev
	      // starts at 0, bin klo keeps its own magnitude.
	      ek = Math.abs(ek - ekPrev);
	      ekPrev = dum;
	    }
	    bin = FBInfo.loChan[k];
	    t1 = FBInfo.loWt[k] * ek;
	    // For bins below the first centre, bin is 0 and their lower share is dropped. For bins
	    // above cf[NumChan], bin is NumChan and their upper share is dropped, which leaves
	    // FBank[NumChan] at zero.
	    if(bin>0)Data.FBank[bin-1]+=t1; /* This bin has part in lower section */
	    if(bin<Data.NumChan)Data.FBank[bin]+=ek-t1; /* This bin has part in upper section */
	  }

	  for(k=0;k<Data.NumChan;k++) {
	    t1 = Data.FBank[k];
	    if (t1 < melfloor)
	      t1 = melfloor;
	    Data.FBank[k]=(float)Math.log((double)t1);
	  }
	}


	//*************************************************************************
	/*
	 *  FBank2MFCC -- 最末行において，それ以前にフィルタバンクで分析された結果
	 *	に対して離散コサイン変換を行い， MFCC 特徴量を得る．
	 *
	 */
	//*************************************************************************

	public void FBank2MFCC(DataBuf Data) {
	  int j, k;
	  float x;
	  float mfnorm, pi_factor;

	  mfnorm = (float)(Math.sqrt(2.0/(float)Data.NumChan));
	  pi_factor = (float)(PI/(float) Data.NumChan);

	  MemUtil.ZeroVector(Data.Mfcc, Data.NumMfcc);

	  for (j=0; j < Data.NumMfcc; j++) {
		  // Mfcc[j] = sqrt(2/NumChan) * sum over k of FBank[k]*cos(pi*(j+1)*(k+0.5)/NumChan), a
		  // DCT-II that starts at order 1. For 24 channels the scale is about 0.2887.
		  x = (j+1)*pi_factor;
		  for (k=0; k<Data.NumChan; k++) {
			  Data.Mfcc[j] = (float)(Data.Mfcc[j] + Data.FBank[k]*Math.cos(x*(k+0.5)));
		  }
		  Data.Mfcc[j] *= mfnorm;
		  /* normalise */
	  }

	}

	//*************************************************************************
	/*
	 *  FBank2C0 -- Energy の解析の事．
	 *
	 *  > 処理
	 *	FBank の全要素（FFTLen で正規化されているの？）
	 *
	 *	MFNorm とは，おそらく Mel Frequency Noramlisation ということだと思わ
	 *	れる．
	*/
	//*************************************************************************

	public float FBank2C0(DataBuf Data) {
	  int k;
	  float C0, MFNorm;

	  // This is the order-0 term of the same DCT as FBank2MFCC, where every cosine is 1, giving
	  // the sum of the log channel values times sqrt(2/NumChan).
	  MFNorm = (float)(Math.sqrt( 2.0/(float)Data.NumChan));
	  C0 = 0.0f;

	  for(k=0; k<Data.NumChan; k++){
	    C0 += Data.FBank[k];
	  }
	  C0 = MFNorm * C0;

	  return C0;
	}

	//*************************************************************************
	/*
	 * FFT -- Fast Fourier Transform
	 *
	*/
	//*************************************************************************


	public void FFT(float[] s, int n, int invert)
	{
	 int nn,mmax,m,j,istep,i;
	 double wtemp, wr, wpr,wpi,wi,theta;
	 double xre, xri;
	 // s holds n floats as nn = n/2 complex values at s[1..n], real then imaginary. The reordering
	 // and the butterflies assume that nn is a power of two.
	 nn = n / 2;
	 j=1;
	 for (i=1; i<= nn; i++)
		{
			int i1 = (i * 2) - 1;
			if (j>i1) {
			xre = s[j];   xri = s[j+1]; /* swap(x[j],x[i]) */
			s[j]   = s[i1];  s[j+1] = s[i1+1];
			s[i1]  = (float) xre; s[i1+1] = (float) xri;
	     }
	     // j is incremented as a bit-reversed counter, so each pair is swapped only once, when j
	     // is greater than i1.
	     m = n >> 1;
	     while (m >= 2 && j > m) {
	      j -= m;
	      m >>= 1;
	     }
	     j += m;
	 }
	 mmax = 2;
	 // mmax, in floats, doubles from 2 up to n, so each pass merges transforms of mmax/2 complex
	 // points.
	 while (n > mmax)
		{
			istep = 2*mmax;
			theta = TPI/mmax;
			if (invert != 0) theta = -theta;
			wtemp = Math.sin(0.5*theta);
			// wpr = cos(theta)-1 and wpi = sin(theta) drive the recurrence at the end of the m
			// loop, which rotates (wr, wi) by theta without calling sin or cos for each step.
			wpr = -2.0*wtemp*wtemp;
			wpi = Math.sin(theta);
			wr = 1.0;
			wi = 0.0;
			for (m = 1; m <= (mmax/2); m++)
			{
				int m1 = (m*2)-1;
				// iP steps through m1, m1+istep, and so on up to n. For example, with n=8, mmax=2
				// and m1=1 it visits 1 and 5, pairing them with 3 and 7.
				for (i = 0; i <= (n-m1)/istep; i++)
				{
					int iP = m1 + i * istep;
					j = iP + mmax;
					xre = s[j]*wr - s[j+1]*wi;
					xri = s[j+1]*wr + s[j]*wi;
					s[j]   = (float) (s[iP] - xre);
					s[j+1] = (float) (s[iP+1] - xri);
					s[iP]   = (float) (s[iP] + xre);
					s[iP+1] = (float) (s[iP+1] + xri);
				}
				wr = (wtemp = wr)*wpr - wi*wpi + wr;
				wi = wi*wpr + wtemp*wpi + wi;
			} /* end m */
			mmax = istep;
	  } /* end while */
	  if (invert != 0) {
	    for (i=1; i<=n; i++) {
	      // The inverse is scaled by nn, the number of complex points.
	      s[i] /= (float) nn;
	    }
	  } /* end if */
	}


	public void Realft(float[] s, int m) {

	    int i,i1,i2,i3,i4,n,n2,n4;
	    double wr,wi,wpr,wpi,wtemp,theta;
	    double wrt,wit;
	    double xr1,xi1,xr2,xi2;

	    // The m real samples are transformed as n = m/2 complex points, and then each bin i from 2
	    // to n/2 is combined with its mirror bin n+2-i to separate the spectrum of the real input.
	    n4=m;
	    n=n4/2;
	    n2=n/2;
	    theta=PI/n;

	    FFT(s, n4, 0);

	    wtemp=Math.sin(0.5*theta);
	    wpr = -2.0*wtemp*wtemp;
	    wpi=Math.sin(theta);
	    wr=1.0+wpr;
	    wi=wpi;
	    for (i=2;i<=n2;i++)
	      {

			i4=1+(i3=n+n+3-(i2=(i1=i+i-1)+1));
			wrt=wr;
			wit=wi;
			xr1 = 0.5 * ((double) (s[i1]+s[i3]));
			xi1 = 0.5 * ((double) (s[i2]-s[i4]));
			xr2 = 0.5 * ((double) (s[i2]+s[i4]));
			xi2 = 0.5 * ((double) (s[i3]-s[i1]));
			s[i1] = (float) (xr1 + wrt*xr2 - wit*xi2);
			s[i2] = (float) (xi1 + wrt*xi2 + wit*xr2);
			s[i3] = (float) (xr1 - wrt*xr2 + wit*xi2);
			s[i4] = (float) (-xi1 + wrt*xi2 + wit*xr2);
			wr=(wtemp=wr)*wpr-wi*wpi+wr;
			wi=wi*wpr+wtemp*wpi+wi;
	      }

	    xr1 = (double) s[1];
	    // The DC term is s[1]+s[2] of the complex result. s[2] is then set to 0, so the Nyquist
	    // value is not kept.
	    s[1] = (float) (xr1 + s[2]);
	    s[2] = 0.0f;

	  }


	//*************************************************************************
	/*
	 *  CompDynPrm -- 動的特徴量の計算
	 *
	 *  > 参照
	 *  dConst は，単に回帰分析の回帰係数 B の窓幅をかけないと平均になっていな
	 *  いことを示すための時間平均の作用を示す窓幅の2乗？？
	 */
	//*************************************************************************

	public void CompDynPrm(DataBuf Data) {

	  int i, ta, td;
	  /* a small dConst variable is used to compute delta & delta-delta  */
	  float dConst, aConst;

	  /* DeltaBuf の中央のフレームから MFCC を得る． */
	  for (i=0; i<Data.NumMfcc; i++){
	    // The row at index DelWin+AccWin is the centre of DeltaBuf, and its MFCC, energy and
	    // deltas are all reported for that one row.
	    Data.Mfcc[i] = Data.DeltaBuf[Data.DelWin+Data.AccWin][i+1];
	  }
	  Data.Energy = Data.DeltaBuf[Data.DelWin+Data.AccWin][0];

	  /* 回帰分析の窓幅による平均時間分を修正する変数 */
	  for (dConst = 0.0F, td = 1; td <= Data.DelWin; td++) {
	    // dConst = 2*sum of td^2, which is 2*(1+4) = 10 for DelWin 2.
	    dConst = dConst + td * td;
	  }
	  dConst = (float) (2.0 * dConst);

	  /* 以下，デルタの計算処理 --ta で回帰分析の時間軸を示し，*/
	  /* その範囲において，計算した結果を，AccBufの回帰分析時間渡すラインに */
	  /* 回帰分析係数の移動平均と移動偏差の乗算(deltaBuf で求めておいたもの)について，*/
	  /* mfccごとにdelta計算処理していく．*/
	  MemUtil.ZeroMatrix(Data.AccBuf, Data.AccWin*2+1, Data.NumMfcc+1);

	  // AccBuf[ta] is the regression delta centred on DeltaBuf row DelWin+ta. With the defaults,
	  // ta runs from 0 to 4 and the rows read span 0 to 8, exactly filling DeltaBuf.
	  for (ta = 0; ta < Data.AccWin*2+1; ta++) {
	    for (td = 1; td <= Data.DelWin; td++) {
	      // Column 0, the energy, goes through the same regression as the cepstra.
	      for (i = 0; i < Data.NumMfcc + 1; i++) {
	    	  Data.AccBuf[ta][i] += td * (Data.DeltaBuf[Data.DelWin+ta+td][i]-
	    			  Data.DeltaBuf[Data.DelWin+ta-td][i]);
	      }
	    }
	    for (i = 0; i < Data.NumMfcc + 1; i++) {
	    	Data.AccBuf[ta][i] /= dConst;
	    }
	  }

	  /* 以下，AccBuf の中央からデルタを得る */
	  for (i = 0; i < Data.NumMfcc; i++) {
	    // AccBuf row AccWin corresponds to DeltaBuf row DelWin+AccWin, the same centre row as
	    // Mfcc.
	    Data.dMfcc[i] = Data.AccBuf[Data.AccWin][i+1];
	  }
	  Data.dEnergy = Data.AccBuf[Data.AccWin][0];

	  /* 加速度算出のための平均時間分を修正する変数 */
	  for (aConst=0.0F, ta=1; ta<=Data.AccWin; ta++){
	    aConst = aConst + ta*ta;
	  }

	  // aConst is 10 when AccWin is 2.
	  aConst = (float)(2.0 * aConst);

	  /* 以下，加速度計算 */
	  MemUtil.ZeroVector(Data.ddMfcc, Data.NumMfcc);
	  Data.ddEnergy = 0.0F;
	  for (ta = 1; ta <= Data.AccWin; ta++) {
	    for (i = 0; i < Data.NumMfcc; i++) {
	      // Second-order values are the same regression applied to the delta rows, with i+1
	      // skipping the energy column.
	      Data.ddMfcc[i] += ta * (Data.AccBuf[Data.AccWin+ta][i+1]-
	    		  Data.AccBuf[Data.AccWin-ta][i+1]);
	    }
	    Data.ddEnergy += ta * (Data.AccBuf[Data.AccWin+ta][0]-
	    		Data.AccBuf[Data.AccWin-ta][0]);
	  }

	  for (i = 0; i < Data.NumMfcc; i++) {
	    Data.ddMfcc[i] /= aConst;
	  }
	  Data.ddEnergy /= aConst;

	}

}
