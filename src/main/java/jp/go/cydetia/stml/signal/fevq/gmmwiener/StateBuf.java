/*
 * Public fields grouping a state number with its MixBuf array and count.
 */
package jp.go.cydetia.stml.signal.fevq.gmmwiener;

public class StateBuf {

	public MixBuf[] Mix;
	public int NumMix;
	public int StateNo;
}
