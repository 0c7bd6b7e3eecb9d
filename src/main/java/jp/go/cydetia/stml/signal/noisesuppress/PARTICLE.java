/*
 * One hypothesis of a 24-dimensional noise track in a particle filter. It predicts the next noise
 * mean from its own history and a shared estimate, corrects it with a linearized Kalman step
 * against the observed frame, and scores itself with a log-domain weight. Each frame the owner
 * calls set_speech, then polyak_averaging (skipped on the first frame), kalman_filtering and
 * calc_weight. It then calls buffering, which commits the frame into the Prev fields and the
 * histories that the next prediction reads. The FGT, Scale and AveLen tables are held by reference
 * and shared with the other particles, and the indices into them are redrawn each frame.
 */
package jp.go.cydetia.stml.signal.noisesuppress;

import jp.go.cydetia.stml.signal.common.Wrapper;

public class PARTICLE implements Cloneable {

    private static final float TPI = 6.2831855f;
    private static final float LOGTPI = 1.837877f;

    private float Weight;
    private float PrevWeight;
    private int BufferCnt;
    private int FGTIdx;
    private int ScaleIdx;
    private int AveLenIdx;
    private int PrevFGTIdx;
    private int PrevScaleIdx;
    private int PrevAveLenIdx;
    private float[] SpMean;
    private float[] SpVar;
    private float[] FGT;
    private float[] Scale;
    private int[] AveLen;

    /** Define */
    Define m_Define = Define.getInstance();

    private float[] NMean = new float[24];

    private float[] PredNMean = new float[24];

    private HIST HistNMean = new HIST();

    private float[] NVar = new float[24];

    private float[] PredNVar = new float[24];

    private HIST HistNVar = new HIST();

    private float[] ObsMean = new float[24];

    private float[] ObsVar = new float[24];

    /**
     * Computed once in the instance block below, which first calls reset. That block runs after
     * the field initializers above it, so m_Define, the arrays and both histories already exist
     * when reset fills them; moving the block above them would break this.
     */
    private final float LOGDRVVAR;
    {
        reset(null, null, null);
        LOGDRVVAR = (float) Math.log(m_Define.ATRNS_DRVVAR);
    }

    /**
     * Returns a value in [0, maxval), because Math.random stays below 1; an int cast of the result
     * therefore gives 0..maxval-1.
     */
    static float uniform_rand(float maxval) {
        return maxval * (float) Math.random();
    }

    /**
     * Box–Muller draw: 1 - t1 lies in (0, 1], so the log never sees 0, and the variance sits
     * inside the square root, so the spread is its square root.
     */
    static float gauss_rand(float mean, float variance) {
        float t1 = uniform_rand(1.0f);
        float t2 = uniform_rand(1.0f);
        return mean + (float) (Math.sqrt(-2.0 * Math.log(1.0 - t1)
                * variance)
                * Math.sin((double) TPI * t2));
    }

    public void reset(float[] fgt, float[] scale, int[] avelen) {
        {
            Weight = 0.0f;
            PrevWeight = 0.0f;
            BufferCnt = 0;

            HistNMean.reset();
            HistNVar.reset();

            SpVar = null;
            SpMean = null;

            // Each index starts uniformly in 0..ATRNS_SYSNUM-1; the first buffering call copies
            // these into the Prev fields that system_sampling starts from.
            FGTIdx = (int) uniform_rand((float) m_Define.ATRNS_SYSNUM);
            ScaleIdx = (int) uniform_rand((float) m_Define.ATRNS_SYSNUM);
            AveLenIdx = (int) uniform_rand((float) m_Define.ATRNS_SYSNUM);

            PrevFGTIdx = 0;
            PrevScaleIdx = 0;
            PrevAveLenIdx = 0;

            // The tables are stored by reference, not copied; with the nulls passed from the
            // instance block, polyak_averaging cannot run until reset is called again with real
            // tables.
            FGT = fgt;
            Scale = scale;
            AveLen = avelen;
            for (int d = 0; d < 24; d++) {
                NMean[d] = 0.0f;
                NVar[d] = 1.0f;
                PredNMean[d] = 0.0f;
                PredNVar[d] = 1.0f;
                ObsMean[d] = 0.0f;
                ObsVar[d] = 1.0f;
            }
            return;
        }
    }

    /**
     * The six 24-element state arrays and the histories are copied. The speech arrays and shared
     * tables stay shared between the original and the copy.
     */
    public Object clone() {
        try {
            PARTICLE obj = (PARTICLE) super.clone();

            obj.Weight = this.Weight;
            obj.PrevWeight = this.PrevWeight;
            obj.BufferCnt = this.BufferCnt;

            // The histories get their own copies because resampling may place one source particle
            // in several slots, and each copy must then buffer frames independently.
            obj.HistNMean = this.HistNMean.copy();
            obj.HistNVar = this.HistNVar.copy();

            obj.FGTIdx = this.FGTIdx;
            obj.ScaleIdx = this.ScaleIdx;
            obj.AveLenIdx = this.AveLenIdx;

            obj.PrevFGTIdx = this.PrevFGTIdx;
            obj.PrevScaleIdx = this.PrevScaleIdx;
            obj.PrevAveLenIdx = this.PrevAveLenIdx;

            obj.SpMean = this.SpMean;
            obj.SpVar = this.SpVar;

            // super.clone() only copies the array references
            obj.NMean = new float[24];
            obj.PredNMean = new float[24];
            obj.NVar = new float[24];
            obj.PredNVar = new float[24];
            obj.ObsMean = new float[24];
            obj.ObsVar = new float[24];
            System.arraycopy(this.NMean, 0, obj.NMean, 0, 24);
            System.arraycopy(this.PredNMean, 0, obj.PredNMean, 0,
                    24);
            System
                    .arraycopy(this.NVar, 0, obj.NVar, 0, 24);
            System.arraycopy(this.PredNVar, 0, obj.PredNVar, 0,
                    24);
            System.arraycopy(this.ObsMean, 0, obj.ObsMean, 0,
                    24);
            System.arraycopy(this.ObsVar, 0, obj.ObsVar, 0, 24);
            obj.FGT = this.FGT;
            obj.Scale = this.Scale;
            obj.AveLen = this.AveLen;
            return obj;
        } catch (CloneNotSupportedException e) {
            // ここには来ないはず
            throw new InternalError(e.getMessage());
        }
    }

    public final float[] get_nmean() {
        return NMean;
    }

    public final float[] get_nvar() {
        return NVar;
    }

    /**
     * Each dimension's predicted mean is drawn around the given mean with the given variance, so
     * particles seeded from one estimate start apart; the variance is stored unchanged.
     */
    public void set_npred(float[] mean, float[] var) {
        for (int d = 0; d < 24; d++) {
            PredNMean[d] = gauss_rand(mean[d], var[d]);
            PredNVar[d] = var[d];
        }
    }

    public float get_weight() {
        return Weight;
    }

    public void set_weight(float weight) {
        Weight = weight;
    }

    /**
     * Only the references are stored; kalman_filtering reads these arrays, so this must be called
     * before it, or SpMean is still null.
     */
    public void set_speech(float[] mean, float[] var) {
        SpMean = mean;
        SpVar = var;
    }

    /**
     * Draws a new index near idx. Index i gets weight ATRNS_SENSFACT to the power |i - idx|; the
     * weights are normalized and one is picked by inverse cumulative lookup. With 4 systems,
     * factor 0.1 and idx 1, the weights 0.1, 1, 0.1, 0.01 normalize to about 0.083, 0.826, 0.083,
     * 0.008, so the index stays at 1 about 83% of the time.
     */
    private int system_sampling(int idx) {
        float statep[] = new float[m_Define.ATRNS_SYSNUM];
        float cump[] = new float[m_Define.ATRNS_SYSNUM];

        int i;

        for (i = idx; i < m_Define.ATRNS_SYSNUM; i++)
            statep[i] = (float) Math.pow((double) m_Define.ATRNS_SENSFACT, i
                    - idx);
        for (i = idx - 1; i >= 0; i--)
            statep[i] = (float) Math.pow((double) m_Define.ATRNS_SENSFACT, idx
                    - i);

        float tmpcump = 0.0f;
        for (i = 0; i < m_Define.ATRNS_SYSNUM; i++)
            tmpcump += statep[i];
        for (i = 0; i < m_Define.ATRNS_SYSNUM; i++)
            statep[i] /= tmpcump;

        cump[0] = statep[0];
        for (i = 1; i < m_Define.ATRNS_SYSNUM; i++)
            cump[i] = cump[i - 1] + statep[i];

        // Falls back to idx if rounding leaves no cumulative value above the draw.
        int stateidx = idx;
        float tmpurand = uniform_rand(cump[m_Define.ATRNS_SYSNUM - 1]);
        for (i = 0; i < m_Define.ATRNS_SYSNUM; i++)
            if (cump[i] > tmpurand) {
                stateidx = i;
                break;
            }

        return stateidx;
    }

    /**
     * Needs at least one earlier buffering call, because it reads history entry 0 and the Prev
     * indices.
     */
    public void polyak_averaging(float[] estnmean) {
        FGTIdx = system_sampling(PrevFGTIdx);
        ScaleIdx = system_sampling(PrevScaleIdx);
        AveLenIdx = system_sampling(PrevAveLenIdx);

        float fgt = FGT[FGTIdx];
        float scale = Scale[ScaleIdx];
        int avelen = AveLen[AveLenIdx];

        float[] currhist = HistNMean.get(0);
        for (int d = 0; d < 24; d++) {
            // Blends history entry 0 with the shared estimate by the sampled forgetting factor:
            // with fgt 0.05, the result is 0.95 of the particle's own mean plus 0.05 of the
            // estimate. The variance grows by ATRNS_DRVVAR as drift.
            PredNMean[d] = (float) ((1.0 - fgt) * currhist[d] + estnmean[d]
                    * fgt);
            PredNVar[d] = NVar[d] + m_Define.ATRNS_DRVVAR;
        }

        // Once at least avelen frames are buffered, the prediction is pulled toward the mean of
        // history entries 0..avelen-1 by fgt·scale; for example, fgt 0.05, scale 1 and a gap of 2
        // add 0.1. BufferCnt is capped at ATRNS_MAXAVELEN, so a longer avelen never triggers this.
        if (avelen <= BufferCnt) {
            float mu[] = new float[24];
            for (int d = 0; d < 24; d++)
                mu[d] = 0.0f;

            for (int t = 0; t < avelen; t++) {
                float[] prevhist = HistNMean.get(t);
                for (int d = 0; d < 24; d++)
                    mu[d] += prevhist[d];
            }
            for (int d = 0; d < 24; d++)
                mu[d] /= avelen;

            for (int d = 0; d < 24; d++) {
                PredNMean[d] += fgt * scale * (mu[d] - currhist[d]);
            }
        }
    }

    public void kalman_filtering(float[] fb) {
        for (int d = 0; d < 24; d++) {
            // mis is filled by addlog and serves as the observation slope H. The observation
            // variance is SpVar + H²·PredNVar, and the gain is H·PredNVar divided by that
            // variance.
            Wrapper<Float> mis = new Wrapper<Float>();
            Logdomain logdomain = Logdomain.getInstance();
            float tmp_obsmean = logdomain
                    .addlog(SpMean[d], PredNMean[d], mis);
            float tmp_obsvar = SpVar[d]
                    + mis.getData().floatValue()
                    * (PredNVar[d] * mis.getData().floatValue());

            float kalman_gain = 1.0f;
            // With a zero observation variance the gain stays 1 instead of dividing by zero.
            if (tmp_obsvar != 0.0f)
                kalman_gain = mis.getData().floatValue() * PredNVar[d]
                        / tmp_obsvar;

            NMean[d] = (PredNMean[d] + kalman_gain * (fb[d] - tmp_obsmean));
            NVar[d] = (PredNVar[d] * (1.0f - kalman_gain
                    * mis.getData().floatValue()));

            // Recomputes the observation from the corrected mean; calc_weight scores fb against
            // these values.
            ObsMean[d] = logdomain.addlog(SpMean[d], NMean[d], mis);
            ObsVar[d] = SpVar[d]
                    + (mis.getData().floatValue() * (NVar[d] * mis.getData()
                            .floatValue()));
        }
        return;
    }

    public void calc_weight(float[] fb) {
        // Log density of the corrected mean under the drift model: for each of the 24 dimensions,
        // LOGTPI plus log ATRNS_DRVVAR plus the squared change over ATRNS_DRVVAR, with the sum
        // then multiplied by -1/2.
        float trans_prob = 24.0f * (LOGTPI + LOGDRVVAR);

        for (int d = 0; d < 24; d++) {
            float x = NMean[d] - PredNMean[d];
            trans_prob += (x * x) / m_Define.ATRNS_DRVVAR;
        }
        trans_prob /= -2.0;

        // 24 * log(2 * PI)
        float obs_prob = 44.109047f;
        // Log density of fb given the observation means and variances; the determinant is the
        // product of the 24 variances, taken before the log.
        float obs_det = 1.0f;
        for (int d = 0; d < 24; d++)
            obs_det *= ObsVar[d];
        obs_prob += (float) Math.log((double) obs_det);
        for (int d = 0; d < 24; d++) {
            float x = fb[d] - ObsMean[d];
            obs_prob += (x * x) / ObsVar[d];
        }
        obs_prob /= -2.0f;
        // Adding PrevWeight makes the weight a running log sum over frames since the last reset;
        // clones carry it over.
        Weight = PrevWeight + trans_prob + obs_prob;

        return;
    }

    /**
     * Commits the frame: the current weight, indices, mean and variance become what the next
     * polyak_averaging and calc_weight read, so this must run after calc_weight each frame.
     */
    public void buffering() {
        if (BufferCnt < m_Define.ATRNS_MAXAVELEN)
            BufferCnt++;

        PrevWeight = Weight;
        PrevFGTIdx = FGTIdx;
        PrevScaleIdx = ScaleIdx;
        PrevAveLenIdx = AveLenIdx;

        HistNMean.input(NMean);
        HistNVar.input(NVar);

        return;
    }
}
