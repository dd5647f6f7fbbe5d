/*
 * Handles WeChat's reply to an auth request and turns the returned code into a login or an account
 * bind through an HTTP call to the GUID server. Each instance registers itself with IMEventQueue
 * when it is constructed; onHandleMessage passes a BaseResp to onResp, which unregisters it. The
 * callback, the login result used for binding and the strict-login flag are static, so every
 * instance shares them, and WeChatLogin sets them. For a successful code, the request state
 * chooses between the bind URL and the login or strict-login URL. The HTTP result is parsed on the
 * UI thread of the Activity in mContext, saved through IMLoginSqlLiteHelper and handed to the
 * callback.
 */
package com.tencent.imsdk.wechat.login;

import android.app.Activity;
import android.content.Context;

import com.tencent.imsdk.IMCallback;
import com.tencent.imsdk.IMConfig;
import com.tencent.imsdk.IMErrorDef;
import com.tencent.imsdk.IMException;
import com.tencent.imsdk.sns.api.IEventQueueHandler;
import com.tencent.imsdk.sns.api.IMEventQueue;
import com.tencent.imsdk.sns.base.IMHttpClient;
import com.tencent.imsdk.sns.base.IMLoginBase;
import com.tencent.imsdk.sns.base.IMLoginResult;
import com.tencent.imsdk.sns.base.IMLoginSqlLiteHelper;
import com.tencent.imsdk.tool.etc.IMLogger;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.SendAuth;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WXLoginEventResponse implements IEventQueueHandler {

	/**
	 * Has to be an Activity, because the HTTP callbacks cast it to post their work on the UI
	 * thread.
	 */
	private Context mContext;

	WXLoginEventResponse(Context context) {
		this.mContext = context;
		// Registration happens here, so creating an instance is what lets it receive the next
		// reply.
		IMEventQueue.getInstance().addEventHandler(this);
	}

	/**
	 * Static and shared by all instances, so a newer request overwrites the callback of an older
	 * one that is still waiting.
	 */
	public static IMCallback<IMLoginResult> callbackHolder;
	/**
	 * Login result of the account being bound; it is read only for the "WeChatBind" state, to fill
	 * the bind parameters.
	 */
	public static IMLoginResult loginResultHolder;
	/**
	 * Set true by strictLogin; it chooses the strict-login URL and the NEEDUSERDATA mapping, and
	 * it is cleared after any reply.
	 */
	public static boolean strictLoginFlag = false;

	// onResp为微信端的异步返回数据
	public void onResp(BaseResp baseResp) {
		// Unregistering first means each instance handles a single reply.
		IMEventQueue.getInstance().deleteEventHandler(this);

		IMLogger.d("baseResp.errCode =" + baseResp.errCode + "  ,  " + baseResp.errStr);

		// A reply that is not SendAuth.Resp is reported as SYSTEM, with both its code and its
		// text.
		if (!(baseResp instanceof SendAuth.Resp)) {
			executeOnError(new IMException(IMErrorDef.SYSTEM, "errCode : " + baseResp.errCode
					+ ", errStr : " + baseResp.errStr));
			return;
		} else {
			SendAuth.Resp resp = (SendAuth.Resp)baseResp;
			final boolean tempStrictLoginFlag;
			String guidUrl = null;

			switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_OK: // 微信端异步回调
				// 获取到token，调用guid的登陆接口
				tempStrictLoginFlag = strictLoginFlag;
				guidUrl = null;

				IMHttpClient httpClient = new IMHttpClient();
				HashMap<String, String> params = new HashMap<String, String>();

				// The state set in the request picks the path: "WeChatBind" from bindChannel, any
				// other value such as "WeChatLogin" means a login, and case is ignored.
				if ("WeChatBind".equalsIgnoreCase(resp.state)) {
				    // A bind needs the earlier login's channel, token and openId. Without them the
				    // reply ends with NOLOGIN, and the break skips the HTTP call.
				    if(loginResultHolder != null) {
				        guidUrl = IMLoginBase.GUID_BIND_URL;
	                    params.put("iGameId", String.valueOf(IMConfig.getGameId()));
	                    params.put("iChannel", String.valueOf(loginResultHolder.channelId));
	                    params.put("iBindChannel", String.valueOf(WeChatLogin.CHANNEL_ID));
	                    // WeChat's auth code is sent as the bind code of the bind request.
	                    params.put("BindCode", resp.token);
	                    params.put("BindGrant_type", "authorization_code");
	                    params.put("sInnerToken", loginResultHolder.guidToken);
	                    params.put("iOpenid", loginResultHolder.openId);
				    } else {
				        IMLogger.e("Bind Platform information is NULL : loginResultHolder == null");
				        executeOnError(new IMException(IMErrorDef.NOLOGIN));
				        break;
				    }
				} else {
				    guidUrl = IMLoginBase.GUID_LOGIN_URL;
				    // Strict login uses its own URL; the flag is cleared here and again after the
				    // switch.
				    if (strictLoginFlag) {
                        guidUrl = IMLoginBase.GUID_STRICT_LOGIN_URL;
                        strictLoginFlag = false; //重置数据
                    }

                    params.put("iGameId", String.valueOf(IMConfig.getGameId()));
                    params.put("iChannel", String.valueOf(WeChatLogin.CHANNEL_ID));
                    params.put("code", resp.token);
                    params.put("grant_type", "authorization_code");
				}

				// All three HTTP outcomes are posted to the Activity's UI thread before
				// callbackHolder is called.
				httpClient.get(guidUrl, params, new IMCallback<String>() {
					@Override
					public void onSuccess(final String result) {
						// 强制将回调切回UI线程
						((Activity) mContext).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									IMLoginResult loginRet = new IMLoginResult(new JSONObject(
											result));
									// A non-success retCode ends here. In a strict login, retCode
									// -258 becomes NEEDUSERDATA; any other becomes SERVER with the
									// server's message.
									if (IMErrorDef.SUCCESS != loginRet.retCode) {
										// 检测是否有用户数据
										if (tempStrictLoginFlag && -258 == loginRet.retCode) {
											executeOnError(new IMException(
													IMErrorDef.NEEDUSERDATA, loginRet.retMsg));
										} else {
											executeOnError(new IMException(IMErrorDef.SERVER,
													loginRet.retMsg));
										}
										return;
									}

									// The channel user id, token and expiry are copied from the
									// GUID fields, so the channelTokenExpire check in quickLogin
									// uses the server's GUID expiry.
									loginRet.channelUserId = loginRet.guid;
									loginRet.channelToken = loginRet.guidToken;
									loginRet.channelTokenExpire = loginRet.guidTokenExpire;
									loginRet.channelPermissions = new ArrayList<String>();
									loginRet.channel = WeChatLogin.CHANNEL;
									loginRet.channelId = WeChatLogin.CHANNEL_ID;
									IMLogger.d("guest login result = " + loginRet.toJSONString());

									// Saved under WeChatLogin's key, which quickLogin, isLogin and
									// getLoginResult read.
									IMLoginSqlLiteHelper.SaveLoginData(mContext, loginRet,
											WeChatLogin.SQLITE_CHANNEL_KEY);

									callbackHolder.onSuccess(loginRet);
								} catch (JSONException jsonException) {
									// Malformed JSON is reported as SERVER; any other exception is
									// reported as NETWORK with its message.
									executeOnError(new IMException(IMErrorDef.SERVER,
											"parse server return data error"));
								} catch (Exception e) {
									executeOnError(new IMException(IMErrorDef.NETWORK, e
											.getMessage()));
								}
							}
						});
					}

					@Override
					public void onCancel() {
						((Activity) mContext).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								callbackHolder.onCancel();
							}
						});
					}

					@Override
					public void onError(final IMException e) {
						// 强制将回调切回UI线程
						((Activity) mContext).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								callbackHolder.onError(e);
							}
						});
					}
				});
				break;

			case BaseResp.ErrCode.ERR_USER_CANCEL:
				// Cancel goes through onCancel, not onError, and is only logged when no callback
				// is stored.
				if (callbackHolder != null) {
					callbackHolder.onCancel();
				} else {
					IMLogger.e("callback is null, Wechat user cancel");
				}
				break;

			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				executeOnError(new IMException(IMErrorDef.USER_DENIED));
				break;

			// Any other error code, such as a send failure, is reported as a system error.
			default:
				executeOnError(new IMException(IMErrorDef.SYSTEM, "errCode : " + baseResp.errCode
						+ ", errStr : " + baseResp.errStr));
				break;
			}
			strictLoginFlag = false; // any reply ends the strict login

			IMLogger.d("login onResp end ...");
		}
	}

	private void executeOnError(IMException imException) {
		// An error is dropped when no callback is stored.
		if ((null != imException) && (null != callbackHolder)) {
			callbackHolder.onError(imException);
		}
	}

	@Override
	public void onHandleMessage(Object msg) {
		// Only BaseResp messages are handled; any other message leaves the handler registered.
		if (msg instanceof BaseResp) {
			onResp((BaseResp) msg);
			IMEventQueue.getInstance().deleteEventHandler(this);
		}
	}


}
