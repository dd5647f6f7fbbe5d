/*
 * Collects one feedback question's fields through setters, and toString builds a GET address for
 * the support server from them. Every field is URL-encoded as UTF-8 except the question and the
 * numeric game id. Fields start empty and the game id starts at 0, so unset values still appear as
 * empty parameters.
 */
package com.tencent.imsdk.feedback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The fields of one feedback question; toString() gives the request address on the support
 * server with the fields as its query. The question is set already URL encoded.
 */
public class FeedbackInfo {
    private static final String SEND_URL = "http://feedback.example/index.php/api/ClientApi/question";

    private int gameID;
    private String openID = "";
    private String os = "";
    private String platform = "";
    private String question = "";
    private String type = "";
    private String version = "";

    public void setGameID(int gameID) {
        this.gameID = gameID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return SEND_URL + "?gameid=" + gameID + "&openid=" + encode(openID) + "&os=" + encode(os)
                + "&platform=" + encode(platform) + "&question=" + question + "&type=" + encode(type)
                + "&version=" + encode(version);
    }

    /**
     * If UTF-8 is unsupported the value goes in unencoded; normally "a b&c" becomes "a+b%26c".
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
