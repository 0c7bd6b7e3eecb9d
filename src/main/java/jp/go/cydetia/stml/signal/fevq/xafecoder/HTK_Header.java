package jp.go.cydetia.stml.signal.fevq.xafecoder;

/**
 * Holds HTK header fields as given; the setters do no checking, and CommonVAD lists the expected
 * period and parameter kind.
 */
public class HTK_Header {
	private long m_NSamples;	/* Number of samples in file	*/
	private long m_SampPeriod; /* Sample period in 100ns units */
	private int m_SampSize;		/* Number of bytes per sample	*/
	private int m_ParmKind; /* code for sample kind			*/
	
	public long getNSamples() {
		return m_NSamples;
	}
	public void setNSamples(long nsamples) {
		this.m_NSamples = nsamples;
	}
	
	public long getSampPeriod() {
		return m_SampPeriod;
	}
	public void setSampPeriod(long sampPeriod) {
		this.m_SampPeriod = sampPeriod;
	}
	
	public int getSampSize() {
		return m_SampSize;
	}
	public void setSampSize(int sampSize) {
		this.m_SampSize = sampSize;
	}
	
	public int getParmKind() {
		return m_ParmKind;
	}
	public void setParmKind(int parmKind) {
		this.m_ParmKind = parmKind;
	}
	
}
