/*
 * Receives WeChat share responses from an event queue and reports each outcome to a single static
 * callback. The sender stores its callback in callbackHolder before sending, and onHandleMessage
 * later receives the response object. It forwards only BaseResp objects to onResp, which maps the
 * response error code to a success result or an IMException. After handling one response, the
 * handler removes itself from IMEventQueue.
 */
package com.tencent.imsdk.wechat.share;

import android.content.Context;

import com.tencent.imsdk.IMCallback;
import com.tencent.imsdk.IMErrorDef;
import com.tencent.imsdk.IMException;
import com.tencent.imsdk.IMResult;
import com.tencent.imsdk.sns.api.IEventQueueHandler;
import com.tencent.imsdk.sns.api.IMEventQueue;
import com.tencent.imsdk.sns.base.IMLoginResult;
import com.tencent.imsdk.tool.etc.IMLogger;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.SendMessageToWX;

public class WXShareEventResponse implements IEventQueueHandler {
    /**
     * Static, so every instance shares it and the most recently stored callback receives the next
     * response; it is never cleared after use.
     */
    public static IMCallback<IMResult> callbackHolder;
    private Context mContext;

    public WXShareEventResponse(Context context) {
        mContext = context;
    }

    public void onResp(BaseResp object) {
        IMLogger.d("WeChat share onResp ...");
        // With no callback the response is only logged, so nobody is notified of the result.
        if (null == callbackHolder) {
            IMLogger.e("Callback is null, please try it again");
        } else if (object instanceof SendMessageToWX.Resp) {
            // Error codes other than OK, cancel and auth-denied are reported as system errors.
            switch (object.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                callbackHolder.onSuccess(new IMLoginResult(IMErrorDef.SUCCESS, "WeChat share success"));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                callbackHolder.onError(new IMException(IMErrorDef.CANCELED));
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                callbackHolder.onError(new IMException(IMErrorDef.USER_DENIED));
                break;
            default:
                callbackHolder.onError(new IMException(IMErrorDef.SYSTEM, object.errStr));
                break;
            }
        } else {
            // Responses of any other BaseResp type carry no share result and are reported as a
            // SYSTEM error using their errStr.
            callbackHolder.onError(new IMException(IMErrorDef.SYSTEM, object.errStr));
        }
    }

    @Override
    public void onHandleMessage(Object obj) {
        if (obj instanceof BaseResp) {
            onResp((BaseResp)obj);
            // Unregistering here means each registration handles only one response, and the sender
            // must register again for every share. Objects that are not BaseResp leave the handler
            // registered.
            IMEventQueue.getInstance().deleteEventHandler(this);
        }
    }
}
