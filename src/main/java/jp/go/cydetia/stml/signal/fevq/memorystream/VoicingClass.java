/*
 * A single shared FIFO of bytes, reached through getInstance. set appends a byte, get removes the
 * oldest byte, and reset empties the queue.
 */
package jp.go.cydetia.stml.signal.fevq.memorystream;

import java.util.ArrayList;

public class VoicingClass {
	private ArrayList<Byte> m_Vector;
	private static final VoicingClass m_Instance = new VoicingClass();
	
	private VoicingClass() {
		// Constructor
		m_Vector = new ArrayList<Byte>();
	}
	
	public static VoicingClass getInstance() {
		return m_Instance;
	}
	
	public void reset() {
		m_Vector.clear();
	}

	public void set(byte Data) {
		m_Vector.add(Data);
	}

	/**
	 * get throws IndexOutOfBoundsException when count is zero, so callers must check count before
	 * calling it.
	 */
	public byte get() {
		byte retVal = m_Vector.get(0);
		m_Vector.remove(0);

		return retVal;
	}
	
	public int count() {
		return m_Vector.size();
	}
}
