/*
 * Wraps ClientComCtrl so that callers pass only a path, which is appended to an access URL
 * obtained from an information server during construction. The constructor queues the given server
 * URL, then SelectServer draws servers at random from that queue. It asks each one for its
 * information through requestNoMime and stops at the first parsable reply, falling back to a fixed
 * server if none answers. InitAccessURL sets msServer and msAccessURL as a side effect, and
 * isServerConnect reports whether that worked. A later request that comes back null triggers a
 * fresh information query against the same server.
 */
package jp.go.cydetia.stml.com.client;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Vector;

import javax.mail.MessagingException;

import jp.go.cydetia.stml.xml.altova.xml.XmlException;
import jp.go.cydetia.stml.xml.information.InformationProcessor;
import jp.go.cydetia.stml.xml.information.requestType;
import jp.go.cydetia.stml.xml.information.responseType;

public class PrivateClientComCtrl extends ClientComCtrl {
	
	private static final String LAST_SERVER = "http://info-server.example/STML4SDKInformation/InformationServlet";
	
	/**
	 * Candidate servers still to try; SelectServer removes each one as it tries it, so the list is
	 * empty after construction.
	 */
	private final Vector<String> ServerList = new Vector<String>();
	
	private String INFORMATION_COMMAND = "getAll";
	private String INFORMATION_OPTION = "/Information";
	
	private String msServer = null;
	
	/**
	 * Base URL that every request path is appended to; it is null when the chosen server returned
	 * error titles or no server replied.
	 */
	private String msAccessURL = null;
	
	private responseType mInformationResponse = null;
	
	// プロキシ無
	public PrivateClientComCtrl(String sServerURL){
		// サーバリストに追加
		ServerList.add(sServerURL);
		// サーバ選択接続開始
		SelectServer();
	}
	
	// プロキシ有
	public PrivateClientComCtrl(String sHttpProxyHost, int iHttpProxyPort, String sServerURL){
		super(sHttpProxyHost, iHttpProxyPort);
		// サーバリストに追加
		ServerList.add(sServerURL);
		// サーバ選択接続開始
		SelectServer();
	}
	
	public boolean isServerConnect(){
		return (msAccessURL != null);
	}
	
	/**
	 * Removes every url entry from the stored response before returning it, so later calls return
	 * the same stripped object.
	 */
	public responseType getInformationResponse(){
		if(mInformationResponse != null){
			while(mInformationResponse.geturlCount() > 0){
				mInformationResponse.removeurl();
			}
			return mInformationResponse;
		} else {
			return null;
		}
	}
	
	private void SelectServer() {
		// サーバマスタリストから現在接続可能なサーバを選択
		while(ServerList.size() > 0){
			// Picks a uniformly random index; with three servers a random value of 0.7 gives 2.1,
			// truncated to index 2. With the single server the constructors add, the index is
			// always 0.
			int iSelectedNumber = (int)(ServerList.size() * Math.random());
			String sServer = ServerList.remove(iSelectedNumber);
			
			mInformationResponse = InitAccessURL(sServer);
			Log.d("STML Lib", sServer);
			if(mInformationResponse != null){
				return;
			}
		}
		// サーバマスタリストから選択できなかった場合最後の手段として固定サーバにアクセス
		// The result is not checked here. isServerConnect reports whether an access URL was
		// obtained.
		mInformationResponse = InitAccessURL(LAST_SERVER);
		
		// 確認は行わない
	}
	
	/**
	 * Returns the parsed response, or null on a null parse or any exception; on failure
	 * msAccessURL and msServer keep their earlier values.
	 */
	private responseType InitAccessURL(String sServer) {
		InformationProcessor information = new InformationProcessor();
		requestType Request = new requestType();
		String sInformationURL = sServer + INFORMATION_OPTION;
		
		try {
			Request.addCommand(INFORMATION_COMMAND);
			String sRequestString = information.generate(Request);
			String sResponseString = requestNoMime(sInformationURL, sRequestString).getXML();
			
			responseType Response = information.parse(sResponseString);
			
			if(Response == null){
				Log.d("STML Lib", "InitAccessURL Fail. URL not found.");
				return null;
			}
			
			if(Response.hasurl()){
				String sURL = Response.geturl().toString();
				
				if(sURL != null){
					// Keeps only the last path segment of the returned url and joins it to
					// sServer, so a url ending in "/abc123" yields sServer + "/abc123".
					String[] sAccessURLParts = sURL.split("/"); 
					String sAccessKey = sAccessURLParts[sAccessURLParts.length - 1];
					
					msAccessURL = sServer + "/" + sAccessKey;
					msServer = sServer;
				}
			}else if(Response.geterror_titleCount() > 0){
				msAccessURL = null;
			} else {
				// A response with neither a url nor error titles makes the server itself the
				// access point.
				msAccessURL = sServer;
				msServer = sServer;
			}
			
			return Response;
		} catch (FileNotFoundException e) {
			Log.d("STML Lib", "InitAccessURL Fail. ");
		} catch (XmlException e) {
			Log.d("STML Lib", "XML Exception.");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Re-runs the information query against the server chosen earlier, which refreshes
	 * msAccessURL.
	 */
	private responseType ResetAccessURL() {
		return InitAccessURL(msServer);
	}

	/**
	 * Returns null in two cases: when the base request returns null (status 800), after the access
	 * URL is refreshed, and when the base request throws MalformedURLException. The refresh does
	 * not resend the request, and IOException and MessagingException still propagate.
	 */
	@Override
	public ResponseData request(String sOptionURL, String xmlData,
			ArrayList<byte[]> binaryDataList) throws MalformedURLException,
			IOException, MessagingException {
		ResponseData result = null;
		try {
			Log.d("STML Lib", msAccessURL + sOptionURL);
			result = super.request(msAccessURL + sOptionURL, xmlData, binaryDataList);
			if(result == null){
				ResetAccessURL();
			}
		} catch (MalformedURLException e){
			result = null;
		}
		return result;
	}

	/**
	 * These overloads mirror the base ones but call this.request, so they reach the prefixing
	 * override above.
	 */
	@Override
	public ResponseData request(String sOptionURL, String xmlData,
			byte[] binaryData) throws MalformedURLException, IOException,
			MessagingException {
		ArrayList<byte[]> binaryDataList = new ArrayList<byte[]>();

		if (binaryData != null) {
			binaryDataList.add(binaryData);
		}

		return this.request(sOptionURL, xmlData, binaryDataList);
	}

	@Override
	public ResponseData request(String sOptionURL, String xmlData)
			throws MalformedURLException, IOException, MessagingException {
		return this.request(sOptionURL, xmlData, (byte[]) null);
	}
	
	@Override
	public ResponseData request(String sOptionURL, ArrayList<byte[]> binaryDataList)
			throws MalformedURLException, IOException, MessagingException {
		return this.request(sOptionURL, null, binaryDataList);
	}

	@Override
	public ResponseData request(String sOptionURL, byte[] binaryData)
			throws MalformedURLException, IOException, MessagingException {
		return this.request(sOptionURL, null, binaryData);
	}

	@Override
	public ResponseData request(String sOptionURL) throws MalformedURLException,
			IOException, MessagingException {
		return this.request(sOptionURL, (String) null, (byte[]) null);
	}

}
