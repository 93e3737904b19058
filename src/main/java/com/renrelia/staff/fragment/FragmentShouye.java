/*
 * Builds the home tab, which lists modules fetched from the server. onCreateView calls initVeiw,
 * and initVeiw starts the module request at once. When the response has code 10000, a
 * single-column RecyclerView gets a ShouYeAdapter and a header view. A tap is routed by the text
 * of the tapped item's label: one label opens XunjianActivity; another requests the staff member's
 * privileges using the mobile number and tenants from LoginActivity.staffLogin. WorkOrderActivity
 * opens only when that privilege list is non-empty, and it receives the list as an extra. Every
 * request shows the progress bar in onBefore and dismisses it on success or error; other codes and
 * errors show a toast.
 */
package com.renrelia.staff.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrelia.staff.adapter.ShouYeAdapter;
import com.renrelia.staff.base.BaseFragment;
import com.renrelia.staff.data.Manager;
import com.renrelia.staff.mobile.LoginActivity;
import com.renrelia.staff.mobile.R;
import com.renrelia.staff.mobile.WorkOrderActivity;
import com.renrelia.staff.mobile.XunjianActivity;
import com.renrelia.staff.pojo.ShouYe;
import com.renrelia.staff.pojo.StaffLogin;
import com.renrelia.staff.pojo.YuangonQuanx;
import com.renrelia.staff.utils.TostUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FragmentShouye extends BaseFragment {
    private View contentView;
    private RecyclerView shouye_recyclrview;
    private ShouYeAdapter shouYeAdapter;
    /**
     * Backing list for the adapter, created empty in initVeiw and filled by addAll in the module
     * callback, which appends rather than replaces.
     */
    private ArrayList<ShouYe.DataBean> shouYeArrayList;
    private LinearLayout left_line_back;
    private TextView center_text_bar;
    private RelativeLayout right_bar_rela;
    private ImageView right_img_bar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_shouye, container, false);
        initVeiw();
        return contentView;
    }

    private void initVeiw() {
        left_line_back = contentView.findViewById(R.id.left_line_back);
        center_text_bar = contentView.findViewById(R.id.center_text_bar);
        right_bar_rela = contentView.findViewById(R.id.right_bar_rela);
        right_img_bar = contentView.findViewById(R.id.right_img_bar);
        shouye_recyclrview = contentView.findViewById(R.id.shouye_recyclrview);
        shouYeArrayList = new ArrayList<>();
        // The request is asynchronous, so the title bar set up below is ready long before the
        // response fills the list.
        getmodulelist(getActivity());

        right_img_bar.setVisibility(View.VISIBLE);
        right_img_bar.setImageDrawable(getResources().getDrawable(R.mipmap.sy_message_img));
        center_text_bar.setText("首页");
        left_line_back.setVisibility(View.GONE);
        right_bar_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * 获取首页模块
     *
     * @param context
     */
    private void getmodulelist(Context context) {
        new Manager().getmodulelist(context, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                DismissProgressbar();
                Log.d("获取首页模块", "s" + s);
                ShouYe shouYe = JSON.parseObject(s, ShouYe.class);
                if (shouYe.getCode() == 10000) {
                    shouYeArrayList.addAll(shouYe.getData());
                    // The adapter and layout manager are created only inside the success branch,
                    // so the RecyclerView stays empty and has no adapter until a response with
                    // code 10000 arrives.
                    shouYeAdapter = new ShouYeAdapter(R.layout.item_shouye, shouYeArrayList);
                    shouye_recyclrview.setHasFixedSize(true);
                    // A grid with a span count of 1 in vertical orientation lays the modules out
                    // as a single column.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                    gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                    shouye_recyclrview.setLayoutManager(gridLayoutManager);
                    shouye_recyclrview.setAdapter(shouYeAdapter);
                    // The header is inflated against the RecyclerView's parent only to get layout
                    // parameters and is not attached there, because the adapter takes it as a
                    // header.
                    View headerView = getLayoutInflater().inflate(R.layout.shouye_header, (ViewGroup) shouye_recyclrview.getParent(), false);
                    shouYeAdapter.addHeaderView(headerView);
                    shouYeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Routing depends on the shown label, not on the position, so a label
                            // must match exactly; any other label does nothing.
                            TextView sy_item_tv = view.findViewById(R.id.sy_item_tv);

                            if (sy_item_tv.getText().equals("巡检")) {
                                Intent it = new Intent(getActivity(), XunjianActivity.class);
                                startActivity(it);

                            } else if (sy_item_tv.getText().equals("工单")) {

                                // The privilege check reads staffLogin at tap time, so the login
                                // data must still be set when an item is tapped.
                                getPrivilege(getActivity(),
                                        LoginActivity.staffLogin.getData().getMobile(),
                                        LoginActivity.staffLogin.getData().getTenants());
                            }

                        }
                    });
                } else {
                    TostUtil.showShortXm(getActivity(), shouYe.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
                TostUtil.showShortXm(getActivity(), e.getMessage());
            }
        });
    }


    /**
     * 获取员工所有权限
     *
     * @param context
     */
    private void getPrivilege(Context context, String mobile, List<StaffLogin.DataBean.TenantsBean> tenants) {
        new Manager().getPrivilege(context, mobile, tenants, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("获取员工所有权限", "s" + s);
                DismissProgressbar();
                YuangonQuanx yuangonQuanx = JSON.parseObject(s, YuangonQuanx.class);
                if (yuangonQuanx.getCode() == 10000) {
                    // A code of 10000 is not enough to open the page: the privilege list must also
                    // be non-empty, or the no-permission toast is shown.
                    if (yuangonQuanx.getData().getPrivileges().size() != 0) {
                        Intent it = new Intent(getActivity(), WorkOrderActivity.class);
                        // The extra needs an ArrayList, so the parsed list is cast; if the parser
                        // produced another List type, this cast would throw ClassCastException.
                        it.putStringArrayListExtra("privileges", (ArrayList<String>) yuangonQuanx.getData().getPrivileges());
                        startActivity(it);
                    } else {
                        TostUtil.showShortXm(getActivity(), "您没有权限");
                    }
                } else {
                    TostUtil.showShortXm(getActivity(), yuangonQuanx.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
                // The error toast uses the context passed into getPrivilege, which is the activity
                // captured when the item was tapped.
                TostUtil.showShortXm(context, e.getMessage());
            }
        });
    }

}
