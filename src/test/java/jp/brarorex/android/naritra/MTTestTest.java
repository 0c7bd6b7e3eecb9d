/*
 * Checks how MTTest reacts to error codes injected through StmlServer.sErrorCode. translate builds
 * and runs one ja-to-en request against the current ServerList address. The test first gets a
 * result, then injects a code that yields no result and leaves the server list untouched, and
 * finally injects one that makes the request switch servers until it gives up. tearDown clears the
 * injected code and stops the app, so later tests start clean.
 */
package jp.brarorex.android.naritra;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import jp.go.cydetia.stml.util.CreateID;
import stmlserver.StmlServer;

@RunWith(AppTestRunner.class)
public class MTTestTest {
	@After
	public void tearDown() {
		StmlServer.sErrorCode = null;
		AppHost.stop();
	}

	/** 言語表・サーバ表は起動中の VoiceTra から; 翻訳は ServerList のアクセスURLへ */
	private MTTest translate(String text) {
		MTTest mt = new MTTest(new CreateID(RuntimeEnvironment.getApplication(), "NAA", "NA", true, 103));
		mt.setSourceLanguage("ja");
		mt.setTargetLanguage("en");
		mt.setURL(ServerList.getServerUrl());
		mt.setInputSentence(new ResultSentence(text));
		mt.start("VTT", RuntimeEnvironment.getApplication());
		return mt;
	}

	@Test
	public void switchCodeRetriesOnAnotherServerOtherCodeStops() throws Exception {
		AppHost.launch(true);
		// Reaches the private server list by reflection and puts three copies of its first entry
		// in front, so there are servers to switch through.
		List<String> servers = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(ServerList.class, "instance"), "infoServerList");
		String info = servers.get(0);
		for (int i = 0; i < 3; i++) servers.add(0, info);
		String url = ServerList.getServerUrl();

		// 切替対象外のコード: 結果なし、切替なし。同じ MTTest の前の文の訳も残らない
		MTTest mt = translate("おはよう");
		assertNotNull(mt.getResult());
		StmlServer.sErrorCode = "E-20010900";
		mt.setInputSentence(new ResultSentence("こんにちは"));
		mt.start("VTT", RuntimeEnvironment.getApplication());
		assertNull(mt.getResult());
		// The assertion of 4 holds only if the list started with one entry and this code removed
		// none.
		assertEquals(4, servers.size());
		assertEquals(url, ServerList.getServerUrl());

		// 切替対象のコード: 1回ごとにサーバを切り替え、3回で諦める
		StmlServer.sErrorCode = "E-20010500";
		assertNull(translate("こんにちは").getResult());
		// Three switches take the 4 entries down to 1, and a server address is still available
		// afterwards.
		assertEquals(1, servers.size());
		assertNotNull(ServerList.getServerUrl());
	}
}
