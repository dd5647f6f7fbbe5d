/*
 * Static helpers give game code device and app details, localized strings, dialogs, links and a
 * feedback email, all through one stored Activity. SetActivity stores that Activity and at once
 * caches the CPU maximum frequency and the signing-certificate digest, so GetMaxCPUFreq and
 * GetCertMD5 return only their initial "N/A" or "" until it has run. The other methods go through
 * GetActivity, which falls back to polling UnityPlayer.currentActivity, and they do nothing or
 * return a default when no Activity is found. The cache and tomb directories are computed on the
 * first call that has an Activity and reused after that.
 */
package com.tencent.game.infiniteracer2.utility;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.tencent.game.infiniteracer2.R;
import com.tencent.imsdk.sns.api.IMLogin;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Utility {
	private static View mWebView;
	private static Activity targetActivity = null;
	/**
	 * Holds "N/A" until CacheCpuFreq runs, and again if reading fails.
	 */
	private static String 	mMaxCPUFreq = "N/A";
	private static String 	cacheDir = "";
	private static String	tombDir = "";
	private static String	md5Cert = "";

	/**
	 * Returns the stored Activity, or reads UnityPlayer.currentActivity up to 2048 times without
	 * waiting until it is non-null; a value found is stored, so later calls return at once. If
	 * currentActivity is set on the first read, retry ends at 1 and the loop exits; only after
	 * 2048 null reads is the failure logged and null returned.
	 */
	private static Activity GetActivity() {
		if (targetActivity != null) {
			return targetActivity;
		}

		// Poll Unity's current activity a bounded number of times
		int retry = 0;
		final int max_retry = 2048;
		while (true) {
			if (targetActivity != null || retry >= max_retry) {
				break;
			}

			targetActivity = com.unity3d.player.UnityPlayer.currentActivity;

			retry++;
		}

		if (retry == max_retry) {
			android.util.Log.d("unity", "failed to get activity after " + max_retry + " retries");
		}

		return targetActivity;
	}

	/**
	 * Must receive a non-null Activity, since GenMD5Cert dereferences it; both cached values are
	 * recomputed on every call.
	 */
	public static void SetActivity(Activity act) {
		targetActivity = act;

		CacheCpuFreq();

		GenMD5Cert();
	}

	/**
	 * Takes the first signature of this app's package, hands its bytes to MD5.md5sum and keeps the
	 * result for GetCertMD5; a package that cannot be found gives "N/A".
	 */
	private static void GenMD5Cert() {
		try {
			PackageInfo info = targetActivity.getPackageManager().getPackageInfo(targetActivity.getPackageName(),
					PackageManager.GET_SIGNATURES);
			byte[] signature = info.signatures[0].toByteArray();

			md5Cert = MD5.md5sum(signature);

		} catch (PackageManager.NameNotFoundException e) {
			md5Cert = "N/A";
		}

	}

	private static void CacheCpuFreq() {
		try {
			String[] args = { "/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
			ProcessBuilder cmd = new ProcessBuilder(args);

			Process process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] re = new byte[24];
			// Cleared so that each 24-byte chunk read from the cat output is appended; trim then
			// strips the trailing newline and other characters at or below space.
			mMaxCPUFreq = "";
			try {
				while (in.read(re) != -1) {
					mMaxCPUFreq = mMaxCPUFreq + new String(re);
				}
			} finally {
				// Stream closed and process destroyed even when a read throws, so the child
				// process does not outlive this call.
				in.close();
				process.destroy();
			}

			mMaxCPUFreq = mMaxCPUFreq.trim();
		} catch (IOException ex) {
			ex.printStackTrace();
			mMaxCPUFreq = "N/A";
		}
	}

	/**
	 * True only when the external storage state is MEDIA_MOUNTED; read-only or removed media count
	 * as absent.
	 */
	private static boolean HasSDCard() {
		String status = Environment.getExternalStorageState();
		if (!status.equals(Environment.MEDIA_MOUNTED)) {
			return false;
		}
		return true;
	}

	public static void ShowAlertDialog(final String title, final String message, final String positiveText) {
		final Activity cur = GetActivity();
		if (cur != null) {
			// The dialog is built on the UI thread; a null button listener means the button only
			// dismisses it.
			cur.runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder dlg_builder = new AlertDialog.Builder(cur);
					dlg_builder.setTitle(title);
					dlg_builder.setMessage(message);
					dlg_builder.setPositiveButton(positiveText, null);
					dlg_builder.show();
				}
			});
		}
	}

	public static void SetLocale(final String localeName) {
		Activity cur = GetActivity();
		if (cur != null) {
			// Changes both the process default Locale and the application resources'
			// configuration, so later resource lookups such as GetLocalString use the new
			// language.
			Locale loc = new Locale(localeName);
			Locale.setDefault(loc);
			Configuration config = new Configuration();
			config.locale = loc;

			DisplayMetrics dm = cur.getApplication().getResources().getDisplayMetrics();
			cur.getApplicationContext().getResources().updateConfiguration(config, dm);
		}
	}

	public static String GetLocalString(String key, final String defaultValue) {
		android.util.Log.d("unity", key + ";" + defaultValue);

		String value = null;
		Activity act = GetActivity();
		if (act == null || key == null || key == "") {
			value = null;
		} else {
			Resources r = act.getResources();
			if (r != null) {
				int id = r.getIdentifier(key, "string", act.getPackageName());
				// getIdentifier returns 0 when the resource does not exist
				if (id > 0) {
					value = r.getString(id);
				}
			}
		}

		// Fallback order is defaultValue, then key, then "": a missing key "title" with no default
		// returns "title".
		if (value == null) {
			value = defaultValue != null ? defaultValue : (key != null ? key : "");
		}

		return value;
	}

	public static String GetLocalString(String key) {
		return GetLocalString(key, null);
	}

	public static String GetMaxCPUFreq() {
		return mMaxCPUFreq;
	}

	public static String GetCacheDir() {
		Activity act = GetActivity();
		// Computed once after an Activity exists, and "" is returned before that. With storage
		// mounted the path is the external root plus /Android/data/<package>; otherwise it is the
		// internal files directory.
		if (act != null && (cacheDir == null || cacheDir == "")) {
			cacheDir = HasSDCard()? Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + act.getPackageName()
						: act.getFilesDir().getAbsolutePath();
		}

		return cacheDir;
	}

	public static String GetTombDir() {
		Activity act = GetActivity();
		if (act != null && (tombDir == null || tombDir == "")) {
			// getDir creates the private "tomb" directory if needed and returns it.
			tombDir = act.getDir("tomb", act.MODE_PRIVATE).getAbsolutePath();
		}

		return tombDir;
	}

	public static String GetCertMD5() {
		return md5Cert;
	}

	public static void OpenURL(final String url) {
		final Activity act = GetActivity();
		if (act == null) {
			return;
		}

		act.runOnUiThread(new Runnable() {
			public void run() {
				Intent browser = new Intent("android.intent.action.VIEW", Uri.parse(url));
				act.startActivity(browser);
			}
		});
	}

	/**
	 * Returns "" when there is no Activity or the package lookup fails; otherwise it returns
	 * versionName.
	 */
	public static String GetVersion() {
		Activity act = GetActivity();
		if (act == null) {
			return "";
		}

		PackageInfo pi = null;
		try {
			String pn = act.getPackageName();
			pi = act.getPackageManager().getPackageInfo(pn, 0);
		} catch (PackageManager.NameNotFoundException e) {
			pi = null;
		}
		if (pi == null) {
			return "";
		}

		return pi.versionName;
	}

	/**
	 * Result is whatever IMLogin.setChannel reports for the "WeChat" channel.
	 */
	public static boolean IsSupportWeChat() {
		return IMLogin.setChannel("WeChat");
	}

	public static void SendMailTo(final String language, final String type, final String id) {
		final Activity act = GetActivity();
		if (act == null) {
			return;
		}

		Uri uri = Uri.parse("mailto:" + act.getString(R.string.feedback_support_email));
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String curTime = format.format(new Date());
		String appName = act.getString(R.string.app_name);
		String appVersion = GetVersion();
		// Language names match case-insensitively, so "English" gives "en"; any other name leaves
		// "xx".
		String lanTag = "xx";
		if (language.compareToIgnoreCase("english") == 0) {
			lanTag = "en";
		} else if (language.compareToIgnoreCase("portuguese") == 0) {
			lanTag = "pt";
		} else if (language.compareToIgnoreCase("german") == 0) {
			lanTag = "de_DE";
		} else if (language.compareToIgnoreCase("spanish") == 0) {
			lanTag = "es";
		} 
		String txt = "";
		// The body starts with four empty lines, followed by a marked block of time, game,
		// version, player, category, language and device details.
		txt += "\n\n\n\n--------DO NOT DELETE!--------\n";
		txt += "Time: " + curTime + "\n";
		txt += "Game: " + appName + "\n";
		txt += "Version: " + appVersion + "\n";
		txt += "PlayerID: " + id + "\n";
		txt += "Category: " + type + "\n";
		txt += "Language: " + lanTag + "\n";
		txt += "Platform: " + "Android\n";
		txt += "Device Type: " + Build.MODEL + "\n";
		txt += "OS Version: " + Build.VERSION.RELEASE + "\n";
		txt += "------------------------------\n";
		// ACTION_SENDTO with the mailto URI offers only mail-handling apps in the chooser; the
		// subject reads "[appName] type".
		Intent mIntent = new Intent(Intent.ACTION_SENDTO, uri);
		mIntent.putExtra(Intent.EXTRA_SUBJECT, "[" + appName + "] " + type);
		mIntent.putExtra(Intent.EXTRA_TEXT, txt);
		act.startActivity(Intent.createChooser(mIntent, act.getString(R.string.feedback_choose_mail)));
	}
}
