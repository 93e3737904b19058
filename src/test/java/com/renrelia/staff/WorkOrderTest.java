/*
 * Drives the work-order screens against a logged-in staff account and checks them against the
 * order lists the service returns. The static helpers file repairs, fetch the per-tab order lists
 * and look orders up by content, so tests can set up orders and check their state without the UI.
 * The instance helpers open the tabbed screen, wait for a page's rows to be laid out, fire a
 * pull-to-refresh and open the first dispatched order. Each test files its own orders after the
 * login in the @Before method, then goes through the UI and checks the rows, the screens it starts
 * or the lists fetched again afterwards.
 */
package com.renrelia.staff;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrelia.staff.mobile.LoginActivity;
import com.renrelia.staff.mobile.PaymentOrderActivity;
import com.renrelia.staff.mobile.R;
import com.renrelia.staff.mobile.WorkOrderActivity;
import com.renrelia.staff.mobile.WorkOrderInfoActivity;
import com.renrelia.staff.mobile.WorkOrderTwoActivity;
import com.renrelia.staff.mobile.XunjianDetails;
import com.renrelia.staff.mobile.XunjianReport;
import com.renrelia.staff.mobile.woyaoRepairActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WorkOrderTest extends AppTest {

    /**
     * Holds only the work-order privilege; it is both the intent extra that opens the screens and
     * the list sent with getResources, whose reply is then read under that same key.
     */
    private static final ArrayList<String> PRIVILEGES = new ArrayList<>(Collections.singletonList("工单"));

    /**
     * Runs before every test, because accountId() reads LoginActivity.staffLogin, which the login
     * fills in; without it every helper that files or fetches orders would fail.
     */
    @Before
    public void logIn() {
        registerAndLogin("13800000001");
    }

    private static int accountId() {
        return LoginActivity.staffLogin.getData().getAccountId();
    }

    /**
     * Files a repair as the logged-in account at "1号楼", with empty picture lists; the content
     * string is what order() later matches on, so each test gives its orders distinct contents.
     */
    private static void fileRepair(String content) {
        call((m, cb) -> m.reportRepair(null, "2", content, "1号楼", new ArrayList<>(), new ArrayList<>(), "", "", accountId(), cb));
    }

    /**
     * Reads data.工单.<tab> from the reply, so tab must be one of the five tab names; a missing key
     * throws a JSONException rather than giving an empty array.
     */
    private static JSONArray orders(String tab) throws Exception {
        String reply = call((m, cb) -> m.getResources(null, accountId(), PRIVILEGES, cb));
        return new JSONObject(reply).getJSONObject("data").getJSONObject("工单").getJSONArray(tab);
    }

    /**
     * Takes the first order under 全部 whose orderContent equals content; if none matches, it throws
     * AssertionError so the test fails naming the missing order.
     */
    private static JSONObject order(String content) throws Exception {
        JSONArray all = orders("全部");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("orderContent").equals(content)) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError("no order " + content);
    }

    /**
     * Waits until the pager has an adapter, since page() and the tab checks dereference it and
     * would fail on null.
     */
    private WorkOrderActivity openOrders() {
        WorkOrderActivity orders = open(WorkOrderActivity.class, new Intent().putStringArrayListExtra("privileges", PRIVILEGES));
        waitFor(() -> ((ViewPager) orders.findViewById(R.id.workorder_pager)).getAdapter() != null);
        return orders;
    }

    /**
     * The page's fragment must already have a view, or getView() gives null; the wait holds until
     * every adapter row is laid out, so getChildAt(0) is safe whenever the count is above zero,
     * and an empty page passes at once with 0 == 0.
     */
    private static RecyclerView page(Activity orders, int position) {
        ViewPager pager = orders.findViewById(R.id.workorder_pager);
        RecyclerView rows = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.workorder_recy);
        waitFor(() -> rows.getChildCount() == rows.getAdapter().getItemCount());
        return rows;
    }

    /** Pulls the page down, as a finger would, to refresh it. */
    private static void pullDown(RecyclerView page) throws Exception {
        // Reads SwipeRefreshLayout's private listener by reflection and calls onRefresh directly,
        // which needs the RecyclerView's direct parent to be the SwipeRefreshLayout.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.getParent())).onRefresh();
    }

    /**
     * Taps the first row of page 1 (已派单), so the test must have a dispatched order there before
     * calling it.
     */
    private WorkOrderInfoActivity openDetail(WorkOrderActivity orders) {
        page(orders, 1).getChildAt(0).performClick();
        return follow(orders, WorkOrderInfoActivity.class);
    }

    @Test
    public void fiveTabsListTheirStatesAndFollowTapsSwipesAndRefresh() throws Exception {
        fileRepair("waiting");
        fileRepair("paid");
        fileRepair("done");
        // Pays one order with amount 30.0 and completes another through the patrol submit call, so
        // the three orders end up in three different tabs.
        int paidId = order("paid").getInt("orderId"), paidToken = order("paid").getInt("tokenId");
        call((m, cb) -> m.submitOrder(null, paidId, accountId(), paidToken, 1, 3, 30.0, cb));
        int doneId = order("done").getInt("orderId"), doneToken = order("done").getInt("tokenId");
        call((m, cb) -> m.xunjianSubmitOrder(null, doneId, doneToken, accountId(), 1, cb));

        WorkOrderActivity orders = openOrders();
        View screen = orders.getWindow().getDecorView();
        int[] tabs = {R.id.abnormal_all_tv, R.id.abnormal_ypd_tv, R.id.abnormal_wrz_tv, R.id.abnormal_dpj_tv, R.id.abnormal_ywc_tv};
        String[] names = {"全部", "已派单", "未入账", "待评价", "已完成"};
        // With the orders above: 全部 lists all 3, and 已派单, 未入账 and 待评价 each hold one of them, while
        // 已完成 is empty.
        int[] counts = {3, 1, 1, 1, 0};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(names[i], text(screen, tabs[i]));
            assertEquals(counts[i], page(orders, i).getAdapter().getItemCount());
        }
        assertEquals("待办理", text(page(orders, 1).getChildAt(0), R.id.tv_title_top));
        assertEquals("未入账", text(page(orders, 2).getChildAt(0), R.id.tv_title_top));
        assertEquals("待评价", text(page(orders, 3).getChildAt(0), R.id.tv_title_top));
        assertEquals("工单类型： 报修", text(page(orders, 1).getChildAt(0), R.id.abnormal_leixing));

        // The highlight colour is checked on the label's ColorDrawable background: the chosen tab
        // takes bar_left_text and the one left behind goes back to white.
        ViewPager pager = orders.findViewById(R.id.workorder_pager);
        int selected = orders.getResources().getColor(R.color.bar_left_text);
        // Tapping a tab's row moves the pager to it, here index 2 for 未入账.
        orders.findViewById(R.id.abnormal_wrz_rela).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(selected, ((ColorDrawable) orders.findViewById(R.id.abnormal_wrz_tv).getBackground()).getColor());
        // Swiping, here by moving the pager to page 3 directly, must move the highlight as well as
        // a tap does.
        pager.setCurrentItem(3);
        assertEquals(selected, ((ColorDrawable) orders.findViewById(R.id.abnormal_dpj_tv).getBackground()).getColor());
        assertEquals(orders.getResources().getColor(R.color.white),
                ((ColorDrawable) orders.findViewById(R.id.abnormal_wrz_tv).getBackground()).getColor());

        fileRepair("new");
        // The pager is on page 3 at this point; refreshing page 1 must reload it with the newly
        // filed order, 1 + 1 = 2 rows, and bring the pager back to page 1.
        pullDown(page(orders, 1));
        waitFor(() -> page(orders, 1).getAdapter().getItemCount() == 2);
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Checks that after the activity is recreated, a refresh fired from a restored page still
     * reaches the screen and shows that page.
     */
    @Test
    public void aRecreatedScreenKeepsItsPagesAndRefreshesTheSameTab() throws Exception {
        fileRepair("先报");
        WorkOrderActivity orders = recreate(openOrders());
        ViewPager pager = orders.findViewById(R.id.workorder_pager);
        waitFor(() -> pager.getAdapter() != null);
        // instantiateItem hands back the fragment the pager already has for position 1, which here
        // is the one restored with the recreated screen.
        Fragment restored = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        waitFor(() -> restored.getView() != null);
        fileRepair("后报");
        PagerAdapter before = pager.getAdapter();
        pullDown(restored.getView().findViewById(R.id.workorder_recy));
        // Waits for the adapter to be replaced, which marks that the refresh has finished
        // rebuilding the pages before the counts are read.
        waitFor(() -> pager.getAdapter() != before);
        assertEquals(2, page(orders, 1).getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Opens the only dispatched order and checks that its detail fields come from the filed repair
     * and the account.
     */
    @Test
    public void detailShowsTheOrderAndCancelsItOffTheDispatchedTab() {
        fileRepair("厨房漏水");
        WorkOrderActivity orders = openOrders();
        WorkOrderInfoActivity info = openDetail(orders);
        View screen = info.getWindow().getDecorView();
        assertEquals("张伟", text(screen, R.id.gdinfo_name));
        assertEquals("13800000001", text(screen, R.id.gdinfo_phone));
        assertEquals("家具设备", text(screen, R.id.gdinfo_devicetype));
        assertEquals("1号楼", text(screen, R.id.gdinfo_position));
        assertEquals("厨房漏水", text(screen, R.id.device_problem_screb));

        // Cancelling finishes the detail screen; back on the list, the order has left 已派单 but
        // still counts under 全部.
        info.findViewById(R.id.cancele_order_tv).performClick();
        waitFor(info::isFinishing);
        returnTo(orders);
        waitFor(() -> page(orders, 1).getAdapter().getItemCount() == 0);
        assertEquals(1, page(orders, 0).getAdapter().getItemCount());
    }

    /**
     * Clicks pay three times: with no amount, then with an amount but no method, then with both.
     */
    @Test
    public void paymentNeedsAnAmountAndAMethodAndIsBookedUnrecorded() throws Exception {
        fileRepair("换灯泡");
        WorkOrderActivity orders = openOrders();
        WorkOrderInfoActivity info = openDetail(orders);
        info.findViewById(R.id.payment_order_tv).performClick();
        // The amount is checked before the payment method, so that message shows first.
        assertEquals("请输入金额", toast());
        type(info, R.id.zfjw_ed, "50");
        info.findViewById(R.id.payment_order_tv).performClick();
        assertEquals("请选择支付方式", toast());
        info.findViewById(R.id.wkod_zfType_wx).performClick();
        info.findViewById(R.id.payment_order_tv).performClick();
        waitFor(info::isFinishing);
        // A valid payment finishes the detail screen and starts PaymentOrderActivity.
        assertEquals(PaymentOrderActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // The server books the order unrecorded: 50 as the amount and 2 as the pay type for the wx
        // button.
        JSONObject booked = orders("未入账").getJSONObject(0);
        assertEquals(50.0, booked.getDouble("orderPayMoney"), 0);
        assertEquals(2, booked.getInt("orderPayType"));
        returnTo(orders);
        waitFor(() -> page(orders, 2).getAdapter().getItemCount() == 1);
    }

    /**
     * Follows the call button through the runtime permission request, the confirmation dialog and
     * the dial intent.
     */
    @Test
    public void phoneIconAsksForThePermissionAndDialsTheCreator() {
        fileRepair("门铃坏了");
        WorkOrderInfoActivity info = openDetail(openOrders());
        info.findViewById(R.id.gdinfo_phone_img).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(info).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Takes the permission screen's intent off the queue, so that the later peek sees only the
        // call intent.
        shadowOf(info).getNextStartedActivity(); // the system's permission screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not answer the request by itself, so the grant is set on the
        // application shadow and the result is handed to the activity directly.
        info.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }

    /** Files an exception report of the point and opens its patrol order from the work orders. */
    private XunjianReport reportPatrolOrder(int patrolId, int answer) {
        // Sends the patrol report for patrolId through the service before the screen opens, so a
        // patrol order is expected as the first dispatched row; that row opens XunjianDetails
        // rather than the repair detail.
        call((m, cb) -> m.patrolReport(null, patrolId, 1, accountId(), "水泵异响", cb));
        WorkOrderActivity orders = openOrders();
        page(orders, 1).getChildAt(0).performClick();
        XunjianDetails details = follow(orders, XunjianDetails.class);
        assertEquals("1号楼水泵房", text(details.getWindow().getDecorView(), R.id.xunjianinfo_title_tv));
        details.findViewById(R.id.xunjian_report_tv).performClick();
        XunjianReport report = follow(details, XunjianReport.class);
        report.findViewById(answer).performClick();
        report.findViewById(R.id.report_submission).performClick();
        return report;
    }

    @Test
    public void patrolOrderWithAnExceptionIsSubmittedAndOpensTheRepairScreen() throws Exception {
        // The first radio button leads to a confirmation dialog; confirming finishes the report,
        // starts the repair screen and moves one order into 待评价.
        XunjianReport report = reportPatrolOrder(12, R.id.xjreport_radiobutton_01);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.report_dialog_ok).performClick();
        waitFor(report::isFinishing);
        assertEquals(woyaoRepairActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, orders("待评价").length());
    }

    @Test
    public void patrolOrderWithoutAnExceptionLeavesTheDispatchedTab() throws Exception {
        // The second radio button finishes the report with no dialog, and the dispatched list is
        // expected to be empty afterwards.
        XunjianReport report = reportPatrolOrder(12, R.id.xjreport_radiobutton_02);
        waitFor(report::isFinishing);
        assertEquals(0, orders("已派单").length());
    }

    /**
     * WorkOrderTwoActivity builds a TabLayout tab for each of the five states; its pages start
     * empty for this account until a repair is filed and the first page is pulled down.
     */
    @Test
    public void serverTabsScreenHasATabPerStatusRefreshesAndOpensTheRepairScreen() throws Exception {
        WorkOrderTwoActivity orders = open(WorkOrderTwoActivity.class, new Intent().putStringArrayListExtra("privileges", PRIVILEGES));
        TabLayout tabs = orders.findViewById(R.id.workorder_tas);
        // The tabs can arrive after the screen opens, so the test waits for all five before
        // reading their labels.
        waitFor(() -> tabs.getTabCount() == 5);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("已完成", tabs.getTabAt(4).getText().toString());
        assertEquals(0, page(orders, 0).getAdapter().getItemCount());

        fileRepair("楼道灯不亮");
        pullDown(page(orders, 0));
        waitFor(() -> page(orders, 0).getAdapter().getItemCount() == 1);
        page(orders, 0).getChildAt(0).performClick();
        // Opening the detail and coming back must leave the first page's single row in place
        // before the repair button is tried.
        follow(orders, WorkOrderInfoActivity.class);
        returnTo(orders);
        waitFor(() -> page(orders, 0).getAdapter().getItemCount() == 1);
        orders.findViewById(R.id.but_01).performClick();
        assertEquals(woyaoRepairActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }
}
