/*
 * Wraps three token-authenticated requests for the laxin activity behind a lazily created shared
 * instance. Each method builds a string-only parameter map and passes it, with an endpoint taken
 * from Url, to the inherited callAsToken, which reports the outcome through the given
 * ServiceCallBack.
 */
package com.dravedex.app.service;

import android.content.Context;

import com.dravedex.base.Url;

import java.util.HashMap;

public class ActivityService extends BaseServiceImp {
    private static ActivityService activityService;

    private ActivityService(Context context) {
        super(context);
    }

    public static ActivityService getInstance(Context context) {
        // Only the first call creates the instance; later calls return it and ignore their context
        // argument.
        if (activityService == null) {
            activityService = new ActivityService(context);
        }
        return activityService;
    }

    /**
     * 拉新详情
     *
     * @param serviceCallBack
     */
    public void getlaxinDetail(ServiceCallBack serviceCallBack) {
        // The detail request sends an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().LAXIN_DETAIL, params, serviceCallBack);
    }

    /**
     * 拉新价格
     *
     * @param serviceCallBack
     */
    public void getPrice(String num, String gift_id, ServiceCallBack serviceCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("num", num);
        params.put("gift_id", gift_id);
        callAsToken(Url.getInstance().LAXIN_GET_PRICE, params, serviceCallBack);
    }

    /**
     * 邀请列表
     *
     * @param serviceCallBack
     */
    public void getInviteList(int page, String gift_id, ServiceCallBack serviceCallBack) {
        HashMap<String, String> params = new HashMap<>();
        // The map holds only strings, so page 2 is sent as "2".
        params.put("page", String.valueOf(page));
        params.put("gift_id", gift_id);
        callAsToken(Url.getInstance().LAXIN_INVITE_LIST, params, serviceCallBack);
    }

}
