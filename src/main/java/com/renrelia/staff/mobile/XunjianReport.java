/*
 * Lets staff report whether equipment at a patrol point shows an exception, sending one of three
 * requests depending on how the screen was opened and which radio button is checked. Opened from
 * the task list, it has only a patrolId and posts a patrol report. Opened from XunjianDetails, it
 * either confirms an exception order through a dialog and submitOrder, or closes the order through
 * xunjianSubmitOrder. patRepIsException carries the choice from the radio listener to the submit
 * button. Each request shows a progress indicator, and only reply code 10000 counts as success.
 */
package com.renrelia.staff.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renrelia.staff.base.BaseActivity;
import com.renrelia.staff.data.Manager;
import com.renrelia.staff.pojo.OrderList;
import com.renrelia.staff.utils.AppManagerUtil;
import com.renrelia.staff.utils.ReportDialog;
import com.renrelia.staff.utils.TostUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class XunjianReport extends BaseActivity {

    private LinearLayout left_line_back;
    private TextView center_text_bar;
    private TextView report_submission;
    /**
     * Null when the screen is opened from the task list; whether it is null selects between the
     * point flow and the order flows in the submit handler.
     */
    private OrderList xunjianinforty;
    private RadioGroup xjreport_radiogroup;
    /**
     * String form of the point id; it is parsed to int only on the task-list path, the one path
     * where it is set.
     */
    private String patrolId;

    //默认没有设备是否存在异常的3
    private int patRepIsException = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xunjian_report);
        initView();

    }


    private void initView() {
        // The order comes only from XunjianDetails; opened from the task list the screen gets only
        // "patrolId" and reports that point instead.
        xunjianinforty = getIntent().getParcelableExtra("xunjianinforty");
        left_line_back = findViewById(R.id.left_line_back);
        center_text_bar = findViewById(R.id.center_text_bar);
        report_submission = findViewById(R.id.report_submission);
        xjreport_radiogroup = findViewById(R.id.xjreport_radiogroup);
        //巡检Api使用（巡检任务）页面传入的巡检id
        patrolId = getIntent().getStringExtra("patrolId");

        xjreport_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group rather than from checkedId; an id matching
                // neither button keeps the previous value.
                switch (group.getCheckedRadioButtonId()) {
                    //当前存在异常点
                    case R.id.xjreport_radiobutton_01:
                        patRepIsException = 0;
                        break;
                    //当前不存在异常点
                    case R.id.xjreport_radiobutton_02:
                        patRepIsException = 1;
                        break;
                }
            }
        });

        report_submission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果还没选择
                if (patRepIsException == 3) {
                    // Blocks every request until one of the two buttons has been picked.
                    TostUtil.showShortXm(XunjianReport.this, "请选择设备是否存在异常");
                } else { //已经选了

                    //巡检任务：汇报该点位，存在异常时上报1（radio的0），否则0
                    if (xunjianinforty == null) {
                        // Requires patrolId to be a decimal integer string, as XunjianlistActivity
                        // builds it, or parseInt throws. The description sent is the label text of
                        // the checked button.
                        patrolReport(XunjianReport.this, Integer.parseInt(patrolId), patRepIsException == 0 ? 1 : 0,
                                LoginActivity.staffLogin.getData().getAccountId(),
                                ((RadioButton) findViewById(xjreport_radiogroup.getCheckedRadioButtonId())).getText().toString());
                    //如果巡检存在异常，弹出确认框后提交订单
                    } else if (patRepIsException == 0) {
                        // Nothing is sent unless the dialog's ok callback runs.
                        new ReportDialog(XunjianReport.this, R.style.MyDialog, new ReportDialog.CallBack() {
                            @Override
                            public void ok() {
                                // Sends pay type 0 and amount 0.00 along with the order's id,
                                // token and type; the order type is stored as a string and parsed
                                // here.
                                submitOrder(XunjianReport.this, xunjianinforty.getOrderId(), LoginActivity.staffLogin.getData().getAccountId(), xunjianinforty.getTokenId(), Integer.parseInt(xunjianinforty.getOrderType()), 0, 0.00);
                            }
                        }).show();
                    } else if (patRepIsException == 1) { //如果巡检不存在异常，提交报告，成功后finish所有acticity
                        // Registered with AppManagerUtil alongside XunjianDetails before the
                        // request is sent, and the success handler then calls finishAllActivity.
                        // Note the argument order on the next call: the token comes before the
                        // account, unlike in submitOrder.
                        AppManagerUtil.getAppManager().addActivity(XunjianReport.this);
                        //没有异常的接口
                        xunjianSubmitOrder(XunjianReport.this, xunjianinforty.getOrderId(), xunjianinforty.getTokenId(), LoginActivity.staffLogin.getData().getAccountId(), Integer.parseInt(xunjianinforty.getOrderType()));
                    }

                }
            }


        });

        center_text_bar.setText("巡检汇报");
        left_line_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //巡检汇报api使用（巡检任务）
    private void patrolReport(final Context context, int patrolId, int patrolReportIsException, int patrolEmployeeId, String patrolReportDescription) {
        // On success only this screen finishes, returning to the point list. A failure code keeps
        // it open and shows the reply's message, so the user can submit again.
        new Manager().patrolReport(context, patrolId, patrolReportIsException, patrolEmployeeId, patrolReportDescription, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The indicator is dismissed before parsing, so a malformed reply still clears it;
                // a JSONException is only printed, and the screen stays open with no message.
                DismissProgressbar();
                Log.d("巡检汇报提交", "s" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 10000) {
                        TostUtil.showShortXm(XunjianReport.this, "提交成功");
                        finish();
                    } else {
                        TostUtil.showShortXm(XunjianReport.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
                TostUtil.showShortXm(context, e.getMessage());
            }
        });
    }

    /**
     * 巡检汇报提交（无异常）
     *
     * @param context
     * @param orderId
     * @param tokenId
     * @param accountId
     * @param orderType
     */
    private void xunjianSubmitOrder(final Context context, int orderId, int tokenId, int accountId, int orderType) {
        // Unlike patrolReport, success here calls finishAllActivity instead of finish.
        new Manager().xunjianSubmitOrder(context, orderId, tokenId, accountId, orderType, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("巡检汇报提交无异常接口", "s" + s);
                DismissProgressbar();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 10000) {
                        TostUtil.showShortXm(XunjianReport.this, "提交成功");
                        // Runs only for code 10000; for any other code the screens stay open and
                        // show the reply's message.
                        AppManagerUtil.getAppManager().finishAllActivity();
                    } else {
                        TostUtil.showShortXm(XunjianReport.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
                TostUtil.showShortXm(XunjianReport.this, e.getMessage());
            }
        });
    }

    /**
     * 提交订单（有异常）（跳转我要报修界面）
     *
     * @param context
     * @param orderId           订单Id
     * @param orderAccountId
     * @param orderTokenId
     * @param orderType
     * @param orderPayType
     * @param orderPayMoney
     */
    private void submitOrder(final Context context, int orderId, int orderAccountId, int orderTokenId, int orderType, int orderPayType, double orderPayMoney) {
        // On code 10000 the reply's message is shown even though it is a success. Then this screen
        // is registered, the repair screen is started and finishAllActivity is called, in that
        // order.
        new Manager().submitOrder(context, orderId, orderAccountId, orderTokenId, orderType, orderPayType, orderPayMoney, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("提交订单", "s" + s);
                DismissProgressbar();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 10000) {
                        TostUtil.showShortXm(XunjianReport.this, jsonObject.getString("message"));
                        AppManagerUtil.getAppManager().addActivity(XunjianReport.this);
                        Intent it = new Intent(XunjianReport.this, woyaoRepairActivity.class);
                        startActivity(it);
                        AppManagerUtil.getAppManager().finishAllActivity();
                    } else {
                        TostUtil.showShortXm(XunjianReport.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
                TostUtil.showShortXm(XunjianReport.this, e.getMessage());
            }
        });
    }

}
