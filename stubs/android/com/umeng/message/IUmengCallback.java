package com.umeng.message;

/** Stand-in for the Umeng push SDK (see PushAgent): the result of enable/disable. */
public interface IUmengCallback {
    void onSuccess();

    void onFailure(String code, String message);
}
