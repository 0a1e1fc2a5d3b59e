/*
 * Shows the logged-in user's parcels as groups, split into a pending and a picked-up list, with
 * search by waybill number and QR-code scanning. On each resume it rebuilds the list and its
 * listeners, reads the stored "USERINFO" JSON for the mobile number, and either sends the user to
 * login or posts that number to the ticket service. The reply arrives on an OkHttp background
 * thread and is passed as message 100 to a Handler. The Handler parses it, counts both lists, and
 * fills the adapter. The shared field list holds the last parsed groups, and the tab buttons
 * re-render it under the chosen type. A RefrenshEvent on the EventBus triggers a new fetch, and a
 * scan result comes back through onActivityResult.
 */
package com.dravedex.app.bdqqjm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.dravedex.app.base.zxing.android.CaptureActivity;
import com.dravedex.app.bdqqjm.adapter.MineExpressListAdapter;
import com.dravedex.app.bdqqjm.adapter.MineExpressListAdapter2;
import com.dravedex.app.bdqqjm.entity.getGroupTicketEntity;
import com.dravedex.app.bdqqjm.express.ExpressScanResultActivity;
import com.dravedex.app.bdqqjm.express.LogisticsInfoActivity;
import com.dravedex.app.login.PhoneLoginActivity;
import com.dravedex.base.JsonUtils;
import com.dravedex.base.SharedPreferencesUtils;
import com.dravedex.base.Url;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link KdHomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class KdHomeFragment extends BaseFragment {

    /**
     * Sets an empty arguments Bundle; all data comes from stored preferences and the server.
     */
    public static KdHomeFragment newInstance() {
        KdHomeFragment fragment = new KdHomeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public KdHomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        getArguments();
    }

    @BindView(R.id.titleBar_back)
    LinearLayout titleBarBack;
    @BindView(R.id.titleBar_title)
    TextView titleBarTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_text_layout)
    LinearLayout rightTextLayout;
    @BindView(R.id.iv_withdrawal_log)
    ImageView ivWithdrawalLog;
    @BindView(R.id.ll_search_2)
    LinearLayout llSearch2;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.nestedscrollview_layout)
    NestedScrollView nestedscrollviewLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private MineExpressListAdapter adapter;
    Unbinder unbinder;
    @BindView(R.id.tv_pending)
    TextView tvWaitNum;
    @BindView(R.id.tv_fetched)
    TextView tvyiQUNum;

    private MineExpressListAdapter2 adapter2;
    private List<getGroupTicketEntity.ListBeanX.ListBean> dataList = new ArrayList<>();
    private String mobile;
    /**
     * The groups from the last parsed reply; it stays null until the first reply is parsed, and
     * the tab clicks and item clicks both re-render from it.
     */
    private List<getGroupTicketEntity.ListBeanX> list;
    /**
     * Each pass of the counting loop overwrites these, so afterwards they hold the last group's
     * lists.
     */
    private List<getGroupTicketEntity.ListBeanX.ListBean.DaishouBean> daishou;
    private List<getGroupTicketEntity.ListBeanX.ListBean.DaishouBean> yiqu;
    private int type = 1;  //1-待取件，2-已取件

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kd_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        titleBarTitle.setText("我的快递");
        rightTextLayout.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);

        // The adapter and every listener are created again on each resume, and configData then
        // fetches again, so returning to this screen always reloads.
        adapter = new MineExpressListAdapter(getActivity());
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The refresh indicator is closed at once, before the new request returns.
                refreshlayout.finishRefresh();
                getInitData();
            }
        });

        // The back button does nothing here and is hidden, because this page sits at the root of
        // its tab.
        titleBarBack.setOnClickListener(view -> {
        });
        titleBarBack.setVisibility(View.GONE);

        // Highlights the pending tab, greys the other, and re-renders the same list under type 1;
        // no request is sent.
        tvWaitNum.setOnClickListener(view -> {
            tvWaitNum.setBackgroundColor(getResources().getColor(R.color.newToBg));
            tvWaitNum.setTextColor(getResources().getColor(R.color.white));
            tvyiQUNum.setBackgroundColor(getResources().getColor(R.color.white));
            tvyiQUNum.setTextColor(getResources().getColor(R.color.color_333333));
            type = 1;
            adapter.setData(list, type);
            adapter.notifyDataSetChanged();
        });
        tvyiQUNum.setOnClickListener(view -> {
            tvyiQUNum.setBackgroundColor(getResources().getColor(R.color.newToBg));
            tvyiQUNum.setTextColor(getResources().getColor(R.color.white));
            tvWaitNum.setBackgroundColor(getResources().getColor(R.color.white));
            tvWaitNum.setTextColor(getResources().getColor(R.color.color_333333));
            type = 2;
            adapter.setData(list, type);
            adapter.notifyDataSetChanged();
        });

        ivScanCode.setOnClickListener(view -> {
            // The scanner opens only after camera permission is granted, and its result comes back
            // to onActivityResult under REQUEST_CODE_SCAN.
            new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_CODE_SCAN);
                } else {
                    Toast.makeText(getActivity(), "权限被拒绝", Toast.LENGTH_SHORT).show();
                }
            });
        });

        tvSearch.setOnClickListener(view -> {
            // The trimmed waybill number and the user's mobile go to the logistics screen; a blank
            // entry only shows a prompt.
            String ticketNumber = searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(ticketNumber)) {
                Intent intent = new Intent(getActivity(), LogisticsInfoActivity.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("ticket", ticketNumber);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "请输入运单号进行搜索", Toast.LENGTH_SHORT).show();
            }
        });
        rightText.setOnClickListener(view -> {
           startActivity(new Intent(getActivity(), AddJiaoSeActivity.class));
        });

        configData();
    }

    /**
     * A stored value that is empty or not valid JSON leaves kvMap null and sends the user to
     * login, as does a missing or empty mobile.
     */
    private void configData() {
        String userinfo = String.valueOf(SharedPreferencesUtils.get(getActivity(), "USERINFO", ""));
        HashMap<String, Object> kvMap = null;
        try {
            kvMap = new Gson().fromJson(userinfo, HashMap.class);
        } catch (Exception e) {
        }
        if (kvMap != null) {
            // A missing key leaves mobile null, which is empty and leads to login.
            mobile = kvMap.get("mobile") == null ? null : String.valueOf(kvMap.get("mobile"));
            if (TextUtils.isEmpty(mobile)) {
                goLogin();
            } else {
                getInitData();
            }
        } else {
            goLogin();
        }
    }

    /**
     * The host activity is finished, so back from the login screen does not return here.
     */
    private void goLogin() {
        startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
        getActivity().finish();
    }

    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // Message 100 carries the raw response body, and parsing it runs on the main
                    // thread. A reply that comes after the view is gone is dropped; one that is not
                    // valid JSON or has no list is reported and leaves the list as it was.
                    if (getView() == null) break;
                    String result = msg.obj.toString();
                    getGroupTicketEntity data = null;
                    try {
                        data = new Gson().fromJson(result, getGroupTicketEntity.class);
                    } catch (Exception e) {
                    }
                    if (data == null || data.getList() == null) {
                        Toast.makeText(getActivity(), "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // Sizes of both lists are added up over all groups, and only the first group
                    // starts expanded: groups with 3 pending and 1 picked up, then 2 and 0, give
                    // "待取件(5)" and "已取件(1)".
                    list = data.getList();
                    int waitNum = 0;
                    int yiQuNum = 0;
                    for (int i = 0; i < list.size(); i++) {
                        daishou = list.get(i).getList().getDaishou();
                        yiqu = list.get(i).getList().getYiqu();

                        if (i == 0) {
                            list.get(i).getList().setShow(true);
                        } else {
                            list.get(i).getList().setShow(false);
                        }

                        for (int j = 0; j < daishou.size(); j++) {
                            waitNum++;
                        }
                        for (int j = 0; j < yiqu.size(); j++) {
                            yiQuNum++;
                        }
                    }

                    // The count labels cover both lists, whichever tab is showing.
                    adapter.setData(list, type);
                    adapter.notifyDataSetChanged();

                    tvWaitNum.setText("待取件" + "(" + waitNum + ")");
                    tvyiQUNum.setText("已取件" + "(" + yiQuNum + ")");

                    // Set again on every reply: a click flips that group's show flag in the
                    // adapter's own list and re-renders, which expands or collapses just that
                    // group.
                    adapter.setOnItemClick(new MineExpressListAdapter.ItemClick() {
                        @Override
                        public void onItemClick(View view, int position) {
                            List<getGroupTicketEntity.ListBeanX> tempList = adapter.getmList();
                            if (tempList.get(position).getList().isShow()) {
                                tempList.get(position).getList().setShow(false);
                            } else {
                                tempList.get(position).getList().setShow(true);
                            }

                            adapter.setData(tempList, type);
                            adapter.notifyDataSetChanged();
                        }
                    });

                    break;
                case 1:
                    // Message 1 re-reads the stored user info and, if a mobile is found, fetches
                    // again.
                    configData();
                    break;
                default:
                    break;
            }
        }
    };


    private void getInitData() {
        // Guards calls from the refresh listener or a RefrenshEvent made before configData has
        // found a mobile.
        if (mobile == null) return;
        // A new client is built for every request.
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("mobile", mobile)
                .build();
        Request request = new Request.Builder()
                .url(Url.getInstance().BDQ_getGroupTicket)
                .post(body)
                .build();
        // Both callbacks run on an OkHttp background thread, so they touch no views and only post
        // message 100.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Handed on as an empty reply, which the handler reports.
                Message msg = new Message();
                msg.obj = "";
                msg.what = 100;
                mhandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read to a string here, off the main thread, and parsed later by the
                // handler.
                String result = response.body().string();
                Message msg = new Message();
                msg.obj = result;
                msg.what = 100;
                mhandler.sendMessage(msg);
            }
        });
    }

    @Subscribe
    public void RefrenshEvent(RefrenshEvent event) {
        // The event may be posted from any thread, so the toast and the fetch are moved to the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), event.getMsg(), Toast.LENGTH_SHORT).show();
                getInitData();
            }
        });


    }

    private static final int REQUEST_CODE_SCAN = 1;
    /**
     * Extra under which the scanner returns the decoded text.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or a result for any other request code, also ends in the "扫描失败" toast.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                String result = data.getStringExtra(DECODED_CONTENT_KEY);
                // A JSON payload is read first, taking uid and app as strings when present.
                HashMap<String, Object> jsonResult = (HashMap<String, Object>) JsonUtils.stringToJsonObject(result);
                String uid = null;
                String app = null;
                if (jsonResult != null) {
                    Object uidO = jsonResult.get("uid");
                    if (uidO != null) {
                        uid = String.valueOf(uidO);
                    }
                    Object appO = jsonResult.get("app");
                    if (appO != null) {
                        app = String.valueOf(appO);
                    }
                } else {
                    // Otherwise key=value pairs are searched for: in "x?uid=ab_1&app=shop" the
                    // first pattern matches "uid=ab_1", and substring(4) drops the four characters
                    // "uid=" to give "ab_1"; app becomes "shop" the same way.
                    if (result.contains("uid") && result.contains("app")) {
                        Pattern pattern = Pattern.compile("uid=[a-zA-Z0-9_\\-]+");
                        Matcher matcher = pattern.matcher(result);
                        if (matcher.find()) {
                            uid = matcher.group().substring(4);
                        }

                        pattern = Pattern.compile("app=[a-zA-Z0-9_\\-]+");
                        matcher = pattern.matcher(result);
                        if (matcher.find()) {
                            app = matcher.group().substring(4);
                        }
                    }
                }

                // Both values are needed; with either one missing the scan counts as failed.
                if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(app)) {
                    Toast.makeText(getActivity(), "扫描失败", Toast.LENGTH_SHORT).show();
                } else {
                    // The scanned uid and app go to the result screen together with the user's
                    // mobile.
                    Intent intent = new Intent(getActivity(), ExpressScanResultActivity.class);
                    intent.putExtra("app", app);
                    intent.putExtra("uid", uid);
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                }
            }
        } else {
            Toast.makeText(getActivity(), "扫描失败", Toast.LENGTH_SHORT).show();
        }
    }

    @BindView(R.id.iv_scan_code)
    ImageView ivScanCode;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.titlebar_back_icon)
    ImageView titlebarBackIcon;
    @BindView(R.id.titlebar_layout)
    LinearLayout titlebarLayout;
    @BindView(R.id.titleBar_content)
    RelativeLayout titleBarContent;

    @Override
    public void onDestroyView() {
        // unbind sets the bound fields to null, so no view may be used after this point.
        super.onDestroyView();
        // Unregistering here pairs with registering in onCreate or, for a recreated view, in
        // onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
