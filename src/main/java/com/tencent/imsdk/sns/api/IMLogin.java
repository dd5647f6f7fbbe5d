package com.tencent.imsdk.sns.api;

import android.content.Context;

import com.tencent.imsdk.IMErrorDef;
import com.tencent.imsdk.sns.base.IMLoginBase;
import com.tencent.imsdk.sns.base.IMLoginResult;
import com.tencent.imsdk.tool.etc.IMLogger;

/**
 * Login entry of the SDK: picks a channel by name and answers for it.
 */
public class IMLogin {
    private static Context currentContext;
    private static IMLoginBase channelInstance;

    public static void initialize(Context context) {
        currentContext = context;
    }

    /**
     * Creates the channel com.tencent.imsdk.[name lower case].login.[name]Login and initializes it;
     * false when the class can't be had or does not start.
     */
    public static boolean setChannel(String channel) {
        // For example, channel "Abc" gives a class ending imsdk.abc.login.AbcLogin; only the
        // package part is lowercased. A null channel throws here, outside the try.
        String className = "com.tencent.imsdk." + channel.toLowerCase() + ".login." + channel + "Login";
        try {
            IMLoginBase instance = (IMLoginBase) Class.forName(className).newInstance();
            // Kept even if initialize then fails, so the earlier channel is replaced either way.
            channelInstance = instance;
            // initialize(context) must have run first, or the channel gets a null context.
            return instance.initialize(currentContext);
        } catch (Exception e) {
            IMLogger.e("setChannel " + channel + " failed : " + e);
            return false;
        }
    }

    public static IMLoginResult getLoginResult() {
        // Never null: no channel, or no result yet, gives NOLOGIN.
        IMLoginResult result = channelInstance == null ? null : channelInstance.getLoginResult();
        if (result == null) {
            result = new IMLoginResult(IMErrorDef.NOLOGIN, "no login");
        }
        return result;
    }
}
