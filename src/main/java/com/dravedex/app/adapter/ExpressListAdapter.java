/*
 * Shows a list of tracking entries, each a HashMap whose "status" and "time" values are printed
 * with String.valueOf. The adapter starts with an empty list that callers fill.
 */
package com.dravedex.app.adapter;

import android.graphics.Color;
import android.view.View;

import com.dravedex.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpressListAdapter extends BaseQuickAdapter<HashMap,BaseViewHolder> {
    public ExpressListAdapter() {
        super(R.layout.item_express_list,new ArrayList<HashMap>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HashMap item) {
        int position = helper.getAdapterPosition();
        View logoView = helper.getView(R.id.iv_info_logo);
        helper.setText(R.id.tv_express_status,String.valueOf(item.get("status")));
        // Only the row at adapter position 0 selects its logo; both branches set the same #333333
        // color, and the else branch clears a selection left by a recycled first row.
        if(position == 0){
            logoView.setSelected(true);
            helper.setTextColor(R.id.tv_express_status, Color.parseColor("#333333"));
        }else{
            logoView.setSelected(false);
            helper.setTextColor(R.id.tv_express_status, Color.parseColor("#333333"));
        }
        helper.setText(R.id.tv_express_time,String.valueOf(item.get("time")));
    }
}
