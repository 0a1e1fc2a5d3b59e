/*
 * Wraps the app's configuration, home-page, notice and upgrade requests as named methods. Each
 * method builds a new string-to-string parameter map and passes it, with an endpoint taken from
 * the Url singleton, to a dispatcher inherited from BaseServiceImp. Results reach the caller only
 * through the ServiceCallBack it supplies. Each method is fixed to either callBackAll or call. One
 * shared instance is created lazily by getInstance.
 */
package com.dravedex.app.service;

import android.content.Context;

import com.dravedex.base.Url;

import java.util.HashMap;

/**
 * 系统的各种配置信息 及升级
 */
public class ConfigService extends BaseServiceImp {

    /**
     * The cached instance: once set, every getInstance call returns it, and the Context of later
     * calls is ignored.
     */
    private static ConfigService configService;

    /**
     * Only the Context from the first call reaches the constructor; the cached instance keeps
     * using it.
     */
    public static ConfigService getInstance(Context context) {
        if (configService == null) {
            configService = new ConfigService(context);
        }
        return configService;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private ConfigService(Context context) {
        super(context);
    }

    /**
     * 获取配置信息
     *
     * @param name
     * @param serviceCallBack
     */
    public void getConfig(String name, final ServiceCallBack serviceCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        // The requested name is the only parameter, and this request goes through callBackAll
        // rather than call.
        callBackAll(Url.getInstance().GET_CONFIG, params, serviceCallBack);
    }

    /**
     * 首页轮转图 banner
     *
     * @param serviceCallBack
     */
    public void getHomeSlides(ServiceCallBack serviceCallBack) {
        HashMap<String, String> params = new HashMap<>();
        // The endpoint gets an empty parameter map; only the URL selects what is returned.
        callBackAll(Url.getInstance().HOME_SLIDES, params, serviceCallBack);
    }

    /**
     * 素材库配置
     *
     * @param serviceCallBack
     */
    public void getMaterialConfig(ServiceCallBack serviceCallBack) {
        HashMap<String, String> params = new HashMap<>();
        call(Url.getInstance().MATERIAL_CATE, params, serviceCallBack);
    }

    /**
     * 首页广播
     *
     * @param serviceCallBack
     */
    public void getBoBoInfo(ServiceCallBack serviceCallBack) {
        HashMap<String, String> params = new HashMap<>();
        call(Url.getInstance().HOME_BOBAO_LIST, params, serviceCallBack);
    }

    /**
     * 搜索下方的广播
     *
     * @param serviceCallBack
     */
    public void get_search_guide_info(ServiceCallBack serviceCallBack) {
        HashMap<String, String> params = new HashMap<>();
        call(Url.getInstance().HOME_SEARCH_GUIDE, params, serviceCallBack);
    }

    /**
     * 是否领取优惠券
     *
     * @param serviceCallBack
     */
    public void search_isyouhuiquan(ServiceCallBack serviceCallBack) {
        HashMap<String, String> params = new HashMap<>();
        call(Url.getInstance().SEARCH_ISYOUHUIQUAN, params, serviceCallBack);
    }

    /**
     * 获取app升级
     *
     * @param version
     * @param serviceCallBack
     */
    public void updateApp(String version, ServiceCallBack serviceCallBack) {
        HashMap<String, String> params = new HashMap<>();
        // deviceType is always sent as "1", and version is passed through unchanged, so the
        // caller's version string is what the server receives.
        params.put("deviceType", "1");
        params.put("version", version);
        callBackAll(Url.getInstance().UPDATEAPP, params, serviceCallBack);
    }

    /**
     * 获取会员信息
     *
     * @param serviceCallBack
     */
    public void user_applingquan(ServiceCallBack serviceCallBack) {
        HashMap<String, String> params = new HashMap<>();
        call(Url.getInstance().USER_APPLINGQUAN, params, serviceCallBack);
    }

    /**
     * 系统公告 弹窗
     *
     * @param serviceCallBack
     */
    public void getSystemNotice(ServiceCallBack serviceCallBack) {
        HashMap<String, String> params = new HashMap<>();
        call(Url.getInstance().SYSTEM_NOTICE, params, serviceCallBack);
    }


}
