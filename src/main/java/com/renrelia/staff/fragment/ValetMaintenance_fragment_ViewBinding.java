/*
 * Connects the fragment to its layout: it looks up the submit button and four text fields in the
 * root view, stores them in the fragment's fields, and routes the button's clicks to
 * onViewClicked. unbind reverses this by nulling each reference and removing the click listener.
 * The target field is cleared first, so the binding can be released only once.
 */
package com.renrelia.staff.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrelia.staff.mobile.R;

public class ValetMaintenance_fragment_ViewBinding implements Unbinder {
  private ValetMaintenance_fragment target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View woyaoBaoxiuSubmissionView;

  @UiThread
  public ValetMaintenance_fragment_ViewBinding(final ValetMaintenance_fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the message names the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.woyao_baoxiu_submission, "field 'woyaoBaoxiuSubmission' and method 'onViewClicked'");
    target.woyaoBaoxiuSubmission = Utils.castView(view, R.id.woyao_baoxiu_submission, "field 'woyaoBaoxiuSubmission'", Button.class);
    woyaoBaoxiuSubmissionView = view;
    // A debouncing listener, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.valetmPersonnameEd = Utils.findRequiredViewAsType(source, R.id.valetm_personname_ed, "field 'valetmPersonnameEd'", EditText.class);
    target.valetmPersonphoneEd = Utils.findRequiredViewAsType(source, R.id.valetm_personphone_ed, "field 'valetmPersonphoneEd'", EditText.class);
    target.getlocationEd = Utils.findRequiredViewAsType(source, R.id.getlocation_ed, "field 'getlocationEd'", EditText.class);
    target.wybcContentEd = Utils.findRequiredViewAsType(source, R.id.wybc_content_ed, "field 'wybcContentEd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValetMaintenance_fragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.woyaoBaoxiuSubmission = null;
    target.valetmPersonnameEd = null;
    target.valetmPersonphoneEd = null;
    target.getlocationEd = null;
    target.wybcContentEd = null;

    woyaoBaoxiuSubmissionView.setOnClickListener(null);
    woyaoBaoxiuSubmissionView = null;
  }
}
