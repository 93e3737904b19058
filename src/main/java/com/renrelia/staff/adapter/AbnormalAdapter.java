/*
 * Binds abnormal patrol records to list rows: BaseQuickAdapter calls convert for each row it
 * shows, and convert writes the record's title and content into two text views of the
 * constructor's layout.
 */
package com.renrelia.staff.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrelia.staff.mobile.R;
import com.renrelia.staff.pojo.Abnormal;

import java.util.List;

public class AbnormalAdapter extends BaseQuickAdapter<Abnormal.DataBean, BaseViewHolder> {

    public AbnormalAdapter(int layoutResId, @Nullable List<Abnormal.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Abnormal.DataBean item) {
        helper.setText(R.id.abnormal_name, item.getPatrolTitle());
        helper.setText(R.id.abnormal_content, item.getPatrolContent());
    }
}
