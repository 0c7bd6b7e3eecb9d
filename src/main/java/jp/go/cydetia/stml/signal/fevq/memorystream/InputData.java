/*
 * A process-wide queue of 16-bit samples, shared through getInstance. set appends at the tail, get
 * takes from the head, and reset discards everything.
 */
package jp.go.cydetia.stml.signal.fevq.memorystream;

import java.util.ArrayList;

public class InputData {
	private ArrayList<Short> m_Vector;
	private static final InputData m_Instance = new InputData();
	
	private InputData() {
		// Constructor
		m_Vector = new ArrayList<Short>();
	}
	
	public static InputData getInstance() {
		return m_Instance;
	}
	
	public void reset() {
		m_Vector.clear();
	}

	public void set(short Data) {
		m_Vector.add(Data);
	}

	/**
	 * Callers must check count first, because get on an empty queue throws
	 * IndexOutOfBoundsException.
	 */
	public short get() {
		short retVal = m_Vector.get(0);
		m_Vector.remove(0);

		return retVal;
	}
	
	public int count() {
		return m_Vector.size();
	}
}
