package com.tencent.game.infiniteracer2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.Signature;

import com.tencent.game.infiniteracer2.utility.Utility;
import com.tencent.imsdk.sns.api.IMLogin;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): does the host's part under Robolectric, the Android host here, and prints
 * what the plug-ins answer. Run it with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** Launches the game's activity, signs the package as an installed app is, and starts the plug-ins. */
	public static Activity launch() {
		Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		// Gives the package a signature, as an installed app has, so the certificate MD5 has
		// something to hash.
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).signatures =
				new Signature[] { new Signature("3082016a30820113a003020102") };
		// The plug-ins are started with the activity here, so each test must call launch before
		// using them.
		IMLogin.initialize(game);
		Utility.SetActivity(game);
		return game;
	}

	@Test
	public void start() {
		launch();
		System.out.println("GetVersion       = " + Utility.GetVersion());
		System.out.println("GetCertMD5       = " + Utility.GetCertMD5());
		System.out.println("GetMaxCPUFreq    = " + Utility.GetMaxCPUFreq());
		System.out.println("GetLocalString   = " + Utility.GetLocalString("app_name"));
		System.out.println("GetCacheDir      = " + Utility.GetCacheDir());
	}
}
