/*
 * Hosts three pages in a ViewPager behind a bottom bar of three clickable rows. Clicking a row
 * resets every icon and colour to unselected, highlights that row and moves the pager to its
 * index. Swiping ends in onPageSelected, which performs a click on the matching row, so both
 * routes share one highlighting path. Leaving the app through the back key takes two presses
 * within 2 seconds, and the second press removes three stored preference keys before finishing.
 */
package com.renrelia.staff.mobile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrelia.staff.adapter.MyPagerAdapter;
import com.renrelia.staff.base.BaseActivity;
import com.renrelia.staff.fragment.FragmentMine;
import com.renrelia.staff.fragment.FragmentRepair;
import com.renrelia.staff.fragment.FragmentShouye;
import com.renrelia.staff.utils.TostUtil;
import com.example.tailinlibrary.util.SharedPrefsStrListUtil;

import java.util.ArrayList;

/**
 *
 * 首页跳转Activity
 */

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager tabPager;
    private LinearLayout alShouye;
    private ImageView ivShouye;
    private TextView tvShouye;
    private LinearLayout alRepair;
    private ImageView ivRepair;
    private TextView tvRepair;
    private LinearLayout alMine;
    private ImageView ivMine;
    private TextView tvMine;
    private ImageView ivLife;
    private TextView tvLife;
    private FragmentShouye fragmentShouye;
    private FragmentRepair fragmentRepair;
    private FragmentMine fragmentMine;
    /**
     * List order fixes the page indices used by the row clicks and by onPageSelected: 0 home, 1
     * repair, 2 mine.
     */
    private ArrayList<Fragment> fragments;
    private LinearLayout alLife;

    /**
     * Time of the last back press that showed the exit prompt. It starts at 0, so the first press
     * always prompts because the current time minus 0 is far above 2000.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
    }

    private void initView() {
        tabPager = this.findViewById(R.id.tabPager);

        //首页
        alShouye = this.findViewById(R.id.alShouye);
        ivShouye = this.findViewById(R.id.ivShouye);
        tvShouye = this.findViewById(R.id.tvShouye);

        //维修
        alRepair = this.findViewById(R.id.alRepair);
        ivRepair = this.findViewById(R.id.ivRepair);
        tvRepair = this.findViewById(R.id.tvRepair);

        //我的
        alMine = this.findViewById(R.id.alMine);
        ivMine = this.findViewById(R.id.ivMine);
        tvMine = this.findViewById(R.id.tvMine);

        //实例化3个Fragment类
        fragmentShouye = new FragmentShouye();
        fragmentRepair = new FragmentRepair();
        fragmentMine = new FragmentMine();

        fragments = new ArrayList<>();
        fragments.add(fragmentShouye);
        fragments.add(fragmentRepair);
        fragments.add(fragmentMine);
        tabPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        tabPager.setCurrentItem(0);
        // The limit counts pages kept on each side of the current one, so 3 keeps all three
        // fragments alive while any page is shown.
        tabPager.setOffscreenPageLimit(fragments.size());
        tabPager.addOnPageChangeListener(this);//页面变化时的监听器

        // The startup highlight is set directly rather than by simulating a click.
        resetTab();
        ivShouye.setImageResource(R.mipmap.btn_menu_shouye_pre);
        tvShouye.setTextColor(getResources().getColor(R.color.bar_left_text));
        tabPager.setCurrentItem(0);

        alShouye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTab();
                ivShouye.setImageResource(R.mipmap.btn_menu_shouye_pre);
                tvShouye.setTextColor(getResources().getColor(R.color.bar_left_text));
                // When the index changes, the pager reports it to onPageSelected, which clicks
                // this row again. That repeated setCurrentItem targets the same index and reports
                // no new selection, so the loop stops there.
                tabPager.setCurrentItem(0);
            }
        });

        alRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTab();
                ivRepair.setImageResource(R.mipmap.sy_weixiu_pro);
                tvRepair.setTextColor(getResources().getColor(R.color.bar_left_text));
                tabPager.setCurrentItem(1);
            }
        });

        alMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTab();
                ivMine.setImageResource(R.mipmap.btn_menu_wode_pre);
                tvMine.setTextColor(getResources().getColor(R.color.bar_left_text));
                tabPager.setCurrentItem(2);
            }
        });
    }

    //将所有标签的图片和文字切换成未选中状态
    void resetTab() {
        ivShouye.setImageResource(R.mipmap.btn_menu_shouye);
        tvShouye.setTextColor(getResources().getColor(R.color.text_unselect));

        ivRepair.setImageResource(R.mipmap.sy_weixiu);
        tvRepair.setTextColor(getResources().getColor(R.color.text_unselect));

        ivMine.setImageResource(R.mipmap.btn_menu_wode);
        tvMine.setTextColor(getResources().getColor(R.color.text_unselect));
    }

    //    下面是viewpager滑动监听事件
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0, 1 and 2 change nothing.
        if (position == 0) {
            alShouye.performClick();
        } else if (position == 1) {
            alRepair.performClick();
        } else if (position == 2) {
            alMine.performClick();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 监听返回--是否退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Only back-key down events are handled here. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            long secondTime = System.currentTimeMillis();
            // Trace: a press at 10000 ms with firstTime 0 prompts and sets firstTime to 10000. A
            // press at 11500 gives 1500, which is within 2000, so the app exits. A press at 12500
            // instead gives 2500 and prompts again.
            if (secondTime - firstTime > 2000) {
                TostUtil.showShortXm(MainActivity.this, "再按一次退出程序");
                firstTime = System.currentTimeMillis();
            } else {
                SharedPrefsStrListUtil.remove(this, "sfdgzg");
                SharedPrefsStrListUtil.remove(this, "dksfdgzg");
                SharedPrefsStrListUtil.remove(this, "wysfdgzg");
                // The three keys are removed before finishing, so they do not survive this exit.
                finish();
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        // A handled back press returns true, which consumes the event whether it prompted or
        // exited.
        return flag;
    }

}
