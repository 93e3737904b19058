/*
 * Shows a list of patrol reports fetched for the logged-in account and opens a detail screen for a
 * tapped row. initView binds the views and sends the first request, and onResume sends it again
 * each time the activity returns to the foreground. Every request goes through getUnsolvedPatrol.
 * It shows a progress bar before sending. On a reply with code 10000 it builds a new adapter from
 * the parsed data and attaches it to the RecyclerView. Other codes and request errors only show a
 * short toast.
 */
package com.renrelia.staff.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrelia.staff.adapter.AbnormalAdapter;
import com.renrelia.staff.base.BaseActivity;
import com.renrelia.staff.data.Manager;
import com.renrelia.staff.pojo.Abnormal;
import com.renrelia.staff.utils.TostUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

//待解决异常事件
public class AbnormalActivity extends BaseActivity {
    private LinearLayout left_line_back;
    private TextView center_text_bar;
    private RecyclerView abnormal_recy;
    private ArrayList<Abnormal> abnormals=new ArrayList<>();
    /**
     * Replaced with a new instance on each reply with code 10000, so it always wraps the latest
     * data list.
     */
    private AbnormalAdapter abnormalAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.abnormal);
        initView();
    }

    private void initView() {
        left_line_back = findViewById(R.id.left_line_back);
        center_text_bar = findViewById(R.id.center_text_bar);
        abnormal_recy = findViewById(R.id.abnormal_recy);
        // Reads the account id from the static login result on LoginActivity, so that result must
        // already be set when this screen opens. The values 1 and 0 are passed as
        // patrolReportIsException and patrolIsSolve.
        getUnsolvedPatrol(this,LoginActivity.staffLogin.getData().getAccountId(),1,0);
        center_text_bar.setText("异常事件");
        left_line_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, such as coming back from AbnormalInfoActivity,
        // so the list is requested again each time.
        getUnsolvedPatrol(this,LoginActivity.staffLogin.getData().getAccountId(),1,0);
    }
    private void getUnsolvedPatrol(Context context,int accountId,int patrolReportIsException,int patrolIsSolve){
        new Manager().getUnsolvedPatrol(context, accountId, patrolReportIsException, patrolIsSolve, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Both onSuccess and onError dismiss the progress bar shown here.
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("获取异常的未解决的巡检列表","s"+s);
                DismissProgressbar();
                // Final because the item click listener below reads this object's data list by
                // position after onSuccess has returned.
                final Abnormal abnormal= JSON.parseObject(s, Abnormal.class);
                if(abnormal.getCode()==10000) {
                    abnormalAdapter=new AbnormalAdapter(R.layout.item_abnormal,abnormal.getData());
                    abnormal_recy.setHasFixedSize(true);
                    abnormal_recy.setLayoutManager(new LinearLayoutManager(AbnormalActivity.this, LinearLayoutManager.VERTICAL, false));
                    abnormal_recy.setAdapter(abnormalAdapter);
                    abnormalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent it=new Intent(AbnormalActivity.this,AbnormalInfoActivity.class);
                            // The id is sent as a String, and AbnormalInfoActivity reads it with
                            // getStringExtra and parses it back to int.
                            it .putExtra("patrolReportId",""+ abnormal.getData().get(position).getPatrolReportId());
                            startActivity(it);
                        }
                    });
                }else{
                    // Any code other than 10000 leaves the previous adapter, if any, in place and
                    // only shows the server's message.
                    TostUtil.showShortXm(AbnormalActivity.this, abnormal.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
                // The exception's own text is shown directly as the toast.
                TostUtil.showShortXm(AbnormalActivity.this, e.getMessage());
            }
        });
    }
}
