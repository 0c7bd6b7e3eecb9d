/*
 * Captures 16 kHz, 16-bit mono microphone audio and exposes it as an InputStream. AudioRecord
 * fires a periodic callback every 1600 frames. Each callback reads 0.1 s into a new array, queues
 * it and reports a peak level to an optional listener. The returned AudioInputStream drains that
 * queue into its own buffer when read, and signals end of stream once recording has stopped and
 * the queue is empty.
 */
package jp.brarorex.android.naritra;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.EventListener;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class VoiceRecorder {
	private AudioRecord audioRecord = null;
	private LinkedBlockingQueue<byte[]> dataQueue = null;
	private VoiceLevelListener voiceLevelListener = null;
	private static final boolean DEBUG = false;
	
	interface VoiceLevelListener extends EventListener {
		public void notifyVoiceLevel(int level);
	}
	
	/**
	 * Input音声の開始
	 * @return 音声データを読み出すストリーム。既に開始済みの場合はnull
	 */
	public InputStream startRecord() {
		//既に開始済みの場合、なにもしない
		if (isRecording()) return null;
		
		// 1600 frames × 2 bytes = 3200 bytes, which is 0.1 s at 16000 Hz. The AudioRecord buffer
		// is ten of these: 32000 bytes, or 1 s.
		byte[] readBuf = new byte[1600 * 2];	//0.1秒間分のバイナリ
		//音声入力準備 16ビット、16KHz、モノラル
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 16000,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
				readBuf.length * 10);
		
		//InputStream生成。10秒間のバッファを持たせる
		InputStream is = new AudioInputStream(16000 * 2 * 10);
		
		//音声キューの生成
		dataQueue = new LinkedBlockingQueue<byte[]>();
		
		//音声キュー格納監視スレッドの「0.1秒経過」通知の設定。音声入力時に0.1秒のバッファで通知される
		audioRecord.setPositionNotificationPeriod(1600);	//1600フレーム
		audioRecord.setRecordPositionUpdateListener(new AudioRecord.OnRecordPositionUpdateListener() {
			public void onPeriodicNotification(AudioRecord audiorecord) {
				readData(readBuf.length);
			}
			public void onMarkerReached(AudioRecord audiorecord) {
				//nothing to do
			}
		});
		//レコーディング開始
		audioRecord.startRecording();
		// These two reads right after starting consume and drop up to 0.2 s of audio.
		audioRecord.read(readBuf, 0, readBuf.length);	//maybe 1st data unavailable
		audioRecord.read(readBuf, 0, readBuf.length);
		
		return is;
	}
	
	/**
	 * Input音声の取り込み
	 * @param length 読み込むバイト数
	 */
	private void readData(int length) {
		//レコーディング開始されている場合のみ
		if (isRecording()) {
			//0.1秒のInputデータを読み込んで
			byte[] readBuf = new byte[length];
			// Each chunk gets a new array because the queue holds the reference until the stream
			// copies it out.
			audioRecord.read(readBuf, 0, readBuf.length);
			//blocking queue に追加する
			dataQueue.add(readBuf);
			//音声レベル通知
			if (voiceLevelListener != null) {
				voiceLevelListener.notifyVoiceLevel(getMaxLevel(readBuf));
			}
		}
	}
	
	/**
	 * Input音声の停止
	 */
	public void stopRecord() {
		//レコーディング開始検出
		if (isRecording()) {
			//リリースする
			audioRecord.stop();
			// After stop the state is no longer recording, so the stream's read loop ends once the
			// queue is drained.
			audioRecord.release();
		}
	}

	/**
	 * 音声入力中かどうか
	 * @return 録音中ならtrue
	 */
	private boolean isRecording() {
		return audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
	}
	
	/**
	 * 音声の最大レベル
	 * @param data 16ビットリトルエンディアンの音声データ
	 * @return 最大レベル
	 */
	private int getMaxLevel(byte[] data) {
		int maxLevel = Integer.MIN_VALUE;
		// Steps 4 bytes at a time, so only every second 16-bit sample is examined. The low byte is
		// masked to unsigned and the high byte keeps its sign: bytes 0x10 and 0xFF give 16 +
		// (-256) = -240. Empty data returns Integer.MIN_VALUE.
		for (int i=0; i<data.length-1; i+=4) {
			int level = (data[i] & 0x00FF) + (data[i+1] << 8);
			if (level > maxLevel) maxLevel = level;
		}
		return maxLevel;
	}
	
	/**
	 * 音声レベル更新通知リスナーの登録
	 * @param listener
	 */
	public void setVoiceLevelListener(VoiceLevelListener listener) {
		this.voiceLevelListener = listener;
	}
	
	/**
	 * Inputストリームの作成
	 */
	class AudioInputStream extends InputStream {
		/**
		 * Capacity comes from the constructor; startRecord passes 16000 × 2 × 10 = 320000 bytes,
		 * or ten seconds of audio.
		 */
		ByteBuffer buffer;
		public AudioInputStream(int bufferSize) {
			//バッファの作成
			buffer = ByteBuffer.allocate(bufferSize);
		}
		
		/**
		 * InputStream#readメソッドのオーバライド（InputStream#readの文仕様通りの実装を行う。）
		 * @param data		データ格納バッファ
		 * @param offset	データ格納オフセット
		 * @param length	取得バイト数
		 */
		@Override
		public synchronized int read(byte[] data, int offset, int length) throws IOException {
			// Stays -1 only when nothing is buffered and no more data can arrive, that is, when
			// recording has stopped and the queue is empty.
			int len = -1;
			//足りない場合はbufferにInputデータをためる
			while (buffer.position() < length &&
					(isRecording() || !dataQueue.isEmpty())) {
				try {
					// The one-second timeout lets the loop recheck isRecording, so a stopped
					// recording ends the wait.
					byte[] indata = dataQueue.poll(1, TimeUnit.SECONDS);
					if (indata != null) buffer.put(indata);
				} catch (InterruptedException e) {
					//キューにデータが追加されるまで待ち合わせ
				} catch (Exception e) {
					//バッファに収まらないデータは捨てる
				}
			}
			//キューにデータがある場合
			if (buffer.position() > 0) {
				//ほしい量より多い場合は篩い落とす
				len = Math.min(length, buffer.position());
				//バッファに蓄積されたデータから必要なバイトを外部提供バッファにコピー
				buffer.flip();
				// Example: with 5000 bytes buffered and length 3200, 3200 bytes are copied and
				// compact moves the other 1800 to the front.
				buffer.get(data, offset, len);
				//対応するバイト数削除
				buffer.compact();
			}
			return len;
		}

		@Override
		public synchronized int read(byte[] data) throws IOException {
			return read(data, 0, data.length);
		}

		@Override
		public synchronized int read() throws IOException {
			byte[] data = new byte[1];
			if (read(data, 0, 1) == 1) {
				return data[0] & 0xFF;
			} else {
				return -1;
			}
		}
		@Override
		public int available() throws IOException {
			// Counts only the queued chunks; bytes already moved into buffer are not included.
			int length = 0;
			for (byte[] data : dataQueue.toArray(new byte[0][0])) {
				length += data.length;
			}
			return length;
		}
	}
}
