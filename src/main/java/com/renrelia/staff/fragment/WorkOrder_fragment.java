/*
 * Shows the work orders handed in through the fragment's arguments as a vertical list, and lets
 * the user pull to refresh or open an order. Pull-to-refresh asks the host activity to reload the
 * data for this page's position. Tapping an order picks a detail screen by the order's type name
 * and first stores this page's position under "dqwz" in shared preferences. On return, onResume
 * may use that stored position to refresh the matching page, then clears both preference keys. The
 * page's position is kept across recreation through the saved instance state.
 */
package com.renrelia.staff.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrelia.staff.adapter.WorkOrderAdapter;
import com.renrelia.staff.base.BaseFragment;
import com.renrelia.staff.mobile.R;
import com.renrelia.staff.mobile.WorkOrderActivity;
import com.renrelia.staff.mobile.WorkOrderInfoActivity;
import com.renrelia.staff.mobile.WorkOrderTwoActivity;
import com.renrelia.staff.mobile.XunjianDetails;
import com.renrelia.staff.pojo.OrderList;
import com.example.tailinlibrary.util.SharedPrefsStrListUtil;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class WorkOrder_fragment extends BaseFragment {
    private View contentView;
    private RecyclerView workorder_recy;
    private WorkOrderAdapter workOrderAdapter;
    private ArrayList<OrderList> orderList;
    private SwipeRefreshLayout workorder_swipeRefreshLayout;
    /**
     * Index of this page within its host; it is passed to refreshData and written as "dqwz" before
     * a detail screen opens.
     */
    private int currentPosition;

    // The system restores the page through this constructor; its position comes back from the
    // saved state.
    public WorkOrder_fragment() {
    }

    @SuppressLint("ValidFragment")
    public WorkOrder_fragment(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_workorder,container,false);
        // The Bundle is non-null only when the fragment is recreated, so the value from
        // onSaveInstanceState replaces the default 0. On first creation the constructor's value
        // stays.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("currentPosition");
        }
        initVeiw();
        return contentView;
    }

    private void initVeiw() {
        // The arguments must hold this list before the view is built, because getArguments() is
        // null when no Bundle was set. The adapter and the click handler share this same list, so
        // a click position indexes straight into it.
        orderList = getArguments().getParcelableArrayList("orderlistess");
        workorder_recy = contentView.findViewById(R.id.workorder_recy);
        workorder_swipeRefreshLayout = contentView.findViewById(R.id.workorder_swipeRefreshLayout);
        workorder_swipeRefreshLayout.setColorSchemeResources(R.color.zhuangtail);

        workOrderAdapter = new WorkOrderAdapter(R.layout.item_workorder,orderList);
        workorder_recy.setHasFixedSize(true);
        workorder_recy.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        workorder_recy.setAdapter(workOrderAdapter);


        //下拉刷新
        workorder_swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, before reload is requested, so it never waits on
                // the host's refresh.
                if (workorder_swipeRefreshLayout.isRefreshing()) {
                    workorder_swipeRefreshLayout.setRefreshing(false);
                }
                refreshHost(currentPosition);
            }
        });

        /**
         * 点击维修细节
         */
        workOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the two type names shown open a screen; any other type is ignored. A null
                // type name would throw here.
                if(orderList.get(position).getTypeName().equals("报修")) {
                    Intent it = new Intent(getActivity(), WorkOrderInfoActivity.class);
                    it.putExtra("baoxiuinfor", orderList.get(position));
                    // The position is stored before the detail screen starts, so onResume can tell
                    // which page to refresh when the user comes back.
                    SharedPrefsStrListUtil.putStringValue(getActivity(),"dqwz",currentPosition+"");
                    startActivity(it);
                }else if(orderList.get(position).getTypeName().equals("巡检")){
                    Intent it = new Intent(getActivity(), XunjianDetails.class);
                    it.putExtra("xunjianinfor", orderList.get(position));
                    SharedPrefsStrListUtil.putStringValue(getActivity(),"dqwz",currentPosition+"");
                    startActivity(it);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh runs only when "sfdgd" holds exactly "dgdl" and a position was stored.
        // Either key missing reads as "" and skips the refresh.
        if (SharedPrefsStrListUtil.getStringValue(getActivity(),"sfdgd","").equals("dgdl") && !SharedPrefsStrListUtil.getStringValue(getActivity(),"dqwz","").equals("")){
            // "dqwz" is written here from currentPosition + "", so position 2 is stored as "2" and
            // parses back to 2.
            int dqLocation = Integer.parseInt(SharedPrefsStrListUtil.getStringValue(getActivity(),"dqwz",""));
            refreshHost(dqLocation);
        }
        // Both keys are cleared after the check, whether or not a refresh ran. A later resume then
        // does not repeat the refresh.
        if(!SharedPrefsStrListUtil.getStringValue(getActivity(),"sfdgd","").equals("")
                ) {
            SharedPrefsStrListUtil.remove(getActivity(), "sfdgd");
        }
        if(!SharedPrefsStrListUtil.getStringValue(getActivity(),"dqwz","").equals("")
                ) {
            SharedPrefsStrListUtil.remove(getActivity(), "dqwz");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in onCreateView, so the position survives rotation or process death.
        outState.putInt("currentPosition", currentPosition);
    }

    /** Either work-order screen may host this page; each reloads through its refreshData. */
    private void refreshHost(int position) {
        // Any host that is not WorkOrderTwoActivity is cast to WorkOrderActivity.
        if (getActivity() instanceof WorkOrderTwoActivity) {
            ((WorkOrderTwoActivity) getActivity()).refreshData(position);
        } else {
            ((WorkOrderActivity) getActivity()).refreshData(position);
        }
    }
}
