/*
 * Shows a list of getGroupTicketEntity.ListBeanX groups, each row with a title, a count of its
 * yiqu entries, a flag icon and a nested list that is shown or hidden by the group's isShow value.
 * setData stores the list and onBindViewHolder reads it by position, so the data must be set
 * before rows are bound. Header clicks go to the ItemClick listener with the row position. Each
 * holder owns a list and a child adapter, and every bind refills that list.
 */
package com.dravedex.app.bdqqjm.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedex.app.R;
import com.dravedex.app.bdqqjm.entity.getGroupTicketEntity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MineExpressListAdapter2 extends RecyclerView.Adapter<MineExpressListAdapter2.ViewHolder> {

    public static final int ITEM_TYPE = 100;
    private List<getGroupTicketEntity.ListBeanX> mList;
    private Context mContext;
    private ItemClick myItemClick;

    public MineExpressListAdapter2(Context context) {
        this.mContext = context;
    }

    /**
     * Only the reference is stored and no notify call is made, so rows on screen change only after
     * the adapter is notified.
     */
    public void setData(List<getGroupTicketEntity.ListBeanX> list) {
        this.mList = list;
    }

    public List<getGroupTicketEntity.ListBeanX> getmList() {
        return mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_express_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Binding happens only when getItemCount is above zero, which requires mList to be
        // non-null.
        holder.tvTitle.setText(mList.get(position).getName());
        // Clearing first keeps a recycled holder from adding the new group's entries after the old
        // group's ones.
        holder.list.clear();
        // Raw list; only its size and the child adapter, through the holder's list, use it. A null
        // list here fails with a NullPointerException.
        List yiqu = mList.get(position).getList().getYiqu();
        holder.list.addAll(yiqu);
        // For a group with 3 yiqu entries, this shows "(3)".
        holder.tvWaitNum.setText("(" + yiqu.size() + ")");

        // The listener is replaced on every bind and captures this bind's position.
        holder.lineShow.setOnClickListener((v) -> {
            if (null != myItemClick) {
                myItemClick.onItemClick(holder.lineShow, position);
            }
        });

        // An expanded group shows its child list with the icon_dwon image; a collapsed one hides
        // the list and shows icon_right.
        if (mList.get(position).getList().isShow()) {
            holder.rvItemItem.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.icon_dwon).into(holder.ivFlag);
        } else {
            holder.rvItemItem.setVisibility(View.GONE);
            Glide.with(mContext).load(R.mipmap.icon_right).into(holder.ivFlag);
        }

        // The child adapter is created once per holder and reused. It shows the holder's list,
        // refilled on each bind, so a recycled holder shows its current group's yiqu list.
        if (holder.mRvAdapter == null) {
            holder.mRvAdapter = new ChildMineExpressListAdapter(mContext, holder.list, position);
            holder.rvItemItem.setLayoutManager(new LinearLayoutManager(mContext));
            holder.rvItemItem.setAdapter(holder.mRvAdapter);
        } else {
            // The holder's list was refilled in place above, so the reused child adapter only
            // needs the new position and a redraw.
            holder.mRvAdapter.setPosition(position);
            holder.mRvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClick(ItemClick myItemClick) {
        this.myItemClick = myItemClick;
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(R.id.line_show)
        LinearLayoutCompat lineShow;
        @BindView(R.id.tv_wait_num)
        AppCompatTextView tvWaitNum;
        @BindView(R.id.iv_flag)
        AppCompatImageView ivFlag;
        @BindView(R.id.recyclerview)
        RecyclerView rvItemItem;
        /**
         * This list belongs to the holder and is handed to its child adapter, which reads the same
         * instance.
         */
        private List<getGroupTicketEntity.ListBeanX.ListBean.DaishouBean> list = new ArrayList<>();
        private ChildMineExpressListAdapter mRvAdapter;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the lineShow header view and the position it was bound at.
     */
    public interface ItemClick {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows use this one view type.
        return ITEM_TYPE;
    }

}
