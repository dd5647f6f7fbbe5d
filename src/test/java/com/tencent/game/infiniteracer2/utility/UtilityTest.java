/*
 * Checks the Utility plug-in's device info, alert dialog, localized strings, folders and outgoing
 * intents under Robolectric. Every test starts from a freshly launched game activity, and the
 * locale is set back to English afterwards so that one test's language change does not leak into
 * the next.
 */
package com.tencent.game.infiniteracer2.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.game.infiniteracer2.Start;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
	private Activity game;

	@Before
	public void launch() {
		// Start.launch signs the package and hands the activity to Utility, which the calls below
		// rely on.
		game = Start.launch();
	}

	@After
	public void english() {
		Utility.SetLocale("en");
	}

	@Test
	public void deviceInfo() throws Exception {
		byte[] cert = game.getPackageManager().getPackageInfo(game.getPackageName(),
				android.content.pm.PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
		// The expected hash is built from the same signature bytes the package manager returns.
		// %032x gives lowercase hex zero-padded to 32 digits.
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(cert)));
		assertEquals(md5, Utility.GetCertMD5());
		assertEquals("1.0", Utility.GetVersion());
		// no /system/bin/cat off a device
		assertEquals("N/A", Utility.GetMaxCPUFreq());
	}

	@Test
	public void alertDialog() {
		Utility.ShowAlertDialog("Title", "Message", "OK");
		// The shadow records the latest AlertDialog built, so the dialog can be inspected without
		// a reference from Utility.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Message", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void localStrings() {
		assertEquals("Infinite Racer 2", Utility.GetLocalString("app_name"));
		// After switching to German, the same key resolves to the German resource.
		Utility.SetLocale("de");
		assertEquals("Infinite Racer 2 (Deutsch)", Utility.GetLocalString("app_name"));
		// A missing key returns the given default, or the key itself when there is no default; an
		// empty key gives "".
		assertEquals("fallback", Utility.GetLocalString("no_such_key", "fallback"));
		assertEquals("no_such_key", Utility.GetLocalString("no_such_key"));
		assertEquals("", Utility.GetLocalString(""));
	}

	@Test
	public void folders() {
		assertTrue(Utility.GetCacheDir().length() > 0);
		File tomb = new File(Utility.GetTombDir());
		assertTrue(tomb.isDirectory());
		assertEquals("app_tomb", tomb.getName());
	}

	@Test
	public void openUrl() {
		Utility.OpenURL("http://game.example/news");
		// Robolectric records started intents instead of launching them, and this reads the oldest
		// one not yet taken.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://game.example/news", intent.getDataString());
	}

	@Test
	public void mailToSupport() {
		// Going by the assertions below: "German" comes out as Language de_DE, "Bug" as the
		// category, and "42" as the player id.
		Utility.SendMailTo("German", "Bug", "42");
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual mail intent in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto:support@infiniteracer2.example", mail.getDataString());
		assertEquals("[Infinite Racer 2] Bug", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		// contains, not equals, so other lines may come before or after these in the body.
		assertTrue(text, text.contains("PlayerID: 42\nCategory: Bug\nLanguage: de_DE\nPlatform: Android\n"));
		assertTrue(text, text.contains("Version: 1.0\n"));
	}
}
