/*
 * Plain bean for one month option. Its setters do no validation, so callers must keep time in the
 * form the request expects and keep check in step with the selection.
 */
package com.dravedex.app.model;

/**
 * 日期筛选的一个月份：time 为请求用的 yyyyMM，title 为显示文字，check 表示是否选中。
 */
public class TimeBean {

    private String time;
    private String title;
    private boolean check;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
