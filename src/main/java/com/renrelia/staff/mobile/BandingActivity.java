/*
 * Lets the logged-in account pick a company from a server list and bind to it under a typed name.
 * Tapping the company row or its text view clears the shared companyList and attaches a new
 * CompanyAdapter over that same list. It then requests a page through communityList, which appends
 * the results and reveals the list. Choosing a row hides the list, shows the company's name, and
 * stores its id in sqid. The submit view checks that a company name is showing and a name was
 * typed. It then sends sqid, the account id and the name through bind and closes the screen when
 * the reply code is 10000.
 */
package com.renrelia.staff.mobile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrelia.staff.adapter.CompanyAdapter;
import com.renrelia.staff.base.BaseActivity;
import com.renrelia.staff.data.Manager;
import com.renrelia.staff.pojo.Company;
import com.renrelia.staff.utils.TostUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//绑定小区
public class BandingActivity extends BaseActivity {
    private LinearLayout left_line_back,banding_bj,bangding_company_lin;
    private TextView center_text_bar;
    private RecyclerView bangding_recyler;
    private CompanyAdapter companyAdapter;
    /**
     * The adapter is built over this very list, so communityList's addAll followed by
     * notifyDataSetChanged is what makes new rows appear.
     */
    private List<Company.DataBeanX.DataBean> companyList=new ArrayList<>();
    /**
     * Id of the chosen company, left at the int default of 0 until a row is tapped.
     */
    private int sqid;
    private TextView bangding_company_tv,bangding_tv;
    private EditText bangding_name_ed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bangding);
        initView();
    }

    private void initView() {
        left_line_back = findViewById(R.id.left_line_back);
        banding_bj = findViewById(R.id.banding_bj);
        center_text_bar = findViewById(R.id.center_text_bar);
        bangding_recyler = findViewById(R.id.bangding_recyler);
        bangding_company_lin = findViewById(R.id.bangding_company_lin);
        bangding_company_tv = findViewById(R.id.bangding_company_tv);
        bangding_tv = findViewById(R.id.bangding_tv);
        bangding_name_ed = findViewById(R.id.bangding_name_ed);

        bangding_company_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cleared before the new adapter is built so that repeated taps do not append the
                // same page a second time.
                companyList.clear();
                companyAdapter=new CompanyAdapter(R.layout.item_bangding,companyList);
                bangding_recyler.setHasFixedSize(true);
                bangding_recyler.setLayoutManager(new LinearLayoutManager(BandingActivity.this, LinearLayoutManager.VERTICAL, false));
                bangding_recyler.setAdapter(companyAdapter);
                // The values "0" and 10 are passed as next_id and pageSize. Both call sites pass
                // these same values, so only this one page is requested.
                communityList(BandingActivity.this,"0",10);

                // Set right after the request is sent. The reply arrives later through the
                // callback, so the listener is in place before any row appears.
                companyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        bangding_recyler.setVisibility(View.GONE);
                        // Reads from companyList, which is the same list the adapter shows, so
                        // position lines up with the tapped row.
                        bangding_company_tv.setText(companyList.get(position).getCuName());
                        sqid=companyList.get(position).getCuId();
                    }
                });
            }
        });


        // Repeats the company row's steps exactly, so tapping the text itself also reopens the
        // list.
        bangding_company_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyList.clear();
                companyAdapter=new CompanyAdapter(R.layout.item_bangding,companyList);
                bangding_recyler.setHasFixedSize(true);
                bangding_recyler.setLayoutManager(new LinearLayoutManager(BandingActivity.this, LinearLayoutManager.VERTICAL, false));
                bangding_recyler.setAdapter(companyAdapter);
                communityList(BandingActivity.this,"0",10);

                companyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        bangding_recyler.setVisibility(View.GONE);
                        bangding_company_tv.setText(companyList.get(position).getCuName());
                        sqid=companyList.get(position).getCuId();
                    }
                });
            }
        });

        bangding_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the shown company text rather than sqid, so this passes only when that
                // view holds non-blank text.
                if(("").equals(bangding_company_tv.getText().toString().trim())) {
                    TostUtil.showShortXm(BandingActivity.this, "请选择您要绑定的公司");
                }else
                if(("").equals(bangding_name_ed.getText().toString().trim())) {
                    TostUtil.showShortXm(BandingActivity.this, "请输入姓名");
                }else{
                    //小区绑定
                    new Manager().bind(BandingActivity.this, sqid, LoginActivity.staffLogin.getData().getAccountId(), bangding_name_ed.getText().toString(), new StringCallback() {
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            CreatProgressbar();
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Dismissed before parsing, so the progress bar is gone even if the
                            // reply cannot be read.
                            DismissProgressbar();
                            Log.d("绑定公司","s"+s);

                            try {
                                JSONObject jsonObject=new JSONObject(s);
                                if(jsonObject.getInt("code")==10000) {
                                    // The screen closes only on code 10000. Other codes keep the
                                    // form open so the user can change the company or the name.
                                    finish();
                                    TostUtil.showShortXm(BandingActivity.this, jsonObject.getString("message"));
                                }else{
                                    TostUtil.showShortXm(BandingActivity.this, jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                // A reply that is not valid JSON leaves the screen open with
                                // nothing shown to the user.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            DismissProgressbar();
                            // Request failures keep the form open and show the exception's text.
                            TostUtil.showShortXm(BandingActivity.this, e.getMessage());
                        }
                    });
                }
            }
        });
        center_text_bar.setText("绑定");
        left_line_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Requests one page of companies and appends it to companyList. Callers must create
     * companyAdapter first, because the success path calls notifyDataSetChanged on it.
     */
    private void communityList(Context context, String next_id, int pageSize){
        new Manager().communityList(context, next_id, pageSize, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                DismissProgressbar();
                Log.d("物业公司列表","s"+s);
                Company company= JSON.parseObject(s, Company.class);
                if(company.getCode()==10000) {
                    List<Company.DataBeanX.DataBean> dataBeans=company.getData().getData();
                    // Rows are appended rather than replaced, so the clear in the click handlers
                    // is what limits each opening to a single page.
                    companyList.addAll(dataBeans);
                    // With zero rows, only a toast appears and the list's visibility is left as it
                    // was.
                    if(dataBeans.size()==0){
                        TostUtil.showShortXm(BandingActivity.this, "暂无公司");
                    }else{
                        // The list is shown only when rows arrive, and it is hidden again when a
                        // row is chosen.
                        bangding_recyler.setVisibility(View.VISIBLE);
                        companyAdapter.notifyDataSetChanged();
                    }
                }else{
                    // Any code other than 10000 only shows the server's message, and companyList
                    // stays as it was.
                    TostUtil.showShortXm(BandingActivity.this, company.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
                // Request failures show the exception's own text, and the list stays as it was.
                TostUtil.showShortXm(BandingActivity.this, e.getMessage());
            }
        });
    }



}
