/*
 * Loads the staff member's resources for the given privileges and turns the "工单" section of the
 * reply into one tab per order state. getResources sends the request through Manager. On code
 * 10000 it builds an OrderList for each JSON entry, groups the lists by state name, and creates a
 * WorkOrder_fragment for each group with that group's list as its argument. It then installs a new
 * VisitorAdapter on the ViewPager and links the TabLayout to it. refreshData runs the same load
 * again and keeps the page index in currentPosition so the pager returns to it once the tabs are
 * rebuilt.
 */
package com.renrelia.staff.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrelia.staff.adapter.VisitorAdapter;
import com.renrelia.staff.adapter.WorkOrderAdapter;
import com.renrelia.staff.base.BaseActivity;
import com.renrelia.staff.data.Manager;
import com.renrelia.staff.fragment.WorkOrder_fragment;
import com.renrelia.staff.pojo.OrderList;
import com.renrelia.staff.utils.TostUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkOrderTwoActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.but_01)
    Button but01;
    private LinearLayout left_line_back;
    private TextView center_text_bar;
    private ViewPager workorder_pager;
    private TabLayout workorder_tas;
    private ArrayList<Fragment> fragmentData;
    private VisitorAdapter visitorAdapter;
    private WorkOrderAdapter workOrderAdapter;
    private List<String> orderlist_name_type;
    private ArrayList<OrderList> orderLists;
    private String stateName;
    private ArrayList<String> privileges;
    /**
     * The page to show after the tabs are rebuilt. onPageSelected and refreshData update it, and
     * getResources applies it to the pager.
     */
    private int currentPosition=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workordertwo);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // The privilege list from the intent is kept so that refreshData can repeat the same
        // request.
        privileges=getIntent().getStringArrayListExtra("privileges");
        left_line_back=findViewById(R.id.left_line_back);
        center_text_bar=findViewById(R.id.center_text_bar);
        workorder_pager=findViewById(R.id.workorder_pager);
        workorder_tas=findViewById(R.id.workorder_tas);
        
        // Needs LoginActivity.staffLogin to be populated for the account id. The tabs appear only
        // once this asynchronous call returns.
        getResources(this,LoginActivity.staffLogin.getData().getAccountId(),privileges);
        workorder_pager.setCurrentItem(0);
        center_text_bar.setText("工单");
        left_line_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition=position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The name matches Activity.getResources() but takes arguments, so it is an overload that does
     * not replace the framework method.
     */
    private void getResources(Context context, int accountId, List<String> privileges) {
        new Manager().getResources(context, accountId, privileges, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("获取员工所有权限下对应的资源","s"+s);
                
                DismissProgressbar();
                // New lists are made on every successful reply, so a reload replaces the fragments
                // and titles instead of adding to them.
                fragmentData=new ArrayList<>();
                orderlist_name_type=new ArrayList<>();
                
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    if (jsonObject.getInt("code")==10000){
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Throws JSONException if "工单" is absent. The catch below shows the
                        // error, so no tabs appear, and the progress bar has already been
                        // dismissed.
                        JSONObject gongdJson = data.getJSONObject("工单");

                         // Keys are state names and values are their orders. Tab titles come from
                         // orderlist_name_type, and the fragments look up their lists here by
                         // those names.
                         Map<String, ArrayList<OrderList>> oderlistMap =new HashMap<>(16);
                        
                        Iterator<String> iterator = gongdJson.keys();
                        // Each key of the "工单" object becomes one tab, in the order the iterator
                        // returns the keys. For example, {"A":[o1,o2],"B":[]} gives tab A with two
                        // orders and tab B with an empty list, because an empty array still adds a
                        // tab.
                        orderlist_name_type.clear();
                        while (iterator.hasNext()){
                             stateName = iterator.next();
                            JSONArray jsonArray = gongdJson.getJSONArray(stateName);

                            // Every field is read with getString or getInt, so one entry that
                            // lacks a key or has a non-numeric int field fails the whole parse and
                            // ends in the catch toast.
                            orderLists = new ArrayList<>();
                            for (int i=0;i<jsonArray.length();i++){
                                String buName = jsonArray.getJSONObject(i).getString("buName");
                                String cuName = jsonArray.getJSONObject(i).getString("cuName");
                                int deviceId = jsonArray.getJSONObject(i).getInt("deviceId");
                                String disputeTime = jsonArray.getJSONObject(i).getString("disputeTime");
                                String floorName = jsonArray.getJSONObject(i).getString("floorName");
                                String handleUser = jsonArray.getJSONObject(i).getString("handleUser");
                                String homeName = jsonArray.getJSONObject(i).getString("homeName");
                                String houseName = jsonArray.getJSONObject(i).getString("houseName");
                                int isDevice = jsonArray.getJSONObject(i).getInt("isDevice");
                                String orderContent = jsonArray.getJSONObject(i).getString("orderContent");
                                int orderId = jsonArray.getJSONObject(i).getInt("orderId");
                                String orderPic = jsonArray.getJSONObject(i).getString("orderPic");
                                int orderState = jsonArray.getJSONObject(i).getInt("orderState");
                                String orderTitle = jsonArray.getJSONObject(i).getString("orderTitle");
                                String orderType = jsonArray.getJSONObject(i).getString("orderType");
                                String typeName = jsonArray.getJSONObject(i).getString("typeName");
                                String unName = jsonArray.getJSONObject(i).getString("unName");
                                String position = jsonArray.getJSONObject(i).getString("position");
                                int tokenId = jsonArray.getJSONObject(i).getInt("tokenId");
                                String orderCreatorMobile = jsonArray.getJSONObject(i).getString("orderCreatorMobile");
                                String orderCreatorName = jsonArray.getJSONObject(i).getString("orderCreatorName");
                                orderLists.add(new OrderList(buName, cuName, deviceId, disputeTime, floorName,
                                        handleUser, homeName, houseName, isDevice, orderContent, orderId, orderPic,
                                        orderState, orderTitle, orderType, typeName, unName, position, tokenId,
                                        orderCreatorMobile, orderCreatorName));

                            }
                            // The name is added after its orders are parsed, so index i in this
                            // list matches fragment i built below.
                            orderlist_name_type.add(stateName);

                            oderlistMap.put(stateName,orderLists);


                        }


                        for (int i=0;i<orderlist_name_type.size();i++)
                        {
                            // Each fragment receives its tab index, and its orders travel in the
                            // "orderlistess" bundle entry.
                            WorkOrder_fragment workOrder_fragment = new WorkOrder_fragment(i);
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("orderlistess", oderlistMap.get(orderlist_name_type.get(i)));
                            workOrder_fragment.setArguments(bundle);
                            fragmentData.add(workOrder_fragment);

                        }

                        
                          visitorAdapter = new VisitorAdapter(getSupportFragmentManager(),
                                  fragmentData, orderlist_name_type);

                        workorder_pager.setAdapter(visitorAdapter);
                        // currentPosition is applied after the new adapter is set, which restores
                        // the tab chosen before a refresh.
                        workorder_pager.setCurrentItem(currentPosition);
                        // The limit equals the number of tabs, so every tab's fragment stays alive
                        // instead of being recreated when the user swipes between them.
                        workorder_pager.setOffscreenPageLimit(fragmentData.size());
                        // Tab titles come from the adapter, and orderlist_name_type holds those
                        // same state names.
                        workorder_tas.setupWithViewPager(workorder_pager);
                        
                    }else{
                            TostUtil.showShortXm(WorkOrderTwoActivity.this,jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TostUtil.showShortXm(WorkOrderTwoActivity.this, e.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
                TostUtil.showShortXm(WorkOrderTwoActivity.this,e.getMessage());
            }
        });
    }
   /**
    * Sets the page to return to and then repeats the full resource request, which rebuilds every
    * tab.
    */
   public void refreshData(int currentPosition){
       this.currentPosition=currentPosition;
        getResources(this,LoginActivity.staffLogin.getData().getAccountId(),privileges);
    }
    /**
     * Opens woyaoRepairActivity without any extras.
     */
    @OnClick(R.id.but_01)
    public void onViewClicked() {

        Intent it=new Intent(this,woyaoRepairActivity.class);
        startActivity(it);
    }
}
