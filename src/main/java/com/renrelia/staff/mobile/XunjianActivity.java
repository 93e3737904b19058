/*
 * Shows the day's patrol summary for the logged-in staff member. On creation it binds the views
 * and requests the patrol plan for the account and community held in LoginActivity.staffLogin.
 * When the reply arrives it fills in a point count and two progress pie charts. The parsed reply
 * is kept in xunjianList, and both chart methods read it again for their arc values, so they must
 * run only after a successful parse. The point list is copied into dataBeanList, which the task
 * row hands to XunjianlistActivity; the other row opens AbnormalActivity.
 */
package com.renrelia.staff.mobile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renrelia.staff.base.BaseActivity;
import com.renrelia.staff.data.Manager;
import com.renrelia.staff.pojo.XunjianList;
import com.renrelia.staff.utils.TostUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.openxu.cview.chart.ProgressPieChart;
import com.openxu.cview.chart.bean.ChartLable;
import com.openxu.utils.DensityUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class XunjianActivity extends BaseActivity {

    private LinearLayout left_line_back;
    private TextView center_text_bar;
    private TextView xunjian_diaw_tv;
    private TextView xunjian_time_tv;
    private ProgressPieChart pieChart_01;
    private ProgressPieChart pieChart_02;
    private RelativeLayout my_xunjianrw_rela;
    private RelativeLayout my_xunjiansj_rela;
    /**
     * Last parsed patrol-plan reply; it is null until onSuccess runs, and PieChartOne and
     * PieChartTwo dereference it directly.
     */
    private XunjianList xunjianList;
    /**
     * Holds the points of the loaded plan. It stays empty until a reply with code 10000 arrives,
     * so before or after a failed load the task row shows a toast instead of opening an empty
     * list.
     */
    private List<XunjianList.DataBean.IncoPatrolDTOListBean> dataBeanList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xunjian);
        initView();
    }

    private void initView() {
        left_line_back = findViewById(R.id.left_line_back);
        center_text_bar = findViewById(R.id.center_text_bar);
        xunjian_diaw_tv = findViewById(R.id.xunjian_diaw_tv);
        xunjian_time_tv = findViewById(R.id.xunjian_time_tv);
        pieChart_01 = findViewById(R.id.pieChart_01);
        pieChart_02 = findViewById(R.id.pieChart_02);
        my_xunjianrw_rela = findViewById(R.id.my_xunjianrw_rela);
        my_xunjiansj_rela = findViewById(R.id.my_xunjiansj_rela);
        // The request is asynchronous, so the lines below run first and the charts stay blank
        // until the reply comes back. It reads static login data, so LoginActivity.staffLogin must
        // already be filled.
        getPatrolPlan(this, LoginActivity.staffLogin.getData().getAccountId(), LoginActivity.staffLogin.getData().getCuId());
        initListener();

        // Records the moment the screen was opened; nothing refreshes it afterwards.
        xunjian_time_tv.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        center_text_bar.setText("巡检");
        left_line_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    //巡检列表
    private void getPatrolPlan(final Context context, int employeeId, int communityId) {
        // A progress indicator is shown before sending, and both onSuccess and onError hide it
        // again.
        new Manager().getPatrolPlan(context, employeeId, communityId, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("获取巡检点位列表", s + "s");
                DismissProgressbar();
                // The parsed object is stored in the field before the charts are drawn, because
                // the chart methods read their arc values from it.
                xunjianList = JSON.parseObject(s, XunjianList.class);
                // Only code 10000 counts as success; any other code shows the reply's message and
                // leaves the list, count and charts untouched.
                if (xunjianList.getCode() == 10000) {
                    // The count is the list size, so a reply with 12 points reads 全天预计巡检12个点位.
                    xunjian_diaw_tv.setText("全天预计巡检" + xunjianList.getData().getIncoPatrolDTOList().size() + "个点位");
                    // The state is a fraction and becomes the chart label, e.g. 0.25 gives "25.0",
                    // shown as "25.0%". It is rounded to one decimal, so 0.07 gives "7.0", not a
                    // long floating-point tail.
                    String JD = String.valueOf(Math.round(xunjianList.getData().getPatrolTaskState() * 1000.0) / 10.0);
                    // Uses the same rounding as the task share, e.g. 0.1234 becomes round(123.4) =
                    // 123, then 12.3.
                    String excep_JD = String.valueOf(Math.round(xunjianList.getData().getPatrolExceptionState() * 1000.0) / 10.0);
                    PieChartOne(JD + "%");
                    PieChartTwo(excep_JD + "%");
                    // The list is appended to rather than replaced; the request is made once per
                    // screen, so the list holds a single plan's points.
                    dataBeanList.addAll(xunjianList.getData().getIncoPatrolDTOList());
                } else {
                    TostUtil.showShortXm(context, xunjianList.getMessage());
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


    //监听事件
    private void initListener() {
        my_xunjianrw_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataBeanList.size() == 0) {
                    TostUtil.showShortXm(XunjianActivity.this, "没有巡检任务");
                } else {
                    Intent it = new Intent(XunjianActivity.this, XunjianlistActivity.class);
                    // The cast works because the field is an ArrayList, which implements
                    // Serializable.
                    it.putExtra("dataBeanList", (Serializable) dataBeanList);
                    startActivity(it);
                }
            }
        });

        my_xunjiansj_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the exception screen with no extras, whether or not the plan has loaded.
                Intent it = new Intent(XunjianActivity.this, AbnormalActivity.class);
                startActivity(it);
            }
        });
    }


    /**
     * 巡检任务百分比进度
     *
     * @param jd
     */
    private void PieChartOne(String jd) {
        // The arc is drawn from the raw state on a 0 to 100 scale, while the label is the rounded
        // text passed in. For example, a state of 0.0734 draws 7.34 of 100 and shows 7.3%.
        pieChart_01.setDebug(false);             //是否显示debug线
        pieChart_01.setLoading(false);           //是否加载动画
        pieChart_01.setProColor(Color.parseColor("#4aa568"));          //进度颜色
        List<ChartLable> lables = new ArrayList<ChartLable>();
        lables.add(new ChartLable(jd, DensityUtil.sp2px(this, 17), Color.parseColor("#4aa568")));
        // Reads xunjianList again instead of taking the value as a parameter, so this may only run
        // after a successful parse.
        pieChart_01.setData(100, (float) (xunjianList.getData().getPatrolTaskState() * 100), lables);

    }

    /**
     * 巡检异常百分比进度
     */
    private void PieChartTwo(String jd) {
        pieChart_02.setDebug(false);             //是否显示debug线
        pieChart_02.setLoading(false);           //是否加载动画
        pieChart_02.setProColor(Color.parseColor("#ff0000"));          //进度颜色
        List<ChartLable> lables2 = new ArrayList<ChartLable>();
        lables2.add(new ChartLable(jd, DensityUtil.sp2px(this, 17), Color.parseColor("#ff0000")));
        // Uses the same scale as the first chart: an exception state of 0.5 fills 50 of the 100
        // total.
        pieChart_02.setData(100, (float) (xunjianList.getData().getPatrolExceptionState() * 100), lables2);

    }


}
