/*
 * Signs staff in with two chained requests. The login button requires non-empty account and
 * password, AES-encrypts the password, reads the Android ID and calls Manager.getToken. When that
 * reply has code 10000, the token and its expiry are saved to shared preferences, and then
 * Manager.login is called with the same account, encrypted password and ID. A successful login
 * saves the account and employeeId, saves or removes the typed password according to the remember
 * checkbox, keeps the parsed reply in staffLogin, and opens MainActivity. The remember flag,
 * stored as "yes" or "no", decides at startup whether saved values refill the form.
 */
package com.renrelia.staff.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renrelia.staff.base.BaseActivity;
import com.renrelia.staff.data.Manager;
import com.renrelia.staff.pojo.Register;
import com.renrelia.staff.pojo.StaffLogin;
import com.renrelia.staff.utils.AES;
import com.renrelia.staff.utils.AndroidIdUtil;
import com.renrelia.staff.utils.TostUtil;
import com.example.tailinlibrary.util.SharedPrefsStrListUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 *
 * 登陆Activity
 */

public class LoginActivity extends BaseActivity {

    public static String APP_LANGUAGE=null;
    /**
     * 英文
     */
    public final static String LANGUAGE_EN_US = "EN_US";
    /**
     * Public and static, so other classes can read the most recent login reply. It is overwritten
     * by every non-empty login reply, including ones whose code is not 10000.
     */
    public static StaffLogin staffLogin;
    private LinearLayout left_line_back;
    private TextView center_text_bar;
    private TextView rigest_tv;
    private TextView forget_tv;
    private Button login_tv;
    private EditText count_ed;
    private EditText pass_ed;
    private CheckBox remenber_pass_chebox;
    private LinearLayout login_rigest_linner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // 初始化View
        initView();
    }

    private void initView() {
        this.left_line_back = findViewById(R.id.left_line_back);
        this.center_text_bar = findViewById(R.id.center_text_bar);
        this.rigest_tv = findViewById(R.id.rigest_tv);
        this.forget_tv = findViewById(R.id.forget_tv);
        this.login_tv = findViewById(R.id.login_tv);
        this.count_ed = findViewById(R.id.count_ed);
        this.pass_ed = findViewById(R.id.pass_ed);
        this.remenber_pass_chebox = findViewById(R.id.remenber_pass_chebox);
        this.login_rigest_linner = findViewById(R.id.login_rigest_linner);

        // INVISIBLE hides this row but keeps its space in the layout, unlike GONE.
        this.login_rigest_linner.setVisibility(View.INVISIBLE);
        /*
        登陆链接接口
         */
        this.login_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming is used only for the emptiness checks, so whitespace-only input is
                // rejected. The untrimmed text is what gets encrypted and sent.
                if(count_ed.getText().toString().trim().length()==0){
                    TostUtil.showShortXm(LoginActivity.this, "请输入账号");
                }else if(pass_ed.getText().toString().trim().length()==0){
                    TostUtil.showShortXm(LoginActivity.this, "请输入密码");
                }else {
                    String logPass  = AES.encrypt(pass_ed.getText().toString());
                    // The Android ID is sent as a third credential in both the token request and
                    // the login request.
                    String si = AndroidIdUtil.getAndroidId(LoginActivity.this);
                    new Manager().getToken(LoginActivity.this, count_ed.getText().toString(),logPass ,si, new StringCallback() {
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            CreatProgressbar();
                        }
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // 响应中含有token，不写入日志
                            Log.d("获取token", "response received");
                            DismissProgressbar();
                            // A null parse result gets its own toast. A 10000 reply is assumed to
                            // carry a data object with a token and an expiry.
                            Register register = JSON.parseObject(s,Register.class);
                            if(register == null){
                                TostUtil.showShortXm(LoginActivity.this,"登陆返回为空，找后台询问");
                            }else if(register.getCode()==10000){
                                SharedPrefsStrListUtil.putStringValue(LoginActivity.this, "exipreAt", register.getData().getExipreAt());
                                SharedPrefsStrListUtil.putStringValue(LoginActivity.this, "token", register.getData().getToken());
                                // The login request runs only from inside the token callback, so
                                // it always follows a successful token save. It reuses the
                                // encrypted password and ID captured above, but reads the account
                                // field again at this moment.
                                Login(LoginActivity.this,count_ed.getText().toString(),logPass ,si);
                            }else {
                                TostUtil.showShortXm(LoginActivity.this, register.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            DismissProgressbar();
                            TostUtil.showShortXm(LoginActivity.this, e.getMessage());
                        }
                    });
                }
            }
        });

        // A "yes" flag fills in the account and saved password and ticks the box. A "no" flag
        // fills in only the account and clears the password. Any other value, such as the ""
        // default before the box is first toggled, leaves the form as laid out.
        if(SharedPrefsStrListUtil.getStringValue(LoginActivity.this, "remenberpass", "").equals("yes")){
            // 设置一次初始话
            this.count_ed.setText(SharedPrefsStrListUtil.getStringValue(LoginActivity.this, "account", ""));
            // The saved value is the typed password, so it goes back into the field as-is and is
            // encrypted again on the next login.
            this.pass_ed.setText(SharedPrefsStrListUtil.getStringValue(LoginActivity.this, "pass", ""));
            this.remenber_pass_chebox.setChecked(true);
        }else if(SharedPrefsStrListUtil.getStringValue(LoginActivity.this, "remenberpass", "").equals("no")){
            this.count_ed.setText(SharedPrefsStrListUtil.getStringValue(LoginActivity.this, "account", ""));
            this.pass_ed.setText("");
            this.remenber_pass_chebox.setChecked(false);
        }
        // The listener is attached after the restore above, so the setChecked calls there do not
        // rewrite the flag. Each toggle saves the flag immediately, before any login.
        this.remenber_pass_chebox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    SharedPrefsStrListUtil.putStringValue(LoginActivity.this, "remenberpass", "yes");
                }else {
                    SharedPrefsStrListUtil.putStringValue(LoginActivity.this, "remenberpass", "no");
                }
            }
        });

        this.rigest_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration opens on top of this screen, and login stays in the back stack.
                Intent it = new Intent(LoginActivity.this,RigestActivity.class);
                startActivity(it);
            }
        });

        this.forget_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(LoginActivity.this,ForgetActivity.class);
                startActivity(it);
            }
        });

        this.center_text_bar.setText("登录");
        // The back button is hidden on this screen.
        this.left_line_back.setVisibility(View.GONE);
    }

    /**
     * 执行登陆
     */
    private void Login(Context context,String count,String password,String si){
        // The request uses the given context, but the callbacks work with LoginActivity.this and
        // the current field and checkbox values.
        new Manager().login(context, count, password,si, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                DismissProgressbar();
                Log.d("登陆", "s" + s);
                // An empty body gets the same toast as a null token reply. A non-empty body is
                // parsed into the shared staffLogin field.
                if(!s.equals("")){
                    staffLogin = JSON.parseObject(s,StaffLogin.class);
                    if(staffLogin.getCode()==10000){
                        // The account is read from the field when the reply arrives, not from the
                        // count argument.
                        SharedPrefsStrListUtil.putStringValue(LoginActivity.this, "account", count_ed.getText().toString());
                        // 只有勾选记住密码时才保存密码
                        if(remenber_pass_chebox.isChecked()){
                            SharedPrefsStrListUtil.putStringValue(LoginActivity.this, "pass", pass_ed.getText().toString());
                        }else {
                            // Unticking removes any previously saved password, so the next startup
                            // restore finds none.
                            SharedPrefsStrListUtil.remove(LoginActivity.this, "pass");
                        }
                        // The numeric account ID is stored as text by concatenating it with an
                        // empty string.
                        SharedPrefsStrListUtil.putStringValue(LoginActivity.this, "employeeId", ""+staffLogin.getData().getAccountId());
                        Intent it = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(it);
                        TostUtil.showShortXm(LoginActivity.this, staffLogin.getMessage());
                        // Finishing after starting MainActivity removes the login screen from the
                        // back stack.
                        finish();
                    }else {
                        TostUtil.showShortXm(LoginActivity.this, staffLogin.getMessage());
                    }
                }else {
                    TostUtil.showShortXm(LoginActivity.this,"登陆返回为空，找后台询问");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
                TostUtil.showShortXm(LoginActivity.this, e.getMessage());
            }
        });
    }

}
