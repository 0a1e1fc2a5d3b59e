/*
 * Binds the eight views of one parcel row into a ChildMineExpressListAdapter.ViewHolder and clears
 * them on unbind. The ViewHolder's constructor triggers it through ButterKnife.bind with the
 * inflated row as source, so every id here must exist in that row layout.
 */
package com.dravedex.app.bdqqjm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.app.R;

public class ChildMineExpressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, so a second unbind finds null and
   * throws.
   */
  private ChildMineExpressListAdapter.ViewHolder target;

  @UiThread
  public ChildMineExpressListAdapter$ViewHolder_ViewBinding(ChildMineExpressListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivTicketCopy = Utils.findRequiredViewAsType(source, R.id.iv_ticket_copy, "field 'ivTicketCopy'", ImageView.class);
    target.tvTicketNo = Utils.findRequiredViewAsType(source, R.id.tv_ticket_no, "field 'tvTicketNo'", TextView.class);
    target.tvLookDetails = Utils.findRequiredViewAsType(source, R.id.tv_look_details, "field 'tvLookDetails'", TextView.class);
    target.tvSendNo = Utils.findRequiredViewAsType(source, R.id.tv_send_no, "field 'tvSendNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The binding writes the ViewHolder field by this exact name, with its capital letter.
    target.TvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'TvPhone'", TextView.class);
    target.tvPickupAddress = Utils.findRequiredViewAsType(source, R.id.tv_pickup_address, "field 'tvPickupAddress'", TextView.class);
    // This is the clickable pickup button, whose text and enabled and selected state the adapter
    // sets per item.
    target.tvOneClickPickup = Utils.findRequiredViewAsType(source, R.id.tv_one_click_pickup, "field 'tvOneClickPickup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildMineExpressListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTicketCopy = null;
    target.tvTicketNo = null;
    target.tvLookDetails = null;
    target.tvSendNo = null;
    target.tvTime = null;
    target.TvPhone = null;
    target.tvPickupAddress = null;
    target.tvOneClickPickup = null;
  }
}
