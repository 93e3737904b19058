/*
 * Shows one work order passed in through the intent and lets staff call its creator, cancel it or
 * submit a payment for it. initView fills the views from the OrderList and uses the order state to
 * hide the cancel button and the payment section. The phone icon goes through a CALL_PHONE
 * permission request and a confirm dialog before dialling. The cancel and payment buttons send
 * requests through Manager with StringCallback handlers. Each handler shows the progress bar
 * before the request, dismisses it when the request ends, and closes the screen only when the
 * reply code is 10000.
 */
package com.renrelia.staff.mobile;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrelia.staff.base.BaseActivity;
import com.renrelia.staff.data.Manager;
import com.renrelia.staff.pojo.OrderList;
import com.renrelia.staff.utils.TostUtil;
import com.example.tailinlibrary.util.SharedPrefsStrListUtil;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkOrderInfoActivity extends BaseActivity {
    @BindView(R.id.gdinfo_name)
    TextView gdinfoName;
    @BindView(R.id.gdinfo_phone)
    TextView gdinfoPhone;
    @BindView(R.id.gdinfo_devicetype)
    TextView gdinfoDevicetype;
    @BindView(R.id.gdinfo_position)
    TextView gdinfoPosition;
    @BindView(R.id.device_problem_screb)
    TextView deviceProblemScreb;
    @BindView(R.id.gdinfo_phone_img)
    ImageView gdinfoPhoneImg;
    @BindView(R.id.payment_order_tv)
    TextView paymentOrderTv;
    @BindView(R.id.cancele_order_tv)
    TextView canceleOrderTv;
    @BindView(R.id.zhifuType_linear)
    LinearLayout zhifuTypeLinear;
    @BindView(R.id.zfjw_ed)
    EditText zfjwEd;
    @BindView(R.id.wkod_zfType_radiogroup)
    RadioGroup wkodZfTypeRadiogroup;
    private LinearLayout left_line_back;
    private TextView center_text_bar;
    /**
     * Read from the "baoxiuinfor" parcelable extra in initView and used by every later step
     * (labels, dialling, cancel and submit), so that extra must be present when the screen opens.
     */
    private OrderList orderList;
    /**
     * Payment method code sent with submitOrder; the radio group listener in initView writes it.
     */
    private int payType=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workorderinfo);
        ButterKnife.bind(this);

        initView();

    }

    /**
     * Binds the views to the order. The cancel and payment visibility rules depend on orderState,
     * so the cancel and payment handlers are only reachable in the states those rules leave
     * visible.
     */
    private void initView() {
        SharedPrefsStrListUtil.putStringValue(this,"sfdgd","dgdl");
        // getParcelableExtra returns null when the extra is missing, and the getter calls below
        // would then throw.
        orderList = getIntent().getParcelableExtra("baoxiuinfor");
        left_line_back = findViewById(R.id.left_line_back);
        center_text_bar = findViewById(R.id.center_text_bar);
        gdinfoName.setText(orderList.getOrderCreatorName());
        gdinfoPhone.setText(orderList.getOrderCreatorMobile());
        deviceProblemScreb.setText(orderList.getOrderContent());
        // Only isDevice values 0 and 1 set a label; any other value leaves the device type view
        // with its layout text.
        if (orderList.getIsDevice() == 0) {
            gdinfoDevicetype.setText("家具设备");
        } else if (orderList.getIsDevice() == 1) {
            gdinfoDevicetype.setText("公共设备");
        }
        gdinfoPosition.setText(orderList.getPosition());
        center_text_bar.setText("详情");
        left_line_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The cancel button stays visible only for orderState 2. For example, state 1 or 3 hides
        // it.
        if (orderList.getOrderState()!=2){
            canceleOrderTv.setVisibility(View.GONE);
        }

        // States 3, 4 and 5 hide the payment type section, so the amount field and radio group
        // cannot be used in those states.
        if (orderList.getOrderState()==3||orderList.getOrderState()==4||orderList.getOrderState()==5){
            zhifuTypeLinear.setVisibility(View.GONE);
        }

        // Maps the checked button to the payType field: wkod_zfType_zfb gives 1, wkod_zfType_wx
        // gives 2 and wkod_zfType_crash gives 3. Until a button is checked the field stays 0,
        // which the payment click reads as no method chosen.
        wkodZfTypeRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {

                switch (group.getCheckedRadioButtonId()){
                    case R.id.wkod_zfType_crash:
                        payType=3;
                        break;
                    case R.id.wkod_zfType_zfb:
                        payType=1;
                        break;
                    case R.id.wkod_zfType_wx:
                        payType=2;
                        break;
                    default:
                        break;
                }

            }
        });
    }


    /**
     * Handler for the phone icon. The no-argument overload is separate from onViewClicked(View),
     * which serves the cancel and payment buttons.
     */
    @OnClick(R.id.gdinfo_phone_img)
    public void onViewClicked() {

        requestPermission();
    }

    /**
     * RxPermissions emits a single Boolean: true when CALL_PHONE is granted, which opens the
     * confirm dialog, and false when it is refused, which shows a toast. Errors and completion are
     * ignored.
     */
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            callAlertDialog();
                        } else {
                            TostUtil.showShortXm(WorkOrderInfoActivity.this, "权限被拒绝了,无法拨打电话");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The negative button has no listener, so it only closes the dialog; only the positive button
     * reaches makeCall.
     */
    private void callAlertDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage("是否要呼叫？")
                .setIcon(R.mipmap.applogoo)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        makeCall();
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * ACTION_CALL dials at once with no dialer confirmation and needs CALL_PHONE. A
     * SecurityException is caught and only logged, so a revoked permission fails silently.
     */
    private void makeCall() {
        try {
            //用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_CALL);
            // The number is the same creator mobile shown in gdinfoPhone, with no formatting
            // applied.
            intent.setData(Uri.parse("tel:" +orderList.getOrderCreatorMobile()));
            startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cancel and payment buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.cancele_order_tv, R.id.payment_order_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancele_order_tv:
                cancelOrder(this, orderList.getOrderId(), orderList.getTokenId());
                break;
            case R.id.payment_order_tv:

                // Trimming first means an amount of only spaces counts as empty. For example, "  "
                // stops here with a toast, while " 12.5 " passes and is parsed as 12.5 below.
                if (zfjwEd.getText().toString().trim().length()==0){
                    TostUtil.showShortXm(this,"请输入金额");
                    return;
                }

                // A payType of 0 means no radio button has been checked yet, so submission is
                // refused until one is checked.
                if (payType==0){
                    TostUtil.showShortXm(this,"请选择支付方式");
                    return;
                }
                // The orderType argument here is the order's own type string parsed with
                // Integer.parseInt; a non-numeric value throws NumberFormatException. The pay type
                // is the payType field set by the radio group and the amount is the one entered.
                // LoginActivity.staffLogin must already be populated.
                submitOrder(this,orderList.getOrderId(),LoginActivity.staffLogin.getData().getAccountId(),orderList.getTokenId(),Integer.parseInt(orderList.getOrderType()),payType,Double.parseDouble(zfjwEd.getText().toString().trim()));

                break;
        }
    }

    /**
     * Argument order must match Manager.submitOrder: order id, account id, token, type, pay type,
     * money.
     */
    private void submitOrder(Context context, int orderId, int accountId, int orderToken, int orderType, int orderPayType, double orderPayMoney) {
        new Manager().submitOrder(context, orderId, accountId, orderToken, orderType, orderPayType, orderPayMoney, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("提交订单","s"+s);

                // The progress bar is dismissed before parsing, so a JSONException below only logs
                // and leaves the user with no message.
                DismissProgressbar();

                try {
                    JSONObject jsonObject=new JSONObject(s);
                    // Only code 10000 counts as success: it shows the server message, opens
                    // PaymentOrderActivity and closes this screen. Any other code shows the
                    // message and keeps the screen open for another attempt.
                    if (jsonObject.getInt("code")==10000){
                        TostUtil.showShortXm(WorkOrderInfoActivity.this,jsonObject.getString("message"));
                        Intent it=new Intent(WorkOrderInfoActivity.this, PaymentOrderActivity.class);
                        startActivity(it);

                        finish();

                    }else {
                        TostUtil.showShortXm(WorkOrderInfoActivity.this,jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
                TostUtil.showShortXm(WorkOrderInfoActivity.this,e.getMessage());
            }
        });
    }

    /**
     * Sends only the order id and its token; the amount and payment type are not used for
     * cancelling.
     */
    private void cancelOrder(Context context, int orderId, int orderToken) {

        new Manager().cancelOrder(context, orderId, orderToken, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("取消订单","s"+s);

                DismissProgressbar();

                try {
                    JSONObject jsonObject=new JSONObject(s);
                    // On success the screen is finished first and the toast is shown afterwards,
                    // using the activity as context.
                    if (jsonObject.getInt("code")==10000){
                        finish();

                        TostUtil.showShortXm(WorkOrderInfoActivity.this,jsonObject.getString("message"));
                    }else {
                        TostUtil.showShortXm(WorkOrderInfoActivity.this,jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
               
                TostUtil.showShortXm(WorkOrderInfoActivity.this,e.getMessage());
            }
        });
    }
}
