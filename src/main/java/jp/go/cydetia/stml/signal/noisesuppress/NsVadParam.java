/*
 * Holds the noise-suppression settings as one shared instance. Initialize reads the "ns." keys
 * from a properties file in a fixed order, range-checks each value and stores it in a public
 * field. As its last step it loads the component index file through CompIndex. Callers should
 * check the boolean result; on false, getErrorParam gives the key that stopped loading.
 */
package jp.go.cydetia.stml.signal.noisesuppress;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import jp.go.cydetia.stml.signal.SignalCommon;
import jp.go.cydetia.stml.signal.noisesuppress.gmm.CompIndex;

public class NsVadParam {
    /**
     * Created eagerly when the class loads, and the constructor is private, so every caller of
     * getInstance shares these same fields.
     */
    private static final NsVadParam Instance = new NsVadParam();

    // セクション
    private static final String NS_SECTION = "ns.";
    /**
     * Full keys join the section prefix and a name, for example "ns.NBest".
     */
    private static final String NS_PRM_NBEST = NS_SECTION + "NBest";
    private static final String NS_PRM_INITNUM = NS_SECTION + "NsInitNum";
    private static final String NS_PRM_INTERVAL = NS_SECTION + "NsInterval";
    private static final String NS_PRM_SMPINT =
            NS_SECTION + "SamplingInterval";
    private static final String NS_PRM_SMPNUM = NS_SECTION + "ParticleNum";
    private static final String NS_PRM_DRVVAR = NS_SECTION + "DRVVAR";
    private static final String NS_PRM_SYSNUM = NS_SECTION + "SystemNum";
    private static final String NS_PRM_MAXFGT = NS_SECTION + "MaxForget";
    private static final String NS_PRM_MAXSCALE = NS_SECTION + "MaxScale";
    private static final String NS_PRM_MAXAVELEN =
            NS_SECTION + "MaxAverageLength";
    private static final String NS_PRM_SENSFACT = NS_SECTION + "SensFact";
    private static final String NS_PRM_CMPIDX =
            NS_SECTION + "CompIndexFileName";
    /**
     * Upper bound for most integer settings: 65535, the largest unsigned 16-bit value.
     */
    private static final int NS_PRM_MAX_SHORT = 0xffff;

    /**
     * getNoiseSuppressType returns this constant whatever the NoiseSuppressType field holds.
     */
    private static final String NS_TYPE_PF = "PF";

    // Public
    public int NBest; // num of log-spectal N-best in Wiener filter
    public int NsInitNum; // Number of frame
    public int NsInterval; // Number of frames to obtain noise mean for PF
    public int SamplingInterval; // Sampling interval
    public int ParticleNum; // num of particles
    public float DRVVAR; // variance of dynamics model
    public int SystemNum; // num of systems
    public float MaxForget;
    public float MaxScale;
    public int MaxAverageLength;
    public float SensFact; // Sensitivity factor for system sampling
    public String CompIndexFileName;

    /**
     * Set to PF in the constructor and again when the file cannot be read; no key in the file
     * changes it.
     */
    public SignalCommon.NOISE_SUPPRESS_TYPE NoiseSuppressType;

    /**
     * Key of the setting that made the last Initialize fail, or empty after a successful call.
     */
    private String ErrorParam;

    private NsVadParam() {
        ErrorParam = "";
        NoiseSuppressType = SignalCommon.NOISE_SUPPRESS_TYPE.NS_TYPE_PF;
    }
    static public NsVadParam getInstance() {
        return Instance;
    }

    /**
     * Reads the "ns." keys from a properties file. A missing key takes the default shown beside
     * it. If the file cannot be read, every field is set to its default and the method returns
     * true, or false if the default index file "CompIndexFile.txt" does not load. On the first
     * value that is out of range or cannot be parsed, it returns false and getErrorParam() names
     * that key. Fields read before the failure keep their new values; later fields keep whatever
     * they held before.
     */
    public boolean Initialize(String configFileName) {
        boolean result = false;
        // Tracks the key currently being parsed, so the NumberFormatException handler below can
        // report it; each step sets it before calling valueOf.
        String errorParam = "";

        try {
            Properties prop = new Properties();
            FileInputStream in = new FileInputStream(configFileName);
            prop.load(in);
            in.close();

            // 読めなかったとき用にデフォルトを設定
            errorParam = NS_PRM_NBEST;
            NBest = Integer.valueOf(prop.getProperty(NS_PRM_NBEST,
                    Integer.toString(10)));
            // NBest must lie in 1..64; for example, 0 or 65 fails.
            if (64 < NBest || 1 > NBest) {
                ErrorParam = errorParam;
                return result;
            }

            errorParam = NS_PRM_INITNUM;
            NsInitNum = Integer.valueOf(prop.getProperty(NS_PRM_INITNUM,
                    Integer.toString(10)));
            // Unlike the other counts, 1 is rejected here: NsInitNum needs a value from 2 up to
            // 65535.
            if (1 >= NsInitNum || NS_PRM_MAX_SHORT < NsInitNum) {
                ErrorParam = errorParam;
                return result;
            }
            errorParam = NS_PRM_INTERVAL;

            NsInterval = Integer.valueOf(prop.getProperty(NS_PRM_INTERVAL,
                    Integer.toString(16)));
            if (1 > NsInterval || NS_PRM_MAX_SHORT < NsInterval) {
                ErrorParam = errorParam;
                return result;
            }

            errorParam = NS_PRM_SMPINT;
            SamplingInterval = Integer.valueOf(prop.getProperty(NS_PRM_SMPINT,
                    Integer.toString(20)));
            if (1 > SamplingInterval || NS_PRM_MAX_SHORT < SamplingInterval) {
                ErrorParam = errorParam;
                return result;
            }

            errorParam = NS_PRM_SMPNUM;
            ParticleNum = Integer.valueOf(prop.getProperty(NS_PRM_SMPNUM,
                    Integer.toString(5)));
            if (1 > ParticleNum || NS_PRM_MAX_SHORT < ParticleNum) {
                ErrorParam = errorParam;
                return result;
            }

            errorParam = NS_PRM_DRVVAR;
            DRVVAR = Float.valueOf(prop.getProperty(NS_PRM_DRVVAR,
                    Float.toString(1.0e-3f / 2)));
            // DRVVAR must be strictly positive; a zero or negative variance fails.
            if (0 >= DRVVAR) {
                ErrorParam = errorParam;
                return result;
            }

            errorParam = NS_PRM_SYSNUM;
            SystemNum = Integer.valueOf(prop.getProperty(NS_PRM_SYSNUM,
                    Integer.toString(4)));
            if (1 > SystemNum || NS_PRM_MAX_SHORT < SystemNum) {
                ErrorParam = errorParam;
                return result;
            }
            errorParam = NS_PRM_MAXFGT;

            MaxForget = Float.valueOf(prop.getProperty(NS_PRM_MAXFGT,
                    Float.toString(0.2f)));
            // MaxForget accepts both ends of 0..1, whereas SensFact below rejects 0.
            if (0 > MaxForget || 1 < MaxForget) {
                ErrorParam = errorParam;
                return result;
            }

            errorParam = NS_PRM_MAXSCALE;
            MaxScale = Float.valueOf(prop.getProperty(NS_PRM_MAXSCALE,
                    Float.toString(2.0f)));
            // Only a negative MaxScale fails; zero and any positive value pass.
            if (0 > MaxScale) {
                ErrorParam = errorParam;
                return result;
            }

            errorParam = NS_PRM_MAXAVELEN;
            MaxAverageLength = Integer.valueOf(prop.getProperty(
                    NS_PRM_MAXAVELEN, Integer.toString(20)));
            if (1 > MaxAverageLength || NS_PRM_MAX_SHORT < MaxAverageLength) {
                ErrorParam = errorParam;
                return result;
            }

            errorParam = NS_PRM_SENSFACT;
            SensFact = Float.valueOf(prop.getProperty(NS_PRM_SENSFACT,
                    Float.toString(0.1f)));
            // SensFact must lie in (0, 1]: 0 fails and 1 passes.
            if (0 >= SensFact || 1 < SensFact) {
                ErrorParam = errorParam;
                return result;
            }

            errorParam = NS_PRM_CMPIDX;
            CompIndexFileName = prop.getProperty(NS_PRM_CMPIDX,
                    "CompIndexFile.txt");

            // A wrong path or an index file that does not load fails the whole call under this
            // key, even when every number above was valid.
            if (!CompIndex.getInstance().initialize(CompIndexFileName)) {
                ErrorParam = errorParam;
                return result;
            }
        } catch (IOException e) {
            // These literals repeat the per-key defaults used above, so changing a default means
            // changing it in both places.
            NoiseSuppressType = SignalCommon.NOISE_SUPPRESS_TYPE.NS_TYPE_PF;

            NBest = 10;
            NsInitNum = 10;
            NsInterval = 16;
            SamplingInterval = 20;
            ParticleNum = 5;
            DRVVAR = 1.0e-3f / 2;
            SystemNum = 4;
            MaxForget = 0.2f;
            MaxScale = 2.0f;
            MaxAverageLength = 20;
            SensFact = 0.1f;
            CompIndexFileName = "CompIndexFile.txt";
            if (!CompIndex.getInstance().initialize(CompIndexFileName)) {
                ErrorParam = NS_PRM_CMPIDX;
                return result;
            }
        } catch (NumberFormatException e) {
            // A malformed number, such as "abc" for any key or "1.5" for an integer key like
            // NBest, lands here; errorParam still names the key being parsed.
            ErrorParam = errorParam;
            return result;
        }

        // Cleared only when every step passed, so a key left over from an earlier failed call does
        // not remain.
        ErrorParam = "";
        result = true;

        return result;
    }

    public String getErrorParam() {
        return ErrorParam;
    }

    /**
     * The NoiseSuppressType field is not consulted here.
     */
    public String getNoiseSuppressType() {
        return NS_TYPE_PF;
    }
}
