/*
 * Runs the client side of an in-game feedback feature. It talks to a feedback server over
 * asynchronous HTTP and mirrors conversations, messages and FAQ pages into files under a
 * per-package, per-user directory. One lazily created instance holds two per-instance HTTP
 * clients, typed file helpers and the in-memory conversation status list, next to a static client
 * used for fetching replies. User identity and device details sit in static fields that initialize
 * fills in and the request builders read. Fetching replies reads the stored status list, sends the
 * ids of open conversations (or the openId when none are open), stores returned messages,
 * downloads image messages, rewrites the status files and notifies handlers and a one-shot
 * unread-count listener. Sending feedback shows a waiting dialog, calls addFeedback, may upload
 * images and follow each upload with another addFeedback call, then records the conversation
 * locally.
 */
package com.tencent.imsdk.feedback;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.IMConfig;
import com.tencent.imsdk.IMErrorDef;
import com.tencent.imsdk.feedback.base.IMFeedbackResult;
import com.tencent.imsdk.feedback.base.IUnreadMessage;
import com.tencent.imsdk.feedback.beans.ConversationDetailBean;
import com.tencent.imsdk.feedback.beans.ConversationStatusBean;
import com.tencent.imsdk.feedback.beans.FAQContentBean;
import com.tencent.imsdk.feedback.beans.IMAddFeedbackRetBaseBean;
import com.tencent.imsdk.feedback.utils.Constants;
import com.tencent.imsdk.feedback.utils.Helper;
import com.tencent.imsdk.feedback.utils.IMFileUtils;
import com.tencent.imsdk.feedback.utils.WaitingDialog;
import com.tencent.imsdk.sns.api.IMLogin;
import com.tencent.imsdk.sns.base.IMLoginResult;
import com.tencent.imsdk.tool.etc.IMLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance; the constructor is private. It implements
 * IUnreadMessage so callers can ask for the unread reply count through getUnreadMessage, which
 * initializes, stores the listener and starts fetchFeedback.
 */
public class IMFeedbackHttp implements IUnreadMessage {
    /**
     * Value of the server's "code" field that means success. headerParse, the addFeedback result
     * handlers and the image upload handlers all compare against it, and any other value is
     * treated as a server-side failure.
     */
    private static final int REQUEST_SUCCESS = 0;
    /**
     * Static client used only by fetchFeedback for the reply pull. It is volatile so the
     * double-checked lock in getFetchFeedbackAsyncHttpClientInstance hands out a fully constructed
     * client. Unlike the two instance clients, its connect timeout is never changed here.
     */
    private static      volatile AsyncHttpClient fetchFeedbackAsyncHttpClient;
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed object to
     * other threads.
     */
    private static      volatile IMFeedbackHttp  instance;
    /**
     * Static context set by initialize or setmContext. getVersionCode,
     * getTotalUnreadMessageFromLocal, voteFAQ and the image upload callbacks all read it, so one
     * of those setters has to run first; getTotalUnreadMessageFromLocal returns -1 while it is
     * still null.
     */
    private static      Context                  mContext;
    /**
     * User's area.
     */
    public static       String                   sArea                      = "cn";
    /**
     * User's charater.
     */
    public static       String                   sCharacter                 = "admin";
    /**
     * Country of user.
     */
    public static       String                   sCountry                   = "china";
    /**
     * Game application ID.
     */
    public static       int                      gameId                     = 11;
    /**
     * User's ID.
     */
    public static       String                   openId                     = "feedback_test_user";
    /**
     * User's OS Platform ID.
     */
    public static       String                   platform                   = "android";
    /**
     * User's game Channel.
     */
    public static       String                   channel                    = "unknown";
    /**
     * Package version code.
     */
    public static       String                   version                    = "0";
    /**
     * User's language.
     */
    public static       String                   Language                   = "unknown";
    /**
     * Read from Build.MODEL once, when the class is loaded.
     */
    public static       String                   sDevice                    = Build.MODEL;
    public static       String                   sOS                        = "Android";
    /**
     * Placeholder until initialize replaces it with getHostIp's result, which is an empty string
     * when no non-loopback address is found or the lookup throws.
     */
    public static       String                   sClientIp                  = "0.0.0.0";
    /**
     * Three typed file helpers, one per bean type stored on disk: detail lists per conversation,
     * the status list (in two files) and the FAQ list per language.
     * buildNewFeedbackRequestParameter and its New counterpart replace fileStatusUtils with a
     * fresh helper on every fetch.
     */
    private IMFileUtils<ConversationDetailBean> fileDetailUtils            = null;
    private IMFileUtils<ConversationStatusBean> fileStatusUtils            = null;
    private IMFileUtils<FAQContentBean>         fileFAQUtils               = null;
    /**
     * Receives COMMON_UPDATE_QUESTION_BUTTON when a logged-in fetch finds unread replies, and
     * COMMON_UPDATE_QUESTION_LISTVIEW after an FAQ pull. Every send is guarded by a null check, so
     * leaving it unset just skips those notices.
     */
    private Handler                             commonHandler;
    /**
     * Used only by the fetch branch that sends conversation ids; it receives
     * COMMON_UPDATE_QUESTION_BUTTON when that fetch returns at least one message.
     */
    private Handler                             mainHandler;
    /**
     * In-memory copy of the conversation status file. buildNewFeedbackRequestParameter reloads it
     * before each fetch, the fetch callbacks update matching entries in place, and those callbacks
     * then write the whole list back to both status files.
     */
    private ArrayList<ConversationStatusBean>   arrayListConversationStatus;
    /**
     * Cache for getFAQContentList and fetchAllFAQ. A soft reference lets the garbage collector
     * drop the list under memory pressure, after which getFAQContentList rereads it from disk.
     */
    private SoftReference<ArrayList<FAQContentBean>> FAQArrayListSoftReference = null;
    /**
     * Client for FAQ pulls, FAQ page downloads and votes. The constructor sets its connect timeout
     * to 20000 ms.
     */
    private AsyncHttpClient requestAsyncHttpClient = null;
    /**
     * Client for addFeedback calls, image uploads and image downloads, also with a 20000 ms
     * connect timeout. All sends share it, so several requests can be in flight on it at once.
     */
    private AsyncHttpClient sendAsyncHttpClient    = null;
    /**
     * One-shot listener for the current unread-count request. Every outcome of fetchFeedback calls
     * it once and then sets it back to null, so a later fetch started without getUnreadMessage
     * reports to nobody.
     */
    private IUnreadMessage.UnreadMessageListener listener = null;

    /**
     * Called only from getInstance, so it runs once per process unless the singleton reference is
     * lost.
     */
    private IMFeedbackHttp() {
        // On a freshly built object these fields are still null from their declarations, so the
        // block always runs during construction.
        if (requestAsyncHttpClient == null || fileDetailUtils == null || fileStatusUtils == null || fileFAQUtils == null) {
            this.requestAsyncHttpClient = new AsyncHttpClient();
            this.sendAsyncHttpClient    = new AsyncHttpClient();
            // Creating the singleton also creates the static fetch client through its lazy getter,
            // so fetchFeedback can rely on it being non-null once getInstance has been called.
            fetchFeedbackAsyncHttpClient = getFetchFeedbackAsyncHttpClientInstance();
            IMLogger.d("requestAsyncHttpClient.getConnectTimeout():" + requestAsyncHttpClient.getConnectTimeout());
            IMLogger.d("sendAsyncHttpClient.getConnectTimeout():" + sendAsyncHttpClient.getConnectTimeout());
            // AsyncHttpClient takes timeouts in milliseconds, so both instance clients wait up to
            // 20 seconds to connect; the log lines around it print the value before and after.
            this.requestAsyncHttpClient.setConnectTimeout(20000);
            this.sendAsyncHttpClient.setConnectTimeout(20000);
            IMLogger.d("requestAsyncHttpClient.getConnectTimeout():" + requestAsyncHttpClient.getConnectTimeout());
            fileDetailUtils = new IMFileUtils<ConversationDetailBean>();
            fileStatusUtils = new IMFileUtils<ConversationStatusBean>();
            fileFAQUtils = new IMFileUtils<FAQContentBean>();
            // Starts empty so the fetch callbacks can iterate it before any file has been read.
            arrayListConversationStatus = new ArrayList<ConversationStatusBean>();
        }
    }

    /**
     * Initialize IMFeedbackSDK.
     *
     * @param context application context
     */
    public void initialize(Context context) {
        // Stored first because getVersionCode, called at the end of this method, reads the static
        // context.
        mContext = context;
        // If caller didn't set it by themselves, SDK will take application package name as current
        // package name.
        if (Constants.CURRENT_PACKAGE_NAME.length() <= 0) {
            // Caller-set package names are kept; only an empty one is replaced, and every storage
            // path built in this class includes this name.
            Constants.CURRENT_PACKAGE_NAME = context.getPackageName();
        }
        // Both subsystems are initialized before getLoginResult and getGameId are read below.
        IMLogin.initialize(context);
        IMConfig.initialize(context);
        IMLoginResult result = IMLogin.getLoginResult();
        // openId and channel change only on a successful login result; otherwise they keep
        // whatever values they already hold, and later request parameters and storage paths use
        // those.
        if (result.retCode == IMErrorDef.SUCCESS) {
            openId = IMLogin.getLoginResult().openId;
            channel = IMLogin.getLoginResult().channel;
        }
        gameId = IMConfig.getGameId();
        // Resolved once per initialize call rather than per request.
        sClientIp = getHostIp();
        // Becomes "0" when the package lookup fails, because getVersionCode falls back to 0.
        version = String.valueOf(getVersionCode());
        IMLogger.d("version  getVersionCode()" + version);
        IMLogger.d("initialize:openId =" + openId + "channel = " + channel);
    }

    /**
     * Set language of SDK.
     *
     * @param lang language of sdk UI.
     */
    public static void setLanguage(String lang) {
        Language = lang;
    }

    /**
     * Set app zone area.
     *
     * @param zone user's zone
     */
    public static void setZone(String zone) {
        sArea = zone;
    }

    /**
     * Set CharacterName / CharacterId
     *
     * @param character if The player has characterName, call this
     *                      setsCharacter("str");
     *                      otherwise, call setsCharacter(playerId);
     */
    public static void setsCharacter(String character) {
        // Stored in a static field shared by all callers and kept until the next call.
        sCharacter = character;
    }

    /**
     * Get package version number.
     *
     * @return version number in interger format
     */
    private static int getVersionCode() {
        // Returned unchanged when the package manager cannot find this package.
        int versionCode = 0;
        try {
            // Reads mContext without a null check, so initialize or setmContext must have set it
            // first; initialize does so before calling this.
            versionCode = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Get local ip address.
     *
     * @return return the ip of the device
     */
    private static String getHostIp() {
        try {
            // Walks interfaces in enumeration order and returns the first address that is not
            // loopback. Addresses are not filtered by family, so the result may be IPv4 or IPv6
            // depending on interface order.
            for(final Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                final NetworkInterface intf = en.nextElement();
                for(final Enumeration<InetAddress> ipAddr = intf
                        .getInetAddresses(); ipAddr.hasMoreElements();) {
                    final InetAddress inetAddress = ipAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        }
        catch(final SocketException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty string when no interface has a non-loopback address or the enumeration failed.
        return "";
    }

    /**
     * Return the AsyncHttpClient Object
     *
     * @return AsyncHttpClient object of IMFeedback
     */
    public static AsyncHttpClient getFetchFeedbackAsyncHttpClientInstance()
    {
        // Double-checked locking on the class: the unsynchronized check avoids locking once the
        // client exists, and the second check inside the lock stops two threads from both creating
        // one.
        if (fetchFeedbackAsyncHttpClient == null) {
            synchronized (IMFeedbackHttp.class) {
                if (fetchFeedbackAsyncHttpClient == null) {
                    fetchFeedbackAsyncHttpClient = new AsyncHttpClient();
                }
            }
        }
        return fetchFeedbackAsyncHttpClient;
    }

    /**
     * Get instance of IMFeedbackHttp by synchronized way.
     *
     * @return IMFeedbackHttp object.
     */
    public static IMFeedbackHttp getInstance() {
        // Same double-checked locking as the fetch client, using the same class lock, so the first
        // caller constructs the instance and later callers skip the lock.
        if (instance == null) {
            synchronized (IMFeedbackHttp.class) {
                if (instance == null) {
                    instance = new IMFeedbackHttp();
                }
            }
        }
        return instance;
    }

    /**
     * Kept in a plain field and read from HTTP callbacks, so it should be set before starting
     * requests whose results it should see.
     */
    public void setCommonHandler(Handler handler) {
        this.commonHandler = handler;
    }

    public void setMainHandler(Handler handler) {
        this.mainHandler = handler;
    }

    /**
     * Parse the header if it's successful.
     *
     * @param   bytes the response body
     * @return  the "data" array, or null if the response code is not a success
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    private JSONArray headerParse (byte[] bytes) throws UnsupportedEncodingException, JSONException {
        // The body is decoded as UTF-8 and must be a JSON object; otherwise the JSONObject
        // constructor throws JSONException, which every caller catches.
        String          sTmp        = new String(bytes, "UTF-8");
        IMLogger.d("resultData:" + sTmp);
        JSONObject      jsonObject  = new JSONObject(sTmp);
        JSONArray       dataJsonObject = null;

        // getInt throws JSONException when "code" is missing or not numeric. Any code other than
        // REQUEST_SUCCESS leaves the result null, which callers treat as a server error, and
        // getJSONArray throws when "data" is not an array.
        if (jsonObject != null && jsonObject.getInt("code") == REQUEST_SUCCESS) {
            dataJsonObject = jsonObject.getJSONArray("data");
        }

        return dataJsonObject;
    }

    /**
     * Fetch feedback messages.
     */
    public void fetchFeedback() {
        // The value returned here is replaced on the next line, but the call reloads
        // arrayListConversationStatus from the status file, which the response handlers below
        // update and write back.
        RequestParams   requestParams = buildNewFeedbackRequestParameter();
        // The parameters actually sent are built from the support-new-time file. They carry either
        // a comma-joined list of open conversation ids with their last-update dates, or the openId
        // when no open conversation is stored.
        requestParams = buildNewFeedbackRequestParameteNew();
        if(requestParams==null){
            return;
        }
        IMLogger.d("fetchFeedback  requestParams :" + requestParams.toString());
        // The branch is chosen by the parameters: without sOpenId the request names known open
        // conversations and goes out without a login check; with sOpenId it asks for the user's
        // conversations and first requires a successful login.
        if(!requestParams.has("sOpenId")) {
            IMLogger.d("fetch Feedback without sOpenId");
            // Pulls replies for the listed conversations. The handler runs later on the client's
            // callback thread, so everything below it happens after fetchFeedback has returned.
            fetchFeedbackAsyncHttpClient.get("http://feedback.example/index.php/api/ClientApi/pullReponse", requestParams,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                            IMLogger.e("onFailure fetchFeedback:" + error.getMessage());
                            if(listener!=null){
                                IMFeedbackResult result = new IMFeedbackResult();
                                result.retCode = IMErrorDef.NETWORK;
                                result.retMsg = error.getMessage();
                                result.count = -1;
                                listener.getUnreadMessageCount(result);
                                listener = null;
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                            try {
                                // A null array means the server answered with a non-success code;
                                // the listener gets SERVER with count -1 and nothing on disk
                                // changes.
                                JSONArray dataJsonArray = headerParse(binaryData);
                                if (dataJsonArray == null ) {
                                    if(listener!=null){
                                        IMFeedbackResult result = new IMFeedbackResult();
                                        result.retCode = IMErrorDef.SERVER;
                                        result.count = -1;
                                        listener.getUnreadMessageCount(result);
                                        listener = null;
                                    }
                                    return;
                                } else {
                                    JSONObject subJsonObject;
                                    int conversationId;
                                    int status;
                                    JSONArray subDataArray;
                                    boolean isNeedUpdateListView = false;
                                    int totalUnreadCount = 0;
                                    // The label lets the search for a matching status entry below
                                    // jump straight to the next returned conversation once it has
                                    // updated one.
                                    OUT:
                                    for (int i = 0; i < dataJsonArray.length(); i++) {
                                        subJsonObject = dataJsonArray.getJSONObject(i);
                                        // A conversation entry missing its id, status or data
                                        // array is skipped entirely and adds nothing to the
                                        // totals.
                                        try {
                                            conversationId = subJsonObject.getInt("iConversationId");
                                            status = subJsonObject.getInt("iStatus");
                                            subDataArray = subJsonObject.getJSONArray("aData");
                                        } catch (JSONException e) {
                                            continue;
                                        }
                                        ArrayList<ConversationDetailBean> conversationDetailArrayList = new ArrayList<ConversationDetailBean>();
                                        // Each returned message counts as unread. For example, two
                                        // conversations returning 3 and 1 messages give
                                        // unreadCount 3 and 1 and totalUnreadCount 4.
                                        int unreadCount = subDataArray.length();
                                        totalUnreadCount += unreadCount;
                                        // Starts from a fixed baseline timestamp; each message's
                                        // create time replaces it when Helper.compareTime returns
                                        // true for the pair, so it ends as the value kept across
                                        // all messages.
                                        String  sLargestLastUpdate = "2015-08-01 14:00:00";
                                        for (int j = 0; j < unreadCount; j++) {
                                            JSONObject      conversationObject = subDataArray.getJSONObject(j);
                                            String          sAuthor            = conversationObject.getString("sAuthor");
                                            String          sLateUpdateDate    = conversationObject.getString("dtCreateTime");
                                            if( Helper.compareTime( sLargestLastUpdate, sLateUpdateDate ) == true ) {
                                                sLargestLastUpdate = sLateUpdateDate;
                                            }
                                            String          sContent           = "";
                                            ArrayList<String> imageList           = new ArrayList<String>();
                                            int             iAddType    = conversationObject.getInt( "iAddType" );
                                            // Type 2 marks an image message: its sContent holds
                                            // the image URL, so the stored content is left empty
                                            // and the local file path goes into the image list
                                            // instead.
                                            if (iAddType != 2) {
                                                sContent = conversationObject.getString("sContent");
                                            } else {
                                                if( iAddType == 2 ) {//该反馈内容为图片，下载到本地，保存到单独的对应用户文件夹的目录；
                                                    sContent = "";
                                                    String url = conversationObject.getString("sContent");
                                                    // Images go into an image folder under the current
                                                    // user's directory; mkdirs creates any missing
                                                    // parent folders first.
                                                    String localPath = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME
                                                            + Constants.USERS_DIRECTORY + openId + File.separator
                                                            + Constants.IMAGE_PATH;
                                                    // The file name comes from the message's create time
                                                    // passed through Helper's date conversions, so each
                                                    // image's name depends only on its timestamp.
                                                    String fileName = Helper.dataString(Helper.getDateFromString(sLateUpdateDate));
                                                    File file = new File(localPath);
                                                    if (!file.exists()) {
                                                        file.mkdirs();
                                                    }
                                                    String pathAndName = localPath + fileName;
                                                    file = new File(pathAndName);
                                                    // The download is asynchronous, so the path is added
                                                    // to the message before the file exists and may
                                                    // refer to a missing file if the download fails.
                                                    downloadImageFromUrl(url, file);
                                                    imageList.add(pathAndName);
                                                }
                                            }
                                            ConversationDetailBean  conversationDetail = new ConversationDetailBean(sAuthor, sContent, sLateUpdateDate, imageList);
                                            IMLogger.d("ConversationDetail = " + conversationDetail.toString());
                                            conversationDetailArrayList.add(conversationDetail);
                                        }

                                        // Store conversation details
                                        if (conversationDetailArrayList.size() > 0) {
                                            String target = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME
                                                    + File.separator + Constants.USERS_DIRECTORY + openId
                                                    + File.separator + Constants.CONVERSATION_DETAIL_DIRECTORY + conversationId;
                                            fileDetailUtils.objectWrite(conversationDetailArrayList, target, true);
                                        }

                                        // Refresh conversation status list
                                        if ((status == ConversationStatusBean.STATUS_END_SUPPORTER || (conversationDetailArrayList.size() > 0))
                                                && arrayListConversationStatus != null) {
                                            for (ConversationStatusBean con : arrayListConversationStatus) {
                                                if (con.getConversiontId() == conversationId ) {
                                                    isNeedUpdateListView = true;
                                                    con.setStatus( status );
                                                    con.setUnreadMessageCount( unreadCount );
                                                    if( status != ConversationStatusBean.STATUS_END_SUPPORTER ) {
                                                        con.setLastUpdate( Helper.translateDate2String( Helper.getDateFromString( sLargestLastUpdate ) ) );
                                                        IMLogger.d( "con.setLastUpdate(Helper.translateDate2String(Helper.getDateFromString(sLargestLastUpdate))):" + sLargestLastUpdate );
                                                    }
                                                    // Status ids are expected to be unique, so the first
                                                    // match ends the search and processing moves on to
                                                    // the next returned conversation.
                                                    continue OUT;
                                                }
                                            }
                                        }
                                    }

                                    // set unread message count
                                    if (mainHandler != null && totalUnreadCount > 0 ) {
                                        IMLogger.d("totalUnreadCount = " + totalUnreadCount);
                                        mainHandler.sendEmptyMessage(Constants.COMMON_UPDATE_QUESTION_BUTTON);
                                    }
                                    // Store conversation list
                                    if (fileStatusUtils != null && isNeedUpdateListView ) {//当最新回复已变更后，刷新检查列表
                                        IMLogger.d(" status or last_date have updated, Need to refresh conversation_status file ");
                                        String target = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME
                                                + File.separator + Constants.USERS_DIRECTORY + openId
                                                + File.separator + Constants.CONVERSATION_STATUS_FILE;
                                        String targetTime = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME
                                                + File.separator + Constants.USERS_DIRECTORY + openId
                                                + File.separator + Constants.CONVERSATION_SUPPORT_NEW_TIME;
                                        fileStatusUtils.objectWrite(arrayListConversationStatus, target, false);
                                        fileStatusUtils.objectWrite(arrayListConversationStatus, targetTime, false);
                                    }
                                }
                            } catch (JSONException e) {
                                IMLogger.e("JSONException = " + e.getMessage());
                            } catch (UnsupportedEncodingException e) {
                                IMLogger.e("UnsupportedEncodingException = " + e.getMessage());
                            }
                            // Reached after normal processing and also after a caught JSON or
                            // encoding exception, so in both cases the listener gets SUCCESS with
                            // the count summed from the local status file rather than from this
                            // response.
                            if(listener!=null){
                                IMFeedbackResult result = new IMFeedbackResult();
                                result.retCode = IMErrorDef.SUCCESS;
                                result.count = getTotalUnreadMessageFromLocal(null);
                                listener.getUnreadMessageCount(result);
                                listener = null;
                            }
                        }
                    }
            );
        } else {
            // The openId query needs a logged-in user; without one the request is not sent and the
            // listener, if any, gets NOLOGIN with count -1.
            if(IMLogin.getLoginResult() != null && IMLogin.getLoginResult().retCode == IMErrorDef.SUCCESS){
                IMLogger.d("fetch Feedback with sOpenId");
                // Same pull as the other branch, with three differences: each conversation must
                // also carry sFeedbackTitle, each conversation with messages gets a new status
                // record written, and the unread notice goes to commonHandler instead of
                // mainHandler.
                fetchFeedbackAsyncHttpClient.get("http://feedback.example/index.php/api/ClientApi/pullReponse", requestParams,
                        new AsyncHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                                // Failure handling matches the other branch: NETWORK, count -1,
                                // message text, then the listener is cleared.
                                IMLogger.e("onFailure fetchFeedback:" + error.getMessage());
                                if(listener!=null){
                                    IMFeedbackResult result = new IMFeedbackResult();
                                    result.retCode = IMErrorDef.NETWORK;
                                    result.retMsg = error.getMessage();
                                    result.count = -1;
                                    listener.getUnreadMessageCount(result);
                                    listener = null;
                                }
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                                try {
                                    JSONArray dataJsonArray = headerParse(binaryData);
                                    if (dataJsonArray == null ) {
                                        if(listener!=null){
                                            IMFeedbackResult result = new IMFeedbackResult();
                                            result.retCode = IMErrorDef.SERVER;
                                            result.count = -1;
                                            listener.getUnreadMessageCount(result);
                                            listener = null;
                                        }
                                        return;
                                    } else {
                                        JSONObject subJsonObject;
                                        int conversationId;
                                        int status;
                                        String sFeedbackTitle;
                                        JSONArray subDataArray;
                                        boolean isNeedUpdateListView = false;
                                        int totalUnreadCount = 0;
                                        OUT:
                                        for (int i = 0; i < dataJsonArray.length(); i++) {
                                            subJsonObject = dataJsonArray.getJSONObject(i);
                                            try {
                                                conversationId = subJsonObject.getInt("iConversationId");
                                                status = subJsonObject.getInt("iStatus");
                                                // A missing title now skips the conversation as
                                                // well, because the title is needed for the status
                                                // record built below.
                                                sFeedbackTitle = subJsonObject.getString("sFeedbackTitle");
                                                subDataArray = subJsonObject.getJSONArray("aData");
                                            } catch (JSONException e) {
                                                continue;
                                            }
                                            ArrayList<ConversationDetailBean> conversationDetailArrayList = new ArrayList<ConversationDetailBean>();
                                            int unreadCount = subDataArray.length();
                                            totalUnreadCount += unreadCount;
                                            String  sLargestLastUpdate = "2015-08-01 14:00:00";
                                            for (int j = 0; j < unreadCount; j++) {
                                                JSONObject      conversationObject = subDataArray.getJSONObject(j);
                                                String          sAuthor            = conversationObject.getString("sAuthor");
                                                String          sLateUpdateDate    = conversationObject.getString("dtCreateTime");
                                                if( Helper.compareTime( sLargestLastUpdate, sLateUpdateDate ) == true ) {
                                                    sLargestLastUpdate = sLateUpdateDate;
                                                }
                                                String          sContent           = "";
                                                ArrayList<String> imageList           = new ArrayList<String>();
                                                int             iAddType    = conversationObject.getInt( "iAddType" );
                                                if (iAddType != 2) {
                                                    sContent = conversationObject.getString("sContent");
                                                } else {
                                                    if( iAddType == 2 ) {//该反馈内容为图片，下载到本地，保存到单独的对应用户文件夹的目录；
                                                        sContent = "";
                                                        String url = conversationObject.getString("sContent");
                                                        String localPath = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME
                                                                + Constants.USERS_DIRECTORY + openId + File.separator
                                                                + Constants.IMAGE_PATH;
                                                        String fileName = Helper.dataString(Helper.getDateFromString(sLateUpdateDate));
                                                        File file = new File(localPath);
                                                        if (!file.exists()) {
                                                            file.mkdirs();
                                                        }
                                                        String pathAndName = localPath + fileName;
                                                        file = new File(pathAndName);
                                                        downloadImageFromUrl(url, file);
                                                        imageList.add(pathAndName);
                                                    }
                                                }
                                                ConversationDetailBean  conversationDetail = new ConversationDetailBean(sAuthor, sContent, sLateUpdateDate, imageList);
                                                IMLogger.d("ConversationDetail = " + conversationDetail.toString());
                                                conversationDetailArrayList.add(conversationDetail);
                                            }

                                            // Store conversation details
                                            if (conversationDetailArrayList.size() > 0) {
                                                String target = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME
                                                        + File.separator + Constants.USERS_DIRECTORY + openId
                                                        + File.separator + Constants.CONVERSATION_DETAIL_DIRECTORY + conversationId;
                                                fileDetailUtils.objectWrite(conversationDetailArrayList, target, true);
                                                //conversation list这里更新
                                                String targetStatus = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME +
                                                        Constants.USERS_DIRECTORY + openId + File.separator + Constants.CONVERSATION_STATUS_FILE;
                                                String targetStatusTime = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME +
                                                        Constants.USERS_DIRECTORY + openId + File.separator + Constants.CONVERSATION_SUPPORT_NEW_TIME;
                                                // The record takes the server's conversation id, the
                                                // player-new-feedback status, the returned title,
                                                // the latest message time converted through Helper,
                                                // and category -1 because the response carries no
                                                // category.
                                                ConversationStatusBean conversationStatus =new ConversationStatusBean( conversationId,
                                                        ConversationStatusBean.STATUS_PLAYER_NEW_FEEDBACK, sFeedbackTitle, Helper.translateDate2String(Helper.getDateFromString(sLargestLastUpdate)), -1 );
                                                fileStatusUtils.objectWrite(conversationStatus, targetStatus, true);
                                                fileStatusUtils.objectWrite(conversationStatus, targetStatusTime, true);
                                            }

                                            // Refresh conversation status list
                                            if ((status == ConversationStatusBean.STATUS_END_SUPPORTER || (conversationDetailArrayList.size() > 0))
                                                    && arrayListConversationStatus != null) {
                                                for (ConversationStatusBean con : arrayListConversationStatus) {
                                                    if (con.getConversiontId() == conversationId ) {
                                                        isNeedUpdateListView = true;
                                                        con.setStatus( status );
                                                        con.setUnreadMessageCount( unreadCount );
                                                        if( status != ConversationStatusBean.STATUS_END_SUPPORTER ) {
                                                            con.setLastUpdate( Helper.translateDate2String( Helper.getDateFromString( sLargestLastUpdate ) ) );
                                                            IMLogger.d( "con.setLastUpdate(Helper.translateDate2String(Helper.getDateFromString(sLargestLastUpdate))):" + sLargestLastUpdate );
                                                        }
                                                        continue OUT;
                                                    }
                                                }
                                            }
                                        }

                                        // set unread message count
                                        if (commonHandler != null && totalUnreadCount > 0 ) {
                                            IMLogger.d("totalUnreadCount = " + totalUnreadCount);
                                            commonHandler.sendEmptyMessage(Constants.COMMON_UPDATE_QUESTION_BUTTON);
                                        }
                                        // Store conversation list
                                        if (fileStatusUtils != null && isNeedUpdateListView ) {//当最新回复已变更后，刷新检查列表
                                            IMLogger.d(" status or last_date have updated, Need to refresh conversation_status file ");
                                            String target = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME
                                                    + File.separator + Constants.USERS_DIRECTORY + openId
                                                    + File.separator + Constants.CONVERSATION_STATUS_FILE;
                                            String targetTime = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME
                                                    + File.separator + Constants.USERS_DIRECTORY + openId
                                                    + File.separator + Constants.CONVERSATION_SUPPORT_NEW_TIME;
                                            fileStatusUtils.objectWrite(arrayListConversationStatus, target, false);
                                            fileStatusUtils.objectWrite(arrayListConversationStatus, targetTime, false);
                                        }
                                    }
                                } catch (JSONException e) {
                                    IMLogger.e("JSONException = " + e.getMessage());
                                } catch (UnsupportedEncodingException e) {
                                    IMLogger.e("UnsupportedEncodingException = " + e.getMessage());
                                }
                                // As in the first branch, a caught parse error still falls through
                                // to a SUCCESS report whose count comes from the local status
                                // file.
                                if(listener!=null){
                                    IMFeedbackResult result = new IMFeedbackResult();
                                    result.retCode = IMErrorDef.SUCCESS;
                                    result.count = getTotalUnreadMessageFromLocal(null);
                                    listener.getUnreadMessageCount(result);
                                    listener = null;
                                }
                            }
                        }
                );
            }else if(listener!=null){
                // Reached when there are no open conversations to ask about and the user is not
                // logged in.
                IMFeedbackResult result = new IMFeedbackResult();
                result.retCode = IMErrorDef.NOLOGIN;
                result.count = -1;
                listener.getUnreadMessageCount(result);
                listener = null;
            }
        }

    }

    /**
     * Get the number of messages that were not read
     *
     * @return The number of messages.
     */
    public int getTotalUnreadMessageFromLocal( String language ) {
        // -1 signals "not initialized" to callers, separate from a real count of zero.
        int totalUnreadCount = -1;

        if (mContext == null) {
            IMLogger.e("You need executed initialieze() first");
            return totalUnreadCount;
        } else {
            // Reads the main status file, the same file the fetch callbacks rewrite, rather than
            // the support-new-time file. The language argument is not read.
            String target = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME + File.separator
                    + Constants.USERS_DIRECTORY + openId + File.separator + Constants.CONVERSATION_STATUS_FILE;
            ArrayList<ConversationStatusBean> tmpArrayList = fileStatusUtils.objectRead(target);
            totalUnreadCount = 0;
            // Sums the unread counts of every stored conversation; for example entries holding 2,
            // 0 and 3 give 5.
            for (ConversationStatusBean tmpBean : tmpArrayList) {
                totalUnreadCount += tmpBean.getUnreadMessageCount();
            }
        }
        return totalUnreadCount;
    }

    /**
     * Get the given language list of all FAQ information
     *
     * @param sLanguage desired language
     * @return list of FAQ
     */
    public ArrayList<FAQContentBean> getFAQContentList(String sLanguage) {
        // The list is reread from disk when no cache exists, the soft reference was cleared, or
        // the cached list is empty, so an empty cache never suppresses a reread.
        if (FAQArrayListSoftReference == null || FAQArrayListSoftReference.get() == null || FAQArrayListSoftReference.get().size() == 0) {
            // The FAQ file lives in a per-language folder under the package's FAQ directory.
            String target = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME + Constants.FAQ_DETAIL_DIRECTORY +
                    sLanguage + Constants.EACH_LANGUAGE_FAQ_FILE;
            ArrayList<FAQContentBean> tmp = fileFAQUtils.objectRead(target);
            FAQArrayListSoftReference = new SoftReference<ArrayList<FAQContentBean>>(tmp);
        }

        return FAQArrayListSoftReference.get();
    }

    /**
     * Retrieve all questions of different languages
     *
     * @param params          request parameter list
     * @param sLanguage       language of the FAQ content
     */
    public void fetchAllFAQ(RequestParams params, final String sLanguage) {
        // The caller supplies the query parameters; this method adds none of its own.
        IMLogger.d("fetchAllFAQ params:" + params.toString());
        // Pulls the FAQ list for one language; results are stored per language under the same
        // folder scheme getFAQContentList reads.
        requestAsyncHttpClient.get("http://feedback.example/index.php/api/ClientApi/pullFaq", params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] binaryData, Throwable error) {
                // A failed pull only logs; the stored FAQ list, pages and last-update file stay as
                // they were.
                IMLogger.e("onFailure:" + error.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] binaryData) {
                try {
                    JSONArray dataJsonArray = headerParse(binaryData);
                    // An error code or an empty array returns early, leaving everything on disk
                    // and the cache untouched.
                    if (dataJsonArray == null ||dataJsonArray.length()==0) {
                        return;
                    }
                    else {
                        ArrayList<FAQContentBean> faqContentList = new ArrayList<FAQContentBean>();
                        int length = dataJsonArray.length();
                        // Four paths are derived from one language folder: the page folder, the
                        // last-update file and the list file, which the line after the two adds
                        // extends in place.
                        String target = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME + Constants.FAQ_DETAIL_DIRECTORY +
                                sLanguage;
                        String folderTarget = target + Constants.EACH_LANGUAGE_FAQ_DETAIL_DIRECTORY;
                        String dateTarget = target + Constants.EACH_LANGUAGE_LASTUPDATE_FILE;
                        target += Constants.EACH_LANGUAGE_FAQ_FILE;
                        for (int i = 0; i < length; i++) {
                            FAQContentBean dirData = new FAQContentBean(dataJsonArray.getJSONObject(i));
                            // Only entries with a category name get a page downloaded; entries
                            // without one are just added to the list.
                            if (null != dirData.sCategoryName) {
                                // An id that would not name a file directly inside the page folder
                                // is logged and kept in the list, but no page is downloaded for
                                // it.
                                if (!isEntryInFolder(folderTarget, String.valueOf(dirData.iFaqId))) {
                                    IMLogger.e("invalid faq id: " + dirData.iFaqId);
                                    faqContentList.add(dirData);
                                    continue;
                                }
                                // Each page is stored under its FAQ id inside the language's page
                                // folder.
                                File file = Helper.createNewFile(folderTarget + dirData.iFaqId);
                                String url = dirData.sUrl;
                                // The download is asynchronous and writes the file later, so the
                                // list below is saved before the pages are on disk.
                                downloadPageFromUrl(url, file);
                                IMLogger.d("page storage file =   " + file.toString());
                                IMLogger.d("download page url =  " + dirData.sUrl);
                                IMLogger.d("file = " + file);
                            }
                            faqContentList.add(dirData);
                        }
                        // The last-update file is overwritten on every successful pull with the
                        // string Helper.translateDate2String returns for null.
                        File dtLastUpdateFile = new File(dateTarget);
                        String dtLastUpdate = Helper.translateDate2String(null);
                        // A FileNotFoundException from the stream is an IOException, so it lands
                        // in the IOException handler below and skips the merge and cache update.
                        PrintStream printStream = new PrintStream(new FileOutputStream(dtLastUpdateFile));
                        printStream.println(dtLastUpdate);
                        printStream.close();

                        // An FAQ sent again (changed since the last pull) replaces its stored copy.
                        ArrayList<FAQContentBean> stored = fileFAQUtils.objectRead(target);
                        // Every stored entry sharing an id with a newly pulled one is removed,
                        // then all new entries are appended. Stored [A(1), B(2)] merged with
                        // pulled [B'(2), C(3)] yields [A, B', C]. Entries with a null id never
                        // replace anything.
                        for (FAQContentBean faq : faqContentList) {
                            for (int i = stored.size() - 1; i >= 0; i--) {
                                if (faq.iFaqId != null && faq.iFaqId.equals(stored.get(i).iFaqId)) {
                                    stored.remove(i);
                                }
                            }
                        }
                        stored.addAll(faqContentList);
                        // The merged list replaces the stored file, passing false where
                        // single-record writes pass true.
                        fileFAQUtils.objectWrite(stored, target, false);
                        // The cache now holds the merged list, so getFAQContentList returns it
                        // without rereading the file.
                        FAQArrayListSoftReference = new SoftReference<ArrayList<FAQContentBean>>(stored); // for getFAQContentList
                        // The message carries IS_FORCE_UPDATE set to true so the receiver redraws
                        // the question list even if it would otherwise skip it.
                        if (commonHandler != null) {
                            IMLogger.d("Send command to refresh listView");
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(Constants.IS_FORCE_UPDATE, true);
                            Message msg = new Message();
                            msg.what = Constants.COMMON_UPDATE_QUESTION_LISTVIEW;
                            msg.setData(bundle);
                            commonHandler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    IMLogger.e("JSONException" + e.getMessage());
                } catch (UnsupportedEncodingException e) {
                    IMLogger.e("UnsupportedEncodingException" + e.getMessage());
                } catch (IOException e) {
                    IMLogger.e("IOException" + e.getMessage());
                }
            }
        });
    }

    /**
     * Check that appending the given name to the prefix names an entry directly
     * inside the folder the prefix points to.
     *
     * @param prefix folder path prefix
     * @param name   entry name to append
     * @return true if the resulting path stays in that folder
     * @throws IOException if the path cannot be resolved
     */
    private static boolean isEntryInFolder(String prefix, String name) throws IOException {
        // A null or empty name is rejected outright, so an entry without an id never gets a page
        // file.
        if (name == null || name.length() == 0) {
            return false;
        }
        // Appending "_" names a sibling entry in the target folder, so its canonical parent is the
        // folder itself. With prefix /r/detail/ the base is /r/detail.
        File base = new File(prefix + "_").getCanonicalFile().getParentFile();
        File parent = new File(prefix + name).getCanonicalFile().getParentFile();
        // Name "12" gives /r/detail/12, whose parent /r/detail matches, so true. Name "../x"
        // resolves to /r/x, and "a/b" to /r/detail/a/b, whose parents differ, so false.
        return base != null && base.equals(parent);
    }

    /**
     * Accoring to the URL to get a page content
     *
     * @param url    path
     * @param file   destination file
     */
    private void downloadPageFromUrl(String url, final File file) {
        // Uses the FAQ client; the page body is written to the given file when the response
        // arrives.
        requestAsyncHttpClient.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                // Empty or missing bodies are ignored, so a previously stored page is kept rather
                // than truncated.
                if (binaryData != null && binaryData.length > 0) {
                    BufferedOutputStream bos;
                    try {
                        if (file == null) {
                            IMLogger.e(" file must not be null !!!");
                        } else {
                            // The stream opened below overwrites any existing content from the
                            // start.
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                            bos = new BufferedOutputStream(new FileOutputStream(file));
                            bos.write(binaryData);
                            bos.flush();
                            bos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                // Only logs; the file created before the download, if any, stays as it was.
                IMLogger.e("download page onFailure:" + error.getMessage());
            }
        });
    }

    /**
     * Ratings for support.
     *
     * @param option reference option.
     * @param faqId  reference faqId.
     */
    public void voteFAQ(int option, String faqId) {
        RequestParams params = buildVoteFAQRequestParams(option, faqId);
        // Sends the vote with the app id, FAQ id, openId and option built below.
        requestAsyncHttpClient.get("http://feedback.example/index.php/api/ClientApi/voteFaq", params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                IMLogger.e("voteFAQ = " + error.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                try {
                    IMLogger.w("voteFAQ = " + new String(binaryData, "UTF-8"));
                    // The confirmation toast appears on any successful HTTP response, whatever the
                    // server's code field says, and only when a context has been set.
                    if (mContext != null) {
                        Toast.makeText(mContext, R.string.feedback_OK, Toast.LENGTH_SHORT).show();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a new feedback report and, when the server assigns a conversation id, records that
     * conversation and its first message locally.
     */
    public void sendFeedbackReport(RequestParams params, final IMFeedbackReportActivity.IUserInform userConfirm,
                                   final String feedbackTitle, final String feedbackContent ,final String fromWho, final int categoryId) {
        // Only logs; the request still goes out, and a null params makes the following toString
        // call throw.
        if (params == null ||feedbackContent == null || feedbackTitle == null || fromWho == null) {
            IMLogger.e("One of parametrs is null except for userConfirm , make sure all of them are valuable");
        }
        // Every response path hides the dialog again: onFailure hides it directly and onSuccess
        // hides it in its finally block.
        WaitingDialog.getInstance().showDialog();
        IMLogger.d("sendFeedbackReport params:"+params.toString());
        sendAsyncHttpClient.get("http://feedback.example/index.php/api/ClientApi/addFeedback", params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] binaryData, Throwable error) {
                WaitingDialog.getInstance().scheduleHideDialog();
                IMLogger.e("onFailure:" + error.getMessage());
                if (userConfirm != null) {
                    // A null status tells the caller that sending failed.
                    userConfirm.informUser(null);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] binaryData) {
                try {
                    IMAddFeedbackRetBaseBean  feedbackRet = new IMAddFeedbackRetBaseBean( new String(binaryData, "UTF-8") );
                    IMLogger.d(feedbackRet.toUnityString());
                    // Only a success code with a non-null data object continues. The early return
                    // still runs the finally block, so the dialog is hidden and the caller gets no
                    // callback.
                    if( feedbackRet.code == REQUEST_SUCCESS ) {
                        if(feedbackRet.data == null) {
                            return;
                        }
                        // One time string serves as both the conversation's last update and the
                        // message's time, so the two stay equal.
                        String reportTime = Helper.translateDate2String(null);
                        String target = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME + Constants.USERS_DIRECTORY +
                                openId + File.separator + Constants.CONVERSATION_STATUS_FILE;
                        String targetTime = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME + Constants.USERS_DIRECTORY +
                                openId + File.separator + Constants.CONVERSATION_SUPPORT_NEW_TIME;
                        // The status record goes to both status files and to the caller only when
                        // a callback was given; without one, only the detail below is stored.
                        if (userConfirm != null) {
                            ConversationStatusBean conversationStatus = new ConversationStatusBean(feedbackRet.data.conversationId,
                                    ConversationStatusBean.STATUS_PLAYER_NEW_FEEDBACK, feedbackTitle, reportTime, categoryId);
                            fileStatusUtils.objectWrite(conversationStatus, target, true);
                            fileStatusUtils.objectWrite(conversationStatus, targetTime, true);
                            userConfirm.informUser(conversationStatus);
                        }
                        // The first message of the conversation is stored with no image list.
                        ConversationDetailBean conversationDetail = new ConversationDetailBean(fromWho, feedbackContent, reportTime, null);
                        target = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME + Constants.USERS_DIRECTORY +
                                openId + File.separator + Constants.CONVERSATION_DETAIL_DIRECTORY + feedbackRet.data.conversationId;
                        fileDetailUtils.objectWrite(conversationDetail, target, true);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    WaitingDialog.getInstance().scheduleHideDialog();
                }
            }
        });
    }

    /**
     * Sends a message into an existing conversation. It writes nothing locally, and the title,
     * author and category arguments are only null-checked.
     */
    public void sendFeedbackConversationMessage(RequestParams params, final IMFeedbackReportActivity.IUserInform userConfirm,
                                   final String feedbackTitle, final String feedbackContent ,final String fromWho, final int categoryId) {
        if (params == null ||feedbackContent == null || feedbackTitle == null || fromWho == null) {
            IMLogger.e("One of parametrs is null except for userConfirm , make sure all of them are valuable");
        }
        WaitingDialog.getInstance().showDialog();
        sendAsyncHttpClient.get("http://feedback.example/index.php/api/ClientApi/addFeedback", params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] binaryData, Throwable error) {
                WaitingDialog.getInstance().scheduleHideDialog();
                IMLogger.e("onFailure:" + error.getMessage());
                if (userConfirm != null) {
                    userConfirm.informUser(null);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] binaryData) {
                try {
                    IMAddFeedbackRetBaseBean  feedbackRet = new IMAddFeedbackRetBaseBean( new String(binaryData, "UTF-8") );
                    IMLogger.d(feedbackRet.toUnityString());
                    if( feedbackRet.code == REQUEST_SUCCESS ) {
                        if(feedbackRet.data == null) {
                            return;
                        }
                        // Success is signalled with an empty status bean; failure, as for new
                        // reports, with null.
                        if (userConfirm != null) {
                            IMLogger.d("sendfeedbackmessage success userinform");
                            ConversationStatusBean conversationStatus = new ConversationStatusBean();
                            userConfirm.informUser(conversationStatus);
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    WaitingDialog.getInstance().scheduleHideDialog();
                }
            }
        });
    }

    /**
     * Sends a new report and then uploads each image path against the conversation id the server
     * returns.
     */
    public void sendFeedbackReportTextAndImage(RequestParams params, final IMFeedbackReportActivity.IUserInform userConfirm,
                                               final String feedbackTitle, final String feedbackContent, final String fromWho, final int categoryId, final ArrayList <String> path ) {
        if (params == null ||feedbackContent == null || feedbackTitle == null || fromWho == null) {
            IMLogger.e("One of parametrs is null except for userConfirm , make sure all of them are valuable");
        }
        WaitingDialog.getInstance().showDialog();
        sendAsyncHttpClient.get( "http://feedback.example/index.php/api/ClientApi/addFeedback", params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] binaryData, Throwable error) {
                WaitingDialog.getInstance().scheduleHideDialog();
                IMLogger.e("onFailure:" + error.getMessage());
                if (userConfirm != null) {
                    userConfirm.informUser(null);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] binaryData) {
                try {
                    IMAddFeedbackRetBaseBean  feedbackRet = new IMAddFeedbackRetBaseBean( new String(binaryData, "UTF-8") );
                    IMLogger.d(feedbackRet.toUnityString());
                    if( feedbackRet.code == REQUEST_SUCCESS ) {
                        if(feedbackRet.data == null) {
                            return;
                        }
                        // Each upload runs asynchronously, shows and hides its own dialog, and
                        // receives the same params object, which each upload callback edits in
                        // place before sending its own addFeedback call.
                        for(int i = 0; i < path.size(); i++) {
                            uploadFeedbackReportImage(path.get(i), params, userConfirm, feedbackRet.data.conversationId);
                        }
                        String reportTime = Helper.translateDate2String(null);
                        String target = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME + Constants.USERS_DIRECTORY +
                                openId + File.separator + Constants.CONVERSATION_STATUS_FILE;
                        String targetTime = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME + Constants.USERS_DIRECTORY +
                                openId + File.separator + Constants.CONVERSATION_SUPPORT_NEW_TIME;
                        if (userConfirm != null) {
                            ConversationStatusBean conversationStatus = new ConversationStatusBean(feedbackRet.data.conversationId,
                                    ConversationStatusBean.STATUS_PLAYER_NEW_FEEDBACK, feedbackTitle, reportTime, categoryId);
                            fileStatusUtils.objectWrite(conversationStatus, target, true);
                            fileStatusUtils.objectWrite(conversationStatus, targetTime, true);
                            userConfirm.informUser(conversationStatus);
                        }
                        // The local paths themselves become the message's image list, so the
                        // stored detail points at the original files rather than uploaded copies.
                        ConversationDetailBean conversationDetail = new ConversationDetailBean(fromWho, feedbackContent, reportTime, path);
                        target = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME + Constants.USERS_DIRECTORY +
                                openId + File.separator + Constants.CONVERSATION_DETAIL_DIRECTORY + feedbackRet.data.conversationId;
                        fileDetailUtils.objectWrite(conversationDetail, target, true);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    WaitingDialog.getInstance().scheduleHideDialog();
                }
            }
        });
    }

    /**
     * Uploads one image, then sends an addFeedback call that adds the returned image URL to the
     * given conversation.
     */
    public void uploadFeedbackReportImage( String path, final RequestParams requestParams ,final IMFeedbackReportActivity.IUserInform  userConfirm , final int conversationId ) {
        File file = new File( path );
        RequestParams params = new RequestParams();
        try {
            // If the file is missing, only a log is written and the upload is still sent, without
            // the file part.
            params.put("uploadfile", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            IMLogger.d("FileNotFoundException :" + e.getMessage());
        }
        WaitingDialog.getInstance().showDialog();
        // Uses POST with multipart parameters because the body carries the file.
        sendAsyncHttpClient.post("http://feedback.example/index.php/api/ClientApi/uploadImg", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                String result = "";
                try {
                    result = new String(binaryData, "UTF-8");
                    JSONObject resultObj = new JSONObject( result );
                    if(resultObj.getInt("code") == REQUEST_SUCCESS) {
                        // getString returns the text of "data" whether it is a nested object or a
                        // string holding JSON, and that text is parsed again to read sUrl.
                        String dataString = resultObj.getString("data");
                        JSONObject dataObj = new JSONObject(dataString);
                        String url = dataObj.getString("sUrl");
                        // The four keys are removed before adding because RequestParams.add
                        // appends, which would otherwise leave the original text values in the
                        // request. The new values mark an existing conversation (iNewOrOld 2) and
                        // an image message (iAddType 2) whose content is the URL.
                        requestParams.remove( "iConversationId" );
                        requestParams.remove( "iNewOrOld" );
                        requestParams.remove( "iAddType" );
                        requestParams.remove( "sFeedbackContent" );
                        requestParams.add( "iNewOrOld", "2" );
                        requestParams.add("iConversationId", String.valueOf(conversationId));
                        requestParams.add( "iAddType", "2" );
                        requestParams.add("sFeedbackContent", url);
                        IMLogger.d("imageRequestParams:" + requestParams.toString());
                        // The author label comes from the app's resources, so mContext must be set
                        // by now; title and category are passed as empty and 0.
                        sendFeedbackReportImage(requestParams, userConfirm, "",  url, mContext.getResources().getString(R.string.feedback_from_me), 0, conversationId);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every success path, including a non-success code, so the dialog is
                    // hidden and the raw response logged.
                    WaitingDialog.getInstance().scheduleHideDialog();
                    IMLogger.d(result);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                IMLogger.e("onFailure:" + error.getMessage());
                WaitingDialog.getInstance().scheduleHideDialog();
            }
        });
    }

    /**
     * Sends the follow-up image message for a new report. Neither outcome calls the callback, so
     * the caller learns only of the report itself.
     */
    public void sendFeedbackReportImage(RequestParams params, final IMFeedbackReportActivity.IUserInform userConfirm,
                                        final String feedbackTitle, final String feedbackContent, final String fromWho, final int categoryId, int conversationId ) {
        if (params == null ||feedbackContent == null || feedbackTitle == null || fromWho == null) {
            IMLogger.e("One of parametrs is null except for userConfirm , make sure all of them are valuable");
        }
        WaitingDialog.getInstance().showDialog();
        sendAsyncHttpClient.get("http://feedback.example/index.php/api/ClientApi/addFeedback", params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] binaryData, Throwable error) {
                // Failure only hides the dialog and logs.
                WaitingDialog.getInstance().scheduleHideDialog();
                IMLogger.e("onFailure:" + error.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] binaryData) {
                try {
                    IMAddFeedbackRetBaseBean  feedbackRet = new IMAddFeedbackRetBaseBean( new String(binaryData, "UTF-8") );
                    IMLogger.d(feedbackRet.toUnityString());
                    // A success response is only logged; nothing is stored locally for the image
                    // message.
                    if( feedbackRet.code == REQUEST_SUCCESS ) {
                        if(feedbackRet.data == null) {
                            return;
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    WaitingDialog.getInstance().scheduleHideDialog();
                }
            }
        });
    }

    /**
     * Sends the follow-up image message inside an existing conversation and reports the result to
     * the callback.
     */
    public void sendFeedbackConversationImage(RequestParams params, final IMFeedbackReportActivity.IUserInform userConfirm,
                                        final String feedbackTitle, final String feedbackContent, final String fromWho, final int categoryId, int conversationId ) {
        if (params == null ||feedbackContent == null || feedbackTitle == null || fromWho == null) {
            IMLogger.e("One of parametrs is null except for userConfirm , make sure all of them are valuable");
        }
        WaitingDialog.getInstance().showDialog();
        sendAsyncHttpClient.get("http://feedback.example/index.php/api/ClientApi/addFeedback", params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] binaryData, Throwable error) {
                WaitingDialog.getInstance().scheduleHideDialog();
                IMLogger.e("onFailure:" + error.getMessage());
                // null reports a failed send, the same convention as the other send methods.
                if (userConfirm != null) {
                    userConfirm.informUser(null);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] binaryData) {
                try {
                    IMAddFeedbackRetBaseBean  feedbackRet = new IMAddFeedbackRetBaseBean( new String(binaryData, "UTF-8") );
                    IMLogger.d(feedbackRet.toUnityString());
                    if( feedbackRet.code == REQUEST_SUCCESS ) {
                        if(feedbackRet.data == null) {
                            return;
                        }
                        // An empty status bean signals success, the same signal
                        // sendFeedbackConversationMessage gives.
                        if (userConfirm != null) {
                            ConversationStatusBean conversationStatus = new ConversationStatusBean();
                            userConfirm.informUser(conversationStatus);
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    WaitingDialog.getInstance().scheduleHideDialog();
                }
            }
        });
    }

    /**
     * Conversation variant of the image upload: same parameter rewriting, but it continues with
     * sendFeedbackConversationImage and reports an upload failure to the callback.
     */
    public void uploadFeedbackConversationImage( String path, final RequestParams requestParams ,final IMFeedbackReportActivity.IUserInform  userConfirm , final int conversationId ) {
        File file = new File( path );
        RequestParams params = new RequestParams();
        try {
            params.put("uploadfile", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            IMLogger.d("FileNotFoundException :" + e.getMessage());
        }
        WaitingDialog.getInstance().showDialog();
        sendAsyncHttpClient.post("http://feedback.example/index.php/api/ClientApi/uploadImg", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                String result = "";
                try {
                    result = new String(binaryData, "UTF-8");
                    JSONObject resultObj = new JSONObject( result );
                    if(resultObj.getInt("code") == REQUEST_SUCCESS) {
                        String dataString = resultObj.getString("data");
                        JSONObject dataObj = new JSONObject(dataString);
                        String url = dataObj.getString("sUrl");
                        requestParams.remove( "iConversationId" );
                        requestParams.remove( "iNewOrOld" );
                        requestParams.remove( "iAddType" );
                        requestParams.remove( "sFeedbackContent" );
                        requestParams.add( "iNewOrOld", "2" );
                        requestParams.add("iConversationId", String.valueOf(conversationId));
                        requestParams.add( "iAddType", "2" );
                        requestParams.add("sFeedbackContent", url);
                        IMLogger.d("imageRequestParams:" + requestParams.toString());
                        // As in the report variant, the author label is read from mContext's
                        // resources, so a context must have been set.
                        sendFeedbackConversationImage(requestParams, userConfirm, "",  url, mContext.getResources().getString(R.string.feedback_from_me), 0, conversationId);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    WaitingDialog.getInstance().scheduleHideDialog();
                    IMLogger.d(result);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                IMLogger.e("onFailure:" + error.getMessage());
                WaitingDialog.getInstance().scheduleHideDialog();
                // Unlike the report variant, a failed upload tells the caller with a null status.
                if (userConfirm != null) {
                    userConfirm.informUser(null);
                }
            }
        });
    }

    /**
     * Download the images asynchronously.
     *
     * @param url the url of the desired image.
     * @param file the location of image will be saved.
     */
    public void downloadImageFromUrl(String url, final File file) {
        // Uses the send client, and the raw response body is handed to onSuccess unchanged.
        sendAsyncHttpClient.get(url, new BinaryHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                BufferedOutputStream bos;
                try {
                    // A null file only logs; the downloaded bytes are then dropped.
                    if (file == null) {
                        IMLogger.e("file must not be null !!!");
                    } else {
                        // The file is created if needed and then overwritten from the start with
                        // the response bytes.
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        bos = new BufferedOutputStream(new FileOutputStream(file));
                        bos.write(binaryData);
                        bos.flush();
                        bos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored without logging, so the image path already stored in the
            // message may point to no file.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
            }
        });
    }

    /**
     * Build parameters of requests for fetching feedback.
     *
     * @return the encapsulated RequestParams object.
     */
    private RequestParams buildNewFeedbackRequestParameter () {
        // A new helper replaces the current one, and the shared status list is reloaded from the
        // main status file. fetchFeedback relies on this load even though it discards the returned
        // params.
        fileStatusUtils = new IMFileUtils<ConversationStatusBean>();
        String target = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME + File.separator
                + Constants.USERS_DIRECTORY + openId + File.separator + Constants.CONVERSATION_STATUS_FILE;
        arrayListConversationStatus = fileStatusUtils.objectRead(target);
        if( arrayListConversationStatus.size() == 0 ){

        }
        StringBuffer idBuf = new StringBuffer();
        StringBuffer lastDateBuf = new StringBuffer();
        int length = arrayListConversationStatus.size();
        ConversationStatusBean statusTmp = null;
        // Only conversations not ended by support are listed. Entries (12, open, t1), (15, ended,
        // t2), (20, open, t3) give ids "12,20" and dates "t1,t2" in the same order, so the two
        // strings line up by position.
        for (int i = 0; i < length; i++) {
            statusTmp = arrayListConversationStatus.get( i );
            if ( statusTmp.getStatus() != ConversationStatusBean.STATUS_END_SUPPORTER ) {
                if (idBuf.length() > 0) {
                    idBuf.append(",");
                    lastDateBuf.append(",");
                }
                idBuf.append( statusTmp.getConversiontId() );
                // Each date is parsed and formatted again through Helper so the server receives it
                // in one format whatever the stored string looked like.
                lastDateBuf.append( Helper.translateDate2String( Helper.getDateFromString( statusTmp.getLastUpdate() ) ) );
            }
        }
        IMLogger.d("conversationId = " + idBuf.toString());
        RequestParams params = new RequestParams();
        params.add("iAppId", String.valueOf(gameId));
        // When no open conversation is stored, the openId is sent instead, which makes
        // fetchFeedback take its login-checked branch.
        if(idBuf == null || idBuf.length() == 0) {
            params.add("sOpenId", openId);
        } else {
            params.add("sConversationIdStr", idBuf.toString());
            params.add("sConvLastUpdateStr", lastDateBuf.toString());
        }
        return params;
    }

    /**
     * Same parameter building as buildNewFeedbackRequestParameter, but it reads the
     * support-new-time file into a local list and leaves arrayListConversationStatus alone;
     * fetchFeedback sends these parameters.
     */
    private RequestParams buildNewFeedbackRequestParameteNew () {
        fileStatusUtils = new IMFileUtils<ConversationStatusBean>();
        String target = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME + File.separator
                + Constants.USERS_DIRECTORY + openId + File.separator + Constants.CONVERSATION_SUPPORT_NEW_TIME;
        // Both status files receive the same records from the send and fetch paths, so this list
        // normally matches the main one.
        ArrayList<ConversationStatusBean> arrayListConversationStatusTmp = fileStatusUtils.objectRead(target);
        if( arrayListConversationStatusTmp.size() == 0 ){

        }
        StringBuffer idBuf = new StringBuffer();
        StringBuffer lastDateBuf = new StringBuffer();
        int length = arrayListConversationStatusTmp.size();
        ConversationStatusBean statusTmp = null;
        for (int i = 0; i < length; i++) {
            statusTmp = arrayListConversationStatusTmp.get( i );
            if ( statusTmp.getStatus() != ConversationStatusBean.STATUS_END_SUPPORTER ) {
                if (idBuf.length() > 0) {
                    idBuf.append(",");
                    lastDateBuf.append(",");
                }
                idBuf.append( statusTmp.getConversiontId() );
                lastDateBuf.append( Helper.translateDate2String( Helper.getDateFromString( statusTmp.getLastUpdate() ) ) );
            }
        }
        IMLogger.d("conversationId = " + idBuf.toString());
        RequestParams params = new RequestParams();
        params.add("iAppId", String.valueOf(gameId));
        if(idBuf == null || idBuf.length() == 0) {
            params.add("sOpenId", openId);
        } else {
            params.add("sConversationIdStr", idBuf.toString());
            params.add("sConvLastUpdateStr", lastDateBuf.toString());
        }
        return params;
    }

    /**
     * Build parameters for appraisal(voting).
     *
     * @param option     reference option.
     * @param faqId unique ID.
     * @return the encapsulated RequestParams object.
     */
    private RequestParams buildVoteFAQRequestParams (int option, String faqId) {
        // The vote goes out with the app id, FAQ id, the current openId and the option as strings;
        // nothing here checks the option's range.
        RequestParams params = new RequestParams();
        params.add("iAppId", String.valueOf(gameId));
        params.add("iFaqId", faqId);
        params.add("sOpenId", openId);
        params.add("iOption", String.valueOf(option));
        IMLogger.d("voteFAQ params: " + params.toString());
        return params;
    }

    /**
     * Set application context.
     *
     * @param mContext application context.
     */
    public void setmContext (Context mContext) {
        // Sets only the shared context, skipping the login, config, version and address setup that
        // initialize does.
        IMFeedbackHttp.mContext = mContext;
    }


    /**
     * Runs initialize on every call, then stores the listener before starting the fetch so the
     * response handlers can find it. A second call before the first response arrives replaces the
     * listener, so only the newer one is notified.
     */
    @Override
    public void getUnreadMessage(Context context, UnreadMessageListener listener ) {
        initialize(context);
        this.listener = listener;
        fetchFeedback();
    }
}
