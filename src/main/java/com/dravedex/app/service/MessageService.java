/*
 * Groups notice, message, task and daily sign-in requests. Each method puts its arguments into a
 * parameter map, converting int page and type values with String.valueOf and no range check.
 * reSetPWD and getSysMessage go through call, and every other method here goes through
 * callAsToken. The ServiceCallBack receives the result, and one instance is shared through
 * getInstance.
 */
package com.dravedex.app.service;

import android.content.Context;

import com.dravedex.base.Url;

import java.util.HashMap;

/**
 * 消息 通知 公告的 信息 获取
 */

public class MessageService extends BaseServiceImp {

    /**
     * Lazily created shared instance; the Context of calls after the first is ignored.
     */
    private static MessageService service;

    public static MessageService getInstance(Context context) {
        if (service == null) {
            service = new MessageService(context);
        }
        return service;
    }

    private MessageService(Context context) {
        super(context);
    }



    /**
     * 忘记密码
     * @param mobile
     * @param smsCode
     * @param password
     * @param rePassword
     * @param serviceCallBack
     */
    public void reSetPWD(String mobile, String smsCode, String password,
                         String rePassword, ServiceCallBack serviceCallBack){
        // Builds the same RESETPWD request as LoginService.reSetPWD, with identical parameter
        // keys.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sms_code", smsCode);
        params.put("password", password);
        params.put("re_password", rePassword);
        call(Url.getInstance().RESETPWD, params, serviceCallBack);
    }
    /**
     * 获取系统公告信息
     * @param page
     * @param serviceCallBack
     */
    public void getSysMessage(int page, ServiceCallBack serviceCallBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The announcement list goes through call, not callAsToken, unlike the personal message
        // lists below.
        call(Url.getInstance().ANNOUNCEMENT, params, serviceCallBack);
    }

    /**
     * 获取我的消息信息
     *
     * @param page
     * @param serviceCallBack
     */
    public void getMyMessage(int page, ServiceCallBack serviceCallBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // Same page handling as getSysMessage, but the request goes through callAsToken.
        callAsToken(Url.getInstance().MESSAGE_LIST, params, serviceCallBack);
    }

    /**
     * 消息通知
     *
     * @param serviceCallBack
     */
    public void getMsgList(ServiceCallBack serviceCallBack){
        HashMap<String, String> params = new HashMap<>();
        // No parameters are sent; MSG_NOTICE alone selects the data.
        callAsToken(Url.getInstance().MSG_NOTICE, params, serviceCallBack);
    }


    public void getMsgDetailList(int type, int page,ServiceCallBack serviceCallBack){
        HashMap<String, String> params = new HashMap<>();
        // Both ints are sent as decimal strings, e.g. type 2 and page 1 become "2" and "1".
        params.put("type",String.valueOf(type));
        params.put("page",String.valueOf(page));
        callAsToken(Url.getInstance().MSG_NOTICE_DETAIL_LIST, params, serviceCallBack);
    }

    public void changeMsgStatus(int type, ServiceCallBack serviceCallBack){
        HashMap<String, String> params = new HashMap<>();
        // Only the type is sent, so the status change applies per type rather than per single
        // message id.
        params.put("type",String.valueOf(type));
        callAsToken(Url.getInstance().MSG_CHANGE_STATUS, params, serviceCallBack);
    }

    /**
     * 获取任务信息
     * @param serviceCallBack
     */
    public void getTaskMessage(ServiceCallBack serviceCallBack){
        HashMap<String, String> params = new HashMap<>();
        callAsToken(Url.getInstance().TASKINFP, params, serviceCallBack);
    }

    /**
     * 去领任务等
     * @param type
     * @param id
     * @param serviceCallBack
     */
    public void workTask(String type, String id, ServiceCallBack serviceCallBack){
        HashMap<String, String> params = new HashMap<>();
        // type and id are passed through unchanged; taskDraw sends the same two keys, but to
        // TASK_DRAW instead of GETTASK.
        params.put("type",type);
        params.put("id",id);
        callAsToken(Url.getInstance().GETTASK, params, serviceCallBack);
    }

    /**
     * 领取任务奖励
     * @param type
     * @param id
     * @param serviceCallBack
     */
    public void taskDraw(String type, String id, ServiceCallBack serviceCallBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("type",type);
        params.put("id",id);
        // Same parameter shape as workTask; only the endpoint differs.
        callAsToken(Url.getInstance().TASK_DRAW, params, serviceCallBack);
    }

    /**
     * 每日签到
     * @param serviceCallBack
     */
    public void singinTask(ServiceCallBack serviceCallBack){
        HashMap<String, String> params = new HashMap<>();
        // Sign-in takes no parameters; the request is sent with an empty map through callAsToken.
        callAsToken(Url.getInstance().TASKSIGN, params, serviceCallBack);
    }
}
