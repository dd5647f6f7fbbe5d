/*
 * Carries one login, with the player's ids and tokens at the guid server and at the channel, on
 * top of IMResult's code and message. The JSON constructor and toJSONString use the same keys, so
 * a result written by toJSONString reads back into equal fields; this is how saved logins are
 * stored and restored.
 */
package com.tencent.imsdk.sns.base;

import com.tencent.imsdk.IMResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A login: the player's ids and tokens at the guid server and at the channel; JSON both ways.
 */
public class IMLoginResult extends IMResult {
    public String openId = "";
    public String guid = "";
    public String guidToken = "";
    public long guidTokenExpire;
    public String channel = "";
    public int channelId;
    public String channelUserId = "";
    public String channelToken = "";
    public long channelTokenExpire;
    public List<String> channelPermissions = new ArrayList<String>();

    public IMLoginResult(int code, String msg) {
        super(code, msg);
    }

    /**
     * Only retCode is required: getInt throws a JSONException when it is missing. Any other
     * missing key leaves "" for text, 0 for numbers and an empty permission list.
     */
    public IMLoginResult(JSONObject json) throws JSONException {
        super(json.getInt("retCode"), json.optString("retMsg"));
        openId = json.optString("openId");
        guid = json.optString("guid");
        guidToken = json.optString("guidToken");
        guidTokenExpire = json.optLong("guidTokenExpire");
        channel = json.optString("channel");
        channelId = json.optInt("channelId");
        channelUserId = json.optString("channelUserId");
        channelToken = json.optString("channelToken");
        channelTokenExpire = json.optLong("channelTokenExpire");
        JSONArray permissions = json.optJSONArray("channelPermissions");
        // The null check lets JSON without a channelPermissions array read as no permissions.
        for (int i = 0; permissions != null && i < permissions.length(); i++) {
            channelPermissions.add(permissions.getString(i));
        }
    }

    /**
     * Answers "{}" if building the JSON fails; that text has no retCode, so reading it back with
     * the JSON constructor throws.
     */
    public String toJSONString() {
        try {
            JSONObject json = new JSONObject();
            json.put("retCode", retCode);
            json.put("retMsg", retMsg);
            json.put("openId", openId);
            json.put("guid", guid);
            json.put("guidToken", guidToken);
            json.put("guidTokenExpire", guidTokenExpire);
            json.put("channel", channel);
            json.put("channelId", channelId);
            json.put("channelUserId", channelUserId);
            json.put("channelToken", channelToken);
            json.put("channelTokenExpire", channelTokenExpire);
            json.put("channelPermissions", new JSONArray(channelPermissions));
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
