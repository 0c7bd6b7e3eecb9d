/*
 * Attenuates audio one frame at a time with a symmetric FIR filter whose per-channel gains come
 * from a Gaussian mixture over FBCOUNT filter-bank channels. set_noise shifts the clean codeword
 * means by a noise estimate in the log domain. supnoise then scores the filter-bank vector against
 * a VQ codebook and rescans the nearest mixture components to get an N-best set with posteriors.
 * It turns their posterior-weighted mean shift into gains, converts the gains into a windowed
 * impulse response and convolves the samples with it. All stages pass data through instance
 * arrays, so the calls on one instance share state.
 */
package jp.go.cydetia.stml.signal.noisesuppress;

import jp.go.cydetia.stml.signal.noisesuppress.gmm.CleanBWeight;
import jp.go.cydetia.stml.signal.noisesuppress.gmm.CodeCleanMean;
import jp.go.cydetia.stml.signal.noisesuppress.gmm.CodeCleanVariance;
import jp.go.cydetia.stml.signal.noisesuppress.gmm.CompIndex;
import jp.go.cydetia.stml.signal.noisesuppress.vq.VQBWeight;
import jp.go.cydetia.stml.signal.noisesuppress.vq.VQDist;
import jp.go.cydetia.stml.signal.noisesuppress.vq.VQIndex;
import jp.go.cydetia.stml.signal.noisesuppress.vq.VQMean;
import jp.go.cydetia.stml.signal.noisesuppress.vq.VQVariance;

public class Wiener {
	/**
	 * Number of filter taps; the impulse response is symmetric about tap ATRNS_FILLENHALF, so each
	 * output sample uses 25 samples before it and 25 after it.
	 */
	private static final int ATRNS_FILLEN = 51;
	private static final int ATRNS_FILLENHALF = 25;

	// number of filter bank channels
	private static final int FBCOUNT = 24;
	// number of clean speech mixture components
	private static final int CLEANCODENUM = 512;
	// number of codewords per channel
	private static final int CODEBOOKNUM = 16;
	// number of VQ codewords
	private static final int VQCODENUM = 128;
	// samples per frame shift
	private static final int FRMPAYLOAD = 160;

	/**
	 * Supplies ATRNS_NBEST; calc_posteriori needs it to be at least 1 and at most 64.
	 */
	Define m_Define = Define.getInstance();
	private Logdomain m_logdomain;

	private static final float LOGTPI = 1.837877f;
	private static final float TPI = 6.2831855f;

	// method
	public Wiener() {
		int m, d, c, t, u;

		// The model tables are held by reference from their singleton holders, and no method here
		// writes to them.
		m_CompIndex = CompIndex.getInstance().CompIndex;
		m_CodeCleanVariance = CodeCleanVariance.getInstance().CodeCleanVariance;
		m_CodeCleanMean = CodeCleanMean.getInstance().CodeCleanMean;
		m_CleanBWeight = CleanBWeight.getInstance().CleanBWeight;
		m_VQBWeight = VQBWeight.getInstance().VQBWeight;
		m_VQDist = VQDist.getInstance().VQDist;
		m_VQIndex = VQIndex.getInstance().VQIndex;
		m_VQVariance = VQVariance.getInstance().VQVariance;
		m_VQMean = VQMean.getInstance().VQMean;
		m_logdomain = Logdomain.getInstance();

		float mellow, melhigh, meldiff;
		// Centre frequencies are evenly spaced in mel between 0 and 8000 Hz: 26 points, with point
		// t at t/25 of the mel range and the two ends pinned to exactly 0 and 8000.
		mellow = linear2mel(0.0f);
		melhigh = linear2mel(8000.0f);
		meldiff = melhigh - mellow;
		CentreFreq[0] = 0.0f;
		CentreFreq[FBCOUNT + 1] = 8000.0f;
		for (t = 1; t < (FBCOUNT + 1); t++) {
			CentreFreq[t] = mel2linear((t / (float) (FBCOUNT + 1)) * meldiff
					+ mellow);
		}
		// Each point is weighted by its neighbourhood width as a fraction of 16000; inner points
		// span from the left neighbour to the right one, and end points reach only their single
		// neighbour.
		DeltaFreq[0] = (float) ((CentreFreq[1] - CentreFreq[0]) / 16000.0);
		DeltaFreq[FBCOUNT + 1] = (float) ((CentreFreq[FBCOUNT + 1] - CentreFreq[FBCOUNT]) / 16000.0);
		for (t = 1; t < (FBCOUNT + 1); t++) {
			DeltaFreq[t] = (float) ((CentreFreq[t + 1] - CentreFreq[t - 1]) / 16000.0);
		}

		// IDCT[t][u] is the cosine at lag t for frequency CentreFreq[u], weighted by DeltaFreq[u];
		// summing a gain curve against row t approximates its inverse transform on this uneven
		// grid.
		for (t = 0; t <= (FBCOUNT + 1); t++) {
			for (u = 0; u <= (FBCOUNT + 1); u++) {
				IDCT[t][u] =(float) (DeltaFreq[u] * Math.cos(TPI * (float) t
						* CentreFreq[u] / 16000.0));
			}
		}

		// calc_impulse reads only the falling half of this window, indices 25 to 50.
		for (t = 0; t < ATRNS_FILLEN; t++) {
			HanWin[t] =(float) (0.5 - 0.5 * Math.cos(TPI * ((float) t + 0.5) / (double) ATRNS_FILLEN));
		}

		// Each component picks one codeword per channel through m_CompIndex; the expanded values
		// are exposed only by get_clean_mean and get_clean_var.
		for (m = 0; m < CLEANCODENUM; m++) {
			for (d = 0; d < FBCOUNT; d++) {
				int code = m_CompIndex[m][d];
				CleanMean[m][d] = m_CodeCleanMean[d][code];
				CleanVariance[m][d] = m_CodeCleanVariance[d][code];
			}
		}
		for (d = 0; d < FBCOUNT; d++) {
			float[] gconst = CodeCleanGConst[d];
			float[] variance = m_CodeCleanVariance[d];
			for (c = 0; c < CODEBOOKNUM; c++) {
				gconst[c] =(float) (LOGTPI + Math.log(variance[c]));
			}
		}
		for (d = 0; d < FBCOUNT; d++) {
			float[] gconst = VQCleanGConst[d];
			float[] variance = m_VQVariance[d];
			for (c = 0; c < CODEBOOKNUM; c++) {
				gconst[c] =(float) (LOGTPI + Math.log(variance[c]));
			}
		}
		// Identity list, so calc_misfact has valid indices before the first calc_posteriori.
		for (int n = 0; n < m_Define.ATRNS_NBEST; n++) {
			NBestIndx[n] = n;
		}
		reset();

	}

	static float linear2mel(float linfreq) {
		return (float) (2595.0 * Math.log10(1.0 + linfreq / 700.0));

	}

	static float mel2linear(float melfreq) {
		return (float) (700.0 * (Math.pow(10.0, melfreq / 2595.0) - 1.0));
	}

	/**
	 * Caches -(x*x/variance + gconst)/2 for every channel and codeword, with x the gap between the
	 * shifted mean and fb[d]; a component score then costs only FBCOUNT lookups.
	 */
	public void init_sprob(float[] fb) {
		int d, c;
		for (d = 0; d < FBCOUNT; d++) {
			float[] mean = CodeNoisyMean[d];
			float[] variance = m_CodeCleanVariance[d];
			float[] gconst = CodeCleanGConst[d];
			float[] prob = CodeNoisyProb[d];
			for (c = 0; c < CODEBOOKNUM; c++) {
				float x = mean[c] - fb[d];
				prob[c] =(float) ((x * x / variance[c] + gconst[c]) / -2.0);
			}
		}
	}

	/**
	 * Score of component m: the cached terms for its codewords plus m_CleanBWeight[m]. init_sprob
	 * must already have run for the same fb.
	 */
	public float calc_sprob(int m, float[] fb) {
		int d;
		int[] index = m_CompIndex[m];
		float prob = 0.0f;
		for (d = 0; d < FBCOUNT; d++) {
			prob += CodeNoisyProb[d][index[d]];
		}
		return prob + m_CleanBWeight[m];
	}

	/**
	 * The sum is tested against minprob before the weight is added, so a component can return
	 * -1E06 even if its weight would have lifted it back above minprob.
	 */
	public float calc_sprob(int m, float[] fb, float minprob) {
		int d;
		int[] index = m_CompIndex[m];
		float prob = 0.0f;
		for (d = 0; d < FBCOUNT; d++) {
			prob += CodeNoisyProb[d][index[d]];
			if (prob < minprob) {
				prob = -1E06f;
				return prob;
			}

		}
		return prob + m_CleanBWeight[m];
	}

	/**
	 * Same cache for the VQ codebook; VQNoisyMean is filled only by set_noise.
	 */
	public void init_cprob(float[] fb) {
		int d, c;
		for (d = 0; d < FBCOUNT; d++) {
			float[] mean = VQNoisyMean[d];
			float[] variance = m_VQVariance[d];
			float[] gconst = VQCleanGConst[d];
			float[] prob = VQNoisyProb[d];
			for (c = 0; c < CODEBOOKNUM; c++) {
				float x = mean[c] - fb[d];
				prob[c] =(float) ((x * x / variance[c] + gconst[c]) / -2.0);
			}
		}
	}

	public float calc_cprob(int m, float[] fb) {
		int d;
		int[] index = m_VQIndex[m];
		float prob = 0.0f;
		for (d = 0; d < FBCOUNT; d++) {
			prob += VQNoisyProb[d][index[d]];
		}
		return prob + m_VQBWeight[m];
	}

	public float calc_cprob(int m, float[] fb, float minprob) {
		int d;
		int[] index = m_VQIndex[m];
		float prob = 0.0f;
		for (d = 0; d < FBCOUNT; d++) {
			prob += VQNoisyProb[d][index[d]];
			if (prob < minprob) {
				prob = -1E06f;

				return prob;
			}

		}
		return prob + m_VQBWeight[m];
	}

	public void calc_posteriori(float[] fb) {
		int m, n;
		init_sprob(fb);
		init_cprob(fb);

		// Only a strictly larger score replaces the best, so ties keep the lower codeword index.
		int max_cindx = 0;
		float max_cprob = calc_cprob(0, fb);
		for (m = 1; m < VQCODENUM; m++) {
			float cprob = calc_cprob(m, fb);
			if (max_cprob < cprob) {
				max_cprob = cprob;
				max_cindx = m;
			}
		}

		// The list is seeded from the first ATRNS_NBEST entries of the best codeword's m_VQDist
		// row. Example with three kept scores -5, -9, -7: min is 1; a later -6 replaces it, giving
		// -5, -6, -7, and min moves to 2.
		float[] nbest_prob = new float[m_Define.ATRNS_NBEST];
		int[] nbest_indx = new int[m_Define.ATRNS_NBEST];
		for (m = 0; m < m_Define.ATRNS_NBEST; m++) {
			int indx = m_VQDist[max_cindx][m];
			nbest_prob[m] = calc_sprob(indx, fb);
			nbest_indx[m] = indx;

		}

		// get minimum
		int min = 0;
		for (n = 1; n < m_Define.ATRNS_NBEST; n++) {
			if (nbest_prob[n] < nbest_prob[min]) {
				min = n;
			}

		}

		// Each replacement rescans for the weakest entry; a candidate equal to the weakest score
		// is not taken.
		for (m = m_Define.ATRNS_NBEST; m < 64;
				m++) {
			int indx = m_VQDist[max_cindx][m];
			float prob = calc_sprob(indx, fb);
			if (nbest_prob[min] < prob) {
				nbest_prob[min] = prob;
				nbest_indx[min] = indx;
				min = 0;
				for (n = 1; n < m_Define.ATRNS_NBEST; n++) {
					if (nbest_prob[n] < nbest_prob[min]) {
						min = n;
					}

				}

			}

		}

		for (n = 0; n < m_Define.ATRNS_NBEST; n++) {
			NBestIndx[n] = nbest_indx[n];
		}

		for (m = 0; m < CLEANCODENUM; m++) {
			Posteriori[m] = 0.0f;
		}

		// Starting from -1E06, the kept scores are folded together with addlog, and each posterior
		// is exp(score - allprob). Components outside the N-best set stay at 0.
		float allprob = -1E06f;
		for (n = 0; n < m_Define.ATRNS_NBEST; n++) {
			allprob = m_logdomain.addlog(allprob, nbest_prob[n]);
		}

		for (n = 0; n < m_Define.ATRNS_NBEST; n++) {
			Posteriori[nbest_indx[n]] = (float)Math.exp(
					(nbest_prob[n] - allprob));
		}

	}

	/**
	 * For each channel, sums the posterior-weighted gap between the noisy and clean codeword
	 * means; straight after reset every gap is 0.
	 */
	public void calc_misfact() {
		int n, d;
		for (d = 0; d < FBCOUNT; d++) {
			MisFact[d] = 0.0f;
		}

		for (n = 0; n < m_Define.ATRNS_NBEST; n++) {
			int indx = NBestIndx[n];
			float prob = Posteriori[indx];
			for (d = 0; d < FBCOUNT; d++) {
				int code = m_CompIndex[indx][d];
				MisFact[d] += (CodeNoisyMean[d][code] - m_CodeCleanMean[d][code])
						* prob;
			}
		}
	}

	/**
	 * A factor of 0 gives a gain of 1, and ln 2 gives 0.5. The outer points copy their neighbours,
	 * so 0 and 8000 Hz also get a gain.
	 */
	public void calc_wfilter() {
		int d;
		for (d = 0; d < FBCOUNT; d++) {
			WFilter[d + 1] = (float)Math.exp(-MisFact[d]);
		}
		WFilter[0] = WFilter[1];
		WFilter[FBCOUNT + 1] = WFilter[FBCOUNT];
	}

	/**
	 * The lag 0..25 values are tapered by the falling half-window and mirrored, so Impulse[25+k]
	 * equals Impulse[25-k], and tap 25 is lag 0.
	 */
	public void calc_impulse() {
		int t;
		int u, t2;
		float[] impulse = new float[FBCOUNT + 2];
		for (t = 0; t <= (FBCOUNT + 1); t++) {
			impulse[t] = 0.0f;
		}
		for (t = 0; t <= (FBCOUNT + 1); t++) {
			float[] idct = IDCT[t];
			for (u = 0; u <= (FBCOUNT + 1); u++) {
				impulse[t] += WFilter[u] * idct[u];
			}
		}

		for (t = ATRNS_FILLENHALF, t2 = 0; t < ATRNS_FILLEN; t++, t2++) {
			float x = impulse[t2] * HanWin[t];
			Impulse[t2 + ATRNS_FILLENHALF] = x;
			Impulse[ATRNS_FILLENHALF - t2] = x;
		}

	}

	/**
	 * EnhWav[t] is the sum of Impulse[u+25]*x[t-u] for u from -25 to 25. Samples with t-u>=0 come
	 * from CurrWav, up to index 159+25=184; earlier samples come from the tail of PrevWav.
	 * Example: at t=0 the code reads CurrWav[25..0] and PrevWav[159..135].
	 */
	public void apply_wfilter() {
		int t;
		float tmp;
		int e;
		int u;
		for (t = 0; t < FRMPAYLOAD; t++) {
			tmp = 0.0f;

			if (t <= ATRNS_FILLENHALF) {
				e = t;
			} else {
				e = ATRNS_FILLENHALF;
			}

			for (u = -ATRNS_FILLENHALF; u <= e; u++) {
				tmp += Impulse[u + ATRNS_FILLENHALF]
						* CurrWav[t - u];
			}

			for (u = t + 1; u <= ATRNS_FILLENHALF; u++) {
				tmp += Impulse[u + ATRNS_FILLENHALF]
						* PrevWav[FRMPAYLOAD - u + t];
			}

			EnhWav[t] = (short)tmp;
		}
	}

	/**
	 * Returns to the no-shift state: noisy means equal clean means, posteriors are exp of the
	 * prior weights, gains are 1, the impulse is a unit tap at index 0, and all sample buffers are
	 * zero.
	 */
	public void reset() {
		int d, c, m, t;
		for (d = 0; d < FBCOUNT; d++) {
			float[] clean_mean = m_CodeCleanMean[d];
			float[] noisy_mean = CodeNoisyMean[d];
			for (c = 0; c < CODEBOOKNUM; c++) {
				noisy_mean[c] = clean_mean[c];
			}
		}

		for (m = 0; m < CLEANCODENUM; m++) {
			Posteriori[m] =(float) Math.exp(m_CleanBWeight[m]);
		}

		for (d = 0; d < FBCOUNT; d++) {
			MisFact[d] = 0.0f;
		}

		for (d = 0; d < (FBCOUNT + 2); d++) {
			WFilter[d] = 1.0f;
		}

		Impulse[0] = 1.0f;
		for (t = 1; t < ATRNS_FILLEN; t++) {
			Impulse[t] = 0.0f;
		}

		for (t = 0; t < (FRMPAYLOAD * 2); t++) {
			CurrWav[t] = 0.0f;
		}

		for (t = 0; t < FRMPAYLOAD; t++) {
			PrevWav[t] = 0.0f;
		}

		for (t = 0; t < FRMPAYLOAD; t++) {
			EnhWav[t] = 0;
		}
	}

	/**
	 * Combines each clean codeword mean with fb[d] through addlog, for both codebooks; later
	 * frames' scoring and calc_misfact read the results.
	 */
	public void set_noise(float[] fb) {
		int d, c;
		for (d = 0; d < FBCOUNT; d++) {
			float[] clean_mean = m_CodeCleanMean[d];
			float[] noisy_mean = CodeNoisyMean[d];
			for (c = 0; c < CODEBOOKNUM; c++) {
				noisy_mean[c] = m_logdomain.addlog(clean_mean[c], fb[d]);
			}
		}
		for (d = 0; d < FBCOUNT; d++) {
			float[] clean_mean = m_VQMean[d];
			float[] noisy_mean = VQNoisyMean[d];
			for (c = 0; c < CODEBOOKNUM; c++) {
				noisy_mean[c] = m_logdomain.addlog(clean_mean[c], fb[d]);
			}
		}
	}

	/**
	 * wav needs at least FRMPAYLOAD*2 samples; its first FRMPAYLOAD become PrevWav for the next
	 * call, so consecutive calls line up when each wav starts FRMPAYLOAD samples after the
	 * previous one. The returned array is EnhWav itself and is overwritten on the next call.
	 */
	public short[] supnoise(float[] fb, short[] wav) {
		int t;
		calc_posteriori(fb);
		calc_misfact();
		calc_wfilter();
		calc_impulse();


		for (t = 0; t < (FRMPAYLOAD * 2); t++) {
			CurrWav[t] = wav[t];
		}
		apply_wfilter();
		for (t = 0; t < FRMPAYLOAD; t++) {
			PrevWav[t] = CurrWav[t];
		}

		return EnhWav;
	}

	// member
	private float CentreFreq[] = new float[FBCOUNT + 2];
	/**
	 * Grid weights parallel to CentreFreq, which holds 26 frequencies from 0 to 8000 Hz.
	 */
	private float DeltaFreq[] = new float[FBCOUNT + 2];
	private float IDCT[][] = new float[FBCOUNT + 2][FBCOUNT + 2];
	private float HanWin[] = new float[ATRNS_FILLEN];
	private float CleanMean[][] = new float[CLEANCODENUM][FBCOUNT];
	private float CleanVariance[][] = new float[CLEANCODENUM][FBCOUNT];
	private float CodeNoisyMean[][] = new float[FBCOUNT][CODEBOOKNUM];
	private float CodeCleanGConst[][] = new float[FBCOUNT][CODEBOOKNUM];
	private float CodeNoisyProb[][] = new float[FBCOUNT][CODEBOOKNUM];
	/**
	 * Posteriori indices of the components kept by the last calc_posteriori.
	 */
	private int NBestIndx[] = new int[m_Define.ATRNS_NBEST];
	private float Posteriori[] = new float[CLEANCODENUM];
	private float MisFact[] = new float[FBCOUNT];
	private float WFilter[] = new float[FBCOUNT + 2];
	private float Impulse[] = new float[ATRNS_FILLEN];
	/**
	 * The current frame followed by the FRMPAYLOAD samples that the filter's future taps read.
	 */
	private float CurrWav[] = new float[FRMPAYLOAD * 2];
	private float PrevWav[] = new float[FRMPAYLOAD];
	private short EnhWav[] = new short[FRMPAYLOAD];
	private float VQNoisyMean[][] = new float[FBCOUNT][CODEBOOKNUM];
	private float VQCleanGConst[][] = new float[FBCOUNT][CODEBOOKNUM];
	private float VQNoisyProb[][] = new float[FBCOUNT][CODEBOOKNUM];

	private int[][] m_CompIndex;
	private float[][] m_CodeCleanVariance;
	private float[][] m_CodeCleanMean;
	private float[] m_CleanBWeight;
	private float[] m_VQBWeight;
	private int[][] m_VQDist;
	private int[][] m_VQIndex;
	private float[][] m_VQVariance;
	private float[][] m_VQMean;

	/**
	 * The getters return the internal arrays themselves, so callers see later updates, and any
	 * writes they make change this instance's state.
	 */
	public final int[] get_nbestindx() {
		return NBestIndx;
	}

	public final float[] get_posteriori() {
		return Posteriori;
	}

	public final float[] get_clean_mean(int m) {
		return CleanMean[m];
	}

	public final float[] get_clean_var(int m) {
		return CleanVariance[m];
	}

	public final float[] get_wfilter() {
		return WFilter;
	}
}
