/*
 * Builds the request URLs the student app sends to its backend, in two formats. REST-style
 * endpoints join getServerBaseUrl, a path ending in "?", and the shared query string from
 * getCommonQueryParams, plus any endpoint-specific parameters. Page-style endpoints join
 * getBaseUrl, a page name and "?data=", followed by a URL-encoded JSON object that starts from
 * createBaseParams and adds a transaction name, the user token and arguments. The static testMode
 * flag is read on every call, so it picks the host for each URL when that URL is built.
 */
package com.cyvorio.wb.student.base.api;

import android.text.TextUtils;

import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.VersionUtils;
import com.cyvorio.wb.student.App;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.umeng.analytics.AnalyticsConfig;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static builders, and each call creates a fresh buffer, so a result depends only on
 * the arguments, testMode, the app version, the analytics channel and the account state at call
 * time.
 */
public final class StudentUrls {
    // 为 true 时使用内网测试服务器
    static boolean testMode = false;

    /**
     * 获取uptoken
     */
    public static String getUploadTokenUrl(int resourceType) {
        // The resource type comes after the shared parameters, so it needs a leading "&". For type
        // 3 and token "t", the tail reads "...&token=t&resource_type=3".
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_tiku/student/get-upload-token?");
        sb.append(getCommonQueryParams());
        sb.append("&resource_type=" + resourceType);
        return sb.toString();
    }

    /**
     * 错题
     */
    public static String getErrorAnswerListUrl(int type, String key, String classID, String isCollect) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getBaseUrl());
        buffer.append("student/answer.aspx");
        buffer.append("?data=");
        try {
            JSONObject params = createBaseParams();
            params.put("transaction", "errorAnswerList");
            // The token goes into the JSON without the emptiness check that getCommonQueryParams
            // applies to the REST query string.
            params.put("token", AccountHelper.getUserId());
            params.put("type", type);
            params.put("key", key);
            params.put("classID", classID);
            params.put("isCollect", isCollect);
            // Encoding the whole JSON text makes its braces, quotes and commas usable inside one
            // query value, so the server receives a single "data" parameter.
            String paramsString = URLEncoder.encode(params.toString(), "UTF-8");
            buffer.append(paramsString);
        } catch (Exception e) {
        }
        // The encoded text is appended only after encoding succeeds. If createBaseParams, a put or
        // the encoding throws, the exception is swallowed and the caller gets the URL ending in
        // "?data=".
        return buffer.toString();
    }

    /**
     * 检测学生的班级码是否可以用
     */
    public static String getCheckClassCodeUrl(String classCode) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getServerBaseUrl());
        buffer.append("v1_class/student/check-class-code?");
        // Here the endpoint parameter comes before the shared ones, so it ends with "&" to join
        // them. Code "AB12" gives "...check-class-code?class_code=AB12&source=androidStudent&...".
        // The code is appended as given, with no encoding.
        buffer.append("class_code=" + classCode + "&");
        buffer.append(getCommonQueryParams());
        return buffer.toString();
    }

    /**
     * 发送短信验证码
     */
    public static String getSendMobileCodeUrl(String tel, int sms_type) {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_user/student/send-mobile-code?");
        sb.append(getCommonQueryParams());
        // The shared block never ends in "&", so each following parameter carries its own leading
        // "&".
        sb.append("&mobile=").append(tel);
        sb.append("&sms_type=").append(sms_type);
        return sb.toString();
    }

    /**
     * 登记推送设备
     */
    public static String getAddDeviceUrl(String uMsgAppID, String uMsgChannelID) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getBaseUrl());
        buffer.append("Student/User.aspx");
        buffer.append("?data=");
        try {
            JSONObject params = createBaseParams();
            params.put("transaction", "addDevice");
            // The token is AccountHelper.getUserId, the same value the REST style sends as its
            // token parameter.
            params.put("token", AccountHelper.getUserId());
            // The two arguments are stored under the key names the page expects, which differ from
            // the Java parameter names.
            params.put("bPushUserID", uMsgAppID);
            params.put("bPushChannelID", uMsgChannelID);
            String paramsString = URLEncoder.encode(params.toString(), "UTF-8");
            buffer.append(paramsString);
        } catch (Exception e) {
        }
        return buffer.toString();
    }


    /**
     * Sends the "yo" transaction to the Yo page, passing the student ID, homework ID and reply
     * flag through as strings. getYoListUrl targets the same page with a different transaction.
     */
    public static String getYoUrl(String studentID, String homeworkID, String isReply) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getBaseUrl());
        buffer.append("student/Yo.aspx");
        buffer.append("?data=");
        try {
            JSONObject params = createBaseParams();
            params.put("transaction", "yo");
            params.put("token", AccountHelper.getUserId());
            params.put("studentID", studentID);
            params.put("homeworkID", homeworkID);
            params.put("isReply", isReply);
            String paramsString = URLEncoder.encode(params.toString(), "UTF-8");
            buffer.append(paramsString);
        } catch (Exception e) {
        }
        return buffer.toString();
    }

    /**
     * 收藏错题
     */
    public static String getCollectErrorAnswerUrl(String answerID, boolean isCollect) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getBaseUrl());
        buffer.append("student/answer.aspx");
        buffer.append("?data=");
        try {
            JSONObject params = createBaseParams();
            params.put("transaction", "collectErrorAnswer");
            params.put("token", AccountHelper.getUserId());
            params.put("answerID", answerID);
            // The server receives the flag as the string "1" or "0", not as a JSON boolean.
            params.put("isCollect", isCollect ? "1" : "0");
            String paramsString = URLEncoder.encode(params.toString(), "UTF-8");
            buffer.append(paramsString);
        } catch (Exception e) {
        }
        return buffer.toString();
    }

    /**
     * Only turns test mode off. Turning it on means writing the package-private field from this
     * package. Builders read the field when called, so URLs built earlier keep their old host.
     */
    public static void resetTestMode() {
        testMode = false;
    }

    /**
     * Host for the page-style endpoints. Paths such as "student/answer.aspx" are appended
     * directly, so the value ends with "/".
     */
    public static String getBaseUrl() {
        StringBuffer buffer = new StringBuffer();
        if (testMode) {
            buffer.append("http://192.168.1.52:81/test/");
        } else {
            buffer.append("http://napi.student-service.example/code/2.2.1/");
        }
        return buffer.toString();
    }

    /**
     * Builds the same query as getCommonQueryParams, except the token comes from the argument
     * instead of AccountHelper. This lets the caller supply a token other than the stored one.
     */
    public static String getModifyPasswordUrlWithToken(String token) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getServerBaseUrl());
        buffer.append("v1_user/student/modify-password?");
        StringBuilder params = new StringBuilder();
        params.append("source=androidStudent");
        params.append("&version=").append(VersionUtils.getVersionName(App.getInstance()));
        params.append("&channel=").append(AnalyticsConfig.getChannel(BaseApp.getAppContext()));
        // TextUtils.isEmpty treats null and "" alike, so either value drops the token parameter
        // entirely.
        if (!TextUtils.isEmpty(token)) {
            params.append("&token=").append(token);
        }
        buffer.append(params.toString());
        return buffer.toString();

    }

    /**
     * Same shape as getSendMobileCodeUrl; only the path differs.
     */
    public static String getSendPasswordCodeUrl(String tel, int smsType) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getServerBaseUrl());
        buffer.append("v1_user/student/send-password-code?");
        buffer.append(getCommonQueryParams());
        buffer.append("&mobile=").append(tel);
        buffer.append("&sms_type=").append(smsType);
        return buffer.toString();
    }

    /**
     * The phone number and code are appended as given after the shared block, with no encoding.
     */
    public static String getVerifyPasswordCodeUrl(String tel, String authCode) {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_user/student/verify-password-code?");
        sb.append(getCommonQueryParams());
        sb.append("&mobile=").append(tel);
        sb.append("&code=").append(authCode);
        return sb.toString();
    }

    /**
     * Returns a full page address rather than a base. It has its own test and production hosts,
     * chosen by testMode like the base methods.
     */
    public static String getGhostPageUrl() {
        StringBuffer buffer = new StringBuffer();
        if (testMode) {
            buffer.append("http://192.168.1.49:8004/page/show/class-what-ghost");
        } else {
            buffer.append("http://englishapi.student-service.example/page/show/class-what-ghost");
        }
        return buffer.toString();
    }

    /**
     * pre-submit-rank, submit-rank and after-submit-rank share this shape and differ only in path.
     * homework_id follows the shared block unencoded.
     */
    public static String getSubmitRankUrl(String homeworkId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getServerBaseUrl());
        buffer.append("v1_homework/student/submit-rank?");
        buffer.append(getCommonQueryParams());
        buffer.append("&homework_id=").append(homeworkId);
        return buffer.toString();
    }

    /**
     * page_size is fixed at 10. class_id and last_homework_id are appended as given, with no
     * encoding.
     */
    public static String getHomeworkListUrl(String classId, String lastHomeworkId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getServerBaseUrl());
        buffer.append("v1_homework/student/get-homework-list?");
        buffer.append(getCommonQueryParams());
        buffer.append("&class_id=").append(classId);
        buffer.append("&last_homework_id=").append(lastHomeworkId);
        buffer.append("&page_size=").append("10");
        return buffer.toString();
    }

    /**
     * Unlike getCommonQueryParams, this places the token first, always appends it even when empty,
     * and sends no channel.
     */
    public static String getFaqUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(getServerBaseUrl());
        sb.append("page/faq/index?");
        sb.append("token=").append(AccountHelper.getUserId()).append("&");
        sb.append("source=androidStudent&version=").append(VersionUtils.getVersionName(App.getInstance()));
        return sb.toString();
    }

    public static String getPreSubmitRankUrl(String homeworkId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getServerBaseUrl());
        buffer.append("v1_homework/student/pre-submit-rank?");
        buffer.append(getCommonQueryParams());
        buffer.append("&homework_id=").append(homeworkId);
        return buffer.toString();
    }

    public static String getAnswerResultUrl(String homeworkId, String studentId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getServerBaseUrl());
        buffer.append("v1_homework/student/get-answer-result?");
        buffer.append(getCommonQueryParams());
        buffer.append("&homework_id=").append(homeworkId);
        buffer.append("&student_id=").append(studentId);
        return buffer.toString();
    }

    public static String getLogTriggerUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_common/student-log/triger?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    public static String getAfterSubmitRankUrl(String homeworkId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getServerBaseUrl());
        buffer.append("v1_homework/student/after-submit-rank?");
        buffer.append(getCommonQueryParams());
        buffer.append("&homework_id=").append(homeworkId);
        return buffer.toString();
    }

    /**
     * An empty or null uid falls back to the logged-in account's studentId. For uid "42", the URL
     * carries student_id=42 whoever is logged in.
     */
    public static String getAnswerDetailUrl(String uid, String homeworkId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getServerBaseUrl());
        buffer.append("v1_homework/student/get-answer-detail?");
        buffer.append(getCommonQueryParams());
        String studentId;
        if (TextUtils.isEmpty(uid)) {
            // Reached only for an empty uid; it reads the current account at call time.
            studentId = AccountHelper.getCurrentAccount().studentId;
        } else {
            studentId = uid;
        }
        buffer.append("&student_id=").append(studentId);
        buffer.append("&homework_id=").append(homeworkId);
        return buffer.toString();
    }

    public static String getCheckVersionUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_common/version/check-version?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    /**
     * class_id is appended as given after the shared parameters.
     */
    public static String getClassInfoUrl(String class_id) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getServerBaseUrl());
        buffer.append("v1_class/student/get-class-info?");
        buffer.append(getCommonQueryParams());
        buffer.append("&class_id=").append(class_id);
        return buffer.toString();
    }

    /**
     * Uses a fixed host and path that ignore testMode, and sends only version and source, without
     * channel or token.
     */
    public static String getNewFeatureUrl() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("http://napi.student-service.example/code/2.2.2/studentnewfeature.aspx");
        buffer.append("?");
        buffer.append("version=" + VersionUtils.getVersionName(App.getInstance()));
        buffer.append("&source=androidStudent");
        return buffer.toString();
    }

    /**
     * Lists yo entries for one homework. It sends the fixed strings isReply "2", isIYo "0",
     * pageNum "0" and pageSize "1000"; only homeworkID varies.
     */
    public static String getYoListUrl(String homeworkID) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getBaseUrl());
        buffer.append("student/Yo.aspx");
        buffer.append("?data=");
        try {
            JSONObject params = createBaseParams();
            params.put("transaction", "yoList");
            params.put("token", AccountHelper.getUserId());
            params.put("homeworkID", homeworkID);
            params.put("isReply", "2");
            params.put("isIYo", "0");
            params.put("pageNum", "0");
            params.put("pageSize", "1000");
            String paramsString = URLEncoder.encode(params.toString(), "UTF-8");
            buffer.append(paramsString);
        } catch (Exception e) {
        }
        return buffer.toString();
    }

    /**
     * Login, register, logout and similar endpoints carry only the shared parameters in the URL.
     * The token is included only when AccountHelper returns a non-empty value.
     */
    public static String getLoginUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_user/student/login?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    /**
     * Same endpoint and paging as getHomeworkListUrl, but sends no class_id.
     */
    public static String getHomeworkListFromUrl(String lastHomeworkId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getServerBaseUrl());
        buffer.append("v1_homework/student/get-homework-list?");
        buffer.append(getCommonQueryParams());
        buffer.append("&last_homework_id=").append(lastHomeworkId);
        buffer.append("&page_size=").append("10");
        return buffer.toString();
    }

    public static String getLogoutUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_user/student/login-out?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    /**
     * Page-style request on Homework.aspx. Besides the base fields and token, it carries only
     * answerID.
     */
    public static String getPraiseUrl(String answerID) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getBaseUrl());
        buffer.append("student/Homework.aspx");
        buffer.append("?data=");
        try {
            JSONObject params = createBaseParams();
            params.put("transaction", "getParise");
            params.put("token", AccountHelper.getUserId());
            params.put("answerID", answerID);
            String paramsString = URLEncoder.encode(params.toString(), "UTF-8");
            buffer.append(paramsString);
        } catch (Exception e) {
        }
        return buffer.toString();
    }

    public static String getRegisterUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_user/student/register?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    /**
     * The suggestion text goes into the JSON before encoding, so any characters survive in the
     * URL. This page gets no transaction key, only the base fields, token and suggestion.
     */
    public static String getSuggestionUrl(String suggestion) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getBaseUrl());
        buffer.append("Suggestion.aspx");
        buffer.append("?data=");
        try {
            JSONObject params = createBaseParams();
            params.put("token", AccountHelper.getUserId());
            params.put("suggestion", suggestion);
            String paramsString = URLEncoder.encode(params.toString(), "UTF-8");
            buffer.append(paramsString);
        } catch (Exception e) {
        }
        return buffer.toString();
    }

    /**
     * Carries nothing beyond the base fields, transaction and token.
     */
    public static String getMeDataUrl() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getBaseUrl());
        buffer.append("Student/Me.aspx");
        buffer.append("?data=");
        try {
            JSONObject params = createBaseParams();
            params.put("transaction", "getMeData");
            params.put("token", AccountHelper.getUserId());
            String paramsString = URLEncoder.encode(params.toString(), "UTF-8");
            buffer.append(paramsString);
        } catch (Exception e) {
        }
        return buffer.toString();
    }

    public static String getHomeworkDetailUrl(String homeworkId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getServerBaseUrl());
        buffer.append("v1_homework/student/get-homework-detail?");
        buffer.append(getCommonQueryParams());
        buffer.append("&homework_id=").append(homeworkId);
        return buffer.toString();
    }

    /**
     * 获取班级列表
     */
    public static String getClassListUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_class/student/get-class-list?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    /**
     * The error-answer builders all target student/answer.aspx. They differ only in transaction
     * name and in which of classID, type, key and isCollect they send.
     */
    public static String getErrorAnswerCatalogUrl(String classID) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getBaseUrl());
        buffer.append("student/answer.aspx");
        buffer.append("?data=");
        try {
            JSONObject params = createBaseParams();
            params.put("transaction", "errorAnswerCatalog");
            params.put("token", AccountHelper.getUserId());
            params.put("classID", classID);
            String paramsString = URLEncoder.encode(params.toString(), "UTF-8");
            buffer.append(paramsString);
        } catch (Exception e) {
        }
        return buffer.toString();
    }

    public static String getJoinClassUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_class/student/join-class?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    public static String getErrorAnswerCountUrl(String classID) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getBaseUrl());
        buffer.append("student/answer.aspx");
        buffer.append("?data=");
        try {
            JSONObject params = createBaseParams();
            params.put("transaction", "errorAnswerCount");
            params.put("token", AccountHelper.getUserId());
            params.put("classID", classID);
            String paramsString = URLEncoder.encode(params.toString(), "UTF-8");
            buffer.append(paramsString);
        } catch (Exception e) {
        }
        return buffer.toString();
    }

    /**
     * Shared parameters only. Whether the token is present depends on AccountHelper at call time.
     */
    public static String getChatListUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_class/student/get-chat-list?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    public static String getNewErrorAnswerUrl(String classID) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getBaseUrl());
        buffer.append("student/answer.aspx");
        buffer.append("?data=");
        try {
            JSONObject params = createBaseParams();
            params.put("transaction", "newErrorAnswer");
            params.put("token", AccountHelper.getUserId());
            params.put("classID", classID);
            String paramsString = URLEncoder.encode(params.toString(), "UTF-8");
            buffer.append(paramsString);
        } catch (Exception e) {
        }
        return buffer.toString();
    }

    /**
     * Uses the stored token through getCommonQueryParams. getModifyPasswordUrlWithToken builds the
     * same path with an explicit token.
     */
    public static String getModifyPasswordUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_user/student/modify-password?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    public static String getUpdateInfoUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_user/student/update-info?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    /**
     * 答案纠错接口
     */
    public static String getSubmitErrorUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_common/question/submit-error?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    /**
     * 提交作业
     */
    public static String getSubmitHomeworkUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_homework/student/submit-homework?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    /**
     * 提交作答记录
     */
    public static String getSubmitHomeworkLogUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_homework/student/submit-homework-log?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    /**
     * 退出班级
     */
    public static String getOutClassUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_class/student/out-class?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    /**
     * 获取全局信息
     */
    public static String getGlobalInfoUrl() {
        // The global-info get, callback and get-student-ext builders differ only in path, and all
        // carry only the shared parameters.
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_common/global-info/get-student-global-info?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    /**
     * 客户端回调全局信息
     */
    public static String getCallbackGlobalInfoUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_common/global-info/callback-student-global-info?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    /**
     * 获取学生额外信息
     */
    public static String getStudentExtUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_common/global-info/get-student-ext?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    /**
     * 获取学生基本信息
     */
    public static String getWhoamiUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(getServerBaseUrl());
        sb.append("v1_common/student-log/whoami?");
        sb.append(getCommonQueryParams());
        return sb.toString();
    }

    /**
     * Host for the REST-style endpoints. It ends in "/" so versioned paths append directly; its
     * hosts differ from those of getBaseUrl.
     */
    private static String getServerBaseUrl() {
        StringBuffer sb = new StringBuffer();
        if (testMode) {
            sb.append("http://192.168.1.49:8004/");
        } else {
            sb.append("http://englishapi.student-service.example/");
        }
        return sb.toString();
    }


    /**
     * Seeds each JSON payload with source, version name and analytics channel. It is declared to
     * throw JSONException, so the callers' try blocks cover it.
     */
    private static JSONObject createBaseParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("source", "androidStudent");
        // Version and channel are looked up on every call, not cached, so they reflect the app
        // state when the URL is built.
        params.put("version", VersionUtils.getVersionName(App.getInstance()));
        params.put("channel", AnalyticsConfig.getChannel(BaseApp.getAppContext()));
        return params;
    }

    /**
     * Shared query string for REST endpoints. It never starts or ends with "&", so callers add
     * separators themselves. With version "3.1", channel "c1" and an empty token it gives
     * "source=androidStudent&version=3.1&channel=c1"; token "u9" appends "&token=u9".
     */
    private static String getCommonQueryParams() {
        StringBuilder params = new StringBuilder();
        params.append("source=androidStudent");
        params.append("&version=").append(VersionUtils.getVersionName(App.getInstance()));
        params.append("&channel=").append(AnalyticsConfig.getChannel(BaseApp.getAppContext()));
        String token = AccountHelper.getUserId();
        // A null or empty token omits the parameter, so the string then ends at channel.
        if (!TextUtils.isEmpty(token)) {
            params.append("&token=").append(token);
        }
        return params.toString();
    }
}
