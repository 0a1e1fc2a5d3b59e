/*
 * Connects an AddJiaoSeActivity to the views of its layout through Butter Knife's Unbinder
 * contract. The constructor looks up fourteen views by resource id and stores each one in a field
 * of the activity, and unbind later clears those same fields. The binding keeps its own reference
 * to the activity, and that reference also records whether unbind has already run, so each binding
 * object binds once and unbinds once.
 */
package com.dravedex.app.bdqqjm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.app.R;

public class AddJiaoSeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards, which is how a second unbind is
   * detected.
   */
  private AddJiaoSeActivity target;

  @UiThread
  public AddJiaoSeActivity_ViewBinding(AddJiaoSeActivity target) {
    // With no explicit root, the search starts at the window's decor view, so any view in the
    // activity's content can be found; the window must already hold the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddJiaoSeActivity_ViewBinding(AddJiaoSeActivity target, View source) {
    this.target = target;

    // Each lookup fails fast: if an id is absent or the view is not of the stated class, Butter
    // Knife throws, and the quoted field description goes into that error message.
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBarTitle'", TextView.class);
    target.titlebarBackIcon = Utils.findRequiredViewAsType(source, R.id.titlebar_back_icon, "field 'titlebarBackIcon'", ImageView.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.titleBar_back, "field 'titleBarBack'", LinearLayout.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.ivWithdrawalLog = Utils.findRequiredViewAsType(source, R.id.iv_withdrawal_log, "field 'ivWithdrawalLog'", ImageView.class);
    target.rightTextLayout = Utils.findRequiredViewAsType(source, R.id.right_text_layout, "field 'rightTextLayout'", LinearLayout.class);
    target.titleBarContent = Utils.findRequiredViewAsType(source, R.id.titleBar_content, "field 'titleBarContent'", RelativeLayout.class);
    target.titlebarLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebarLayout'", LinearLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayoutCompat.class);
    target.edJsName = Utils.findRequiredViewAsType(source, R.id.ed_js_name, "field 'edJsName'", EditText.class);
    target.edJsPhone = Utils.findRequiredViewAsType(source, R.id.ed_js_phone, "field 'edJsPhone'", EditText.class);
    target.edYzm = Utils.findRequiredViewAsType(source, R.id.ed_yzm, "field 'edYzm'", EditText.class);
    target.tvGetyzm = Utils.findRequiredViewAsType(source, R.id.tv_getyzm, "field 'tvGetyzm'", AppCompatTextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddJiaoSeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails the check above instead of
    // running the clearing again.
    this.target = null;

    // Dropping every view reference lets the view tree be collected even if the activity object
    // lives on.
    target.titleBarTitle = null;
    target.titlebarBackIcon = null;
    target.titleBarBack = null;
    target.rightText = null;
    target.ivWithdrawalLog = null;
    target.rightTextLayout = null;
    target.titleBarContent = null;
    target.titlebarLayout = null;
    target.line1 = null;
    target.edJsName = null;
    target.edJsPhone = null;
    target.edYzm = null;
    target.tvGetyzm = null;
    target.btnSure = null;
  }
}
