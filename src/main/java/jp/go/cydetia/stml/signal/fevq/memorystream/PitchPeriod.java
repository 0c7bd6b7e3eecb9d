/*
 * A single shared FIFO of float values. set queues a value, get dequeues the oldest one, and reset
 * clears whatever is still pending.
 */
package jp.go.cydetia.stml.signal.fevq.memorystream;

import java.util.ArrayList;

public class PitchPeriod {
	private ArrayList<Float> m_Vector;
	private static final PitchPeriod m_Instance = new PitchPeriod();
	
	private PitchPeriod() {
		// Constructor
		m_Vector = new ArrayList<Float>();
	}
	
	public static PitchPeriod getInstance() {
		return m_Instance;
	}
	
	public void reset() {
		m_Vector.clear();
	}

	public void set(float Data) {
		m_Vector.add(Data);
	}

	/**
	 * get throws IndexOutOfBoundsException if nothing is queued, so callers must test count
	 * beforehand.
	 */
	public float get() {
		float retVal = m_Vector.get(0);
		m_Vector.remove(0);

		return retVal;
	}
	
	public int count() {
		return m_Vector.size();
	}
}
