/*
 * Builds the personal-center tab, filling its title bar and staff details from the static
 * LoginActivity.staffLogin, which must already hold login data when the view is created. The staff
 * name and a line joining the first tenant's name, the department and the post are set once in
 * initVeiw. Tapping the right bar sends a logout request through Manager. A response with code
 * 10000 closes the host activity and opens LoginActivity; any other code, or a body that fails to
 * parse, shows a toast. getUserInfo follows the same callback pattern to replace the name with the
 * server's user name, and both requests show BaseFragment's progress bar in onBefore and dismiss
 * it on success or error.
 */
package com.renrelia.staff.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renrelia.staff.base.BaseFragment;
import com.renrelia.staff.data.Manager;
import com.renrelia.staff.mobile.LoginActivity;
import com.renrelia.staff.mobile.R;
import com.renrelia.staff.pojo.UserInfo;
import com.renrelia.staff.utils.TostUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public class FragmentMine extends BaseFragment {

    /**
     * Root of the inflated layout; initVeiw finds every child view through it, so it must be
     * assigned first.
     */
    private View contentView;
    private LinearLayout left_line_back;
    private TextView center_text_bar;
    private TextView right_text_bar;
    /**
     * Last response parsed by getUserInfo; null until that request succeeds.
     */
    private UserInfo userInfo;
    private TextView person_name_tv;
    private TextView person_company_tv;
    private RelativeLayout right_bar_rela;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_mine, container, false);
        // Runs after contentView is set, since each findViewById call in initVeiw dereferences it.
        initVeiw();
        return contentView;
    }

    private void initVeiw() {
        left_line_back = contentView.findViewById(R.id.left_line_back);
        center_text_bar = contentView.findViewById(R.id.center_text_bar);
        right_text_bar = contentView.findViewById(R.id.right_text_bar);
        person_name_tv = contentView.findViewById(R.id.person_name_tv);
        person_company_tv = contentView.findViewById(R.id.person_company_tv);
        right_bar_rela = contentView.findViewById(R.id.right_bar_rela);

        // The right side of the bar is reused as a visible text button, and the back button is
        // hidden because this page is a top-level tab.
        right_text_bar.setText("退出登录");
        right_text_bar.setVisibility(View.VISIBLE);
        center_text_bar.setText("个人中心");
        left_line_back.setVisibility(View.GONE);

        // Throws NullPointerException here if staffLogin or its data is still null, so this
        // fragment may only be shown after a successful login.
        person_name_tv.setText(LoginActivity.staffLogin.getData().getUsername());

        // The listener sits on the whole right bar container, so a tap anywhere in it, not only on
        // the text, starts logout.
        right_bar_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout(getActivity());
            }
        });
        // get(0) needs at least one tenant, otherwise it throws IndexOutOfBoundsException; the
        // three parts are joined with no separator.
        person_company_tv.setText(LoginActivity.staffLogin.getData().getTenants().get(0).getName() + LoginActivity.staffLogin.getData().getDeptName() + LoginActivity.staffLogin.getData().getPostName());
    }

    /**
     * 获取用户信息，查询个人信息
     *
     * @param context
     * @param id
     */
    private void getUserInfo(Context context, int id) {
        new Manager().getUserInfo(context, id, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("获取用户信息接口", "s" + s);
                DismissProgressbar();

                // The whole body is mapped onto UserInfo, and the name view changes only when the
                // code is 10000.
                userInfo = JSONObject.parseObject(s, UserInfo.class);
                if (userInfo.getCode() == 10000) {
                    person_name_tv.setText(userInfo.getData().getUserName());
                } else {
                    TostUtil.showShortXm(getActivity(), userInfo.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
            }
        });
    }

    /**
     * 退出
     *
     * @param context
     */
    private void logout(Context context) {
        new Manager().logout(context, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("退出登录", "s" + s);
                DismissProgressbar();
                // Parsed with org.json rather than fastjson, so a missing "code" or "message" key
                // throws JSONException, which the catch turns into a toast.
                org.json.JSONObject js = null;
                try {
                    js = new org.json.JSONObject(s);
                    if (js.getInt("code") == 10000) {
                      // The host activity is finished first, but getActivity() still returns it,
                      // so the Intent for the login screen can still be built and started.
                      getActivity().finish();
                        Intent it = new Intent(getActivity(),LoginActivity.class);
                        startActivity(it);
                    } else {
                        TostUtil.showShortXm(getActivity(), js.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TostUtil.showShortXm(getActivity(), e.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
                // Network or transport failures are reported with the exception's message after
                // the progress bar is closed.
                TostUtil.showShortXm(getActivity(), e.getMessage());
            }
        });
    }
}
