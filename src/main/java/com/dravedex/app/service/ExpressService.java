/*
 * Builds requests for the express-ticket (BDQ_*) endpoints. Each method fills a parameter map from
 * its arguments and sends it through the inherited call method, and the ServiceCallBack receives
 * the result. Every method except getGetGroupTicket adds return_type "1". Instances are cached by
 * getInstance, but the constructor is public, so direct construction creates a separate object.
 */
package com.dravedex.app.service;

import android.content.Context;

import com.dravedex.base.Url;

import java.util.HashMap;

public class ExpressService extends BaseServiceImp {
    /**
     * Lazily created instance that getInstance shares; later Context arguments are ignored.
     */
    private static ExpressService expressService;
    public static ExpressService getInstance(Context context) {
        if(expressService == null) {
            expressService = new ExpressService(context);
        }
        return expressService;
    }

    /**
     * Public, unlike the other services here, so new ExpressService(context) bypasses the cached
     * instance.
     */
    public ExpressService(Context context) {
        super(context);
    }
    /**
     * 边单圈，获取个人取件码
     */
    public void getPersonTicket(String mobile, String dateType, ServiceCallBack serviceCallBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("date_type", dateType);
        // return_type is always "1"; date_type is passed through as given, with no check.
        params.put("return_type", "1");
        call(Url.getInstance().BDQ_PERSON_TICKET, params, serviceCallBack);
    }

    /**
     * 边单圈，获取签收数据
     */
    public void getSignTicket(String mobile, ServiceCallBack serviceCallBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("return_type", "1");
        call(Url.getInstance().BDQ_SIGN_TICKET, params, serviceCallBack);
    }

    /**
     * 边单圈，自动签收，
     */
    public void getSignTicket(String mobile, String uid, String app, ServiceCallBack serviceCallBack){
        // This overload uses the same BDQ_SIGN_TICKET endpoint as the two-argument version and
        // adds uid and app to the request.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("uid", uid);
        params.put("app", app);
        params.put("return_type", "1");
        call(Url.getInstance().BDQ_SIGN_TICKET, params, serviceCallBack);
    }

    /**
     * 边单圈，获取明细
     */
    public void getDataDetails(String mobile, String uid, String app, int pageIndex, int pageSize, ServiceCallBack serviceCallBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("uid", uid);
        params.put("app", app);
        // page and num are converted from ints with no range check, so 0 or a negative value is
        // sent as written, e.g. pageIndex 0 becomes "0".
        params.put("page", String.valueOf(pageIndex));
        params.put("num", String.valueOf(pageSize));
        params.put("return_type", "1");
        call(Url.getInstance().BDQ_DATA_DETAIL, params, serviceCallBack);
    }
    /**
     * 边单圈，个人取件
     */
    public void getPersonExpress(String ticketNo, ServiceCallBack serviceCallBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("ticket_no", ticketNo);
        params.put("return_type", "1");
        call(Url.getInstance().BDQ_EXPRESS_QUERY, params, serviceCallBack);
    }

    /**
     * 边单圈，获取集团取件码
     */
    public void getGetGroupTicket(String mobile, ServiceCallBack serviceCallBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // Sends only mobile; unlike the other methods here, it adds no return_type.
        call(Url.getInstance().BDQ_getGroupTicket, params, serviceCallBack);
    }

}
