/*
 * Binds the views of an ExpressNewPostActivity layout to the activity's fields and sends clicks on
 * eight of those views to the activity's single onViewClicked method. The constructor finds each
 * view by resource id under a root view and casts it to the field's widget type. For each
 * clickable view, it also keeps the view in a private field and attaches a debouncing click
 * listener. unbind undoes this: it clears the activity's fields, removes each stored listener and
 * drops the stored views. Construction runs on the UI thread, and each instance can be unbound
 * only once.
 */
package com.dravedex.app.bdqqjm.express;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpressNewPostActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private ExpressNewPostActivity target;

  /**
   * Each View field in this group holds a view that was given a click listener, so unbind can
   * remove that listener later. Views that are only assigned to activity fields are not kept here.
   */
  private View ivScanCodeView;

  private View tvSearchView;

  private View tvPendingView;

  private View tvFetchedView;

  private View titleBarBackView;

  private View rightTextLayoutView;

  private View tvReloadView;

  private View ivScanView;

  @UiThread
  public ExpressNewPostActivity_ViewBinding(ExpressNewPostActivity target) {
    // Searches from the activity window's decor view, so any view in the whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressNewPostActivity_ViewBinding(final ExpressNewPostActivity target, View source) {
    this.target = target;

    // A single temporary variable is reused for every lookup whose view also gets a listener.
    View view;
    // findRequiredView fails when the id is not found under source. The quoted text names the
    // field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.iv_scan_code, "field 'ivScanCode' and method 'onViewClicked'");
    // castView fails if the found view is not an ImageView. Changing a widget type in the layout
    // therefore breaks binding here, not later in the activity.
    target.ivScanCode = Utils.castView(view, R.id.iv_scan_code, "field 'ivScanCode'", ImageView.class);
    ivScanCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted click, so a quick
    // double tap reaches onViewClicked once. Every listener calls the same handler with the
    // clicked view, so the handler must tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. These views get no
    // listener, so no reference to them is kept for unbind.
    target.rvListPending = Utils.findRequiredViewAsType(source, R.id.rv_list_pending, "field 'rvListPending'", RecyclerView.class);
    target.tvFetchedNum = Utils.findRequiredViewAsType(source, R.id.tv_Fetched_num, "field 'tvFetchedNum'", TextView.class);
    target.rvListFetched = Utils.findRequiredViewAsType(source, R.id.rv_list_fetched, "field 'rvListFetched'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pending, "field 'tvPending' and method 'onViewClicked'");
    target.tvPending = Utils.castView(view, R.id.tv_pending, "field 'tvPending'", TextView.class);
    tvPendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fetched, "field 'tvFetched' and method 'onViewClicked'");
    target.tvFetched = Utils.castView(view, R.id.tv_fetched, "field 'tvFetched'", TextView.class);
    tvFetchedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBarTitle'", TextView.class);
    target.titlebarBackIcon = Utils.findRequiredViewAsType(source, R.id.titlebar_back_icon, "field 'titlebarBackIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.titleBar_back, "field 'titleBarBack' and method 'onViewClicked'");
    target.titleBarBack = Utils.castView(view, R.id.titleBar_back, "field 'titleBarBack'", LinearLayout.class);
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.ivWithdrawalLog = Utils.findRequiredViewAsType(source, R.id.iv_withdrawal_log, "field 'ivWithdrawalLog'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_text_layout, "field 'rightTextLayout' and method 'onViewClicked'");
    target.rightTextLayout = Utils.castView(view, R.id.right_text_layout, "field 'rightTextLayout'", LinearLayout.class);
    rightTextLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarContent = Utils.findRequiredViewAsType(source, R.id.titleBar_content, "field 'titleBarContent'", RelativeLayout.class);
    target.titlebarLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebarLayout'", LinearLayout.class);
    target.searchEditSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_edit_search_icon, "field 'searchEditSearchIcon'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.ll_search_1 = Utils.findRequiredViewAsType(source, R.id.ll_search_1, "field 'll_search_1'", LinearLayout.class);
    target.ll_search_2 = Utils.findRequiredViewAsType(source, R.id.ll_search_2, "field 'll_search_2'", LinearLayout.class);
    target.nestedscrollview_layout = Utils.findRequiredViewAsType(source, R.id.nestedscrollview_layout, "field 'nestedscrollview_layout'", NestedScrollView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    // tv_reload and iv_scan are bound to the click method only: no activity field is set for them.
    // Their views are still stored so unbind can detach the listeners.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onViewClicked'");
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressNewPostActivity target = this.target;
    // A second call fails here, before any field or view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding counts as used up from this point on.
    this.target = null;

    // Every field set in the constructor is nulled, so after this the activity holds no view
    // references from this binding.
    target.ivScanCode = null;
    target.tvSearch = null;
    target.rvListPending = null;
    target.tvFetchedNum = null;
    target.rvListFetched = null;
    target.tvPending = null;
    target.tvFetched = null;
    target.titleBarTitle = null;
    target.titlebarBackIcon = null;
    target.titleBarBack = null;
    target.rightText = null;
    target.ivWithdrawalLog = null;
    target.rightTextLayout = null;
    target.titleBarContent = null;
    target.titlebarLayout = null;
    target.searchEditSearchIcon = null;
    target.searchEdit = null;
    target.ll_search_1 = null;
    target.ll_search_2 = null;
    target.nestedscrollview_layout = null;
    target.refresh_layout = null;

    // Each anonymous listener holds the activity, so removing the listeners ends the views' link
    // back to it.
    ivScanCodeView.setOnClickListener(null);
    ivScanCodeView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvPendingView.setOnClickListener(null);
    tvPendingView = null;
    tvFetchedView.setOnClickListener(null);
    tvFetchedView = null;
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    rightTextLayoutView.setOnClickListener(null);
    rightTextLayoutView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
