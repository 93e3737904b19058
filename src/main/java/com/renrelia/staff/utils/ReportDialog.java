/*
 * Builds its content from dialog_report in onCreate and wires two buttons. The confirm button runs
 * the constructor's callback and then dismisses; the cancel button only dismisses. The callback is
 * final and is called without a check, so it must not be null.
 */
package com.renrelia.staff.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renrelia.staff.mobile.R;

/**
 * Asks to confirm an exception report: 确定 calls back and closes, 取消 closes.
 */
public class ReportDialog extends Dialog {

    public interface CallBack {
        void ok();
    }

    private final CallBack callBack;

    public ReportDialog(Context context, int themeResId, CallBack callBack) {
        // The theme resource is passed to Dialog to style the window.
        super(context, themeResId);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report);
        findViewById(R.id.report_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the dialog is still showing while it runs.
                // If the callback throws, the dialog stays open.
                callBack.ok();
                dismiss();
            }
        });
        findViewById(R.id.report_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
