/*
 * Connects LogisticsInfoActivity's annotated fields to the views in its layout and routes clicks
 * on the back, copy and reload views to onViewClicked. The constructor looks up each view by id in
 * the source view, checks its type and assigns it to the target. unbind reverses this by clearing
 * the fields and detaching the three click listeners. The three View fields keep the clickable
 * views so unbind can still reach them after the target's fields are nulled.
 */
package com.dravedex.app.bdqqjm.express;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.app.R;
import com.dravedex.app.base.banner.Banner;

public class LogisticsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private LogisticsInfoActivity target;

  private View titleBarBackView;
  private View ivTicketCopyView;
  private View tvReloadView;

  @UiThread
  public LogisticsInfoActivity_ViewBinding(LogisticsInfoActivity target) {
    // For an activity the search root is the window's decor view, which holds the content set by
    // setContentView. This must therefore run after the layout is set, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsInfoActivity_ViewBinding(
      final LogisticsInfoActivity target, View source)
  {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different class. A layout change that drops or retypes a view therefore fails here at bind
    // time instead of later.
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBarTitle'", TextView.class);
    target.titlebarBackIcon = Utils.findRequiredViewAsType(source, R.id.titlebar_back_icon, "field 'titlebarBackIcon'", ImageView.class);
    // Clickable views are looked up once, then cast for the field and also kept locally for the
    // listener.
    view = Utils.findRequiredView(source, R.id.titleBar_back, "field 'titleBarBack' and method 'onViewClicked'");
    target.titleBarBack = Utils.castView(view, R.id.titleBar_back, "field 'titleBarBack'", LinearLayout.class);
    titleBarBackView = view;
    // The debouncing listener drops taps that follow another before clicks are re-enabled, which
    // limits duplicate onViewClicked calls from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.ivWithdrawalLog = Utils.findRequiredViewAsType(source, R.id.iv_withdrawal_log, "field 'ivWithdrawalLog'", ImageView.class);
    target.rightTextLayout = Utils.findRequiredViewAsType(source, R.id.right_text_layout, "field 'rightTextLayout'", LinearLayout.class);
    target.titleBarContent = Utils.findRequiredViewAsType(source, R.id.titleBar_content, "field 'titleBarContent'", RelativeLayout.class);
    target.titlebarLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebarLayout'", LinearLayout.class);
    target.shopinfoBanner = Utils.findRequiredViewAsType(source, R.id.shopinfo_banner, "field 'shopinfoBanner'", Banner.class);
    target.tvTicketNo = Utils.findRequiredViewAsType(source, R.id.tv_ticket_no, "field 'tvTicketNo'", TextView.class);
    target.tvPullStatus = Utils.findRequiredViewAsType(source, R.id.tv_pull_status, "field 'tvPullStatus'", TextView.class);
    target.tvTimeConsuming = Utils.findRequiredViewAsType(source, R.id.tv_time_consuming, "field 'tvTimeConsuming'", TextView.class);
    target.rvDataList = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'rvDataList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_ticket_copy, "field 'iv_ticket_copy' and method 'onViewClicked'");
    target.iv_ticket_copy = Utils.castView(view, R.id.iv_ticket_copy, "field 'iv_ticket_copy'", ImageView.class);
    ivTicketCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSearch1 = Utils.findRequiredViewAsType(source, R.id.ll_search_1, "field 'llSearch1'", LinearLayout.class);
    target.llSearch2 = Utils.findRequiredViewAsType(source, R.id.ll_search_2, "field 'llSearch2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsInfoActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds the target object.
    this.target = null;

    target.titleBarTitle = null;
    target.titlebarBackIcon = null;
    target.titleBarBack = null;
    target.rightText = null;
    target.ivWithdrawalLog = null;
    target.rightTextLayout = null;
    target.titleBarContent = null;
    target.titlebarLayout = null;
    target.shopinfoBanner = null;
    target.tvTicketNo = null;
    target.tvPullStatus = null;
    target.tvTimeConsuming = null;
    target.rvDataList = null;
    target.iv_ticket_copy = null;
    target.tvReload = null;
    target.llSearch1 = null;
    target.llSearch2 = null;

    // Listeners are removed because each one captures the target; leaving them in place would keep
    // the activity reachable through its views.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    ivTicketCopyView.setOnClickListener(null);
    ivTicketCopyView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
  }
}
