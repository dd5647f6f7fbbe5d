/*
 * Drives the support centre end to end under Robolectric: each test starts screens from the game
 * activity by intent, taps views, and checks both what the lists show and what SupportServer
 * recorded. Before each test the server is started and reset, the game relaunched, the on-disk
 * store deleted and static state reset, so no test sees another's FAQs, conversations or cached
 * pages. Every started activity is built by next, which keeps its controller in CONTROLLERS so
 * resume can later pause and resume that same instance. HTTP answers are delivered on the main
 * looper, so every check that depends on the server goes through waitFor, which idles the looper
 * repeatedly until the condition holds.
 */
package com.tencent.imsdk.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.tencent.game.infiniteracer2.Start;
import com.tencent.imsdk.IMErrorDef;
import com.tencent.imsdk.feedback.base.IMFeedbackResult;
import com.tencent.imsdk.feedback.base.IUnreadMessage;
import com.tencent.imsdk.feedback.utils.Constants;
import com.tencent.imsdk.feedback.utils.Helper;
import com.tencent.imsdk.feedback.utils.WaitingDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.SupportServer;

/**
 * The support centre as a player uses it, from the game's activity, against the support server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.RealTabSpec.class })
public class SupportCentreTest {
	// The category rows the FAQ tab should show for the FAQs from addFaqs, in the order their
	// first FAQs are added: Accounts, then Payments.
	private static final List<String> CATEGORIES = Arrays.asList("Accounts", "Payments");
	// Keyed by the activity instance that next returns; entries are only ever added, and the map
	// is static, so it keeps controllers from earlier tests too.
	private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<Activity, ActivityController<?>>();
	private Activity game;

	@Before
	public void freshPlayer() throws Exception {
		// The reset has to come before the game is launched and the centre opened, because tests
		// such as the report test rely on the server holding no conversations yet.
		SupportServer.start();
		SupportServer.reset();
		game = Start.launch();
		// Removes the whole store tree recursively, cached FAQ lists and pages included, so the
		// first openCentre has nothing cached and fills the store from the server.
		delete(new File(Constants.FILES_STORE_ROOT_PATH));
		// Runs after the delete so the in-memory state matches the now empty store, as in a fresh
		// process.
		restartApp();
	}

	/** A new process: the support centre's state in memory as at the app's start, storage kept. */
	private static void restartApp() throws Exception {
		// The private static instance is cleared by reflection so the next getInstance builds a
		// new object instead of reusing one that holds an earlier test's state.
		Field instance = IMFeedbackHttp.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Constants.CURRENT_PACKAGE_NAME = "";
		IMFeedbackHttp.gameId = 11;
		// The wait-dialog counter is zeroed because later waits treat count == 0 as the moment a
		// send has finished; a count left over from an earlier test would hold those waits until
		// they time out.
		WaitingDialog.count = 0;
	}

	@Test
	public void centreOpensOnFaqThenCategoryFaqsAndBack() throws Exception {
		addFaqs();
		IMFeedbackActivity centre = openCentre();
		assertEquals("FAQ", ((FragmentTabHost) centre.findViewById(android.R.id.tabhost)).getCurrentTabTag());
		final ListView list = faqList(centre);
		waitFor("categories", () -> rows(list).equals(CATEGORIES));
		// Three, not four: only the English FAQs are stored under the en path, and the German one
		// from addFaqs is left out.
		assertEquals(3, new com.tencent.imsdk.feedback.utils.IMFileUtils<com.tencent.imsdk.feedback.beans.FAQContentBean>()
				.objectRead(faqPath("FAQ")).size());

		// Position 0 is Accounts; the same list view then shows that category's two FAQs, compared
		// with startsWith because a row's text holds more than the title.
		list.performItemClick(null, 0, 0);
		idle();
		assertEquals(2, rows(list).size());
		assertTrue(rows(list).get(0).startsWith("How do I link my account?"));
		assertTrue(rows(list).get(1).startsWith("I lost my progress"));

		// The first back steps from the category's FAQs to the categories without closing the
		// screen; only the second back finishes the activity.
		back(centre);
		assertEquals(CATEGORIES, rows(list));
		assertFalse(centre.isFinishing());
		back(centre);
		assertTrue(centre.isFinishing());

		// Added after the centre is closed, so reopening fetches the list again and Events is
		// added as the third category.
		SupportServer.addFaq("en", "Events", "When does the winter cup start?", "On the first of December.");
		final ListView again = faqList(openCentre());
		waitFor("the new FAQ's category", () -> rows(again).equals(Arrays.asList("Accounts", "Payments", "Events")));
	}

	@Test
	public void searchFindsTitleAndCachedBodyWordsAndClearingRestores() throws Exception {
		// The first opening has to cache the detail pages of ids[0] and ids[2] before the second
		// opening, because the body search reads those cached files.
		final String[] ids = addFaqs();
		IMFeedbackActivity first = openCentre();
		waitFor("FAQ pages cached", () -> new File(faqPath("FAQDetail/" + ids[0])).length() > 0
				&& new File(faqPath("FAQDetail/" + ids[2])).length() > 0);
		first.finish();

		IMFeedbackActivity centre = openCentre();
		final ListView list = faqList(centre);
		waitFor("categories", () -> rows(list).equals(CATEGORIES));
		SearchView search = (SearchView) faqView(centre).findViewById(R.id.feedback_search_view);
		search.setQuery("purchase", false);
		waitFor("title match", () -> rows(list).size() == 1 && rows(list).get(0).startsWith("My purchase did not arrive"));
		// Settings appears only in the link FAQ's body, written there as "settings", so this match
		// also shows the search ignores case.
		search.setQuery("Settings", false);
		waitFor("body match", () -> rows(list).size() == 1 && rows(list).get(0).startsWith("How do I link my account?"));
		search.setQuery("zzqx", false);
		waitFor("no match", () -> rows(list).isEmpty());
		// Besides an empty adapter, no row views may remain in the list.
		assertEquals("no old rows left on screen", 0, list.getChildCount());
		search.setQuery("", false);
		waitFor("list restored", () -> rows(list).equals(CATEGORIES));
	}

	@Test
	public void compareTimeIsStrictlyBeforeOnTheDayClock() {
		assertTrue(Helper.compareTime("2026-12-13 11:50:00", "2026-12-13 12:10:00"));
		assertTrue(Helper.compareTime("2026-12-13 09:00:00", "2026-12-13 12:45:30"));
		assertFalse(Helper.compareTime("2026-12-13 13:05:00", "2026-12-13 12:10:00"));
		// Equal times give false, so the comparison is strictly earlier; the next line shows that
		// a second argument in another format also gives false.
		assertFalse(Helper.compareTime("2026-12-13 12:10:00", "2026-12-13 12:10:00"));
		assertFalse(Helper.compareTime("2026-12-13 12:10:00", "13.12.2026 12:10"));
		assertNull("no time from an unreachable site", Helper.getDataFromNetwork());
	}

	@Test
	public void faqPageOpensAndHelpfulVoteCountsOnce() throws Exception {
		// ids[2] is the purchase FAQ, the only one in Payments.
		final String id = addFaqs()[2];
		final String page = faqPath("FAQDetail/" + id);
		IMFeedbackActivity centre = openCentre();
		final ListView list = faqList(centre);
		waitFor("FAQ page cached", () -> rows(list).equals(CATEGORIES) && new File(page).length() > 0);
		// Position 1 is Payments; after the looper idles, position 0 of the redrawn list is its
		// one FAQ, which opens the item screen.
		list.performItemClick(null, 1, 0);
		idle();
		list.performItemClick(null, 0, 0);

		IMFeedbackItemActivity item = next(centre, IMFeedbackItemActivity.class);
		assertEquals("Payments", ((TextView) item.findViewById(R.id.feedback_webview_category)).getText().toString());
		String loaded = shadowOf((WebView) item.findViewById(R.id.feedback_item_webview)).getLastLoadedUrl();
		assertTrue(loaded.startsWith("file://"));
		assertEquals(new File(page), new File(loaded.substring(7)));
		assertTrue(Helper.readContentFromFaq(page).contains("Restart the game"));

		View yes = item.findViewById(R.id.feedback_helpfulornot_yes);
		View no = item.findViewById(R.id.feedback_helpfulornot_no);
		// The vote array is {helpful, not helpful}; after one yes, both buttons are disabled, and
		// the final check confirms the count stayed at one.
		yes.performClick();
		waitFor("vote counted", () -> SupportServer.votes(id)[0] == 1);
		waitFor("thanks", () -> "Thanks for your vote!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(yes.isEnabled());
		assertFalse(no.isEnabled());
		assertArrayEquals(new int[] { 1, 0 }, SupportServer.votes(id));
	}

	@Test
	public void reportWithTextAndWithTwoImagesOpensConversations() throws Exception {
		IMFeedbackActivity centre = openCentre();
		faqView(centre).findViewById(R.id.feedback_contact).performClick();
		IMFeedbackReportActivity report = next(centre, IMFeedbackReportActivity.class);

		((EditText) report.findViewById(R.id.feedback_report_issue_reportcontent)).setText("It says error 5.");
		// With the title empty, a toast asks for one; the looper is then idled so any request that
		// was queued would have reached the server before the check that nothing did.
		report.findViewById(R.id.feedback_report_issue_submit).performClick();
		assertEquals("Please enter a title.", ShadowToast.getTextOfLatestToast());
		idle();
		assertTrue(SupportServer.conversations().isEmpty());

		submit(report, "Cannot log in", "It says error 5.");
		waitFor("first conversation", () -> SupportServer.conversations().size() == 1);
		waitFor("player told", () -> ShadowToast.getTextOfLatestToast().startsWith("Thanks! Your report was sent"));

		File one = image("one.png");
		File two = image("two.png");
		// Each pick goes through the image button's activity-for-result, so two picks add two
		// thumbnails to the report's image row.
		pick(report, one);
		pick(report, two);
		assertEquals(2, ((LinearLayout) report.findViewById(R.id.feedback_report_issue_image_listview)).getChildCount());
		submit(report, "Broken car", "See the pictures.");
		// Three messages means the text plus two image messages, and a count of zero means the
		// send has finished.
		waitFor("conversation with two images", () -> SupportServer.conversations().size() == 2
				&& SupportServer.conversations().get(1).messages.size() == 3 && WaitingDialog.count == 0);
		SupportServer.Conversation withImages = SupportServer.conversations().get(1);
		assertEquals("Broken car", withImages.title);
		assertEquals("See the pictures.", withImages.messages.get(0).content);
		List<byte[]> uploaded = new ArrayList<byte[]>();
		for (SupportServer.Message message : withImages.messages.subList(1, 3)) {
			// addType 2 marks an image message, whose content SupportServer.image turns back into
			// the uploaded bytes.
			assertEquals(2, message.addType);
			uploaded.add(SupportServer.image(message.content));
		}
		// The order of the two uploads is not fixed, so the first picture may be either image
		// message.
		assertTrue(Arrays.equals(Files.readAllBytes(one.toPath()), uploaded.get(0))
				|| Arrays.equals(Files.readAllBytes(one.toPath()), uploaded.get(1)));

		// After the report screen closes, the Message tab lists both conversations in the order
		// they were reported.
		report.finish();
		ListView messages = messageList(centre);
		assertEquals(Arrays.asList("Cannot log in", "Broken car"), titles(messages));
	}

	@Test
	public void messageListsOpenTheirConversation() throws Exception {
		reportConversation("Cannot log in", "It says error 5.");

		IMFeedbackActivity centre = openCentre();
		ListView tab = messageList(centre);
		assertEquals(Arrays.asList("Cannot log in"), titles(tab));
		tab.performItemClick(null, 0, 0);
		IMFeedbackConversationActivity conversation = next(centre, IMFeedbackConversationActivity.class);
		assertEquals("Cannot log in", ((TextView) conversation.findViewById(R.id.feedback_reply_title)).getText().toString());
		assertEquals(Arrays.asList("Me: It says error 5."), messages(conversation));

		// The standalone message list is opened straight from the game, not from the centre, and
		// must show the same conversations.
		game.startActivity(new Intent(game, IMFeedbackNewMessageActivity.class));
		IMFeedbackNewMessageActivity list = next(game, IMFeedbackNewMessageActivity.class);
		ListView standalone = (ListView) list.findViewById(R.id.feedback_ticket_listview);
		assertEquals(Arrays.asList("Cannot log in"), titles(standalone));
		standalone.performItemClick(null, 0, 0);
		assertEquals(Arrays.asList("Me: It says error 5."), messages(next(list, IMFeedbackConversationActivity.class)));

		IMFeedbackHttp.openId = "another_player"; // who has no conversations here: no row is left to tap
		// Resuming makes both screens load again for the new openId, which leaves both adapters
		// empty.
		resume(centre);
		resume(list);
		assertEquals(0, tab.getAdapter().getCount());
		assertEquals(0, standalone.getAdapter().getCount());
	}

	@Test
	public void conversationRepliesWithTextAndImage() throws Exception {
		final SupportServer.Conversation onServer = reportConversation("Cannot log in", "It says error 5.");
		ListView tab = messageList(openCentre());
		tab.performItemClick(null, 0, 0);
		// The list's context is the centre activity that started the conversation screen.
		final IMFeedbackConversationActivity conversation = next((Activity) tab.getContext(), IMFeedbackConversationActivity.class);

		((EditText) conversation.findViewById(R.id.feedback_reply_input)).setText("Still broken.");
		conversation.findViewById(R.id.feedback_reply_sumbit).performClick();
		waitFor("text reply", () -> messages(conversation).size() == 2);
		assertEquals("Still broken.", SupportServer.conversations().get(0).messages.get(1).content);
		assertEquals("Me: Still broken.", messages(conversation).get(1));

		File picture = image("reply.png");
		conversation.findViewById(R.id.feedback_reply_image).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(conversation).getNextStartedActivityForResult();
		// The picked file comes back as the result's data URI, the same path the report screen
		// uses.
		shadowOf(conversation).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		waitFor("image reply", () -> messages(conversation).size() == 3);
		SupportServer.Message sent = SupportServer.conversations().get(0).messages.get(2);
		assertEquals(2, sent.addType);
		assertArrayEquals(Files.readAllBytes(picture.toPath()), SupportServer.image(sent.content));
		// Row 2 is the image reply; its horizontal image list holds one thumbnail.
		View row = row((ListView) conversation.findViewById(R.id.feedback_conversation_listview), 2);
		assertEquals(1, ((LinearLayout) row.findViewById(R.id.feedback_conversation_horizontal_image_list_view)).getChildCount());
		assertEquals(3, onServer.messages.size());
	}

	@Test
	public void supportReplyIsPulledWithRedDotAndUnreadCount() throws Exception {
		SupportServer.Conversation onServer = reportConversation("Cannot log in", "It says error 5.");
		// The support reply is added on the server while nothing is loaded, and restartApp clears
		// the memory state, so the red dot can only come from pulling the reply from the server.
		SupportServer.reply(onServer.id, "We reset your password.");
		restartApp();

		final IMFeedbackActivity centre = openCentre();
		waitFor("red dot", () -> centre.messageRedPot.getVisibility() == View.VISIBLE);
		IMFeedbackResult result = unread();
		assertEquals(IMErrorDef.SUCCESS, result.retCode);
		assertEquals(1, result.count);

		ListView tab = messageList(centre);
		assertEquals(View.VISIBLE, row(tab, 0).findViewById(R.id.feedback_ticket_list_newmessage_redpot).getVisibility());
		tab.performItemClick(null, 0, 0);
		IMFeedbackConversationActivity conversation = next(centre, IMFeedbackConversationActivity.class);
		assertEquals(Arrays.asList("Me: It says error 5.", "Support team: We reset your password."), messages(conversation));
		// Opening the conversation marks the reply as read, so the local unread total falls to
		// zero.
		assertEquals(0, IMFeedbackHttp.getInstance().getTotalUnreadMessageFromLocal(null));
	}

	@Test
	public void unreadCountAnswersNologinWithoutConversationsAndNetworkOrServerErrors() throws Exception {
		// With no conversation yet, the answer is NOLOGIN; each error case in this test reports a
		// count of -1.
		IMFeedbackResult result = unread();
		assertEquals(IMErrorDef.NOLOGIN, result.retCode);
		assertEquals(-1, result.count);

		reportConversation("Cannot log in", "It says error 5.");
		SupportServer.setDown(true);
		result = unread();
		assertEquals(IMErrorDef.NETWORK, result.retCode);
		assertEquals(-1, result.count);

		SupportServer.setDown(false);
		SupportServer.reset(); // the server no longer knows the conversation
		result = unread();
		assertEquals(IMErrorDef.SERVER, result.retCode);
		assertEquals(-1, result.count);
	}

	// ---- the player's steps ----

	/** Three FAQs in English in two categories and one in German; the ids of the English ones. */
	private static String[] addFaqs() {
		// The ids of the three English FAQs are returned in the order link, lost, purchase; the
		// German FAQ's id is not kept.
		String link = SupportServer.addFaq("en", "Accounts", "How do I link my account?", "Open the settings page and tap Link.");
		String lost = SupportServer.addFaq("en", "Accounts", "I lost my progress", "Sign in with the same account to get it back.");
		String purchase = SupportServer.addFaq("en", "Payments", "My purchase did not arrive", "Restart the game and wait a minute.");
		SupportServer.addFaq("de", "Konto", "Wie verknuepfe ich mein Konto?", "Einstellungen oeffnen.");
		return new String[] { link, lost, purchase };
	}

	private IMFeedbackActivity openCentre() {
		// The language extra makes the centre load the English FAQs that faqPath points to.
		game.startActivity(new Intent(game, IMFeedbackActivity.class).putExtra("language_extra", "English"));
		return next(game, IMFeedbackActivity.class);
	}

	/** A text report through the centre's report screen; the conversation it opened on the server. */
	private SupportServer.Conversation reportConversation(String title, String content) throws Exception {
		IMFeedbackActivity centre = openCentre();
		faqView(centre).findViewById(R.id.feedback_contact).performClick();
		IMFeedbackReportActivity report = next(centre, IMFeedbackReportActivity.class);
		submit(report, title, content);
		// Waiting for the dialog count to reach zero ensures the send is over before the screens
		// are finished; get(0) assumes the server held no conversation before this report.
		waitFor("report sent", () -> SupportServer.conversations().size() == 1 && WaitingDialog.count == 0);
		report.finish();
		centre.finish();
		return SupportServer.conversations().get(0);
	}

	private static void submit(IMFeedbackReportActivity report, String title, String content) {
		((EditText) report.findViewById(R.id.feedback_report_issue_title)).setText(title);
		((EditText) report.findViewById(R.id.feedback_report_issue_reportcontent)).setText(content);
		report.findViewById(R.id.feedback_report_issue_submit).performClick();
	}

	private static void pick(Activity activity, File picture) {
		activity.findViewById(R.id.feedback_report_issue_image_button).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		// Checks that the image button asked for a picture with the pick-photo request code before
		// delivering the file as its result.
		assertEquals(Constants.SELECT_PICTURE_BY_PICK_PHOTO, pick.requestCode);
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
	}

	/** The player leaves the screen and comes back to it. */
	private static void resume(Activity activity) {
		CONTROLLERS.get(activity).pause().resume();
		idle();
	}

	private static void back(Activity activity) {
		// Calls onKeyDown on the activity directly, then idles so the back step takes effect
		// before any check.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	private IMFeedbackResult unread() throws Exception {
		// A one-element array carries the result out of the listener's callback, which cannot
		// assign a local variable.
		final IMFeedbackResult[] answer = new IMFeedbackResult[1];
		IMFeedbackHttp.getInstance().getUnreadMessage(game, new IUnreadMessage.UnreadMessageListener() {
			@Override
			public void getUnreadMessageCount(IMFeedbackResult result) {
				answer[0] = result;
			}
		});
		waitFor("unread answer", () -> answer[0] != null);
		return answer[0];
	}

	// ---- what the player sees ----

	private static View faqView(IMFeedbackActivity centre) {
		return centre.getSupportFragmentManager().findFragmentByTag("FAQ").getView();
	}

	private static ListView faqList(IMFeedbackActivity centre) {
		return (ListView) faqView(centre).findViewById(R.id.feedback_listview);
	}

	private static ListView messageList(IMFeedbackActivity centre) {
		((FragmentTabHost) centre.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Message");
		idle();
		return (ListView) centre.getSupportFragmentManager().findFragmentByTag("Message").getView()
				.findViewById(R.id.feedback_ticket_listview);
	}

	private static List<String> rows(AdapterView<?> list) {
		List<String> rows = new ArrayList<String>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows are compared by String.valueOf of each adapter item, so they depend on the
			// items' toString, and a null item reads as "null".
			rows.add(String.valueOf(adapter.getItem(i)));
		}
		return rows;
	}

	private static View row(ListView list, int position) {
		// Passing no view to reuse makes the adapter build a new row every time.
		return list.getAdapter().getView(position, null, list);
	}

	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(((TextView) row(list, i).findViewById(R.id.feedback_ticket_list_item_title)).getText().toString());
		}
		return titles;
	}

	private static List<String> messages(IMFeedbackConversationActivity conversation) {
		ListView list = (ListView) conversation.findViewById(R.id.feedback_conversation_listview);
		List<String> messages = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			// Each message reads as sender, colon, content, for example "Me: It says error 5.".
			messages.add(((TextView) row.findViewById(R.id.feedback_conversation_item_fromwho)).getText() + ": "
					+ ((TextView) row.findViewById(R.id.feedback_conversation_item_content)).getText());
		}
		return messages;
	}

	// ---- plumbing ----

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from, started);
		// Fails unless the next started intent targets exactly the expected activity class; setup
		// then creates, starts and resumes that activity.
		assertEquals(type.getName(), started.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, started).setup();
		CONTROLLERS.put(controller.get(), controller);
		return controller.get();
	}

	private static String faqPath(String name) {
		// Every path used by these tests lies under the game's package and the English FAQ folder.
		return Constants.FILES_STORE_ROOT_PATH + "com.tencent.game.infiniteracer2/FAQs/en/" + name;
	}

	private static File image(String name) throws Exception {
		File file = File.createTempFile("pick", name);
		// The picture is a real PNG from the app's drawables, with its name appended, so every
		// picked file has different bytes and uploads can be told apart.
		Files.copy(new File("src/main/res/drawable/faqico_01.png").toPath(), file.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		Files.write(file.toPath(), name.getBytes("UTF-8"), java.nio.file.StandardOpenOption.APPEND);
		return file;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper, where the HTTP answers arrive, until the condition holds (10 s at most). */
	private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (condition.call()) {
				return;
			}
			// The short sleep gives the HTTP threads time to finish before the looper is idled
			// again.
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}

	private static void delete(File file) {
		// listFiles gives null for a plain file or a missing path, which ends the recursion; a
		// failed delete is ignored.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
