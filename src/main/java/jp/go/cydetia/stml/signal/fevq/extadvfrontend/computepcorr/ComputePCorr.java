/*
 * Measures how strongly a frame repeats at a given pitch, as the normalized, mean-removed
 * correlation between a window and the window one pitch period earlier. A fractional period is
 * handled by mixing the lags of the integer period and of one sample less. compute_pcorr chooses
 * where the window lies, accumulate fills the sums in the PCORR_STATE object, and interpolate
 * turns them into a value clamped to 0..1. The sums, the last frame number and the integer period
 * persist between calls, so a repeated call for the same frame and integer period only
 * re-interpolates.
 */
package jp.go.cydetia.stml.signal.fevq.extadvfrontend.computepcorr;

import jp.go.cydetia.stml.signal.common.Wrapper;

public class ComputePCorr {
	public ComputePCorr() {
		super();
		// A positive pitch gives an integer period of at least 1, so -1 makes the first such call
		// miss the cache.
		this.iOldPitchPeriod = -1;
		this.iOldFrameNo = -1;
		this.s =new PCORR_STATE();
	}

	private int iOldPitchPeriod;
	private int iOldFrameNo;
	private PCORR_STATE s;
	
	private float interpolate(final float fAlpha,final float fBeta )
	{
		float fPCorr;
	
		// Correlates X1 with beta*Z1 + alpha*Z2: the numerator is X1 crossed with that mix, and
		// the denominator is the square root of the mix's expanded energy times the X1 energy.
		float fNumer = s.fX1_Z1 * fBeta + s.fX1_Z2 * fAlpha;
		float fDenom =(float) Math.sqrt((fBeta * fBeta * s.fZ1_Z1 + 2.0 * fBeta * fAlpha * s.fZ1_Z2 + fAlpha * fAlpha * s.fZ2_Z2) * s.fX1_X1);
	
		// A zero denominator, or NaN from the square root of a negative product, fails this test
		// and yields 0.
		if (fDenom > 0.0)
		{
			fPCorr = fNumer / fDenom;
			if(fPCorr > 1.0) 
				fPCorr = 1.0f;
			else if(fPCorr < 0.0)
				fPCorr = 0.0f;
		}
		else
		{
			fPCorr = 0.0f;
		}
	
		return fPCorr;
	}

	private void accumulate(final float [] pfSignal,final int iX1Index, final int iPitchPeriod, final int iWinLength)
	{
		int i;
		float fZ2_Sum, fZ2_Z2, fZ1_Sum, fZ1_Z1;
		int iZ1Index, iZ2Index;
	
		fZ1_Sum = .0f;
		fZ1_Z1 = 0.0f;
		// Z1 lies one integer period before X1 and Z2 one sample after Z1, so Z2 has lag
		// iPitchPeriod-1.
		iZ1Index = iX1Index - iPitchPeriod;
		iZ2Index = iZ1Index + 1;
	
		for (i = 0; i < iWinLength; i++)
		{
			s.fX1_Sum += pfSignal[iX1Index + i];
			fZ1_Sum += pfSignal[iZ1Index + i];
			s.fX1_X1 += pfSignal[iX1Index + i] * pfSignal[iX1Index + i];
			fZ1_Z1 += pfSignal[iZ1Index + i] * pfSignal[iZ1Index + i];
			s.fX1_Z1 += pfSignal[iX1Index + i] * pfSignal[iZ1Index + i];
			s.fX1_Z2 += pfSignal[iX1Index + i] * pfSignal[iZ2Index + i];
			s.fZ1_Z2 += pfSignal[iZ1Index + i] * pfSignal[iZ2Index + i];
		}
	
		// Z2 sums come from the Z1 sums slid by one sample, adding the sample after Z1's end and
		// dropping Z1's first, so pfSignal[iZ1Index+iWinLength] must be readable.
		fZ2_Sum = pfSignal[iZ1Index + i] + fZ1_Sum - pfSignal[iZ1Index];
		fZ2_Z2 = pfSignal[iZ1Index + i] * pfSignal[iZ1Index + i] + fZ1_Z1 - pfSignal[iZ1Index] * pfSignal[iZ1Index];
	
		// Sums are added to s, not stored over it, so the two partial calls for a wrapped window
		// form one window; compute_pcorr zeroes s first.
		s.fZ1_Sum += fZ1_Sum;
		s.fZ1_Z1 += fZ1_Z1;
	
		s.fZ2_Sum += fZ2_Sum;
		s.fZ2_Z2 += fZ2_Z2;
	}
	
	/*
	 * Length in samples of the window within which the fractional measure is to
	 * be computed.
	 */
	/* Length of the analysis frame */
	/* Location of window within signal */

	private int find_most_energetic_window(final float [] pfSig,final int offsetSig, final int iLength, final int iWinLength)
	{
		int i;
		int iLoc;
		int iStart;
		float fSum , fMax;
	
		// Returns the start, relative to offsetSig, of the highest-energy iWinLength window ending
		// before iLength; the sum slides one sample at a time, strict > keeps the earliest of
		// equal maxima, and iLength <= iWinLength gives 0.
		iLoc = 0;
		fSum = 0.0f;
	
		for (i = 0; i < iWinLength; i++)
		{
			fSum += pfSig[offsetSig + i]*pfSig[offsetSig + i];
		}
	
		fMax = fSum;
		iStart = 0;
		i = iWinLength;
	
		while (i < iLength)
		{
			fSum += pfSig[offsetSig + i] * pfSig[offsetSig + i] - pfSig[offsetSig + iStart]*pfSig[offsetSig + iStart];
	
			iStart += 1;
			if (fSum > fMax)
			{
				fMax = fSum;
				iLoc = iStart;
			}
			i++;
		}
	
		return iLoc;
	}
	
	/* Length of the analysis frame */
	private int find_most_energetic_window2(final float [] pfSignal,final int offsetSig1, final int offsetSig2, final int iLength, final int iWinLength)
	{
		int i;
		int iLoc;
		int iStart;
		int iLim;
		float fSum , fMax;
	
		iLoc = 0;
		fSum = 0.0f;
		iLim = iWinLength;
	
		for (i = 0; i < iLim; i++)
		{
			fSum += pfSignal[offsetSig1 + i] * pfSignal[offsetSig1 + i];
			fSum += pfSignal[offsetSig2 + i]* pfSignal[offsetSig2 + i];
		}
	
		fMax = fSum;
		iStart = 0;
		i = iWinLength;
	
		while (i < iLength)
		{
			fSum += pfSignal[offsetSig1 + i] * pfSignal[offsetSig1 + i] - pfSignal[offsetSig1 + iStart]*pfSignal[offsetSig1 + iStart];
	
			fSum += pfSignal[offsetSig2 + i] * pfSignal[offsetSig2 + i] - pfSignal[offsetSig2 + iStart]*pfSignal[offsetSig2 + iStart];
	
			iStart += 1;
			if (fSum > fMax)
			{
				fMax = fSum;
				iLoc = iStart;
			}
			i++;
		}
	
		/* Wrap around to the start of the cycle; iStart keeps counting. */
		iLim--;
		for (i = 0; i < iLim; i++)
		{
			fSum += pfSignal[offsetSig1 + i] * pfSignal[offsetSig1 + i] - pfSignal[offsetSig1 + iStart]*pfSignal[offsetSig1 + iStart];
	
			fSum += pfSignal[offsetSig2 + i] * pfSignal[offsetSig2 + i] - pfSignal[offsetSig2 + iStart]*pfSignal[offsetSig2 + iStart];
	
			iStart += 1;
			if (fSum > fMax)
			{
				fMax = fSum;
				iLoc = iStart;
			}
		}
	
		return iLoc;
	}

	
	public void compute_pcorr(final float [] pfSignal,final int Offset, final int iDownSampFactor, final float fSamplingFreq, final int iFrameLen, final float fPitchFreq, final int iFrameNo, Wrapper<Float> pfCorr)
	{
		int iPitchPeriod, iWinLength, iX1Index;
		int iFrameLen_DS;  // DOWNSAMP
		float fBeta, fAlpha, fInvWinLength;
	
		iFrameLen_DS = iFrameLen/iDownSampFactor;  // DOWNSAMP
	
		if(fPitchFreq == 0.0f)
			pfCorr.setData(0.0f);
		else
		{
			// At 8000 Hz, a 100 Hz pitch and no downsampling give period 80, iPitchPeriod 81,
			// alpha 1 and beta 0, so only lag 80 counts; period 80.4 gives alpha 0.6 on lag 80 and
			// beta 0.4 on lag 81.
			float fPitchPeriod = fSamplingFreq / fPitchFreq;
			fPitchPeriod /= iDownSampFactor;
			iPitchPeriod = (int)fPitchPeriod + 1;
	
			fAlpha = iPitchPeriod - fPitchPeriod;
			fBeta = 1 - fAlpha;
	
			// The same frame and integer period mean the sums in s still hold, so only the mix
			// changes.
			if ((iOldFrameNo == iFrameNo) && (iPitchPeriod == iOldPitchPeriod))
			{
				pfCorr.setData(interpolate(fAlpha,fBeta));
			}
			else
			{
				// Puts X1 at mid-frame, or at frame end minus one period for long periods, so the
				// X1 cycle ends inside the frame; only the long-period branch uses it.
				if (iPitchPeriod < iFrameLen_DS/2)
				{
					iX1Index = iFrameLen_DS/2;
				}
				else
				{
					iX1Index = iFrameLen_DS - iPitchPeriod;
				}
	
			    s.fX1_Sum = 0.0f;
	            s.fZ1_Sum = 0.0f;
	            s.fX1_X1 = 0.0f;
	            s.fZ1_Z1 = 0.0f;
	            s.fX1_Z1 = 0.0f;
	            s.fX1_Z2 = 0.0f;
	            s.fZ1_Z2 = 0.0f;
	            s.fZ2_Sum = 0.0f;
	            s.fZ2_Z2 = 0.0f;
	
				// 75 samples at 8000 Hz, scaled by rate and downsampling: 16000 Hz with factor 2
				// gives 75 again.
				iWinLength = (int)(75.0f * fSamplingFreq / 8000.0f/iDownSampFactor); // DOWNSAMP
				if (iPitchPeriod <= iWinLength)
				{
					// Searches the frame for the best span of period plus window; X1 starts one
					// period into it, so Z1 starts at the span's start.
					int iEnergeticWindowLoc = find_most_energetic_window(pfSignal, Offset, iFrameLen_DS, iPitchPeriod + iWinLength);
					accumulate(pfSignal, iEnergeticWindowLoc + iPitchPeriod+Offset, iPitchPeriod, iWinLength);
				}
				else
				{ /*  iPitchPeriod > iWinLength  */
					// Searches positions inside one period, counting the X1 cycle and the Z1 cycle
					// one period earlier together.
					int iCyclicWinLoc = find_most_energetic_window2(pfSignal, iX1Index+Offset, iX1Index - iPitchPeriod+Offset,
							iPitchPeriod, iWinLength);
					if (iCyclicWinLoc + iWinLength <= iPitchPeriod)
					{
						accumulate(pfSignal, iX1Index + iCyclicWinLoc+Offset, iPitchPeriod, iWinLength);
					}
					else
					{
						// The window runs past the period end, so its tail comes from the cycle
						// start: period 100, window 75 and start 50 give 50 samples, then 25.
						int iSubWinLength = iPitchPeriod - iCyclicWinLoc;
						accumulate(pfSignal, iX1Index + iCyclicWinLoc+Offset, iPitchPeriod, iSubWinLength);
	
						iSubWinLength = iWinLength - iSubWinLength;
						accumulate(pfSignal, iX1Index+Offset, iPitchPeriod, iSubWinLength);
					}
				}
	
				fInvWinLength = 1.0f / iWinLength;
	
				// Subtracting the product of sums over the full window length turns each raw sum
				// of products into a mean-removed covariance.
				s.fX1_X1 -= s.fX1_Sum*s.fX1_Sum * fInvWinLength;
				s.fZ1_Z1 -= s.fZ1_Sum*s.fZ1_Sum * fInvWinLength ;
				s.fZ2_Z2 -= s.fZ2_Sum*s.fZ2_Sum * fInvWinLength;
				s.fX1_Z1 -= s.fX1_Sum*s.fZ1_Sum * fInvWinLength;
				s.fX1_Z2 -= s.fX1_Sum*s.fZ2_Sum * fInvWinLength;
				s.fZ1_Z2 -= s.fZ1_Sum*s.fZ2_Sum * fInvWinLength;
	
				pfCorr.setData(interpolate(fAlpha,fBeta));
	
				// Saved only after a full computation, for the cache test.
				iOldPitchPeriod = iPitchPeriod;
				iOldFrameNo = iFrameNo;
	
			}
		}
	}
}
