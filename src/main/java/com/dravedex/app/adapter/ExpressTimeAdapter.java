/*
 * Lists TimeBean entries as titles, marking a title selected when its bean is checked and hiding
 * the divider line under the last row.
 */
package com.dravedex.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dravedex.app.R;
import com.dravedex.app.model.TimeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExpressTimeAdapter extends BaseQuickAdapter<TimeBean,BaseViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    private List<String> timeList;

    public ExpressTimeAdapter(@Nullable List<TimeBean> data) {
        super(R.layout.item_express_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeBean item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_title, item.getTitle());
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setSelected(item.isCheck());
        // setGone(id, false) hides v_line only for the final data row; every other row makes it
        // visible again, which matters when a recycled last-row view is reused higher up.
        if (position == getData().size() - 1) {
            helper.setGone(R.id.v_line, false);
        } else {
            helper.setGone(R.id.v_line, true);
        }
    }
}
