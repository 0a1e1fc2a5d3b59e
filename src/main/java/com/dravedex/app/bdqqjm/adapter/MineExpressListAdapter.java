/*
 * Shows groups of parcels, each row with a name, a parcel count, an arrow and a nested list drawn
 * by ChildMineExpressListAdapter. setData picks which parcel list of each group to show. A tap on
 * the header goes to the ItemClick listener, and expansion is read from getList().isShow() on
 * every bind, so the listener must change that flag and notify for a row to open or close. Each
 * holder keeps its own parcels list and child adapter across rebinds.
 */
package com.dravedex.app.bdqqjm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class MineExpressListAdapter extends RecyclerView.Adapter<MineExpressListAdapter.ViewHolder> {
    private Context mContext;
    private List<getGroupTicketEntity.ListBeanX> mList;
    /**
     * The value 1 selects each group's getDaishou list, and any other value selects getYiqu.
     */
    private int type = 1;
    private String uid;
    private String app;

    public MineExpressListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the list by reference and does not notify, so the caller must call
     * notifyDataSetChanged.
     */
    public void setData(List<getGroupTicketEntity.ListBeanX> mList, int type) {
        this.mList = mList;
        this.type = type;
    }

    public void setUidApp(String uid, String app) {
        this.uid = uid;
        this.app = app;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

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
         * The same list object is handed to the child adapter, so refilling it here changes what
         * the child shows.
         */
        private List<getGroupTicketEntity.ListBeanX.ListBean.DaishouBean> parcels = new ArrayList<>();

        private ChildMineExpressListAdapter mRvAdapter;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_mine_express_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.tvTitle.setText(mList.get(position).getName());
        // Cleared first so a recycled holder drops the previous group's parcels; with 3 parcels
        // the count then reads "(3)".
        holder.parcels.clear();
        if (type == 1) {
            holder.parcels.addAll(mList.get(position).getList().getDaishou());
        } else {
            holder.parcels.addAll(mList.get(position).getList().getYiqu());
        }

        holder.tvWaitNum.setText("(" + holder.parcels.size() + ")");

        holder.lineShow.setOnClickListener(view -> {
            if (myItemClick != null) {
                myItemClick.onItemClick(holder.lineShow, position);
            }
        });

        if (mList.get(position).getList().isShow()) {
            holder.rvItemItem.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(R.mipmap.icon_dwon)
                    .into(holder.ivFlag);
        } else {
            holder.rvItemItem.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(R.mipmap.icon_right)
                    .into(holder.ivFlag);
        }

        // The first bind creates the child adapter around parcels. uid and app go to it only when
        // both are non-empty, so otherwise the earlier values stay.
        if (holder.mRvAdapter == null) {
            holder.mRvAdapter = new ChildMineExpressListAdapter(mContext, holder.parcels, position);
            holder.rvItemItem.setLayoutManager(new LinearLayoutManager(mContext));
            holder.rvItemItem.setAdapter(holder.mRvAdapter);
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(app)) {
                holder.mRvAdapter.setUidApp(uid, app);
            }
        } else {
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(app)) {
                holder.mRvAdapter.setUidApp(uid, app);
            }
            holder.mRvAdapter.setPosition(position);
            // The child already holds parcels, so a redraw is enough to show the refilled
            // contents.
            holder.mRvAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    public interface ItemClick {
        void onItemClick(View view, int pos);
    }

    private ItemClick myItemClick;

    /**
     * Returns the held list itself, so a caller can change a group's show flag in place.
     */
    public List<getGroupTicketEntity.ListBeanX> getmList() {
        return mList;
    }

    public void setOnItemClick(ItemClick click) {
        myItemClick = click;
    }


    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single constant view type is returned.
        return ITEM_TYPE;
    }

    public static final int ITEM_TYPE = 100;


}
