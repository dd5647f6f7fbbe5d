/*
 * Tests the pay helper's purchase, leftover-restore, MP and SKU flows against PayServer and
 * StandInPlayStore by checking the callbacks the game receives. The listener adds every callback
 * to a list per kind and counts login expiries, so tests wait for a list to grow past its earlier
 * size. Before each test the game is launched and both servers are reset; after each test the
 * provide and reprovide return codes set through TestConfig are cleared, so an injected failure
 * does not carry into the next test. Calls need ready first, because a pay sent before init
 * produces no callback and contacts no host.
 */
package com.tencent.imsdk.pay.midasgoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.android.billingclient.api.StandInPlayStore;
import com.tencent.game.infiniteracer2.Start;
import com.tencent.imsdk.IMErrorDef;
import com.tencent.imsdk.pay.api.IMPayListener;
import com.tencent.imsdk.pay.entity.IMPayRequestInfo;
import com.tencent.imsdk.pay.entity.IMPayResponseInfo;
import com.tencent.midas.oversea.TestConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.PayServer;

@RunWith(RobolectricTestRunner.class)
public class MidasGooglePayHelperTest {
	private Activity game;
	private MidasGooglePayHelper helper;
	private final List<IMPayResponseInfo> pays = new ArrayList<IMPayResponseInfo>();
	private final List<IMPayResponseInfo> mps = new ArrayList<IMPayResponseInfo>();
	private final List<IMPayResponseInfo> skus = new ArrayList<IMPayResponseInfo>();
	/**
	 * Counts onLoginExpiry calls; pay results are not recorded for these.
	 */
	private int loginExpiries;

	private final IMPayListener listener = new IMPayListener() {
		@Override
		public void onLoginExpiry() {
			loginExpiries++;
		}

		@Override
		public void onPayCallBack(IMPayResponseInfo response) {
			pays.add(response);
		}

		@Override
		public void onGetMpCallBack(IMPayResponseInfo response) {
			mps.add(response);
		}

		@Override
		public void onGetSkuCallBack(IMPayResponseInfo response) {
			skus.add(response);
		}
	};

	@Before
	public void launch() {
		game = Start.launch();
		PayServer.start();
		PayServer.reset();
		StandInPlayStore.reset();
		helper = new MidasGooglePayHelper();
	}

	@After
	public void clearTestCodes() {
		TestConfig.retCodeProvide = 0;
		TestConfig.retCodeReProvide = 0;
	}

	private void ready() {
		// init runs before the listener, environment and screen type are set.
		helper.init(game, "");
		helper.setPayListener(listener);
		// The test environment sends requests to the sandbox host, as the unpaid pay shows.
		helper.setEnv("test");
		helper.setScreenType(true);
	}

	private IMPayRequestInfo request(String productId) {
		IMPayRequestInfo info = new IMPayRequestInfo();
		info.appId = "1450000001";
		info.openId = "player-1";
		info.openKey = "session-key-1";
		info.sessionId = "hy_gameid";
		info.sessionType = "st_dummy";
		info.zoneId = "1";
		info.pf = "google_play";
		info.pfKey = "pfkey";
		info.country = "US";
		info.currencyType = "USD";
		info.productID = productId;
		info.resId = "app_icon";
		// The extras key is present here; extendWithoutExtrasStillSendsTheProduct tries values
		// without it.
		info.extend = "{\"extras\":\"race=7\"}";
		return info;
	}

	/** Runs the main looper (the flow's and loopj's answers) until the condition holds, 15 s at most. */
	private void waitFor(Callable<Boolean> done) throws Exception {
		// The sleep runs after each failed check, so a condition that already holds returns after
		// one idle.
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
		}
		fail("timed out");
	}

	private IMPayResponseInfo payOnce(String productId) throws Exception {
		// The size is taken before the pay, so a callback left from earlier in the same test
		// cannot be returned by mistake.
		final int before = pays.size();
		helper.pay(request(productId));
		waitFor(() -> pays.size() > before);
		return pays.get(before);
	}

	@Test
	public void payUnpaidByDefault() throws Exception {
		// The listener is set but init is not called: after a pause and an idle, no callback has
		// arrived and no host was contacted.
		helper.setPayListener(listener);
		helper.pay(request("gem_pack_small"));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(pays.isEmpty());
		assertTrue(PayServer.hosts().isEmpty());

		ready();
		// Unless payNextPurchase is called first, the store does not pay, so the result is -1 with
		// "payment not made", nothing is delivered and nothing stays owned.
		IMPayResponseInfo unpaid = payOnce("gem_pack_small");
		assertEquals(-1, unpaid.resultCode);
		assertEquals(-1, unpaid.payState);
		assertEquals("payment not made", unpaid.resultMsg);
		assertEquals(Arrays.asList("sandbox.api.paygate.example"), PayServer.hosts());
		assertTrue(PayServer.deliveries().isEmpty());
		assertTrue(StandInPlayStore.owned(game.getPackageName()).isEmpty());
	}

	@Test
	public void paidPurchaseIsProvidedAndConsumed() throws Exception {
		ready();
		// A paid purchase is delivered once, under the bill number reported to the game, and is
		// then consumed, so the store holds nothing for the app.
		StandInPlayStore.payNextPurchase();
		IMPayResponseInfo paid = payOnce("gem_pack_small");
		assertEquals(0, paid.resultCode);
		assertEquals(0, paid.payState);
		assertEquals(0, paid.provideState);
		assertEquals(1, paid.realSaveNum);
		assertEquals("gwallet", paid.payChannel);
		assertEquals(Arrays.asList(paid.billno), PayServer.deliveries());
		assertTrue(StandInPlayStore.owned(game.getPackageName()).isEmpty());
		Dialog wait = ShadowDialog.getLatestDialog();
		// The wait dialog the flow shows must be hidden once the result is in.
		assertFalse(wait.isShowing());
	}

	@Test
	public void leftoverPurchaseIsRestoredFirst() throws Exception {
		ready();
		// the app is told the provide failed: the paid purchase stays owned
		TestConfig.retCodeProvide = 1004;
		StandInPlayStore.payNextPurchase();
		IMPayResponseInfo failed = payOnce("gem_pack_small");
		assertEquals(-1, failed.resultCode);
		assertEquals("test error msg:1004", failed.resultMsg);
		// The purchase is still owned, yet PayServer has logged a delivery for its bill.
		assertEquals(1, StandInPlayStore.owned(game.getPackageName()).size());
		String leftoverBill = PayServer.deliveries().get(0);

		// The next pay first reprovides the leftover bill and then buys under a new bill; both are
		// delivered in that order and nothing is left owned.
		TestConfig.retCodeProvide = 0;
		StandInPlayStore.payNextPurchase();
		IMPayResponseInfo paid = payOnce("gem_pack_small");
		assertEquals(0, paid.resultCode);
		assertNotEquals(leftoverBill, paid.billno);
		assertEquals(Arrays.asList(leftoverBill), PayServer.reprovides());
		assertEquals(Arrays.asList(leftoverBill, paid.billno), PayServer.deliveries());
		assertTrue(StandInPlayStore.owned(game.getPackageName()).isEmpty());
	}

	@Test
	public void emptySessionKeyAsksForLogin() throws Exception {
		ready();
		IMPayRequestInfo info = request("gem_pack_small");
		// An empty session key ends with one onLoginExpiry and no pay callback.
		info.openKey = "";
		helper.pay(info);
		waitFor(() -> loginExpiries == 1);
		assertTrue(pays.isEmpty());
		// the flow's wait dialog does not stay over the game
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void mpAndSkuDetails() throws Exception {
		ready();
		helper.getMp(request(null));
		waitFor(() -> mps.size() == 1);
		assertEquals(IMErrorDef.SUCCESS, mps.get(0).resultCode);
		// The MP answer arrives as JSON text in resultMsg, read here for its first_save_bonus of
		// 10.
		assertEquals(10, new JSONObject(mps.get(0).resultMsg).getInt("first_save_bonus"));

		helper.getSkuDetails(request("gem_pack_small"));
		waitFor(() -> skus.size() == 1);
		assertEquals(IMErrorDef.SUCCESS, skus.get(0).resultCode);
		// The SKU answer is a JSON array of product objects, each with its productid and price.
		JSONObject sku = new JSONArray(skus.get(0).resultMsg).getJSONObject(0);
		assertEquals("gem_pack_small", sku.getString("productid"));
		assertEquals("0.99", sku.getString("price"));

		// Without a product ID, the SKU query fails with SYSTEM and the message "sku result is
		// null".
		helper.getSkuDetails(request(null));
		waitFor(() -> skus.size() == 2);
		assertEquals(IMErrorDef.SYSTEM, skus.get(1).resultCode);
		assertEquals("sku result is null", skus.get(1).resultMsg);
	}

	@Test
	public void releaseIdcChoosesTheDomain() throws Exception {
		ready();
		helper.setEnv("release");
		// In the release environment, the vn IDC selects the host this test expects.
		helper.setReleaseIDC("vn");
		helper.getMp(request(null));
		waitFor(() -> mps.size() == 1);
		assertEquals(IMErrorDef.SUCCESS, mps.get(0).resultCode);
		assertEquals(Arrays.asList("pay.vn-partner.example"), PayServer.hosts());

		try {
			// An unknown IDC name throws IllegalArgumentException, and the next getMp shows vn is
			// still selected.
			helper.setReleaseIDC("xx");
			fail("unknown IDC accepted");
		} catch (IllegalArgumentException expected) {
		}
		// the unknown name leaves vn selected
		helper.getMp(request(null));
		waitFor(() -> mps.size() == 2);
		assertEquals(IMErrorDef.SUCCESS, mps.get(1).resultCode);
		assertEquals(Arrays.asList("pay.vn-partner.example", "pay.vn-partner.example"), PayServer.hosts());
	}

	@Test
	public void extendWithoutExtrasStillSendsTheProduct() throws Exception {
		ready();
		// One value is JSON without the extras key and one is not JSON at all; both still reach
		// the store and end as unpaid.
		for (String extend : new String[] {"{\"race\":7}", "race=7"}) {
			IMPayRequestInfo info = request("gem_pack_small");
			info.extend = extend;
			final int before = pays.size();
			helper.pay(info);
			waitFor(() -> pays.size() > before);
			assertEquals(extend, "payment not made", pays.get(before).resultMsg);
		}
	}

	@Test
	public void payWithoutResIdStillMapsTheRequest() throws Exception {
		ready();
		IMPayRequestInfo info = request("gem_pack_small");
		// With no resource ID, the request still maps and ends unpaid instead of failing.
		info.resId = null;
		helper.pay(info);
		waitFor(() -> pays.size() == 1);
		assertEquals(-1, pays.get(0).payState);
		assertEquals("payment not made", pays.get(0).resultMsg);
	}

	@Test
	public void orderAndReprovideErrorsReachTheGame() throws Exception {
		ready();
		// An order for an unknown product sends the server's message, naming the product, on to
		// the game.
		assertEquals("product not found: gem_pack_none", payOnce("gem_pack_none").resultMsg);

		TestConfig.retCodeProvide = 1004;
		StandInPlayStore.payNextPurchase();
		payOnce("gem_pack_small");
		TestConfig.retCodeProvide = 0;
		// The provide succeeds this time, but the reprovide of the earlier leftover fails with
		// 1004; that failure ends the pay, so the new purchase is neither provided nor left owned,
		// and deliveries still hold only the first bill.
		TestConfig.retCodeReProvide = 1004;
		StandInPlayStore.payNextPurchase();
		IMPayResponseInfo failed = payOnce("gem_pack_small");
		assertEquals(-1, failed.resultCode);
		assertEquals("test error msg:1004", failed.resultMsg);
		// the leftover stays owned and nothing new was bought
		assertEquals(1, StandInPlayStore.owned(game.getPackageName()).size());
		assertEquals(1, PayServer.deliveries().size());
	}
}
