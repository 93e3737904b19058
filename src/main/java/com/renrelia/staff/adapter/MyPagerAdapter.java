/*
 * Serves pages by index from a fragment list owned by the caller, and reads the count from the
 * list size on every call. getItemPosition answers POSITION_NONE for every page, so each
 * notifyDataSetChanged makes the pager drop and rebuild its pages after the list is edited in
 * place.
 */
package com.renrelia.staff.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragmentData;

    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentData) {
        super(fm);
        this.fragmentData = fragmentData;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentData.get(position);
    }

    @Override
    public int getCount() {
        return fragmentData.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
