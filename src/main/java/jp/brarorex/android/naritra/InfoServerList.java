/*
 * Finds the address of the final server through a list of information servers and shows notices
 * that the server supplies. loadInfoServerListFile reads candidate addresses from a stream.
 * getServerUrl posts a fixed getAll XML request to one of them and parses the reply into a tag map
 * through ServerMessage. It then builds the final address from the hash segment of the reply's
 * url, saves the reply's time, and on the first reply in the process compares an offered update
 * version with the app's own. showFinalMessage and the update check show dialogs on VoiceTra's
 * handler, and the static isDialogShown flag keeps a second dialog from being queued while one is
 * pending. refresh posts to /refresh under an address with its hash segment removed.
 */
package jp.brarorex.android.naritra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;

public class InfoServerList {

	private static final boolean DEBUG = true;

	/**
	 * Socket read timeout in milliseconds, applied by doPost.
	 */
	private static final int TIMEOUT = 10000;
	private static final String defaultPostStr = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><request><command>getAll</command></request>";
	
	/**
	 * Set by the first getServerUrl call that gets a reply, so the update check runs at most once
	 * per process.
	 */
	static private boolean isUpdateCheck = false;
	static boolean isDialogShown = false;

	/**
	 * @brief InfoServerListfile読込
	 */
	public static List<String> loadInfoServerListFile(InputStream inputStream) {
		// Returns null on a read error and an empty list when no line matches.
		List<String> rtnInfoServerList = new ArrayList<String>();
		
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

			String line;
			while ((line = br.readLine()) != null) {
				// Only lines starting, after optional whitespace, with http are kept. Anything
				// after the first whitespace character that follows the address is dropped.
				if (line.matches("\\s*http.*")) {
					// A line holding an address followed by a space and a label yields only the
					// address, with leading whitespace trimmed.
					String serverName = line.trim().split("\\s")[0];
					rtnInfoServerList.add(serverName);
					Log.d("VoiceTra", "InfoServerList url=" + serverName);
				}
			}
			br.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			rtnInfoServerList = null;
		} catch (IOException e) {
			e.printStackTrace();
			rtnInfoServerList = null;
		}
		return rtnInfoServerList;
	}

	/**
	 * @brief server url取得
	 * @param infoServerUrl
	 * @return 最終サーバのアドレス（ハッシュごと）。失敗時null。
	 */
	public static String getServerUrl(String infoServerUrl) {
		String url = null;

		String responseXML = null;
		try {
			// doPost catches its own exceptions and returns null, so a failed request leaves url
			// null.
			responseXML = doPost(infoServerUrl, defaultPostStr);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (responseXML != null) {
			ServerMessage serverMessage = new ServerMessage(responseXML);
			url = serverMessage.get("url");
			if (url != null) {
				// When the reply's url ends in a hex segment such as /3f2a/, every /Information in
				// the information server address is replaced by that segment; without a match, the
				// reply's url is returned unchanged.
				Matcher m = Pattern.compile("/[0-9a-f]+/?$").matcher(url);
				if (m.find()) {
					url = infoServerUrl.replaceAll("/Information", m.group());
				}
				
				SharedPreferences sp = VoiceTra.currentActivity.getSharedPreferences("VoiceTra",Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				// A missing or non-numeric time makes Long.parseLong throw out of this method.
				editor.putLong("sp_InformationServerTime", Long.parseLong(serverMessage.get("time")));
				editor.commit();
			}
			if (!isUpdateCheck) {
				isUpdateCheck = true;
				String updateVersion = serverMessage.get("update.version");
				if (updateVersion != null) {
					Log.d("VoiceTra", "InfoServerList#getServerUrl : updateVersion=" + updateVersion);
					
					String voiceTraVersion = VoiceTra.currentActivity.getText(R.string.HelpTitle_ja).toString().trim();
					voiceTraVersion.replaceAll("^.*?(?=[\\d\\.]*)$", "");
					
					Log.d("VoiceTra", "InfoServerList#compare : updateVersion:voiceTraVersion : " + getVersionDecimal(updateVersion) + " : " + getVersionDecimal(voiceTraVersion) );
					// Compares the two versions with getVersionDecimal, so 13.10 (13.001) counts
					// as newer than 13.4 (13.0004).
					if( getVersionDecimal(updateVersion) > getVersionDecimal(voiceTraVersion) ){
						// Each text is looked up for the current language and then for en; the
						// dialog appears only if both are found.
						final String title = serverMessage.get("update.title", VoiceTra.mOrgLanguage);
						final String body = serverMessage.get("update.body", VoiceTra.mOrgLanguage);
						if (title != null && body != null) {
							showDialog(title, body, false);
						}
					}
				}
			}
		}
		return url;
	}

	/**
	 * @brief 最終警告表示
	 * @param infoServerUrl
	 */
	public static void showFinalMessage(String infoServerUrl) {
		String title = null;
		String body = null;

		String responseXML = doPost(infoServerUrl, defaultPostStr);
		if (responseXML != null) {
			ServerMessage serverMessage = new ServerMessage(responseXML);
			title = serverMessage.get("error.title", VoiceTra.mOrgLanguage);
			body = serverMessage.get("error.body", VoiceTra.mOrgLanguage);
		}

		// If either localized text is missing, both are replaced by the app's own error strings,
		// so a dialog is always shown.
		if (title == null || body == null) {
			title = VoiceTra.currentActivity.getText(VoiceTra.getResourceId(R.string.NoInfoServerErrorTitle_ja, VoiceTra.mOrgLanguage)).toString();
			body = VoiceTra.currentActivity.getText(VoiceTra.getResourceId(R.string.NoInfoServerErrorMessage_ja, VoiceTra.mOrgLanguage)).toString();
		}

		showDialog(title, body, true);
	}

	/**
	 * @brief ダイアログ表示
	 * @param title
	 * @param body
	 * @param isFatal
	 */
	private static void showDialog(final String title, final String body, final boolean isFatal) {
		// The flag is set before posting, so calls made before the dialog is dismissed are
		// dropped; only non-fatal dialogs clear it again.
		if (!isDialogShown) {
			isDialogShown = true;
			VoiceTra.mHandler.post(new Runnable() {
				@Override
				public void run() {

					AlertDialog.Builder ad = new AlertDialog.Builder(VoiceTra.currentActivity);
					ad.setTitle(title);
					
					ad.setMessage(body);
					// A fatal dialog has no button, and cancelling it finishes the current
					// activity.
					if (isFatal) {
						ad.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								VoiceTra.currentActivity.finish();
							}
						});
					} else {
						ad.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								isDialogShown = false;
							}
						});
						ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								isDialogShown = false;
							}
						});
					}
					// Returning true consumes every other key, so only Home, Back and volume reach
					// the default handling.
					ad.setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
							// Home、Back、音量ボタン以外のキーは無視する
							if (KeyEvent.KEYCODE_HOME == keyCode || KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_VOLUME_UP == keyCode || KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {
								return false;
							}
							return true;
						}

					});
					ad.create();
					ad.show();
				}
			});
		}
	}

	private static String doPost(String url, String params) {
		Log.d("InfoServerList" , "InfoServerList doPost url : " +url + " params : " + params );
		try {
			HttpParams httpParameters = new BasicHttpParams();

			HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT);

			HttpPost method = new HttpPost(url);
			DefaultHttpClient client = new DefaultHttpClient(httpParameters);

			StringEntity paramEntity = new StringEntity(params);
			paramEntity.setChunked(false);
			paramEntity.setContentType("application/x-www-form-urlencoded");
			method.setEntity(paramEntity);
			HttpResponse response = null;
			response = client.execute(method);
			int status = response.getStatusLine().getStatusCode();
			Log.d("InfoServerList" , "InfoServerList doPost url : " +url);
			Log.d("InfoServerList" , "InfoServerList doPost params : " + params );
			Log.d("InfoServerList" , "InfoServerList doPost response : " + response);
			Log.d("InfoServerList" , "InfoServerList doPost status  : " + status);
			// Status 200 and codes 800 to 802 count as success, and the body is decoded as UTF-8;
			// any other status or exception gives null.
			if (status == HttpURLConnection.HTTP_OK || (800 <= status && status <= 802) ) {
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			} else {
				if (DEBUG)
					Log.d("VoiceTra", "InfoServerList#doPost: HTTP Error, status=" + status);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static class ServerMessage {
		private Map<String, String> messageMap = null;

		/**
		 * Each start tag becomes a key, and a lang attribute appends "#" plus its value, so a
		 * title tag with lang ja is stored as title#ja. Only a text event that comes right after
		 * the start tag is stored, and a later tag with the same key overwrites the earlier value.
		 * A parse error keeps whatever was collected before it.
		 */
		public ServerMessage(String responseXML) {
			XmlPullParser xmlPullParser = Xml.newPullParser();
			try {
				xmlPullParser.setInput(new StringReader(responseXML));
				messageMap = new HashMap<String, String>();
				int eventType = xmlPullParser.next();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					if (eventType == XmlPullParser.START_TAG) {
						String key = xmlPullParser.getName();
						for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
							if (xmlPullParser.getAttributeName(i).equals("lang")) {
								key += "#" + xmlPullParser.getAttributeValue(i);
							}
						}
						eventType = xmlPullParser.next();
						if (eventType == XmlPullParser.TEXT) {
							String text = xmlPullParser.getText();
							Log.d("InfoServerList" , "InfoServerList put key : " + key + " text : " + text );
							messageMap.put(key, text);
							eventType = xmlPullParser.next();
						}
					} else {
						eventType = xmlPullParser.next();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public String get(String tagName) {
			if (messageMap == null || !messageMap.containsKey(tagName)) {
				return null;
			}
			return messageMap.get(tagName);
		}

		/**
		 * Falls back to the #en variant when the requested language is absent; returns null if
		 * neither exists.
		 */
		public String get(String tagName, String lang) {
			String message = null;
			if (messageMap != null) {
				String key = tagName + "#" + lang;
				if (messageMap.containsKey(key)) {
					message = messageMap.get(key);
				} else {
					key = tagName + "#en";
					if (messageMap.containsKey(key)) {
						message = messageMap.get(key);
					}
				}
			}
			return message;
		}
	}
	
	/**
	 * @brief  リフレッシュ要求
	 * @return true:成功 false:失敗
	 */
	public static boolean refresh(String url) {
		// Returns true for any non-null url once the post has been attempted; the reply is not
		// read.
		if (url != null) {
			String baseUrl = url.replaceAll("/[0-9a-f]+/?$", "");
			try {
				doPost(baseUrl + "/refresh", "");
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	/**
	 * Adds each digit group scaled by 10 to the power of minus four times its position: "13.4"
	 * gives 13 + 4 × 0.0001 = 13.0004. Null or a string with no digits gives 0.
	 */
	private static double getVersionDecimal( String version ){
		double num = 0;
		if (version != null) {
			Matcher m = Pattern.compile("\\d+").matcher(version);
			int i = 0;
			while (m.find()) {
				// バージョン情報は13.4　など小数点数としての計算になるように補正する
				int n = Integer.parseInt(m.group());
				num += n * Math.pow(10, (-1 * i * 4));
				i++;
			}
		}		
		Log.d("VoiceTra", "InfoServerList#getVersionDecimal: version=" + num);
		return num;
	}	
}
