package com.tencent.imsdk.feedback.beans;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One FAQ of the server's FAQ list: its category, id, title and the address of its page. Kept on
 * storage, so Serializable. A field the entry lacks stays null.
 */
public class FAQContentBean implements Serializable {
    /**
     * Changing this makes stored FAQs unreadable, and reads give an empty list.
     */
    private static final long serialVersionUID = 3152410622395541207L;

    public String sCategoryName;
    public String iFaqId;
    public String sFaqTitle;
    public String sUrl;

    public FAQContentBean(JSONObject json) {
        // A missing key gives null rather than the library's default empty string.
        sCategoryName = json.optString("sCategoryName", null);
        iFaqId = json.optString("iFaqId", null);
        sFaqTitle = json.optString("sFaqTitle", null);
        sUrl = json.optString("sUrl", null);
    }

    @Override
    public String toString() {
        return "sCategoryName : " + sCategoryName + " , iFaqId : " + iFaqId + " , sFaqTitle : " + sFaqTitle
                + " , sUrl : " + sUrl;
    }
}
