/*
 * Connects ExpressPostActivity to its layout and undoes that connection later. The constructor
 * looks up twenty-one views under a root view, stores them in the activity's fields, and attaches
 * click listeners to seven views, all of which call the activity's single onViewClicked handler.
 * unbind must run at most once, after the constructor has finished. It clears the activity's
 * fields, detaches the listeners and forgets the activity, so the views no longer point back to
 * it.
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

public class ExpressPostActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It is set to null by unbind, and that null is how a second
   * unbind call is detected.
   */
  private ExpressPostActivity target;

  /**
   * Each view that has a listener is also kept in its own field so that unbind can remove the
   * listener. This holds even for tv_reload, which has no field on the activity.
   */
  private View ivScanCodeView;

  private View tvSearchView;

  private View tvPendingView;

  private View tvFetchedView;

  private View titleBarBackView;

  private View rightTextLayoutView;

  private View tvReloadView;

  /**
   * Uses the window's decor view as the search root, so a view with a matching id anywhere in the
   * activity's window is found.
   */
  @UiThread
  public ExpressPostActivity_ViewBinding(ExpressPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. If the id is missing under source, or the view is not the requested
   * class, the call throws and its message includes the quoted field or method description. The
   * layout and the activity's fields must therefore match exactly.
   */
  @UiThread
  public ExpressPostActivity_ViewBinding(final ExpressPostActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_scan_code, "field 'ivScanCode' and method 'onViewClicked'");
    target.ivScanCode = Utils.castView(view, R.id.iv_scan_code, "field 'ivScanCode'", ImageView.class);
    ivScanCodeView = view;
    // The debouncing listener drops clicks that arrive in quick succession. Every click view
    // forwards to the same onViewClicked, which has to tell the sources apart by view id.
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
    // These views are only stored and get no listener. They are looked up by type in one step.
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
    // tv_reload is looked up only for its click. The description names no field, and nothing is
    // written to the activity.
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onViewClicked'");
    tvReloadView = view;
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
    // The target is read into a local and the field is cleared at once. Any later call then throws
    // IllegalStateException instead of clearing the fields again.
    ExpressPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs after unbind must
    // not use them.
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

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it alive. Every click view must already be set, which holds whenever the
    // constructor finished.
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
  }
}
