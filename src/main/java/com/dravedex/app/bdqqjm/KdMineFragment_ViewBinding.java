/*
 * Binds the personal centre fragment's annotated fields to views looked up by id in its inflated
 * layout, and releases them. The constructor finds each required view, casts it to the field's
 * declared type and stores it in the fragment. unbind nulls every one of those fields. The
 * fragment creates this object in onCreateView and calls unbind from onDestroyView. Calling unbind
 * twice throws.
 */
package com.dravedex.app.bdqqjm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.app.R;
import com.dravedex.app.base.RoundImageView;

public class KdMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and later checks that null to reject a
   * second call.
   */
  private KdMineFragment target;

  /**
   * Runs on the UI thread. A missing id or a view of the wrong class makes the lookup throw,
   * naming the field, as soon as the fragment inflates.
   */
  @UiThread
  public KdMineFragment_ViewBinding(KdMineFragment target, View source) {
    this.target = target;

    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBarTitle'", TextView.class);
    target.titlebarBackIcon = Utils.findRequiredViewAsType(source, R.id.titlebar_back_icon, "field 'titlebarBackIcon'", ImageView.class);
    target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.titleBar_back, "field 'titleBarBack'", LinearLayout.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.ivWithdrawalLog = Utils.findRequiredViewAsType(source, R.id.iv_withdrawal_log, "field 'ivWithdrawalLog'", ImageView.class);
    target.rightTextLayout = Utils.findRequiredViewAsType(source, R.id.right_text_layout, "field 'rightTextLayout'", LinearLayout.class);
    target.titleBarContent = Utils.findRequiredViewAsType(source, R.id.titleBar_content, "field 'titleBarContent'", RelativeLayout.class);
    target.titlebarLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebarLayout'", LinearLayout.class);
    target.lineDownload = Utils.findRequiredViewAsType(source, R.id.line_download, "field 'lineDownload'", LinearLayoutCompat.class);
    // line_czsm must be an AppCompatTextView in the layout, unlike the other line_ rows, which are
    // LinearLayoutCompat. Changing the layout's view class needs a change here too.
    target.lineCzsm = Utils.findRequiredViewAsType(source, R.id.line_czsm, "field 'lineCzsm'", AppCompatTextView.class);
    target.lineShare = Utils.findRequiredViewAsType(source, R.id.line_share, "field 'lineShare'", LinearLayoutCompat.class);
    target.linePrivacy = Utils.findRequiredViewAsType(source, R.id.line_privacy, "field 'linePrivacy'", LinearLayoutCompat.class);
    target.lineCservice = Utils.findRequiredViewAsType(source, R.id.line_cservice, "field 'lineCservice'", LinearLayoutCompat.class);
    target.lineCadvice = Utils.findRequiredViewAsType(source, R.id.line_cadvice, "field 'lineCadvice'", LinearLayoutCompat.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    // ivHead is cast to the app's RoundImageView, so the layout must use that class for iv_head.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
  }

  /**
   * Takes the target into a local and clears the field first, so the nulling below still works
   * while any repeat call fails fast.
   */
  @Override
  @CallSuper
  public void unbind() {
    KdMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field. Leaving one out would keep a view of the destroyed
    // layout reachable from the fragment.
    target.titleBarTitle = null;
    target.titlebarBackIcon = null;
    target.titleBarBack = null;
    target.rightText = null;
    target.ivWithdrawalLog = null;
    target.rightTextLayout = null;
    target.titleBarContent = null;
    target.titlebarLayout = null;
    target.lineDownload = null;
    target.lineCzsm = null;
    target.lineShare = null;
    target.linePrivacy = null;
    target.lineCservice = null;
    target.lineCadvice = null;
    target.btnLogout = null;
    target.ivHead = null;
    target.tvMobile = null;
  }
}
