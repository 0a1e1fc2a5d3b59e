/*
 * Binds the five view fields of a MineExpressListAdapter2.ViewHolder from an inflated item view,
 * then clears them on request. The constructor looks up each field by id and type, and unbind
 * nulls the same fields so the holder no longer references its views.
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

public class MineExpressListAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private MineExpressListAdapter2.ViewHolder target;

  @UiThread
  public MineExpressListAdapter2$ViewHolder_ViewBinding(MineExpressListAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.lineShow = Utils.findRequiredViewAsType(source, R.id.line_show, "field 'lineShow'", LinearLayoutCompat.class);
    target.tvWaitNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_num, "field 'tvWaitNum'", AppCompatTextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
    // The layout id recyclerview is bound to the field rvItemItem.
    target.rvItemItem = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvItemItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineExpressListAdapter2.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lineShow = null;
    target.tvWaitNum = null;
    target.ivFlag = null;
    target.rvItemItem = null;
  }
}
