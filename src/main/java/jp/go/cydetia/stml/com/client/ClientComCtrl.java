/*
 * Sends an XML payload, optionally with binary parts, as an HTTP POST and parses the reply into a
 * ResponseData, using the send and receive routines inherited from ComCtrl. Each request opens a
 * fresh connection, through the HTTP proxy if one was set, and sends the last cookie the server
 * returned. Any new non-empty Set-Cookie value is stored for the next call. The MIME path uses the
 * timeout set by setTimeout, while requestNoMime always uses ten seconds. The shorter request
 * overloads fill in nulls and delegate to the three-argument list form.
 */
package jp.go.cydetia.stml.com.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.util.ArrayList;

import javax.mail.MessagingException;

import jp.go.cydetia.common.LicenseManager.SimpleLicenseCertification;
import jp.go.cydetia.stml.com.ComCtrl;

public class ClientComCtrl extends ComCtrl {
	/**
	 * Leaves mProxy null, so connections go direct.
	 */
	public ClientComCtrl() {
		SimpleLicenseCertification.isCertification();
	}

	private static final String	HEADER_RECEIVE_COOKIE	= "Set-Cookie";

	private static final String	HEADER_SEND_COOKIE		= "Cookie";

	/**
	 * Session cookie taken from the last successful response; it stays null until one arrives, and
	 * an empty Set-Cookie header never overwrites it.
	 */
	protected String			m_Cookie				= null;

	/**
	 * Connect and read timeout for request; zero, the default, leaves the connection's own
	 * defaults in place.
	 */
	protected int				m_TimeoutMilliSeconds;

	protected Proxy             mProxy                  = null;

    /**
     * If building the proxy address throws, the exception is ignored and mProxy stays null, so
     * requests go direct.
     */
    public ClientComCtrl(String sHttpProxyHost, int iHttpProxyPort) {
        SimpleLicenseCertification.isCertification();
        try {
            SocketAddress addr = new InetSocketAddress(sHttpProxyHost, iHttpProxyPort);
            mProxy = new Proxy(Proxy.Type.HTTP, addr);
        } catch (Exception e) {}
    }

	public ResponseData request(String url, String xmlData,
			ArrayList<byte[]> binaryDataList) throws MalformedURLException,
			IOException, MessagingException {

		HttpURLConnection connection;
		ResponseData retVal = new ResponseData();

		boolean isReceiveOK = false;

		// The loop repeats the whole POST only when receive parses a 200 response and reports
		// failure; every other outcome returns or throws on the first pass.
		while (true) {
			URL urlObj = new URL(url);

			if(mProxy != null){
			    connection = (HttpURLConnection) urlObj.openConnection(mProxy);
			} else {
			    connection = (HttpURLConnection) urlObj.openConnection();
			}
			connection.setDoOutput(true);

			if (m_TimeoutMilliSeconds > 0) {
				connection.setConnectTimeout(m_TimeoutMilliSeconds);
				connection.setReadTimeout(m_TimeoutMilliSeconds);
			}

			if (m_Cookie != null) {
				connection.setRequestProperty(HEADER_SEND_COOKIE, m_Cookie);
			}

			// The body is fully written and closed before getResponseCode, which is the call that
			// reads the reply status.
			OutputStream out = connection.getOutputStream();
			super.send(out, xmlData, binaryDataList);
			out.close();

			InputStream in;
			if (connection.getResponseCode() == 200) {
				in = connection.getInputStream();
				isReceiveOK = super.receive(in, retVal);
				in.close();
			} else {
				// Status 800 reads the error body into retVal only for logging and then returns
				// null; PrivateClientComCtrl reacts to that null by refreshing its access URL.
				if(connection.getResponseCode() == 800){
					System.out.println("receive error");
					System.out.println("connection.getResponseCode()"+connection.getResponseCode());
					in = connection.getErrorStream();
					if(in != null){
						super.receiveNoMime(in, retVal);
						System.out.println("retVal.getXML()  "+retVal.getXML());
					}
					return null;
				}else if(connection.getResponseCode() == 500){
					throw new MalformedURLException();
				}else if(connection.getResponseCode() == 503){
					throw new MalformedURLException();
				}else{
					System.out.println("receive error");
					System.out.println("connection.getResponseCode()"+connection.getResponseCode());
					in = connection.getErrorStream();
					if(in != null){
						super.receiveNoMime(in, retVal);
						System.out.println("retVal.getXML()  "+retVal.getXML());
					}
					throw new MalformedURLException();
				}
			}
			if (isReceiveOK) {
				break;
			} else {
				System.out.println("Receive failed. Retry...");
				continue;
			}
		}

		// The cookie is read from the connection of the final, successful attempt only.
		String cookie = connection.getHeaderField(HEADER_RECEIVE_COOKIE);
		if (cookie != null && cookie.length() != 0) {
			m_Cookie = cookie;
		}

		return retVal;
	}

	/**
	 * Wraps a single non-null payload in a one-item list; a null payload gives an empty list, not
	 * a list holding null.
	 */
	public ResponseData request(String url, String xmlData, byte[] binaryData)
			throws MalformedURLException, IOException, MessagingException {

		ArrayList<byte[]> binaryDataList = new ArrayList<byte[]>();

		if (binaryData != null) {
			binaryDataList.add(binaryData);
		}

		return this.request(url, xmlData, binaryDataList);
	}

	public ResponseData request(String url, String xmlData)
			throws MalformedURLException, IOException, MessagingException {

		return this.request(url, xmlData, (byte[]) null);
	}

	public ResponseData request(String url, ArrayList<byte[]> binaryDataList)
			throws MalformedURLException, IOException, MessagingException {

		return this.request(url, null, binaryDataList);
	}

	public ResponseData request(String url, byte[] binaryData)
			throws MalformedURLException, IOException, MessagingException {

		return this.request(url, null, binaryData);
	}

	public ResponseData request(String url) throws MalformedURLException,
			IOException, MessagingException {

		return this.request(url, (String) null, (byte[]) null);
	}

	/**
	 * Uses the same retry and cookie handling as request, but sends the body through sendNoMime.
	 * The reply comes from the input stream on 200 and from the error stream otherwise, and goes
	 * through receiveNoMime, so non-200 replies are parsed instead of thrown.
	 */
	public ResponseData requestNoMime(String url, String xmlData)
			throws MalformedURLException, IOException, MessagingException {

		HttpURLConnection connection;
		ResponseData retVal = new ResponseData();

		boolean isReceiveOK = false;

		while (true) {
			URL urlObj = new URL(url);

			if(mProxy != null){
			    connection = (HttpURLConnection) urlObj.openConnection(mProxy);
			} else {
			    connection = (HttpURLConnection) urlObj.openConnection();
			}
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);

			if (m_Cookie != null) {
				connection.setRequestProperty(HEADER_SEND_COOKIE, m_Cookie);
			}

			OutputStream out = connection.getOutputStream();
			super.sendNoMime(out, xmlData);
			out.close();

			InputStream in;
			if (connection.getResponseCode() == 200) {
				in = connection.getInputStream();
			} else {
				in = connection.getErrorStream();
			}
			isReceiveOK = super.receiveNoMime(in, retVal);
			in.close();

			if (isReceiveOK) {
				break;
			} else {
				System.out.println("Receive failed. Retry...");
				continue;
			}
		}

		String cookie = connection.getHeaderField(HEADER_RECEIVE_COOKIE);
		if (cookie != null && cookie.length() != 0) {
			m_Cookie = cookie;
		}

		return retVal;
	}

	/**
	 * Negative values are rejected with false and keep the previous timeout; zero is accepted and
	 * turns the explicit timeouts off.
	 */
	public boolean setTimeout(int timeoutMilliSeconds) {
		boolean retVal;

		if (timeoutMilliSeconds < 0) {
			retVal = false;
		} else {
			m_TimeoutMilliSeconds = timeoutMilliSeconds;
			retVal = true;
		}

		return retVal;
	}
}
