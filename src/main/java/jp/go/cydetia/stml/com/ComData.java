package jp.go.cydetia.stml.com;

import java.util.ArrayList;

/**
 * One STML message as it goes over the wire: the XML part and the binary parts, in the order they
 * came.
 */
public class ComData {
	protected String m_XML = null;

	protected ArrayList<byte[]> m_BinaryList = new ArrayList<byte[]>();

	public String getXML() {
		return m_XML;
	}

	public void setXML(String xml) {
		m_XML = xml;
	}

	/**
	 * The first binary part (the whole audio of a reply), or null when there is none.
	 */
	public byte[] getBinary() {
		return m_BinaryList.isEmpty() ? null : m_BinaryList.get(0);
	}

	public void addBinary(byte[] data) {
		m_BinaryList.add(data);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("XML=" + m_XML + " binary=");
		for (byte[] b : m_BinaryList) {
			sb.append('[').append(b.length).append(" bytes]");
		}
		return sb.toString();
	}
}
