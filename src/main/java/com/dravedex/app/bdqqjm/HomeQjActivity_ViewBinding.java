/*
 * Binds a HomeQjActivity's pager and bottom navigation view into its fields, searching from the
 * window's decor view when no root is given. Unbind clears both fields and throws if it runs a
 * second time.
 */
package com.dravedex.app.bdqqjm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.app.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class HomeQjActivity_ViewBinding implements Unbinder {
  private HomeQjActivity target;

  @UiThread
  public HomeQjActivity_ViewBinding(HomeQjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeQjActivity_ViewBinding(HomeQjActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes Butter Knife throw here, naming the quoted
    // field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CrosheViewPager.class);
    target.pageBottomTabLayout = Utils.findRequiredViewAsType(source, R.id.pageBottomTabLayout, "field 'pageBottomTabLayout'", PageNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeQjActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pageBottomTabLayout = null;
  }
}
