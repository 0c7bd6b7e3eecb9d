/*
 * Runs one recognition exchange on the calling thread against a single url, with no retries and no
 * server switching. start(byte[], Context) sends the setup STML, then the whole audio buffer, then
 * fetches and parses the result; start(Context) skips the audio, and start() reuses the
 * ClientComCtrl created by an earlier startRecognition or startRecognitionText. The finish methods
 * return the top N-best candidate as a ResultSentence and keep the other non-empty candidates in
 * mOtherResultSentence. Failures are logged only when DEBUG is true and otherwise become a null
 * result. setURL and setLanguage must be called first.
 */
package jp.brarorex.android.naritra;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import javax.mail.MessagingException;

import jp.go.cydetia.stml.com.client.ClientComCtrl;
import jp.go.cydetia.stml.com.client.ResponseData;
import jp.go.cydetia.stml.signal.SignalAdpcm;
import jp.go.cydetia.stml.signal.SignalFeVq;
import jp.go.cydetia.stml.util.CreateID;
import jp.go.cydetia.stml.xml.XMLProcessor;
import jp.go.cydetia.stml.xml.types.AudioFormatType;
import jp.go.cydetia.stml.xml.types.NBestType;
import jp.go.cydetia.stml.xml.types.SR_INType;
import jp.go.cydetia.stml.xml.types.SR_OUTType;
import jp.go.cydetia.stml.xml.types.STMLDoc;
import jp.go.cydetia.stml.xml.types.STMLType;
import jp.go.cydetia.stml.xml.types.SentenceType;
import jp.go.cydetia.stml.xml.types.TextFormatType;
import jp.go.cydetia.stml.xml.types.UserInformationType;
import jp.go.cydetia.stml.xml.types.VoiceType;
import jp.go.cydetia.stml.xml.types.WordType;

public class SRTest {

	public Context context;
	private static final boolean DEBUG = false;

	/**
	 * Word values containing this marker are left out of the Julius-format output.
	 */
	private static final String UTT_END = "UTT-END";

	private String url; // URLを記述！
	private XMLProcessor mXMLProcesser = new XMLProcessor();
	private ClientComCtrl clientComCtrl;

	/**
	 * Holds candidates 2 to N from the last finish call that reached the N-best list; an early
	 * null return leaves the previous array in place.
	 */
	public ResultSentence[] mOtherResultSentence;
	private int mUtteranceId;

	private String mLanguage = null;
	private CreateID createId = null;

	public ServerUtility serverUtil = new ServerUtility();

	public SRTest(CreateID createId) {
		super();
		this.createId = createId;
	}

	/**
	 * The call order matters: startRecognition creates the ClientComCtrl that the later steps use.
	 */
	public ResultSentence start(byte[] pcmData, Context con) {

		this.context = con;

		serverUtil.setContext(con);
		startRecognition();
		sendWaveData(pcmData);
		return finishRecognition();
	}

	public ResultSentence start(Context con) {

		this.context = con;

		serverUtil.setContext(con);
		startRecognition();
		return finishRecognition();
	}

	/**
	 * Relies on clientComCtrl from an earlier startRecognition or startRecognitionText call.
	 */
	public ResultSentence start() {

		sendTextData();
		return finishTextRecognition();
	}

	public void startRecognition() {

		clientComCtrl = new ClientComCtrl();

		STMLType stml = new STMLType();
		// initSTML reads context, so context must be set before this call.
		initSTML(stml);

		SR_INType srIn = new SR_INType();
		stml.addSR_IN(srIn);
		try {
			String NBestNum = Integer.toString(11);
			srIn.addMaxNBest(NBestNum);
			// mLanguage stays null until setLanguage is called.
			srIn.addLanguage(mLanguage);
			srIn.addDomain("Travel");

			// 音声の話者属性をセットする
			VoiceType voice = new VoiceType();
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
			return;
		}

		try {
			// The setup, audio and result requests all use the same url, and the server's reply to
			// setup is discarded.
			clientComCtrl.request(url, getXMLString(stml));
		} catch (MalformedURLException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		} catch (MessagingException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		}
	}

	public void startRecognitionText() {

		clientComCtrl = new ClientComCtrl();

		STMLType stml = new STMLType();
		initSTML(stml);

		SR_INType srIn = new SR_INType();
		stml.addSR_IN(srIn);

		try {
			// The text variant asks for a single candidate and fixed RAW audio, and it takes the
			// sampling frequency from getDividRecog, falling back to "16k".
			srIn.addMaxNBest("1");
			srIn.addLanguage(mLanguage);
			srIn.addDomain("Travel");

			// 音声の話者属性をセットする
			VoiceType voice = new VoiceType();
			String voiceGender = serverUtil.getOrgGender();
			if (voiceGender != null) {
				voice.addGender(voiceGender);
			} else {
				voice.addGender("Unknown");
			}
			srIn.addVoice(voice);

			AudioFormatType inputAudioFormat = new AudioFormatType();
			inputAudioFormat.addAudio("RAW");
			inputAudioFormat.addEndian("Little");
			String dividRecog = serverUtil.getDividRecog();
			if (dividRecog != null) {
				inputAudioFormat.addSamplingFrequency(dividRecog);
			} else {
				inputAudioFormat.addSamplingFrequency("16k");
			}
			srIn.addInputAudioFormat(inputAudioFormat);

			TextFormatType outputTextFormat = new TextFormatType();
			outputTextFormat.addForm("SurfaceForm");
			srIn.addOutputTextFormat(outputTextFormat);
		} catch (Exception e) {
			if (DEBUG) {
				e.printStackTrace();
			}
			return;
		}

		try {
			clientComCtrl.request(url, getXMLString(stml));
		} catch (MalformedURLException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		} catch (MessagingException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * STMLを構築する<br>
	 * <b>詳細</b><br>
	 * 
	 * @param stmlType
	 *            プロトコルを構築するオブジェクト
	 */
	private STMLDoc initSTML(STMLType stmlType) {
		UserInformationType mUser = new UserInformationType();
		STMLDoc doc = new STMLDoc();
		doc.setRootElement("", "STML", stmlType);
		doc.setSchemaLocation("STML.xsd");
		try {
			stmlType.addVersion("1.0");
			context.getSharedPreferences("VoiceTra", Context.MODE_PRIVATE);
			String id = "";
			// The input type is fixed at 3 here.
			id = this.createId.getUserID(6, 3);
			Log.d("SRTest", "UserID : " + id);
			mUser.addID(id);
			stmlType.addUser(mUser);
			stmlType.addUtteranceID(Integer.toString(mUtteranceId));
		} catch (Exception E) {
			// Unlike the other catches, this one prints regardless of DEBUG.
			E.printStackTrace();
		}
		return doc;
	}

	protected String getXMLString(STMLType stml) {
		String sReturnValue = null;
		try {
			sReturnValue = mXMLProcesser.generate(stml);
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
		} catch (Exception E) {
			E.printStackTrace();
		}
		return sReturnValue;
	}

	public void sendWaveData(byte[] pcmData) {

		// The buffer is ADPCM-encoded when the segment setting is "ADPCM" and sent as given when
		// it is "RAW"; the setting must not be null.
		String segment = serverUtil.getSrSegment();
		if (!segment.equals("RAW")) {
			if (segment.equals("ADPCM")) {
				SignalAdpcm signalAdpcm = new SignalAdpcm(
						ByteOrder.LITTLE_ENDIAN);
				pcmData = signalAdpcm.Encode(pcmData, true);
			} else if (segment.equals("DSR")) {
				SignalFeVq f = new SignalFeVq(ByteOrder.LITTLE_ENDIAN);
				f.doDSR212(pcmData, false);
			}
		}

		try {
			clientComCtrl.request(url, pcmData);
		} catch (MalformedURLException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		} catch (MessagingException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts to url with no body.
	 */
	public void sendWaveData() {
		try {
			clientComCtrl.request(url);
		} catch (MalformedURLException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		} catch (MessagingException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		}
	}

	public void sendTextData() {
		try {
			clientComCtrl.request(url);
		} catch (MalformedURLException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		} catch (MessagingException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		}
	}

	public ResultSentence finishRecognition() {

		ResponseData responseData = null;

		try {
			synchronized (this) {
				// The result is fetched by a request with no body, made while holding the lock on
				// this.
				responseData = clientComCtrl.request(url);
				if (DEBUG) {
					// ログ出力。デバッグ用ログはリリース時にはコメントアウトする事
					Log.d("SRService", "response : "
							+ responseData.toString());
				}
				if (responseData == null) {
					return null;
				} else {
					XMLProcessor xp = new XMLProcessor();
					try {
						STMLType os = xp.parse(responseData.getXML());
						// Codes "E-20010900" and "E-20010510" return null silently; any other
						// error code also returns null and is logged only in debug builds.
						if (os.hasError()
								&& os.getError().getCode().getValue()
										.equals("E-20010900")) {
							return null;
						} else if (os.hasError()
								&& os.getError().getCode().getValue()
										.equals("E-20010510")) {
							return null;
						} else if (os.hasError()) {
							String message = "Error="
									+ os.getError().getCode().getValue()
									+ " Message="
									+ os.getError().getExplanation().getValue();
							if (DEBUG) {
								Log.d("SRTest", message);
							}
							return null;
						}

						if (os.getSR_OUTCount() == 0) {
							if (DEBUG) {
								os.addSR_OUT(new SR_OUTType());
							}
						}
						SR_OUTType srout = os.getSR_OUT();

						if (srout.getNBestCount() == 0) {
							return null;
						}

						// Keeps candidates from index 1 whose text is non-empty; for example, with
						// four candidates and an empty one at index 2, the array holds those from
						// indexes 1 and 3.
						List<ResultSentence> otherList = new ArrayList<ResultSentence>();
						for (int i = 1; i < srout.getNBestCount(); i++) {
							ResultSentence temp = new ResultSentence(
									srout.getNBestAt(i));
							if (temp.toString().length() > 0) {
								otherList.add(temp);
							}
						}
						mOtherResultSentence = otherList
								.toArray(new ResultSentence[otherList.size()]);
						return new ResultSentence(os.getSR_OUT().getNBest());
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
		} catch (MalformedURLException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		} catch (MessagingException e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * Same parsing as finishRecognition, except that every error code returns null the same way.
	 */
	public ResultSentence finishTextRecognition() {
		ResponseData responseData = null;

		try {
			synchronized (this) {
				responseData = clientComCtrl.request(url);
				if (DEBUG) {
					// ログ出力。デバッグ用ログはリリース時にはコメントアウトする事
					Log.d("SRService", "response : "
							+ responseData.toString());
				}

				if (responseData == null) {
					return null;
				} else {
					XMLProcessor xp = new XMLProcessor();
					try {
						STMLType os = xp.parse(responseData.getXML());
						if (os.hasError()) {
							String message = "Error="
									+ os.getError().getCode().getValue()
									+ " Message="
									+ os.getError().getExplanation().getValue();
							if (DEBUG) {
								Log.d("SRTest", message);
							}
							return null;
						}

						if (os.getSR_OUTCount() == 0) {
							if (DEBUG) {
								os.addSR_OUT(new SR_OUTType());
							}
						}
						SR_OUTType srout = os.getSR_OUT();

						if (srout.getNBestCount() == 0) {
							return null;
						}

						List<ResultSentence> otherList = new ArrayList<ResultSentence>();
						for (int i = 1; i < srout.getNBestCount(); i++) {
							ResultSentence temp = new ResultSentence(
									srout.getNBestAt(i));
							if (temp.toString().length() > 0) {
								otherList.add(temp);
							}
						}
						mOtherResultSentence = otherList
								.toArray(new ResultSentence[otherList.size()]);
						return new ResultSentence(os.getSR_OUT().getNBest());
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
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		} catch (MessagingException e) {
		}

		return null;
	}

	/**
	 * Renders every candidate as a Julius-style SHYPO element with a 1-based RANK, its score as a
	 * float and MORASPEED 0, and renders each word inside it as a WHYPO element; any exception
	 * yields null.
	 */
	protected String convertSTMLtoJuliusFormat(STMLType stml) {
		String sReturnValue = null;

		try {
			StringBuilder sb = new StringBuilder();
			SR_OUTType srout = stml.getSR_OUT();
			for (int i = 0, count = srout.getNBestCount(); i < count; i++) {
				NBestType nbest = srout.getNBestAt(i);
				sb.append("<SHYPO RANK=\"");
				sb.append(i + 1);
				sb.append("\" SCORE=\"");
				sb.append(nbest.getScore().floatValue());
				sb.append("\" MORASPEED=\"");
				sb.append('0');
				sb.append("\">\n");

				SentenceType sentence = nbest.gets();
				for (int j = 0, count2 = sentence.getWordCount(); j < count2; j++) {
					WordType word = sentence.getWordAt(j);
					// The confidence factor becomes the word's CM attribute.
					float confidence = word.getConfidenceFactor().getValue();
					String value = word.getValue().getValue();

					String form = "";
					String pron = "";
					String classid = value;
					// A word whose value contains UTT-END produces no WHYPO.
					if (value.indexOf(UTT_END) != -1) {
						continue;
					}
					// WORD is the text before the first '*', and a value without '*' leaves WORD
					// empty; CLASSID is always the full value and PHONE is always empty. For
					// example, "a*b" gives WORD "a" and CLASSID "a*b".
					if (value.indexOf("*") != -1) {
						String[] temp = value.split("\\*");
						form = temp[0];
					}

					sb.append("    <WHYPO WORD=\"");
					sb.append(form);
					sb.append("\" CLASSID=\"");
					sb.append(classid);
					sb.append("\" PHONE=\"");
					sb.append(pron);
					sb.append("\" CM=\"");
					sb.append(confidence);
					sb.append("\" MORASPEED=\"");
					sb.append('0');
					sb.append("\"/>\n");
				}
				sb.append("  </SHYPO>\n");
			}
			sReturnValue = sb.toString();
		} catch (Exception e) {
			if (DEBUG) {
				e.printStackTrace();
			}
		}
		return sReturnValue;
	}

	/**
	 * Package-private; startRecognition and startRecognitionText read mLanguage, so this must be
	 * called before them.
	 */
	void setLanguage(String lang) {
		mLanguage = lang;
	}

	void setURL(String customizeUrl) {
		url = customizeUrl;
	}

	/**
	 * Returns null until a finish call has reached the N-best list.
	 */
	public ResultSentence[] getOtherResultSentence() {
		return mOtherResultSentence;
	}

	public void setUtteranceId(int id) {
		mUtteranceId = id;
	}
}
