/*
 * A shared byte queue that is read in blocks. set appends the first Count bytes of an array, get
 * moves Count bytes from the head into a caller's array, and backward drops the newest byte.
 */
package jp.go.cydetia.stml.signal.fevq.memorystream;

import java.util.ArrayList;

public class MFCC {
	private ArrayList<Byte> m_Vector;
	private static final MFCC m_Instance = new MFCC();

	private MFCC() {
		// Constructor
		m_Vector = new ArrayList<Byte>();
	}
	
	public static MFCC getInstance() {
		return m_Instance;
	}
	
	public void reset() {
		m_Vector.clear();
	}

	public void set(byte[] Data, int Count) {
		for (int i = 0; i < Count; i++) {
			m_Vector.add(Data[i]);
		}
	}
	
	/**
	 * All or nothing: with fewer than Count bytes queued, get returns false and changes neither
	 * the queue nor Data. Bytes are copied out before any are removed.
	 */
	public boolean get(byte[] Data, int Count) {
		if (Count <= m_Vector.size()) {
			int i;
			for (i = 0; i < Count; i++) {
				Data[i] = m_Vector.get(i);
			}
			for (i = 0; i < Count; i++) {
				m_Vector.remove(0);
			}
			return true;
		}
		return false;
	}
	
	public int count() {
		return m_Vector.size();
	}

	public void backward() {
		int size = m_Vector.size();
		if (size > 0) {
			m_Vector.remove(size - 1);
		}
	}
}
