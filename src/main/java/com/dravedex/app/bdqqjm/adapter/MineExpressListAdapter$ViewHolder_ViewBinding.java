/*
 * Binds the group header and nested list views of one row into a MineExpressListAdapter.ViewHolder
 * and clears them on unbind. It runs from ButterKnife.bind in the ViewHolder's constructor, and
 * every lookup is required, so each id must exist in the row layout with a matching class.
 */
package com.dravedex.app.bdqqjm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.app.R;

public class MineExpressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineExpressListAdapter.ViewHolder target;

  @UiThread
  public MineExpressListAdapter$ViewHolder_ViewBinding(MineExpressListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.lineShow = Utils.findRequiredViewAsType(source, R.id.line_show, "field 'lineShow'", LinearLayoutCompat.class);
    target.tvWaitNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_num, "field 'tvWaitNum'", AppCompatTextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
    // The field rvItemItem receives the view whose id is recyclerview; it hosts the row's nested
    // parcel list.
    target.rvItemItem = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvItemItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineExpressListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lineShow = null;
    target.tvWaitNum = null;
    target.ivFlag = null;
    target.rvItemItem = null;
  }
}
