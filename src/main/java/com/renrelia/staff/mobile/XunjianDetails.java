/*
 * Shows one patrol order passed in as a Parcelable under "xunjianinfor", filling in its title and
 * content. The report button is hidden for order states 3, 4 and 5. The report button registers
 * this screen with AppManagerUtil before opening XunjianReport with the same order; XunjianReport
 * later calls finishAllActivity after a successful submission.
 */
package com.renrelia.staff.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrelia.staff.base.BaseActivity;
import com.renrelia.staff.pojo.OrderList;
import com.renrelia.staff.utils.AppManagerUtil;
import com.example.tailinlibrary.util.SharedPrefsStrListUtil;

public class XunjianDetails extends BaseActivity {


    @BindView(R.id.left_line_back)
    LinearLayout leftLineBack;
    @BindView(R.id.center_text_bar)
    TextView centerTextBar;
    @BindView(R.id.xunjianinfo_title_tv)
    TextView xunjianinfoTitleTv;
    @BindView(R.id.xunjianinfo_show_tv)
    TextView xunjianinfoShowTv;
    @BindView(R.id.xunjian_report_tv)
    TextView xunjianReportTv;
    private OrderList orderList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xunjiandetails);
        ButterKnife.bind(this);
        // The extra is required: the text setters below dereference the order without a check.
        orderList = getIntent().getParcelableExtra("xunjianinfor");

        SharedPrefsStrListUtil.putStringValue(this, "sfdgd", "dgdl");

        centerTextBar.setText("详情");
        xunjianinfoTitleTv.setText(orderList.getOrderTitle());
        xunjianinfoShowTv.setText(orderList.getOrderContent());
        //订单状态为3、4、5时隐藏上报按钮
        if (orderList.getOrderState() == 3 || orderList.getOrderState() == 4
                || orderList.getOrderState() == 5) {
            xunjianReportTv.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.left_line_back, R.id.xunjian_report_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_line_back:
                finish();
                break;
            case R.id.xunjian_report_tv:
                // Registered only on the way to the report screen, whose success handlers call
                // AppManagerUtil's finishAllActivity.
                AppManagerUtil.getAppManager().addActivity(this);
                Intent it = new Intent(XunjianDetails.this, XunjianReport.class);
                it.putExtra("xunjianinforty", orderList);
                startActivity(it);
                break;
        }
    }


}
