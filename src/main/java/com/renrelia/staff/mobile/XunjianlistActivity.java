/*
 * Lists the patrol points handed over by XunjianActivity and opens XunjianReport for a tapped
 * point, passing only its patrolId as a string. The received list is given straight to the adapter
 * as its data, so the positions in click callbacks index into this same list.
 */
package com.renrelia.staff.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrelia.staff.adapter.XunjianListAdapter;
import com.renrelia.staff.base.BaseActivity;
import com.renrelia.staff.pojo.XunjianList;

import java.util.List;

public class XunjianlistActivity extends BaseActivity {

    private RecyclerView xunjian_recy;
    private XunjianListAdapter xunjianListAdapter;
    private List<XunjianList.DataBean.IncoPatrolDTOListBean> dataBeanList;
    private LinearLayout left_line_back;
    private TextView center_text_bar;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xunjianlist);
        initView();
    }

    @SuppressWarnings("unchecked")
    private void initView() {
        //从巡检界面传入的list
        dataBeanList = (List<XunjianList.DataBean.IncoPatrolDTOListBean>) getIntent().getSerializableExtra("dataBeanList");
        left_line_back = findViewById(R.id.left_line_back);
        center_text_bar = findViewById(R.id.center_text_bar);
        xunjian_recy = findViewById(R.id.xunjian_recy);
        xunjianListAdapter = new XunjianListAdapter(R.layout.item_xunjianlist, dataBeanList);
        // A fixed size lets RecyclerView skip re-measuring itself when items change, and the cache
        // keeps up to five off-screen item views that can be reattached without rebinding.
        xunjian_recy.setHasFixedSize(true);
        xunjian_recy.setItemViewCacheSize(5);
        xunjian_recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xunjian_recy.setAdapter(xunjianListAdapter);
        /**
         * item的点击事件
         */
        xunjianListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        /**
         * item子view的点击事件
         */
        xunjianListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    // Both the image and the row container lead to the same report screen.
                    case R.id.item_renwu_img: //点击巡检图片和整个item的时候，都跳到巡检汇报界面
                    case R.id.item_renwu_rela:
                        Intent it = new Intent(XunjianlistActivity.this, XunjianReport.class);
                        //巡检点id(巡检任务)
                        it.putExtra("patrolId", dataBeanList.get(position).getPatrolId() + "");
                        startActivity(it);
                        break;
                }
            }
        });


        center_text_bar.setText("巡检列表");
        left_line_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
