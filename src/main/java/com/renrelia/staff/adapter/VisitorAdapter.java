/*
 * Serves a ViewPager's pages and tab titles from two caller-held lists matched by index; the page
 * count comes from the fragment list alone.
 */
package com.renrelia.staff.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class VisitorAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentData;
    private List<String> stringData;

    public VisitorAdapter(FragmentManager fm, List<Fragment> fragmentData, List<String> stringData) {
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
        // Titles are read by the same position, so the title list needs an entry for every
        // fragment.
        return stringData.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place, so each data change
        // recreates every fragment.
        return POSITION_NONE;
    }
}
