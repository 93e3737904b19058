/*
 * Exercises the main screen after a real registration and login against the test backend. The
 * bottom tabs and the ViewPager must stay in step whether the user taps or swipes. The first back
 * press only shows a hint, and the second finishes the screen. The home module grid opens patrol
 * for anyone, and opens work orders only for an employee whose privileges include them. The last
 * test logs out from the mine tab and confirms, through a direct Manager call, that the backend
 * refuses the old session.
 */
package com.renrelia.staff;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.renrelia.staff.fragment.FragmentMine;
import com.renrelia.staff.mobile.LoginActivity;
import com.renrelia.staff.mobile.MainActivity;
import com.renrelia.staff.mobile.R;
import com.renrelia.staff.mobile.WorkOrderActivity;
import com.renrelia.staff.mobile.XunjianActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {

    @Test
    public void tabsFollowTapsAndSwipesAndBackTwiceQuits() {
        MainActivity main = registerAndLogin("13800000001");
        ViewPager pager = main.findViewById(R.id.tabPager);
        // The selected colour is read from resources, so the asserts do not depend on the colour's
        // actual value.
        int selected = main.getResources().getColor(R.color.bar_left_text);

        main.findViewById(R.id.alRepair).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, ((TextView) main.findViewById(R.id.tvRepair)).getCurrentTextColor());
        main.findViewById(R.id.alMine).performClick();
        assertEquals(2, pager.getCurrentItem());
        // A swipe is stood for by setting the pager's page directly; the tab labels must follow
        // this page change just as they follow taps.
        pager.setCurrentItem(0);
        assertEquals(selected, ((TextView) main.findViewById(R.id.tvShouye)).getCurrentTextColor());
        assertFalse(selected == ((TextView) main.findViewById(R.id.tvMine)).getCurrentTextColor());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown is called directly instead of dispatching the event; the same event object is
        // reused for both presses.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeModulesOpenPatrolAndWorkOrdersForAnEmployeeWithPrivileges() {
        MainActivity main = registerAndLogin("13800000001");
        RecyclerView modules = main.findViewById(R.id.shouye_recyclrview);
        // The module rows come from a backend reply, so the test waits for all three children
        // before reading the labels of rows 1 and 2.
        waitFor(() -> modules.getChildCount() == 3);
        assertEquals("巡检", text(modules.getChildAt(1), R.id.sy_item_tv));
        assertEquals("工单", text(modules.getChildAt(2), R.id.sy_item_tv));

        modules.getChildAt(1).performClick();
        assertEquals(XunjianActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        modules.getChildAt(2).performClick();
        // The work-order screen is not started at once on the tap, so the test polls for it, and
        // then checks that the privilege list is passed along as the privileges extra.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(WorkOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(Arrays.asList("工单"), orders.getStringArrayListExtra("privileges"));
    }

    @Test
    public void workOrdersAreRefusedToAnEmployeeWithoutPrivileges() {
        MainActivity main = registerAndLogin("13800000002");
        RecyclerView modules = main.findViewById(R.id.shouye_recyclrview);
        waitFor(() -> modules.getChildCount() == 3);
        modules.getChildAt(2).performClick();
        // An employee without the privilege gets a refusal toast and no screen is started, so the
        // next started activity is null.
        assertEquals("您没有权限", toast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void logoutEndsTheTokenAndReturnsToLogin() throws Exception {
        MainActivity main = registerAndLogin("13800000001");
        FragmentMine mine = null;
        // The mine tab is found by type among the activity's fragments; if none matched, mine
        // would stay null and the click below would throw.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentMine) {
                mine = (FragmentMine) fragment;
            }
        }
        mine.getView().findViewById(R.id.right_bar_rela).performClick();
        waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A fresh Manager sends this request after the logout, and the test expects code 10002 in
        // the reply, showing that the session no longer works.
        String reply = call((m, cb) -> m.getmodulelist(null, cb));
        assertEquals(10002, new JSONObject(reply).getInt("code"));
    }
}
