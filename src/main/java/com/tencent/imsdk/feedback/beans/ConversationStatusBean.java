/*
 * Serializable record of one feedback conversation as the client tracks it: its id, a status code,
 * title, last-update text, unread-message count and category id, each read and written through a
 * plain getter and setter. The STATUS_ constants give the four codes the status field is meant to
 * hold, and the string constants are key names that the bean itself never reads. No setter or
 * constructor validates anything, so any int can be stored as a status and the title or time can
 * be null.
 */
package com.tencent.imsdk.feedback.beans;

import java.io.Serializable;

public class ConversationStatusBean implements Serializable{
    /**
     * Kept fixed so that copies serialized before a compatible change to the class still
     * deserialize; changing it makes older serialized copies unreadable.
     */
    private static final long serialVersionUID = -8517747205522873955L;
    public static final int STATUS_END_SUPPORTER = 0;
    
    public static final int STATUS_SUPPORTER_HAVE_REPLIED = 1;
    
    public static final int STATUS_PLAYER_NEW_FEEDBACK = 2;
    
    public static final int STATUS_SUPPORTER_HAVE_REPLIED_AUTO = 3;
    
    public static final String CONVERSATION_ID = "consaid";
    
    public static final String IS_NEW_CONVERSATION_ID = "new_consaid";
    
    public static final String IMAGE_LIST = "image_list";
    
    public static final String CONVERSATION_TITLE = "consaTitle";
    
    public static final String CONVERSTAION_INFO = "conversation_instance";
    
    public static final String TIME = "time";
    
    public static final String STATUS = "status";
    public static final String TITLE = "title";
    
    private int conversiontId;
    /**
     * By convention holds one of STATUS_END_SUPPORTER (0) through
     * STATUS_SUPPORTER_HAVE_REPLIED_AUTO (3), but setStatus and the constructors accept any int.
     */
    private int status;                         
    private String title;                       
    /**
     * Kept as text rather than a Date; nothing in this class parses it or checks its format.
     */
    private String lastUpdate;                  
    /**
     * Starts at 0 after the no-argument and five-argument constructors; only the six-argument
     * constructor or the setter gives it another value.
     */
    private int unreadMessageCount = 0;         
    private int feedbackCategoryId;             
    
    public ConversationStatusBean() {
        super();
    }
    
    public ConversationStatusBean(int conversiontId, int status, String title, String lastUpdate, int feedbackCategoryId) {
        super();
        this.conversiontId = conversiontId;
        this.status = status;
        this.title = title;
        this.lastUpdate = lastUpdate;
        this.feedbackCategoryId = feedbackCategoryId;
        // Repeats the field initializer so that this constructor always starts the conversation
        // with no unread messages.
        this.unreadMessageCount = 0;
    }
    
    public ConversationStatusBean(int conversiontId, int status, String title, String lastUpdate, int feedbackCategoryId,
            int unreadMessageCount) {
        super();
        this.conversiontId = conversiontId;
        this.status = status;
        this.title = title;
        this.lastUpdate = lastUpdate;
        this.feedbackCategoryId = feedbackCategoryId;
        this.unreadMessageCount = unreadMessageCount;
    }
    
    public int getConversiontId() {
        return conversiontId;
    }
    
    public void setConversiontId(int conversiontId) {
        this.conversiontId = conversiontId;
    }
    
    public int getStatus() {
        return status;
    }
    
    public void setStatus(int status) {
        this.status = status;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    @Override
    public String toString() {
        return "sConversiontId : " + conversiontId + " , Status : " + status + " , Title : "
                + title + " , LastUpdate : " + lastUpdate + " , feedbackCategoryId : "
                + feedbackCategoryId + " , unreadMessageCount : " + unreadMessageCount;
    }
    
    public String getLastUpdate() {
        return lastUpdate;
    }
    
    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
    
    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }
    
    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
    
    public int getFeedbackCategoryId() {
        return feedbackCategoryId;
    }
    
    public void setFeedbackCategoryId(int feedbackCategoryId) {
        this.feedbackCategoryId = feedbackCategoryId;
    }
}
