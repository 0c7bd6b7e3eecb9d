/*
 * Checks three pieces of the noise suppressor's particle filter: log-domain addition, residual
 * resampling and particle cloning. The parameter file is loaded once, before any test builds a
 * filter or particle. The field helper reaches private state by reflection, such as the Particle
 * array and the HistNMean history. Resampling is judged by counting: each particle is tagged with
 * its index in nmean[0], and the surviving tags are counted over 4000 resamplings.
 */
package jp.go.cydetia.stml.signal.noisesuppress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import jp.go.cydetia.stml.signal.common.Wrapper;

import org.junit.BeforeClass;
import org.junit.Test;

public class ParticleFilterTest {
	@BeforeClass
	public static void config() {
		assertTrue(NsVadParam.getInstance().Initialize("src/main/resources/ns/NoiseSuppress.properties"));
	}

	/**
	 * getDeclaredField sees only fields declared by o's own class, not inherited ones.
	 */
	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void addlogAndMismatchFactor() {
		Logdomain log = Logdomain.getInstance();
		Wrapper<Float> mis = new Wrapper<Float>();
		// e^2 + e^3 ≈ 7.389 + 20.086 = 27.475, whose log is about 3.313; mis gets the second
		// term's share, 20.086 / 27.475 ≈ 0.731.
		assertEquals(Math.log(Math.exp(2) + Math.exp(3)), log.addlog(2, 3, mis), 1e-5);
		assertEquals(Math.exp(3) / (Math.exp(2) + Math.exp(3)), mis.getData(), 1e-6);
		assertEquals(5.0f, log.addlog(-1e6f, 5), 0);	// -1E06 stands for ln 0
	}

	/** Offspring per particle over many resamplings with the given log weights. */
	static int[] offspring(float[] logw) throws Exception {
		PFILTER pf = new PFILTER();
		int[] count = new int[logw.length];
		for (int trial = 0; trial < 4000; trial++) {
			// The array is read again on every trial because resampling may replace it; logw must
			// have at least as many entries as it has particles.
			PARTICLE[] p = (PARTICLE[]) field(pf, "Particle");
			for (int n = 0; n < p.length; n++) {
				p[n].set_weight(logw[n]);
				p[n].get_nmean()[0] = n;	// marks where each copy came from
			}
			pf.resi_resampling();
			for (PARTICLE q : (PARTICLE[]) field(pf, "Particle"))
				count[(int) q.get_nmean()[0]]++;
		}
		return count;
	}

	@Test
	public void residualResamplingSharesTheLeftoverSlotsFairly() throws Exception {
		// 0.3, 0.3, 0.3 get one copy each; the two leftover slots go to 3 and 4 alike
		float l3 = (float) Math.log(0.3), l05 = (float) Math.log(0.05);
		int[] c = offspring(new float[] { l3, l3, l3, l05, l05 });
		// A gap of 600 or more between particles 3 and 4 over 4000 trials counts as unfair
		// sharing.
		assertTrue(c[3] + " vs " + c[4], Math.abs(c[3] - c[4]) < 600);
		// leftover weights that underflow to 0: the slots are still spread evenly
		c = offspring(new float[] { -1, -1, -1, -1000, -1000 });
		assertTrue(c[3] + " vs " + c[4], Math.abs(c[3] - c[4]) < 600);
	}

	@Test
	public void aCloneKeepsItsOwnHistory() throws Exception {
		PARTICLE a = new PARTICLE();
		PARTICLE b = (PARTICLE) a.clone();
		a.get_nmean()[0] = 1;
		b.get_nmean()[0] = 2;
		a.buffering();
		b.buffering();
		// Each history must keep its own particle's value, so the clone must not share HIST with
		// a; slot 1 is still 24 zeros.
		assertEquals(1, ((HIST) field(a, "HistNMean")).get(0)[0], 0);
		assertEquals(2, ((HIST) field(b, "HistNMean")).get(0)[0], 0);
		assertArrayEquals(new float[24], ((HIST) field(a, "HistNMean")).get(1), 0);
	}
}
