/*
 * Checks that ResultSentence joins the s elements of an STML SR_OUT response into one sentence,
 * and that its XML form, passed back with a type string, rebuilds the same text.
 */
package jp.brarorex.android.naritra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResultSentenceTest {

	/** SR 結果の先頭 NBest の s を繋ぎ、履歴用の XML から同じ文に戻る。 */
	@Test
	public void joinsTheSentencesOfAnSrResult() throws Exception {
		String response = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<STML Version=\"1.0\" UtteranceID=\"7\">"
				+ "<SR_OUT Language=\"ja\"><NBest Order=\"1\"><s>こんにちは</s>\n<s>世界</s></NBest>"
				+ "<NBest Order=\"2\"><s>今日は</s></NBest></SR_OUT></STML>";
		// Only the first NBest, Order 1, is used; 今日は from Order 2 is left out.
		ResultSentence result = new ResultSentence(ResultSentence.parseSTML(response).getSR_OUT().getNBest());
		assertEquals("こんにちは世界", result.toString());

		String xml = result.getXmlString();
		assertEquals("<s>こんにちは</s><s>世界</s>", xml);
		assertEquals("こんにちは世界", new ResultSentence("text", xml).toString());
	}
}
