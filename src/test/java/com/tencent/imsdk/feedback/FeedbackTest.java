/*
 * Sends feedback to a local SupportServer and checks that only the send with a question arrives,
 * carrying the question and the game, player, device and app fields.
 */
package com.tencent.imsdk.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;

import com.tencent.game.infiniteracer2.Start;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.SupportServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
	@Test
	public void sendReachesServerWithQuestionAndDeviceAppPlayerFields() throws Exception {
		SupportServer.start();
		// The server is started once and may hold questions from earlier runs, so it is cleared
		// first.
		SupportServer.reset();
		Activity game = Start.launch();

		Feedback feedback = new Feedback(game);
		feedback.send(); // no question: the server turns it away
		feedback.send("Car stuck & won't start?");

		// Sending is asynchronous, so the test polls for up to ten seconds. It idles the main
		// looper on each pass so that queued callbacks run, and stops at the first question
		// received.
		long end = System.currentTimeMillis() + 10000;
		while (SupportServer.questions().isEmpty() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		List<Map<String, String>> questions = SupportServer.questions();
		// The empty send must not have reached the server; any count other than one fails with the
		// list received.
		if (questions.size() != 1) {
			fail("the server got " + questions);
		}
		Map<String, String> question = questions.get(0);
		assertEquals("Car stuck & won't start?", question.get("question"));
		assertEquals("2001", question.get("gameid"));
		assertEquals("", question.get("openid"));
		assertEquals("Android", question.get("platform"));
		assertEquals(Build.VERSION.RELEASE, question.get("os"));
		assertEquals(Build.MODEL, question.get("type"));
		assertEquals("1", question.get("version"));
	}
}
