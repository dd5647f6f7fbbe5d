/*
 * Holds the fields of a feedback submission, with a getter and a setter for each, and builds the
 * HTTP request parameters for sending one. The static builder does not read these instance fields:
 * it takes the title, content and ids as arguments and every other value from IMFeedbackHttp's
 * statics, so those statics must be set before it is called. The instance fields start at 0 or
 * null and only take placeholder values if IMFeedbackManager is called.
 */
package com.tencent.imsdk.feedback;

import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.tool.etc.IMLogger;

public class IMFeedbackRequestInfo {//作为提交数据缓存类
    /**
     * Public constant for other classes to read; nothing in this class uses it.
     */
    public  static final String upUrl = "https://feedback.example/gjhkf/index.php/app/Conversation/add";

    /**
     * Most of these names match the parameter keys that buildSendFeedbackRequestParams sends, such
     * as iAppId and sFeedbackTitle.
     */
    private int iAppId;
    private String sOpenId;
    private String sArea;
    private String sCharacter;
    private String sCountry;
    private String sLanguage;
    private String sPlatform;
    private String sVersion;
    private String sChannel;
    private int iFeedbackCategory;
    private String sFeedbackTitle;
    private String sFeedbackContent;
    // 附加字段
    private String sDevice;
    private String sOS;
    private String sClientIp;

    // 将各字段重置为默认值
    public void IMFeedbackManager() {
        iAppId = 0;
        sOpenId = "sOpenId";
        sArea = "sArea";
        sCharacter = "sCharacter";
        sCountry = "sCountry";
        sLanguage = "sLanguage";
        sPlatform = "sPlatform";
        sVersion = "sVersion";
        sChannel = "sChannel";
        iFeedbackCategory = 0;
        sFeedbackTitle = "sFeedbackTitle";
        sFeedbackContent = "sFeedbackContent";
        sDevice = "sDevice";
        sOS = "sOS";
        sClientIp = "sClientIP";
    }

    //修改器 也就是配置关键参数
    public void setIAppId(int iAppId) {
        this.iAppId = iAppId;
    }
    //获取器
    public int getIAppId() {
        return iAppId;
    }
    //修改器 也就是配置关键参数
    public void setSOpenId(String sOpenId) {
        this.sOpenId = sOpenId;
    }
    //获取器
    public String getSOpenId() {
        return sOpenId;
    }
    //修改器 也就是配置关键参数
    public void setSArea(String sArea) {
        this.sArea = sArea;
    }
    //获取器
    public String getSArea() {
        return sArea;
    }
    //修改器 也就是配置关键参数
    public void setSCharacter(String sCharacter) {
        this.sCharacter = sCharacter;
    }
    //获取器
    public String getSCharacter() {
        return sCharacter;
    }
    //修改器 也就是配置关键参数
    public void setSCountry(String sCountry) {
        this.sCountry = sCountry;
    }
    //获取器
    public String getSCountry() {
        return sCountry;
    }
    //修改器 也就是配置关键参数
    public void setSLanguage(String sLanguage) {
        this.sLanguage = sLanguage;
    }
    //获取器
    public String getSLanguage() {
        return sLanguage;
    }
    //修改器 也就是配置关键参数
    public void setSPlatform(String sPlatform) {
        this.sPlatform = sPlatform;
    }
    //获取器
    public String getSPlatform() {
        return sPlatform;
    }
    //修改器 也就是配置关键参数
    public void setSVersion(String sVersion) {
        this.sVersion = sVersion;
    }
    //获取器
    public String getSVersion() {
        return sVersion;
    }
    //修改器 也就是配置关键参数
    public void setSChannel(String sChannel) {
        this.sChannel = sChannel;
    }
    //获取器
    public String getSChannel() {
        return sChannel;
    }
    //修改器 也就是配置关键参数
    public void setIFeedbackCategory(int iFeedbackCategory) {
        this.iFeedbackCategory = iFeedbackCategory;
    }
    //获取器
    public int getIFeedbackCategory() {
        return iFeedbackCategory;
    }
    //修改器 也就是配置关键参数
    public void setSFeedbackTitle(String sFeedbackTitle) {
        this.sFeedbackTitle = sFeedbackTitle;
    }
    //获取器
    public String getSFeedbackTitle() {
        return sFeedbackTitle;
    }
    //修改器 也就是配置关键参数
    public void setSFeedbackContent(String sFeedbackContent) {
        this.sFeedbackContent = sFeedbackContent;
    }
    //获取器
    public String getSFeedbackContent() {
        return sFeedbackContent;
    }
    //修改器 也就是配置关键参数
    public void setSDevice(String sDevice) {
        this.sDevice = sDevice;
    }
    //获取器
    public String getSDevice() {
        return sDevice;
    }
    //修改器 也就是配置关键参数
    public void setSOS(String sOS) {
        this.sOS = sOS;
    }
    //获取器
    public String getSOS() {
        return sOS;
    }
    //修改器 也就是配置关键参数
    public void setSClientIp(String sClientIp) {
        this.sClientIp = sClientIp;
    }
    //获取器
    public String getSClientIp() {
        return sClientIp;
    }

    /**
     * Adds one form parameter per key in a fixed order: the eleven user and client values from
     * IMFeedbackHttp, then the category, title and content, then the three conversation fields.
     */
    public static RequestParams buildSendFeedbackRequestParams(String title, String content, int categoryId, int conversatinId, int newOrOld, int addType) {
        // 提交反馈请求封装，title：提交反馈标题，content: 提交反馈内容
        RequestParams params = new RequestParams();

        // Int values are sent as decimal text through String.valueOf; for example a gameId of 1024
        // becomes "1024".
        params.add("iAppId", String.valueOf(IMFeedbackHttp.gameId));
        params.add("sOpenId", IMFeedbackHttp.openId);
        params.add("sArea", IMFeedbackHttp.sArea);
        params.add("sCharacter", IMFeedbackHttp.sCharacter);
        params.add("sCountry", IMFeedbackHttp.sCountry);
        params.add("sLanguage", IMFeedbackHttp.Language);
        params.add("sPlatform", IMFeedbackHttp.platform);
        params.add("sDevice", IMFeedbackHttp.sDevice);
        params.add("sOS", IMFeedbackHttp.sOS);
        params.add("sVersion", IMFeedbackHttp.version);
        params.add("sChannel", IMFeedbackHttp.channel);
        // The category comes from the argument, never from a stored field.
        params.add("iFeedbackCategory", String.valueOf(categoryId));
        params.add("sFeedbackTitle", title);
        params.add("sFeedbackContent", content);

        // newOrOld, conversatinId and addType are sent as text without change; for example a
        // conversatinId of 57 becomes "57", and the caller decides what each value means.
        params.add("iNewOrOld", String.valueOf(newOrOld));
        params.add("iConversationId", String.valueOf(conversatinId));
        params.add("iAddType", String.valueOf(addType));

        // The full parameter set, title and content included, is logged at debug level before it
        // is returned.
        IMLogger.d(params.toString());
        return params;
    }

}
