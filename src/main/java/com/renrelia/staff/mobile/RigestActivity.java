/*
 * A registration screen where the user enters a phone number, requests a verification code, then
 * submits the code with a password typed twice. The send-code click checks the phone with
 * EnterUtil and asks Manager for a code; a 10000 result code starts a countdown on the send
 * button. The register click checks the fields in order, AES-encrypts the password, and sends it
 * with the Android id; on success it stores the expiry and token in shared preferences and closes.
 * The countdown runs on its own thread, shares the tag and seconds fields, and updates views
 * through runOnUiThread.
 */
package com.renrelia.staff.mobile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renrelia.staff.base.BaseActivity;
import com.renrelia.staff.data.Manager;
import com.renrelia.staff.pojo.Register;
import com.renrelia.staff.utils.AES;
import com.renrelia.staff.utils.AndroidIdUtil;
import com.renrelia.staff.utils.EnterUtil;
import com.renrelia.staff.utils.TostUtil;
import com.example.tailinlibrary.util.SharedPrefsStrListUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RigestActivity extends BaseActivity {
    private TextView center_text_bar;
    private TextView rigest_send_code;
    private EditText rigest_moble_ed;
    private EditText rigest_code_ed;
    private EditText rigest_pass_ed;
    private EditText rigest_pass_agin_ed;
    private LinearLayout left_line_back;
    private TextView rigest_tv;

    /**
     * Read at the start of each countdown thread; that thread sets it false after its loop and
     * back to true before it ends.
     */
    private boolean tag = true;

    /**
     * Seconds left in the countdown, written by the countdown thread and read by the UI runnables
     * it posts.
     */
    private int seconds = 60;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rigest);
        // initView must follow setContentView, because findViewById only finds views once the
        // layout is inflated.
        initView();
    }

    private void initView() {
        center_text_bar = findViewById(R.id.center_text_bar);
        rigest_send_code = findViewById(R.id.rigest_send_code);

        rigest_moble_ed = findViewById(R.id.rigest_moble_ed);
        rigest_code_ed = findViewById(R.id.rigest_code_ed);
        rigest_pass_ed = findViewById(R.id.rigest_pass_ed);
        rigest_pass_agin_ed = findViewById(R.id.rigest_pass_agin_ed);

        left_line_back = findViewById(R.id.left_line_back);
        rigest_tv = findViewById(R.id.rigest_tv);


        //发送验证码
        rigest_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request is only sent when EnterUtil.checkPhone accepts the trimmed number.
                if(EnterUtil.checkPhone(RigestActivity.this,rigest_moble_ed.getText().toString().trim())){
                    new Manager().getVerifyCode(RigestActivity.this, rigest_moble_ed.getText().toString().trim(),
                            1, new StringCallback() {
                                @Override
                                public void onBefore(BaseRequest request) {
                                    super.onBefore(request);
                                    // The progress bar shown here is dismissed in both onSuccess
                                    // and onError.
                                    CreatProgressbar();
                                }

                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    DismissProgressbar();
                                    Log.d("获取验证码", "s" + s);

                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        // Only 10000 starts the countdown; any other code shows
                                        // the server message instead.
                                        if (jsonObject.getInt("code") == 10000) {
                                            changeBtnGetCode();
                                        }else{
                                            TostUtil.showShortXm(RigestActivity.this,jsonObject.getString("message"));
                                        }

                                    } catch (JSONException e) {
                                        // A body that is not JSON, or has no "code" key, lands
                                        // here with no toast; the progress bar was already
                                        // dismissed above.
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    DismissProgressbar();
                                    TostUtil.showShortXm(RigestActivity.this, e.getMessage());
                                }
                            });
                }

            }
        });


        rigest_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, so only the first failing one shows a toast. Trimming makes
                // a field of only spaces count as empty.
                if(rigest_moble_ed.getText().toString().trim().equals("")){
                    TostUtil.showShortXm(RigestActivity.this,"请输入手机号");
                }else if(rigest_code_ed.getText().toString().trim().equals("")){
                    TostUtil.showShortXm(RigestActivity.this,"请输入验证码");

                }else if(rigest_pass_ed.getText().toString().trim().equals("") || rigest_pass_agin_ed.getText().toString().trim().equals("")) {
                    TostUtil.showShortXm(RigestActivity.this,"请输入密码");
                }else if(!rigest_pass_ed.getText().toString().equals(rigest_pass_agin_ed.getText().toString())) {
                    TostUtil.showShortXm(RigestActivity.this,"俩次密码不一致");
                }else{

                    // Only the password is encrypted; phone and code are sent as typed, without
                    // the trim used in the checks.
                    String aesPass= AES.encrypt(rigest_pass_ed.getText().toString());
                    String si= AndroidIdUtil.getAndroidId(RigestActivity.this);

                    // The Android id from the line above goes along as the si argument.
                    new Manager().register(RigestActivity.this, rigest_moble_ed.getText().toString(),aesPass,
                            rigest_code_ed.getText().toString(),si, new StringCallback() {
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            CreatProgressbar();
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            DismissProgressbar();

                            // fastjson maps the body onto Register; getData is only read on the
                            // success branch below.
                            Register register= JSON.parseObject(s,Register.class);
                            // the response carries the session token, so only the result code is logged
                            Log.d("注册", "code" + register.getCode());
                            if(register.getCode()==10000){
                                changeBtnGetCode();
                                // The expiry and token are saved under the keys "exipreAt" and
                                // "token" before finish closes the screen.
                                SharedPrefsStrListUtil.putStringValue(RigestActivity.this,"exipreAt",register.getData().getExipreAt());
                                SharedPrefsStrListUtil.putStringValue(RigestActivity.this,"token",register.getData().getToken());
                                finish();
                            }else{
                                // On any other code the screen stays open and shows the server
                                // message.
                                TostUtil.showShortXm(RigestActivity.this,register.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            DismissProgressbar();
                            TostUtil.showShortXm(RigestActivity.this, e.getMessage());
                        }
                    });

                }

            }
             });


        //返回点击事件
        left_line_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without sending anything.
                finish();
            }
        });

        center_text_bar.setText("注册");

    }

    /**
     * 改变获取验证码按钮样式
     */
    private void changeBtnGetCode() {
        // Each call starts a new thread. From seconds = 60, the label shows 59 down to 0 over
        // about 60 seconds, then goes back to the request text.
        Thread th = new Thread() {
            @Override
            public void run() {
                if (tag) {
                    // seconds is decremented before each label update, so from 60 the labels run
                    // from 59 down to 0, one per second, for about 60 seconds.
                    while (seconds > 0) {
                        seconds--;
                        // Leaving the screen ends the countdown.
                        if (isFinishing()) {
                            break;
                        }
                        // The runnable reads seconds when it runs on the UI thread, not when it is
                        // posted, so it shows whatever value the field holds at that moment.
                        RigestActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rigest_send_code.setText("已发送(" + seconds + ")");
                                // Making the button unclickable during the countdown keeps it from
                                // sending another code request.
                                rigest_send_code.setClickable(false);
                            }
                        });
                        try {
                            // One update per second; an interrupt only prints the stack trace, and
                            // the loop goes on.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                    tag = false;
                }
                // Resetting seconds and tag lets the next call start a full 60-second countdown
                // again.
                seconds = 60;
                tag = true;
                // The button is only restored if the screen is still open; after a break caused by
                // finishing, no UI update is posted.
                if (!isFinishing()) {
                    RigestActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rigest_send_code.setText("获取验证码");
                            rigest_send_code.setClickable(true);

                        }
                    });
                }
                // This thread is built without a Runnable, so Thread.run has nothing more to do
                // here.
                super.run();
            }
        };
        th.start();
    }

}
