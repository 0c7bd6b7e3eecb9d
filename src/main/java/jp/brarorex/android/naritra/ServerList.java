/*
 * Keeps one shared list of server entries read from the InfoServerList.txt asset, plus the server
 * URL currently in use. loadServerList must run first; it parses the asset and picks a URL, which
 * getServerUrl then returns until changeServerUrl replaces it. Each pick removes a random entry,
 * never the last one, so entries are used up until reload and a new load. When no entry yields a
 * URL, recording is cancelled, the last entry's message is shown and null is returned.
 */
package jp.brarorex.android.naritra;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * サーバのリストを管理するクラス。
 *
 */
public class ServerList {

	/**
	 * デバッグスイッチ
	 */
	private static final boolean DEBUG = false;

	/** サーバ情報リスト */
	private List<String> infoServerList = null;

	/** 現在の接続先URL */
	private String currentUrl = null;

	/** インスタンス */
	private static ServerList instance = null;

	private ServerList() {
		// 何もしない。
	}

	/**
	 * singleton実装。
	 *
	 * @return インスタンス
	 */
	private static ServerList getInstance() {
		if (instance == null) {
			instance = new ServerList();
		}
		return instance;
	}

    /**
     * サーバリストファイルをロードします。
     *
     */
    public static void loadServerList() {
        getInstance().loadServerList4Instance();
    }

    /**
     * サーバリストファイルをInputStreamからロードします。
     *
     */
    public void loadServerList4Instance() {

        // サーバ情報の読み込み
        InputStream inputStream = null;
        try {
            // Needs VoiceTra.currentActivity to reach the assets. An IOException leaves the
            // previous list and URL in place.
            inputStream = VoiceTra.currentActivity
                    .getAssets().open(
                            "InfoServerList.txt");
            infoServerList = InfoServerList
                    .loadInfoServerListFile(inputStream);

            // 接続先URLの初期化
            currentUrl = null;

            getServerUrl();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

	/**
	 * 現在の接続先URLを取得する。
	 *
	 * @return 接続先URL
	 */
	public static synchronized String getServerUrl() {
		return getInstance().getServerUrl4Instance();
	}

	private String getServerUrl4Instance() {
		if (currentUrl == null) {
			currentUrl = getNewServerUrl();
		}
		return currentUrl;
	}

	/**
	 * サーバList上の新しいサーバURLを取得する
	 *
	 * @return 新しいサーバURL
	 */
	private String getNewServerUrl() {
		String newServerUrl = null;
		// Entries are drawn from index 0 to size-2, so the last entry is used only for the final
		// message. With 4 entries, at most 3 are tried, and each is removed so none is tried
		// twice.
		while (newServerUrl == null && infoServerList != null
				&& infoServerList.size() > 1) {
			// ランダムにサーバを選ぶ
			int idx = (int) (Math.random() * (infoServerList.size()-1));
			// サーバ情報を取得する
			String infoServerUrl = infoServerList.remove(idx);
			newServerUrl = InfoServerList.getServerUrl(infoServerUrl);
		}
		if (newServerUrl == null && infoServerList != null
				&& infoServerList.size() > 0) {
			VoiceTra.currentActivity.cancelRecording();
			InfoServerList.showFinalMessage(infoServerList
					.get(infoServerList.size() - 1));
		}
		return newServerUrl;
	}

	/**
	 * サーバ切替。
	 *
	 * @return サーバURL
	 */
	public static String changeServerUrl() {
		return getInstance().changeServerUrl4Instance();
	}

	private String changeServerUrl4Instance() {
		currentUrl = getNewServerUrl();
		return currentUrl;
	}

	/**
	 * リロードする。
	 */
	public static void reload() {
		// After this, getServerUrl returns null until loadServerList runs again.
		ServerList serverList = getInstance();
		serverList.currentUrl = null;
		serverList.infoServerList = null;
	}

	/**
	 * 現在のサーバで、演算資源利用可能サービス情報取得/保持をやり直す。
	 *
	 * @return 成否。成功した、または処理が完了した場合<code>true</code>、失敗した場合<code>false</code>
	 */
	public static boolean refresh() {
		// Passes the current URL as it is, which is null before loading or after reload.
		return InfoServerList.refresh(getInstance().currentUrl);
	}
}
