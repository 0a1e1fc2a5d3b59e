/*
 * Hosts the home screen: a four-page pager with swiping locked, driven by a bottom tab bar. The
 * index of the selected tab decides how the back key is handled. Tabs 1 and 2 receive the press as
 * a BackEvent, and the other tabs use the activity's exit handling. Choosing tab 3 refreshes the
 * cached user info. On creation the activity enables push messaging and tags the device with an
 * alias. It also shows a consent dialog until the user agrees; once agreement is saved, later
 * launches check for app updates instead.
 */
package com.dravedex.app.bdqqjm;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedex.app.ActivityManager;
import com.dravedex.app.R;
import com.dravedex.app.base.BaseActivity;
import com.dravedex.app.base.appupdate.UpdateAppUtil;
import com.dravedex.app.base.dialog.CommomDialog;
import com.dravedex.app.base.dialog.LoadingDialog;
import com.dravedex.app.service.LoginService;
import com.dravedex.app.service.ServiceCallBack;
import com.dravedex.base.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashMap;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

import org.greenrobot.eventbus.EventBus;

public class HomeQjActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    CrosheViewPager viewPager;
    @BindView(R.id.pageBottomTabLayout)
    PageNavigationView pageBottomTabLayout;
    protected NavigationController mNavigationController;
    private long exitTime = 0;
    private int selectedIndex=0;
    private CommomDialog commomDialog;

    private LoadingDialog loadingDialog;

    final String TAG = "jpush";


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_qj);
        ButterKnife.bind(this);
        initView();
    }



    private void initView() {
        viewPager.setLocked(true);
        // A limit of 3 with four pages keeps every tab's fragment within range, so switching tabs
        // does not tear down their views.
        viewPager.setOffscreenPageLimit(3);
        CroshePageFragmentAdapter adapter = new CroshePageFragmentAdapter(getSupportFragmentManager());

        // The order of these adds fixes the tab indexes used elsewhere and matches the builder's
        // item order: 1 is JiaTingFragment, 2 is FindFragment, which reacts to BackEvent index 2,
        // and 3 is KdMineFragment.
        adapter.getFragments().add(new KdHomeFragment());
        adapter.getFragments().add(new JiaTingFragment());
        adapter.getFragments().add(new FindFragment());
        adapter.getFragments().add(new KdMineFragment());

        PageNavigationView.MaterialBuilder builder = pageBottomTabLayout.material();

        builder.addItem(R.mipmap.home_new_false, R.mipmap.home_new_true,  "我的快递")
                .addItem(R.mipmap.home_jt_false,R.mipmap.home_jt_true,"我的家庭")
                .addItem(R.mipmap.home_hui_false,R.mipmap.home_hui_true,  "扁担惠")
                .addItem(R.mipmap.home_new_mine_false, R.mipmap.home_new_mine_true, "个人中心");
        mNavigationController = builder.build();
        /**
         * 添加tab标签选中监听
         */
        mNavigationController.addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // Stored so the back key knows which tab is in front; selecting index 3 refreshes
                // the saved user info each time.
                selectedIndex=index;
                if (index==3){
                    getUserInfo();
                }
            }
        });
        mNavigationController.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);

        loadingDialog = new LoadingDialog(this, R.style.common_dialog);

        ActivityManager.getInstance().setupContext(this);

        startUmeng();

        createPrivacyDialog();

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onResume() {
        super.onResume();
        // Until the consent dialog is answered, it is shown again whenever the activity resumes;
        // after agreement the field is null and nothing reappears.
        if (commomDialog!=null && !commomDialog.isShowing()){
            commomDialog.show();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before the window goes away avoids a leaked-window error, and nulling the
        // fields lets late callbacks in getUserInfo skip the loading dialog.
        if (commomDialog!=null){
            if (commomDialog.isShowing()){
                commomDialog.dismiss();
            }
            commomDialog = null;
        }
        if (loadingDialog !=null){
            if (loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press that starts a gesture is checked, and the event is always passed on to
        // super so normal touch handling continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is acted on; auto-repeats of a held key fall
        // through to the false return.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Tabs 1 and 2 receive the press as a sticky BackEvent so their fragment can go back
            // within its own content first.
            if (selectedIndex==1 || selectedIndex == 2){

                BackEvent backEvent = new BackEvent();
                backEvent.tabIndex = selectedIndex;
                EventBus.getDefault().postSticky(backEvent);

            }else{
                exit();
            }


            // Consumes the back key, so the default behaviour of finishing the activity does not
            // run here.
            return true;
        }

        // Other keys are reported as unhandled without calling super.
        return false;
    }

    /**
     * 友盟推送
     */
    private void startUmeng() {
        final PushAgent pushAgent = PushAgent.getInstance(this);

        pushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                Log.d("A","成功");
                // SharedPreferencesUtils returns an Object, so String.valueOf turns the stored
                // value, or the empty default, into text.
                String userId = String.valueOf(SharedPreferencesUtils.get(HomeQjActivity.this,"USERID",""));
                // For registration id r1 and user id 42 the alias is r1_42; with no saved user id
                // it is the registration id alone.
                StringBuilder builder = new StringBuilder(pushAgent.getRegistrationId());
                if (!TextUtils.isEmpty(userId)){
                    builder.append("_");
                    builder.append(userId);
                }
                pushAgent.setAlias(builder.toString(), "BDQ", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {

                    }
                });

                String token = String.valueOf(SharedPreferencesUtils.get(HomeQjActivity.this,"TOKEN",""));
                // The alias is sent to the app's server only when a login token is saved.
                if (!TextUtils.isEmpty(token)){
                    LoginService.getInstance(HomeQjActivity.this).setAlias(builder.toString(), new ServiceCallBack() {
                        @Override
                        public void success(HashMap object) {


                        }

                        @Override
                        public void fail(HashMap object) {


                        }
                    });
                }

            }
            @Override
            public void onFailure(String code, String message) {

            }
        });
    }
    /**
     * 创建协议对话框
     */
    private void createPrivacyDialog() {

        // The ysxy flag defaults to false, so a fresh install always sees the consent dialog.
        Boolean state = (Boolean) SharedPreferencesUtils.get(this,"ysxy",false);
        if (!state){
            commomDialog = new CommomDialog(this, R.style.common_dialog);
            commomDialog.setTitle("服务协议和隐私政策");
            commomDialog.setNegativeButton("暂不使用");
            commomDialog.setPositiveButton("同意");
            commomDialog.setListener(new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        // Nulling the field after dismissing stops onResume from showing the
                        // dialog again.
                        commomDialog.dismiss();
                        commomDialog = null;
                        SharedPreferencesUtils.put(HomeQjActivity.this,"ysxy",true);
                    } else {
                        // Declining ends the activity and the whole process.
                        HomeQjActivity.this.finish();
                        System.exit(0);
                    }
                }
            });
            commomDialog.show();
        }else{
            getIntent().getIntExtra("type",0);
            String uid = getIntent().getStringExtra("uid");
            if (!TextUtils.isEmpty(uid)){
                Log.d("uid",uid);
            }
            // Observing with this activity as lifecycle owner ties delivery to the activity's
            // lifecycle.
            LiveEventBus.get("type", String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(@Nullable String s) {
                    s.equals("2");
                }
            });
            // The update check runs only on this branch, so it is skipped on the launch where
            // consent is first given.
            UpdateAppUtil.getInstance(this).updateApp(false, null);
        }

    }

    private void getUserInfo(){
        // The null checks cover callbacks that arrive after onDestroy has cleared the dialog.
        if (loadingDialog!=null){
            loadingDialog.show();
        }

        LoginService.getInstance(this).getUserInfo(new ServiceCallBack() {
            @Override
            public void success(HashMap object) {
                if (loadingDialog!=null){
                    loadingDialog.dismiss();
                }

                // When the response has no data map, the previously saved USERINFO is left as it
                // was.
                HashMap data = (HashMap) object.get("data");
                if (data!=null){
                    String userinfo = new Gson().toJson(data);
                    SharedPreferencesUtils.put(HomeQjActivity.this,"USERINFO",userinfo);
                }
            }

            @Override
            public void fail(HashMap object) {
                if (loadingDialog!=null){
                    loadingDialog.dismiss();
                }


            }
        });
    }


}
