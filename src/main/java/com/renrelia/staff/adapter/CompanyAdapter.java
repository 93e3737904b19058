/*
 * Shows each company entry as one list row whose only bound field is its name; BaseQuickAdapter
 * inflates the layout given to the constructor and calls convert for each visible row.
 */
package com.renrelia.staff.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrelia.staff.mobile.R;
import com.renrelia.staff.pojo.Company;

import java.util.List;

public class CompanyAdapter extends BaseQuickAdapter<Company.DataBeanX.DataBean, BaseViewHolder> {

    public CompanyAdapter(int layoutResId, @Nullable List<Company.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Company.DataBeanX.DataBean item) {
        helper.setText(R.id.item_company_name, item.getCuName());
    }
}
