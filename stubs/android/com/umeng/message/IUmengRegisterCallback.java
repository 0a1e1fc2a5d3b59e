package com.umeng.message;

/** Stand-in for the Umeng push SDK (see PushAgent): the registration result. */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
