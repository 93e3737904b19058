/*
 * Drives the binding screen as a newly registered employee. Submitting with no community, and then
 * with no name, each stops on a prompt toast and keeps the screen open, while a full submission
 * finishes it. A second login then reads the static LoginActivity.staffLogin that login fills, to
 * confirm that the backend kept the chosen name, community id and tenant.
 */
package com.renrelia.staff;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrelia.staff.mobile.BandingActivity;
import com.renrelia.staff.mobile.LoginActivity;
import com.renrelia.staff.mobile.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class BandingTest extends AppTest {

    @Test
    public void bindToACommunityUnderANameAndTheNextLoginReportsIt() {
        registerAndLogin("13800000001");
        BandingActivity banding = open(BandingActivity.class);
        banding.findViewById(R.id.bangding_tv).performClick();
        assertEquals("请选择您要绑定的公司", toast());

        banding.findViewById(R.id.bangding_company_lin).performClick();
        RecyclerView companies = banding.findViewById(R.id.bangding_recyler);
        // The community list is filled from a backend reply, so the test waits until it is visible
        // and holds its three rows before reading or tapping one.
        waitFor(() -> companies.getVisibility() == View.VISIBLE && companies.getChildCount() == 3);
        assertEquals("翠湖小区", text(companies.getChildAt(1), R.id.item_company_name));
        companies.getChildAt(1).performClick();
        assertEquals("翠湖小区", text(banding.getWindow().getDecorView(), R.id.bangding_company_tv));

        banding.findViewById(R.id.bangding_tv).performClick();
        assertEquals("请输入姓名", toast());
        assertFalse(banding.isFinishing());
        type(banding, R.id.bangding_name_ed, "张小伟");
        banding.findViewById(R.id.bangding_tv).performClick();
        waitFor(banding::isFinishing);
        assertEquals("绑定成功", toast());

        // Logging in again replaces staffLogin, so the asserts below see what the backend returns
        // after the bind rather than the first login's data.
        login("13800000001", "secret1");
        assertEquals("张小伟", LoginActivity.staffLogin.getData().getUsername());
        assertEquals(2, LoginActivity.staffLogin.getData().getCuId());
        assertEquals("翠湖小区", LoginActivity.staffLogin.getData().getTenants().get(0).getName());
    }
}
