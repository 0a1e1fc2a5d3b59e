/*
 * Builds request parameter maps for the user's profile, income, withdrawal, team, order, privacy,
 * invitation, agent-upgrade and video actions. Each map goes to one of the inherited call helpers,
 * together with a URL from the Url singleton. No method returns a value, so results come back only
 * through the ServiceCallBack passed in. Many methods first read the stored TOKEN preference, then
 * either send nothing or choose between callNoToast and callAsTokenNoToast. One instance is shared
 * through getInstance.
 */
package com.dravedex.app.service;

import android.content.Context;
import android.text.TextUtils;

import com.dravedex.base.SharedPreferencesUtils;
import com.dravedex.base.Url;

import java.util.HashMap;

public class MySelfService extends BaseServiceImp {

    /**
     * Created lazily on the first getInstance call and reused afterwards; nothing in this class
     * resets it.
     */
    private static MySelfService service;

    private MySelfService(Context context) {
       super(context);
    }

    /**
     * The context argument matters only on the first call, when it goes to the base constructor;
     * later calls return the existing instance and ignore their argument.
     */
    public static MySelfService getInstance(Context context){
        if(service == null){
            service = new MySelfService(context);
        }
        return service;
    }


    /**
     * A null or empty argument is left out of the request, so a field cannot be sent as blank. For
     * example, nick "Ann" with all others null yields just {nickname=Ann}. wxAccount travels under
     * the key service_qrcode.
     */
    public void changeUserInfo(String headUrl, String nick, String realName, String signature, String wxAccount, String wxNumber, ServiceCallBack callback){
        HashMap<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(headUrl)){
            params.put("avatar",headUrl);
        }
        if(!TextUtils.isEmpty(nick)){
            params.put("nickname",nick);
        }
        if(!TextUtils.isEmpty(realName)){
            params.put("realname",realName);
        }
        if(!TextUtils.isEmpty(signature)){
            params.put("person_signature",signature);
        }
        if(!TextUtils.isEmpty(wxAccount)){
            params.put("service_qrcode",wxAccount);
        }
        if(!TextUtils.isEmpty(wxNumber)){
            params.put("wx_number",wxNumber);
        }

        // Every profile field goes to the one UPDATE_NICK URL; a call with all arguments empty
        // still sends an empty map.
        callAsToken(Url.getInstance().UPDATE_NICK,params,callback);
    }

    public void getMyShouyiInfo(int type,ServiceCallBack callback){
        HashMap<String,String> params = new HashMap<>();

        params.put("order_type",String.valueOf(type));

        // The stored value is turned into text with String.valueOf before the emptiness test. When
        // it is empty the request is skipped and the callback is never invoked, so a caller
        // waiting on success or fail gets neither.
        if(!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
            callAsToken(Url.getInstance().TOTAL_INCOME,params,callback);
        }
    }

    public void getUser_usernewInfo(ServiceCallBack callback){
        HashMap<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
            callAsToken(Url.getInstance().USER_USERNEW,params,callback);
        }
    }

    public void getMyProfitInfo(String type, ServiceCallBack callback) {

        HashMap<String,String> params = new HashMap<>();
        params.put("type",type);
        if(!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
            callAsToken(Url.getInstance().MY_PROFIT,params,callback);
        }
    }

    /**
     * All three values are put in the map unchanged; HashMap accepts null, so a null argument
     * stays in the map as a null value.
     */
    public void getMyProfitDialyMonthlyInfo(String type,String date,String types, ServiceCallBack callBack) {
        HashMap<String,String> params = new HashMap<>();
        params.put("type", type);
        params.put("date", date);
        params.put("types", types);
        if(!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
            callAsToken(Url.getInstance().MY_PROFIT_DAILY_MONTHLY,params,callBack);
        }
    }

    /**
     * Binding and unbinding share the MY_BIND_UNBIND_WX URL, so only the type value tells the two
     * requests apart.
     */
    public void requestBindUnbindWx(String code,String type, ServiceCallBack callBack) {
        HashMap<String,String> params = new HashMap<>();
        params.put("code", code);
        params.put("type", type);
        if(!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
            callAsToken(Url.getInstance().MY_BIND_UNBIND_WX,params,callBack);
        }
    }

    public void user_income_detail(String year,String month, ServiceCallBack callBack) {
        HashMap<String,String> params = new HashMap<>();
        params.put("year", year);
        params.put("month", month);
        if(!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
            callAsToken(Url.getInstance().USER_INCOME_DETAIL,params,callBack);
        }
    }

    /**
     * The token check comes before the map is built. pageType 0 asks WITHDRAW_TASK with an empty
     * map, and pageType 1 asks WITHDRAW with type=1. Any other value sends nothing and the
     * callback never fires.
     */
    public void getWithDrawInfo(int pageType, ServiceCallBack callback) {
        if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (pageType == 0) {
            callAsToken(Url.getInstance().WITHDRAW_TASK, params, callback);
        } else if (pageType == 1) {
            params.put("type", String.valueOf(pageType));
            callAsToken(Url.getInstance().WITHDRAW, params, callback);
        }
    }

    /**
     * Posts to the same WITHDRAW_TASK URL as getWithDrawInfo, but with no token check. type is
     * fixed to save, the point count goes as text (500 becomes "500"), and the account goes under
     * withdrawType.
     */
    public void alipayJiFenBao(int point, String account, ServiceCallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "save");
        params.put("credit", String.valueOf(point));
        params.put("withdrawType", account);
        callAsToken(Url.getInstance().WITHDRAW_TASK, params, callback);
    }

    /**
     * The amount is passed through as the caller's string, unparsed, and the account goes under
     * type. types=laxin_balance is added only when hasLaxinBalance is true; otherwise the key is
     * absent.
     */
    public void alipayCash(String pointCash, String account, boolean hasLaxinBalance, ServiceCallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("money", pointCash);
        params.put("type", account);
        if(hasLaxinBalance){
            params.put("types", "laxin_balance");
        }
        callAsToken(Url.getInstance().WITHDRAW, params, callback);
    }

    public void withdrawListTask_jfb(int page, int pageType, ServiceCallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(pageType));
        callAsToken(Url.getInstance().WITHDRAW_LIST_TASK, params, callback);
    }

    public void withdrawList_userMoney(int page, ServiceCallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        callAsToken(Url.getInstance().USER_WITHDRAW_LIST, params, callback);
    }


    public void userRebateInfo(int page, ServiceCallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().USER_REBATE, params, callback);
    }

    /**
     * Java picks among the four userTeamInfo overloads by argument types. Here leval is sent as
     * type, and a null nickname becomes the text "null" through String.valueOf.
     */
    public void userTeamInfo(int page, int leval, String nickname, ServiceCallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(leval));
        params.put("page", String.valueOf(page));
        params.put("nickname", String.valueOf(nickname));
        callAsToken(Url.getInstance().USER_TEAM, params, callback);
    }

    /**
     * A String argument is sent under fansId, while the int overload below sends uid to the same
     * USER_FANS_DETAIL URL. The argument's type therefore decides the key.
     */
    public void userTeamInfo(String id, ServiceCallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fansId", String.valueOf(id));
        callAsToken(Url.getInstance().USER_FANS_DETAIL, params, callback);
    }
    /**
     * Reaches the same USER_TEAM URL as the first overload, but leval goes under tab and fensType
     * under filter. sort, direction and keyword are stored as given, so nulls stay null values
     * rather than the text "null".
     */
    public void userTeamInfo(String leval, int page, String fensType, String sort, String direction, String keyword, ServiceCallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tab", leval);
        params.put("page", String.valueOf(page));
        params.put("filter", fensType);
        params.put("sort", sort);
        params.put("direction", direction);
        params.put("keyword", keyword);
        callAsToken(Url.getInstance().USER_TEAM, params, callback);
    }

    public void userTeamInfo(int uid, ServiceCallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        callAsToken(Url.getInstance().USER_FANS_DETAIL, params, callback);
    }

    /**
     * platform, not the type argument, is sent under the type key, and type is sent as
     * order_status. version is always "1". trade_id and time are added only when non-empty.
     */
    public void userOrderInfo(int page, int platform, int status, String type, String trade_id, String start_time, ServiceCallBack callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(platform));
        params.put("page", String.valueOf(page));
        params.put("order_status", String.valueOf(type));
        params.put("version", "1");
        if (!TextUtils.isEmpty(trade_id)) {
            params.put("trade_id", String.valueOf(trade_id));
        }
        if (!TextUtils.isEmpty(start_time)) {
            params.put("time", String.valueOf(start_time));
        }
        callAsToken(Url.getInstance().ORDER_LIST, params, callback);
    }

    /**
     * realName, alipayId and verifyNumber become realname, alipayid and smsCode, with no emptiness
     * checks, unlike changeUserInfo.
     */
    public void bind_info_zfb(String realName, String alipayId, String verifyNumber, ServiceCallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("realname", realName);
        params.put("alipayid", alipayId);
        params.put("smsCode", verifyNumber);
        callAsToken(Url.getInstance().BIND_INFO_ZFB, params, callback);
    }

    /**
     * getSecret and getAgreement are the only methods here that use call, and both send an empty
     * map.
     */
    public void getSecret(ServiceCallBack callBack){
        HashMap<String, String> params = new HashMap<>();
        call(Url.getInstance().USER_SECRET,params,callBack);
    }

    public void getAgreement(ServiceCallBack callBack){
        HashMap<String, String> params = new HashMap<>();
        call(Url.getInstance().USER_GET_USER_AGREEMENT,params,callBack);
    }

    /**
     * Reading and writing privacy settings share the USER_PRIVACY_UPDATE URL: the read sends an
     * empty map and the write sends one flag.
     */
    public void getPrivacySettings(ServiceCallBack callBack){
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().USER_PRIVACY_UPDATE,params,callBack);
    }
    public void setPrivacySettings(String type,boolean isOpen,ServiceCallBack callBack){
        // Only the exact string "user" selects if_show_user; any other type, null included,
        // selects if_show_order. For example, ("order", false) sends {if_show_order=0}.
        String k = "user".equals(type) ? "if_show_user" : "if_show_order";
        String v = isOpen ? "1" : "0";
        HashMap<String, String> params = new HashMap<>();
        params.put(k, v);
        callAsToken(Url.getInstance().USER_PRIVACY_UPDATE,params,callBack);
    }

    public void getMyFoodInfo(String status,String page, ServiceCallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("page", page);
        callAsToken(Url.getInstance().MYFOOD_URL, params, callback);
    }

    public void delete_collection(String id, ServiceCallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        callAsToken(Url.getInstance().USER_DELETE_COLLECTION, params, callback);
    }

    public void getInvitationInfo(ServiceCallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().INVITATION_POSTER_URL, params, callback);
    }

    public void postInvitationData(ServiceCallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().INVITE_POSTER_PRE, params, callback);
    }

    /**
     * 升级代理页面服务
     */
    public void getUpgrade_agentinfo(String scheme, String payId, String from,String receivedId, ServiceCallBack callBack){
        // Parameter names differ from the keys: scheme goes under id, payId under upgrade_type and
        // from under type. terms is added only when receivedId is non-empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", scheme);
        params.put("upgrade_type", payId);
        params.put("type", from);
        if(!TextUtils.isEmpty(receivedId)){
            params.put("terms", receivedId);
        }
        callAsToken(Url.getInstance().UPGRADE_AGENT, params, callBack);
    }

    /**
     * 客服二维码
     */
    public void user_service_qrcode(ServiceCallBack callBack){
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().USER_SERVICE_QRCODE, params, callBack);
    }


    /**
     * Uses the same USER_SEE_ORDER URL as user_see_order, but through callGetAsToken with no
     * parameters; user_see_order uses callAsToken and may carry orderId.
     */
    public void getorderPageInfo(ServiceCallBack callBack){
        HashMap<String, String> params = new HashMap<>();
        callGetAsToken(Url.getInstance().USER_SEE_ORDER, params, callBack);
    }

    public void user_see_order(String order,ServiceCallBack callBack){
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(order)) {
            params.put("orderId", order);
        }
        callAsToken(Url.getInstance().USER_SEE_ORDER, params, callBack);
    }

    public void user_search_order(String orderId,ServiceCallBack callBack){
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        callAsToken(Url.getInstance().USER_SEARCH_ORDER, params, callBack);
    }

    /**
     * From here on the token picks the helper rather than gating the send. An empty token uses
     * callNoToast, otherwise callAsTokenNoToast, with the same parameters either way. The request
     * is therefore made even with no stored token.
     */
    public void getMember(ServiceCallBack callBack){
        HashMap<String, String> params = new HashMap<>();
        if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
            callNoToast(Url.getInstance().MEMBER_ADVERTISEMENT2, params, callBack);
        }else{
            callAsTokenNoToast(Url.getInstance().MEMBER_ADVERTISEMENT2, params, callBack);
        }
    }

    public void getSettlement(int page,ServiceCallBack callBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
            callNoToast(Url.getInstance().SETTLEMENT_LOG_URL, params, callBack);
        }else{
            callAsTokenNoToast(Url.getInstance().SETTLEMENT_LOG_URL, params, callBack);
        }
    }

    public void getVideoList(int page,ServiceCallBack callBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
            callNoToast(Url.getInstance().VIDEO_LIST,params,callBack);
        }else {
            callAsTokenNoToast(Url.getInstance().VIDEO_LIST,params,callBack);
        }
    }

    public void getVideoLike(String videoId, int type,ServiceCallBack callBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("video_id",videoId);
        params.put("status",String.valueOf(type));
        if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
            callNoToast(Url.getInstance().VIDEO_LIKE,params,callBack);
        }else {
            callAsTokenNoToast(Url.getInstance().VIDEO_LIKE,params,callBack);
        }
    }

    public void addVideoDownNum(String videoId,ServiceCallBack callBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("video_id",videoId);
        if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
            callNoToast(Url.getInstance().VIDEO_DOWN_NUM,params,callBack);
        }else {
            callAsTokenNoToast(Url.getInstance().VIDEO_DOWN_NUM,params,callBack);
        }
    }
}
