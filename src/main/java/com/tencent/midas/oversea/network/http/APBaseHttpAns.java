package com.tencent.midas.oversea.network.http;

import org.json.JSONObject;

/**
 * The answer of one payment server request: {"ret": code, "msg": text, ...}. Subclasses read the
 * rest of the answer.
 */
public class APBaseHttpAns {
    private final String mHttpReqKey;
    /**
     * -1 until an answer or failure sets it. 0 is the server's success.
     */
    private int mResultCode = -1;
    private String mResultMessage = "";
    private String mResultData = "";

    public APBaseHttpAns(String httpReqKey) {
        mHttpReqKey = httpReqKey;
    }

    public String getHttpReqKey() {
        return mHttpReqKey;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getResultMessage() {
        return mResultMessage;
    }

    /** the answer's text as it came */
    public String getResultData() {
        return mResultData;
    }

    /** Reads the server's answer; false when it is not a payment server answer. */
    boolean onAnswer(String data) {
        // Kept even when it does not parse.
        mResultData = data;
        try {
            JSONObject json = new JSONObject(data);
            mResultCode = json.getInt("ret");
            mResultMessage = json.optString("msg");
            // Only a 0 answer reads the subclass fields. Other codes keep the server's ret and
            // msg.
            if (mResultCode == 0) {
                onAnsFinish(json);
            }
            // True also for a non-zero ret, because the server did answer.
            return true;
        } catch (Exception e) {
            // Bad JSON, a missing ret, or a required field missing in onAnsFinish all end here,
            // replacing any ret already read with -1.
            onNoAnswer(-1, "bad answer: " + e.getMessage());
            return false;
        }
    }

    void onNoAnswer(int code, String message) {
        mResultCode = code;
        mResultMessage = message;
    }

    /** a successful answer's own fields */
    protected void onAnsFinish(JSONObject json) throws Exception {
    }
}
