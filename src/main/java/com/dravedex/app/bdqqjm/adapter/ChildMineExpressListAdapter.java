/*
 * Shows one row per parcel with ticket and send numbers, update time, phone, pickup address and a
 * pickup button whose label and state follow the item's type and is_push_bdq. Taps copy the ticket
 * number to the clipboard, open a tracking screen through ActivityManager.startCaiNiao, or send a
 * pickup request with OkHttp. getOneTicket returns nothing to the row: its result, success or
 * failure, is posted on EventBus, and whichever subscriber handles RefrenshEvent shows it. The uid
 * and app from setUidApp serve as fallback values when an item has no uid of its own.
 */
package com.dravedex.app.bdqqjm.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedex.app.ActivityManager;
import com.dravedex.app.R;
import com.dravedex.app.bdqqjm.RefrenshEvent;
import com.dravedex.app.bdqqjm.entity.MesageEntity;
import com.dravedex.app.bdqqjm.entity.getGroupTicketEntity;
import com.dravedex.base.DateUtils;
import com.dravedex.base.Url;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ChildMineExpressListAdapter extends RecyclerView.Adapter<ChildMineExpressListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list is held by reference, not copied. MineExpressListAdapter passes each holder's
     * parcels list and refills it in place, so this adapter shows the new content after
     * notifyDataSetChanged.
     */
    private List<getGroupTicketEntity.ListBeanX.ListBean.DaishouBean> mList;
    private int mPosition = 0;
    private String uid;
    private String app;

    public ChildMineExpressListAdapter(Context mContext, List<getGroupTicketEntity.ListBeanX.ListBean.DaishouBean> mList,
                                       int mPosition) {
        this.mContext = mContext;
        this.mList = mList;
        this.mPosition = mPosition;
    }

    /**
     * These are the fallback uid and app for the pickup request, used only when the item itself
     * has no uid. MineExpressListAdapter sets them only when both are non-empty.
     */
    public void setUidApp(String uid, String app) {
        this.uid = uid;
        this.app = app;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * The generated binding fills these fields when ButterKnife.bind runs, so the row layout must
     * contain all eight ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_ticket_copy)
        ImageView ivTicketCopy;
        @BindView(R.id.tv_ticket_no)
        TextView tvTicketNo;
        @BindView(R.id.tv_look_details)
        TextView tvLookDetails;
        @BindView(R.id.tv_send_no)
        TextView tvSendNo;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_phone)
        TextView TvPhone;
        @BindView(R.id.tv_pickup_address)
        TextView tvPickupAddress;
        @BindView(R.id.tv_one_click_pickup)
        TextView tvOneClickPickup;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_pending_new_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // An empty or null ticket number shows a fixed placeholder text instead.
        if (!TextUtils.isEmpty(mList.get(position).getTicket_no())) {
            holder.tvTicketNo.setText(mList.get(position).getTicket_no());
        } else {
            holder.tvTicketNo.setText("暂无运单号");
        }
        holder.tvSendNo.setText(mList.get(position).getSend_no());
        // Click handlers read mList by the position captured at bind time, so they act on whatever
        // item sits at that index when tapped. Each bind replaces the previous handlers.
        holder.ivTicketCopy.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(mList.get(position).getTicket_no())) {
                // CLIPBOARD_SERVICE is the static Context constant, reached here through the
                // instance.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText(null, mList.get(position).getTicket_no()));
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "暂无运单号无法复制", Toast.LENGTH_SHORT).show();
            }

        });
        holder.tvLookDetails.setOnClickListener(view -> {
            String ticket_no = mList.get(position).getTicket_no();
            String send_no = mList.get(position).getSend_no();
            if (!TextUtils.isEmpty(ticket_no) && !TextUtils.isEmpty(send_no)) {
                // The constructor's context must be an Activity for this cast. The tracking screen
                // needs both a ticket number and a send number; otherwise only a toast appears.
                ActivityManager.getInstance().startCaiNiao((Activity) mContext, ticket_no, send_no);

            } else {
                Toast.makeText(mContext, "该运单无法查看", Toast.LENGTH_SHORT).show();

            }

        });
        holder.tvOneClickPickup.setOnClickListener(view -> {
            // getApp() + "" is never empty, even for a null app, since concatenation yields
            // "null"; in practice only the mobile and uid decide this branch. The fallback uid and
            // app still need the item's mobile.
            if (!TextUtils.isEmpty(mList.get(position).getKehumobile()) && !TextUtils.isEmpty(mList.get(position).getUid()) && !TextUtils.isEmpty(mList.get(position).getApp() + "")) {
                getOneTicket(mList.get(position).getKehumobile(), mList.get(position).getUid(), mList.get(position).getApp() + "");
            } else if (!TextUtils.isEmpty(mList.get(position).getKehumobile()) && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(app)) {
                getOneTicket(mList.get(position).getKehumobile(), uid, app);
            } else {
                Toast.makeText(mContext, "该快递无法取件", Toast.LENGTH_SHORT).show();

            }
        });

        String is_push_bdq = mList.get(position).getIs_push_bdq();
        int type = mList.get(position).getType(); //判断状态
        if (TextUtils.isEmpty(mList.get(position).getType() + "")) {
            if (mList.get(position).getReceive_state().equals("2")) {
                holder.tvOneClickPickup.setEnabled(true);
                holder.tvOneClickPickup.setText("一键取件");
                holder.tvOneClickPickup.setSelected(true);
            }
        } else {
            // Rows are recycled, so each branch sets enabled, selected and text together. Type 1
            // with is_push_bdq "1" gives a disabled but selected button with its own label. Type 1
            // otherwise gives an enabled pickup button. Any other type, such as 2, gives a
            // disabled, unselected button. is_push_bdq must be non-null when type is 1, since
            // equals is called on it.
            if (type == 1) {
                if (is_push_bdq.equals("1")) {
                    holder.tvOneClickPickup.setEnabled(false);
                    holder.tvOneClickPickup.setSelected(true);
                    holder.tvOneClickPickup.setText("待签收");
                } else {
                    holder.tvOneClickPickup.setEnabled(true);
                    holder.tvOneClickPickup.setSelected(true);
                    holder.tvOneClickPickup.setText("一键取件");
                }

            } else {
                holder.tvOneClickPickup.setEnabled(false);
                holder.tvOneClickPickup.setSelected(false);
                holder.tvOneClickPickup.setText("已签收");
            }
        }
        // update_time holds seconds, scaled to milliseconds; for example "1600000000" becomes
        // 1600000000000. A missing or non-numeric value shows no time.
        String timeString = DateUtils.getTimeOfSeconds(mList.get(position).getUpdate_time());
        holder.tvTime.setText(timeString);
        // This shows getMobile, while the pickup request sends getKehumobile.
        holder.TvPhone.setText(mList.get(position).getMobile());
        if (!TextUtils.isEmpty(mList.get(position).getAddress())) {
            holder.tvPickupAddress.setText("取件地址:" + mList.get(position).getAddress());
        } else {
            holder.tvPickupAddress.setText("取件地址:暂无");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before data arrives.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Posts mobile, uid and app as form fields to the pickup URL and returns at once, because
     * enqueue runs the call on OkHttp's own threads. Both callers check that the three values are
     * non-empty first. The outcome reaches the screen only as a sticky RefrenshEvent, so a
     * subscriber registered later still receives the latest one.
     */
    public void getOneTicket(String mobile, String uid, String app) {
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("mobile", mobile)
                .add("uid", uid)
                .add("app", app)
                .build();
        Request request = new Request.Builder()
                .url(Url.getInstance().BDQ_QuJianTicket)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Callbacks run off the main thread, so no view is touched here; a failure only
                // posts a network-error message.
                EventBus.getDefault().postSticky(new RefrenshEvent("网络异常，请检查网络连接"));

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read once, before the status check, so error replies are logged too.
                // A Gson failure leaves dataEntity null.
                String reply = response.body().string();
                MesageEntity dataEntity = null;
                try {
                    dataEntity = new Gson().fromJson(reply, MesageEntity.class);
                } catch (Exception e) {
                }
                Log.i("TAG", "str====" + reply);
                // An error status or a body that is not a reply reports the pickup as failed.
                if (!response.isSuccessful() || dataEntity == null) {
                    EventBus.getDefault().postSticky(new RefrenshEvent("该快递无法取件"));
                    return;
                }
                // The server's own message becomes the event text.
                EventBus.getDefault().postSticky(new RefrenshEvent(dataEntity.getMessage()));

            }

        });
    }
}
