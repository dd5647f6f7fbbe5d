package com.tencent.imsdk.sns.base;

import android.content.Context;

import com.tencent.imsdk.IMCallback;
import com.tencent.imsdk.IMConfig;
import com.tencent.imsdk.IMException;
import com.tencent.imsdk.tool.etc.IMLogger;

import java.util.HashMap;
import java.util.List;

/**
 * Base of a login channel: keeps the context and the current login; the channel logs in through
 * its app and the guid (login) server, which gives the player's guid and token.
 */
public abstract class IMLoginBase {
    public static final String GUID_LOGIN_URL = "http://guid.example/guid/login";
    public static final String GUID_STRICT_LOGIN_URL = "http://guid.example/guid/strictlogin";
    public static final String GUID_BIND_URL = "http://guid.example/guid/bind";
    public static final String GUID_LOGOUT_URL = "http://guid.example/guid/logout";

    /**
     * Null until initialize runs.
     */
    protected Context currentContext;
    /**
     * Null until a channel sets it; IMLogin.getLoginResult turns that null into NOLOGIN.
     */
    protected IMLoginResult loginResult;

    /**
     * Always true in this base. A channel may override it to report failure, and
     * IMLogin.setChannel passes that on.
     */
    public boolean initialize(Context context) {
        currentContext = context;
        IMConfig.initialize(context);
        return true;
    }

    public IMLoginResult getLoginResult() {
        return loginResult;
    }

    public abstract String getChannel();

    public abstract int getChannelId();

    /** Logs in through the channel's app asking for the permissions; the guid server makes the player. */
    public abstract void loginWithPermission(List<String> permissions, IMCallback<IMLoginResult> callback,
            boolean needGuid);

    /** As loginWithPermission, but a player the guid server has never seen is not made: NEEDUSERDATA. */
    public abstract void strictLogin(List<String> permissions, IMCallback<IMLoginResult> callback, boolean needGuid);

    /** Answers the saved login while its tokens last, else QUICKLOGINDATA. */
    public abstract void quickLogin(IMCallback<IMLoginResult> callback);

    public abstract boolean isLogin();

    public abstract void logout();

    public void setLoginResult(IMLoginResult result) {
        loginResult = result;
    }

    /** Joins the channel's account to the player of oldestLoginResult. */
    public abstract void bindChannel(IMLoginResult oldestLoginResult, IMCallback<IMLoginResult> callback);

    public abstract boolean isChannelInstalled();

    public abstract boolean isChannelSupportApi();

    /** Tells the guid server that the player has left: it ends the player's token. */
    protected void sendIMSDKLogoutRequest(final IMLoginResult result) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("iGameId", String.valueOf(IMConfig.getGameId()));
        params.put("iChannel", String.valueOf(result.channelId));
        // A null openId or guidToken is sent as an empty value by IMHttpClient.
        params.put("iOpenid", result.openId);
        params.put("sInnerToken", result.guidToken);
        new IMHttpClient().get(GUID_LOGOUT_URL, params, new IMCallback<String>() {
            @Override
            public void onSuccess(String body) {
                IMLogger.d("logout of " + result.openId + " sent : " + body);
            }

            @Override
            public void onError(IMException exception) {
                IMLogger.e("logout of " + result.openId + " failed : " + exception.getMessage());
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
