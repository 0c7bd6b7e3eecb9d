/*
 * A single shared FIFO of int values. set appends, get removes and returns the head, and reset
 * clears the queue.
 */
package jp.go.cydetia.stml.signal.fevq.memorystream;

import java.util.ArrayList;

public class VADData {
	private ArrayList<Integer> m_Vector;
	private static final VADData m_Instance = new VADData();
	
	private VADData() {
		// Constructor
		m_Vector = new ArrayList<Integer>();
	}
	
	public static VADData getInstance() {
		return m_Instance;
	}
	
	public void reset() {
		m_Vector.clear();
	}

	public void set(int Data) {
		m_Vector.add(Data);
	}

	/**
	 * An empty queue makes get throw IndexOutOfBoundsException. Each call shifts the remaining
	 * elements down by one.
	 */
	public int get() {
		int retVal = m_Vector.get(0);
		m_Vector.remove(0);

		return retVal;
	}
	
	public int count() {
		return m_Vector.size();
	}
}
