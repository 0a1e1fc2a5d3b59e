/*
 * Connects JiaTingFragment's annotated fields and click handler to views found in an inflated
 * layout, and undoes that on unbind. The constructor looks up the title, back, refresh and web
 * views by id, stores them in the fragment, and routes clicks on back and refresh to
 * onViewClicked. unbind clears those fields and listeners, and may run only once per binding.
 */
package com.dravedex.app.bdqqjm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.app.R;
import com.dravedex.app.webview.base.X5WebView;

public class JiaTingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private JiaTingFragment target;

  /**
   * The back and refresh views are kept here so unbind can remove their click listeners.
   */
  private View titleBarBackView;

  private View titleBarRefreshView;

  @UiThread
  public JiaTingFragment_ViewBinding(final JiaTingFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error ButterKnife raises when the view is missing or
    // of the wrong type.
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleBar_back, "field 'titleBarBack' and method 'onViewClicked'");
    target.titleBarBack = Utils.castView(view, R.id.titleBar_back, "field 'titleBarBack'", LinearLayout.class);
    titleBarBackView = view;
    // Both buttons share one handler, which tells them apart by the clicked view's id;
    // ButterKnife's debouncing listener drops quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBar_refresh, "field 'titleBarRefresh' and method 'onViewClicked'");
    target.titleBarRefresh = Utils.castView(view, R.id.titleBar_refresh, "field 'titleBarRefresh'", LinearLayout.class);
    titleBarRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaTingFragment target = this.target;
    // A second unbind fails here, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTitle = null;
    target.titleBarBack = null;
    target.titleBarRefresh = null;
    target.webView = null;

    // The listeners are removed so the views no longer hold a reference to the fragment.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    titleBarRefreshView.setOnClickListener(null);
    titleBarRefreshView = null;
  }
}
