/*
 * Binds a FindFragment to views found under a given root. It stores the title text, the web view
 * and two title-bar containers in the fragment's fields. Clicks on both containers go to the
 * fragment's onViewClicked, which tells them apart by id. The clicked views are kept in fields of
 * their own so that unbind can detach the listeners after clearing the fragment's references; a
 * second unbind throws.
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

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Kept only so unbind can remove the click listener, since the fragment's own field is nulled
   * before that step.
   */
  private View titleBarBackView;

  private View titleBarRefreshView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleBar_back, "field 'titleBarBack' and method 'onViewClicked'");
    target.titleBarBack = Utils.castView(view, R.id.titleBar_back, "field 'titleBarBack'", LinearLayout.class);
    titleBarBackView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap triggers one action.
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
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTitle = null;
    target.titleBarBack = null;
    target.titleBarRefresh = null;
    target.webView = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    titleBarRefreshView.setOnClickListener(null);
    titleBarRefreshView = null;
  }
}
