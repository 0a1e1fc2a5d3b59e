/*
 * Binds pending-parcel rows from server HashMaps: pickup address and pickup info with
 * placeholders, courier phone, waybill and send numbers, update time, and a pickup button whose
 * text, enabled and selected states come from "type", "receive_state" and "is_push_bdq". Clicks on
 * the button, phone, details and copy icon are registered as child clicks, so the host handles
 * them through the adapter's child-click listener. getType separately maps a logistics code to a
 * status label.
 */
package com.dravedex.app.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravedex.app.R;
import com.dravedex.base.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PendingAdapter extends BaseQuickAdapter<HashMap, BaseViewHolder> {

    public PendingAdapter(@Nullable List<HashMap> data) {
        super(R.layout.item_pending_new_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HashMap item) {
        String ename = String.valueOf(item.get("ename"));
        String ticket_no = String.valueOf(item.get("ticket_no")); //运单号
        String sendNo = String.valueOf(item.get("send_no"));
        String mobile = String.valueOf(item.get("mobile")); //快递手机号
        Object address = item.get("address"); //取件地址
        Object content = item.get("content"); //取件信息

        // Only a String address is shown; a missing key or any other type, such as a nested map,
        // shows the no-address placeholder.
        if(address == null){
            helper.setText(R.id.tv_pickup_address, "取件地址：暂无取件地址");
        }else{
            if(address instanceof String){
                helper.setText(R.id.tv_pickup_address, "取件地址：" + address);
            }else{
                helper.setText(R.id.tv_pickup_address, "取件地址：暂无取件地址");
            }
        }

        // && binds tighter than ||, so this reads as null or an ArrayList that is empty.
        if(content == null || content instanceof ArrayList && ((ArrayList) content).isEmpty()){
            helper.setText(R.id.tv_send_content, "取件信息：暂无取件信息");
        }else{
             // For a list, only the first element's "content" is shown. An empty list shows the placeholder.
             if(content instanceof ArrayList){
                 helper.setText(R.id.tv_send_content, "取件信息：" + ((HashMap) ((ArrayList) content).get(0)).get("content"));
             }else if(content instanceof String){
                 helper.setText(R.id.tv_send_content, "取件信息：" + content);
             }
        }
        helper.setText(R.id.tv_phone, mobile);
        String is_push_bdq = String.valueOf(item.get("is_push_bdq"));
        TextView tvPickup = helper.getView(R.id.tv_one_click_pickup);
        Object type = item.get("type");
        // Without "type", only receive_state "2" enables "一键取件". Any other state shows the button
        // as a new row has it, so a recycled row drops the previous row's action.
        if(type == null){
            String receive_state = String.valueOf(item.get("receive_state"));
            if(receive_state.equals("2")){
                tvPickup.setEnabled(true);
                tvPickup.setText("一键取件");
                tvPickup.setSelected(true);
            }else{
                tvPickup.setEnabled(true);
                tvPickup.setText("");
                tvPickup.setSelected(false);
            }
        }else{
            // With "type" present, "1" shows the button, disabled as "待签收" (awaiting sign-off)
            // once is_push_bdq is "1", otherwise enabled as "一键取件" (one-tap pickup); any other
            // string disables it as "已签收" (signed for).
            if(type instanceof  String){
                if(((String) type).equals("1")){
                    tvPickup.setVisibility(View.VISIBLE);
                    if(is_push_bdq.equals("1")){
                        tvPickup.setEnabled(false);
                        tvPickup.setSelected(true);
                        tvPickup.setText("待签收");
                    }else{
                        tvPickup.setEnabled(true);
                        tvPickup.setSelected(true);
                        tvPickup.setText("一键取件");
                    }
                }else {
                    tvPickup.setEnabled(false);
                    tvPickup.setSelected(false);
                    tvPickup.setText("已签收");
                }
            }
        }
        // These child views are registered on each bind, so their clicks reach the adapter's
        // OnItemChildClickListener with the row position rather than the item click listener.
        helper.addOnClickListener(R.id.tv_one_click_pickup);
        helper.addOnClickListener(R.id.tv_phone);
        helper.addOnClickListener(R.id.tv_look_details);
        helper.addOnClickListener(R.id.iv_ticket_copy);
        helper.setText(R.id.tv_ticket_no, "运单号:" + (TextUtils.isEmpty(ticket_no) ? "暂无运单号" : ticket_no));
        helper.setText(R.id.tv_send_no, TextUtils.isEmpty(sendNo) ? "无" : sendNo);
        String update_time = String.valueOf(item.get("update_time"));
        // update_time is in seconds, and ×1000 gives milliseconds (1600000000 → 1600000000000). A
        // non-numeric value, including "null", shows no time.
        helper.setText(R.id.tv_time, DateUtils.getTimeOfSeconds(update_time));
    }

    /**
     * Maps a logistics code to a label: "1" or "4" give "待取件" (awaiting pickup), "2" gives "已取件"
     * (picked up), anything else an empty string. The argument must be non-null, since equals is
     * called on it.
     */
    public String getType(String logisticsLogo) {
        String logisticsType = "";
        if (logisticsLogo.equals("1") || logisticsLogo.equals("4")) {
            logisticsType = "待取件";
        } else if (logisticsLogo.equals("2")) {
            logisticsType = "已取件";
        }
        return logisticsType;
    }
}
