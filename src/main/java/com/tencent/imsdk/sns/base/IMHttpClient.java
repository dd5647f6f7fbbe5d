/*
 * Runs an HTTP GET away from the caller's thread. get posts the work to the IMHandlerThread
 * handler, where request builds the URL-encoded query, connects, and reads the whole body as UTF-8
 * text. The callback then gets onSuccess with the body or onError with an IMException, on that
 * same handler thread. Any status other than 200 and every IOException become an IMException with
 * the NETWORK code, and the connection is disconnected whether the request succeeds or fails.
 */
package com.tencent.imsdk.sns.base;

import com.tencent.imsdk.IMCallback;
import com.tencent.imsdk.IMErrorDef;
import com.tencent.imsdk.IMException;
import com.tencent.imsdk.IMHandlerThread;
import com.tencent.imsdk.tool.etc.IMLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP GET for the SDK's servers, on the SDK's background thread; answers there with the body, or
 * an IMException.
 */
public class IMHttpClient {
    private static final int TIMEOUT_MS = 15000;

    /**
     * Returns at once; exactly one of onSuccess or onError runs later on the background handler.
     */
    public void get(final String url, final Map<String, String> params, final IMCallback<String> callback) {
        IMHandlerThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = request(url, params);
                } catch (IMException e) {
                    IMLogger.e("http get " + url + " failed : " + e.getMessage());
                    callback.onError(e);
                    return;
                }
                callback.onSuccess(body);
            }
        });
    }

    private static String request(String url, Map<String, String> params) throws IMException {
        HttpURLConnection connection = null;
        try {
            StringBuilder query = new StringBuilder();
            // params must be non-null even when empty; a null value is sent as an empty string,
            // and pairs follow the map's iteration order.
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.append(query.length() == 0 ? "" : "&")
                        .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
            String full = query.length() == 0 ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + query;
            connection = (HttpURLConnection) new URL(full).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int status = connection.getResponseCode();
            // Redirect and error statuses are not read as a body but reported as failures carrying
            // the status number.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IMException(IMErrorDef.NETWORK, "http status " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Loops until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IMException(IMErrorDef.NETWORK, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
