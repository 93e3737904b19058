/*
 * Builds the repair tab as a TabLayout over a ViewPager with two child pages, woyaoRepair_fragment
 * and ValetMaintenance_fragment, and their two titles. All the setup happens in initVeiw, called
 * from onCreateView.
 */
package com.renrelia.staff.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrelia.staff.adapter.RepairAdapter;
import com.renrelia.staff.base.BaseFragment;
import com.renrelia.staff.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentRepair extends BaseFragment {
    private View contentView;
    private LinearLayout left_line_back;
    private TextView center_text_bar;

    private TabLayout repair_tab;
    private ViewPager repair_VP;
    private List<Fragment> fragmentList;
    private List<String> stringList;
    private RepairAdapter repairAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_repair, container, false);
        initVeiw();
        return contentView;
    }

    private void initVeiw() {
        left_line_back = contentView.findViewById(R.id.left_line_back);
        center_text_bar = contentView.findViewById(R.id.center_text_bar);
        repair_tab = contentView.findViewById(R.id.repair_tab);
        repair_VP = contentView.findViewById(R.id.repair_vp);

        // Pages and titles are added in matching order, so the first title goes with the first
        // page and the second with the second.
        fragmentList = new ArrayList<>();
        fragmentList.add(new woyaoRepair_fragment());
        fragmentList.add(new ValetMaintenance_fragment());
        stringList = new ArrayList<>();
        stringList.add("我要报修");
        stringList.add("代客报修");
        // The child fragment manager is used because the pages are nested inside this fragment and
        // not in the activity.
        repairAdapter = new RepairAdapter(getChildFragmentManager(), fragmentList, stringList);
        repair_VP.setAdapter(repairAdapter);
        repair_VP.setCurrentItem(0);
        // The limit equals the page count, so with two pages both stay alive and neither is
        // rebuilt when the user switches tabs.
        repair_VP.setOffscreenPageLimit(fragmentList.size());
        // Called after setAdapter so the tabs can be built from the adapter that is already
        // attached.
        repair_tab.setupWithViewPager(repair_VP);


        left_line_back.setVisibility(View.GONE);
        center_text_bar.setText("报修");
    }
}
