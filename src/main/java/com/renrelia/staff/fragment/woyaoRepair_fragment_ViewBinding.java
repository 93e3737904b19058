/*
 * Finds the submit button under a given root view, assigns it to the fragment's field, and sends
 * its taps to onViewClicked through a debouncing listener. The button view is kept in its own
 * field so that unbind can detach the listener after the target reference has been cleared. unbind
 * may run only once.
 */
package com.renrelia.staff.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrelia.staff.mobile.R;

/**
 * Wires the submit button into the fragment and its click to onViewClicked, and clears them again in unbind.
 */
public class woyaoRepair_fragment_ViewBinding implements Unbinder {
  private woyaoRepair_fragment target;

  private View woyaoBaoxiuSubmissionView;

  @UiThread
  public woyaoRepair_fragment_ViewBinding(final woyaoRepair_fragment target, View source) {
    this.target = target;

    View view;
    // Throws if the root holds no view with this id. The description text names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.woyao_baoxiu_submission, "field 'woyaoBaoxiuSubmission' and method 'onViewClicked'");
    target.woyaoBaoxiuSubmission = Utils.castView(view, R.id.woyao_baoxiu_submission, "field 'woyaoBaoxiuSubmission'", Button.class);
    woyaoBaoxiuSubmissionView = view;
    // DebouncingOnClickListener ignores repeat taps in quick succession, so a double tap calls
    // onViewClicked once.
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
    woyaoRepair_fragment target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.woyaoBaoxiuSubmission = null;

    woyaoBaoxiuSubmissionView.setOnClickListener(null);
    woyaoBaoxiuSubmissionView = null;
  }
}
