/*
 * Posts form requests to the payment server's /v1/pay/ commands and turns each reply into an
 * APBaseHttpAns handed to an IAPHttpAnsObserver. Every request starts from playerParams, which
 * reads the current game request from APPayMananger. send then picks the domain by environment,
 * posts over HTTP and reports back through onFinish, onError or onStop. Every path calls the
 * observer, so it must not be null.
 */
package com.tencent.midas.oversea.network.http;

import android.os.Looper;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.midas.oversea.api.APMidasPayAPI;
import com.tencent.midas.oversea.api.request.APMidasGameRequest;
import com.tencent.midas.oversea.business.APPayMananger;
import com.tencent.midas.oversea.comm.APLog;
import com.tencent.midas.oversea.network.modle.APOverSeaOrderAns;

import org.apache.http.Header;

import java.nio.charset.StandardCharsets;

/**
 * Requests to the payment server of the environment set: the sandbox or dev domain, or for release
 * the domain of the IDC set in APNetCfg. Each carries the current request's player fields; the
 * answers come on the main looper.
 */
public class APNetworkManager {
    private static final String LOGTAG = "APNetworkManager";

    private static APNetworkManager instance;
    /**
     * One client is shared by all requests made through the singleton.
     */
    private final AsyncHttpClient mClient = new AsyncHttpClient();

    /**
     * Created lazily under the class lock, so concurrent first calls get the same instance.
     */
    public static synchronized APNetworkManager getInstance() {
        if (instance == null) {
            instance = new APNetworkManager();
        }
        return instance;
    }

    /** Orders the goods: the answer has the bill number, the channel's info and the price. */
    public void overSeanOrder(String amt, String num, String currency, String country, String channel, String productid,
                              String productType, String astr, IAPHttpAnsObserver observer) {
        RequestParams params = playerParams();
        params.put("amt", amt);
        params.put("num", num);
        params.put("currency_type", currency);
        params.put("country", country);
        params.put("pay_channel", channel);
        params.put("productid", productid);
        params.put("product_type", productType);
        params.put("extend", astr);
        // There may be no current request; extras is then sent as "".
        APMidasGameRequest request = APPayMananger.singleton().getRequest();
        params.put("extras", request == null ? "" : request.mpInfo.extras);
        // APOverSeaOrderAns reads billno, info, amount and currency_type only when ret is 0.
        send("order", params, new APOverSeaOrderAns("order"), observer);
    }

    /** Has the server provide the goods of a paid bill: a fresh provide, or the re-provide of an earlier bill. */
    public void overSeanProvider(boolean isReProvide, String currency, String country, String channel, String num,
                                 String billno, String receipt, String receiptSig, IAPHttpAnsObserver observer) {
        RequestParams params = playerParams();
        // The flag goes out as the text "1" or "0".
        params.put("reprovide", isReProvide ? "1" : "0");
        params.put("currency_type", currency);
        params.put("country", country);
        params.put("pay_channel", channel);
        params.put("num", num);
        params.put("billno", billno);
        params.put("receipt", receipt);
        params.put("receipt_sig", receiptSig);
        // Both kinds of provide go to the same "provide" command. The key only labels the answer,
        // so the observer and the logs can tell a fresh provide from a re-provide.
        String key = isReProvide ? "reprovide" : "provide";
        send("provide", params, new APBaseHttpAns(key), observer);
    }

    /** The payment data: marketing, and the product_list of the product asked for. */
    public void getMp(String productid, IAPHttpAnsObserver observer) {
        RequestParams params = playerParams();
        params.put("productid", productid);
        // A plain APBaseHttpAns parses only ret and msg; the rest of the answer is available
        // through getResultData.
        send("mp", params, new APBaseHttpAns("mp"), observer);
    }

    private RequestParams playerParams() {
        RequestParams params = new RequestParams();
        APMidasGameRequest request = APPayMananger.singleton().getRequest();
        // Without a current request the player fields are left out entirely, not sent empty.
        if (request != null) {
            params.put("offer_id", request.offerId);
            params.put("openid", request.openId);
            params.put("openkey", request.openKey);
            params.put("session_id", request.sessionId);
            params.put("session_type", request.sessionType);
            params.put("zoneid", request.zoneId);
            params.put("pf", request.pf);
            params.put("pfkey", request.pfKey);
        }
        return params;
    }

    /**
     * Release needs a non-empty APNetCfg.get(), and returns null otherwise. Dev gets the dev
     * domain. Any other value, including a null env, falls to the sandbox domain, since equals is
     * called on the constants.
     */
    private String domain() {
        String env = APMidasPayAPI.singleton().getEnv();
        if (APMidasPayAPI.ENV_RELEASE.equals(env)) {
            if (TextUtils.isEmpty(APNetCfg.get())) {
                return null;
            }
            return APNetCfg.getDomin();
        }
        if (APMidasPayAPI.ENV_DEV.equals(env)) {
            return APNetCfg.UNIPAY_DEV_DOMAIN;
        }
        return APNetCfg.UNIPAY_SANDBOX_DOMAIN;
    }

    private void send(String cmd, RequestParams params, final APBaseHttpAns ans, final IAPHttpAnsObserver observer) {
        String domain = domain();
        // With no release IDC nothing goes on the network: code -1 is set, and onError runs at
        // once on the caller's thread, not via the looper.
        if (domain == null) {
            APLog.e(LOGTAG, cmd + ": release environment without an IDC");
            ans.onNoAnswer(-1, "release IDC not set");
            observer.onError(ans);
            return;
        }
        String url = "http://" + domain + "/v1/pay/" + cmd;
        APLog.i(LOGTAG, "request " + url);
        // The handler is bound to the main looper, so the callbacks below run on the main thread.
        mClient.post(url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                // A null body becomes "", which onAnswer cannot parse, so that case ends in
                // onError.
                String data = body == null ? "" : new String(body, StandardCharsets.UTF_8);
                APLog.i(LOGTAG, ans.getHttpReqKey() + " answer " + data);
                // onAnswer is also true when ret is non-zero, so server-side failures reach
                // onFinish and the observer must check getResultCode.
                if (ans.onAnswer(data)) {
                    observer.onFinish(ans);
                } else {
                    observer.onError(ans);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                APLog.e(LOGTAG, ans.getHttpReqKey() + " failed " + statusCode + " " + error);
                // Status 0, meaning no HTTP response, is reported as -1. The message uses the
                // throwable's text, or the status code when there is no throwable.
                ans.onNoAnswer(statusCode == 0 ? -1 : statusCode, "network error: " + (error == null ? statusCode : error.getMessage()));
                observer.onError(ans);
            }

            @Override
            public void onCancel() {
                // No onNoAnswer here, so the answer keeps its initial code -1 and an empty
                // message.
                observer.onStop(ans);
            }
        });
    }
}
