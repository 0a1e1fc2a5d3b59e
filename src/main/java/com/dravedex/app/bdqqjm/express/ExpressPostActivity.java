/*
 * Shows the signed-in user's parcels for one chosen month, split into a pending list and a fetched
 * list. onCreate builds six month choices (the current month and the five before it), a Handler
 * and the views. initView then reads the stored user JSON to get the mobile number and calls
 * getData. The service callback of getData posts message 0, and the Handler sorts each returned
 * item by its "type" into the lists behind two PendingAdapters. Pull-to-refresh, the month popup,
 * one-click pickup (message 3), waybill search and QR scanning all lead back through getData, the
 * Handler, or a newly started activity. These paths share mapPending, mapFetched, timeBean, mobile
 * and loadingDialog.
 */
package com.dravedex.app.bdqqjm.express;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.dravedex.app.adapter.ExpressTimeAdapter;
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
 * Both tabs sit on one scrolling page, and the two tab labels scroll it to the section they name.
 * The Handler is the single place where the two lists are filled from server data.
 */
public class ExpressPostActivity extends BaseActivity {
    @BindView(R.id.iv_withdrawal_log)
    ImageView ivWithdrawalLog;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_edit_search_icon)
    ImageView searchEditSearchIcon;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_Fetched_num)
    TextView tvFetchedNum;
    @BindView(R.id.rv_list_fetched)
    RecyclerView rvListFetched;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list_pending)
    RecyclerView rvListPending;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_text_layout)
    LinearLayout rightTextLayout;
    @BindView(R.id.iv_scan_code)
    ImageView ivScanCode;
    @BindView(R.id.tv_pending)
    TextView tvPending;
    @BindView(R.id.tv_fetched)
    TextView tvFetched;
    @BindView(R.id.ll_search_1)
    LinearLayout ll_search_1;
    @BindView(R.id.ll_search_2)
    LinearLayout ll_search_2;
    @BindView(R.id.nestedscrollview_layout)
    NestedScrollView nestedscrollview_layout;
    @BindView(R.id.titleBar_back)
    LinearLayout titleBarBack;
    @BindView(R.id.titleBar_content)
    RelativeLayout titleBarContent;
    @BindView(R.id.titleBar_title)
    TextView titleBarTitle;
    @BindView(R.id.titlebar_back_icon)
    ImageView titlebarBackIcon;
    @BindView(R.id.titlebar_layout)
    LinearLayout titlebarLayout;
    /**
     * 已取件
     */
    private List<HashMap> mapFetched;//已取件列表
    /**
     * Uses the same adapter class as the pending list but is bound to mapFetched, so both lists
     * render rows the same way.
     */
    private PendingAdapter fetchedAdapter;

    /**
     * 待取件
     */
    private List<HashMap> mapPending;//待取件列表
    /**
     * Bound to the mapPending instance. The Handler clears and fills that same list in place and
     * then notifies, so the field must never be reassigned after initView.
     */
    private PendingAdapter pendingAdapter;


    /**
     * Filled by initCalendar, newest month first, with the current month at index 0. The popup's
     * ExpressTimeAdapter shares this list and reads each entry's check flag.
     */
    private List<TimeBean> timeBeans;
    /**
     * The month currently selected. Its yyyyMM time string is the period that getData sends to
     * getPersonTicket.
     */
    private TimeBean timeBean;
    /**
     * Built on the first tap of the filter trigger and reused on every later tap.
     */
    private PopupWindow popupWindow;

    /**
     * When page is 1, a result replaces the contents of both lists. Any other value appends the
     * result to them.
     */
    private int page = 1;
    private int num = 10;
    /**
     * Created in onCreate before initView runs, because initView may call getData, and getData
     * shows this dialog.
     */
    private LoadingDialog loadingDialog;

    /**
     * Read from the stored user info in initView. It is the key for both service calls and is
     * passed to the search, logistics and scan-result screens.
     */
    private String mobile;
    private Handler handler;
    private Intent intent;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The views are bound before initView touches them. The dialog, the
        // month list and the Handler must all exist before initView calls getData, which shows the
        // dialog, reads timeBean and posts to the Handler.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_post);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(ExpressPostActivity.this, R.style.common_dialog);
        initCalendar();
        initHandler();
        initView();
    }

    /**
     * Built in onCreate, so it runs on the main thread and can touch views. The codes are: 0 for
     * list data, 3 for a finished pickup, 4 to show the first search row, 5 to open logistics for
     * a ticket, and 400 for a failed load.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // msg.obj is the "data" map passed in by getData. It must hold an
                        // ArrayList of maps under "list", because the cast and the loops below
                        // depend on that.
                        HashMap data = (HashMap) msg.obj;
                        ArrayList<HashMap> mapLists = (ArrayList<HashMap>) data.get("list");
                        if (page == 1) {
                            mapPending.clear();
                            mapFetched.clear();
                            for (HashMap map : mapLists) {
                                // Types "1" and "4" go to pending and "2" goes to fetched. Any
                                // other type is dropped. For example, types [1, 2, 4, 3] give two
                                // pending items, one fetched item, and type 3 is not shown.
                                String type = String.valueOf(map.get("type"));
                                if (type.equals("1") || type.equals("4")) {
                                    mapPending.add(map);
                                } else if (type.equals("2")) {
                                    mapFetched.add(map);
                                }

                            }
                            pendingAdapter.notifyDataSetChanged();
                            fetchedAdapter.notifyDataSetChanged();
                        } else {
                            for (HashMap map : mapLists) {
                                String type = String.valueOf(map.get("type"));
                                if (type.equals("1") || type.equals("4")) {
                                    mapPending.add(map);
                                } else if (type.equals("2")) {
                                    mapFetched.add(map);
                                }

                            }
                            pendingAdapter.notifyDataSetChanged();
                            fetchedAdapter.notifyDataSetChanged();
                        }
                        // The counts are written to all three labels, so the tab titles match the
                        // lists whichever tab is highlighted.
                        tvFetchedNum.setText("已取件" + mapFetched.size());
                        tvFetched.setText("已取件" + mapFetched.size());
                        tvPending.setText("待取件" + mapPending.size());

                        break;
                    case 3:
                        // After a successful pickup, every pending row is marked locally with
                        // is_push_bdq "1" instead of reloading from the server. This also closes
                        // the dialog that setSignTicket showed.
                        for (HashMap map : mapPending) {
                            map.put("is_push_bdq", "1");
                        }
                        pendingAdapter.notifyDataSetChanged();
                        loadingDialog.dismiss();

                        break;
                    // Posted by the fail callback of getData. The loading indicator has already
                    // been closed there, so nothing is left to do.
                    case 400:
                        break;
                    case 4:
                        ll_search_1.setVisibility(View.VISIBLE);
                        ll_search_2.setVisibility(View.GONE);

                        break;

                    case 5:
                        // The ticket arrives as msg.obj and is turned into text before it is
                        // passed on with the user's mobile.
                        String ticket = String.valueOf(msg.obj);
                        Intent intent = new Intent(ExpressPostActivity.this, LogisticsInfoActivity.class);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("ticket", ticket);
                        startActivity(intent);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 日期筛选器
     */
    private void initCalendar() {
        // Steps back one month per pass. For example, if the current month is 3 of year Y, the
        // times are Y03, Y02, Y01, then (Y-1)12, (Y-1)11 and (Y-1)10.
        Calendar calendar = Calendar.getInstance();
        timeBeans = new ArrayList<>(6);
        for (int i = 0; i < 6; i++) {
            int newYear = calendar.get(Calendar.YEAR);
            int newMonth = calendar.get(Calendar.MONTH) + 1;
            TimeBean bean = new TimeBean();
            // Pads the month to two digits so the time is always yyyyMM: month 7 gives Y07 and
            // month 11 gives Y11.
            if (newMonth < 10) {
                bean.setTime(newYear + "0" + newMonth);
            } else {
                bean.setTime(newYear + "" + newMonth);
            }

            // Exactly one entry is checked to start with, and it is the current month, the same
            // one timeBean is set to below.
            if (i == 0) {
                bean.setCheck(true);

            } else {
                bean.setCheck(false);

            }

            // The display title is not padded, so month 7 shows as Y年7月.
            bean.setTitle(newYear + "年" + newMonth + "月");
            timeBeans.add(bean);
            // Setting the day to 1 stops a day such as 31 from spilling into the next month. A
            // month of -1 rolls back to December of the previous year because Calendar is lenient.
            calendar.set(newYear, calendar.get(Calendar.MONTH) - 1, 1);
        }
        // The first load uses the current month.
        timeBean = timeBeans.get(0);
    }

    private void initView() {
        mapPending = new ArrayList<>();
        mapFetched = new ArrayList<>();

        setTitleName("我的快递");
        rightText.setText("日期筛选");
        nestedscrollview_layout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Near the top of the page, the pending tab is highlighted again. Scrolling never
                // highlights the fetched tab on its own.
                if (y <= 5) {
                    setTitleText(true);
                }
            }
        });

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passes true, so no loading dialog is shown. The callback ends the refresh
                // animation instead.
                getData(true);
            }
        });
        rightText.setTextColor(Color.parseColor("#FF666666"));
        // The filter trigger starts hidden, so the month popup can only be reached if this view is
        // made visible.
        rightTextLayout.setVisibility(View.GONE);
        rvListPending.setLayoutManager(new LinearLayoutManager(this));

        pendingAdapter = new PendingAdapter(mapPending);
        rvListPending.setAdapter(pendingAdapter);

        // position indexes mapPending directly, so it is correct only while the adapter and the
        // list hold the same items.
        pendingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final HashMap map = mapPending.get(position);

            switch (view.getId()) {
                case R.id.tv_one_click_pickup:
                    // Sends the signed-in user's mobile, not any value from the tapped row.
                    setSignTicket(mobile);
                    break;
                case R.id.tv_phone:
                    // The permission check runs before the dialog opens. The call itself is placed
                    // only if the user confirms.
                    PermissionUtils.checkPermission(this);
                    final String phoneNumber = String.valueOf(map.get("mobile"));

                    MessageDialog messageDialog = new MessageDialog(this);
                    // Pending list: the dialog is dismissed before the call is placed, and it is
                    // also dismissed on cancel. The call needs the phone permission asked for above.
                    messageDialog.showMessageDialog("拨打电话", "电话号码:" + phoneNumber, "取消", "确定", new MessageDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            messageDialog.dismiss();
                            if (confirm) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + phoneNumber));
                                startCall(intent);
                            }
                        }
                    });
                    break;
                case R.id.tv_look_details:
                    // String.valueOf turns a missing ticket_no into the text "null", which passes
                    // the isEmpty check. send_no is cast, so when present it must be a String, and
                    // its absence stops the navigation.
                    final String ticket_no = String.valueOf(map.get("ticket_no"));
                    final String send_no = (String) map.get("send_no");
                    if (!TextUtils.isEmpty(ticket_no) && !TextUtils.isEmpty(send_no)) {
                        ActivityManager.getInstance().startCaiNiao(this, ticket_no, send_no);
                    }
                    break;
                case R.id.iv_ticket_copy:
                    String ticket = String.valueOf(map.get("ticket_no"));
                    // Copies the row's waybill number to the clipboard.
                    copy(this, ticket);
                    break;
            }
        });

        rvListFetched.setLayoutManager(new LinearLayoutManager(this));

        fetchedAdapter = new PendingAdapter(mapFetched);
        rvListFetched.setAdapter(fetchedAdapter);

        // Mirrors the pending listener, but indexes mapFetched.
        fetchedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final HashMap map = mapFetched.get(position);
            switch (view.getId()) {
                case R.id.tv_one_click_pickup:
                    setSignTicket(mobile);
                    break;
                case R.id.tv_phone:
                    PermissionUtils.checkPermission(this);
                    final String phoneNumber = String.valueOf(map.get("mobile"));
                    MessageDialog messageDialog = new MessageDialog(this);
                    // Fetched list: the dialog is dismissed on confirm, after startActivity is
                    // called, and on cancel.
                    messageDialog.showMessageDialog("拨打电话", "电话号码:" + phoneNumber, "取消", "确定", new MessageDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + phoneNumber));
                                startCall(intent);
                            }
                            dialog.dismiss();
                        }
                    });
                    break;
                case R.id.tv_look_details:
                    final String ticket_no = String.valueOf(map.get("ticket_no"));
                    final String send_no = (String) map.get("send_no");
                    if (!TextUtils.isEmpty(ticket_no) && !TextUtils.isEmpty(send_no)) {
                        ActivityManager.getInstance().startCaiNiao(this, ticket_no, send_no);
                    }
                    break;
                case R.id.iv_ticket_copy:
                    String ticket = String.valueOf(map.get("ticket_no"));
                    copy(this, ticket);
                    break;
            }
        });

        // Highlights the pending tab before any data arrives, so both counts show 0 until the
        // first result comes in.
        setTitleText(true);

        // USERINFO holds the user's JSON. If it is missing, fails to parse or has no mobile (the
        // text "null" after String.valueOf), the screen closes without loading.
        String userInfo = String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", ""));
        HashMap userInfoMap = null;
        try {
            userInfoMap = new Gson().fromJson(userInfo, HashMap.class);//用户信息
        } catch (Exception e) {

        }
        if (null != userInfoMap) {
            mobile = String.valueOf(userInfoMap.get("mobile"));
            if (TextUtils.isEmpty(mobile) || "null".equals(mobile)) {
                finish();
            } else {
                // Passes false, so the first load shows the modal loading dialog.
                getData(false);
            }

        } else {
            finish();
        }


    }

    /**
     * 复制单号
     */
    public void copy(Context context, String content) {
        // Replaces the clipboard contents with a plain-text clip that has a null label, then
        // confirms with a toast.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * The selected tab is drawn at 20 and blue, and the other at 16 and grey. Both labels are
     * rewritten with fresh counts each time.
     */
    public void setTitleText(boolean isPending) {
        if (isPending) {
            tvPending.setText("待取件" + mapPending.size());
            tvPending.setTextSize(20);
            tvPending.setTextColor(Color.parseColor("#66A2ED"));

            tvFetched.setTextSize(16);
            tvFetched.setTextColor(Color.parseColor("#666666"));
            tvFetched.setText("已取件" + mapFetched.size());
        } else {
            tvPending.setText("待取件" + mapPending.size());
            tvPending.setTextSize(16);
            tvPending.setTextColor(Color.parseColor("#666666"));

            tvFetched.setTextSize(20);
            tvFetched.setTextColor(Color.parseColor("#66A2ED"));
            tvFetched.setText("已取件" + mapFetched.size());
        }
    }


    @OnClick({ R.id.titleBar_back, R.id.right_text_layout, R.id.iv_scan_code,R.id.tv_search,R.id.tv_pending,R.id.tv_fetched,R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reload deliberately falls through to search, so both run the same waybill lookup.
            case R.id.tv_reload:
            case R.id.tv_search:
                   // The text is trimmed, so input made only of spaces counts as empty and shows
                   // the prompt instead.
                   String ticket = searchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(ticket)) {
                    intent = new Intent(this,LogisticsInfoActivity.class);
                    intent.putExtra("mobile",mobile);
                    intent.putExtra("ticket",ticket);
                    startActivity(intent);
                }else {
                    Toast.makeText(this,"请输入运单号进行搜索",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.iv_scan_code:
                intent = new Intent(this,CaptureActivity.class);
                // The scanner's result comes back in onActivityResult under REQUEST_CODE_SCAN.
                startActivityForResult(intent,REQUEST_CODE_SCAN);
                break;
            case R.id.tv_pending:
                setTitleText(true);
                nestedscrollview_layout.scrollTo(0, 0);
                break;
            case R.id.tv_fetched:
                setTitleText(false);
                // Scrolls to a y offset equal to the pending RecyclerView's total content height,
                // which places the view past the pending rows.
                nestedscrollview_layout.scrollTo(0, rvListPending.computeVerticalScrollRange());
                break;
            case R.id.titleBar_back:
                finish();
                break;
            case R.id.right_text_layout:
                // The content view, adapter and item listener are built only once. Later taps just
                // show the same popup again.
                if (popupWindow == null) {
                    View contentView = View.inflate(this, R.layout.filter_time_list, null);
                    RecyclerView recyclerView = contentView.findViewById(R.id.rv_data_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    ExpressTimeAdapter adapter = new ExpressTimeAdapter(timeBeans);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((clickedAdapter, itemView, position) -> {
                        // Keeps a single selection: every check is cleared, the tapped month is
                        // checked, and the list reloads with the dialog shown.
                        for (TimeBean tb : timeBeans) {
                            tb.setCheck(false);
                        }
                        timeBean = timeBeans.get(position);
                        timeBean.setCheck(true);
                        adapter.notifyDataSetChanged();
                        popupWindow.dismiss();
                        getData(false);
                    });
                    // Focusable, so a touch outside the popup or the back key dismisses it. A
                    // background drawable is required for outside-touch dismissal on older Android
                    // versions.
                    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    });

                }
                // Drops the popup below the trigger, 10 pixels down, aligned with Gravity.RIGHT.
                popupWindow.showAsDropDown(view, 0, 10, Gravity.RIGHT);
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The extra key under which the scan screen returns its decoded text.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final int REQUEST_CODE_SCAN = 1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled scan, also shows the failure toast.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                Log.d("content",content);

                // The cheap substring check only filters input. The JSON must still hold both uid
                // and app as keys, or getString throws. That JSONException is logged and shows the
                // failure toast.
                if(content.contains("uid")&& content.contains("app")){
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String uid = jsonObject.getString("uid");
                        String app = jsonObject.getString("app");

                        Intent scanResultIntent = new Intent(this,ExpressScanResultActivity.class);
                        scanResultIntent.putExtra("uid",uid);
                        scanResultIntent.putExtra("app",app);
                        scanResultIntent.putExtra("mobile",mobile);
                        startActivity(scanResultIntent);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "扫描失败", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Toast.makeText(this, "扫描失败", Toast.LENGTH_SHORT).show();
                }


            }
        } else {
            Toast.makeText(this, "扫描失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 滑动到指定位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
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
     * The isRefresh flag picks the indicator to close: the refresh animation when true, the
     * loading dialog when false. Both callbacks close it before anything else runs.
     */
    public void getData(boolean isRefresh) {
        if (!isRefresh) {
            loadingDialog.show();
        }
        ExpressService.getInstance(this).getPersonTicket(mobile, timeBean.getTime(), new ServiceCallBack() {
            @Override
            public void success(HashMap dataMap) {
                if (isRefresh) {
                    refresh_layout.finishRefresh();
                } else {
                    loadingDialog.dismiss();
                }
                // When the response has no "data", the lists and counts keep their previous
                // contents. Otherwise, the data goes through message 0 so the lists change inside
                // the Handler.
                if (null != dataMap.get("data")) {
                    try {
                        Message message = new Message();
                        message.what = 0;
                        message.obj = dataMap.get("data");
                        handler.sendMessage(message);

                    } catch (Exception e) {
                        Log.i("ERROR", "===SearchResultFragment======error===========");
                    }
                }
            }

            @Override
            public void fail(HashMap dataMap) {
                if (isRefresh) {
                    refresh_layout.finishRefresh();
                } else {
                    loadingDialog.dismiss();
                }
                handler.sendEmptyMessage(400);
            }
        });
    }

    /**
     * Shows the dialog. On success, message 3 updates the pending rows and dismisses the dialog.
     * On failure, the dialog is dismissed here and no rows change.
     */
    public void setSignTicket(String mobile) {
        loadingDialog.show();
        ExpressService.getInstance(this).getSignTicket(mobile, new ServiceCallBack() {
            @Override
            public void success(HashMap dataMap) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void fail(HashMap dataMap) {
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void bgAlpha(float bgAlpha) {
        // Sets the whole window's alpha: 1 is fully opaque, and smaller values dim the screen, for
        // example 0.5 for half.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
