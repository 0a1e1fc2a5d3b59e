/*
 * Shows one pickup station's details and its parcels awaiting pickup, for the mobile, uid and app
 * passed in the starting intent. onCreate binds the views, attaches a list adapter and calls
 * initView. initView posts the three values to the group-detail endpoint and hands the raw
 * response body to mHandler as message 100. On the main thread, mHandler parses the body with
 * Gson, fills the station labels, counts the parcels and gives the groups to the adapter.
 * Pull-to-refresh repeats initView. A RefrenshEvent on the default EventBus closes the screen.
 * setSignTicket and getDataList call ExpressService and report back through the handler field.
 */
package com.dravedex.app.bdqqjm.express;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.dravedex.app.adapter.PendingAdapter;
import com.dravedex.app.base.BaseActivity;
import com.dravedex.app.base.dialog.LoadingDialog;
import com.dravedex.app.bdqqjm.RefrenshEvent;
import com.dravedex.app.bdqqjm.adapter.MineExpressListAdapter;
import com.dravedex.app.bdqqjm.entity.getGroupTicketEntity;
import com.dravedex.app.service.ExpressService;
import com.dravedex.app.service.ServiceCallBack;
import com.dravedex.base.PhoneUtil;
import com.dravedex.base.Url;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExpressScanResultActivity extends BaseActivity {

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
    @BindView(R.id.tv_stage_name)
    TextView tvStageName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_city_address)
    TextView tvCityAddress;
    @BindView(R.id.tv_Fetched_num)
    TextView tvFetchedNum;
    @BindView(R.id.rv_list_fetched)
    RecyclerView rvListFetched;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * The contact number from the latest detail response. The call button dials this number.
     */
    private String userContactMobile;
    /**
     * Shown by setSignTicket. It is dismissed either by message 3 on success or directly in the
     * fail callback.
     */
    private LoadingDialog loadingDialog;
    private String uid;
    private String app;
    private String mobile;
    /**
     * The groups from the latest parsed response. Each detail response replaces this list.
     */
    private List<getGroupTicketEntity.ListBeanX> list;
    /**
     * Working variable for the counting loop. After the loop it holds the parcel list of the last
     * group.
     */
    private List<getGroupTicketEntity.ListBeanX.ListBean.DaishouBean> daishou;
    /**
     * Points at mHandler once onCreate has run. The service callbacks send through this field, so
     * they work only after onCreate.
     */
    private Handler handler;
    private MineExpressListAdapter adapter;
    private List<HashMap> mapPending;
    private PendingAdapter pendingAdapter;

    /**
     * Runs on the main thread and turns the detail response posted by initView into UI updates.
     * Message 100 fills the screen and message 3 ends a pickup; the handler field points here, so
     * the 0 and 400 messages sent elsewhere are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // obj is the raw JSON string that initView's onResponse put into the message.
                    String json = msg.obj.toString();
                    Gson gson = new Gson();
                    getGroupTicketEntity mGroupTicketEntity = gson.fromJson(json, getGroupTicketEntity.class);
                    // A response without list or detail (an error, an unknown station) only
                    // shows the server's message.
                    list = mGroupTicketEntity.getList();
                    getGroupTicketEntity.DetailBean detail = mGroupTicketEntity.getDetail();
                    if (detail == null || list == null) {
                        Toast.makeText(ExpressScanResultActivity.this, mGroupTicketEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // TextUtils.isEmpty treats null and "" the same. A missing name hides the
                    // whole line instead of showing a bare label.
                    if (!TextUtils.isEmpty(detail.getStage_name())) {
                        tvStageName.setVisibility(View.VISIBLE);
                        tvStageName.setText("驿站名称：" + detail.getStage_name());
                    } else {
                        tvStageName.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(detail.getCity_address())){
                        tvCityAddress.setVisibility(View.VISIBLE);
                        tvCityAddress.setText("地址：" + detail.getCity_address());
                    } else {
                        tvCityAddress.setVisibility(View.GONE);
                    }
                    // The number is stored for the call button; the call icon shows only while
                    // the number is a valid mobile.
                    userContactMobile = detail.getMobile();
                    tvMobile.setText("联系方式：" + detail.getMobile());
                    if(PhoneUtil.isMobileNO(userContactMobile)){
                        ivCall.setVisibility(View.VISIBLE);
                    } else {
                        ivCall.setVisibility(View.GONE);
                    }
                    // Adds up the parcels in every group's daishou list. For example, groups
                    // holding 2 and 3 parcels give 5, and the label reads 待取件包裹(5).
                    int parcelCount = 0;
                    for (int i = 0; i < list.size(); i++) {
                        daishou = list.get(i).getList().getDaishou();
                        // 默认第一个展开
                        if (i == 0) {
                            list.get(i).getList().setShow(true);
                        } else {
                            list.get(i).getList().setShow(false);
                        }
                        for (int j = 0; j < daishou.size(); j++) {
                            parcelCount++;
                        }
                    }
                    // Hands over the whole list with the same mode value 1 that the toggle below
                    // uses, then redraws every row.
                    adapter.setData(list, 1);
                    adapter.notifyDataSetChanged();
                    tvFetchedNum.setText("待取件包裹("+parcelCount+")");
                    //item展开收起事件
                    adapter.setOnItemClick(new MineExpressListAdapter.ItemClick() {
                        @Override
                        public void onItemClick(View view, int position) {
                            List<getGroupTicketEntity.ListBeanX> mList = adapter.getmList();
                            boolean show = mList.get(position).getList().isShow();
                            if (show) {
                                mList.get(position).getList().setShow(false);
                            } else {
                                mList.get(position).getList().setShow(true);
                            }
                            adapter.setData(mList, 1);
                            adapter.notifyDataSetChanged();

                        }
                    });
                    break;
                case 3:
                    // Message 3 comes from setSignTicket's success callback. It only closes the
                    // dialog and does not reload the list.
                    loadingDialog.dismiss();
                    break;
            }

        }
    };

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_scan_result);
        // Must come after setContentView, because binding looks up the views inside the content
        // that was just set.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // These three extras go into every detail request and into the adapter, so the caller has
        // to supply all of them.
        uid = intent.getStringExtra("uid");
        app = intent.getStringExtra("app");
        mobile = intent.getStringExtra("mobile");
        // Paired with the unregister call in onDestroy. The registration lets RefrenshEvent close
        // this screen.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this, R.style.common_dialog);
        // Assigned before any service call can use it, since the callbacks send through handler.
        handler = mHandler;
        adapter = new MineExpressListAdapter(ExpressScanResultActivity.this);
        adapter.setUidApp(uid,app);
        rvListFetched.setLayoutManager(new LinearLayoutManager(ExpressScanResultActivity.this));
        rvListFetched.setAdapter(adapter);
        // The first load runs once at creation. After that, only pull-to-refresh reloads the data.
        initView();
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the pull state at once instead of waiting for the response. It then starts
                // the layout's auto-refresh and requests the data again.
                refreshLayout.finishRefresh();
                refreshLayout.autoRefresh();
                initView();
            }
        });

    }

    @Subscribe
    public void RefrenshEvent(RefrenshEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ExpressScanResultActivity.this, event.getMsg(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void initView() {
        // A new client is built for each load. The request is a form POST with mobile, uid and
        // app.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("mobile", mobile)
                .add("uid", uid)
                .add("app", app)
                .build();
        Request request = new Request.Builder()
                .url(Url.getInstance().BDQ_getGroupDataDetail)
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure runs on OkHttp's background thread, so the toast is posted to the UI
                // thread. The list keeps showing its previous data.
                runOnUiThread(() -> Toast.makeText(ExpressScanResultActivity.this, "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body on the background thread whatever the HTTP status. The
                // parsed content alone decides what the main thread shows.
                String json = response.body().string();
                Log.i("TAG", "json----" + json);
                Message msg = new Message();
                msg.obj = json;
                msg.what = 100;
                // Sends to mHandler directly rather than through the handler field, so this path
                // does not depend on onCreate having set that field.
                mHandler.sendMessage(msg);
            }
        });
    }

    @OnClick({R.id.iv_call, R.id.titleBar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_call:
                // ACTION_CALL places the call without a dialer screen and needs CALL_PHONE. The
                // intent starts only if the runtime request is granted, and a refusal shows a
                // toast.
                RxPermissions rxPermissions = new RxPermissions(ExpressScanResultActivity.this);
                rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userContactMobile));
                                startActivity(intent);
                            } else {
                                Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();

                            }
                        });
                break;
            case R.id.titleBar_back:
                finish();
                break;
        }
    }

    /**
     * 复制到剪切板
     **/
    public void copy(Context context, String signCode) {
        // Replaces the current primary clip with signCode as plain text that has no label.
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, signCode);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 取件
     */
    public void setSignTicket(String signCode) {
        // The dialog stays up until the request finishes. Success closes it through message 3 on
        // the main thread, and failure closes it directly.
        loadingDialog.show();
        ExpressService.getInstance(ExpressScanResultActivity.this).getSignTicket(signCode, uid, app, new ServiceCallBack() {
            @Override
            public void success(HashMap map) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void fail(HashMap map) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 数据
     */
    public int num = 10;
    public int page = 1;

    /**
     * Records the requested page, then asks the service for that page. A success that has data is
     * forwarded as message 0 with the data object, and a failure as message 400.
     */
    public void getDataList(int page) {
        this.page = page;
        ExpressService.getInstance(ExpressScanResultActivity.this).getDataDetails(mobile, uid, app, page, num, new ServiceCallBack() {
            @Override
            public void success(HashMap map) {
                // A success without a data entry sends nothing, so the screen stays as it was.
                if (map.get("data") != null) {
                    try {
                        Message message = new Message();
                        message.what = 0;
                        message.obj = map.get("data");
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        Log.i("ERROR", "===SearchResultFragment======error===========");
                    }
                }

            }

            @Override
            public void fail(HashMap map) {
                handler.sendEmptyMessage(400);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on, RefrenshEvent no longer reaches this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Required by the base type. Clicks on this screen arrive through onViewClicked instead.
     */
    @Override
    public void onClick(View v) {

    }
}
