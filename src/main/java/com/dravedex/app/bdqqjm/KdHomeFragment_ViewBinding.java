/*
 * Binds the home fragment's view fields to views found by id in an inflated layout, and clears
 * them again. The constructor looks up each required view in the source hierarchy, casts it to the
 * declared type and writes it straight into the fragment's package-visible fields. unbind nulls
 * the same fields. Binding must happen before unbind, and unbind works only once: a second call
 * finds the target already cleared and throws.
 */
package com.dravedex.app.bdqqjm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KdHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, and that null is also the marker that
   * bindings were cleared.
   */
  private KdHomeFragment target;

  /**
   * Must run on the UI thread because it touches views. Each ButterKnife lookup throws an
   * exception naming the field when the id is missing or the view has another type. A layout that
   * drops any of these ids therefore fails at bind time instead of at first use.
   */
  @UiThread
  public KdHomeFragment_ViewBinding(KdHomeFragment target, View source) {
    this.target = target;

    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBarTitle'", TextView.class);
    target.titlebarBackIcon = Utils.findRequiredViewAsType(source, R.id.titlebar_back_icon, "field 'titlebarBackIcon'", ImageView.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.titleBar_back, "field 'titleBarBack'", LinearLayout.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    // Field names need not match ids: tvWaitNum is read from tv_pending and tvyiQUNum from
    // tv_fetched. Renaming either side means editing this line.
    target.tvWaitNum = Utils.findRequiredViewAsType(source, R.id.tv_pending, "field 'tvWaitNum'", TextView.class);
    target.tvyiQUNum = Utils.findRequiredViewAsType(source, R.id.tv_fetched, "field 'tvyiQUNum'", TextView.class);
    target.ivWithdrawalLog = Utils.findRequiredViewAsType(source, R.id.iv_withdrawal_log, "field 'ivWithdrawalLog'", ImageView.class);
    target.rightTextLayout = Utils.findRequiredViewAsType(source, R.id.right_text_layout, "field 'rightTextLayout'", LinearLayout.class);
    target.titleBarContent = Utils.findRequiredViewAsType(source, R.id.titleBar_content, "field 'titleBarContent'", RelativeLayout.class);
    target.titlebarLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebarLayout'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.nestedscrollviewLayout = Utils.findRequiredViewAsType(source, R.id.nestedscrollview_layout, "field 'nestedscrollviewLayout'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivScanCode = Utils.findRequiredViewAsType(source, R.id.iv_scan_code, "field 'ivScanCode'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llSearch2 = Utils.findRequiredViewAsType(source, R.id.ll_search_2, "field 'llSearch2'", LinearLayout.class);
  }

  /**
   * this.target is cleared before the fields are nulled, so a repeated call throws rather than
   * working on a stale fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    KdHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A new binding needs a matching line
    // in both places, or the fragment keeps holding that view after its view is destroyed.
    target.titleBarTitle = null;
    target.titlebarBackIcon = null;
    target.titleBarBack = null;
    target.rightText = null;
    target.tvWaitNum = null;
    target.tvyiQUNum = null;
    target.ivWithdrawalLog = null;
    target.rightTextLayout = null;
    target.titleBarContent = null;
    target.titlebarLayout = null;
    target.recyclerview = null;
    target.nestedscrollviewLayout = null;
    target.refreshLayout = null;
    target.ivScanCode = null;
    target.searchEdit = null;
    target.tvSearch = null;
    target.llSearch2 = null;
  }
}
