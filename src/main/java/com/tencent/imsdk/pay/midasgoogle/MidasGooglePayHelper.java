/*
 * Adapts the IMSdk payment interface to the Midas overseas pay singleton for Google Play
 * purchases. init stores the Activity and setPayListener stores the listener. pay, getMp and
 * getSkuDetails each return early unless an Activity was stored and the request info is non-null.
 * Otherwise they convert the request into an APMidasGameRequest on the "gwallet" channel and hand
 * it to the Midas API. Results come back through anonymous callbacks that turn Midas responses
 * into IMPayResponseInfo and forward them to the listener held at that moment, and are dropped
 * when none is set.
 */
package com.tencent.imsdk.pay.midasgoogle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.imsdk.IMErrorDef;
import com.tencent.imsdk.pay.api.IMPayListener;
import com.tencent.imsdk.pay.base.IMPayBase;
import com.tencent.imsdk.pay.entity.IMPayRequestInfo;
import com.tencent.imsdk.pay.entity.IMPayResponseInfo;
import com.tencent.imsdk.tool.etc.IMLogger;
import com.tencent.midas.oversea.api.APMidasPayAPI;
import com.tencent.midas.oversea.api.APMidasResponse;
import com.tencent.midas.oversea.api.IAPMidasNetCallBack;
import com.tencent.midas.oversea.api.IAPMidasPayCallBack;
import com.tencent.midas.oversea.api.request.APMidasGameRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MidasGooglePayHelper extends IMPayBase {
	/**
	 * Set only by init; pay, getMp, getSkuDetails and setReleaseIDC refuse to run while it is
	 * null, and request conversion uses it to turn drawable names into resource ids.
	 */
	private Activity activity;
	/**
	 * Read when each callback fires, not when the request starts, so replacing it while a request
	 * is pending redirects that request's result.
	 */
	private IMPayListener listener;
	
	public MidasGooglePayHelper() {}
	

	/**
	 * midasgoogle暂不支持该功能
	 */
	@Override
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Always false, so the caller never learns that this helper handled an activity result.
		return false;
	}

	/**
	 * 初始化支付
	 */
	@Override
	public void init(Activity act, String publickey) {
		// publickey is ignored; calling init again replaces the stored Activity.
		activity = act;
	}
	
	/**
	 * 设置IMPay回调
	 */
	@Override
	public void setPayListener(IMPayListener ls) {
		listener = ls;
	}

	/**
	 * 设置支付环境
	 */
	@Override
	public void setEnv(String env) {
		IMLogger.d("setEnv" + env + " start");

		// The env string is passed to the Midas singleton unchanged, with no check.
		APMidasPayAPI.singleton().setEnv(env);

		IMLogger.d("setEnv" + env + " end");
	}
	
	/**
	 * 发起支付
	 */
	@Override
	public void pay(IMPayRequestInfo payInfo) {
		IMLogger.d("googleplay IMPayRequestInfo start");
		
		// Without a prior init the call ends here and the listener is never called back.
		if (activity == null) {
			IMLogger.e("activity is null,pls check init");
			return;
		}
		
		if (payInfo == null) {
			IMLogger.d("info is null");
			return;
		}

		// A login-expiry signal is routed to onLoginExpiry and a finished payment to
		// onPayCallBack; both are skipped when no listener is set.
		APMidasPayAPI.singleton().pay(activity, changeIMPayRequestInfoToAPMidasGameRequest(payInfo), new IAPMidasPayCallBack() {
			
			/**
			 * 登录过期，通知回调方重新登录
			 */
			@Override
			public void MidasPayNeedLogin() {
				if (listener != null) {
					listener.onLoginExpiry();
				}
			}
			
			/**
			 * 支付结果返回
			 */
			@Override
			public void MidasPayCallBack(APMidasResponse response) {
				if (listener != null) {
					listener.onPayCallBack(changeAPMidasResponseToIMPayResponseInfo(response));
				}
			}
		});
	}
	
	/**
	 * 将IMPayRequestInfo转为APMidasGameRequest
	 */
	private APMidasGameRequest changeIMPayRequestInfoToAPMidasGameRequest(IMPayRequestInfo payInfo) {
		// The request is returned even if an exception occurs partway: fields assigned before the
		// failure keep their values and the rest stay as the new object holds them.
		APMidasGameRequest game = new APMidasGameRequest();

		try {
		     
			// The SDK's appId is sent as the Midas offerId.
			game.offerId = payInfo.appId;						    //IMSdk中的appId字段
			game.openId = payInfo.openId;
			game.openKey = payInfo.openKey;
			game.sessionId = payInfo.sessionId;
			game.sessionType = payInfo.sessionType;
			game.zoneId = payInfo.zoneId;
			
			// 按名称查找drawable资源，找不到时不设置
			int resId = TextUtils.isEmpty(payInfo.resId) ? 0 : activity.getResources().getIdentifier(payInfo.resId, "drawable", activity.getPackageName());
			// getIdentifier returns 0 for an unknown name, so "ic_coin" with no such drawable
			// leaves game.resId as it was. An empty name skips the lookup.
			if(resId != 0) {
				game.resId = resId;
			}
			game.pf = payInfo.pf;
			game.country = payInfo.country;				        	//国家
			game.currency_type = payInfo.currencyType;          	//货币类型
			game.pfKey = payInfo.pfKey;
			// googleplay充值固定传入渠道gwallet
			game.mpInfo.payChannel = "gwallet"; 
			
			// Expected to be JSON such as {"extras":"abc"}, which sets mpInfo.extras to "abc"; an
			// empty extras value is not copied.
			String strExtend = payInfo.extend;
			if (!TextUtils.isEmpty(strExtend)) {
				// An extend that is not JSON or has no "extras" leaves extras unset; the rest is still mapped.
				try {
					String extras = new JSONObject(strExtend).getString("extras");
					if (!TextUtils.isEmpty(extras)) {
						game.mpInfo.extras = extras;
					}
				} catch (JSONException e) {
					IMLogger.e(e.getMessage());
				}
			}
			
			// An empty productID leaves mpInfo.productid untouched rather than clearing it.
			String tempProductId = payInfo.productID;
			if (!TextUtils.isEmpty(tempProductId)) {
				game.mpInfo.productid = tempProductId;
			}

			IMLogger.d("offerId:" + game.offerId);
			IMLogger.d("openId:" + game.openId);
			// Only whether openKey is empty is logged, not its value; pfKey below is handled the
			// same way.
			IMLogger.d("openKey is empty:" + TextUtils.isEmpty(game.openKey));
			IMLogger.d("sessionId:" + game.sessionId);
			IMLogger.d("sessionType:" + game.sessionType);
			IMLogger.d("zoneId:" + game.zoneId);
			IMLogger.d("resId:" + game.resId);
			IMLogger.d("pf:" + game.pf);
			IMLogger.d("country:" + game.country);
			IMLogger.d("currency_type:" + game.currency_type);
			IMLogger.d("pfKey is empty:" + TextUtils.isEmpty(game.pfKey));
			IMLogger.d("mpInfo.payChannel:" + game.mpInfo.payChannel);
			IMLogger.d("mpInfo.productid:" + game.mpInfo.productid);
		} catch (Exception e) {
			// The exception is logged and the partly filled request is still returned to the
			// caller.
			IMLogger.e(e.getMessage());
			e.printStackTrace();
		}
		
		return game;
	}
	
	/**
	 * 将APMidasResponse转为IMPayResponseInfo
	 */
	private IMPayResponseInfo changeAPMidasResponseToIMPayResponseInfo(APMidasResponse gameInfo) {
		// If gameInfo is null, the first field read throws and is caught, so the listener receives
		// a fresh, unfilled IMPayResponseInfo.
		IMPayResponseInfo responseInfo = new IMPayResponseInfo();
		try {
			// resultCode:支付流程结果
			// resultInerCode:支付结果码
			// resultMsg:返回码描述
			// billno:订单号
			// realSaveNum:实发数量
			// payState:支付状态
			// provideState:发货状态
			// payChannel、extendInfo、payReserve1~3:平台内部参数
			responseInfo.resultCode = gameInfo.resultCode;
			responseInfo.resultInerCode = gameInfo.resultInerCode;  
			responseInfo.billno = gameInfo.billno;
			responseInfo.realSaveNum = gameInfo.realSaveNum;
			responseInfo.payChannel = gameInfo.payChannel;		
			responseInfo.payState = gameInfo.payState;	
			responseInfo.provideState = gameInfo.provideState;
			responseInfo.resultMsg = gameInfo.resultMsg;
			responseInfo.extendInfo = gameInfo.extendInfo;
			responseInfo.payReserve1 = gameInfo.payReserve1;
			responseInfo.payReserve2 = gameInfo.payReserve2;
			responseInfo.payReserve3 = gameInfo.payReserve3;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return responseInfo;
	}

	/**
	 * 横屏：true  竖屏：false
	 */
	@Override
	public void setScreenType(boolean orient) {
		// true (landscape) maps to Midas screen type 0, false (portrait) to 1.
		if (orient) {
			//横屏
			APMidasPayAPI.singleton().setScreenType(0);
		} else {
			//竖屏
			APMidasPayAPI.singleton().setScreenType(1);
		}
	}

	/**
	 * midasgoogle暂不支持该功能
	 */
	@Override
	public void dispose() {
		// No-op apart from the warning; the stored Activity and listener are kept.
		IMLogger.w("midasgoogle not support dispose");
	}

	/**
	 * midasgoogle暂不支持该功能
	 */
	@Override
	public void restorePay(String orderId) {
		IMLogger.w("midasgoogle not support restorePay");
	}

	/**
	 * midasgoogle暂不支持该功能
	 */
	@Override
	public void setDebugLog(boolean needDebugLog) {
		IMLogger.w("midasgoogle not support setDebugLog");
	}
	
	/**
	 * 拉取mp数据
	 */
	@Override
	public void getMp(IMPayRequestInfo payInfo) {
		IMLogger.d("googleplay getMp start");
		
		if (activity == null) {
			IMLogger.e("activity is null,pls check init");
			return;
		}
		
		if (payInfo == null) {
			IMLogger.d("info is null");
			return;
		}
		
		// All three outcomes of the "mp" request report through onGetMpCallBack. On error the
		// Midas resultCode is replaced by IMErrorDef.SYSTEM and only its message is kept.
		APMidasPayAPI.singleton().net("mp", activity, changeIMPayRequestInfoToAPMidasGameRequest(payInfo), new IAPMidasNetCallBack() {
			
			/**
			 * 请求失败
			 */
			@Override
			public void MidasNetError(String reqType, int resultCode,
					String resultMsg) {
				if (listener != null) {
					IMPayResponseInfo responseInfo = new IMPayResponseInfo();
					responseInfo.resultCode = IMErrorDef.SYSTEM;
					responseInfo.resultMsg = resultMsg;
					listener.onGetMpCallBack(responseInfo);
				}
			}
			
			/**
			 * 请求成功返回
			 */
			@Override
			public void MidasNetFinish(String reqType, String retString) {
				// The raw reply string is passed on unparsed as resultMsg.
				IMPayResponseInfo responseInfo = new IMPayResponseInfo();
				responseInfo.resultCode = IMErrorDef.SUCCESS;
				responseInfo.resultMsg = retString;
				
				if (listener != null) {
					listener.onGetMpCallBack(responseInfo);
				}
			}
			
			/**
			 * 请求停止
			 */
			@Override
			public void MidasNetStop(String reqType) {
				// A stopped request is reported as a SYSTEM failure with a fixed message.
				IMPayResponseInfo responseInfo = new IMPayResponseInfo();
				responseInfo.resultCode = IMErrorDef.SYSTEM;
				responseInfo.resultMsg = "Stop pull to get mp data";
				
				if (listener != null) {
					listener.onGetMpCallBack(responseInfo);
				}
			}
		});
	}

	/**
	 * 获取产品详细信息
	 */
	@Override
	public void getSkuDetails(IMPayRequestInfo payInfo) {
		IMLogger.d("googleplay getSkuDetails start");
		
		if (activity == null) {
			IMLogger.e("activity is null,pls check init");
			return;
		}
		
		if (payInfo == null) {
			IMLogger.d("info is null");
			return;
		}
		
		// Sends the same "mp" request as getMp. The difference lies in how a successful reply is
		// reduced to its product_list.
		APMidasPayAPI.singleton().net("mp", activity, changeIMPayRequestInfoToAPMidasGameRequest(payInfo), new IAPMidasNetCallBack() {
			
			@Override
			public void MidasNetError(String reqType, int resultCode,
					String resultMsg) {
				if (listener != null) {
					IMPayResponseInfo responseInfo = new IMPayResponseInfo();
					responseInfo.resultCode = IMErrorDef.SYSTEM;
					responseInfo.resultMsg = resultMsg;
					listener.onGetSkuCallBack(responseInfo);
				}
			}
			
			@Override
			public void MidasNetFinish(String reqType, String retString) {
				// If retString is not valid JSON, the listener gets a SYSTEM failure with the
				// parser's message.
				try {
					IMPayResponseInfo responseInfo = new IMPayResponseInfo();
					JSONObject jsonAll = new JSONObject(retString);
					
					// 返回结果中的product_list即为sku列表
					Object product_list = null;
					// isNull is true both for a missing key and for a JSON null. For example,
					// {"product_list":[{"id":"a"}]} yields SUCCESS with resultMsg [{"id":"a"}].
					if (!jsonAll.isNull("product_list")) {
						product_list = jsonAll.get("product_list");
						responseInfo.resultCode = IMErrorDef.SUCCESS;
						responseInfo.resultMsg = product_list.toString();
					} else {
						responseInfo.resultCode = IMErrorDef.SYSTEM;
						responseInfo.resultMsg = "sku result is null";
					}
					
					if (listener != null) {
						listener.onGetSkuCallBack(responseInfo);
					}
				} catch (Exception ex) {
					// Any failure in parsing or in the listener itself ends here and is reported
					// as SYSTEM with the exception message.
					IMLogger.e(ex.getMessage());
					ex.printStackTrace();
					if (listener != null) {
						IMPayResponseInfo responseInfo = new IMPayResponseInfo();
						responseInfo.resultCode = IMErrorDef.SYSTEM;
						responseInfo.resultMsg = ex.getMessage();
						listener.onGetSkuCallBack(responseInfo);
					}
				}
			}
			
			// As in getMp, a stopped request is reported as SYSTEM, but through onGetSkuCallBack.
			@Override
			public void MidasNetStop(String reqType) {
				IMPayResponseInfo responseInfo = new IMPayResponseInfo();
				responseInfo.resultCode = IMErrorDef.SYSTEM;
				responseInfo.resultMsg = "Stop pull to get sku data";
				
				if (listener != null) {
					listener.onGetSkuCallBack(responseInfo);
				}
			}
		});
	}
	
	/**
	 * 设置交易IDC
	 */
	@Override
	public void setReleaseIDC(String idc) {
		// The Activity is not used here, but init must still have been called first.
		if (activity == null) {
			IMLogger.e("activity is null,pls check init");
			return;
		}
		
		// A null or empty idc is ignored and the current Midas setting stays in place.
		if (TextUtils.isEmpty(idc)) {
			IMLogger.d("idc is null");
			return;
		}
		
		APMidasPayAPI.singleton().setReleaseIDC(idc);
	}
}
