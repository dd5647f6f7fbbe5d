package com.tencent.imsdk.feedback.beans;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to a new feedback entry: {"code":0,"msg":"...","data":{"iConversationId":N}};
 * data is null when the answer has none.
 */
public class IMAddFeedbackRetBaseBean {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public int conversationId;
    }

    public IMAddFeedbackRetBaseBean(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // A missing or non-numeric code throws, so the whole answer fails to parse.
        code = object.getInt("code");
        msg = object.optString("msg");
        // A missing data, or one that isn't an object, leaves data null.
        JSONObject dataObject = object.optJSONObject("data");
        if (dataObject != null) {
            data = new Data();
            // Once data is present, iConversationId is required; without it the parse throws.
            data.conversationId = dataObject.getInt("iConversationId");
        }
    }

    /**
     * The answer as JSON for the game's scripts.
     */
    public String toUnityString() {
        try {
            JSONObject object = new JSONObject();
            object.put("code", code);
            object.put("msg", msg);
            if (data != null) {
                // Named conversationId here, not iConversationId as the server sends it.
                object.put("conversationId", data.conversationId);
            }
            return object.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
