/*
 * SMS-code login screen. initView turns the second input into a code field. The get-code button
 * hands the Handler to a CountDownTime, whose listener requests the code through
 * LoginService.getSmsCode. Submit checks the number, the code and the agreement box before calling
 * LoginService.login. On success it saves the agreement flag, the user JSON, the token and the
 * uid, then posts message 2 so the Handler opens HomeQjActivity and finishes. ButterKnife binding
 * in onCreate fills the view fields and routes clicks to onViewClicked.
 */
package com.dravedex.app.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravedex.app.R;
import com.dravedex.app.base.BaseActivity;
import com.dravedex.app.base.dialog.LoadingDialog;
import com.dravedex.app.bdqqjm.HomeQjActivity;
import com.dravedex.app.bdqqjm.WebUrlActivity;
import com.dravedex.app.service.LoginService;
import com.dravedex.app.service.ServiceCallBack;
import com.dravedex.base.CountDownTime;
import com.dravedex.base.PhoneUtil;
import com.dravedex.base.SharedPreferencesUtils;
import com.dravedex.base.Url;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 手机号登陆
 */
public class PhoneLoginActivity extends BaseActivity {

    /**
     * These fields stay null until ButterKnife.bind in onCreate and are cleared again by the
     * binding's unbind.
     */
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.btn_switch)
    Button btnSwitch;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_reg_tips)
    TextView tvRegTips;
    @BindView(R.id.login_check)
    CheckBox loginCheck;

    /**
     * Passed to CountDownTime.start for the button label updates, and posted message 2 after a
     * successful login.
     */
    private Handler handler;
    private LoadingDialog loadingDialog;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks views up in it.
        // initView then depends on the bound fields.
        setContentView(R.layout.activity_phonelogin_layout);
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        initView();
        //注册handler
        try {
            initHandler();
        } catch (Exception e) {
        }
        loadingDialog = new LoadingDialog(this, R.style.common_dialog);
        Object userToken = SharedPreferencesUtils.get(this, "TOKEN", "");
        TextUtils.isEmpty(String.valueOf(userToken));
    }
    private void initView() {
        // The field named etPassword is reused for the SMS code. It gets a phone keypad, a code
        // hint, and a LengthFilter that rejects characters past the tenth.
        etPassword.setInputType(InputType.TYPE_CLASS_PHONE);
        etPassword.setHint("请输入验证码");
        btnGetcode.setText("获取验证码");
        btnSwitch.setText("密码登录");
        tvRegTips.setVisibility(View.VISIBLE);

        InputFilter[] filters = {new InputFilter.LengthFilter(10)};
        etPassword.setFilters(filters);

        //读取是否同意协议
        Object isAgreeProtocol = SharedPreferencesUtils.get(this, "IsAgreeProtocol", false);
        if (isAgreeProtocol != null) {
            loginCheck.setChecked((Boolean)isAgreeProtocol);
        }
    }
    /**
     * 注册handler
     *
     * @throws Exception
     */
    private void initHandler() throws Exception {
        // Message 0 shows the seconds left from arg1; for example, arg1 = 30 shows "30S". Message
        // 1 restores the get-code label, and message 2 opens the home screen and finishes this
        // one.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:         //倒计时显示剩余秒数
                        btnGetcode.setText(msg.arg1 + "S");
                        break;
                    case 1:         //重置验证码按钮
                        btnGetcode.setText("获取验证码");
                        break;

                    case 2:
                        Intent intent = new Intent(PhoneLoginActivity.this, HomeQjActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the running countdown when the screen is destroyed.
        super.onDestroy();
        if (countdowntime != null) {
            countdowntime.stop();
        }
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * On each finger-down, it passes the focused view and the event to isShouldHideKeyboard and,
     * if that says so, hides the keyboard for that view's window. The touch is then dispatched
     * normally either way.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event (repeat count 0) goes to exit() and is consumed. Held-key
        // repeats and every other key return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return false;
    }
    /**
     * One instance is created with the activity and reused for every get-code tap.
     */
    private CountDownTime countdowntime = new CountDownTime();
    @OnClick({R.id.btn_getcode, R.id.btn_switch, R.id.btn_submit, R.id.tv_protocol, R.id.tv_privacy})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_getcode:
                if (PhoneUtil.isMobileNO(etPhoneNumber.getText().toString())) {
                    // Only a valid number starts the countdown. execute reads the phone field
                    // again when it runs, so the request uses the text at that moment, not at tap
                    // time.
                    countdowntime.start(handler, new CountDownTime.OnExecuteChangeListerner() {
                        @Override
                        public void execute() {
                            LoginService.getInstance(PhoneLoginActivity.this).getSmsCode(etPhoneNumber.getText().toString(), "login");
                        }
                    });
                } else {
                    Toast toast = Toast.makeText(PhoneLoginActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                break;
            case R.id.btn_switch:
                intent = new Intent(PhoneLoginActivity.this, LoginPhoneActivity.class);
                startActivity(intent);
                // Finishing here means the two login screens replace each other instead of piling
                // up on the back stack.
                finish();
                break;
            case R.id.btn_submit:
                checkUserInfoToast();
                break;
            case R.id.tv_protocol:
                //用户协议
                intent = new Intent(PhoneLoginActivity.this, WebUrlActivity.class);
                // Both links load pages from the shared BASEURL in WebUrlActivity, which also
                // receives the title to show.
                intent.putExtra("url", Url.getInstance().BASEURL + "/wap/bdq-user-agreement.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;

            case R.id.tv_privacy:
                //隐私政策
                intent = new Intent(PhoneLoginActivity.this, WebUrlActivity.class);
                intent.putExtra("url", Url.getInstance().BASEURL + "/wap/bdq-privacy.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
        }
    }

    /**
     * 判断用户数据
     */
    private void checkUserInfoToast() {
        String phoneStr = etPhoneNumber.getText().toString();
        String smscode = etPassword.getText().toString();
        if (!PhoneUtil.isMobileNO(phoneStr)) {
            Toast.makeText(PhoneLoginActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (smscode == null || "".equals(smscode)) {
            Toast.makeText(PhoneLoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (!loginCheck.isChecked()) {
            Toast.makeText(PhoneLoginActivity.this, "请阅读并勾选用户隐私协议", Toast.LENGTH_SHORT).show();
        } else {
            loadingDialog.show();
            LoginService.getInstance(PhoneLoginActivity.this).login(phoneStr, "", smscode, "", new ServiceCallBack() {
                @Override
                public void success(HashMap back) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Saving the agreement only after a successful login is what lets initView
                    // pre-check the box next time.
                    SharedPreferencesUtils.put(PhoneLoginActivity.this, "IsAgreeProtocol", true);

                    HashMap userInfoMap = (HashMap) back.get("data");
                    SharedPreferencesUtils.put(PhoneLoginActivity.this, "USERINFO", new Gson().toJson(userInfoMap));
                    SharedPreferencesUtils.put(PhoneLoginActivity.this, "TOKEN", String.valueOf(userInfoMap.get("token")));
                    String uid = String.valueOf(userInfoMap.get("uid"));
                    SharedPreferencesUtils.put(PhoneLoginActivity.this, "USERID", uid);
                    // Navigation is posted last, after all the preferences have been written.
                    handler.sendEmptyMessage(2);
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


}
