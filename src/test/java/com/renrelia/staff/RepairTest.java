/*
 * Tests the repair tab's two forms, one for the employee's own report and one filed on behalf of a
 * resident, as well as the standalone repair screen, all against the test backend. Each form is
 * checked through its validation toasts one field at a time and then submitted. The stored orders
 * are read back through Manager.getResources under the work-order resource, and uploaded pictures
 * are downloaded again over HTTP. Further tests cover a type tag that is tapped again, the
 * location box after a refused permission or a failed fix, no timeout once a page is left, and
 * closing screens registered with AppManagerUtil after a submit.
 */
package com.renrelia.staff;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.library.AutoFlowLayout;
import com.renrelia.staff.base.BaseFragment;
import com.renrelia.staff.fragment.FragmentRepair;
import com.renrelia.staff.fragment.ValetMaintenance_fragment;
import com.renrelia.staff.fragment.woyaoRepair_fragment;
import com.renrelia.staff.mobile.LoginActivity;
import com.renrelia.staff.mobile.MainActivity;
import com.renrelia.staff.mobile.PaymentOrderActivity;
import com.renrelia.staff.mobile.R;
import com.renrelia.staff.mobile.woyaoRepairActivity;
import com.renrelia.staff.utils.AppManagerUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RepairTest extends AppTest {

    /**
     * The forms are child fragments of FragmentRepair, so the helper first selects the repair tab
     * and then searches each tab's child fragment manager for the wanted class, failing the test
     * if none is attached.
     */
    private BaseFragment repairPage(MainActivity main, Class<? extends BaseFragment> page) {
        main.findViewById(R.id.alRepair).performClick();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FragmentRepair) {
                for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(fragment)) {
                        return (BaseFragment) fragment;
                    }
                }
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /**
     * Works like AppTest.type, but on a root view, so it serves fragment forms and screens alike.
     */
    private static void fill(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** Waits for the service types and taps the first. */
    private static void pickType(View form) {
        AutoFlowLayout types = form.findViewById(R.id.autoflayout);
        // The tags come from a backend reply; the test expects three of them, with the
        // water-and-electrical type first, and each call taps that first tag.
        waitFor(() -> types.getChildCount() == 3);
        assertEquals("水电维修", ((TextView) types.getChildAt(0).findViewById(R.id.tv_attr_tag)).getText().toString());
        types.getChildAt(0).performClick();
    }

    private static String submit(View form) {
        // The next toast is returned whether it is a validation prompt or the success message.
        form.findViewById(R.id.woyao_baoxiu_submission).performClick();
        return toast();
    }

    /** Taps the add cell, answers the system picker with two PNG files and waits for their upload. */
    private static void addTwoPictures(Activity host, BaseFragment page) throws Exception {
        RecyclerView grid = page.getView().findViewById(R.id.picture_recycler);
        // The grid starts with a single add cell; after the pick, the wait for three children
        // covers both new pictures.
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.grid_image).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Multiple picked files come back as ClipData; the sides of 40 and 300 pixels give one
        // small and one larger image.
        ClipData clip = ClipData.newRawUri("pictures", Uri.fromFile(png("a.png", 40)));
        clip.addItem(new ClipData.Item(Uri.fromFile(png("b.png", 300))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // isSave is false while the page's overlay is up, so it is awaited together with the cell
        // count, and the submit does not run during the upload.
        waitFor(() -> grid.getChildCount() == 3 && page.isSave);
    }

    private static File png(String name, int size) throws Exception {
        // Files go under the app's files directory so that their URIs resolve inside the
        // Robolectric sandbox; each is a square PNG of the given side.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The community's orders in this tab, as the backend lists them for the work-order screen. */
    private static JSONArray orders(String tab) throws Exception {
        String reply = call((m, cb) -> m.getResources(null, LoginActivity.staffLogin.getData().getAccountId(),
                Collections.singletonList("工单"), cb));
        // The reply nests the tabs under data and then under the resource name; each tab, such as
        // all or dispatched, is an array of orders.
        return new JSONObject(reply).getJSONObject("data").getJSONObject("工单").getJSONArray(tab);
    }

    @Test
    public void reportARepairWithTwoPictures() throws Exception {
        MainActivity main = registerAndLogin("13800000001");
        BaseFragment page = repairPage(main, woyaoRepair_fragment.class);
        View form = page.getView();
        assertEquals("请选择工单类型", submit(form));
        pickType(form);
        assertEquals("请获取当前位置", submit(form));
        fill(form, R.id.getlocation_ed, "1号楼2单元");
        assertEquals("请输入问题描述", submit(form));
        fill(form, R.id.wybc_content_ed, "厨房水管漏水");
        addTwoPictures(main, page);
        assertEquals("提交成功", submit(form));

        JSONObject order = orders("全部").getJSONObject(0);
        assertEquals("报修", order.getString("typeName"));
        assertEquals("厨房水管漏水", order.getString("orderContent"));
        // The new order sits at index 0 of both the all tab and the dispatched tab, and comparing
        // orderId ties these two entries to the same order.
        assertEquals(order.getInt("orderId"), orders("已派单").getJSONObject(0).getInt("orderId"));
        // Picture URLs are joined by a pipe, so splitting gives one URL per upload; the compressed
        // copies are expected in the same count.
        String[] pictures = order.getString("orderPic").split("\\|");
        assertEquals(2, pictures.length);
        assertEquals(2, order.getString("compressPic").split("\\|").length);
        // The second URL is downloaded, and its length must equal that of the 300-pixel file
        // written again with the same content, which shows that the full file, not a compressed
        // copy, is served there.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(pictures[1]).build()).execute().body().bytes();
        assertEquals(png("b.png", 300).length(), served.length);
    }

    @Test
    public void reportForAResidentNeedsTheContact() throws Exception {
        MainActivity main = registerAndLogin("13800000001");
        View form = repairPage(main, ValetMaintenance_fragment.class).getView();
        // The resident form checks the contact name and phone before the type, location and
        // description.
        assertEquals("请输入联系人姓名", submit(form));
        fill(form, R.id.valetm_personname_ed, "陈阿姨");
        assertEquals("请输入联系人电话", submit(form));
        fill(form, R.id.valetm_personphone_ed, "13900001111");
        pickType(form);
        fill(form, R.id.getlocation_ed, "3号楼");
        fill(form, R.id.wybc_content_ed, "门锁坏了");
        assertEquals("提交成功", submit(form));

        JSONObject order = orders("已派单").getJSONObject(0);
        assertEquals("陈阿姨", order.getString("orderCreatorName"));
        assertEquals("13900001111", order.getString("orderCreatorMobile"));
        // No picture was added, and the test expects orderPic to hold the literal string 1 in that
        // case.
        assertEquals("1", order.getString("orderPic"));
    }

    /** Taps the first type three times: chosen, cleared, chosen again. */
    private static void pickTypeAgain(View form) {
        pickType(form);
        pickType(form);
        pickType(form);
    }

    @Test
    public void aTypeTappedAgainIsClearedAndCanBeChosenAgainOnEachForm() {
        MainActivity main = registerAndLogin("13800000001");
        View mine = repairPage(main, woyaoRepair_fragment.class).getView();
        pickTypeAgain(mine);
        // The location prompt shows that the third tap left a type selected; if the type had
        // stayed cleared, the type prompt would appear instead.
        assertEquals("请获取当前位置", submit(mine));
        View resident = repairPage(main, ValetMaintenance_fragment.class).getView();
        fill(resident, R.id.valetm_personname_ed, "陈阿姨");
        fill(resident, R.id.valetm_personphone_ed, "13900001111");
        pickTypeAgain(resident);
        assertEquals("请获取当前位置", submit(resident));
        View screen = open(woyaoRepairActivity.class).getWindow().getDecorView();
        pickTypeAgain(screen);
        assertEquals("请获取当前位置", submit(screen));

        // A second instance of the standalone screen checks that a single tap still selects a type
        // after another instance toggled it.
        View reopened = open(woyaoRepairActivity.class).getWindow().getDecorView();
        pickType(reopened);
        assertEquals("请获取当前位置", submit(reopened));
    }

    /** Checks the form's location box twice: the permission refused, then granted with no fix to be had here. */
    private static void locate(Activity host, View form, Supplier<View> overlay) throws InterruptedException {
        CheckBox box = form.findViewById(R.id.wyget_location_chebox);
        // The overlay must be hidden first, so that the check below sees it appear because of the
        // tap.
        waitFor(() -> overlay.get().getVisibility() == View.GONE);
        box.performClick();
        assertEquals(View.VISIBLE, overlay.get().getVisibility());
        // the system's permission screen answers: refused
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        // The result uses the extras that the platform's permission dialog returns, here with two
        // denied results.
        Intent refused = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK, refused);
        assertEquals("位置权限被拒绝，无法获取位置", toast());
        assertEquals(View.GONE, overlay.get().getVisibility());
        assertFalse(box.isChecked());

        // With the permissions granted in the shadow application, the second tap finds them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        box.performClick();
        // AMap gives up on a fix here after a few seconds of the device's clock, well short of the overlay's 25 s
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("定位失败", toast());
        assertEquals(View.GONE, overlay.get().getVisibility());
        assertFalse(box.isChecked());
        // Denying the permissions again lets the next call of this helper start from the refused
        // state.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(request.requestedPermissions);
    }

    @Test
    public void aRefusedPermissionOrAFailedFixHidesTheOverlayAndFreesTheBox() throws Exception {
        MainActivity main = registerAndLogin("13800000001");
        // The same check runs on both tab forms and then on the standalone screen; the supplier
        // reads the overlay field each time it is called, rather than only once.
        for (Class<? extends BaseFragment> form : Arrays.asList(woyaoRepair_fragment.class, ValetMaintenance_fragment.class)) {
            BaseFragment page = repairPage(main, form);
            locate(main, page.getView(), () -> page.mProgressBarView);
        }
        woyaoRepairActivity repair = open(woyaoRepairActivity.class);
        locate(repair, repair.getWindow().getDecorView(), () -> repair.mProgressBarView);
    }

    @Test
    public void aPageLeftWhileItsOverlayShowsRaisesNoTimeout() {
        MainActivity main = registerAndLogin("13800000001");
        BaseFragment page = repairPage(main, woyaoRepair_fragment.class);
        // isSave is first awaited as true, so its false after the tap shows that the overlay went
        // up.
        waitFor(() -> page.isSave);
        page.getView().findViewById(R.id.wyget_location_chebox).performClick();
        assertFalse(page.isSave);
        // The main screen is destroyed while its overlay still shows, and moving the clock past
        // the 25-second timeout must then raise no toast.
        leave(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void repairScreenClosesTheRegisteredScreensAfterSubmit() {
        registerAndLogin("13800000001");
        PaymentOrderActivity before = open(PaymentOrderActivity.class);
        // An earlier screen is registered with AppManagerUtil by hand, and a submit on the
        // standalone repair screen is expected to finish it along with the repair screen itself.
        AppManagerUtil.getAppManager().addActivity(before);
        woyaoRepairActivity repair = open(woyaoRepairActivity.class);
        View form = repair.getWindow().getDecorView();
        // The standalone screen hides the resident contact block, so its form needs only a type, a
        // location and a description.
        assertEquals(View.GONE, form.findViewById(R.id.valetm_person_lin).getVisibility());
        pickType(form);
        fill(form, R.id.getlocation_ed, "南门");
        fill(form, R.id.wybc_content_ed, "道闸不抬杆");
        assertEquals("提交成功", submit(form));
        assertTrue(repair.isFinishing());
        assertTrue(before.isFinishing());
    }
}
