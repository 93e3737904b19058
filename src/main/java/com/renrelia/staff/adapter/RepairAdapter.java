/*
 * Feeds a ViewPager from two parallel lists held by reference, the fragment and the tab title for
 * each page sharing an index; later changes to the lists show after notifyDataSetChanged.
 */
package com.renrelia.staff.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class RepairAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentData;
    private List<String> stringData;

    public RepairAdapter(FragmentManager fm, List<Fragment> fragmentData, List<String> stringData) {
        super(fm);
        this.fragmentData = fragmentData;
        this.stringData = stringData;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentData.get(position);
    }

    @Override
    public int getCount() {
        return fragmentData.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title list must be at least as long as the fragment list, or this lookup throws.
        return stringData.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages instead of
        // reusing those already placed.
        return POSITION_NONE;
    }
}
