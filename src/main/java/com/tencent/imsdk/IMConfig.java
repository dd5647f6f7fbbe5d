/*
 * Keeps the application's manifest meta-data in one static Bundle that initialize fills from the
 * package manager, and each getter reads a fixed key from it. Before initialize runs, or when the
 * manifest has no meta-data, the Bundle stays empty, so the id getters give 0 and the WeChat app
 * id is null.
 */
package com.tencent.imsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.imsdk.tool.etc.IMLogger;

/**
 * The SDK's settings, read from the manifest's application meta-data.
 */
public class IMConfig {
    private static Bundle metaData = new Bundle();

    public static void initialize(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                metaData = info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            IMLogger.e("IMConfig: no package info " + e.getMessage());
        }
    }

    public static int getGameId() {
        return metaData.getInt("IMSDK_GAME_ID");
    }

    public static int getFeedbackGameId() {
        return metaData.getInt("IMSDK_FEEDBACK_GAME_ID");
    }

    public static String getWechatAppId() {
        return metaData.getString("IMSDK_WECHAT_APPID");
    }
}
