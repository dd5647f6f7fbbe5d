package com.tencent.imsdk.feedback.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One message of a feedback conversation: who wrote it, its text, when, and the local paths of
 * its images. Kept on storage, so Serializable.
 */
public class ConversationDetailBean implements Serializable {
    /**
     * Changing this makes stored messages unreadable; IMFileUtils then reads an empty list.
     */
    private static final long serialVersionUID = -2965839384733620431L;

    private String author;
    private String content;
    private String time;
    private ArrayList<String> imageList;

    public ConversationDetailBean(String author, String content, String time, ArrayList<String> imageList) {
        this.author = author;
        this.content = content;
        this.time = time;
        // Copies the list and turns null into empty, so getImageList is never null and later
        // changes to the caller's list don't reach the bean.
        this.imageList = imageList == null ? new ArrayList<String>() : new ArrayList<String>(imageList);
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    @Override
    public String toString() {
        return "Author : " + author + " , Content : " + content + " , Time : " + time + " , ImageList : " + imageList;
    }
}
