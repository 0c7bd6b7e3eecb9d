/*
 * Tracks a 24-dimensional noise estimate with a bank of ATRNS_SMPNUM particles. Each frame,
 * noise_updating first runs particle_filtering: clean_sampling picks a speech model for each
 * particle from the Wiener n-best list, then prediction, Kalman correction and weighting follow.
 * It then forms the weighted mean of the particle means. On every ATRNS_SMPINT-th frame it also
 * resamples, refilters and applies a Metropolis–Hastings step, and every frame ends with all
 * particles buffering. set_init_noise seeds the first prediction, because polyak_averaging is
 * skipped on frame 0.
 */
package jp.go.cydetia.stml.signal.noisesuppress;

public class PFILTER {
    /** Define */
    Define m_Define = Define.getInstance();
    Logdomain m_logdomain = Logdomain.getInstance();

    private float[] EstNMean = new float[24];

    /**
     * These arrays are sized from m_Define, so it must stay declared above them.
     */
    private float[] FGT = new float[m_Define.ATRNS_SYSNUM];

    private float[] Scale = new float[m_Define.ATRNS_SYSNUM];

    private int[] AveLen = new int[m_Define.ATRNS_SYSNUM];

    private PARTICLE[] Particle = new PARTICLE[m_Define.ATRNS_SMPNUM];
    /**
     * Holds the resampled copies kept for MH_sampling; its slots stay null until the first
     * resi_resampling.
     */
    private PARTICLE[] ParticleRR = new PARTICLE[m_Define.ATRNS_SMPNUM];

    /**
     * Frames processed so far; 0 means no particle has buffered yet.
     */
    private int Frame = 0;
    {
        for (int d = 0; d < 24; d++)
            EstNMean[d] = 0.0f;

        for (int i = 0; i < m_Define.ATRNS_SYSNUM; i++) {
            // FGT shrinks as i grows, while Scale and AveLen grow. With ATRNS_SYSNUM 4, MAXFGT
            // 0.2, MAXSCALE 2 and MAXAVELEN 20, FGT is 0.05, 0.025, 0.0167, 0.0125; Scale is 0.5,
            // 1, 1.5, 2; and AveLen, rounded by the 0.5, is 5, 10, 15, 20.
            FGT[i] = m_Define.ATRNS_MAXFGT / (m_Define.ATRNS_SYSNUM * (i + 1));
            Scale[i] = m_Define.ATRNS_MAXSCALE / m_Define.ATRNS_SYSNUM
                    * (i + 1);
            AveLen[i] = (int) (m_Define.ATRNS_MAXAVELEN
                    / m_Define.ATRNS_SYSNUM * (i + 1) + 0.5);
        }

        for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++) {
            Particle[n] = new PARTICLE();
            Particle[n].reset(FGT, Scale, AveLen);
        }
    }

    static float uniform_rand(float maxval) {
        return maxval * (float) Math.random();
    }

    public void clean_sampling(Wiener wiener) {
        int[] distidx = wiener.get_nbestindx();
        float[] post = wiener.get_posteriori();

        float cump[] = new float[m_Define.ATRNS_NBEST];
        // Cumulative posteriors in n-best order; for example, posteriors 0.6, 0.3, 0.1 give 0.6,
        // 0.9, 1.0, and a draw of 0.75 selects the second entry.
        cump[0] = post[distidx[0]];
        for (int m = 1; m < m_Define.ATRNS_NBEST; m++)
            cump[m] = cump[m - 1] + post[distidx[m]];

        for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++) {
            float thresh = uniform_rand(cump[m_Define.ATRNS_NBEST - 1]);
            for (int m = 0; m < m_Define.ATRNS_NBEST; m++)
                if (cump[m] > thresh) {
                    Particle[n].set_speech(wiener
                            .get_clean_mean(distidx[m]), wiener
                            .get_clean_var(distidx[m]));
                    break;
                }
        }
        return;
    }

    public void particle_filtering(Wiener wiener, float[] fb) {

        clean_sampling(wiener);
        // Prediction needs a buffered history, so on frame 0 the predicted noise from
        // set_init_noise or reset is used instead.
        if (Frame != 0)
            for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++)
                Particle[n].polyak_averaging(EstNMean);

        for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++)
            Particle[n].kalman_filtering(fb);

        for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++)
            Particle[n].calc_weight(fb);

        return;
    }

    /**
     * Truncates toward zero: 2.7 gives 2 and -2.7 gives -2.
     */
    static int fix(float a) {
        int b = (int) Math.floor(a);
        if (b < 0)
            b = (int) Math.ceil(a);
        return b;
    }

    public void resi_resampling() {
        // Weights are combined with addlog starting from a -1.0e6 floor; exp of each weight minus
        // that total gives the weights used below.
        float allwts = -1.0e6f;
        for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++)
            allwts = m_logdomain.addlog(allwts, Particle[n].get_weight());

        float weight[] = new float[m_Define.ATRNS_SMPNUM];
        for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++)
            weight[n] = (float) Math.exp((double) (Particle[n].get_weight() - allwts));

        int npar = 0;
        int nres = m_Define.ATRNS_SMPNUM;

        int nbabies[] = new int[m_Define.ATRNS_SMPNUM];
        // Residual resampling: each particle first gets floor(N·w) copies. With N = 5 and weights
        // 0.5, 0.3, 0.1, 0.1, 0, that gives 2, 1, 0, 0, 0 copies and leaves nres = 2.
        for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++) {
            nbabies[n] = fix((float) m_Define.ATRNS_SMPNUM * weight[n]);
            nres -= nbabies[n];
            if (nbabies[n] == 0)
                npar++;
        }

        if (nres != 0) {
            int index[] = new int[m_Define.ATRNS_SMPNUM];
            allwts = 0.0f;
            int k = 0;
            for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++) {
                // Only particles with no copy yet compete for the remainder, renormalized among
                // themselves; in the example, 0.1, 0.1, 0 become 0.5, 0.5, 0.
                if (nbabies[n] == 0) {
                    index[k++] = n;
                    allwts += weight[n];
                }
            }
            for (int n = 0; n < npar; n++)
                weight[index[n]] /= allwts;

            float cump[] = new float[m_Define.ATRNS_SMPNUM];
            // If those weights sum to zero, the remainder is drawn uniformly among them.
            if (allwts == 0.0f) {
                for (int n = 0; n < npar; n++)
                    cump[n] = (n + 1) / (float) npar;
            } else {
                cump[0] = weight[index[0]];
                for (int n = 1; n < npar; n++)
                    cump[n] = cump[n - 1] + weight[index[n]];
            }

            for (int n = 0; n < nres; n++) {
                float thresh = uniform_rand(cump[npar - 1]);
                for (int m = 0; m < npar; m++)
                    if (cump[m] > thresh) {
                        nbabies[index[m]]++;
                        break;
                    }
            }
        }

        int out_index[] = new int[m_Define.ATRNS_SMPNUM];
        int k = 0;
        for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++) {
            for (int j = 0; j < nbabies[n]; j++)
                out_index[k++] = n;
        }

        // ParticleRR gets independent clones, and a Particle slot is replaced only where its
        // source differs; afterwards the two arrays share no object, so refiltering Particle
        // leaves ParticleRR intact.
        for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++)
            ParticleRR[n] = (PARTICLE) (Particle[out_index[n]].clone());

        for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++) {
            if (out_index[n] != n)
                Particle[n] = (PARTICLE) (ParticleRR[n].clone());
        }
        return;
    }

    public void MH_sampling() {
        for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++) {
            // Accepts the refiltered particle with probability min(1, exp of its weight minus the
            // resampled copy's weight); a difference of -0.69 gives about 0.5. On rejection, the
            // copy is restored.
            float acceptance = (float) Math.min(1.0, Math
                    .exp((double) (Particle[n].get_weight() - ParticleRR[n]
                            .get_weight())));

            if (acceptance >= uniform_rand(1.0f))
                ParticleRR[n] = (PARTICLE) (Particle[n].clone());
            else
                Particle[n] = (PARTICLE) (ParticleRR[n].clone());
        }
        return;
    }

    /**
     * Returns the internal array, so callers see later updates.
     */
    public final float[] get_noise() {
        return EstNMean;
    }

    public void set_init_noise(float[] mean, float[] var) {
        for (int d = 0; d < 24; d++)
            EstNMean[d] = mean[d];

        // Each particle draws its own predicted mean around the given mean.
        for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++)
            Particle[n].set_npred(EstNMean, var);
    }

    public void noise_updating(Wiener wiener, float[] fb) {
        particle_filtering(wiener, fb);

        float allwts = -1.0e6f;
        float[] weight = new float[m_Define.ATRNS_SMPNUM];

        for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++)
            allwts = m_logdomain.addlog(allwts, Particle[n].get_weight());
        for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++)
            weight[n] = (float) Math.exp((double) (Particle[n].get_weight() - allwts));

        // The estimate uses the weights from before resampling. EstNMean is overwritten only
        // afterwards, so the second particle_filtering still predicts from the previous frame's
        // estimate.
        float[] estnmean = new float[24];
        for (int d = 0; d < 24; d++)
            estnmean[d] = 0.0f;

        for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++) {
            float[] nmean = Particle[n].get_nmean();
            for (int d = 0; d < 24; d++)
                estnmean[d] += weight[n] * nmean[d];
        }

        // Frame 0 also meets this condition, so resampling happens on the first frame. On these
        // frames the particles are filtered twice, and each pass draws fresh speech models and
        // predictions.
        if (Frame % m_Define.ATRNS_SMPINT == 0) {
            resi_resampling();
            particle_filtering(wiener, fb);
            MH_sampling();
        }

        Frame++;

        for (int d = 0; d < 24; d++)
            EstNMean[d] = estnmean[d];

        // Commits the frame in every particle; this must follow all filtering for the frame.
        for (int n = 0; n < m_Define.ATRNS_SMPNUM; n++)
            Particle[n].buffering();

        return;
    }
}
