/*
 * Handles sign-in, registration, SMS codes, password reset, WeChat login and binding, guide and
 * welcome pages, and push alias setup. Each method builds a parameter map and sends it through an
 * inherited dispatcher: call, callAsToken or requestNetData. getUserInfo and setAlias first read
 * TOKEN from SharedPreferences. If it is empty they send nothing and the callback is never
 * invoked. One instance is shared through getInstance.
 */
package com.dravedex.app.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dravedex.base.SharedPreferencesUtils;
import com.dravedex.base.Url;

import java.util.HashMap;

public class LoginService extends BaseServiceImp {

    /**
     * The SMS_TYPE_* values are the type strings to pass as smsType to getSmsCode; register
     * hard-codes the same "register" value.
     */
    public static final String SMS_TYPE_REGISTER = "register";
    public static final String SMS_TYPE_RESET = "reset";
    public static final String SMS_TYPE_UPDATE = "update";
    public static final String LOGIN = "login";
    public static final String BING = "bind";

    /**
     * Lazily created shared instance; the first Context passed to getInstance is the one kept.
     */
    private static LoginService service;

    public static LoginService getInstance(Context context) {
        if (service == null) {
            service = new LoginService(context);
        }
        return service;
    }

    private LoginService(Context context) {
        super(context);
    }


    /**
     * 手机号密码登录
     *
     * @param mobile
     * @param password
     * @param smsCode
     * @param registrationId
     * @param serviceCallBack
     */
    public void login(String mobile, String password, String smsCode, String registrationId, ServiceCallBack serviceCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // password, sms_code and registration_id are added only when non-empty, so one method
        // serves both password and SMS-code login. For example, password null and smsCode "1234"
        // yields {mobile, sms_code, app_id}.
        if (!TextUtils.isEmpty(password)) {
            map.put("password", password);
        }
        if (!TextUtils.isEmpty(smsCode)) {
            map.put("sms_code", smsCode);
        }
        if (!TextUtils.isEmpty(registrationId)) {
            map.put("registration_id", registrationId);
        }
        // app_id is always "2" and is sent regardless of which credentials were supplied.
        map.put("app_id", "2");
        Log.i("LoginService", "---registration_id--------" + registrationId);
        call(Url.getInstance().PHONE_LOGIN, map, serviceCallBack);
    }


    /**
     * 注册
     *
     * @param mobile
     * @param smsCode
     * @param inviteCode
     * @param password
     * @param rePassword
     * @param serviceCallBack
     */
    public void register(String mobile, String smsCode, String inviteCode, String password, String rePassword, ServiceCallBack serviceCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // type is fixed to "register", the same value as SMS_TYPE_REGISTER.
        params.put("type", "register");
        params.put("sms_code", smsCode);
        // Unlike login, every field is put unconditionally, so a null or empty invite code is
        // still sent as a key.
        params.put("invite_code", inviteCode);
        params.put("password", password);
        params.put("re_password", rePassword);
        call(Url.getInstance().REGISTER, params, serviceCallBack);
    }

    /**
     * 获取短信验证码
     *
     * @param mobile
     * @param smsType
     */
    public void getSmsCode(String mobile, String smsType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", smsType);
        // No callback is passed, so the caller cannot observe whether the code request succeeded.
        call(Url.getInstance().VERIFYCODE, params, null);
    }

    /**
     * 忘记密码
     *
     * @param mobile
     * @param smsCode
     * @param password
     * @param rePassword
     * @param serviceCallBack
     */
    public void reSetPWD(String mobile, String smsCode, String password, String rePassword, ServiceCallBack serviceCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sms_code", smsCode);
        params.put("password", password);
        params.put("re_password", rePassword);
        call(Url.getInstance().RESETPWD, params, serviceCallBack);
    }

    /**
     * 获取用户信息
     *
     * @param serviceCallBack
     */
    public void getUserInfo(ServiceCallBack serviceCallBack) {
        HashMap<String, String> params = new HashMap<>();
        // TOKEN is read with a default of "", so with no stored token the check fails and no
        // request is made; the callback then never fires.
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            callAsToken(Url.getInstance().USER_INFO, params, serviceCallBack);
        }
    }

    /**
     * 微信登录
     *
     * @param code
     * @param registrationId
     * @param serviceCallBack
     */
    public void weiLogin(String code, String registrationId, ServiceCallBack serviceCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        if (!TextUtils.isEmpty(registrationId)) {
            map.put("registration_id", registrationId);
        }
        Log.i("LoginService", "---registration_id--------" + registrationId);

        // registration_id is optional here as in login; code is always sent.
        call(Url.getInstance().WE_LOGIN, map, serviceCallBack);
    }

    /**
     * 微信登录--绑定手机
     *
     * @param mobile
     * @param smsCode
     * @param inviteCode
     * @param accessToken
     * @param openid
     * @param serviceCallBack
     */
    public void bindWeixin(String mobile, String smsCode, String
            inviteCode, String accessToken, String openid, ServiceCallBack serviceCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("sms_code", smsCode);
        map.put("invite_code", inviteCode);
        map.put("access_token", accessToken);
        map.put("openid", openid);
        // Posts to the same WE_LOGIN endpoint as weiLogin; only the parameter set differs, with
        // mobile, SMS code, invite code, access_token and openid in place of code.
        call(Url.getInstance().WE_LOGIN, map, serviceCallBack);
    }

    /**
     * 获取引导页内容
     *
     * @param serviceCallBack
     */
    public void getGuidPage(ServiceCallBack serviceCallBack) {
        HashMap<String, String> map = new HashMap<>();
        // Uses requestNetData rather than call or callAsToken, with an empty parameter map.
        requestNetData(Url.getInstance().ENTER_GUIDE_PAGE, map, serviceCallBack);
    }

    /**
     * 获取欢迎页内容
     *
     * @param serviceCallBack
     */
    public void getWelcomeImage(ServiceCallBack serviceCallBack) {
        HashMap<String, String> map = new HashMap<>();
        // Same request path as getGuidPage, only the endpoint differs.
        requestNetData(Url.getInstance().ENTER_WELCOME_PAGE, map, serviceCallBack);
    }

    /**
     * 设置极光别名
     *
     * @param registrationId
     * @param serviceCallBack
     */
    public void setAlias(String registrationId, ServiceCallBack serviceCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("registration_id", registrationId);
        // Same token guard as getUserInfo: without a stored token the alias is not sent and the
        // callback is not invoked.
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            callAsToken(Url.getInstance().SET_ALIAS, params, serviceCallBack);
        }
    }

    /**
     * 是否开通双重签收
     *
     * @param uid
     * @param serviceCallBack
     */
    public void setDoubleSign(String uid, ServiceCallBack serviceCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // No token check here, unlike setAlias; callAsToken is reached whatever is stored.
        callAsToken(Url.getInstance().XBD_DOUBLE_SIGN, params, serviceCallBack);
    }
}
