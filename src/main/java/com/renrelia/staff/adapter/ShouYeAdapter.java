/*
 * Renders each home module as a list row with its name and an icon that Glide loads from the
 * module's picture URL into the row's image view.
 */
package com.renrelia.staff.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrelia.staff.mobile.R;
import com.renrelia.staff.pojo.ShouYe;

import java.util.List;

public class ShouYeAdapter extends BaseQuickAdapter<ShouYe.DataBean, BaseViewHolder> {

    public ShouYeAdapter(int layoutResId, @Nullable List<ShouYe.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShouYe.DataBean item) {
        helper.setText(R.id.sy_item_tv, item.getModuleName());
        // Glide fetches the picture asynchronously, and a new request on the same image view
        // replaces the previous one when the row is reused.
        Glide.with(mContext).load(item.getModulePicUrl()).into((ImageView) helper.getView(R.id.sy_item_img));
    }
}
