/*
 * Shows a staff member's work orders in five ViewPager pages, one per order state, under a row of
 * five tabs. On creation it binds the views, marks the first tab as selected and asks Manager for
 * the resources granted by the privileges in the launching intent. The success callback parses the
 * work-order section of the reply, builds one fragment per state in a fixed order and installs
 * them. Tabs and pages share the indices 0 to 4: a tab click moves the pager, and once pages exist
 * a swipe fires onPageSelected, which clicks the matching tab to move the highlight. refreshData
 * repeats the request and reopens the page it is given.
 */
package com.renrelia.staff.mobile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrelia.staff.adapter.MyPagerAdapter;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private LinearLayout left_line_back;
    private TextView center_text_bar;
    private ViewPager workorder_pager;
    private RelativeLayout abnormal_all_rela, abnormal_ypd_rela, abnormal_wrz_rela, abnormal_dpj_rela, abnormal_ywc_rela;
    private TextView abnormal_all_tv, abnormal_ypd_tv, abnormal_wrz_tv, abnormal_dpj_tv, abnormal_ywc_tv;
    /**
     * Pages for the adapter, rebuilt from scratch on each successful load.
     */
    private ArrayList<Fragment> fragmentData;
    private String stateName;
    private List<String> orderlist_name_type;
    /**
     * The five fixed state names that set both the page order and the tab labels.
     */
    private List<String> orderlist_tab_names;
    private WorkOrderAdapter workOrderAdapter;
    /**
     * List for the state key being parsed; a new list per key, so each map entry keeps its own
     * orders.
     */
    private ArrayList<OrderList> orderLists;
    /**
     * Read once from the intent and reused by every reload in refreshData.
     */
    private ArrayList<String> privileges;
    /**
     * Page to show after the adapter is (re)built; written by the anonymous page listener and by
     * refreshData, and starts at the first page.
     */
    private int currentPosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workorder);
        initView();
    }

    private void initView() {
        // Null if the intent has no such extra; it is passed to Manager as it is.
        privileges = getIntent().getStringArrayListExtra("privileges");
        //标题
        left_line_back = findViewById(R.id.left_line_back);
        center_text_bar = findViewById(R.id.center_text_bar);
        workorder_pager = findViewById(R.id.workorder_pager);

        abnormal_all_rela = findViewById(R.id.abnormal_all_rela);
        abnormal_all_tv = findViewById(R.id.abnormal_all_tv);
        abnormal_ypd_rela = findViewById(R.id.abnormal_ypd_rela);
        abnormal_ypd_tv = findViewById(R.id.abnormal_ypd_tv);
        abnormal_wrz_rela = findViewById(R.id.abnormal_wrz_rela);
        abnormal_wrz_tv = findViewById(R.id.abnormal_wrz_tv);
        abnormal_dpj_rela = findViewById(R.id.abnormal_dpj_rela);
        abnormal_dpj_tv = findViewById(R.id.abnormal_dpj_tv);
        abnormal_ywc_rela = findViewById(R.id.abnormal_ywc_rela);
        abnormal_ywc_tv = findViewById(R.id.abnormal_ywc_tv);
        // Calls the three-argument private overload below, not Context.getResources(). The account
        // id comes from the static login data on LoginActivity, which must be set before this
        // screen opens.
        getResources(WorkOrderActivity.this, LoginActivity.staffLogin.getData().getAccountId(), privileges);

        // Only records the selected index, so a reload can return to it. The activity's own
        // listener, added after the pages are built, handles the tab highlight separately.
        workorder_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The first tab starts highlighted, matching the initial currentPosition of 0.
        resetTab();
        abnormal_all_tv.setBackgroundColor(getResources().getColor(R.color.bar_left_text));
        abnormal_all_tv.setTextColor(getResources().getColor(R.color.white));
        // Each tab handler clears all five highlights, marks its own tab and shows the page with
        // the same index. These indices must match onPageSelected and the order of
        // orderlist_tab_names.
        abnormal_all_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTab();
                abnormal_all_tv.setBackgroundColor(getResources().getColor(R.color.bar_left_text));
                abnormal_all_tv.setTextColor(getResources().getColor(R.color.white));
                workorder_pager.setCurrentItem(0);
            }
        });
        abnormal_ypd_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTab();
                abnormal_ypd_tv.setBackgroundColor(getResources().getColor(R.color.bar_left_text));
                abnormal_ypd_tv.setTextColor(getResources().getColor(R.color.white));
                workorder_pager.setCurrentItem(1);
            }
        });
        abnormal_wrz_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTab();
                abnormal_wrz_tv.setBackgroundColor(getResources().getColor(R.color.bar_left_text));
                abnormal_wrz_tv.setTextColor(getResources().getColor(R.color.white));
                workorder_pager.setCurrentItem(2);
            }
        });
        abnormal_dpj_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTab();
                abnormal_dpj_tv.setBackgroundColor(getResources().getColor(R.color.bar_left_text));
                abnormal_dpj_tv.setTextColor(getResources().getColor(R.color.white));
                workorder_pager.setCurrentItem(3);
            }
        });
        abnormal_ywc_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTab();
                abnormal_ywc_tv.setBackgroundColor(getResources().getColor(R.color.bar_left_text));
                abnormal_ywc_tv.setTextColor(getResources().getColor(R.color.white));
                workorder_pager.setCurrentItem(4);
            }
        });

        //设置标题
        center_text_bar.setText("工单");
        //设置返回键
        left_line_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Puts all five tabs back to the unselected colours; callers then restyle the one tab that is
     * selected.
     */
    void resetTab() {
        abnormal_all_tv.setBackgroundColor(getResources().getColor(R.color.white));
        abnormal_all_tv.setTextColor(getResources().getColor(R.color.bar_title_color));
        abnormal_ypd_tv.setBackgroundColor(getResources().getColor(R.color.white));
        abnormal_ypd_tv.setTextColor(getResources().getColor(R.color.bar_title_color));
        abnormal_wrz_tv.setBackgroundColor(getResources().getColor(R.color.white));
        abnormal_wrz_tv.setTextColor(getResources().getColor(R.color.bar_title_color));
        abnormal_dpj_tv.setBackgroundColor(getResources().getColor(R.color.white));
        abnormal_dpj_tv.setTextColor(getResources().getColor(R.color.bar_title_color));
        abnormal_ywc_tv.setBackgroundColor(getResources().getColor(R.color.white));
        abnormal_ywc_tv.setTextColor(getResources().getColor(R.color.bar_title_color));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the highlight in step with swipes by clicking the tab for the new index. That click
     * sets the pager to the page it is already on, which does not fire onPageSelected again, so
     * the chain stops. Positions outside 0 to 4 change nothing.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            abnormal_all_rela.performClick();
        } else if (position == 1) {
            abnormal_ypd_rela.performClick();
        } else if (position == 2) {
            abnormal_wrz_rela.performClick();
        } else if (position == 3) {
            abnormal_dpj_rela.performClick();
        } else if (position == 4) {
            abnormal_ywc_rela.performClick();
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Requests the account's resources and, on success, rebuilds every page from the work-order
     * section of the reply. A progress bar covers the request from onBefore until success or
     * error.
     */
    private void getResources(final Context context, int accountId, List<String> privileges) {
        new Manager().getResources(context, accountId, privileges, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("获取员工所有权限下对应的资源", "s" + s);
                DismissProgressbar();
                fragmentData = new ArrayList<>();
                orderlist_name_type = new ArrayList<>();
                orderlist_tab_names = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only a reply whose code is 10000 is parsed; any other code shows the reply's
                    // message field instead.
                    if (jsonObject.getInt("code") == 10000) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        /**
                         * 获取工单
                         * */
                        JSONObject gongd = data.getJSONObject("工单");
                        // Groups orders under each state key, in whatever order the JSON object
                        // yields its keys.
                        Map<String, ArrayList<OrderList>> oderlistMap = new HashMap<>();
                        Iterator<String> keys = gongd.keys();
                        orderlist_name_type.clear();
                        while (keys.hasNext()) {
                            stateName = keys.next();
                            JSONArray jsonArray = gongd.getJSONArray(stateName);
                            orderLists = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // getString and getInt throw if any field is absent. This stops
                                // the whole parse, the catch shows the error, and no pages are
                                // built.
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
                                orderLists.add(new OrderList(buName, cuName, deviceId, disputeTime, floorName, handleUser, homeName, houseName, isDevice, orderContent, orderId, orderPic, orderState, orderTitle, orderType, typeName, unName, position, tokenId, orderCreatorMobile, orderCreatorName));
                            }
                            orderlist_name_type.add(stateName);
                            oderlistMap.put(stateName, orderLists);
                        }
                        // Fixes the page order no matter what order the keys came in. Example: a
                        // reply with the keys 已完成 and then 全部 still gives page 0 the 全部 list and
                        // page 4 the 已完成 list. A state missing from the reply maps to null, so
                        // that page gets a null list in its arguments.
                        LinkedHashMap<String, ArrayList<OrderList>> linkedHashMap = new LinkedHashMap<>();
                        orderlist_tab_names.add("全部");
                        orderlist_tab_names.add("已派单");
                        orderlist_tab_names.add("未入账");
                        orderlist_tab_names.add("待评价");
                        orderlist_tab_names.add("已完成");
                        linkedHashMap.put("全部", oderlistMap.get("全部"));
                        linkedHashMap.put("已派单", oderlistMap.get("已派单"));
                        linkedHashMap.put("未入账", oderlistMap.get("未入账"));
                        linkedHashMap.put("待评价", oderlistMap.get("待评价"));
                        linkedHashMap.put("已完成", oderlistMap.get("已完成"));
                        for (int i = 0; i < orderlist_tab_names.size(); i++) {
                            // The fragment receives its page index; its orders travel in the
                            // arguments under the key orderlistess.
                            WorkOrder_fragment workOrder_fragment = new WorkOrder_fragment(i);
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("orderlistess",linkedHashMap.get(orderlist_tab_names.get(i)));
                            workOrder_fragment.setArguments(bundle);
                            fragmentData.add(workOrder_fragment);
                        }

                        // A new adapter on each load replaces all the old pages. setCurrentItem
                        // then reopens the page held in currentPosition, for example page 3 after
                        // refreshData(3).
                        workorder_pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragmentData));
                        workorder_pager.setCurrentItem(currentPosition);
                        // A limit equal to the page count keeps all five pages alive, so they are
                        // not recreated on each swipe.
                        workorder_pager.setOffscreenPageLimit(fragmentData.size());
                        // Registered only once an adapter exists, so tab syncing starts only after
                        // the pages are built; a reload replaces the earlier registration.
                        workorder_pager.removeOnPageChangeListener(WorkOrderActivity.this);
                        workorder_pager.addOnPageChangeListener(WorkOrderActivity.this);

                        // Labels come from the same list that ordered the pages, so tab i always
                        // names page i.
                        abnormal_all_tv.setText(orderlist_tab_names.get(0));
                        abnormal_ypd_tv.setText(orderlist_tab_names.get(1));
                        abnormal_wrz_tv.setText(orderlist_tab_names.get(2));
                        abnormal_dpj_tv.setText(orderlist_tab_names.get(3));
                        abnormal_ywc_tv.setText(orderlist_tab_names.get(4));

                    } else {
                        // The progress bar is already dismissed here, and the pages from any
                        // earlier load stay as they were.
                        TostUtil.showShortXm(WorkOrderActivity.this, jsonObject.getString("message"));
                    }
                } catch (
                        JSONException e) {
                    // Shows the parse error text to the user; fragmentData may hold a partial list
                    // at this point, but no adapter is set from it.
                    e.printStackTrace();
                    TostUtil.showShortXm(WorkOrderActivity.this, e.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Dismisses the progress bar on network failure too, so it never stays up; the
                // pages stay as they were.
                super.onError(call, response, e);
                DismissProgressbar();
                TostUtil.showShortXm(WorkOrderActivity.this, e.getMessage());
            }
        });
    }

    /**
     * Reloads all pages and then reopens the given page index. It sets currentPosition first,
     * because the success callback reads it when it installs the new adapter.
     */
    public void refreshData(int position) {
        currentPosition = position;
        getResources(WorkOrderActivity.this, LoginActivity.staffLogin.getData().getAccountId(), privileges);
    }

}
