/*
 * Shows the personal centre page. On each resume it reads the stored user JSON from shared
 * preferences, shows the avatar and mobile number, and wires the menu rows. Most rows open a web
 * page in WebUrlActivity through "url" and "title" extras; one opens a share screen, and one logs
 * out. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView, so onResume
 * depends on running between those two. Logout first removes the push alias built from the
 * registration id and the stored user id. It then deletes the token, user info and user id, and
 * moves to the phone login screen.
 */
package com.dravedex.app.bdqqjm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravedex.app.R;
import com.dravedex.app.base.BaseFragment;
import com.dravedex.app.base.RoundImageView;
import com.dravedex.app.base.ShareActivityOfInvitation;
import com.dravedex.app.base.ShareMessage;
import com.dravedex.app.login.PhoneLoginActivity;
import com.dravedex.base.SharedPreferencesUtils;
import com.dravedex.base.Url;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;

public class KdMineFragment extends BaseFragment {

    /**
     * Set in onCreateView and used in onDestroyView, so onDestroyView expects onCreateView to have
     * run first.
     */
    Unbinder unbinder;
    @BindView(R.id.titlebar_back_icon)
    ImageView titlebarBackIcon;
    @BindView(R.id.titleBar_title)
    TextView titleBarTitle;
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
    @BindView(R.id.line_download)
    LinearLayoutCompat lineDownload;
    @BindView(R.id.line_czsm)
    AppCompatTextView lineCzsm;
    @BindView(R.id.line_share)
    LinearLayoutCompat lineShare;
    @BindView(R.id.line_privacy)
    LinearLayoutCompat linePrivacy;
    @BindView(R.id.line_cservice)
    LinearLayoutCompat lineCservice;
    @BindView(R.id.line_cadvice)
    LinearLayoutCompat lineCadvice;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    /**
     * 创建一个Fragment，并声明其Fragment类型
     * @return Fragment
     */
    public static KdMineFragment newInstance() {
        // The arguments bundle is empty; nothing in this class reads arguments.
        KdMineFragment fragment = new KdMineFragment();
        fragment.setArguments(
                new Bundle()
        );
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_kd_mine, container, false);
        unbinder=ButterKnife.bind(this,view);//注册到butterKnife
        return view;
    }


    /**
     * 用户信息
     */
    private JsonObject USERINFO=null;
    /**
     * Runs every time the page becomes visible, so user info stored since the last visit shows up.
     * Calling setOnClickListener again replaces each listener instead of stacking a second one.
     */
    @Override
    public void onResume() {
        super.onResume();
        titlebarBackIcon.setVisibility(View.GONE);
        titleBarTitle.setText("个人中心");
        // A missing key yields the empty default, which Gson parses to null rather than throwing:
        // with no stored user (logged out) the page stays as it was.
        String USERINFOStr = String.valueOf(SharedPreferencesUtils.get(getActivity(), "USERINFO",""));
        JsonObject userInfo = null;
        // Malformed JSON makes Gson throw. Each early return here or below also skips all the
        // listener setup, so the rows and logout respond only after a resume that found a user.
        try {
            userInfo = new Gson().fromJson(USERINFOStr, JsonObject.class);
            USERINFO = userInfo;
        } catch (Exception e) {
            return;
        }
        if (userInfo == null) {
            return;
        }

        // JsonElement.toString keeps the quotes of a JSON string, so a stored "abc" prints with
        // its quotes and replace strips them to abc. A missing key gives null, and String.valueOf
        // turns that into the text "null".
        String mobile = String.valueOf(userInfo.get("mobile")).replace("\"","");
        String avatar = String.valueOf(userInfo.get("avatar")).replace("\"","");

        // The avatar string goes to Glide unchanged. The load is tied to the activity's lifecycle.
        Glide.with(getActivity())
                .load(avatar)
                .into(ivHead);

        tvMobile.setText(mobile);

        lineDownload.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), WebUrlActivity.class);
            // Download and privacy pages use BASEURL, while the instructions, service and advice
            // rows use BASE_EXPRESS.
            intent.putExtra("url", Url.getInstance().BASEURL+"/bdh-download/index.html");
            intent.putExtra("title", "下载扁担惠");
            startActivity(intent);
        });

        lineCzsm.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), WebUrlActivity.class);
            intent.putExtra("url", Url.getInstance().BASE_EXPRESS+"/Public/vues/bdqh5/yizhan.html");
            intent.putExtra("title", "操作说明");
            startActivity(intent);
        });

        // Builds a fixed share message with one image and type 1, and hands it to
        // ShareActivityOfInvitation as the "obj" extra.
        lineShare.setOnClickListener(view -> {
            ArrayList<String> images = new ArrayList<>();
            images.add("http://img.appshare.example/static/img/share.png");
            ShareMessage shareMessage = new ShareMessage();
            shareMessage.setDesc("sss");
            shareMessage.setImages(images);
            shareMessage.setTitle("yincang");
            shareMessage.setType(1);

            Intent shareIntent = new Intent(getActivity(), ShareActivityOfInvitation.class);
            shareIntent.putExtra("obj", shareMessage );
            getContext().startActivity(shareIntent);

        });

        linePrivacy.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), WebUrlActivity.class);
            intent.putExtra("url", Url.getInstance().BASEURL+"/wap/bdq-privacy.html");
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        });

        lineCservice.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), WebUrlActivity.class);
            intent.putExtra("url", Url.getInstance().BASE_EXPRESS+"/Public/vues/xbdqh5/kefu.html");
            intent.putExtra("title", "联系客服");
            startActivity(intent);
        });

        lineCadvice.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), WebUrlActivity.class);
            intent.putExtra("url", Url.getInstance().BASE_EXPRESS+"/Public/vues/xbdqh5/yjfk.html");
            intent.putExtra("title", "意见建议");
            startActivity(intent);
        });

        // destoryUmeng must run before USERID is removed, because it reads USERID to build the
        // alias. In the reverse order the alias would be built with an empty user id.
        btnLogout.setOnClickListener(view -> {
            destoryUmeng();
            SharedPreferencesUtils.remove(getActivity(),"TOKEN");
            SharedPreferencesUtils.remove(getActivity(),"USERINFO");
            SharedPreferencesUtils.remove(getActivity(),"USERID");
            Toast toast= Toast.makeText(getActivity(),"退出成功", Toast.LENGTH_SHORT);
            // setGravity用来设置Toast显示的位置，相当于xml中的android:gravity或android:layout_gravity
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // Finishing the host activity after starting login keeps back from returning to the
            // logged-in screen.
            startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
            getActivity().finish();
        });

    }

    /**
     * The fragment can outlive its view. Unbinding drops references to the destroyed views, and a
     * later onCreateView binds fresh ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 销毁友盟
     */
    private void destoryUmeng() {
        // The alias is the registration id, an underscore, then the user id, with alias type
        // "BDQ". For example, registration id r1 and user id 42 give "r1_42".
        PushAgent pushAgent = PushAgent.getInstance(getActivity());
        String userId = String.valueOf(SharedPreferencesUtils.get(getActivity(), "USERID",""));
        pushAgent.deleteAlias(pushAgent.getRegistrationId()+"_"+ userId, "BDQ",
                new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        // The result only reaches this log line whatever isSuccess is. Logout
                        // continues without waiting for it.
                        Log.i("info", "删除别名");
                    }
                });

        // Push is disabled for this device after logout. Both outcomes are ignored.
        pushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }
}
