/*
 * Shows a static detail screen from the paymentorder layout, setting the shared title bar text and
 * making its back row close the activity.
 */
package com.renrelia.staff.mobile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrelia.staff.base.BaseActivity;

// 详情
public class PaymentOrderActivity extends BaseActivity {

    private LinearLayout left_line_back;
    private TextView center_text_bar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentorder);
        // 初始化View
        initView();
    }

    private void initView() {
        this.left_line_back = findViewById(R.id.left_line_back);
        this.center_text_bar = findViewById(R.id.center_text_bar);
        // The title bar views come from the layout included by this screen.
        this.center_text_bar.setText("详情");
        // Back simply finishes this activity and returns to whichever screen opened it.
        this.left_line_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
