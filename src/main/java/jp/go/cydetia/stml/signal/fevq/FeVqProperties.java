package jp.go.cydetia.stml.signal.fevq;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * DSR のパラメータ（共有インスタンス）。Read by Initialize from the "fevq." keys of a properties
 * file; a missing key takes the default shown beside it.
 */
public class FeVqProperties {
	private static final FeVqProperties Instance = new FeVqProperties();

	private static final String FEVQ_SECTION = "fevq.";
	private static final String FEVQ_PRM_FS = FEVQ_SECTION + "SamplingFrequency";
	private static final String FEVQ_PRM_NS = FEVQ_SECTION + "NoiseSuppress";
	private static final String FEVQ_PRM_PARTICLE = FEVQ_SECTION + "UsedParticle";

	public int SamplingFrequency; // 入力のサンプリング周波数 8000, 11025 or 16000 Hz <16000>
	// Whether the input went through noise suppression (SignalNoiseSuppress) and its particle
	// filter before DSR. They only mark the multiframe header bits; DSR itself suppresses nothing.
	public boolean NoiseSuppress; // <false>
	public boolean UsedParticle; // <false>

	private String ErrorParam = "";

	private FeVqProperties() {
	}

	public static FeVqProperties getInstance() {
		return Instance;
	}

	/**
	 * Returns false on the first value that is out of range or can't be parsed, and getErrorParam()
	 * names that key; an unreadable file fails too, named by its path.
	 */
	public boolean Initialize(String configFileName) {
		Properties prop = new Properties();
		FileInputStream in = null;
		try {
			in = new FileInputStream(configFileName);
			prop.load(in);
		} catch (IOException e) {
			ErrorParam = configFileName;
			return false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		ErrorParam = FEVQ_PRM_FS;
		try {
			SamplingFrequency = Integer.parseInt(prop.getProperty(FEVQ_PRM_FS, "16000").trim());
		} catch (NumberFormatException e) {
			return false;
		}
		if (SamplingFrequency != 8000 && SamplingFrequency != 11025 && SamplingFrequency != 16000) {
			return false;
		}

		ErrorParam = FEVQ_PRM_NS;
		Boolean ns = flag(prop, FEVQ_PRM_NS);
		if (ns == null) {
			return false;
		}
		ErrorParam = FEVQ_PRM_PARTICLE;
		Boolean particle = flag(prop, FEVQ_PRM_PARTICLE);
		if (particle == null) {
			return false;
		}
		NoiseSuppress = ns;
		UsedParticle = particle;

		ErrorParam = "";
		return true;
	}

	/* "true" or "false" (default false); null for anything else. */
	private static Boolean flag(Properties prop, String key) {
		String v = prop.getProperty(key, "false").trim();
		return v.equals("true") || v.equals("false") ? Boolean.valueOf(v) : null;
	}

	public String getErrorParam() {
		return ErrorParam;
	}
}
