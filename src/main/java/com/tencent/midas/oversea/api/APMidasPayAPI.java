/*
 * Entry point of the payment SDK, held as one lazily made instance. It keeps the environment name
 * itself and passes screen type, release IDC and pay on to other objects. pay goes to
 * APPayMananger, which runs the channel flow. net records the request in the same manager, then
 * fetches payment data through APNetworkManager and maps that answer onto the caller's
 * IAPMidasNetCallBack.
 */
package com.tencent.midas.oversea.api;

import android.app.Activity;

import com.tencent.midas.oversea.api.request.APMidasGameRequest;
import com.tencent.midas.oversea.business.APPayMananger;
import com.tencent.midas.oversea.comm.APLog;
import com.tencent.midas.oversea.network.http.APBaseHttpAns;
import com.tencent.midas.oversea.network.http.APNetCfg;
import com.tencent.midas.oversea.network.http.APNetworkManager;
import com.tencent.midas.oversea.network.http.IAPHttpAnsObserver;

/**
 * Entry of the payment SDK.
 */
public class APMidasPayAPI {
    private static final String LOGTAG = "APMidasPayAPI";

    /** sandbox */
    public static final String ENV_TEST = "test";
    public static final String ENV_DEV = "dev";
    /** the IDC set by setReleaseIDC */
    public static final String ENV_RELEASE = "release";

    private static APMidasPayAPI instance;
    /**
     * Defaults to the sandbox until setEnv is called; setEnv stores any text without checking it.
     */
    private String mEnv = ENV_TEST;

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized APMidasPayAPI singleton() {
        if (instance == null) {
            instance = new APMidasPayAPI();
        }
        return instance;
    }

    public void setEnv(String env) {
        APLog.i(LOGTAG, "env:" + env);
        mEnv = env;
    }

    public String getEnv() {
        return mEnv;
    }

    /** 0 landscape, 1 portrait */
    public void setScreenType(int screenType) {
        APLog.i(LOGTAG, "screenType:" + screenType);
        APPayMananger.singleton().setScreenType(screenType);
    }

    /** Throws IllegalArgumentException for an IDC that APNetCfg does not know. */
    public void setReleaseIDC(String idc) {
        APLog.i(LOGTAG, "releaseIDC:" + idc);
        APNetCfg.set(idc);
    }

    public void pay(Activity activity, APMidasGameRequest request, IAPMidasPayCallBack callBack) {
        APPayMananger.singleton().pay(activity, request, callBack);
    }

    /** reqType "mp": the payment data (marketing, and product_list for the asked product). */
    public void net(final String reqType, Activity activity, APMidasGameRequest request, final IAPMidasNetCallBack callBack) {
        // Done before the reqType check, so the manager holds this activity's context and request
        // even when the call is refused.
        APPayMananger.singleton().setRequest(activity, request);
        // Only "mp" is served; any other type gets MidasNetError with code -1 and no network call.
        if (!"mp".equals(reqType)) {
            callBack.MidasNetError(reqType, -1, "request not supported:" + reqType);
            return;
        }
        APNetworkManager.getInstance().getMp(request.mpInfo.productid, new IAPHttpAnsObserver() {
            @Override
            public void onFinish(APBaseHttpAns ans) {
                // Result code 0 passes the raw answer to MidasNetFinish; any other code becomes
                // MidasNetError with the answer's code and message.
                if (ans.getResultCode() == 0) {
                    callBack.MidasNetFinish(reqType, ans.getResultData());
                } else {
                    callBack.MidasNetError(reqType, ans.getResultCode(), ans.getResultMessage());
                }
            }

            @Override
            public void onError(APBaseHttpAns ans) {
                callBack.MidasNetError(reqType, ans.getResultCode(), ans.getResultMessage());
            }

            @Override
            public void onStop(APBaseHttpAns ans) {
                // A stopped request reports only its type, with no code or message.
                callBack.MidasNetStop(reqType);
            }
        });
    }
}
