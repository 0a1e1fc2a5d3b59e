/*
 * Fetches pages of material-library content. getMaterialList targets MATERIAL_DATA and
 * getMaterialList2 targets MATERIAL_ARTICLE_DATA. Both send the same three parameters, applying
 * the same defaults when the filters are empty, through the inherited call method. One instance is
 * shared through getInstance.
 */
package com.dravedex.app.service;

import android.content.Context;
import android.text.TextUtils;

import com.dravedex.base.Url;

import java.util.HashMap;

/**
 * 素材库的素材类别获取，文案列表和图片列表
 */

public class MateridlService extends BaseServiceImp {

    /**
     * Created once and then reused.
     */
    private static MateridlService materidlService;

    /**
     * Creates the instance on first use; later calls return it and ignore their Context.
     */
    public static MateridlService getInstance(Context context) {
        if (materidlService == null) {
            materidlService = new MateridlService(context);
        }
        return materidlService;
    }

    private MateridlService(Context context) {
        super(context);
    }

    /**
     * 获取素材文案
     *
     * @param page
     * @param fcid            类别ID
     * @param cid             ：素材类别,cid=all查询所有类型 素材类别
     * @param serviceCallBack
     */
    public void getMaterialList(int page, String fcid, String cid, ServiceCallBack serviceCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // A null or empty fcid is sent as an empty string, so the key is always present; an empty
        // cid becomes "all". For example, getMaterialList(2, null, "") sends page "2", fcid "",
        // cid "all".
        if (TextUtils.isEmpty(fcid)) {
            params.put("fcid", "");
        } else {
            params.put("fcid", fcid);
        }
        if (TextUtils.isEmpty(cid)) {
            params.put("cid", "all");
        } else {
            params.put("cid", cid);
        }
        // The page number is not range-checked, so 0 or a negative page is sent as is.
        call(Url.getInstance().MATERIAL_DATA, params, serviceCallBack);
    }

    /**
     * 获取素材文章
     *
     * @param page
     * @param fcid
     * @param cid
     * @param serviceCallBack
     */
    public void getMaterialList2(int page, String fcid, String cid, ServiceCallBack serviceCallBack) {
        // Same defaults as getMaterialList; only the endpoint in the final call differs.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        if (TextUtils.isEmpty(fcid)) {
            params.put("fcid", "");
        } else {
            params.put("fcid", fcid);
        }
        if (TextUtils.isEmpty(cid)) {
            params.put("cid", "all");
        } else {
            params.put("cid", cid);
        }
        call(Url.getInstance().MATERIAL_ARTICLE_DATA, params, serviceCallBack);
    }


}
