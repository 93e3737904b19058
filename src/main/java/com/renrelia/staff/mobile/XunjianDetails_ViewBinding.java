/*
 * Binds XunjianDetails' annotated fields to views under the given root and routes clicks on the
 * back bar and the report button to onViewClicked; unbind reverses all of this. Each view is
 * looked up by id and cast to the field's type, so a missing or wrongly typed view fails during
 * binding, naming the field in the message.
 */
package com.renrelia.staff.mobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class XunjianDetails_ViewBinding implements Unbinder {
  private XunjianDetails target;

  private View view2131230922;

  private View view2131231190;

  @UiThread
  public XunjianDetails_ViewBinding(XunjianDetails target) {
    // The one-argument form binds against the activity's decor view, which covers the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XunjianDetails_ViewBinding(final XunjianDetails target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_line_back, "field 'leftLineBack' and method 'onViewClicked'");
    target.leftLineBack = Utils.castView(view, R.id.left_line_back, "field 'leftLineBack'", LinearLayout.class);
    // The clickable views are kept so that unbind can remove their listeners.
    view2131230922 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerTextBar = Utils.findRequiredViewAsType(source, R.id.center_text_bar, "field 'centerTextBar'", TextView.class);
    target.xunjianinfoTitleTv = Utils.findRequiredViewAsType(source, R.id.xunjianinfo_title_tv, "field 'xunjianinfoTitleTv'", TextView.class);
    target.xunjianinfoShowTv = Utils.findRequiredViewAsType(source, R.id.xunjianinfo_show_tv, "field 'xunjianinfoShowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xunjian_report_tv, "field 'xunjianReportTv' and method 'onViewClicked'");
    target.xunjianReportTv = Utils.castView(view, R.id.xunjian_report_tv, "field 'xunjianReportTv'", TextView.class);
    view2131231190 = view;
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
    XunjianDetails target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftLineBack = null;
    target.centerTextBar = null;
    target.xunjianinfoTitleTv = null;
    target.xunjianinfoShowTv = null;
    target.xunjianReportTv = null;

    // Listeners are cleared as well as fields, so the views no longer hold a reference to the
    // activity.
    view2131230922.setOnClickListener(null);
    view2131230922 = null;
    view2131231190.setOnClickListener(null);
    view2131231190 = null;
  }
}
