/*
 * Shared constants for the feedback module: a picker request code, directory indexes, handler
 * message codes, path pieces for locally cached FAQ, conversation, user and image files, server
 * endpoints, string keys and author codes. Every member is a static value read directly.
 * CURRENT_PACKAGE_NAME is the only non-final field.
 */
package com.tencent.imsdk.feedback.utils;

import android.os.Environment;

import java.io.File;

public class Constants {
    
    /**
     * Mutable and shared by every reader; it holds an empty string until other code assigns it, so
     * any read before that gets no package name.
     */
    public static String CURRENT_PACKAGE_NAME = "";
    
    public static final int SELECT_PICTURE_BY_PICK_PHOTO = 1;
    
    public static final int FIRST_DIRECTORY = 0;
    
    public static final int Second_DIRECTORY = 1;
    
    public static final int COMMON_UPDATE_QUESTION_LISTVIEW = 100001;
    
    public static final int COMMON_UPDATE_QUESTION_BUTTON = 100002;
    
    public static final String FEEDBACK_BLANK = "                                                                                                                                                                                                                                              ";

    /**
     * Computed once, when the class loads, from the external storage directory at that moment, and
     * ends with a slash so a folder name can follow directly.
     */
    public static final String FILES_STORE_ROOT_PATH = android.os.Environment
            .getExternalStorageDirectory() + "/Android/data/";
    
    /**
     * Directory pieces start and end with File.separator so they can sit between other parts of a
     * path; file pieces such as CONVERSATION_STATUS_FILE start with a separator only and go last.
     */
    public static final String EACH_LANGUAGE_FAQ_DETAIL_DIRECTORY = File.separator + "FAQDetail"
            + File.separator;
    
    public static final String CONVERSATION_DETAIL_DIRECTORY = File.separator + "Converstations"
            + File.separator;
    
    public static final String FAQ_DETAIL_DIRECTORY = File.separator + "FAQs" + File.separator;
    
    public static final String CONVERSATION_STATUS_FILE = File.separator + "ConverstationStatus";

    public static final String CONVERSATION_SUPPORT_NEW_TIME = File.separator + "ConversationSupportNewTime";
    
    public static final String EACH_LANGUAGE_FAQ_FILE = File.separator + "FAQ";
    
    public static final String EACH_LANGUAGE_LASTUPDATE_FILE = File.separator + "Lastupdate";
    
    public static final String USERS_DIRECTORY = File.separator + "Users" + File.separator;

    public static final String IMAGE_PATH = File.separator + "Image" + File.separator;
    
    public static final String VOTE_FAQ_URL = "http://apps.feedback.example//index.php/api/ClientApi/voteFaq";
    
    public static final String PULL_FEEDBACK_CONVERSATION_URL = "http://apps.feedback.example/index.php/api/ClientApi/pullReponse";
    
    public static final String PULL_FAQ_URL = "http://apps.feedback.example/index.php/api/ClientApi/pullFaq";
    
    public static final String NEW_FEEDBACK_URL = "http://apps.feedback.example/index.php/api/ClientApi/addFeedback";
    
    public static final String SEND_FEEDBACK_IMAGE_URL = "http://apps.feedback.example/index.php/api/ClientApi/uploadImg";
    
    public static final String DETAIL_FILE_PATH = "detail_path";
    
    public static final String IS_FORCE_UPDATE = "is_force_update";
    
    /**
     * The three author codes are 1, 2 and 3; FEEDBACK_AUTHOR_FROM_ME is a separate text form, not
     * one of these ints.
     */
    public static final int FEEDBACK_AUTHOR_ME = 1;
    
    public static final int FEEDBACK_AUTHOR_SUPPORT_TEAM = 2;
    
    public static final int FEEDBACK_AUTHOR_SUPPORT_TEAM_AUTO = 3;
    
    public static final String FEEDBACK_AUTHOR_FROM_ME = "ME";
}
