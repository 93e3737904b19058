/*
 * Connects woyaoRepairActivity to its layout: each view field is found by id under a root view and
 * assigned to the activity, and the submit button's clicks are routed to onViewClicked. unbind
 * clears all of those fields and removes the click listener, and it can run only once.
 */
package com.renrelia.staff.mobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;

public class woyaoRepairActivity_ViewBinding implements Unbinder {
  private woyaoRepairActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field is nulled.
   */
  private View woyaoBaoxiuSubmissionView;

  @UiThread
  public woyaoRepairActivity_ViewBinding(woyaoRepairActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public woyaoRepairActivity_ViewBinding(final woyaoRepairActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is missing from the layout or the view has a
    // different type.
    target.valetmPersonLin = Utils.findRequiredViewAsType(source, R.id.valetm_person_lin, "field 'valetmPersonLin'", LinearLayout.class);
    target.valetmPersonnameEd = Utils.findRequiredViewAsType(source, R.id.valetm_personname_ed, "field 'valetmPersonnameEd'", EditText.class);
    target.valetmPersonnameLin = Utils.findRequiredViewAsType(source, R.id.valetm_personname_lin, "field 'valetmPersonnameLin'", LinearLayout.class);
    target.valetmPersonphoneEd = Utils.findRequiredViewAsType(source, R.id.valetm_personphone_ed, "field 'valetmPersonphoneEd'", EditText.class);
    target.valetmPersonphoneLin = Utils.findRequiredViewAsType(source, R.id.valetm_personphone_lin, "field 'valetmPersonphoneLin'", LinearLayout.class);
    target.autoflayout = Utils.findRequiredViewAsType(source, R.id.autoflayout, "field 'autoflayout'", AutoFlowLayout.class);
    target.getlocationEd = Utils.findRequiredViewAsType(source, R.id.getlocation_ed, "field 'getlocationEd'", EditText.class);
    target.wygetLocationChebox = Utils.findRequiredViewAsType(source, R.id.wyget_location_chebox, "field 'wygetLocationChebox'", CheckBox.class);
    target.wybcContentEd = Utils.findRequiredViewAsType(source, R.id.wybc_content_ed, "field 'wybcContentEd'", EditText.class);
    target.pictureRecycler = Utils.findRequiredViewAsType(source, R.id.picture_recycler, "field 'pictureRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.woyao_baoxiu_submission, "field 'woyaoBaoxiuSubmission' and method 'onViewClicked'");
    target.woyaoBaoxiuSubmission = Utils.castView(view, R.id.woyao_baoxiu_submission, "field 'woyaoBaoxiuSubmission'", Button.class);
    woyaoBaoxiuSubmissionView = view;
    // The debouncing listener drops rapid repeat taps, which keeps one double tap from starting
    // two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.wygetLocationTv = Utils.findRequiredViewAsType(source, R.id.wyget_location_tv, "field 'wygetLocationTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    woyaoRepairActivity target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valetmPersonLin = null;
    target.valetmPersonnameEd = null;
    target.valetmPersonnameLin = null;
    target.valetmPersonphoneEd = null;
    target.valetmPersonphoneLin = null;
    target.autoflayout = null;
    target.getlocationEd = null;
    target.wygetLocationChebox = null;
    target.wybcContentEd = null;
    target.pictureRecycler = null;
    target.woyaoBaoxiuSubmission = null;
    target.wygetLocationTv = null;

    // Removing the listener stops later taps from calling back into an unbound activity.
    woyaoBaoxiuSubmissionView.setOnClickListener(null);
    woyaoBaoxiuSubmissionView = null;
  }
}
