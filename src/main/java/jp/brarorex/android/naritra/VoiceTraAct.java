/*
 * Streams recorded audio from an InputStream to a speech-recognition service on a background
 * thread and reports the outcome to registered listeners. startRec creates a thread pool and
 * submits an SRTask. The task configures an SRService with the language, URL, context and
 * utterance ID set earlier, reads the stream in chunks sized by the ServerUtility setting, and
 * hands each full chunk to sendWave. sendWave sends the bytes raw, ADPCM-encoded or DSR-processed,
 * depending on the configured segment format. At end of stream the remainder is sent, endSR closes
 * the session, and the result goes to successSR or errorSR.
 */
package jp.brarorex.android.naritra;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.go.cydetia.stml.signal.SignalAdpcm;
import jp.go.cydetia.stml.signal.SignalFeVq;
import jp.go.cydetia.stml.util.CreateID;

public class VoiceTraAct {
	public Context context;
	public ServerUtility serverUtil = new ServerUtility();
	private List<VoiceTraListener> listeners;
	private static final boolean DEBUG = false;
	private static final boolean DEBUG_ERR = false;
	
	private String url = "";
	
	private InputStream recInputStream;

	public ExecutorService executorService;
	private SRService srService;
	private ServerUtility su;
	private SignalAdpcm mSignalAdpcm;
	private SignalFeVq mSignalFeVq;
	/**
	 * Overwritten in SRTask.call from the recognition-division setting before any read, so this
	 * initial value is never used for reading.
	 */
	private int chunkSize = 1024 * 10;
	private int BUFFER_SIZE = 1024 * 100;
	/**
	 * Sequence number passed with each sendWaveData call; reset to 2 when a task starts and passed
	 * to endSR as the next number after the last piece sent.
	 */
	private int devideCount = 1 + 1;
	private OutputStream fileOutputStream;

	private String mLanguage = "";

	private CreateID m_CreateID = null;

	private int mUtteranceId;

	public VoiceTraAct(CreateID createID) {
		m_CreateID = createID;
		listeners = new ArrayList<VoiceTraListener>();
		// ADPCM
		mSignalAdpcm = new SignalAdpcm(ByteOrder.LITTLE_ENDIAN);
		// DSR
		mSignalFeVq = new SignalFeVq(ByteOrder.LITTLE_ENDIAN);
	}

	public void addVoiceTraListener(VoiceTraListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	public void removeVoiceTraListener(VoiceTraListener listener) {
		listeners.remove(listener);
	}

	public void setPrefContext(Context con){
		this.context = con;
	}
	
	public void startRec(InputStream inputStream, boolean isControlButton) {
		if ( url == null) {
			//URLがセットされていない場合
			throw new NullPointerException();
		}

		recInputStream = inputStream;

		// A new pool per startRec; the fire methods check this pool's isShutdown, so listeners are
		// skipped once it has been shut down.
		executorService = Executors.newScheduledThreadPool(3);

		su = new ServerUtility();
		su.setContext(context);

		// Control type 1 is the button-controlled mode and 2 is continuous recognition; both
		// replace SRTask's default of 3.
		if (isControlButton) {	//通常モード（発話制御ボタン使用）
			SRTask srTask = new SRTask();
			srTask.setControlType(1);
			executorService.submit(srTask);
		} else {//連続認識モード
			SRTask srTask = new SRTask();
			srTask.setControlType(2);
			executorService.submit(srTask);
		}
	}

	private void sendWave(byte[] data, int length, boolean isLast) {
		// The read buffer is larger than the data and reused, so only the first length bytes are
		// copied out.
		byte[] b = new byte[length];
		System.arraycopy(data, 0, b, 0, length);

		String segment = su.getSrSegment();
		if (segment.equals("RAW")) {
			srService.sendWaveData(b, devideCount);
			devideCount++;
		} else if (segment.equals("ADPCM")) {
			byte[] bEncode = mSignalAdpcm.Encode(b, isLast);

			// A null encoder result sends nothing and leaves devideCount unchanged.
			if (bEncode != null)
			{

			srService.sendWaveData(bEncode, devideCount);
			devideCount++;

	}
		} else if (segment.equals("DSR")) {
			// Output is sent only when doDSR212 returns true; otherwise the bytes produce no piece
			// and the counter does not advance.
			if (mSignalFeVq.doDSR212(b, false)) {
				srService.sendWaveData(mSignalFeVq.getResult(), devideCount);
				devideCount++;
			}
		}
	}

	private void fireSuccessSR(SRResult result) {
		for (VoiceTraListener listener : listeners) {
			// Any Throwable from one listener is swallowed so the remaining listeners are still
			// called.
			try {
				if (executorService.isShutdown() == false) {
					listener.successSR(result);
				}
			} catch (Throwable e) {
			}
		}
	}

	private void fireErrorSR(SRResult result) {
		for (VoiceTraListener listener : listeners) {
			try {
				if (executorService.isShutdown() == false) {
					listener.errorSR(result);
				}
			} catch (Throwable e) {
			}
		}
	}

	class SRTask implements Callable<Void> {
		int miControlType;

		SRTask(){
			this.miControlType = 3;
		}

		public void setControlType(int iControlType){
			this.miControlType = iControlType;
		}

		public Void call() throws Exception {
			// A RuntimeException or any other Throwable reports fireErrorSR(null).
			try {
				srService = new SRService(m_CreateID);

				srService.setOrgLanguage(mLanguage);

				srService.setUrl(url);
				srService.setContext(context);
				srService.setUtteranceId( mUtteranceId );

				srService.startSR(this.miControlType);

				// Reads never go past chunkSize, at most 64 KiB, so most of this buffer stays unused.
				byte[] buffer = new byte[BUFFER_SIZE * 5];

				int index = 0;
				// Unknown values fall back to 16 KiB, e.g. "12k" gives a chunkSize of 16384.
				String dev = su.getDividRecog();

				if (dev.equals("4k")) {
					chunkSize = 1024 * 4;
				}
				else if (dev.equals("8k")) {
					chunkSize = 1024 * 8;
				}
				else if (dev.equals("16k")) {
					chunkSize = 1024 * 16;
				}
				else if (dev.equals("32k")) {
					chunkSize = 1024 * 32;
				}
				else if (dev.equals("64k")) {
					chunkSize = 1024 * 64;
				}
				else {
					chunkSize = 1024 * 16;
				}

				devideCount = 2;

				while (true) {
					// Reading only up to chunkSize makes index hit chunkSize exactly, e.g. reads of
					// 10000 and 6384 fill a 16384-byte chunk.
					int length = recInputStream.read(buffer, index, chunkSize - index);

					if (length == -1) {
						// A partial chunk left at end of stream is sent with isLast true, so for
						// ADPCM the final encode is flagged.
						if (index > 0) {
							sendWave(buffer, index, true);
						}

 						SRResult result = srService.endSR(devideCount);

						// A null result, null text or empty text is all reported as an error, so
						// errorSR may receive null.
						if ((result == null) || (result.getText() == null) ||
								(result.getText().toString().length() == 0)) {
							fireErrorSR(result);
						} else {
							fireSuccessSR(result);
						}
						break;
					}

					index += length;

					if (index == chunkSize) {
						sendWave(buffer, index, false);

						// Resetting index makes the next read fill from the start of the buffer,
						// overwriting the chunk just sent.
						index = 0;
					}
				}
			} catch (RuntimeException e) {
				//表示する必要なし。
				fireErrorSR(null);
			} catch (Throwable e) {
				//表示する必要なし。
				fireErrorSR(null);
			}

			return null;
		}
	}

	public OutputStream getFileOutputStream() {
		return fileOutputStream;
	}

	public void setFileOutputStream(OutputStream fileOutputStream) {
		this.fileOutputStream = fileOutputStream;
	}

	/**
	 * The language, URL and utterance ID are read when the task starts, so set them before
	 * startRec.
	 */
	public void setLanguage(String language) {
		mLanguage = language;
	}
	
	/*
	 * 引数のstmlURLを、そのまま内部のurl変数にセットするだけの
	 * メソッドです。
	 */
	public void setURL(String STMLurl) {
		//URLをそのままセット
		url = STMLurl;
	}

	public void setUtteranceId( int id ){
		mUtteranceId = id;
	}
}
