/*
 * Shows a three-page welcome pager whose images come from the server. onCreate builds the handler,
 * the adapter and the page views, checks permissions, then requests the guide data. The
 * LoginService callback posts what 0 with a URL list, or what 1 when the request fails or the list
 * is empty or the code is not 0. The main-thread handler then fills the images and only after that
 * attaches the adapter and the click listener. Tapping the third page opens phone login, passing on
 * the launch intent's type, and finishes this screen.
 */
package com.dravedex.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravedex.app.base.BaseActivity;
import com.dravedex.app.login.PhoneLoginActivity;
import com.dravedex.app.service.LoginService;
import com.dravedex.app.service.ServiceCallBack;
import com.dravedex.base.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @name GuideActivity
 */

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;

    private View view1, view2, view3;

    private ImageView imageView1, imageView2, imageView3;

    private List<View> viewList;


    private int type;


    private Handler handler;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guideactivity_layout);

        // Defaults to 0 when the launching intent has no "type" extra, and is handed unchanged to
        // the login screen.
        type = getIntent().getIntExtra("type", 0);

        try {
            // Must exist before requestData, because the service callback posts to it. A failure
            // here is swallowed and leaves handler null.
            initHander();
        } catch (Exception e) {

        }

        // The adapter is created before viewList exists, but it is attached only inside the
        // handler, after initView has filled viewList.
        initAdapter();
        initView();

        //检测权限
        PermissionUtils.checkPermission(this);
        requestData();
    }


    private void initHander() throws Exception {

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // A reply that arrives after the screen is gone loads nothing.
                if (isDestroyed()) {
                    return false;
                }
                switch (msg.what) {

                    case 0:
                        String url1 = "";
                        String url2 = "";
                        String url3 = "";

                        // Each of the three URLs is read on its own, so a short list still uses
                        // what it has. With one entry, pages two and three keep "" and show their
                        // built-in images through the error or fallback drawable.
                        ArrayList list = (ArrayList) msg.obj;
                        try {
                            url1 = list.get(0).toString();
                        } catch (Exception e) {
                        }
                        try {
                            url2 = list.get(1).toString();
                        } catch (Exception e) {
                        }
                        try {
                            url3 = list.get(2).toString();
                        } catch (Exception e) {
                        }

                        // RESOURCE disk caching stores the decoded, transformed image, and the
                        // memory cache stays on. thumbnail(0.5f) below first shows a half-size
                        // version.
                        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE).skipMemoryCache(false);

                        Glide.with(GuideActivity.this)
                                .load(url1)
                                .apply(options)
                                .fallback(R.mipmap.launchviewctrl_one)
                                .error(R.mipmap.launchviewctrl_one)
                                .thumbnail(0.5f)
                                .into(imageView1);

                        Glide.with(GuideActivity.this)
                                .load(url2)
                                .apply(options)
                                .fallback(R.mipmap.launchviewctrl_two)
                                .error(R.mipmap.launchviewctrl_two)
                                .thumbnail(0.5f)
                                .into(imageView2);

                        Glide.with(GuideActivity.this)
                                .load(url3)
                                .apply(options)
                                .fallback(R.mipmap.launchviewctrl_three)
                                .error(R.mipmap.launchviewctrl_three)
                                .thumbnail(0.5f)
                                .into(imageView3);

                        // The adapter and listeners are attached only here and in case 1, so the
                        // pager shows nothing until the request answers.
                        viewPager.setAdapter(pagerAdapter);
                        viewPager.setOnPageChangeListener(GuideActivity.this);
                        view3.setOnClickListener(GuideActivity.this);


                        break;


                    case 1:
                        // The defaults are set as backgrounds, not loaded through Glide.
                        imageView1.setBackgroundResource(R.mipmap.launchviewctrl_one);
                        imageView2.setBackgroundResource(R.mipmap.launchviewctrl_two);
                        imageView3.setBackgroundResource(R.mipmap.launchviewctrl_three);
                        viewPager.setAdapter(pagerAdapter);
                        viewPager.setOnPageChangeListener(GuideActivity.this);
                        view3.setOnClickListener(GuideActivity.this);


                        break;
                }
                return false;
            }
        });


    }


    private void clearCopy() {
        // Replaces the clipboard contents with an empty plain-text clip labelled "text".
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("text", "");


        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);

    }


    /**
     * @desc ***请求欢迎页的数据**
     */

    private void requestData() {

        LoginService.getInstance(this).getGuidPage(new ServiceCallBack() {
            @Override
            public void success(HashMap map) {
                // Code "0" with URLs posts what 0. An empty data list or any other code falls back
                // to the built-in images through what 1.
                if ("0".equals(String.valueOf(map.get("code")))) {
                    ArrayList list = (ArrayList) map.get("data");
                    if (list.size() == 0) {
                        Message.obtain(handler, 1).sendToTarget();
                    } else {

                        Message.obtain(handler, 0, list).sendToTarget();
                    }
                } else {
                    Message.obtain(handler, 1).sendToTarget();
                }


            }

            @Override
            public void fail(HashMap map) {
                // A failed request shows the built-in images.
                Message.obtain(handler, 1).sendToTarget();

            }
        });
    }


    private void initAdapter() {
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {

                // Always 3 once initView has run.
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so an identity check matches a
                // page to its key.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The key object is the view itself, so the view at that position is the one
                // removed.
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);

            }
        };


    }


    public void initView() {

        viewPager = findViewById(R.id.viewPage);

        // With three pages and a limit of 2, each page lies within 2 of every other, so all three
        // stay attached and swipes don't destroy pages.
        viewPager.setOffscreenPageLimit(2);//使用缓存数为2

        getLayoutInflater();

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent; the adapter adds each one to the pager when asked.
        view1 = inflater.inflate(R.layout.guide_view1, null);
        view2 = inflater.inflate(R.layout.guide_view2, null);
        view3 = inflater.inflate(R.layout.guide_view3, null);


        imageView1 = view1.findViewById(R.id.imageView1);
        imageView2 = view2.findViewById(R.id.imageView2);
        imageView3 = view3.findViewById(R.id.imageView3);


        // The order of these adds fixes the page order, and the handler fills imageView1 to
        // imageView3 to match.
        viewList = new ArrayList<View>();
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);


    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Only view3 gets this listener, so only the last page reacts. finish drops the guide from
        // the back stack.
        if (v == view3) {
            Intent intent = new Intent(this, PhoneLoginActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
            finish();
        }

    }


}
