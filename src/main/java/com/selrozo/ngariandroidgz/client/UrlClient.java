/*
 * Maps each server operation of the app onto one asynchronous POST through the inherited ApiClient
 * helpers. Every method picks an endpoint path, prefixes it with the inherited NEW_HOST (the
 * weather call alone uses an absolute address), names the type the response should be decoded
 * into, and forwards the caller's parameter map, callback and tag unchanged. Results that are a
 * single bean are named by a Class literal. List results are named by a Gson TypeToken Type,
 * because a generic List<X> cannot be written as a class literal. The methods keep no state of
 * their own and return the IAsyncRequestState produced by ApiClient, so any ordering between calls
 * is left to the callers.
 */
package com.selrozo.ngariandroidgz.client;

import com.google.gson.reflect.TypeToken;
import com.sytevel.net.callback.IAsyncEmptyCallback;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.request.IAsyncRequestState;
import com.selrozo.ngariandroidgz.bean.CityBean;
import com.selrozo.ngariandroidgz.bean.CommentListShowBean;
import com.selrozo.ngariandroidgz.bean.DeptBean;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.bean.DocDetailInfoBean;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.FeedbackBean;
import com.selrozo.ngariandroidgz.bean.GuaHaoPayResultBean;
import com.selrozo.ngariandroidgz.bean.GuoJiBean;
import com.selrozo.ngariandroidgz.bean.HomePageLunBoListBean;
import com.selrozo.ngariandroidgz.bean.HomePageSeachBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.HosDetailBean;
import com.selrozo.ngariandroidgz.bean.HotDocBean;
import com.selrozo.ngariandroidgz.bean.HotDocCityBean;
import com.selrozo.ngariandroidgz.bean.HotDocKeShiBean;
import com.selrozo.ngariandroidgz.bean.JCBGDetailBean;
import com.selrozo.ngariandroidgz.bean.JCBGListBean;
import com.selrozo.ngariandroidgz.bean.JYBGDetailBean;
import com.selrozo.ngariandroidgz.bean.JYBGListBean;
import com.selrozo.ngariandroidgz.bean.KnowlegeBean;
import com.selrozo.ngariandroidgz.bean.KnowlegeDetailBean;
import com.selrozo.ngariandroidgz.bean.KnowlegeTypeBean;
import com.selrozo.ngariandroidgz.bean.MenzhenListBean;
import com.selrozo.ngariandroidgz.bean.MenzhenPayBean;
import com.selrozo.ngariandroidgz.bean.MenzhenRecordDetailBean;
import com.selrozo.ngariandroidgz.bean.MinZuBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.bean.MyAttentionDocBean;
import com.selrozo.ngariandroidgz.bean.PayWayBean;
import com.selrozo.ngariandroidgz.bean.PiaoJuInfoBean;
import com.selrozo.ngariandroidgz.bean.PrivacyAgreementBean;
import com.selrozo.ngariandroidgz.bean.SevevPanBanSourceBean;
import com.selrozo.ngariandroidgz.bean.SourceBean;
import com.selrozo.ngariandroidgz.bean.SystemMsgBean;
import com.selrozo.ngariandroidgz.bean.UserInfoBean;
import com.selrozo.ngariandroidgz.bean.VersionUpdateBean;
import com.selrozo.ngariandroidgz.bean.WeatherBean;
import com.selrozo.ngariandroidgz.bean.YJJDepositRecordBean;
import com.selrozo.ngariandroidgz.bean.YiLiaoMsgBean;
import com.selrozo.ngariandroidgz.bean.YuGuaRecordBean;
import com.selrozo.ngariandroidgz.bean.YuGuaRecordDetailBean;
import com.selrozo.ngariandroidgz.bean.YuYueRecordDetailBean;
import com.selrozo.ngariandroidgz.bean.YuYueSuccessBean;
import com.selrozo.ngariandroidgz.bean.ZhuYuanCostBean;
import com.selrozo.ngariandroidgz.bean.ZhuyuanInfoBean;
import com.selrozo.ngariandroidgz.bean.ZhuyuanRecordBean;
import com.selrozo.ngariandroidgz.bean.ZiDianBean;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Thin typed facade over ApiClient: it adds endpoint constants and one wrapper per operation, and
 * delegates all transport and decoding to the apiPostRequest and apiPostImgRequest overloads it
 * inherits.
 */
public class UrlClient extends ApiClient {
    /**
     * These paths are relative and carry no leading slash, so NEW_HOST + path forms a well-formed
     * address only when NEW_HOST ends with a slash; the first segment (hlk-uaa, hlk-resources or
     * hlk-knowledgebase) groups the endpoints by backend service.
     */
    public static final String MODULE_CONTROL_URL = "hlk-resources/moduleControl/selectByModuleId";
    public static final String CITY_LIST_URL = "hlk-uaa/common/findCityByQueryTypeAndAreaCode";
    public static final String PWD_LOGIN_URL = "hlk-uaa/userService/login";
    public static final String SMS_URL = "hlk-uaa/userService/sendMessage";
    public static final String REGIST_URL = "hlk-uaa/userService/register";
    public static final String USER_INFO_URL = "hlk-uaa/userService/personalDetails";
    public static final String EDIT_USER_INFO_URL = "hlk-uaa/userService/modificationPersonalDetails";
    public static final String RESET_PWD_URL = "hlk-uaa/userService/findUserPassword";
    public static final String EXIST_LOGIN_URL = "hlk-uaa/userService/exit";
    public static final String DELETE_ACCOUNT_URL = "hlk-uaa/userService/cancel";
    public static final String HOT_DOC_AREA_LIST_URL = "hlk-resources/popularDoctor/selectRegion";
    public static final String HOT_DOC_KESHI_LIST_URL = "hlk-resources/popularDoctor/selectDepartment";
    public static final String HOT_DOC_LIST_URL = "hlk-resources/popularDoctor/selectPageScreen";
    public static final String HOS_LIST_URL = "hlk-resources/orgService/findHosListByQueryTypeAndAreaCodePage";
    public static final String HOS_DETAIL_URL = "hlk-resources/orgService/findHosListDetails";
    public static final String HOS_COMMENT_LIST_URL = "hlk-resources/attentionComment/yypjList";
    public static final String DOC_COMMENT_LIST_URL = "hlk-resources/attentionComment/jypjList";
    public static final String DOC_IS_ATTENTION_URL = "hlk-resources/attentionComment/isAttention";
    public static final String DOC_ATTENTION_URL = "hlk-resources/attentionComment/putAttention";
    public static final String DOC_CANCEL_ATTENTION_URL = "hlk-resources/attentionComment/delAttention";
    public static final String ATTENTION_DOC_LIST_URL = "hlk-resources/attentionComment/getAttentionList";
    public static final String DEPT_LIST_URL = "hlk-resources/orgService/querySectionInformation";
    public static final String DOC_LIST_URL = "hlk-resources/orgService/queryDrInformation";
    public static final String PRIVACY_AGREEMENT__URL = "hlk-uaa/common/privacyAgreement";
    public static final String DOC_INFO_URL = "hlk-resources/orgService/queryDrDetails";
    public static final String DDR_SEVEN_SOURCE_URL = "hlk-resources/orgService/queryDrSourceInformation";
    public static final String COMMON_MENZHEN_SEVEN_SOURCE_URL = "hlk-resources/orgService/querySectionSourceInformation";
    public static final String ADD_MEMBER_URL = "hlk-uaa/userService/addMember";
    public static final String EDIT_MEMBER_URL = "hlk-uaa/userService/editMember";
    public static final String DELETE_MEMBER_URL = "hlk-uaa/userService/removeMember";
    public static final String MEMBER_LIST_URL = "hlk-uaa/userService/findMemberListByEmpi";
    public static final String MINZU_LIST_URL = "hlk-uaa/common/selectFamousRace";
    /**
     * Holds the same path as ZIDIAN_LIST_URL, so postGuojiData and postZidianList reach one
     * endpoint and differ only in the params they send and the bean type they decode into.
     */
    public static final String GUOJI_LIST_URL = "hlk-uaa/common/dictList";
    public static final String SOURCE_LIST_URL = "hlk-resources/orgService/queryDrSourceInformationOne";
    public static final String YUYUE_COMMIT_URL = "hlk-resources/regPay/submitAppointmentMessage";
    public static final String COMMON_MENZHEN_ONE_URL = "hlk-resources/orgService/querySectionSourceInformatioOne";
    public static final String ORDER_PAY_URL = "hlk-resources/regPay/orderPay";
    public static final String ORDER_PAY_RESULT_URL = "hlk-resources/regPay/queryPayResult";
    public static final String PAY_TYPE_URL = "hlk-uaa/payApply/select";
    public static final String MENZHEN_PAY_URL = "hlk-resources/regPay/ClinicPreAccountPay";
    public static final String MENZHEN_PAY_RESULT_URL = "hlk-resources/regPay/payResult";
    public static final String FIND_BUILDING_URL = "hlk-resources/regPay/bookBuilding";
    public static final String YUYUE_GUAHAO_RECORD_LIST_URL = "hlk-resources/regPay/queryRegisterInformation";
    public static final String CHECK_VERSION_URL = "hlk-uaa/common/selectVersion";
    public static final String HOMEPAGE_HOT_DOC_LIST_URL = "hlk-resources/popularDoctor/selectPage";
    public static final String YHOMEPAGE_SEARCH_URL = "hlk-resources/homePageSearch/selectAll";
    public static final String JYBG_LIST_URL = "hlk-resources/InspectionAndDetection/queryLabList";
    public static final String JCBG_LIST_URL = "hlk-resources/InspectionAndDetection/queryExamList";
    public static final String ZHUYUAN_RECORD_LIST_URL = "hlk-resources/inHospital/inpHistoryRecord";
    /**
     * Shared by postGuahaoRecordDetail and postYuyueRecordDetail, which decode the same endpoint's
     * reply into different bean classes, so both beans must match whatever the server returns for
     * the params given.
     */
    public static final String YUYUE_GUAHAO_RECORD_DETAIL_URL = "hlk-resources/regPay/queryRegisterInformationdetails";
    public static final String YUYUE_RECORD_CANCEL_URL = "hlk-resources/regPay/CancelRegister";
    public static final String YUYUE_TO_GAUHAO_URL = "hlk-resources/regPay/yyzgh";
    public static final String PUT_IMG_URL = "hlk-uaa/common/putImge";
    public static final String FEEDBACK_LIST_URL = "hlk-resources/attentionComment/feedBackList";
    public static final String ADVICE_URL = "hlk-resources/attentionComment/feedback";
    public static final String YILIAO_MSG_LIST_URL = "hlk-resources/message/onlineRegistrationMessage";
    public static final String READ_YILIAO_MSG_URL = "hlk-resources/message/readOnlineRegistrationMessage";
    public static final String DELETE_YILIAO_MSG_URL = "hlk-resources/message/delOnlineRegistrationMessage";
    public static final String SYSTEM_MSG_LIST_URL = "hlk-uaa/notice/getNoticeMessage";
    public static final String READ_DELETE_SYSTEM_MSG_URL = "hlk-uaa/notice/updateNoticeMessage";
    public static final String MENZHEN_LIST_URL = "hlk-resources/regPay/queryClinicBillInfo";
    public static final String MENZHEN_DETAIL_URL = "hlk-resources/regPay/queryClinicBillDetail";
    public static final String PIAOJU_INFO_URL = "hlk-resources/regPay/bill";
    public static final String JCBG_DETAIL_URL = "hlk-resources/InspectionAndDetection/queryExamDetail";
    public static final String JYBG_DETAIL_URL = "hlk-resources/InspectionAndDetection/queryLabDetail";
    public static final String ZHUYUAN_COST_URL = "hlk-resources/inHospital/queryInpCost";
    public static final String YINLIAN_VERIFY_URL = "hlk-uaa/userService/certification_unionpay";
    public static final String YIMINJU_VERIFY_URL = "hlk-uaa/userService/certification_ymj";
    public static final String QUICK_VERIFY_URL = "hlk-uaa/userService/idCardVerification";
    public static final String FACE_VERIFY_URL = "hlk-uaa/userService/certification_gant";
    public static final String DZJKK_URL = "hlk-resources/ehealthcard/apply";
    /**
     * Same path as GUOJI_LIST_URL; the dictionary returned depends entirely on the params the
     * caller supplies.
     */
    public static final String ZIDIAN_LIST_URL = "hlk-uaa/common/dictList";
    public static final String HOS_COMMENT_URL = "hlk-resources/attentionComment/yypj";
    public static final String DOC_COMMENT_URL = "hlk-resources/attentionComment/jypj";
    public static final String FEEDBACK_COMMENT_URL = "hlk-resources/attentionComment/feedBackEvaluate";
    public static final String KNOWLEGE_TYPE_LIST_URL = "hlk-knowledgebase/directory/findDirectoryList";
    public static final String KNOWLEGE_LIST_URL = "hlk-knowledgebase/knowledge/getKnowledgeByCatid";
    public static final String KNOWLEGE_DETAIL_URL = "hlk-knowledgebase/knowledge/getKnowledgeContentById";
    /**
     * The only absolute address in this class: getWeahterData appends the city name directly after
     * the trailing city= parameter and does not prefix NEW_HOST, so city must stay the last query
     * value in this string.
     */
    public static final String WEATHER_DATA_URL = "https://www.tianqiapi.com/api/?appid=YOUR_APP_ID&appsecret=YOUR_APP_SECRET&version=v6&city=";
    public static final String ZHUYUAN_INFO_URL = "hlk-resources/inHospital/queryInpatientInfo";
    public static final String YJJ_PAY_LIST_URL = "hlk-resources/inHospital/queryPrePayment";
    public static final String CHANGE_PWD_URL = "hlk-uaa/userService/modifyPaswd";
    public static final String ZYJYJ_PAY_URL = "hlk-resources/inHospital/inHospitalOrderPay";
    public static final String ZYYJJ_PAY_RESULT_URL = "hlk-resources/inHospital/payResult";
    public static final String LUNBO_LIST_URL = "hlk-uaa/slideShow/selectAll";

    /**
     * Decodes the reply into a single ModuleControlBean; like every wrapper here, the parameter
     * map, callback and tag pass to ApiClient exactly as received.
     */
    public IAsyncRequestState postModuleControlRequest(Map<String, String> params, IAsyncResultCallback<ModuleControlBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(ModuleControlBean.class, NEW_HOST + MODULE_CONTROL_URL, params, callback, tag);
    }

    /**
     * 发送验证码
     */
    public IAsyncRequestState getSmsCodeRequest(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        // Despite the get prefix this is a POST, and the reply is decoded only as a String, so any
        // structure inside it has to be interpreted by the callback.
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + SMS_URL, params, callback, tag);
    }

    /**
     * Registration reply reaches the callback as a raw String; the fields needed for registration
     * must already be in params.
     */
    public IAsyncRequestState postRegisterRequest(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + REGIST_URL, params, callback, tag);
    }

    /**
     * Whatever the login endpoint returns is handed to the callback as a raw String rather than a
     * bean.
     */
    public IAsyncRequestState postLoginRequest(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + PWD_LOGIN_URL, params, callback, tag);
    }

    /**
     * Passes null in place of a parameter map, so no caller-supplied fields are sent, and the
     * reply is decoded into UserInfoBean.
     */
    public IAsyncRequestState getUserInfo(IAsyncResultCallback<UserInfoBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(UserInfoBean.class, NEW_HOST + USER_INFO_URL, null, callback, tag);
    }

    /**
     * Forwards the edited profile fields in params; the reply is decoded as a String.
     */
    public IAsyncRequestState postEditUserInfo(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + EDIT_USER_INFO_URL, params, callback, tag);
    }

    /**
     * Password recovery; the reply comes back as a String.
     */
    public IAsyncRequestState postResetPwd(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + RESET_PWD_URL, params, callback, tag);
    }

    /**
     * Logout call to the exit endpoint; the reply is decoded as a String.
     */
    public IAsyncRequestState postExistLogin(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + EXIST_LOGIN_URL, params, callback, tag);
    }

    /**
     * Posts to the account cancel endpoint and hands the String reply to the callback.
     */
    public IAsyncRequestState deleteAccount(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + DELETE_ACCOUNT_URL, params, callback, tag);
    }

    /**
     * The anonymous TypeToken subclass keeps List<CityBean> available at runtime, which Gson needs
     * in order to build CityBean elements. A bare List.class would give it no element type. Every
     * list method below repeats this pattern for its own bean.
     */
    public IAsyncRequestState postCityList(Map<String, String> params, IAsyncResultCallback<List<CityBean>> callback, Object tag) {
        Type type = new TypeToken<List<CityBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + CITY_LIST_URL, params, callback, tag);
    }

    /**
     * Version check; the reply is decoded into VersionUpdateBean.
     */
    public IAsyncRequestState postCheckVersion(Map<String, String> params, IAsyncResultCallback<VersionUpdateBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(VersionUpdateBean.class, NEW_HOST + CHECK_VERSION_URL, params, callback, tag);
    }

    /**
     * Posts params to DZJKK_URL and passes the reply on as a String.
     */
    public IAsyncRequestState postdzjkk(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + DZJKK_URL, params, callback, tag);
    }

    /**
     * Region list for the popular-doctor filter, decoded as List<HotDocCityBean>.
     */
    public IAsyncRequestState postHotDocAreaList(Map<String, String> params, IAsyncResultCallback<List<HotDocCityBean>> callback, Object tag) {
        Type type = new TypeToken<List<HotDocCityBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + HOT_DOC_AREA_LIST_URL, params, callback, tag);
    }

    /**
     * Department list for the same popular-doctor filter, decoded as List<HotDocKeShiBean>.
     */
    public IAsyncRequestState postHotDocKeShiList(Map<String, String> params, IAsyncResultCallback<List<HotDocKeShiBean>> callback, Object tag) {
        Type type = new TypeToken<List<HotDocKeShiBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + HOT_DOC_KESHI_LIST_URL, params, callback, tag);
    }

    /**
     * Hospital list filtered by the params sent, decoded element by element into HosBean.
     */
    public IAsyncRequestState postHosList(Map<String, String> params, IAsyncResultCallback<List<HosBean>> callback, Object tag) {
        Type type = new TypeToken<List<HosBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + HOS_LIST_URL, params, callback, tag);
    }

    /**
     * Feedback history, decoded as List<FeedbackBean>.
     */
    public IAsyncRequestState postFeedbackList(Map<String, String> params, IAsyncResultCallback<List<FeedbackBean>> callback, Object tag) {
        Type type = new TypeToken<List<FeedbackBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + FEEDBACK_LIST_URL, params, callback, tag);
    }

    /**
     * Message list from the online registration message endpoint, decoded as List<YiLiaoMsgBean>.
     */
    public IAsyncRequestState postYiLiaoMsgList(Map<String, String> params, IAsyncResultCallback<List<YiLiaoMsgBean>> callback, Object tag) {
        Type type = new TypeToken<List<YiLiaoMsgBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + YILIAO_MSG_LIST_URL, params, callback, tag);
    }

    /**
     * Uses the overload that takes no result type, together with an IAsyncEmptyCallback, so no
     * response body is decoded or handed to the caller. This differs from the delete call below,
     * which decodes a String.
     */
    public IAsyncRequestState postReadYiLiaoMsg(Map<String, String> params, IAsyncEmptyCallback callback, Object tag) {
        return apiPostRequest(NEW_HOST + READ_YILIAO_MSG_URL, params, callback, tag);
    }

    /**
     * Deleting a message decodes a String reply, unlike marking it read.
     */
    public IAsyncRequestState postDeleteYiLiaoMsg(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + DELETE_YILIAO_MSG_URL, params, callback, tag);
    }

    /**
     * System notices, decoded as List<SystemMsgBean>.
     */
    public IAsyncRequestState postSystemMsgList(Map<String, String> params, IAsyncResultCallback<List<SystemMsgBean>> callback, Object tag) {
        Type type = new TypeToken<List<SystemMsgBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + SYSTEM_MSG_LIST_URL, params, callback, tag);
    }

    /**
     * Marking a notice read and deleting it share this single update endpoint, so the params alone
     * decide which action the server performs.
     */
    public IAsyncRequestState postReadDeleteSystemMsg(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + READ_DELETE_SYSTEM_MSG_URL, params, callback, tag);
    }

    /**
     * Unlike most list-like calls, this decodes one HotDocBean rather than a List.
     * getHomePageHotDocList uses the same bean against a different endpoint, so the bean must fit
     * both replies.
     */
    public IAsyncRequestState postHotDocList(Map<String, String> params, IAsyncResultCallback<HotDocBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(HotDocBean.class, NEW_HOST + HOT_DOC_LIST_URL, params, callback, tag);
    }

    /**
     * Hospital detail, decoded into HosDetailBean.
     */
    public IAsyncRequestState postHosDetailInfo(Map<String, String> params, IAsyncResultCallback<HosDetailBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(HosDetailBean.class, NEW_HOST + HOS_DETAIL_URL, params, callback, tag);
    }

    /**
     * Hospital comments are decoded into the same CommentListShowBean as doctor comments, so one
     * display path can serve both.
     */
    public IAsyncRequestState postHosCommentList(Map<String, String> params, IAsyncResultCallback<CommentListShowBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(CommentListShowBean.class, NEW_HOST + HOS_COMMENT_LIST_URL, params, callback, tag);
    }

    /**
     * Doctor comments use the same wrapper bean as hospital comments, but come from the jypjList
     * endpoint.
     */
    public IAsyncRequestState postDocCommentList(Map<String, String> params, IAsyncResultCallback<CommentListShowBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(CommentListShowBean.class, NEW_HOST + DOC_COMMENT_LIST_URL, params, callback, tag);
    }

    /**
     * Asks whether a doctor is followed; the answer arrives as a String that the callback must
     * interpret.
     */
    public IAsyncRequestState postisAttentionDoc(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + DOC_IS_ATTENTION_URL, params, callback, tag);
    }

    /**
     * Follows a doctor; paired with postCancelAttentionDoc, which posts to the delete endpoint.
     */
    public IAsyncRequestState postCommitAttentionDoc(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + DOC_ATTENTION_URL, params, callback, tag);
    }

    /**
     * Unfollows a doctor; the reply is decoded as a String.
     */
    public IAsyncRequestState postCancelAttentionDoc(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + DOC_CANCEL_ATTENTION_URL, params, callback, tag);
    }

    /**
     * Department list for a hospital, decoded as List<DeptBean>.
     */
    public IAsyncRequestState postDeptList(Map<String, String> params, IAsyncResultCallback<List<DeptBean>> callback, Object tag) {
        Type type = new TypeToken<List<DeptBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + DEPT_LIST_URL, params, callback, tag);
    }

    /**
     * Privacy agreement content, decoded into PrivacyAgreementBean.
     */
    public IAsyncRequestState postPrivacyAgreementData(Map<String, String> params, IAsyncResultCallback<PrivacyAgreementBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(PrivacyAgreementBean.class, NEW_HOST + PRIVACY_AGREEMENT__URL, params, callback, tag);
    }

    /**
     * Doctor list from the queryDrInformation endpoint, decoded as List<DocBean>.
     */
    public IAsyncRequestState postDocInfoList(Map<String, String> params, IAsyncResultCallback<List<DocBean>> callback, Object tag) {
        Type type = new TypeToken<List<DocBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + DOC_LIST_URL, params, callback, tag);
    }

    /**
     * Followed-doctor list, decoded as List<MyAttentionDocBean>.
     */
    public IAsyncRequestState postAttentionList(Map<String, String> params, IAsyncResultCallback<List<MyAttentionDocBean>> callback, Object tag) {
        Type type = new TypeToken<List<MyAttentionDocBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + ATTENTION_DOC_LIST_URL, params, callback, tag);
    }

    /**
     * Posts to COMMON_MENZHEN_ONE_URL but decodes into the same List<SourceBean> type as
     * postSourceList, so one SourceBean shape must fit replies from both endpoints.
     */
    public IAsyncRequestState postCommonMenzhen(Map<String, String> params, IAsyncResultCallback<List<SourceBean>> callback, Object tag) {
        Type type = new TypeToken<List<SourceBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + COMMON_MENZHEN_ONE_URL, params, callback, tag);
    }

    /**
     * Single doctor's details, decoded into DocDetailInfoBean.
     */
    public IAsyncRequestState postDocInfoDetail(Map<String, String> params, IAsyncResultCallback<DocDetailInfoBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(DocDetailInfoBean.class, NEW_HOST + DOC_INFO_URL, params, callback, tag);
    }

    /**
     * Doctor schedule from DDR_SEVEN_SOURCE_URL; it shares SevevPanBanSourceBean with
     * postCommonMenzhenPanBanInfo, which reads the department-level schedule.
     */
    public IAsyncRequestState postSevenDayPanBanInfo(Map<String, String> params, IAsyncResultCallback<List<SevevPanBanSourceBean>> callback, Object tag) {
        Type type = new TypeToken<List<SevevPanBanSourceBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + DDR_SEVEN_SOURCE_URL, params, callback, tag);
    }

    /**
     * Department-level schedule from the section source endpoint, decoded into the same bean type
     * as the doctor schedule.
     */
    public IAsyncRequestState postCommonMenzhenPanBanInfo(Map<String, String> params, IAsyncResultCallback<List<SevevPanBanSourceBean>> callback, Object tag) {
        Type type = new TypeToken<List<SevevPanBanSourceBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + COMMON_MENZHEN_SEVEN_SOURCE_URL, params, callback, tag);
    }

    /**
     * Slot list for a doctor from SOURCE_LIST_URL, decoded as List<SourceBean>.
     */
    public IAsyncRequestState postSourceList(Map<String, String> params, IAsyncResultCallback<List<SourceBean>> callback, Object tag) {
        Type type = new TypeToken<List<SourceBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + SOURCE_LIST_URL, params, callback, tag);
    }

    /**
     * Adds a family member from the fields in params; the reply is decoded as a String.
     */
    public IAsyncRequestState postAddMember(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + ADD_MEMBER_URL, params, callback, tag);
    }

    /**
     * Edits a family member; the reply is decoded as a String.
     */
    public IAsyncRequestState postEditMember(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + EDIT_MEMBER_URL, params, callback, tag);
    }

    /**
     * Removes a family member; the reply is decoded as a String.
     */
    public IAsyncRequestState postDeleteMember(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + DELETE_MEMBER_URL, params, callback, tag);
    }

    /**
     * Reads the member list from MEMBER_LIST_URL and decodes it as List<FamilyUserBean>.
     */
    public IAsyncRequestState postFamilyUserList(Map<String, String> params, IAsyncResultCallback<List<FamilyUserBean>> callback, Object tag) {
        Type type = new TypeToken<List<FamilyUserBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + MEMBER_LIST_URL, params, callback, tag);
    }

    /**
     * Ethnicity dictionary, decoded as List<MinZuBean>.
     */
    public IAsyncRequestState postMinzuData(Map<String, String> params, IAsyncResultCallback<List<MinZuBean>> callback, Object tag) {
        Type type = new TypeToken<List<MinZuBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + MINZU_LIST_URL, params, callback, tag);
    }

    /**
     * Reads the shared dictList endpoint and decodes the reply as List<GuoJiBean>.
     */
    public IAsyncRequestState postGuojiData(Map<String, String> params, IAsyncResultCallback<List<GuoJiBean>> callback, Object tag) {
        Type type = new TypeToken<List<GuoJiBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + GUOJI_LIST_URL, params, callback, tag);
    }

    /**
     * Submits an appointment and decodes the reply into YuYueSuccessBean, the same bean
     * postYuyueToGauhao returns.
     */
    public IAsyncRequestState postYuYueCommit(Map<String, String> params, IAsyncResultCallback<YuYueSuccessBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(YuYueSuccessBean.class, NEW_HOST + YUYUE_COMMIT_URL, params, callback, tag);
    }

    /**
     * The order payment reply is passed on as a raw String, not as a bean.
     */
    public IAsyncRequestState postOrderPayData(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + ORDER_PAY_URL, params, callback, tag);
    }

    /**
     * Posts to MENZHEN_PAY_URL and decodes into MenzhenPayBean, the bean postZYYJJPay also uses
     * for its inpatient deposit payment.
     */
    public IAsyncRequestState postPay(Map<String, String> params, IAsyncResultCallback<MenzhenPayBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(MenzhenPayBean.class, NEW_HOST + MENZHEN_PAY_URL, params, callback, tag);
    }

    /**
     * Registration pay result, decoded into GuaHaoPayResultBean. The outpatient and inpatient
     * result calls decode into the same bean, so all three endpoints must return a compatible
     * shape.
     */
    public IAsyncRequestState postOrderPayResult(Map<String, String> params, IAsyncResultCallback<GuaHaoPayResultBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(GuaHaoPayResultBean.class, NEW_HOST + ORDER_PAY_RESULT_URL, params, callback, tag);
    }

    /**
     * Available payment methods, decoded as List<PayWayBean>.
     */
    public IAsyncRequestState postPayType(Map<String, String> params, IAsyncResultCallback<List<PayWayBean>> callback, Object tag) {
        Type type = new TypeToken<List<PayWayBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + PAY_TYPE_URL, params, callback, tag);
    }

    /**
     * Outpatient pay result from MENZHEN_PAY_RESULT_URL, decoded into the shared
     * GuaHaoPayResultBean.
     */
    public IAsyncRequestState postMenzhenPayResult(Map<String, String> params, IAsyncResultCallback<GuaHaoPayResultBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(GuaHaoPayResultBean.class, NEW_HOST + MENZHEN_PAY_RESULT_URL, params, callback, tag);
    }

    /**
     * Appointment and registration records come from one endpoint; the params select which records
     * are returned, and every element is decoded as YuGuaRecordBean.
     */
    public IAsyncRequestState postYuyueOrGuahaoRecordList(Map<String, String> params, IAsyncResultCallback<List<YuGuaRecordBean>> callback, Object tag) {
        Type type = new TypeToken<List<YuGuaRecordBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + YUYUE_GUAHAO_RECORD_LIST_URL, params, callback, tag);
    }

    /**
     * Home page search posts to YHOMEPAGE_SEARCH_URL and decodes the whole reply into one
     * HomePageSeachBean.
     */
    public IAsyncRequestState postHomePageSearch(Map<String, String> params, IAsyncResultCallback<HomePageSeachBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(HomePageSeachBean.class, NEW_HOST + YHOMEPAGE_SEARCH_URL, params, callback, tag);
    }

    /**
     * Inpatient history, decoded as List<ZhuyuanRecordBean>.
     */
    public IAsyncRequestState postZhuyuanRecordList(Map<String, String> params, IAsyncResultCallback<List<ZhuyuanRecordBean>> callback, Object tag) {
        Type type = new TypeToken<List<ZhuyuanRecordBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + ZHUYUAN_RECORD_LIST_URL, params, callback, tag);
    }

    /**
     * Report list from the queryLabList endpoint, decoded as List<JYBGListBean>.
     */
    public IAsyncRequestState postJYBGList(Map<String, String> params, IAsyncResultCallback<List<JYBGListBean>> callback, Object tag) {
        Type type = new TypeToken<List<JYBGListBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + JYBG_LIST_URL, params, callback, tag);
    }

    /**
     * Report list from the queryExamList endpoint, decoded as List<JCBGListBean>.
     */
    public IAsyncRequestState postJCBGList(Map<String, String> params, IAsyncResultCallback<List<JCBGListBean>> callback, Object tag) {
        Type type = new TypeToken<List<JCBGListBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + JCBG_LIST_URL, params, callback, tag);
    }

    /**
     * Same endpoint as postYuyueRecordDetail, but decoded into YuGuaRecordDetailBean.
     */
    public IAsyncRequestState postGuahaoRecordDetail(Map<String, String> params, IAsyncResultCallback<YuGuaRecordDetailBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(YuGuaRecordDetailBean.class, NEW_HOST + YUYUE_GUAHAO_RECORD_DETAIL_URL, params, callback, tag);
    }

    /**
     * Same endpoint as postGuahaoRecordDetail, but decoded into YuYueRecordDetailBean; the caller
     * picks the method that matches the record kind it asked for.
     */
    public IAsyncRequestState postYuyueRecordDetail(Map<String, String> params, IAsyncResultCallback<YuYueRecordDetailBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(YuYueRecordDetailBean.class, NEW_HOST + YUYUE_GUAHAO_RECORD_DETAIL_URL, params, callback, tag);
    }

    /**
     * Cancels a booking through CancelRegister; the reply is decoded as a String.
     */
    public IAsyncRequestState postYuyueCancel(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + YUYUE_RECORD_CANCEL_URL, params, callback, tag);
    }

    /**
     * Converts a booking through the yyzgh endpoint and decodes the reply into YuYueSuccessBean,
     * the same bean used when an appointment is first submitted.
     */
    public IAsyncRequestState postYuyueToGauhao(Map<String, String> params, IAsyncResultCallback<YuYueSuccessBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(YuYueSuccessBean.class, NEW_HOST + YUYUE_TO_GAUHAO_URL, params, callback, tag);
    }

    /**
     * Submits feedback to ADVICE_URL; the reply is decoded as a String.
     */
    public IAsyncRequestState postAdvice(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + ADVICE_URL, params, callback, tag);
    }

    /**
     * Uses the image-upload overload with null params, so only the files are sent; the reply is
     * decoded as List<String> via a TypeToken.
     */
    public IAsyncRequestState postImg(List<File> imgs, IAsyncResultCallback<List<String>> callback, Object tag) {
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return apiPostImgRequest(type, NEW_HOST + PUT_IMG_URL, imgs, null, callback, tag);
    }

    /**
     * Outpatient bill list, decoded as List<MenzhenListBean>.
     */
    public IAsyncRequestState postMenZhenRecordList(Map<String, String> params, IAsyncResultCallback<List<MenzhenListBean>> callback, Object tag) {
        Type type = new TypeToken<List<MenzhenListBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + MENZHEN_LIST_URL, params, callback, tag);
    }

    /**
     * Although this is a detail call, the reply is decoded as a List<MenzhenRecordDetailBean>
     * rather than a single bean.
     */
    public IAsyncRequestState postMenZhenRecordDetail(Map<String, String> params, IAsyncResultCallback<List<MenzhenRecordDetailBean>> callback, Object tag) {
        Type type = new TypeToken<List<MenzhenRecordDetailBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + MENZHEN_DETAIL_URL, params, callback, tag);
    }

    /**
     * Receipt information, decoded into PiaoJuInfoBean.
     */
    public IAsyncRequestState postPiaoJuInfo(Map<String, String> params, IAsyncResultCallback<PiaoJuInfoBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(PiaoJuInfoBean.class, NEW_HOST + PIAOJU_INFO_URL, params, callback, tag);
    }

    /**
     * Detail for the queryExamDetail endpoint, decoded as a List<JCBGDetailBean> rather than a
     * single object.
     */
    public IAsyncRequestState postJCBDDetail(Map<String, String> params, IAsyncResultCallback<List<JCBGDetailBean>> callback, Object tag) {
        Type type = new TypeToken<List<JCBGDetailBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + JCBG_DETAIL_URL, params, callback, tag);
    }

    /**
     * Detail for the queryLabDetail endpoint, also decoded as a list, here of JYBGDetailBean.
     */
    public IAsyncRequestState postJYBDDetail(Map<String, String> params, IAsyncResultCallback<List<JYBGDetailBean>> callback, Object tag) {
        Type type = new TypeToken<List<JYBGDetailBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + JYBG_DETAIL_URL, params, callback, tag);
    }

    /**
     * Inpatient cost items, decoded as List<ZhuYuanCostBean>.
     */
    public IAsyncRequestState postZhuYuanCost(Map<String, String> params, IAsyncResultCallback<List<ZhuYuanCostBean>> callback, Object tag) {
        Type type = new TypeToken<List<ZhuYuanCostBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + ZHUYUAN_COST_URL, params, callback, tag);
    }

    /**
     * The generic method name posts specifically to YINLIAN_VERIFY_URL; the reply is decoded as a
     * String.
     */
    public IAsyncRequestState postVerify(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + YINLIAN_VERIFY_URL, params, callback, tag);
    }

    /**
     * Posts to YIMINJU_VERIFY_URL; the reply is decoded as a String.
     */
    public IAsyncRequestState postYiMinJuVerify(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + YIMINJU_VERIFY_URL, params, callback, tag);
    }

    /**
     * ID card verification; the reply is decoded as a String.
     */
    public IAsyncRequestState postQuickVerify(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + QUICK_VERIFY_URL, params, callback, tag);
    }

    /**
     * The only call here that sends both files and a parameter map. String.class can be stored in
     * a Type variable because Class implements Type, which lets the Type-taking image overload
     * decode a plain String.
     */
    public IAsyncRequestState postFaceVerify(List<File> imgs, Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        Type type = String.class;
        return apiPostImgRequest(type, NEW_HOST + FACE_VERIFY_URL, imgs, params, callback, tag);
    }

    /**
     * Dictionary entries from the shared dictList endpoint, decoded as List<ZiDianBean>.
     */
    public IAsyncRequestState postZidianList(Map<String, String> params, IAsyncResultCallback<List<ZiDianBean>> callback, Object tag) {
        Type type = new TypeToken<List<ZiDianBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + ZIDIAN_LIST_URL, params, callback, tag);
    }

    /**
     * Posts a hospital review; the reply is decoded as a String.
     */
    public IAsyncRequestState postHosComment(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + HOS_COMMENT_URL, params, callback, tag);
    }

    /**
     * Posts a doctor review; the reply is decoded as a String.
     */
    public IAsyncRequestState postDocComment(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + DOC_COMMENT_URL, params, callback, tag);
    }

    /**
     * Rates a feedback reply through feedBackEvaluate; the reply is decoded as a String.
     */
    public IAsyncRequestState postFeedbackComment(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + FEEDBACK_COMMENT_URL, params, callback, tag);
    }

    /**
     * Despite the get prefix this is a POST to the knowledge base service; the directory list is
     * decoded as List<KnowlegeTypeBean>.
     */
    public IAsyncRequestState getTypeList(Map<String, String> params, IAsyncResultCallback<List<KnowlegeTypeBean>> callback, Object tag) {
        Type type = new TypeToken<List<KnowlegeTypeBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + KNOWLEGE_TYPE_LIST_URL, params, callback, tag);
    }

    /**
     * Although it reads a list of articles by category, the whole reply is decoded into one
     * KnowlegeBean.
     */
    public IAsyncRequestState getKnowledgeList(Map<String, String> params, IAsyncResultCallback<KnowlegeBean> callback, Object tag) {
        return apiPostRequest(KnowlegeBean.class, NEW_HOST + KNOWLEGE_LIST_URL, params, callback, tag);
    }

    /**
     * Single article content by id, decoded into KnowlegeDetailBean.
     */
    public IAsyncRequestState getKnowledgeDetail(Map<String, String> params, IAsyncResultCallback<KnowlegeDetailBean> callback, Object tag) {
        return apiPostRequest(KnowlegeDetailBean.class, NEW_HOST + KNOWLEGE_DETAIL_URL, params, callback, tag);
    }

    /**
     * Decodes into the same HotDocBean as postHotDocList, but reads HOMEPAGE_HOT_DOC_LIST_URL.
     */
    public IAsyncRequestState getHomePageHotDocList(Map<String, String> params, IAsyncResultCallback<HotDocBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(HotDocBean.class, NEW_HOST + HOMEPAGE_HOT_DOC_LIST_URL, params, callback, tag);
    }

    /**
     * Concatenates cityName onto the absolute weather address instead of NEW_HOST, and sends no
     * parameter map. The city therefore travels in the query string exactly as passed, and the
     * reply is decoded into WeatherBean.
     */
    public IAsyncRequestState getWeahterData(String cityName, IAsyncResultCallback<WeatherBean> callback, Object tag) {
        return apiPostRequest(WeatherBean.class, WEATHER_DATA_URL + cityName, null, callback, tag);
    }

    /**
     * Current inpatient information, decoded as List<ZhuyuanInfoBean>.
     */
    public IAsyncRequestState postZYInfo(Map<String, String> params, IAsyncResultCallback<List<ZhuyuanInfoBean>> callback, Object tag) {
        Type type = new TypeToken<List<ZhuyuanInfoBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + ZHUYUAN_INFO_URL, params, callback, tag);
    }

    /**
     * Deposit records from YJJ_PAY_LIST_URL, decoded as List<YJJDepositRecordBean>.
     */
    public IAsyncRequestState postYjjRecordList(Map<String, String> params, IAsyncResultCallback<List<YJJDepositRecordBean>> callback, Object tag) {
        Type type = new TypeToken<List<YJJDepositRecordBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + YJJ_PAY_LIST_URL, params, callback, tag);
    }

    /**
     * Password change for a signed-in user; it posts to a different endpoint from postResetPwd,
     * which handles recovery.
     */
    public IAsyncRequestState commitChangePwd(Map<String, String> params, IAsyncResultCallback<String> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(String.class, NEW_HOST + CHANGE_PWD_URL, params, callback, tag);
    }

    /**
     * Posts to ZYJYJ_PAY_URL and decodes into MenzhenPayBean, the same bean as the outpatient
     * postPay.
     */
    public IAsyncRequestState postZYYJJPay(Map<String, String> params, IAsyncResultCallback<MenzhenPayBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(MenzhenPayBean.class, NEW_HOST + ZYJYJ_PAY_URL, params, callback, tag);
    }

    /**
     * Inpatient deposit pay result, decoded into the shared GuaHaoPayResultBean.
     */
    public IAsyncRequestState postZYYJJPayResult(Map<String, String> params, IAsyncResultCallback<GuaHaoPayResultBean> callback, Object tag) {
        return (IAsyncRequestState) apiPostRequest(GuaHaoPayResultBean.class, NEW_HOST + ZYYJJ_PAY_RESULT_URL, params, callback, tag);
    }

    /**
     * Home page carousel items, decoded as List<HomePageLunBoListBean>.
     */
    public IAsyncRequestState postLunBoList(Map<String, String> params, IAsyncResultCallback<List<HomePageLunBoListBean>> callback, Object tag) {
        Type type = new TypeToken<List<HomePageLunBoListBean>>() {
        }.getType();
        return apiPostRequest(type, NEW_HOST + LUNBO_LIST_URL, params, callback, tag);
    }

    /**
     * Built once during class initialisation. ApiClient, as the superclass, is initialised first,
     * so NEW_HOST already holds its value here. Everything after the # is a URL fragment, which
     * the browser keeps and never sends, so the server only receives the web/ path and the page
     * handles the route itself.
     */
    public final static String H5_HELP_URL = NEW_HOST + "web/#/HelpCenter/HelpCenter";
    public final static String H5_PAYMENT_AGREEMENT_URL = NEW_HOST + "web/#/Agreement/PaymentAgreement";
}
