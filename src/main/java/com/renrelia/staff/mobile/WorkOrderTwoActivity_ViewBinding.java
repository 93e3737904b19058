/*
 * Looks up but_01 under a root view, stores it in the activity's but01 field and sends its taps to
 * onViewClicked. The one-argument constructor uses the activity window's decor view as that root.
 * unbind clears both the field and the listener, and throws if it is called twice.
 */
package com.renrelia.staff.mobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife binding for WorkOrderTwoActivity: the button that opens the repair screen.
 */
public class WorkOrderTwoActivity_ViewBinding implements Unbinder {
  private WorkOrderTwoActivity target;

  private View but01View;

  @UiThread
  public WorkOrderTwoActivity_ViewBinding(WorkOrderTwoActivity target) {
    // The lookup searches the whole window, so the activity's content view must already be set
    // when this runs, or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderTwoActivity_ViewBinding(final WorkOrderTwoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.but_01, "field 'but01' and method 'onViewClicked'");
    target.but01 = Utils.castView(view, R.id.but_01, "field 'but01'", Button.class);
    but01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.but01 = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    but01View.setOnClickListener(null);
    but01View = null;
  }
}
