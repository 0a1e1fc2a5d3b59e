/*
 * Immutable holder for one message string, set once by the constructor.
 */
package com.dravedex.app.bdqqjm;

/**
 * 取件结果消息广播：携带服务端返回的提示文字，订阅方显示后刷新或关闭页面。
 */
public class RefrenshEvent {

    private String msg;

    public RefrenshEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
