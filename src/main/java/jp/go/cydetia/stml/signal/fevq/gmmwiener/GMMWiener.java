/*
 * Turns per-frame GMM statistics into a time-domain Wiener filter and applies it to the waveform.
 * InitGMMWienerPrms allocates the shared GMMWienerPrms buffers and precomputes mel-spaced centre
 * frequencies, a cosine basis and a Hann window. LogAddHMMComposition derives noisy-model means
 * from clean means and a noise vector. Each GMMBasedWFilter call turns posteriors under the noisy
 * model into per-channel gains, expands them into a symmetric windowed impulse response, and
 * convolves it with the frame. It leaves ShiftPts samples in EnhWav and keeps history in PrevWav
 * for the next call.
 */
package jp.go.cydetia.stml.signal.fevq.gmmwiener;

/**
 * GMMに基づくWienerフィルタ
 *
 */
public class GMMWiener {
	
	/**
	 * 構造体の初期化をする
	 * @param Data DataBuf
	 * @param GMM  HMMBuf
	 * @return GMMWienerPrms
	 */
	public static GMMWienerPrms InitGMMWienerPrms(DataBuf Data, HMMBuf GMM)
	{
	  GMMWienerPrms GMMWiener = new GMMWienerPrms();

	  // The length is odd, with the centre tap at FilLenHalf; NumChan 24 gives FilLenHalf 25 and
	  // FilLen 51.
	  GMMWiener.FilLen	 = (Data.NumChan+1)*2+1;
	  GMMWiener.FilLenHalf = Data.NumChan+1;
	  // GMMBasedWFilter writes the noisy model's posteriors here, so this GMM needs at least as
	  // many mixtures as the noisy one.
	  GMMWiener.Posteriori = MemUtil.CreateDVector(GMM.State[0].NumMix);
	  GMMWiener.MisFact	   = MemUtil.CreateDVector(Data.NumChan);
	  // Indices 0 and FilLenHalf are the 0 Hz and Nyquist edge points around the NumChan channel
	  // points.
	  GMMWiener.WFilter	   = MemUtil.CreateDVector(GMMWiener.FilLenHalf+1);
	  GMMWiener.CentreFreq = MemUtil.CreateDVector(GMMWiener.FilLenHalf+1);
	  GMMWiener.DeltaFreq  = MemUtil.CreateDVector(GMMWiener.FilLenHalf+1);
	  GMMWiener.IDCT	   = MemUtil.CreateDMatrix(GMMWiener.FilLenHalf+1, GMMWiener.FilLenHalf+1);
	  GMMWiener.HanWin	   = MemUtil.CreateDVector(GMMWiener.FilLen);
	  GMMWiener.Impulse	   = MemUtil.CreateDVector(GMMWiener.FilLen);
	  GMMWiener.ImpulseWin = MemUtil.CreateDVector(GMMWiener.FilLen);
	  GMMWiener.CurrWav	   = MemUtil.CreateDVector(Data.FramePts);  		  
	  GMMWiener.PrevWav	   = MemUtil.CreateDVector(Data.ShiftPts);
	  GMMWiener.EnhWav	   = MemUtil.CreateSVector(Data.ShiftPts);

	  /**wavファイルのデータ */
	  MemUtil.ZeroDVector(GMMWiener.PrevWav, Data.ShiftPts);

	  // Prior mixture weights seed the posteriors until the first frame replaces them.
	  for(int i=0; i<GMM.State[0].NumMix; i++)
	    GMMWiener.Posteriori[i] = GMM.State[0].Mix[i].MixWt;

	  // CentreFreq must be filled before the cosine basis is built, because the basis reads it.
	  CompCentreFreq(GMMWiener, Data);
	  InitMelIDCTbasis_PARTICLE(GMMWiener, Data);
	  HanWin(GMMWiener);

	  return GMMWiener;
	}
	
	 /**
	 * 構造体の初期化をする
	 * @param GMMWiener1 GMMWienerPrms
	 * @param Data DataBuf
	 * @param GMM  HMMBuf
	 * @return void
	 */
	public static void InitializeGMMWienerPrms(GMMWienerPrms GMMWiener1, DataBuf Data, HMMBuf GMM)
	{
		/**wavファイルのデータ */
	  MemUtil.ZeroDVector(GMMWiener1.PrevWav, Data.ShiftPts);

	  // Resets history and posteriors as InitGMMWienerPrms does, reusing the existing arrays.
	  for(int i=0; i<GMM.State[0].NumMix; i++)
	    GMMWiener1.Posteriori[i] = GMM.State[0].Mix[i].MixWt;
	}
	
	
	/**
	 * 構造体の値を削除
	 * @param GMMWiener1 GMMWienerPrms
	 * @return void
	 */
	public static void FreeGMMWienerPrms(GMMWienerPrms GMMWiener1)
	{
	  // Any GMMBasedWFilter call after this throws NullPointerException.
	  GMMWiener1.Posteriori = null;
	  GMMWiener1.MisFact    = null;
	  GMMWiener1.WFilter	= null;
	  GMMWiener1.CentreFreq = null;
	  GMMWiener1.DeltaFreq  = null;
	  GMMWiener1.IDCT	    = null;
	  GMMWiener1.HanWin	    = null;
	  GMMWiener1.Impulse	= null;
	  GMMWiener1.ImpulseWin = null;
	  GMMWiener1.CurrWav	= null;
	  GMMWiener1.PrevWav	= null;
	  GMMWiener1.EnhWav	    = null;
	}


	/**
	 * Log addition of noisy and clean-HMMs
	 */
	public static void LogAddHMMComposition(HMMBuf[] GMMNoisy, HMMBuf[] GMMClean, double[] Noise)
	{
	  // Each mean is log(exp(clean)+exp(noise)), computed as clean+log(1+exp(noise-clean)); clean
	  // 2 and noise 2 give about 2.693.
	  for(int i=0; i<GMMClean[0].State[0].NumMix; i++)
	    for(int j=0; j<GMMClean[0].State[0].Mix[i].MeanDim; j++)
	      GMMNoisy[0].State[0].Mix[i].Mean[j] = GMMClean[0].State[0].Mix[i].Mean[j] + 
		      Math.log(1.0 + Math.exp(Noise[j] - GMMClean[0].State[0].Mix[i].Mean[j]));
	}



	/**
	 * Compute Gaussian Mixture Model Weiner Filter
	 */
	public static void GMMBasedWFilter(GMMWienerPrms GMMWiener1, DataBuf Data, HMMBuf[] GMMClean, HMMBuf[] GMMNoisy)
	{
	  int k=0;
	  int NumMixClean = GMMClean[0].State[0].NumMix;
	  // Noisy mixtures are grouped clean-major, NumMixNoise per clean mixture; with 4 clean and 8
	  // noisy, noisy mixtures 2 and 3 pair with clean mixture 1.
	  int NumMixNoise = GMMNoisy[0].State[0].NumMix / NumMixClean;


	  Likelihood.CompPosteriori(Data.FBank, Data.NumChan, GMMNoisy[0].State[0], GMMWiener1.Posteriori);

	  // MisFact[i] becomes the posterior-weighted mean offset of each noisy mixture from its clean
	  // partner in channel i.
	  MemUtil.ZeroDVector(GMMWiener1.MisFact, Data.NumChan);
	  for(int i=0; i<Data.NumChan; i++) {
	    int l=0;
	    for(int j=0; j<NumMixClean; j++) {
	      for(k=0; k<NumMixNoise; k++) {
		GMMWiener1.MisFact[i] += GMMWiener1.Posteriori[l] * 
	   (GMMNoisy[0].State[0].Mix[l].Mean[i] - GMMClean[0].State[0].Mix[j].Mean[i]);
		l++;
	      }
	    }
	  }

	  // exp(-offset) gives a linear gain: offset 0 keeps gain 1, and offset ln 2 halves it.
	  for(int i=0; i<Data.NumChan; i++)
	    GMMWiener1.WFilter[i+1] = Math.exp(-GMMWiener1.MisFact[i]);
	  // The edge points copy the nearest channel's gain.
	  GMMWiener1.WFilter[0] = GMMWiener1.WFilter[1];
	  GMMWiener1.WFilter[Data.NumChan+1] = GMMWiener1.WFilter[Data.NumChan];

	  DoMelIDCT_PARTICLE(GMMWiener1);
	  DoFilterWindowing(GMMWiener1);


	  for(int j=0; j<Data.FramePts; j++) { 
	    GMMWiener1.CurrWav[j] = Data.WavBuf[j];
     }
	 
	  // ApplyFilter reads the previous call's PrevWav, so history is updated only afterwards.
	  ApplyFilter(GMMWiener1, Data);

	  // When frames advance by ShiftPts, these first samples are the ones just before the next
	  // frame.
	  for(int j=0; j<Data.ShiftPts; j++)
	    GMMWiener1.PrevWav[j] = GMMWiener1.CurrWav[j];
	}



	/**
	 * Compute center-frequency of each bin in Mel-frequency domain
	 * 
	 */
	public static  void CompCentreFreq(GMMWienerPrms GMMWiener1, DataBuf Data)
	{
	  double MelLow  = Linear2Mel(Data.LowPass);
	  double MelHigh = Linear2Mel(Data.HighPass);
	  double MelDiff = MelHigh - MelLow;

	  // The endpoints are fixed at 0 Hz and half of SampFreq; the interior points are evenly
	  // spaced in mel from LowPass toward HighPass.
	  GMMWiener1.CentreFreq[0] = 0;
	  GMMWiener1.CentreFreq[GMMWiener1.FilLenHalf] = Data.SampFreq/2.0;
	  for(int i=1; i<GMMWiener1.FilLenHalf; i++)
	    GMMWiener1.CentreFreq[i] = Mel2Linear((double)i / GMMWiener1.FilLenHalf * MelDiff + MelLow);
	}



	/**
	 * Initialize IDCT matrix
	 */
	public static  void InitMelIDCTbasis_PARTICLE(GMMWienerPrms GMMWiener1, DataBuf Data)
	{
	  // Each point's weight is its neighbour-to-neighbour span over SampFreq, one-sided at the two
	  // ends.
	  GMMWiener1.DeltaFreq[0] = (GMMWiener1.CentreFreq[1]-GMMWiener1.CentreFreq[0]) / Data.SampFreq;
	  GMMWiener1.DeltaFreq[GMMWiener1.FilLenHalf] = (GMMWiener1.CentreFreq[GMMWiener1.FilLenHalf]-
	                    GMMWiener1.CentreFreq[GMMWiener1.FilLenHalf-1]) / Data.SampFreq;
	  for(int i=1; i<GMMWiener1.FilLenHalf; i++)
	    GMMWiener1.DeltaFreq[i] = (GMMWiener1.CentreFreq[i+1]-GMMWiener1.CentreFreq[i-1]) / Data.SampFreq;

	  // Tap i is a width-weighted cosine sum over the uneven frequency points.
	  for(int i=0; i<=GMMWiener1.FilLenHalf; i++)
	    for(int j=0; j<=GMMWiener1.FilLenHalf; j++)
	      GMMWiener1.IDCT[i][j] = GMMWiener1.DeltaFreq[j] * Math.cos(2*Math.PI*i*GMMWiener1.CentreFreq[j]/Data.SampFreq);
	}



	/**
	 * Compute Hanning window
	 */
	public static  void HanWin(GMMWienerPrms GMMWiener1)
	{
	  for(int i=0; i<GMMWiener1.FilLen; i++) {
	 	// The half-sample offset keeps the window symmetric, with weight 1 at FilLenHalf and no
	 	// zero taps.
	 	GMMWiener1.HanWin[i] = 0.5 - Math.cos(2*Math.PI *(i+0.5)/(double)GMMWiener1.FilLen) * 0.5;
	  }
	}



	/**
	 * Compute inverse discrete cosine transform
	 */
	public static  void DoMelIDCT_PARTICLE(GMMWienerPrms GMMWiener1)
	{
	  // Only taps 0..FilLenHalf are accumulated; the rest are mirrored afterwards.
	  MemUtil.ZeroDVector(GMMWiener1.Impulse, GMMWiener1.FilLenHalf+1);

	  for(int i=0; i<=GMMWiener1.FilLenHalf; i++)
	    for(int j=0; j<=GMMWiener1.FilLenHalf; j++) {
	      GMMWiener1.Impulse[i] += GMMWiener1.WFilter[j] * GMMWiener1.IDCT[i][j];
	    }

	  // Copies tap i to FilLen-i; with FilLen 51, tap 1 lands at 50.
	  for(int i=1; i<=GMMWiener1.FilLenHalf; i++)
	    GMMWiener1.Impulse[GMMWiener1.FilLen-i] = GMMWiener1.Impulse[i];
	}



	/**
	 * Apply window to filter response
	 */
	public static  void DoFilterWindowing(GMMWienerPrms GMMWiener1)
	{
	  // Tap j gets window weight HanWin[FilLenHalf+j] and is written at FilLenHalf±j, which
	  // centres the response.
	  for(int i=GMMWiener1.FilLenHalf, j=0; i<GMMWiener1.FilLen; i++, j++) {
	    GMMWiener1.ImpulseWin[GMMWiener1.FilLenHalf+j] = GMMWiener1.Impulse[j] * GMMWiener1.HanWin[i];
	    GMMWiener1.ImpulseWin[GMMWiener1.FilLenHalf-j] = GMMWiener1.ImpulseWin[GMMWiener1.FilLenHalf+j];
	  }
	}



	/**
	 * Apply filter to waveform
	 */
	public static  void ApplyFilter(GMMWienerPrms GMMWiener1, DataBuf Data)
	{
	  // Output i sums h[j]·x[i-j] for j from -FilLenHalf to FilLenHalf; this needs FramePts ≥
	  // ShiftPts+FilLenHalf and ShiftPts ≥ FilLenHalf.
	  for(int i=0; i<Data.ShiftPts; i++) {
	    double tmp = 0;
	    for(int j=-GMMWiener1.FilLenHalf; 
	              j<=(i<=GMMWiener1.FilLenHalf ? i:GMMWiener1.FilLenHalf); j++)
	      tmp += GMMWiener1.ImpulseWin[GMMWiener1.FilLenHalf+j] * GMMWiener1.CurrWav[i-j];

	    // Taps with j>i reach before the frame and so read the history; i 0 and j 3 read
	    // PrevWav[ShiftPts-3].
	    for(int j=i+1; j<=GMMWiener1.FilLenHalf; j++)
	      tmp += GMMWiener1.ImpulseWin[GMMWiener1.FilLenHalf+j] * GMMWiener1.PrevWav[Data.ShiftPts-j+i];

	    // The cast drops the fraction toward zero.
	    GMMWiener1.EnhWav[i] = (short)tmp;
	  }
	}



	/**
	 * Conversion from Hz into mel scale
	 * 
	 */
	public static  double Linear2Mel(double LinFreq)
	{
	  // 1000 Hz maps to about 1000 mel.
	  return 2595.0 * Math.log10(1.0 + LinFreq/700.0);
	}



	/**
	 * Conversion from Mel scale into Hz
	 * 
	 */
	public static  double Mel2Linear(double MelFreq)
	{
	  // Inverse of Linear2Mel, up to rounding.
	  return 700.0 * ( Math.pow(10.0, MelFreq/2595.0) - 1.0 );
	}
	
	

}
