/*
 * Connects NetWorkActivity's two annotated text views to its layout and routes their clicks to
 * onViewClicked; ButterKnife.bind(this) in the activity builds it with the window's decor view as
 * the search root. Each view is looked up as required, cast to TextView, stored on the activity,
 * and also kept here so unbind can detach its listener and drop every reference. Unbind may run
 * only once.
 */
package com.dravedex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NetWorkActivity_ViewBinding implements Unbinder {
  private NetWorkActivity target;

  private View tvNetworkRefreshView;

  private View tvNetworkSettingsView;

  @UiThread
  public NetWorkActivity_ViewBinding(NetWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetWorkActivity_ViewBinding(final NetWorkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_network_refresh, "field 'tvNetworkRefresh' and method 'onViewClicked'");
    target.tvNetworkRefresh = Utils.castView(view, R.id.tv_network_refresh, "field 'tvNetworkRefresh'", TextView.class);
    tvNetworkRefreshView = view;
    // The debouncing listener ignores further clicks until a reset posted after the first click
    // runs on the main thread, so a double tap on refresh cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_network_settings, "field 'tvNetworkSettings' and method 'onViewClicked'");
    target.tvNetworkSettings = Utils.castView(view, R.id.tv_network_settings, "field 'tvNetworkSettings'", TextView.class);
    tvNetworkSettingsView = view;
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
    NetWorkActivity target = this.target;
    // target is cleared by the first unbind, so a second call fails here instead of touching views
    // that are already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNetworkRefresh = null;
    target.tvNetworkSettings = null;

    tvNetworkRefreshView.setOnClickListener(null);
    tvNetworkRefreshView = null;
    tvNetworkSettingsView.setOnClickListener(null);
    tvNetworkSettingsView = null;
  }
}
