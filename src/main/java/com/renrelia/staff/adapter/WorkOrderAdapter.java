/*
 * Binds work orders to list rows: title, assignment time and type, each with a fixed prefix, plus
 * a status label chosen from the numeric order state.
 */
package com.renrelia.staff.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrelia.staff.mobile.R;
import com.renrelia.staff.pojo.OrderList;

import java.util.List;

public class WorkOrderAdapter extends BaseQuickAdapter<OrderList, BaseViewHolder> {
    public WorkOrderAdapter(int layoutResId, @Nullable List<OrderList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderList item) {
        helper.setText(R.id.abnormal_name, item.getOrderTitle());
        helper.setText(R.id.abnormal_time, "工单分配时间： " + item.getDisputeTime());
        helper.setText(R.id.abnormal_leixing, "工单类型： " + item.getTypeName());
        // State 0 clears the label and states 1 to 5 each set their own text. Any other value
        // leaves the label as it was, which on a recycled row is the earlier order's status.
        if (item.getOrderState() == 0) {
            helper.setText(R.id.tv_title_top, "");
        } else if (item.getOrderState() == 1) {
            helper.setText(R.id.tv_title_top, "待接,派单");
        } else if (item.getOrderState() == 2) {
            helper.setText(R.id.tv_title_top, "待办理");
        } else if (item.getOrderState() == 3) {
            helper.setText(R.id.tv_title_top, "待评价");
        } else if (item.getOrderState() == 4) {
            helper.setText(R.id.tv_title_top, "完成");
        } else if (item.getOrderState() == 5) {
            helper.setText(R.id.tv_title_top, "未入账");
        }
    }
}
