package com.renrelia.staff.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrelia.staff.mobile.R;
import com.renrelia.staff.pojo.XunjianList;

import java.util.ArrayList;
import java.util.List;

public class XunjianListAdapter extends BaseQuickAdapter<XunjianList.DataBean.IncoPatrolDTOListBean, BaseViewHolder> {

    /**
     * A copy of the items given at construction, taken once. Only its size is used, to find the
     * last row.
     */
    private ArrayList<XunjianList.DataBean.IncoPatrolDTOListBean> lists = new ArrayList<>();

    public XunjianListAdapter(int layoutResId, @Nullable List<XunjianList.DataBean.IncoPatrolDTOListBean> data) {
        super(layoutResId, data);
        if (data != null) {
            lists.addAll(data);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, XunjianList.DataBean.IncoPatrolDTOListBean item) {
        // Taps on the image and on the row reach the adapter's child click listener.
        helper.addOnClickListener(R.id.item_renwu_img);
        helper.addOnClickListener(R.id.item_renwu_rela);
        helper.setText(R.id.item_renwu_count, item.getIndex());
        helper.setText(R.id.item_renwu_name, "名称：" + item.getPatrolContent());
        helper.setText(R.id.item_renwu_location,"位置：" + item.getPatrolTitle());
        // getIndex must not be null and is compared as a 1-based string. "1" hides item_sx_01. A
        // value equal to the copied size hides item_sx_02 and item_sx_03; with 4 items that is
        // index "4".
        // Other rows show them again, since a recycled row may have hidden them before.
        if (item.getIndex().equals("1")){
            helper.getView(R.id.item_sx_01).setVisibility(View.INVISIBLE);
        }else {
            helper.getView(R.id.item_sx_01).setVisibility(View.VISIBLE);
        }
        if (item.getIndex().equals("" + lists.size())){
            helper.getView(R.id.item_sx_02).setVisibility(View.INVISIBLE);
            helper.getView(R.id.item_sx_03).setVisibility(View.INVISIBLE);
        }else {
            helper.getView(R.id.item_sx_02).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_sx_03).setVisibility(View.VISIBLE);
        }
    }
}
