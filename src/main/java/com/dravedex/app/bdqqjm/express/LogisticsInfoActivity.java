/*
 * Shows parcel tracking for the waybill number passed in the "ticket" intent extra. onCreate binds
 * views and builds the loading dialog, the main-thread Handler and the list adapter, then calls
 * getDataExpress. The ExpressService callback turns the result into a Handler message, and
 * handleMessage either shows the failure panel (message 400) or fills the banner, status texts and
 * list (message 0). ticket_no is shared state: it starts as the extra, is overwritten by the
 * server's value on success, and is what the copy and reload buttons use.
 */
package com.dravedex.app.bdqqjm.express;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravedex.app.R;
import com.dravedex.app.adapter.ExpressListAdapter;
import com.dravedex.app.base.BaseActivity;
import com.dravedex.app.base.GlideImageLoader;
import com.dravedex.app.base.banner.Banner;
import com.dravedex.app.base.banner.Transformer;
import com.dravedex.app.base.banner.listener.OnBannerListener;
import com.dravedex.app.base.dialog.LoadingDialog;
import com.dravedex.app.service.ExpressService;
import com.dravedex.app.service.ServiceCallBack;
import com.dravedex.app.shopinfo.UserViewInfo;
import com.dravedex.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 物流信息
 */
public class LogisticsInfoActivity extends BaseActivity {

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
    @BindView(R.id.shopinfo_banner)
    Banner shopinfoBanner;
    @BindView(R.id.tv_ticket_no)
    TextView tvTicketNo;
    @BindView(R.id.tv_pull_status)
    TextView tvPullStatus;
    @BindView(R.id.tv_time_consuming)
    TextView tvTimeConsuming;
    @BindView(R.id.rv_data_list)
    RecyclerView rvDataList;
    @BindView(R.id.iv_ticket_copy)
    ImageView iv_ticket_copy;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.ll_search_1)
    LinearLayout llSearch1;
    @BindView(R.id.ll_search_2)
    LinearLayout llSearch2;


    /**
     * Thumbnail entries rebuilt from banner_top_images on each initBannerData call.
     */
    private ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * This list and the one below are parallel, holding one image URL and one empty title per
     * picture; they are cleared and refilled together so their sizes always match for the banner.
     */
    private ArrayList<String> banner_top_images = new ArrayList<>();
    private ArrayList<String> banner_top_titles = new ArrayList<>();

    /**
     * Shared by every request; shown in getDataExpress and dismissed in both callback paths.
     */
    public LoadingDialog loadingDialog;
    private ExpressListAdapter adapter;
    private Handler handler;

    private String ticket_no;//运单号

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_info);
        ButterKnife.bind(this);
        setTitleName("物流信息");

        // Must exist before getDataExpress runs, because that method calls show() on it.
        loadingDialog = new LoadingDialog(LogisticsInfoActivity.this, R.style.common_dialog);
        // The Handler is created on the main thread before the first request, since the service
        // callbacks post to it. Its messages therefore run on the thread where touching views is
        // allowed.
        initHandler();

        rvDataList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ExpressListAdapter();
        rvDataList.setAdapter(adapter);
        // May be null if the extra is absent; it is passed unchanged to the service.
        ticket_no = getIntent().getStringExtra("ticket");
        getDataExpress(ticket_no);
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Sent by fail(): shows llSearch1 and hides the results panel llSearch2.
                    case 400:
                        llSearch1.setVisibility(View.VISIBLE);
                        llSearch2.setVisibility(View.GONE);
                        break;
                    // Sent by success() with the response's "data" map as msg.obj. A missing key
                    // becomes the text "null" through String.valueOf, e.g. an absent expName with
                    // ticket_no "123" displays "null 123".
                    case 0:
                        llSearch1.setVisibility(View.GONE);
                        llSearch2.setVisibility(View.VISIBLE);
                        HashMap data = (HashMap) msg.obj;
                        ArrayList picList = (ArrayList) data.get("pic");
                        initBannerData(picList);
                        String takeTime = String.valueOf(data.get("takeTime"));
                        String expStatus = String.valueOf(data.get("expStatus"));
                        String expName = String.valueOf(data.get("expName"));
                        // Replaces the ticket number from the intent, so later copy and reload use
                        // the server's value.
                        ticket_no = String.valueOf(data.get("ticket_no"));
                        tvPullStatus.setText(expStatus);
                        tvTicketNo.setText(expName + " " + ticket_no);
                        // For example, takeTime 3 renders as 在耗时3天.
                        tvTimeConsuming.setText("在耗时" + takeTime + "天");
                        ArrayList expressList = (ArrayList) data.get("list");

                        adapter.replaceData(expressList);
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }

                // Returning false lets Handler's own handleMessage run after this callback as
                // well.
                return false;
            }
        });
    }


    /**
     * Rebuilds the banner from a list of maps, reading each map's "pic" for the image URL and, on
     * click, its "url". A null list leaves both parallel lists empty, so the banner is started
     * with no images.
     */
    private void initBannerData(final ArrayList picList) {

        banner_top_images.clear();
        banner_top_titles.clear();
        if (picList != null) {
            for (int i = 0; i < picList.size(); i++) {
                banner_top_images.add(String.valueOf(((HashMap) picList.get(i)).get("pic")));
                banner_top_titles.add("");
            }
        }

        // Stops before the layout work if the banner view is not bound; the lists above have still
        // been refreshed.
        if (shopinfoBanner == null) {
            return;
        }
        // The banner spans the full screen width and a fixed 150 dp height, converted to pixels
        // for the current density.
        int bannerHeight = ScreenTools.instance(LogisticsInfoActivity.this).dip2px(150); //高度
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                ScreenTools.instance(LogisticsInfoActivity.this).getScreenWidth(), bannerHeight);
        shopinfoBanner.setLayoutParams(linearParams);
        //设置显示样式、动画、图片加载器
        shopinfoBanner.setBannerStyle(Banner.CIRCLE_INDICATOR);
        //进行图片绑定

        shopinfoBanner.setImageLoader(new GlideImageLoader());
        shopinfoBanner.setImages(banner_top_images);
        shopinfoBanner.setBannerAnimation(Transformer.Default);
        shopinfoBanner.setBannerTitles(banner_top_titles);
        // Auto-play is off, so the 3000 ms delay below only matters if auto-play is turned on.
        shopinfoBanner.isAutoPlay(false);
        shopinfoBanner.setDelayTime(3000);
        shopinfoBanner.setIndicatorGravity(Banner.RIGHT);

        mThumbViewInfoList.clear();
        for (int i = 0; i < banner_top_images.size(); i++) {
            mThumbViewInfoList.add(new UserViewInfo(banner_top_images.get(i)));
        }
        shopinfoBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes picList directly, which lines up because banner_top_images was
                // filled from the same list in the same order.
                String url = String.valueOf(((HashMap) picList.get(position)).get("url"));
                if (!TextUtils.isEmpty(url)) {

                }
            }
        });
        //开始调用的方法，启动轮播图。
        shopinfoBanner.start();
    }


    /**
     * Shows the loading dialog and queries ExpressService. Both callbacks dismiss the dialog and
     * hand the outcome to the Handler rather than touching views. The reload button also calls
     * this method with the current ticket_no.
     */
    public void getDataExpress(String ticketNo) {
        loadingDialog.show();
        ExpressService.getInstance(LogisticsInfoActivity.this).getPersonExpress(ticketNo, new ServiceCallBack() {
            @Override
            public void success(HashMap map) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                // A success without "data" sends nothing, so the panels keep whatever state they
                // had.
                if (map.get("data") != null)
                    try {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = map.get("data");
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        Log.i("ERROR", "===SearchResultFragment======error===========");
                    }
            }

            @Override
            public void fail(HashMap map) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                // Only the what code is sent; the failure map is not passed on.
                handler.sendEmptyMessage(400);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick({R.id.titleBar_back, R.id.iv_ticket_copy, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_back:
                finish();
                break;
            case R.id.iv_ticket_copy:
                // Copies ticket_no, which after a successful load is the server's value rather
                // than necessarily the intent's.
                copy(this, ticket_no);
                break;
            case R.id.tv_reload:
                getDataExpress(ticket_no);
                break;
        }
    }


    /**
     * 复制文本
     */
    public void copy(Context context, String text) {
        // Puts the text on the system clipboard as plain text with no label and confirms with a
        // short toast.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
