/*
 * Shows the signed-in user's parcels in two groups, waiting for pickup and already picked up, for
 * a chosen month. initView reads the user's mobile from stored user info and then calls getData.
 * getData asks ExpressService for the month held in timeBean, and its callback passes the reply to
 * a Handler made on the main thread. The Handler sorts the rows into mapPending and mapFetched and
 * refreshes the adapter and the count labels. The two tabs swap which list the pending
 * RecyclerView shows. Search, scan and one-click pickup lead to other screens or to a sign request
 * whose result comes back through the same Handler.
 */
package com.dravedex.app.bdqqjm.express;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravedex.app.ActivityManager;
import com.dravedex.app.R;
import com.dravedex.app.adapter.PendingAdapter;
import com.dravedex.app.base.BaseActivity;
import com.dravedex.app.base.dialog.LoadingDialog;
import com.dravedex.app.base.dialog.MessageDialog;
import com.dravedex.app.base.zxing.android.CaptureActivity;
import com.dravedex.app.model.TimeBean;
import com.dravedex.app.service.ExpressService;
import com.dravedex.app.service.ServiceCallBack;
import com.dravedex.base.PermissionUtils;
import com.dravedex.base.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for the user's parcels. It keeps both parcel lists, the month filter and the user's
 * mobile in fields that the click handlers, the network callbacks and the Handler all share.
 */
public class ExpressNewPostActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.titlebar_back_icon)
    ImageView titlebarBackIcon;
    @BindView(R.id.titlebar_layout)
    LinearLayout titlebarLayout;
    @BindView(R.id.titleBar_title)
    TextView titleBarTitle;
    @BindView(R.id.titleBar_back)
    LinearLayout titleBarBack;
    @BindView(R.id.titleBar_content)
    RelativeLayout titleBarContent;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_text_layout)
    LinearLayout rightTextLayout;

    @BindView(R.id.ll_search_1)
    LinearLayout ll_search_1;
    @BindView(R.id.ll_search_2)
    LinearLayout ll_search_2;
    @BindView(R.id.nestedscrollview_layout)
    NestedScrollView nestedscrollview_layout;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.iv_withdrawal_log)
    ImageView ivWithdrawalLog;
    @BindView(R.id.iv_scan_code)
    ImageView ivScanCode;
    @BindView(R.id.tv_pending)
    TextView tvPending;
    @BindView(R.id.tv_fetched)
    TextView tvFetched;
    @BindView(R.id.rv_list_pending)
    RecyclerView rvListPending;
    @BindView(R.id.rv_list_fetched)
    RecyclerView rvListFetched;

    @BindView(R.id.tv_Fetched_num) TextView  tvFetchedNum;
    @BindView(R.id.tv_search) TextView tvSearch;
    @BindView(R.id.search_edit_search_icon) ImageView searchEditSearchIcon;

    /**
     * Current page. The Handler replaces both lists when this is 1 and appends to them otherwise.
     */
    private int page = 1;
    /**
     * Page size. A reply with exactly this many rows counts as a full page.
     */
    private int num = 10;
    private LoadingDialog loadingDialog;

    /**
     * Request code for the scanner screen. onActivityResult only reads a result that comes back
     * with this code.
     */
    private final static int REQUEST_CODE_SCAN = 1;
    /**
     * Extra name that the scanner's result intent carries the decoded text under.
     */
    private final static String DECODED_CONTENT_KEY = "codedContent";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_express_post);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this, R.style.common_dialog);
        // The order matters here: initCalendar sets timeBean, and initView may start a request
        // that needs it. The handler is made first, since the request's reply may come on the
        // network thread before onCreate ends.
        initCalendar();
        initHandler();
        initView();
    }

    /**
     * Builds the Handler that every network callback routes through, so list and label updates run
     * on the thread that created it, the main thread. It has no Looper argument, so it binds to
     * the current thread's Looper. The message codes are 0 for list data, 3 for a successful sign,
     * 400 for a failed fetch, 4 to show the first search bar, and 5 to open the logistics screen
     * for the ticket in obj.
     */
    private void initHandler() {
        this.handler = new Handler(new android.os.Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Sent by setSignTicket on success. Every pending row gets is_push_bdq set to
                    // "1", because the sign call uses the user's mobile rather than one row. The
                    // loading dialog that setSignTicket showed is closed here.
                    case 3:
                        for (HashMap map : mapPending) {
                            map.put("is_push_bdq", "1");
                        }
                        pendingAdapter.notifyDataSetChanged();
                        loadingDialog.dismiss();
                        break;
                    // obj is the "data" map from getPersonTicket, and its "list" entry holds the
                    // rows. Rows of type "1" or "4" go to pending and type "2" to fetched. Any
                    // other type, or a missing one (String.valueOf gives "null"), is dropped. For
                    // example, types 1, 2, 3, 4 give two pending rows, one fetched row, and one
                    // dropped row.
                    case 0:
                        HashMap<String, Object> parentMap = (HashMap<String, Object>) msg.obj;
                        ArrayList<HashMap> ticketList = (ArrayList) parentMap.get("list");
                        // On the first page both lists are cleared in place rather than replaced.
                        // The adapters keep references to these same list objects, so they need
                        // the same instances.
                        if (page == 1) {
                            mapPending.clear();
                            mapFetched.clear();
                            for (HashMap map : ticketList) {
                                String type = String.valueOf(map.get("type"));
                                if (type.equals("1")||type.equals("4")) {
                                    mapPending.add(map);
                                } else if (type.equals("2")) {
                                    mapFetched.add(map);
                                }
                            }
                            pendingAdapter.notifyDataSetChanged();
                            if (ticketList.size() == num) {
                                // 如果完整的一页，说明可能还有下一页， 后面还有数据

                            } else {

                            }
                        } else {
                            // 如果不是第一页，则追加数据
                            for (HashMap map : ticketList) {
                                String type = String.valueOf(map.get("type"));
                                if (type.equals("1")||type.equals("4")) {
                                    mapPending.add(map);
                                } else if (type.equals("2")) {
                                    mapFetched.add(map);
                                }
                            }
                            pendingAdapter.notifyDataSetChanged();
                        }
                        // The three count labels are recomputed from the list sizes after every
                        // batch. For example, 3 pending and 2 fetched rows show "待取件(3)" and
                        // "已取件(2)".
                        tvFetchedNum.setText("已取件"+mapFetched.size());
                        tvFetched.setText("已取件("+mapFetched.size()+")");
                        tvPending.setText("待取件("+mapPending.size()+")");
                        break;
                    // A failed fetch needs no UI change here, because getData has already stopped
                    // its progress indicator.
                    case 400:
                        break;
                    case 4:
                        ll_search_1.setVisibility(View.VISIBLE);
                        ll_search_2.setVisibility(View.GONE);
                        break;
                    case 5:
                        String ticket = String.valueOf(msg.obj);
                        Intent intent = new Intent(ExpressNewPostActivity.this, LogisticsInfoActivity.class);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("ticket", ticket);
                        startActivity(intent);
                        break;
                }
                // Returning false lets the Handler's own handleMessage run too, and that method
                // does nothing by default.
                return false;
            }
        });
    }

    /**
     * Builds six month filters, starting with the current month and going back one month each
     * time. Each filter's time is the year followed by a two-digit month, so month 9 gives
     * year+"09" and month 11 gives year+"11". Only the first filter is checked.
     */
    private void initCalendar() {
        Calendar calendar = Calendar.getInstance();
        timeBeans = new ArrayList<>(6);
        for (int i = 0; i < 6; i++) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            TimeBean time = new TimeBean();
            if (month < 10) {
                time.setTime(year + "0" + month);
            } else {
                time.setTime(year + "" + month);
            }

            if (i == 0) {
                time.setCheck(true);
            } else {
                time.setCheck(false);
            }
            time.setTitle(year + "年" + month + "月");
            timeBeans.add(time);
            // Moves to day 1 of the previous month. In January the month index becomes -1, and the
            // lenient Calendar rolls this over to December of the previous year. Setting the day
            // to 1 keeps a day like the 31st from spilling into the following month.
            calendar.set(year, calendar.get(Calendar.MONTH) - 1, 1);
        }
        // timeBean starts on the current month, and getData sends it with each request.
        timeBean = timeBeans.get(0);
    }

    /**
     * Creates the two lists before the adapters that wrap them, wires the refresh and item
     * listeners, and only then reads the user info. This order matters because getData and the
     * Handler both expect the lists and adapters to exist.
     */
    private void initView() {
        mapPending = new ArrayList<>();
        mapFetched = new ArrayList<>();
        setTitleName("我的快递");
        rightTextLayout.setVisibility(View.VISIBLE);
        rightText.setText("日期筛选");

        nestedscrollview_layout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });
        this.refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData(true);

            }
        });
        ivWithdrawalLog.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);
        Glide.with(this).load(R.mipmap.iv_scanner_s).into(ivWithdrawalLog);
        rvListPending.setLayoutManager(new LinearLayoutManager(this));
        // The one adapter shown on screen. The tab clicks in onViewClicked later give it either
        // mapPending or mapFetched.
        pendingAdapter = new PendingAdapter(mapPending);
        rvListPending.setAdapter(pendingAdapter);
        // The row is read from adapter.getData(), so it follows whichever list the tab has put in
        // this adapter.
        pendingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HashMap hashMap = (HashMap) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_phone:
                    PermissionUtils.checkPermission(ExpressNewPostActivity.this);
                    final String phone = String.valueOf(hashMap.get("mobile"));
                    final MessageDialog messageDialog = new MessageDialog(ExpressNewPostActivity.this);
                    messageDialog.showMessageDialog("拨打电话", "电话号码:" + phone, "取消", "确定",
                            new MessageDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    messageDialog.dismiss();
                                    if (confirm) {
                                        Intent intentPhone = new Intent();
                                        intentPhone.setAction(Intent.ACTION_CALL);
                                        intentPhone.setData(Uri.parse("tel:" + phone));
                                        // ACTION_CALL needs the phone permission that
                                        // checkPermission asked for before the dialog was shown.
                                        startCall(intentPhone);
                                    }
                                }
                            });
                    break;
                case R.id.tv_look_details:
                    String ticketNo = String.valueOf(hashMap.get("ticket_no"));
                    String sendNo = (String) hashMap.get("send_no");
                    // The parcel detail screen opens only when both the ticket number and send
                    // number are non-empty. Otherwise a toast shows.
                    if (TextUtils.isEmpty(ticketNo) || TextUtils.isEmpty(sendNo)) {
                        Toast.makeText(ExpressNewPostActivity.this, "该运单无法查看", Toast.LENGTH_SHORT).show();

                    } else {
                        ActivityManager.getInstance().startCaiNiao(ExpressNewPostActivity.this,
                                ticketNo, sendNo);
                    }
                    break;
                case R.id.iv_ticket_copy:
                    String ticket_no = String.valueOf(hashMap.get("ticket_no"));
                    copy(ExpressNewPostActivity.this, ticket_no);
                    break;
                // The pickup request is sent with the user's mobile, not with any field of the
                // tapped row.
                case R.id.tv_one_click_pickup:
                    setSignTicket(mobile);
                    break;
                default:
                    break;
            }
        });

        rvListFetched.setLayoutManager(new LinearLayoutManager(this));
        fetchedAdapter = new PendingAdapter(mapFetched);
        rvListFetched.setAdapter(fetchedAdapter);
        // Same actions as the pending list, but rows are read straight from mapFetched, the list
        // this adapter was built on.
        fetchedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes mapFetched directly. This matches the adapter's data because
            // the adapter wraps that same list.
            HashMap hashMap = mapFetched.get(position);
            switch (view.getId()) {
                case R.id.tv_phone:
                    PermissionUtils.checkPermission(ExpressNewPostActivity.this);
                    final String phone = String.valueOf(hashMap.get("mobile"));
                    final MessageDialog messageDialog = new MessageDialog(ExpressNewPostActivity.this);
                    messageDialog.showMessageDialog("拨打电话", "电话号码:" + phone, "取消", "确定",
                            new MessageDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    // The dialog is dismissed on confirm, after the call, and
                                    // on cancel.
                                    if (confirm) {
                                        Intent intentPhone = new Intent();
                                        intentPhone.setAction(Intent.ACTION_CALL);
                                        intentPhone.setData(Uri.parse("tel:" + phone));
                                        startCall(intentPhone);
                                    }
                                    dialog.dismiss();
                                }
                            });
                    break;
                case R.id.tv_look_details:
                    String ticketNo = String.valueOf(hashMap.get("ticket_no"));
                    String sendNo = (String) hashMap.get("send_no");
                    if (TextUtils.isEmpty(ticketNo) || TextUtils.isEmpty(sendNo)) {
                        Toast.makeText(ExpressNewPostActivity.this, "该运单无法查看", Toast.LENGTH_SHORT).show();

                    } else {
                        ActivityManager.getInstance().startCaiNiao(ExpressNewPostActivity.this,
                                ticketNo, sendNo);
                    }
                    break;
                case R.id.iv_ticket_copy:
                    String ticket_no = String.valueOf(hashMap.get("ticket_no"));
                    copy(ExpressNewPostActivity.this, ticket_no);
                    break;
                case R.id.tv_one_click_pickup:
                    setSignTicket(mobile);
                    break;
            }
        });

        // The stored user info must be JSON with a mobile field. If it fails to parse, or the
        // mobile is missing or null (the text "null" after String.valueOf), the activity closes
        // without an error.
        String userInfo = String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", ""));
        HashMap userInfoMap = null;
        try {
            userInfoMap = new Gson().fromJson(userInfo, HashMap.class);
        } catch (Exception e) {

        }
        if (userInfoMap != null) {
            mobile = String.valueOf(userInfoMap.get("mobile"));
            if (TextUtils.isEmpty(mobile) || "null".equals(mobile)) {
                finish();
            } else {
                getData(false);
            }
        } else {
            finish();
        }
    }

    /**
     * Puts the text on the system clipboard as a plain-text clip with no label, then confirms with
     * a toast.
     */
    public void copy(Context context, String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * The reload and search buttons do the same thing, and so do the two scan icons. The tab
     * buttons change the colours and swap the data of the single shown adapter.
     */
    @OnClick({R.id.iv_scan_code, R.id.tv_reload, R.id.titleBar_back, R.id.tv_pending,
            R.id.tv_fetched, R.id.iv_scan, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The trimmed search text is passed on as the ticket together with the user's mobile.
            // The entered text is not checked any further here.
            case R.id.tv_reload:
            case R.id.tv_search:
                String ticket = searchEdit.getText().toString().trim();
                // 判断是否有数据，如果有就跳转，没有就提醒用户
                if (!TextUtils.isEmpty(ticket)) {
                    intent = new Intent(ExpressNewPostActivity.this, LogisticsInfoActivity.class);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("ticket", ticket);
                    startActivity(intent);

                } else {
                    Toast.makeText(this, "请输入运单号进行搜索", Toast.LENGTH_SHORT).show();
                }

                break;
            // The scanner result comes back in onActivityResult under REQUEST_CODE_SCAN.
            case R.id.iv_scan:
                intent = new Intent(ExpressNewPostActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.iv_scan_code:
                intent = new Intent(ExpressNewPostActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.titleBar_back:
                finish();
                break;
            case R.id.tv_fetched:
                tvFetched.setBackgroundColor(getResources().getColor(R.color.newToBg));
                tvFetched.setTextColor(getResources().getColor(R.color.white));
                tvPending.setBackgroundColor(getResources().getColor(R.color.white));
                tvPending.setTextColor(getResources().getColor(R.color.color_333333));
                // pendingAdapter now holds mapFetched, so a later Handler update to either list
                // shows up only if it is the list this adapter is holding.
                pendingAdapter.setNewData(mapFetched);
                pendingAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_pending:
                tvPending.setBackgroundColor(getResources().getColor(R.color.newToBg));
                tvPending.setTextColor(getResources().getColor(R.color.white));
                tvFetched.setBackgroundColor(getResources().getColor(R.color.white));
                tvFetched.setTextColor(getResources().getColor(R.color.color_333333));
                pendingAdapter.setNewData(mapPending);
                pendingAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Made in initHandler before initView can start a request. getData, setSignTicket and their
     * callbacks post to it.
     */
    private Handler handler;

    /**
     * Month filter whose yyyyMM string is sent with getPersonTicket. It is set by initCalendar to
     * the current month.
     */
    private TimeBean timeBean;
    /**
     * The user's mobile read from stored user info. It is passed to the list request, the sign
     * request and the screens opened from here.
     */
    private String mobile;
    private List<HashMap> mapPending;
    private List<HashMap> mapFetched;
    private PendingAdapter pendingAdapter;
    private PendingAdapter fetchedAdapter;
    private List<TimeBean> timeBeans;

    /**
     * Reused by onViewClicked for each screen it starts.
     */
    private Intent intent;
    private PopupWindow popupWindow;

    /**
     * Any other request code, or a cancelled scan, shows the scan-failed toast. A successful
     * result with no intent does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            // From the scanned JSON, uid and app are read and forwarded with the user's mobile to
            // the scan result screen. getString throws JSONException if either is not a key, and
            // that case also ends in the toast.
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                Log.d("content", content);
                // Only scan text that contains both "uid" and "app" is parsed as JSON. If either
                // key is missing, or the JSON is bad, no screen opens and the failure toast shows.
                if (content.contains("uid")&&content.contains("app")) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String uid = jsonObject.getString("uid");
                        String app = jsonObject.getString("app");
                        Intent intent = new Intent(ExpressNewPostActivity.this, ExpressScanResultActivity.class);
                        intent.putExtra("uid",uid);
                        intent.putExtra("app",app);
                        intent.putExtra("mobile",mobile);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(ExpressNewPostActivity.this,"扫描失败",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(ExpressNewPostActivity.this,"扫描失败",Toast.LENGTH_SHORT).show();
                }
            }
        }else {
            Toast.makeText(ExpressNewPostActivity.this,"扫描失败",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Highlights one tab: the active one gets size 20 and the blue colour, the other size 16 and
     * grey. Both labels show their list's count with no brackets, unlike the Handler's labels.
     */
    public void setTitleText(boolean isPending){
        if(isPending){
            tvPending.setText("待取件"+mapPending.size());
            tvPending.setTextSize(20);
            tvPending.setTextColor(Color.parseColor("#66A2ED"));
            tvFetched.setTextSize(16);
            tvFetched.setTextColor(Color.parseColor("#666666"));
            tvFetched.setText("已取件"+mapFetched.size());
        }else{
            tvPending.setText("待取件"+mapPending.size());
            tvPending.setTextSize(16);
            tvPending.setTextColor(Color.parseColor("#666666"));
            tvFetched.setTextSize(20);
            tvFetched.setTextColor(Color.parseColor("#66A2ED"));
            tvFetched.setText("已取件"+mapFetched.size());
        }
    }

    /**
     * Scrolls so the item at position ends up visible, and at the top when possible. The first and
     * last visible positions are read from the first and last attached child views.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // For a position above the visible range, or below it, smoothScrollToPosition only scrolls
        // until the item is in view. For a position that is already visible, scrolling by that
        // child's top offset brings it to the top.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // The index into the attached children is the position minus the first visible one.
            // For example, with items 3 to 7 visible, position 5 is child 2, and the view scrolls
            // by that child's top.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Overrides the inherited click callback with no action. This screen's clicks go through
     * onViewClicked and the adapter listeners.
     */
    @Override
    public void onClick(View v) {

    }

    public void getData(final boolean isRefresh) {
        // isRefresh is true only for pull-to-refresh. It picks which progress indicator is started
        // here and stopped in the callbacks.
        if (!isRefresh) {
            loadingDialog.show();
        }
        // The request always uses timeBean's month and the stored mobile.
        ExpressService.getInstance(ExpressNewPostActivity.this).getPersonTicket(mobile, timeBean.getTime(), new ServiceCallBack() {
            @Override
            public void success(HashMap map) {
                if (isRefresh) {
                    refresh_layout.finishRefresh();
                } else {
                    loadingDialog.dismiss();
                }
                // Only a non-null "data" value is passed on as message 0. Without one, the lists
                // and labels stay as they were.
                if (map.get("data") != null) {
                    try {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = map.get("data");
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        Log.i("ERROR", "===SearchResultFragment======error===========");
                    }
                }
            }

            @Override
            public void fail(HashMap map) {
                if (isRefresh) {
                    refresh_layout.finishRefresh();
                } else {
                    loadingDialog.dismiss();
                }
                // Message 400 does nothing in the Handler, so a failed fetch leaves the shown
                // lists unchanged.
                handler.sendEmptyMessage(400);
            }
        });

    }

    /**
     * The mobile parameter shadows the field of the same name, and callers pass that field. The
     * loading dialog shown here is closed by the Handler on success (message 3) or directly on
     * failure.
     */
    public void setSignTicket(String mobile) {
        loadingDialog.show();
        ExpressService.getInstance(ExpressNewPostActivity.this).getSignTicket(mobile, new ServiceCallBack() {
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
     * Sets the whole window's alpha. 1.0 is fully opaque and lower values make the activity's
     * window more see-through, for example 0.5 for half.
     */
    public void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;

        getWindow().setAttributes(lp);
    }


}
