package stmlserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import jp.go.cydetia.stml.com.ComCtrl;
import jp.go.cydetia.stml.com.ComData;

/**
 * STAND-IN for the STML servers (information, SR, MT, SS), which can't be had here: one small
 * program on the JDK's HTTP server, bound to 127.0.0.1, port the system property stml.port
 * (default 18731; 0 picks a free one).
 * <ul>
 * <li>POST /STML/Information: the access URL http://localhost:PORT/STML/KEY/ and the time (ms).</li>
 * <li>POST /STML/refresh: 200.</li>
 * <li>POST /STML/KEY[/nK[last]]: STML in the MIME body (ComCtrl). MT_IN gives "[target] input",
 * SR_IN starts an utterance, audio parts are kept by K, an empty body gives the SR_OUT worked out
 * from that audio (Speech), SS_IN gives espeak-ng's speech. Another KEY gets 800.</li>
 * </ul>
 * A session is a cookie SID. Statuses are only 200, 500, 503 and 800.
 */
public class StmlServer {
	/** true: every information request gets 503, as when no information server answers */
	public static volatile boolean sNoInformation = false;

	/** non-null: every STML request is answered with an Error of this code */
	public static volatile String sErrorCode = null;

	/** non-null: the information answer also carries an update notice for this version */
	public static volatile String sUpdateVersion = null;
	/** the XML of the last SR_IN received, for the tests */
	public static volatile String sLastSR_IN;
	/** the XML of the last SS_IN received, for the tests */
	public static volatile String sLastSS_IN;

	private static final Pattern STML_PATH = Pattern.compile("/STML/([0-9a-f]+)(?:/n(\\d+)(?:last)?)?/?");

	private static final String KEY = Long.toHexString(new SecureRandom().nextLong());

	private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<String, Session>();

	private static HttpServer sServer;

	/** One client's utterance: its last SR_IN and the audio parts, by K then arrival. */
	static class Session {
		Element mSR_IN;
		String mUtteranceID = "0";
		TreeMap<Long, byte[]> mAudio = new TreeMap<Long, byte[]>();
	}

	public static void main(String[] args) throws IOException {
		System.out.println("STML stand-in: " + start() + "/STML/Information");
	}

	/** Starts the server if it is not running; answers its base http://localhost:PORT */
	public static synchronized String start() throws IOException {
		if (sServer == null) {
			sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stml.port", 18731)), 0);
			sServer.createContext("/", StmlServer::handle);
			sServer.start();
		}
		return "http://localhost:" + sServer.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (sServer != null) {
			sServer.stop(0);
			sServer = null;
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		int status = 200;
		byte[] out = new byte[0];
		try {
			String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
			byte[] in = ComCtrl.readAll(ex.getRequestBody());
			Matcher m = STML_PATH.matcher(path);
			if (path.equals("/STML/Information") && sNoInformation) {
				status = 503;
			} else if (path.equals("/STML/Information")) {
				out = ("<response><url>http://localhost:" + ex.getLocalAddress().getPort() + "/STML/" + KEY + "/</url><time>" + System.currentTimeMillis()
						+ "</time>" + (sUpdateVersion == null ? "" : "<update.version>" + sUpdateVersion + "</update.version><update.title lang=\"en\">Update</update.title><update.body lang=\"en\">Version "
						+ sUpdateVersion + " is out.</update.body>") + "</response>").getBytes("UTF-8");
			} else if (path.equals("/STML/refresh")) {
				// 200, 本文なし
			} else if (!m.matches()) {
				status = 500;
			} else if (!m.group(1).equals(KEY)) {
				// 期限切れのアクセスURL
				status = 800;
				out = stml("0", error("E-20000100", "unknown access URL")).getBytes("UTF-8");
			} else {
				out = request(ex, in, m.group(2));
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			out = new byte[0];
		}
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private static byte[] request(HttpExchange ex, byte[] in, String k) throws Exception {
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		Session s = cookie == null ? null : SESSIONS.get(cookie);
		if (s == null) {
			cookie = "SID=" + Long.toHexString(new SecureRandom().nextLong());
			SESSIONS.put(cookie, s = new Session());
			ex.getResponseHeaders().set("Set-Cookie", cookie);
		}
		ComData req = new ComData();
		new ComCtrl().receive(new ByteArrayInputStream(in), req);
		ArrayList<byte[]> audio = new ArrayList<byte[]>();
		String xml;
		synchronized (s) {
			Element root = req.getXML() == null ? null
					: DocumentBuilderFactory.newInstance().newDocumentBuilder()
							.parse(new ByteArrayInputStream(req.getXML().getBytes("UTF-8"))).getDocumentElement();
			if (root != null && root.hasAttribute("UtteranceID")) {
				s.mUtteranceID = root.getAttribute("UtteranceID");
			}
			Element e;
			if (sErrorCode != null) {
				xml = error(sErrorCode, "error set on the stand-in");
			} else if (root != null && (e = child(root, "MT_IN")) != null) {
				String target = e.getAttribute("TargetLanguage");
				xml = "<MT_OUT SourceLanguage=\"" + esc(e.getAttribute("SourceLanguage")) + "\" TargetLanguage=\""
						+ esc(target) + "\"><NBest Order=\"1\" Score=\"1.0\"><s>" + esc("[" + target + "] " + text(e))
						+ "</s></NBest></MT_OUT>";
			} else if (root != null && (e = child(root, "SS_IN")) != null) {
				sLastSS_IN = req.getXML();
				xml = Speech.synthesise(e, text(e), audio);
			} else if (root != null && (e = child(root, "SR_IN")) != null) {
				s.mSR_IN = e;
				sLastSR_IN = req.getXML();
				s.mAudio.clear();
				xml = "";
			} else if (root != null) {
				throw new IllegalArgumentException("no SR_IN, MT_IN or SS_IN");
			} else if (req.getBinary() != null) {
				// 分割番号順、同じ番号は着いた順
				long key = k != null ? Long.parseLong(k) : s.mAudio.isEmpty() ? 0 : (s.mAudio.lastKey() >> 20) + 1;
				s.mAudio.put((key << 20) + s.mAudio.size(), req.getBinary());
				xml = "";
			} else {
				xml = Speech.recognise(s.mSR_IN, s.mAudio.values());
			}
			xml = stml(s.mUtteranceID, xml);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new ComCtrl().send(out, xml, audio);
		return out.toByteArray();
	}

	static String stml(String utteranceID, String content) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><STML Version=\"1.0\" UtteranceID=\"" + esc(utteranceID) + "\">"
				+ content + "</STML>";
	}

	static String error(String code, String explanation) {
		return "<Error><Code>" + code + "</Code><Explanation>" + esc(explanation) + "</Explanation></Error>";
	}

	static Element child(Element parent, String name) {
		NodeList list = parent.getElementsByTagName(name);
		return list.getLength() == 0 ? null : (Element) list.item(0);
	}

	/** The texts of the s elements, joined as the client joins them */
	static String text(Element parent) {
		StringBuilder sb = new StringBuilder();
		NodeList list = parent.getElementsByTagName("s");
		for (int i = 0; i < list.getLength(); i++) {
			sb.append(list.item(i).getTextContent());
		}
		return sb.toString();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
