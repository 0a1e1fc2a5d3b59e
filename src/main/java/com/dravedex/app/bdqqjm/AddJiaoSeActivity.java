/*
 * Collects a family member's name, phone and SMS code and posts them together with the logged-in
 * user's mobile. Tapping get-code checks the phone, disables the button and hands sendCode to the
 * CountDownTime, whose messages to handler update the button label. Submit validates the fields in
 * order and shows the loading dialog before posting. Both requests share ReplyCallback, which
 * reads the reply on OkHttp's thread and handles it on the main thread. A successful add posts a
 * sticky RefrenshEvent and closes the screen.
 */
package com.dravedex.app.bdqqjm;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedex.app.R;
import com.dravedex.app.base.BaseActivity;
import com.dravedex.app.base.dialog.LoadingDialog;
import com.dravedex.base.CountDownTime;
import com.dravedex.base.HttpUitl;
import com.dravedex.base.JsonUtils;
import com.dravedex.base.PhoneUtil;
import com.dravedex.base.SharedPreferencesUtils;
import com.dravedex.base.Url;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 添加家庭成员: the member's name, phone and the SMS code sent to that phone. Both requests get a
 * bare {"statusCode", "message"} reply, 200 meaning success.
 */
public class AddJiaoSeActivity extends BaseActivity {

    /**
     * These views are bound by ButterKnife.bind in onCreate and cannot be used after onDestroy
     * unbinds them.
     */
    @BindView(R.id.titleBar_title)
    TextView titleBarTitle;
    @BindView(R.id.titlebar_back_icon)
    ImageView titlebarBackIcon;
    @BindView(R.id.titleBar_back)
    LinearLayout titleBarBack;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.iv_withdrawal_log)
    ImageView ivWithdrawalLog;
    @BindView(R.id.right_text_layout)
    LinearLayout rightTextLayout;
    @BindView(R.id.titleBar_content)
    RelativeLayout titleBarContent;
    @BindView(R.id.titlebar_layout)
    LinearLayout titlebarLayout;
    @BindView(R.id.line1)
    LinearLayoutCompat line1;
    @BindView(R.id.ed_js_name)
    EditText edJsName;
    @BindView(R.id.ed_js_phone)
    EditText edJsPhone;
    @BindView(R.id.ed_yzm)
    EditText edYzm;
    @BindView(R.id.tv_getyzm)
    AppCompatTextView tvGetyzm;
    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;

    /**
     * Created in onCreate on the main thread, so countdown messages update views on that thread.
     */
    private Handler handler;
    private LoadingDialog loadingDialog;
    /**
     * A single instance per screen so onDestroy stops the same countdown that a tap started.
     */
    private CountDownTime countdowntime = new CountDownTime();

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_jiaose);
        // Stored in the base class field so BaseActivity.onDestroy releases the binding.
        unbinder = ButterKnife.bind(this);
        // Called after setContentView because it looks up the title views and stores the back
        // button in BaseActivity.
        setTitleName("添加家庭成员");
        loadingDialog = new LoadingDialog(this, R.style.common_dialog);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // what 0 carries the remaining seconds in arg1, so arg1 = 45 shows "45S"; what 1
                // restores and re-enables the button.
                switch (msg.what) {
                    case 0:         //倒计时显示剩余秒数
                        tvGetyzm.setText(msg.arg1 + "S");
                        break;
                    case 1:         //重置验证码按钮
                        tvGetyzm.setText("获取验证码");
                        tvGetyzm.setEnabled(true);
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well, which is empty
                // here.
                return false;
            }
        });
        // The activity itself handles these clicks through the View.OnClickListener declared by
        // BaseActivity.
        titleBarBack.setOnClickListener(this);
        tvGetyzm.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No countdown message may reach the views after they are unbound.
        countdowntime.stop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBar_back:
                finish();
                break;
            case R.id.tv_getyzm:
                // A code is requested only for a phone that passes isMobileNO; otherwise the
                // button stays enabled.
                if (PhoneUtil.isMobileNO(edJsPhone.getText().toString())) {
                    // CountDownTime runs execute() once and ignores taps while it is counting.
                    tvGetyzm.setEnabled(false);
                    countdowntime.start(handler, () -> sendCode());
                } else {
                    toast("请输入正确的手机号");
                }
                break;
            case R.id.btn_sure:
                addFamilyMember();
                break;
        }
    }

    /**
     * Sends the SMS code to the member's phone.
     */
    private void sendCode() {
        // The phone field is read when sendCode runs, not at the moment of the tap.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", edJsPhone.getText().toString());
        // false because no loading dialog is shown for this request.
        HttpUitl.post(Url.getInstance().BDQ_Send_Code, params, new ReplyCallback(false));
    }

    private void addFamilyMember() {
        String name = edJsName.getText().toString().trim();
        String phone = edJsPhone.getText().toString();
        String code = edYzm.getText().toString().trim();
        // Checks stop at the first failure, each with its own toast; name and code are trimmed,
        // but the phone is not.
        if (TextUtils.isEmpty(name)) {
            toast("请输入家人姓名");
        } else if (!PhoneUtil.isMobileNO(phone)) {
            toast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
        } else {
            HashMap<String, String> params = new HashMap<>();
            // mobile is the logged-in user's, phone the new member's.
            params.put("mobile", userMobile());
            params.put("name", name);
            params.put("phone", phone);
            params.put("code", code);
            // ReplyCallback(true) dismisses this on both the failure path and the response path.
            loadingDialog.show();
            HttpUitl.post(Url.getInstance().BDQ_AddFamilyMember, params, new ReplyCallback(true));
        }
    }

    /**
     * The logged-in user's mobile from the stored USERINFO JSON, null when none is stored (the
     * field is then left out).
     */
    private String userMobile() {
        String userinfo = String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", ""));
        HashMap<String, Object> kvMap = null;
        try {
            // Parse errors are swallowed and treated the same as having no stored info.
            kvMap = new Gson().fromJson(userinfo, HashMap.class);
        } catch (Exception e) {
        }
        return kvMap == null ? null : String.valueOf(kvMap.get("mobile"));
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles either reply on the main thread: the message is toasted, except after a member was
     * added, when it goes out as a RefrenshEvent (KdHomeFragment toasts it and reloads its list)
     * and the screen closes.
     */
    private class ReplyCallback implements Callback {
        /**
         * True for the add request, which showed the loading dialog and may close the screen;
         * false for the code request.
         */
        private final boolean addMember;

        ReplyCallback(boolean addMember) {
            this.addMember = addMember;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            runOnUiThread(() -> {
                if (addMember) {
                    loadingDialog.dismiss();
                }
                toast("网络异常，请检查网络连接");
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read here, on OkHttp's callback thread, because string() performs I/O
            // that must stay off the main thread, and it can only be read once.
            Object reply = JsonUtils.stringToJsonObject(response.body().string());
            // Views, toasts and finish() all need the main thread.
            runOnUiThread(() -> {
                if (addMember) {
                    loadingDialog.dismiss();
                }
                // A reply that is not a JSON object is dropped silently, after the dialog has
                // closed.
                if (!(reply instanceof HashMap)) {
                    return;
                }
                HashMap map = (HashMap) reply;
                String message = String.valueOf(map.get("message"));
                // Only the add request acts on success; every code-request reply is simply
                // toasted.
                if (addMember && "200".equals(String.valueOf(map.get("statusCode")))) {
                    // Sticky, so EventBus keeps the event for subscribers that register after it
                    // is posted.
                    EventBus.getDefault().postSticky(new RefrenshEvent(message));
                    // The screen closes only after a successful add; any other status leaves the
                    // form open for another try.
                    finish();
                } else {
                    toast(message);
                }
            });
        }
    }
}
