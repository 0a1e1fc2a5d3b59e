package com.dravedex.app.bdqqjm;

/**
 * 当前界面消息广播
 */

public class BackEvent {

    /**
     * tab 的索引
     */
    int tabIndex = 0;
}
