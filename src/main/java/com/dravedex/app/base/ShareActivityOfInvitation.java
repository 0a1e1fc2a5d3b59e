/*
 * Bottom-panel activity that shares the ShareMessage passed in the "obj" extra to WeChat chat,
 * WeChat Moments, QQ or QQ Zone. A click is debounced and shows the loading dialog. Image sharing
 * is used when the message type is 1, and link sharing otherwise. Every share path reports back by
 * sending what 1 (success) or -1 (failure) to the handler, which dismisses the dialog and, on
 * success, calls GoodService.shareCallback. The dialog stays up until such a message arrives.
 */
package com.dravedex.app.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dravedex.app.R;
import com.dravedex.app.base.dialog.LoadingDialog;
import com.dravedex.app.service.GoodService;
import com.dravedex.app.service.ServiceCallBack;
import com.dravedex.myshare.ShareManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareActivityOfInvitation extends Activity implements View.OnClickListener {

    private LinearLayout wx_layout, pyq_layout, qq_layout, qqkongjian_layout;
    private ShareMessage shareMessage;
    private LinearLayout confirm;
    /**
     * Time of the last accepted click in milliseconds, used for the 1000 ms debounce in onClick.
     */
    private long mLastClickTime = 0;
    /**
     * Created in initHandler with no explicit looper, so it uses the looper of the thread running
     * onCreate; messages sent from share callbacks are handled there.
     */
    private Handler handler;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareactivityofinvitation_layout);
        //设置从底部弹出
        getWindow().setGravity(Gravity.BOTTOM);
        // Full width, content height and a 0.5 dim behind the window place the activity as a panel
        // at the bottom of the screen; assigning flags replaces any flags the attributes already
        // had.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);

        //获取数据
        shareMessage = (ShareMessage) getIntent().getSerializableExtra("obj");
        loadingDialog = new LoadingDialog(this, R.style.common_dialog);
        try {
            initHandler();
        } catch (Exception e) {

        }
        initView();

        // The title value "yincang" hides the QQ Zone option.
        if (shareMessage.getTitle() != null && shareMessage.getTitle().equals("yincang")) {
            qqkongjian_layout.setVisibility(View.GONE);
        }

    }

    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Dismissed for every message, so both success and failure end the loading state.
                if (ShareActivityOfInvitation.this.loadingDialog != null) {
                    ShareActivityOfInvitation.this.loadingDialog.dismiss();
                }
                switch (message.what) {
                    // Failure needs no further step.
                    case -1:
                        break;
                    case 1:
                        //分享回调
                        GoodService.getInstance(ShareActivityOfInvitation.this).shareCallback(new ServiceCallBack() {
                            @Override
                            public void success(HashMap map) {

                            }

                            @Override
                            public void fail(HashMap map) {

                            }
                        });
                        break;

                }
                return false;
            }
        });
    }


    @SuppressLint("WrongViewCast")
    private void initView() {
        wx_layout = findViewById(R.id.wx_layout);
        pyq_layout = findViewById(R.id.pyq_layout);
        qq_layout = findViewById(R.id.qq_layout);
        qqkongjian_layout = findViewById(R.id.qqkongjian_layout);
        wx_layout.setOnClickListener(this);
        pyq_layout.setOnClickListener(this);
        qq_layout.setOnClickListener(this);
        qqkongjian_layout.setOnClickListener(this);

        confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 分享图片执行方法
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void share(final int type, String title, ArrayList images, String sharetype) {
        // Image share through ShareManager: type and sharetype select the target, and the listener
        // turns the outcome into what 1 or -1.
        ShareManager shareManager = new ShareManager(this);
        shareManager.setShareImage(type, images, title, sharetype, new ShareManager.ShareLister() {
            @Override
            public void success() {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void fail() {
                handler.sendEmptyMessage(-1);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View view) {

        long currentTime = System.currentTimeMillis();
        //1000ms内不能重复点击， 大于这个延时可以继续点击
        if (currentTime - mLastClickTime > 1000) {
            mLastClickTime = currentTime;
        } else {
            return;//避免重复点击
        }

        if (shareMessage == null) {
            return;
        }

        // Both checks run before the dialog is shown, so a click with an empty image list is
        // ignored without showing progress.
        if (shareMessage.getImages().size() == 0) {
            return;
        }
        // A share already in progress blocks new ones until the handler dismisses the dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();

        // 类型1为图片分享，其余为链接分享
        switch (view.getId()) {
            case R.id.wx_layout:
                if (shareMessage.getType() == 1) {
                    share(0, shareMessage.getTitle(), shareMessage.getImages(), "wchat");
                } else {
                    shareUrl(1);
                }
                break;
            case R.id.pyq_layout:
                if (shareMessage.getType() == 1) {
                    ShareUtils shareUtils = ShareUtils.getInstance(this);
                    // The Moments image share uses ShareUtils with the first image and scene 1
                    // instead of ShareManager.
                    shareUtils.shareImageToWx(shareMessage.getImages().get(0), shareMessage.getTitle(), shareMessage.getDesc(), 1, new ShareManager.ShareLister() {
                        @Override
                        public void success() {
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void fail() {
                            handler.sendEmptyMessage(-1);
                        }

                    });
                } else {
                    shareUrl(2);
                }
                break;
            case R.id.qq_layout:
                if (shareMessage.getType() == 1) {
                    share(0, shareMessage.getTitle(), shareMessage.getImages(), "qq");
                } else {
                    shareUrl(3);
                }
                break;
            case R.id.qqkongjian_layout:
                if (shareMessage.getType() == 1) {
                    share(1, shareMessage.getTitle(), shareMessage.getImages(), "qq_zone");
                } else {
                    shareUrl(4);
                }
                break;
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void shareUrl(int type) {
        // Every link share passes the first image entry as its first argument, so a null or empty
        // list fails at once and dismisses the dialog.
        if (shareMessage.getImages() == null || shareMessage.getImages().size() == 0) {//不存在的话，无法分享
            handler.sendEmptyMessage(-1);
            return;
        }
        switch (type) {
            case 1: //微信
                ShareUtils shareUtils = ShareUtils.getInstance(this);
                // Scene 0 here for chat, 1 in case 2 for Moments; an empty string is passed as the
                // fourth argument.
                shareUtils.shareUrlToWx(shareMessage.getImages().get(0), shareMessage.getTitle(), shareMessage.getDesc(), "", 0, new ShareManager.ShareLister() {
                    @Override
                    public void success() {
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void fail() {
                        handler.sendEmptyMessage(-1);
                    }
                });
                break;
            case 2: //朋友圈
                ShareUtils shareUtils2 = ShareUtils.getInstance(this);
                shareUtils2.shareUrlToWx(shareMessage.getImages().get(0), shareMessage.getTitle(), shareMessage.getDesc(), "", 1, new ShareManager.ShareLister() {
                    @Override
                    public void success() {
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void fail() {
                        handler.sendEmptyMessage(-1);
                    }
                });

                break;


            case 3://qq
                ShareManager shareManager = new ShareManager(this);
                // setShareUrl returns whether the share was started. Success is reported through
                // the handler 200 ms later, and failure at once.
                if (shareManager.setShareUrl(0, shareMessage.getImages().get(0), shareMessage.getTitle(), shareMessage.getDesc(), "qq")) {

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1);
                        }
                    }, 200);

                } else {
                    handler.sendEmptyMessage(-1);
                }
                break;

            case 4://qq空间
                ShareManager shareManager2 = new ShareManager(this);
                // Same flow as case 3, with the "qq_zone" target.
                if (shareManager2.setShareUrl(0, shareMessage.getImages().get(0), shareMessage.getTitle(), shareMessage.getDesc(), "qq_zone")) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1);
                        }
                    }, 200);
                } else {
                    handler.sendEmptyMessage(-1);
                }
                break;
        }
    }
}
