/*
 * Streams speech audio to a recognition server in three phases that share one ClientComCtrl and
 * url. startSR builds an STML SR_IN request and posts it to url + "/n1", retrying and switching
 * server through ServerList. sendWaveData queues each audio chunk and posts it from a two-thread
 * pool to url + "/n" + a sequence number. endSR drains the pool, posts the "last" request and
 * turns the top N-best candidate into an SRResult. mException carries the first failure across
 * phases and stops further chunk sends.
 */
package jp.brarorex.android.naritra;

import android.content.Context;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.mail.MessagingException;

import jp.go.cydetia.stml.com.client.ClientComCtrl;
import jp.go.cydetia.stml.com.client.ResponseData;
import jp.go.cydetia.stml.util.CreateID;
import jp.go.cydetia.stml.xml.XMLProcessor;
import jp.go.cydetia.stml.xml.types.AudioFormatType;
import jp.go.cydetia.stml.xml.types.SR_INType;
import jp.go.cydetia.stml.xml.types.SR_OUTType;
import jp.go.cydetia.stml.xml.types.STMLDoc;
import jp.go.cydetia.stml.xml.types.STMLType;
import jp.go.cydetia.stml.xml.types.TextFormatType;
import jp.go.cydetia.stml.xml.types.UserInformationType;
import jp.go.cydetia.stml.xml.types.VoiceType;

public class SRService {

	/**
	 * Gates every stack-trace print and debug log in this class; with it false, failures leave no
	 * trace except mException or a null result.
	 */
	private static final boolean DEBUG = false;
	/**
	 * Two chunk sends can be in flight at once, so they may finish in any order.
	 */
	private static final int THREAD_COUNT_MAX = 2;
	/**
	 * Number of attempts for the setup request in startSR and for each chunk task.
	 */
	private static final int THREAD_ERR_COUNT_MAX = 3;
	/**
	 * Static, so all instances share one counter; startSR resets it to 1 because "/n1" carries the
	 * setup request, so the first chunk is numbered 2.
	 */
	private static int mDevideCount = 0;
	private ExecutorService mThreadPool;
	private String url = ""; // URLを記述！
	private XMLProcessor mXMLProcesser = new XMLProcessor();
	public String mLanguage = "ja";
	public Context con;
	public ServerUtility serverUtil = new ServerUtility();

	private String sendWaveFormat = "RAW";
	private ClientComCtrl clientComCtrl;
	private int mUtteranceId;
	/**
	 * FIFO of chunks waiting for a task; guarded by the lock on this.
	 */
	private ArrayList<byte[]> mData = new ArrayList<byte[]>();
	/**
	 * First recorded failure; while it is non-null, sendWaveData drops new chunks and running
	 * tasks stop retrying.
	 */
	private Exception mException = null;

	/**
	 * Matches codes that start with S or E, then "-200", a digit 0 to 3 and one of four suffixes;
	 * for example "E-20020500" matches and "E-20010900" does not.
	 */
	private final String REGEX_ERROR_CODE = "^[SE]-200[0-3](0110|0500|0510|0530)$";
	private Pattern errorCodePattern = Pattern.compile(REGEX_ERROR_CODE);

	private CreateID createId = null;

	public SRService(CreateID createId) {
		super();
		this.createId = createId;
	}

	/**
	 * <b>概要</b><br>
	 * 音声認識要求を開始する<br>
	 * <b>詳細</b><br>
	 * １回のデータ送信用のstmlオブジェクトを生成しコンテクストオブジェクトを生成し、<br>
	 * 最後の解析要求まで同じコンテクストオブジェクトの中に含め、<br>
	 * サーバーに送信します。送信する言語やその他設定をstmlオブジェクトに付加します<br>
	 * 
	 * @param inputType
	 *            ユーザーIDの生成に使う入力種別
	 * @throws RuntimeException
	 *             送信に失敗した場合
	 */
	public void startSR(int inputType) {

		mDevideCount = 1;
		// A new pool for each utterance; endSR shuts it down and sets it to null, so chunks can be
		// sent only between startSR and endSR.
		mThreadPool = Executors.newFixedThreadPool(THREAD_COUNT_MAX);
		// Clears the failure left by a previous utterance so its chunks are not dropped.
		mException = null;

		clientComCtrl = new ClientComCtrl();

		STMLType stml = new STMLType();
		initSTML(stml, inputType);
		SR_INType srIn = new SR_INType();

		Exception err = null;
		ResponseData responseData = null;

		stml.addSR_IN(srIn);
		try {
			String NBestNum = Integer.toString(11);
			srIn.addMaxNBest(NBestNum);
			srIn.addLanguage(mLanguage);
			srIn.addDomain("Travel");

			// 音声の話者属性をセットする
			VoiceType voice = new VoiceType();
			// serverUtil needs the context before it can read the gender and audio segment
			// settings.
			serverUtil.setContext(con);

			String voiceGender = serverUtil.getOrgGender();
			if (voiceGender != null) {
				voice.addGender(voiceGender);

			} else {
				voice.addGender("Unknown");
			}
			srIn.addVoice(voice);

			AudioFormatType inputAudioFormat = new AudioFormatType();
			String segment = serverUtil.getSrSegment();
			inputAudioFormat.addAudio(segment);
			inputAudioFormat.addEndian("Little");

			inputAudioFormat.addSamplingFrequency("16k");
			srIn.addInputAudioFormat(inputAudioFormat);

			TextFormatType outputTextFormat = new TextFormatType();
			outputTextFormat.addForm("SurfaceForm");
			srIn.addOutputTextFormat(outputTextFormat);

		} catch (Exception e) {
			if (DEBUG) {
				e.printStackTrace();
			}
			// ignore
			return;
		}

		// Up to three attempts; success breaks with err null, and only the last failure is kept.
		for (int i = 0; i < THREAD_ERR_COUNT_MAX; i++) {
			try {
				responseData = clientComCtrl.request(url + "/n1", getXMLString(stml));
				XMLProcessor xp = new XMLProcessor();
				try {
					STMLType os = xp.parse(responseData.getXML());
					if (os.hasError()) {
						String code = os.getError().getCode().getValue();
						// サーバー側のエラーの場合は接続先を切り替えて再試行する
						if (errorCodePattern.matcher(code).find()) {
							setUrl(ServerList.changeServerUrl());
							String explanation = os.getError().getExplanation().getValue();
							throw new Exception("SpeechRecognition Error." + code + ":" + explanation);
						}
					}

				} catch (UnsupportedEncodingException e) {
					// UnsupportedEncodingException is an IOException, so the IOException catch
					// records it and the same url is retried.
					throw e;
				}
				err = null;
				break;
			} catch (MalformedURLException e) {
				if (DEBUG) {
					e.printStackTrace();
				}
				err = e;
			} catch (SocketTimeoutException e) {
				if (DEBUG) {
					e.printStackTrace();
				}
				err = e;
				setUrl(ServerList.changeServerUrl());
			} catch (FileNotFoundException e) {
				if (DEBUG) {
					e.printStackTrace();
				}
				err = e;
				setUrl(ServerList.changeServerUrl());
			} catch (UnknownHostException e) {
				if (DEBUG) {
					e.printStackTrace();
				}
				err = e;
				setUrl(ServerList.changeServerUrl());
			} catch (IOException e) {
				if (DEBUG) {
					e.printStackTrace();
				}
				err = e;
			} catch (MessagingException e) {
				if (DEBUG) {
					e.printStackTrace();
				}
				err = e;
			} catch (Throwable e) {
				if (DEBUG) {
					e.printStackTrace();
				}
				err = new Exception(e);
			}
		}
		// After three failed attempts the error is stored, so later chunks are dropped, and it is
		// thrown to the caller.
		if (err != null) {
			mException = err;
			throw new RuntimeException(err);
		}
	}

	/**
	 * <b>概要</b><br>
	 * 音声データを送信する<br>
	 * <b>詳細</b><br>
	 * 
	 * @param pcmData
	 *            byte[] 音声データ
	 * @param divideCount
	 *            分割番号（未使用）
	 */
	public void sendWaveData(final byte[] pcmData, final int divideCount) {

		if (mException != null) {
			// エラーが発生している場合は何もしない
			return;
		}
		// The lock on this guards mData and mDevideCount; the tasks and endSR use the same lock.
		synchronized (this) {
			mData.add(pcmData);
		}

		Runnable thread = new Runnable() {
			@Override
			public void run() {

				// The number is taken when the task runs, not when it is queued. The divideCount
				// argument is not used. The number and the chunk are taken together.
				int devideCount;
				byte[] data;
				synchronized (SRService.this) {
					mDevideCount++;
					devideCount = mDevideCount;
					// Takes the oldest chunk; remove(Object) compares arrays by identity, so it
					// removes that same entry.
					data = mData.get(0);
					mData.remove(data);
				}

				Exception err = null;

				for (int i = 0; i < THREAD_ERR_COUNT_MAX; i++) {
					// Another task's recorded failure ends this task's remaining attempts.
					if (mException != null) {
						break;
					}
					try {
						// When processing is canceled, the task posts the "last" request with its
						// own number instead of the chunk, ignores the outcome and records no
						// error.
						if (VoiceTra.isProcessCanceled) {
							try {
								clientComCtrl.request(SRService.this.url + "/n" + devideCount + "last");
							} catch (Exception e) {
								if (DEBUG) {
									e.printStackTrace();
								}
							}
							return;
						}
						// For example, the third task to run posts its chunk to url + "/n4".
						clientComCtrl.request(SRService.this.url + "/n" + devideCount, data);

						err = null;
						break;

					} catch (MalformedURLException e) {
						if (DEBUG) {
							e.printStackTrace();
						}
						err = e;
					} catch (IOException e) {
						if (DEBUG) {
							e.printStackTrace();
						}
						err = e;
					} catch (MessagingException e) {
						if (DEBUG) {
							e.printStackTrace();
						}
						err = e;
					} catch (Throwable e) {
						if (DEBUG) {
							e.printStackTrace();
						}
						err = new Exception(e);
					} finally {
						// Pauses 100 ms after every attempt, success included; sleep waits on this
						// monitor, which releases the lock so other tasks can proceed.
						sleep(100);
					}

				}
				if (err != null) {
					mException = err;
				}
			}
		};
		mThreadPool.execute(thread);
	}

	/**
	 * サーバーから認識結果を取得する<br>
	 * <b>詳細</b><br>
	 * 音声データの送信が終了したことを伝える<br>
	 * 
	 * @param divideCount
	 *            最後の送信に付ける分割番号
	 * @return SRResult 認識結果（キャンセル時やエラー応答時はnull）
	 */
	public SRResult endSR(int divideCount) {

		SRResult result = new SRResult();

		// Lets queued tasks finish for up to 60 s, then interrupts them and waits up to another 60
		// s.
		mThreadPool.shutdown();
		try {
			if (!mThreadPool.awaitTermination(60, TimeUnit.SECONDS)) {
				mThreadPool.shutdownNow();
				mThreadPool.awaitTermination(60, TimeUnit.SECONDS);
			}
		} catch (InterruptedException ex) {
			mThreadPool.shutdownNow();
		}
		mThreadPool = null;

		// On cancel, nothing is sent from here; a chunk task that saw the cancel flag posts the
		// "last" request.
		if (VoiceTra.isProcessCanceled) {
			return null;
		}

		ResponseData responseData = null;

		try {
			synchronized (this) {
				try {
					// For example, divideCount 5 posts url + "/n5last". Success clears mException,
					// so earlier chunk failures do not reach the result.
					responseData = clientComCtrl.request(url + "/n" + divideCount + "last");
					mException = null;
				} catch (MalformedURLException e) {
					if (DEBUG) {
						e.printStackTrace();
					}
					mException = e;
				} catch (IOException e) {
					if (DEBUG) {
						e.printStackTrace();
					}
					mException = e;
				} catch (MessagingException e) {
					if (DEBUG) {
						e.printStackTrace();
					}
					mException = e;
				} catch (Throwable e) {
					if (DEBUG) {
						e.printStackTrace();
					}
					mException = new Exception(e);
				}
				// On failure the result carries only the error and no text.
				if (mException != null) {
					result.setErr(mException);
				} else {

					// ログ出力。デバッグ用ログはリリース時にはコメントアウトする事
					if (DEBUG) {
						Log.d("SRService", "response : " + responseData.toString());
					}

					if (responseData == null) {
						return null;
					} else {
						XMLProcessor xp = new XMLProcessor();
						try {
							STMLType os = xp.parse(responseData.getXML());
							// Code "E-20010900" and any other server error both give null; they
							// differ only in debug logging.
							if (os.hasError() && os.getError().getCode().getValue().equals("E-20010900")) {
								return null;
							} else if (os.hasError()) {
								String message = "Error=" + os.getError().getCode().getValue() + " Message=" + os.getError().getExplanation().getValue();
								if (DEBUG) {
									Log.d("SRService", message);
								}
								return null;
							} else {
								if (os.getSR_OUTCount() == 0) {
									if (DEBUG) {
										os.addSR_OUT(new SR_OUTType());
									}
								}
								SR_OUTType srout = os.getSR_OUT();

								// With no candidates the method returns null.
								if (srout.getNBestCount() == 0) {
									return null;
								}

								StringBuffer sb = new StringBuffer();

								// The text joins the values of the s elements of candidate 0; the
								// full STML is kept on the result for the other candidates.
								for (int i = 0; i < srout.getNBestAt(0).getsCount(); i++) {
									sb.append(srout.getNBestAt(0).getsAt(i).getValue().getValue());
								}
								result.setText(sb.toString());
								result.setSTML(os);
							}
						} catch (UnsupportedEncodingException e) {
							if (DEBUG) {
								e.printStackTrace();
							}
							return null;
						} catch (IOException e) {
							if (DEBUG) {
								e.printStackTrace();
							}
							return null;
						} catch (Exception e) {
							if (DEBUG) {
								e.printStackTrace();
							}
							return null;
						}
					}
				}
			}
		} catch (Exception e) {
			if (DEBUG) {
				e.printStackTrace();
			}
			return result;
		}
		return result;
	}

	/**
	 * STMLを生成し文字列にして返す<br>
	 * <b>詳細</b><br>
	 * 
	 * @param stmlType
	 *            認識実行時に生成したSTMLオブジェクト
	 * @return String パラメータ文字列
	 */
	protected String getXMLString(STMLType stmlType) {
		// Returns null if generation fails, and the caller sends that value unchanged.
		String sReturnValue = null;
		try {
			sReturnValue = mXMLProcesser.generate(stmlType);
		} catch (UnsupportedEncodingException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			if (DEBUG) {
				e.printStackTrace();
			}

		}
		return sReturnValue;
	}

	/**
	 * <b>概要</b><br>
	 * STMLを構築する<br>
	 * <b>詳細</b><br>
	 * 
	 * @param stmlType
	 *            プロトコルを構築するstmlTypeオブジェクト
	 * @return STMLDocオブジェクト
	 */
	private STMLDoc initSTML(STMLType stmlType, int inputType) {
		UserInformationType mUser = new UserInformationType();
		// The document wraps stmlType as its root; startSR uses only the filled stmlType and
		// discards the returned document.
		STMLDoc doc = new STMLDoc();
		doc.setRootElement("", "STML", stmlType);
		doc.setSchemaLocation("STML.xsd");
		try {
			stmlType.addVersion("1.0");
			con.getSharedPreferences("VoiceTra", Context.MODE_PRIVATE);		
			String id = "";
			// The user id depends on the caller's inputType.
			id = this.createId.getUserID(6, inputType);
			Log.d("SRService", "UserID : "+id);
			mUser.addID(id);
			stmlType.addUser(mUser);
			// The utterance id comes from setUtteranceId and defaults to 0.
			stmlType.addUtteranceID(Integer.toString(mUtteranceId));
		} catch (Exception e) {
			// On failure stmlType is left partly filled, and startSR still sends it.
			if (DEBUG) {
				e.printStackTrace();
			}
		}
		return doc;
	}

	/**
	 * Waits on this object's monitor, so a notify can end the pause early; an interrupt also ends
	 * it and is swallowed.
	 */
	public synchronized void sleep(long msec) {
		try {
			this.wait(msec);
		} catch (InterruptedException ex) {
		}
	}

	/**
	 * 音声認識要求に送信する音声ファイルタイプを返します
	 * 
	 * @return 音声ファイルタイプ
	 */
	public String getSendWaveFormat() {
		return sendWaveFormat;
	}

	/**
	 * 音声認識要求に送信する音声認識要求に送信する音声の言語をセットします
	 * <p>
	 * このメソッドで設定された音声ファイル言語を元に音声認識要求を行います
	 * </p>
	 * 
	 * @param orgLanguage
	 *            音声の言語
	 * @return なし
	 */
	public void setOrgLanguage(String orgLanguage) {
		// Read by startSR, so it takes effect on the next utterance.
		mLanguage = orgLanguage;
	}

	/**
	 * 音声認識要求に送信する音声ファイルのタイプをセットします
	 * 
	 * @param sendWaveFormat
	 *            音声ファイルのタイプ
	 * @return なし
	 */
	public void setSendWaveFormat(String sendWaveFormat) {
		this.sendWaveFormat = sendWaveFormat;
	}

	/**
	 * SRサーバーのURLを設定する<br>
	 * <b>詳細</b><br>
	 * 
	 * @param SRUrl
	 *            SRサーバーのURL
	 * @return なし
	 */
	public void setUrl(String SRUrl) {
		// startSR also calls this when it switches servers, so the new url holds for later chunks
		// and endSR.
		this.url = SRUrl;
	}

	public void setContext(Context context) {
		con = context;
	}

	public void setUtteranceId(int id) {
		mUtteranceId = id;
	}
}
