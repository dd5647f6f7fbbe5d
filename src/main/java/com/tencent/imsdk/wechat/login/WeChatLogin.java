/*
 * Implements the WeChat login channel: it sends WeChat auth requests and keeps the resulting login
 * in local SQLite storage under SQLITE_CHANNEL_KEY. initialize creates the WeChat API handle and
 * registers the app id. loginWithPermission and bindChannel each create a WXLoginEventResponse,
 * which registers for the reply, and they store the caller's callback in its static fields; the
 * reply and the server call are handled in that class. quickLogin, isLogin and getLoginResult read
 * the saved record and judge it by expiry times in seconds, while logout clears the record and
 * setLoginResult overwrites it.
 */
package com.tencent.imsdk.wechat.login;

import android.content.Context;

import com.tencent.imsdk.IMCallback;
import com.tencent.imsdk.IMConfig;
import com.tencent.imsdk.IMErrorDef;
import com.tencent.imsdk.IMException;
import com.tencent.imsdk.sns.base.IMLoginBase;
import com.tencent.imsdk.sns.base.IMLoginResult;
import com.tencent.imsdk.sns.base.IMLoginSqlLiteHelper;
import com.tencent.imsdk.tool.etc.IMLogger;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class WeChatLogin extends IMLoginBase {

	/**
	 * Null until initialize runs; while it is null, isChannelInstalled and isChannelSupportApi
	 * report false.
	 */
	private IWXAPI wxApi = null;// 微信接口
	/**
	 * The class's full name is the storage key, shared with WXLoginEventResponse, which saves
	 * login results under it.
	 */
	public static final String SQLITE_CHANNEL_KEY = WeChatLogin.class.getName();
	public static final String CHANNEL = "WeChat";
	/**
	 * Sent to the server as iChannel or iBindChannel, and set on each login result.
	 */
	public static final int CHANNEL_ID = 4;

	// WeChat登陆的相关操作初始化
	@Override
	public boolean initialize(Context context) {
		super.initialize(context);
		boolean success = false;
		IMLogger.d("WeChat initialize enter ...");

		// The API is created only once; each call registers the app id and reports whether that
		// succeeded.
		if (null == wxApi) {
			wxApi = WXAPIFactory.createWXAPI(context, IMConfig.getWechatAppId(), false);
		}
		success = wxApi.registerApp(IMConfig.getWechatAppId()); // 将用户的appid注册到微信

		return success;
	}

	@Override
	public String getChannel() {
		return CHANNEL;
	}
	
	@Override
	public int getChannelId() {
		return CHANNEL_ID;
	}

	/**
	 * @see IMLoginBase#loginWithPermission(List, IMCallback, boolean)
	 **/
	@Override
	public void loginWithPermission(List<String> permissions,
			IMCallback<IMLoginResult> callback, boolean needGuid) {
		// 数据合法性检查
		if (permissions.isEmpty()) {
			// 如果权限列表为空，则默认设置为snsapi_userinfo
			permissions.add("snsapi_userinfo");
		}

		// A failed check reports the error straight to the caller and clears the strict flag, so a
		// later normal login does not pick the flag up.
		if (!isChannelInstalled()) { // 没有安装微信客户端
			WXLoginEventResponse.strictLoginFlag = false;
			callback.onError(new IMException(IMErrorDef.NEEDWECHATAPP));
		} else if (!isChannelSupportApi()) { // 版本不支持微信接口
			WXLoginEventResponse.strictLoginFlag = false;
			callback.onError(new IMException(IMErrorDef.NEEDWECHATAAPI));
		} else {
			// new WXLoginEventResponse 构造函数中已经包含了对本实例的注册操作
			WXLoginEventResponse resp = new WXLoginEventResponse(currentContext);
			// The default added above means permissions is not empty here; the request is sent
			// only when wxApi exists.
			if (wxApi != null && !permissions.isEmpty()) {
				StringBuffer reqPermissions = new StringBuffer();
				// Permissions are joined with commas, for example "a" and "b" give "a,b".
				for (int i = 0; i < permissions.size(); ++i) {
					if (i > 0) {
						reqPermissions.append(',');
					}
					reqPermissions.append(permissions.get(i));
				}
				// 微信端完成Token的获取后会返回到onResp这个回调函数里面
				IMLogger.d("WeChat login start send request ....");
				SendAuth.Req req = new SendAuth.Req();
				req.scope = reqPermissions.toString(); // 请求权限
				// The state "WeChatLogin" sends the reply down the login path of
				// WXLoginEventResponse rather than the bind path.
				req.state = "WeChatLogin";
				// Writes the static field shared by all WXLoginEventResponse instances, before
				// sendReq, so it is in place when the reply arrives.
				resp.callbackHolder = callback; // 保存请求端的回调
				wxApi.sendReq(req); // 发送登陆请求
			}
		}
	}
	
	/**
	 * @see IMLoginBase#strictLogin(List, IMCallback, boolean)
	 */
	@Override
	public void strictLogin(List<String> permissions, IMCallback<IMLoginResult> callback, boolean needGuid) {
		// The flag is read and cleared by the response handler, or cleared when the login fails
		// its checks before sending.
		WXLoginEventResponse.strictLoginFlag = true;
		this.loginWithPermission(permissions, callback, needGuid);
	}

	/**
	 * @see IMLoginBase#quickLogin(IMCallback)
	 **/
	@Override
	public void quickLogin(IMCallback<IMLoginResult> callback) {
		// Expiry fields are in seconds and are compared with the current milliseconds divided by
		// 1000.
		IMLoginResult result = IMLoginSqlLiteHelper.GetSavedLoginData(currentContext, SQLITE_CHANNEL_KEY); // 读取本地保存
		if (null == result) {
			IMException e = new IMException(IMErrorDef.QUICKLOGINDATA,
					"saved login data is null");
			callback.onError(e);
		} else if (result.channelTokenExpire > System.currentTimeMillis() / 1000L) { // token没有超时
			if (result.guid.length() > 0
					&& result.guidTokenExpire < System.currentTimeMillis() / 1000L) {
				IMException e = new IMException(IMErrorDef.QUICKLOGINDATA,
						"login guid data expired");
				callback.onError(e);
			} else {
				callback.onSuccess(result);
			}
		} else { // token已超时
			IMException e = new IMException(IMErrorDef.QUICKLOGINDATA,
					"saved login data expired");
			callback.onError(e);
		}
	}

	@Override
	public boolean isLogin() {
		try {
			IMLoginResult result = IMLoginSqlLiteHelper.GetSavedLoginData(
					currentContext, SQLITE_CHANNEL_KEY); // 读取本地保存
			// Only the guid token expiry is checked here; a read failure counts as not logged in.
			if (result != null
					&& result.guidTokenExpire > System.currentTimeMillis() / 1000L) {
				return true;
			}
		} catch (Exception e) {
			IMLogger.e("WeChat check login error : " + e.getMessage());
		}

		return false;
	}

	@Override
	public void logout() {
		try {
			// The saved result is loaded if none is held, so the logout request can carry it. A
			// failure there is only logged, and the local data is still cleared.
			if (loginResult == null) {
				loginResult = getLoginResult();
			}
			// 发送IMSDK退出请求
			this.sendIMSDKLogoutRequest(loginResult);
		} catch (Exception e) {
			IMLogger.d("logout process error : " + e.getMessage());
		}

		loginResult = null;
		IMLoginSqlLiteHelper.CleanSavedLoginData(currentContext, SQLITE_CHANNEL_KEY);
		IMLogger.d(SQLITE_CHANNEL_KEY + "Logout Success");
	}

	@Override
	public IMLoginResult getLoginResult() {
		// Storage is read only when nothing is cached and isLogin finds an unexpired guid token.
		if ((loginResult == null) && isLogin()) {
			loginResult = IMLoginSqlLiteHelper.GetSavedLoginData(currentContext,
					SQLITE_CHANNEL_KEY);
		}
		return loginResult;
	}

	/**
	 * @see IMLoginBase#setLoginResult(IMLoginResult)
	 */
	@Override
	public void setLoginResult(IMLoginResult result) {
		// The result is cached and persisted, so quickLogin, isLogin and getLoginResult see it.
		super.setLoginResult(result);
		loginResult = result;
		
		IMLoginSqlLiteHelper.SaveLoginData(currentContext, result, SQLITE_CHANNEL_KEY);
	}

	@Override
	public void bindChannel(IMLoginResult oldestLoginResult,
			IMCallback<IMLoginResult> callback) {
		IMLogger.d("WeChat login start send request ....");
		// The fixed scope and the "WeChatBind" state send the reply down the bind path, which
		// reads loginResultHolder, set below.
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "WeChatBind";
		wxApi.sendReq(req); // 发送绑定请求

		// Constructing the handler registers it; the callback and the old login go into the static
		// fields that the bind path reads.
		WXLoginEventResponse resp = new WXLoginEventResponse(currentContext);
		resp.callbackHolder = callback; // 保存请求端的回调
		resp.loginResultHolder = oldestLoginResult;
	}

	@Override
	public boolean isChannelInstalled() {
		// False before initialize; after it, the answer is whatever the WeChat API reports.
		return (null == wxApi ? false : wxApi.isWXAppInstalled());
	}

	@Override
	public boolean isChannelSupportApi() {
		return (null == wxApi ? false : wxApi.isWXAppSupportAPI());
	}
}
