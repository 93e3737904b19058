/*
 * Lets a user reset a forgotten password by phone. The send-code button first checks the trimmed
 * number with EnterUtil.checkPhone, then asks Manager.getVerifyCode for a code. If the JSON reply
 * has code 10000, it starts a background countdown that relabels the button once a second. The
 * submit button checks that both new-password fields match, AES-encrypts the new password, and
 * sends it with the phone number and code through Manager.forgetPassword. The screen closes when
 * that reply also has code 10000. The countdown thread shares the tag and seconds fields across
 * runs and touches views only through runOnUiThread.
 */
package com.renrelia.staff.mobile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrelia.staff.base.BaseActivity;
import com.renrelia.staff.data.Manager;
import com.renrelia.staff.utils.AES;
import com.renrelia.staff.utils.EnterUtil;
import com.renrelia.staff.utils.TostUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//忘记密码
public class ForgetActivity extends BaseActivity {

    private LinearLayout left_line_back;
    private TextView center_text_bar;
    private TextView forget_tv;
    private TextView forget_send_code;
    private EditText forget_moble_ed;
    private EditText forget_code_ed;
    private EditText forget_pass_ed;
    private EditText forget_pass_ed_agin;

    /**
     * Gate read by the countdown thread. It is set false once the loop ends and back to true at
     * the end of the same run, so it reads true whenever no countdown is running.
     */
    private boolean tag = true;
    /**
     * Remaining countdown seconds. Each tick decrements it before the label is posted, so the
     * first label shows 59 and the last shows 0. It is restored to 60 when the thread ends.
     */
    private int seconds=60;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget);
        // 初始化View
        initView();
    }

    private void initView() {
        this.left_line_back = findViewById(R.id.left_line_back);
        this.center_text_bar = findViewById(R.id.center_text_bar);
        this.forget_tv = findViewById(R.id.forget_tv);
        this.forget_send_code = findViewById(R.id.forget_send_code);

        this.forget_moble_ed = findViewById(R.id.forget_moble_ed);
        this.forget_code_ed = findViewById(R.id.forget_code_ed);
        this.forget_pass_ed = findViewById(R.id.forget_pass_ed);
        this.forget_pass_ed_agin = findViewById(R.id.forget_pass_ed_agin);

        this.forget_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the phone check fails, no request is made. The trimmed number is read a
                // second time for the request itself.
                if(EnterUtil.checkPhone(ForgetActivity.this,forget_moble_ed.getText().toString().trim())){
                    new Manager().getVerifyCode(ForgetActivity.this, forget_moble_ed.getText().toString().trim(), 4,new StringCallback() {
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            // Each request path shows the progress bar here, and both onSuccess
                            // and onError dismiss it.
                            CreatProgressbar();
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            DismissProgressbar();
                            Log.d("获取验证码", "s" + s);
                            try {
                                // A body that is not JSON, or that lacks "code" or "message",
                                // throws JSONException. That exception is only printed, so the
                                // user sees neither a countdown nor a toast.
                                JSONObject jsonObject = new JSONObject(s);
                                if(jsonObject.getInt("code")==10000){
                                    // Only a 10000 reply starts the countdown. Any other reply
                                    // leaves the button clickable so the user can retry at once.
                                    changeBtnGetCode();
                                }else {
                                    TostUtil.showShortXm(ForgetActivity.this,jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            DismissProgressbar();
                            TostUtil.showShortXm(ForgetActivity.this, e.getMessage());
                        }
                    });
                }
            }
        });

        this.forget_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison uses untrimmed text, so spaces count and two empty fields pass as
                // matching.
                if(!forget_pass_ed.getText().toString().equals(forget_pass_ed_agin.getText().toString())){
                    TostUtil.showShortXm(ForgetActivity.this,"俩次新密码不一致");
                    return;
                }else {
                    // Only the new password is encrypted. The phone number and code go out exactly
                    // as typed, untrimmed, unlike in the send-code path.
                    String forgPass = AES.encrypt(forget_pass_ed.getText().toString());
                    new Manager().forgetPassword(ForgetActivity.this,forget_moble_ed.getText().toString(), forgPass, forget_code_ed.getText().toString(),new StringCallback() {

                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            CreatProgressbar();
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            DismissProgressbar();
                            Log.d("忘记密码", "s" + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getInt("code") == 10000) {
                                    TostUtil.showShortXm(ForgetActivity.this, "已更新密码");
                                    // A successful reset closes this screen after the toast.
                                    finish();
                                } else {
                                    TostUtil.showShortXm(ForgetActivity.this, jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            DismissProgressbar();
                            TostUtil.showShortXm(ForgetActivity.this, e.getMessage());
                        }
                    });

                }

            }
        });


        this.center_text_bar.setText("忘记密码");
        this.left_line_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 改变获取验证码按钮，显示倒计时，默认60秒倒计时
     */
    private void changeBtnGetCode() {
        // The countdown runs on its own thread so the one-second sleeps never block the UI thread.
        // Each tick posts its label change back to the UI thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                if (tag) {
                    // Trace: seconds starts at 60 and drops to 59 on the first pass, which posts
                    // "已发送(59)" and sleeps 1 s. After 60 passes it reaches 0 and the loop ends,
                    // about 60 s later. Each posted Runnable reads seconds when it runs, not when
                    // it was posted.
                    while (seconds > 0) {
                        seconds--;
                        // Checked after the decrement. If the activity is finishing, the loop
                        // stops early and the reset below skips the UI update.
                        if (isFinishing()) {
                            break;
                        }
                        ForgetActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                forget_send_code.setText("已发送(" + seconds + ")");
                                // Clickable is set false on every tick, which keeps further code
                                // requests blocked for the whole countdown.
                                forget_send_code.setClickable(false);
                            }
                        });
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    tag = false;

                }

                // State is restored however the loop ended, so the next successful request starts
                // again from 60.
                seconds = 60;
                tag = true;
                // A finishing activity gets no label reset. Otherwise the button text returns to
                // its default and the button can be clicked again.
                if (!isFinishing()) {
                    ForgetActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            forget_send_code.setText("获取验证码");
                            forget_send_code.setClickable(true);
                        }
                    });
                }
                super.run();
            }
        };
        thread.start();
    }
}
