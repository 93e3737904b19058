/*
 * Shows the title and description of one patrol report and lets the user mark it solved. The
 * report id arrives from AbnormalActivity as a String extra. It is parsed to int for the initial
 * detail request and again on each press of the solve button. getUnsolvedPatrolinfo fills the two
 * text views when the reply code is 10000 and otherwise shows the server's message.
 * solvedException reads its reply with org.json and disables the button on code 10000. Both
 * requests show a progress bar before sending and hide it on reply or error.
 */
package com.renrelia.staff.mobile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renrelia.staff.base.BaseActivity;
import com.renrelia.staff.data.Manager;
import com.renrelia.staff.pojo.Abnormalinfo;
import com.renrelia.staff.utils.TostUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//异常巡检详情
public class AbnormalInfoActivity extends BaseActivity {
    private LinearLayout left_line_back;
    private TextView center_text_bar;
    private TextView abnormainfo_title_tv,abnormainfo_show_tv,abnormal_resolved;
   /**
    * Kept as the String from the intent. It must hold a decimal integer, because Integer.parseInt
    * is applied to it in two places.
    */
   private String patrolReportId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.abnormalinfo);
        initView();
    }

    private void initView() {
        patrolReportId = getIntent().getStringExtra("patrolReportId");
        left_line_back = findViewById(R.id.left_line_back);
        center_text_bar = findViewById(R.id.center_text_bar);
        abnormainfo_title_tv = findViewById(R.id.abnormainfo_title_tv);
        abnormainfo_show_tv = findViewById(R.id.abnormainfo_show_tv);
        abnormal_resolved = findViewById(R.id.abnormal_resolved);


        // Runs once per creation. Unlike AbnormalActivity, this screen does not reload in
        // onResume.
        getUnsolvedPatrolinfo(this,Integer.parseInt(patrolReportId));


        abnormal_resolved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the same stored String again on every press.
                solvedException(AbnormalInfoActivity.this,Integer.parseInt(patrolReportId));
            }
        });
        center_text_bar.setText("详情");
        left_line_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getUnsolvedPatrolinfo(Context context, int patrolReportId){
        new Manager().getUnsolvedPatrolinfo(context, patrolReportId, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("获取异常的未解决的巡检详情","s"+s);
                DismissProgressbar();
                // Parsed with fastjson into Abnormalinfo, whose data is a single object read
                // directly for its title and description.
                final Abnormalinfo abnormalinfo= JSON.parseObject(s, Abnormalinfo.class);
                if(abnormalinfo.getCode()==10000) {
                    abnormainfo_title_tv.setText(abnormalinfo.getData().getPatrolTitle());
                    abnormainfo_show_tv.setText(abnormalinfo.getData().getPatrolReportDescription());
                }else{
                    TostUtil.showShortXm(AbnormalInfoActivity.this, abnormalinfo.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only hides the progress bar, so a failed request shows no message here.
                DismissProgressbar();
            }
        });
    }
    private void solvedException(Context context, int patrolReportId){
        new Manager().solvedException(context, patrolReportId, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("巡检异常已解决提交","s"+s);
                DismissProgressbar();
                try {
                    // Reads only the code and message fields, so this reply needs no model class.
                    JSONObject jsonObject=new JSONObject(s);
                    if(jsonObject.getInt("code")==10000) {
                        TostUtil.showShortXm(AbnormalInfoActivity.this, jsonObject.getString("message"));
                        // Disabled only on code 10000, so the same report cannot be submitted
                        // again from this screen. Other codes leave the button active so the user
                        // can try again.
                        abnormal_resolved.setEnabled(false);
                    }else{
                        TostUtil.showShortXm(AbnormalInfoActivity.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON, or lacks code or message, ends here with
                    // only a stack trace. The progress bar was already dismissed above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
            }
        });
    }

}
