/*
 * Connects WorkOrderInfoActivity's annotated fields and click handlers to the views of its layout.
 * The constructor looks up each view by id, assigns it to the matching field on the target, and
 * attaches click listeners for the phone icon and the payment and cancel buttons. unbind reverses
 * this: it clears the fields and listeners and drops the target, so it may be called only once.
 */
package com.renrelia.staff.mobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorkOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private WorkOrderInfoActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * target's fields have been cleared.
   */
  private View gdinfoPhoneImgView;
  private View paymentOrderTvView;
  private View canceleOrderTvView;

  @UiThread
  public WorkOrderInfoActivity_ViewBinding(WorkOrderInfoActivity target) {
    // Uses the window's decor view as the root for all id lookups, so setContentView must run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderInfoActivity_ViewBinding(final WorkOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    target.gdinfoName = Utils.findRequiredViewAsType(source, R.id.gdinfo_name, "field 'gdinfoName'", TextView.class);
    target.gdinfoPhone = Utils.findRequiredViewAsType(source, R.id.gdinfo_phone, "field 'gdinfoPhone'", TextView.class);
    target.gdinfoDevicetype = Utils.findRequiredViewAsType(source, R.id.gdinfo_devicetype, "field 'gdinfoDevicetype'", TextView.class);
    target.gdinfoPosition = Utils.findRequiredViewAsType(source, R.id.gdinfo_position, "field 'gdinfoPosition'", TextView.class);
    target.deviceProblemScreb = Utils.findRequiredViewAsType(source, R.id.device_problem_screb, "field 'deviceProblemScreb'", TextView.class);
    // findRequiredView throws if the id is absent from the layout, so every bound id must exist in
    // the layout the activity has set.
    view = Utils.findRequiredView(source, R.id.gdinfo_phone_img, "field 'gdinfoPhoneImg' and method 'onViewClicked'");
    target.gdinfoPhoneImg = Utils.castView(view, R.id.gdinfo_phone_img, "field 'gdinfoPhoneImg'", ImageView.class);
    gdinfoPhoneImgView = view;
    // The phone icon calls the no-argument onViewClicked. DebouncingOnClickListener drops further
    // clicks that arrive before the current one has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_order_tv, "field 'paymentOrderTv' and method 'onViewClicked'");
    target.paymentOrderTv = Utils.castView(view, R.id.payment_order_tv, "field 'paymentOrderTv'", TextView.class);
    paymentOrderTvView = view;
    // The payment and cancel buttons both call onViewClicked(View) with the clicked view, and the
    // activity tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancele_order_tv, "field 'canceleOrderTv' and method 'onViewClicked'");
    target.canceleOrderTv = Utils.castView(view, R.id.cancele_order_tv, "field 'canceleOrderTv'", TextView.class);
    canceleOrderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhifuTypeLinear = Utils.findRequiredViewAsType(source, R.id.zhifuType_linear, "field 'zhifuTypeLinear'", LinearLayout.class);
    target.zfjwEd = Utils.findRequiredViewAsType(source, R.id.zfjw_ed, "field 'zfjwEd'", EditText.class);
    target.wkodZfTypeRadiogroup = Utils.findRequiredViewAsType(source, R.id.wkod_zfType_radiogroup, "field 'wkodZfTypeRadiogroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderInfoActivity target = this.target;
    // A second call to unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gdinfoName = null;
    target.gdinfoPhone = null;
    target.gdinfoDevicetype = null;
    target.gdinfoPosition = null;
    target.deviceProblemScreb = null;
    target.gdinfoPhoneImg = null;
    target.paymentOrderTv = null;
    target.canceleOrderTv = null;
    target.zhifuTypeLinear = null;
    target.zfjwEd = null;
    target.wkodZfTypeRadiogroup = null;

    // Removing the listeners stops the anonymous listeners from keeping a reference to the target
    // after unbind.
    gdinfoPhoneImgView.setOnClickListener(null);
    gdinfoPhoneImgView = null;
    paymentOrderTvView.setOnClickListener(null);
    paymentOrderTvView = null;
    canceleOrderTvView.setOnClickListener(null);
    canceleOrderTvView = null;
  }
}
