package com.tencent.imsdk.sns.base;

/**
 * What is sent to a friend: title and text, a link or an image (path or http URL), and a
 * thumbnail's path.
 */
public class IMFriendContent {
    /**
     * Fields start empty, never null, so fields left unset read as empty text.
     */
    public String title = "";
    public String content = "";
    public String link = "";
    public String imagePath = "";
    public String thumbPath = "";
}
