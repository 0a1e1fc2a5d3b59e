/*
 * Phone-and-password login screen. Submitting reads the number and password, requires a valid
 * number, a non-empty password and a checked agreement box, then calls LoginService.login. On
 * success it saves the returned user map, token and uid to SharedPreferences and registers a push
 * alias. Moving to HomeQjActivity always goes through the Handler's message 0, both at startup
 * when a TOKEN is already saved and after a successful login. Text, focus and checkbox listeners
 * all lead to checkUserInfoState, which reruns the submit checks silently to set the login
 * button's state.
 */
package com.dravedex.app.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravedex.app.R;
import com.dravedex.app.base.BaseActivity;
import com.dravedex.app.base.dialog.LoadingDialog;
import com.dravedex.app.bdqqjm.HomeQjActivity;
import com.dravedex.app.service.LoginService;
import com.dravedex.app.service.ServiceCallBack;
import com.dravedex.base.PhoneUtil;
import com.dravedex.base.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashMap;

/**
 * 手机号登录
 */
public class LoginPhoneActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher, CompoundButton.OnCheckedChangeListener {
    private Button forgetPwdBtn, loginyzmBtn;//忘记密码，验证码登录
    private TextView check_content, readxy, readzc;//同意用户协议显示，用户协议按钮，用户注册协议按钮
    private RelativeLayout loginPhoneBtn;//登录按钮
    /**
     * Built in initHandler. onCreate and the login success callback both post to it, so it has to
     * exist before either one runs.
     */
    private Handler handler;
    private EditText phoneNuber, uerspwd;
    private CheckBox login_check_xy;//同意协议
    /**
     * Shown when the login request starts. Both the success and fail callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;

    /**
     * setContentView runs before super.onCreate, so the layout is already in place while
     * BaseActivity's onCreate runs. initView then looks the views up.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.loginphoneactivity_layout);
        super.onCreate(savedInstanceState);
        initView();
        //注册handler
        try {
            // Creating the handler must come before the TOKEN check below, which posts to it.
            initHandler();
        } catch (Exception e) {
        }
        loadingDialog = new LoadingDialog(this, R.style.common_dialog);
        // A saved TOKEN means an earlier login stored one, so the screen jumps straight to the
        // home screen without asking for credentials.
        Object userToken = SharedPreferencesUtils.get(this, "TOKEN", "");
        if(!TextUtils.isEmpty(String.valueOf(userToken))) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 注册handler
     *
     * @throws Exception
     */
    private void initHandler() throws Exception {
        // The one-argument Handler constructor binds to the current thread's Looper, which is the
        // main thread here because onCreate calls it. Message 0 opens the home screen, and 201
        // shows a server message. Any other code is ignored. Returning false lets Handler's own
        // handleMessage run as well.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Intent intent = new Intent(LoginPhoneActivity.this, HomeQjActivity.class);
                switch (msg.what) {
                    case 0:
                        startActivity(intent);
                        // Finishing removes the login screen from the back stack, so Back from the
                        // home screen does not come back here.
                        finish();
                        break;
                    case 201:
                        // Whoever sends 201 must put a HashMap in obj with a String under "msg".
                        // Any other obj type throws ClassCastException at this cast.
                        HashMap data = (HashMap)msg.obj;
                        final String codeMsg = (String)data.get("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(LoginPhoneActivity.this, codeMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                }
                return false;
            }
        });
    }

    /**
     * setOnClickListener(this) relies on this activity acting as a View.OnClickListener through
     * BaseActivity, and onClick below is that callback. Both inputs share this one TextWatcher and
     * focus listener.
     */
    private void initView() {
        setTitleName("手机号登录");
        forgetPwdBtn = findViewById(R.id.forgetPwdBtn);
        loginyzmBtn = findViewById(R.id.loginyzmBtn);
        readxy = findViewById(R.id.readxy);
        readzc = findViewById(R.id.readzc);
        check_content = findViewById(R.id.check_content);
        loginPhoneBtn = findViewById(R.id.loginPhoneBtn);
        phoneNuber = findViewById(R.id.phoneNuber);
        uerspwd = findViewById(R.id.uerspwd);
        login_check_xy = findViewById(R.id.login_check_xy);
        //设置监听器
        forgetPwdBtn.setOnClickListener(this);
        loginyzmBtn.setOnClickListener(this);
        readxy.setOnClickListener(this);
        readzc.setOnClickListener(this);
        check_content.setOnClickListener(this);
        loginPhoneBtn.setOnClickListener(this);

        phoneNuber.setOnFocusChangeListener(this);
        uerspwd.setOnFocusChangeListener(this);
        phoneNuber.addTextChangedListener(this);
        uerspwd.addTextChangedListener(this);

        login_check_xy.setOnCheckedChangeListener(this);
    }

    //判断华为手机
    public boolean isEMUI() {
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) { //获取设备厂商
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {

        // Tapping the agreement text flips the checkbox, which also fires onCheckedChanged. The
        // login button runs the full validation with messages.
        switch (v.getId()) {
            case R.id.check_content://点击文字切换同意协议
                if (login_check_xy.isChecked()) {
                    login_check_xy.setChecked(false);
                } else {
                    login_check_xy.setChecked(true);
                }
                break;
            case R.id.loginPhoneBtn:
                checkUserInfoToast();
                break;


        }

    }

    /**
     * 判断用户数据
     */
    private void checkUserInfoToast() {
        String phoneStr=phoneNuber.getText().toString();
        String pwd=uerspwd.getText().toString();
        if(!PhoneUtil.isMobileNO(phoneStr)) {
            Toast.makeText(LoginPhoneActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if(pwd == null || "".equals(pwd)) {
            Toast.makeText(LoginPhoneActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
        }
        else if(!login_check_xy.isChecked()) {
            Toast.makeText(LoginPhoneActivity.this, "请勾选用户隐私协议", Toast.LENGTH_SHORT).show();
        } else {
            loadingDialog.show();
            LoginService.getInstance(LoginPhoneActivity.this).login(phoneStr, pwd, "", "", new ServiceCallBack() {
                @Override
                public void success(HashMap back) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    handler.sendEmptyMessage(0);
                    // The response must hold a map under "data". String.valueOf turns a missing
                    // "token" or "uid" into the text "null", and that text is what gets stored.
                    HashMap userInfoMap = (HashMap) back.get("data");
                    // The whole user map is kept as a Gson JSON string under USERINFO, next to the
                    // separate TOKEN and USERID keys.
                    SharedPreferencesUtils.put(LoginPhoneActivity.this, "USERINFO", new Gson().toJson(userInfoMap));
                    SharedPreferencesUtils.put(LoginPhoneActivity.this, "TOKEN", String.valueOf(userInfoMap.get("token")));
                    String uid = String.valueOf(userInfoMap.get("uid"));
                    SharedPreferencesUtils.put(LoginPhoneActivity.this, "USERID", uid);

                    startUmeng(uid);
                }

                @Override
                public void fail(HashMap back) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Enables Umeng push. After enable succeeds it builds an alias from the registration id,
     * adding "_" and the uid when the uid is non-empty. For example, id "abc" with uid "42" gives
     * "abc_42". That alias is set on the PushAgent under type "BDQ" and also sent to the server
     * through LoginService.setAlias. The results of both alias calls, and an enable failure, are
     * not acted on.
     */
    private void startUmeng(final String uid) {
        final PushAgent agent = PushAgent.getInstance(this);
        agent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                String deviceToken = agent.getRegistrationId();
                final StringBuilder stringBuilder = new StringBuilder(deviceToken);
                if(!TextUtils.isEmpty(uid)) {
                    stringBuilder.append("_").append(uid);
                }
                agent.setAlias(stringBuilder.toString(), "BDQ", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean success, String message) {

                    }
                });
                LoginService.getInstance(LoginPhoneActivity.this).setAlias(stringBuilder.toString(), new ServiceCallBack() {
                    @Override
                    public void success(HashMap back) {

                    }

                    @Override
                    public void fail(HashMap back) {

                    }
                });
            }

            @Override
            public void onFailure(String s, String s1) {

            }

        });
    }

    /**
     * 判断用户登录的数据状态
     */
    private void checkUserInfoState() {
        String phoneStr=phoneNuber.getText().toString();
        String pwd=uerspwd.getText().toString();
        if(!PhoneUtil.isMobileNO(phoneStr)) {
            setSubmitIsCheck(false);
        } else if(pwd == null || "".equals(pwd)) {
            setSubmitIsCheck(false);
        } else if(!login_check_xy.isChecked()) {
            setSubmitIsCheck(false);
        } else {
            setSubmitIsCheck(true);
        }
    }


    /**
     * 设置登录按钮状态
     * @param buttonBoolean
     */
    private void setSubmitIsCheck(boolean buttonBoolean) {
        if (buttonBoolean) {
            loginPhoneBtn.setBackgroundResource(R.mipmap.loginregister_selectbtnbg);
            loginPhoneBtn.setTag("1");
        } else {
            loginPhoneBtn.setBackgroundResource(R.mipmap.loginregister_selectbtnbg);
            loginPhoneBtn.setTag("1");
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Fires after any edit to either the phone or the password field, because one watcher instance
     * is registered on both.
     */
    @Override
    public void afterTextChanged(Editable s) {
        checkUserInfoState();
    }

    /**
     * Rechecks both when a field gains focus and when it loses it, since hasFocus is not
     * consulted.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.phoneNuber:
                checkUserInfoState();
                break;
            case R.id.uerspwd:
                checkUserInfoState();
                break;

        }
    }

    /**
     * Also reached when check_content is tapped, because onClick toggles this checkbox.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checkUserInfoState();
    }
}
