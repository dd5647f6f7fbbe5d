/*
 * Sends a player question to a feedback service as one HTTP GET, with the outcome only logged.
 * initialize sets up configuration, login and the async client, and must run, directly or through
 * the Context constructor, before send. send builds the request address from the app version code,
 * the last login's open id, device data and the question. It then posts the request to the shared
 * IMHandlerThread handler, so the network call starts off the caller's thread.
 */
package com.tencent.imsdk.feedback;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.imsdk.IMConfig;
import com.tencent.imsdk.IMHandlerThread;
import com.tencent.imsdk.feedback.base.FeedbackDeprecateBase;
import com.tencent.imsdk.sns.api.IMLogin;
import com.tencent.imsdk.sns.base.IMLoginResult;
import com.tencent.imsdk.tool.etc.IMLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;

public class Feedback extends FeedbackDeprecateBase{
    private Context mContext;
    private AsyncHttpClient asyncHttpClient;

    @Override
    public void initialize(Context c) {
        IMConfig.initialize(c);
        IMLogin.initialize(c);
        // Async client using the default ports, 80 for http and 443 for https.
        asyncHttpClient = new AsyncHttpClient(false, 80, 443);
        // The request address comes already encoded (FeedbackInfo); the client must not decode it again.
        asyncHttpClient.setURLEncodingEnabled(false);
        mContext = c;
    }

    /**
     * Leaves every field unset; initialize must be called before send.
     */
    public Feedback() {

    }

    public Feedback(Context c) {
        this.initialize(c);
    }

    private String constructFeedbackRequestURL(String question) {
        FeedbackInfo info = new FeedbackInfo();
        try {
            PackageManager manager = mContext.getPackageManager();
            String packageName = mContext.getPackageName();
            PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
            // The numeric versionCode is sent, not the version name.
            String appVersion = "" + packageInfo.versionCode;

            //get open id
            IMLoginResult lastLoginResult = IMLogin.getLoginResult();
            // Without an earlier login result the open id is sent as empty.
            String openID = (lastLoginResult == null ? "" : "" + lastLoginResult.openId);

            info.setGameID(IMConfig.getFeedbackGameId());
            info.setOpenID(openID);
            info.setOs(Build.VERSION.RELEASE);
            info.setPlatform("Android");
            // The question is URL encoded here because it goes into a query string; send() with
            // no argument passes null, which is sent as an empty question.
            info.setQuestion(URLEncoder.encode(question == null ? "" : question, "UTF-8"));
            info.setType(Build.MODEL);
            info.setVersion(appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return info.toString();
    }

    public void send() {
        send(null);
    }

    @Override
    public void send(String question) {
        final String url = constructFeedbackRequestURL(question);

        // When initialize never ran, the request is skipped without any notice to the caller.
        if (asyncHttpClient != null && mContext != null) {
            IMHandlerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    asyncHttpClient.get(mContext, url, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            IMLogger.d("Feedback success");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            IMLogger.d("Feedback error :" + error.getMessage());
                        }
                    });
                }
            });
        }
    }
}
