/*
 * Walks the patrol feature: the plan screen with its two pie charts, the task list of today's
 * points, a report screen for each point, and the list of reported exceptions with its detail
 * page. Reports are sent either through the UI or straight through Manager.patrolReport. After
 * each report the plan is opened anew, so its figures come from the backend's updated counts. The
 * charts are read through their content descriptions, which stay null until the plan's data has
 * arrived. The tests expect the first employee to have four points today and the third none.
 */
package com.renrelia.staff;

import android.support.v7.widget.RecyclerView;

import com.renrelia.staff.mobile.AbnormalActivity;
import com.renrelia.staff.mobile.AbnormalInfoActivity;
import com.renrelia.staff.mobile.LoginActivity;
import com.renrelia.staff.mobile.R;
import com.renrelia.staff.mobile.XunjianActivity;
import com.renrelia.staff.mobile.XunjianReport;
import com.renrelia.staff.mobile.XunjianlistActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

public class PatrolTest extends AppTest {

    /**
     * Waiting for the first chart's content description means the plan's reply has been handled
     * before any test reads the screen.
     */
    private XunjianActivity openPlan() {
        XunjianActivity plan = open(XunjianActivity.class);
        waitFor(() -> plan.findViewById(R.id.pieChart_01).getContentDescription() != null);
        return plan;
    }

    private static String chart(XunjianActivity plan, int id) {
        // Returns a percentage string such as 25.0%; it throws if the description is still null,
        // so call it only on a plan from openPlan.
        return plan.findViewById(id).getContentDescription().toString();
    }

    /** Opens the task list from the plan and the report screen of the point in that row. */
    private XunjianReport reportScreen(XunjianActivity plan, int row) {
        plan.findViewById(R.id.my_xunjianrw_rela).performClick();
        XunjianlistActivity list = follow(plan, XunjianlistActivity.class);
        RecyclerView points = list.findViewById(R.id.xunjian_recy);
        // Once loaded, the list shows all four of today's points, so a row index from 0 to 3 picks
        // a point directly.
        waitFor(() -> points.getChildCount() == 4);
        points.getChildAt(row).findViewById(R.id.item_renwu_rela).performClick();
        return follow(list, XunjianReport.class);
    }

    @Test
    public void planShowsTodaysPointsAndTheSharesOfReports() {
        registerAndLogin("13800000001");
        // One exception report is filed straight through Manager before the plan opens. The test
        // expects 1 of 4 points reported, giving 25.0% on the first chart, and 1 of 1 report an
        // exception, giving 100.0% on the second.
        call((m, cb) -> m.patrolReport(null, 12, 1, LoginActivity.staffLogin.getData().getAccountId(), "漏水", cb));
        XunjianActivity plan = openPlan();
        assertEquals("全天预计巡检4个点位", text(plan.getWindow().getDecorView(), R.id.xunjian_diaw_tv));
        assertEquals("25.0%", chart(plan, R.id.pieChart_01));
        assertEquals("100.0%", chart(plan, R.id.pieChart_02));
        // The time label starts with today's date in yyyy/MM/dd form, so only its first ten
        // characters are compared.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()),
                text(plan.getWindow().getDecorView(), R.id.xunjian_time_tv).substring(0, 10));
    }

    @Test
    public void anEmployeeWithoutPointsHasNoTasks() {
        registerAndLogin("13800000003");
        XunjianActivity plan = openPlan();
        assertEquals("全天预计巡检0个点位", text(plan.getWindow().getDecorView(), R.id.xunjian_diaw_tv));
        // With no points, the task entry only shows a toast, so there is no list screen to follow.
        plan.findViewById(R.id.my_xunjianrw_rela).performClick();
        assertEquals("没有巡检任务", toast());
    }

    @Test
    public void reportsFromTheTaskListCountAndOnlyExceptionsAreListed() {
        registerAndLogin("13800000001");
        XunjianReport report = reportScreen(openPlan(), 0);
        report.findViewById(R.id.report_submission).performClick();
        // Submitting before a radio button is chosen is refused with a toast, and the screen stays
        // open.
        assertEquals("请选择设备是否存在异常", toast());
        report.findViewById(R.id.xjreport_radiobutton_01).performClick();
        report.findViewById(R.id.report_submission).performClick();
        waitFor(report::isFinishing);

        // A new plan is opened because the earlier one is still behind the finished screens; its
        // exception entry must list only the point reported with an exception.
        XunjianActivity plan = openPlan();
        plan.findViewById(R.id.my_xunjiansj_rela).performClick();
        AbnormalActivity exceptions = follow(plan, AbnormalActivity.class);
        RecyclerView rows = exceptions.findViewById(R.id.abnormal_recy);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("1号楼配电房", text(rows.getChildAt(0), R.id.abnormal_name));

        XunjianReport fine = reportScreen(plan, 1);
        // The second radio button reports this point as fine, in contrast to the first radio
        // button used for row 0.
        fine.findViewById(R.id.xjreport_radiobutton_02).performClick();
        fine.findViewById(R.id.report_submission).performClick();
        waitFor(fine::isFinishing);
        XunjianActivity after = openPlan();
        // After two reports, 2 of 4 points reported gives 50.0% on the first chart, and 1
        // exception of 2 reports gives 50.0% on the second; the fine report must not add a row to
        // the exception list.
        assertEquals("50.0%", chart(after, R.id.pieChart_01));
        assertEquals("50.0%", chart(after, R.id.pieChart_02));
        RecyclerView still = open(AbnormalActivity.class).findViewById(R.id.abnormal_recy);
        waitFor(() -> still.getAdapter() != null);
        assertEquals(1, still.getAdapter().getItemCount());
    }

    @Test
    public void anExceptionIsShownAndSolved() {
        registerAndLogin("13800000001");
        XunjianReport report = reportScreen(openPlan(), 2);
        report.findViewById(R.id.xjreport_radiobutton_01).performClick();
        report.findViewById(R.id.report_submission).performClick();
        waitFor(report::isFinishing);

        AbnormalActivity exceptions = open(AbnormalActivity.class);
        RecyclerView rows = exceptions.findViewById(R.id.abnormal_recy);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        AbnormalInfoActivity info = follow(exceptions, AbnormalInfoActivity.class);
        // The detail screen fills its title from a backend reply, so the test waits for non-empty
        // text before comparing.
        waitFor(() -> text(info.getWindow().getDecorView(), R.id.abnormainfo_title_tv).length() > 0);
        assertEquals("2号楼电梯机房", text(info.getWindow().getDecorView(), R.id.abnormainfo_title_tv));
        assertEquals("存在异常", text(info.getWindow().getDecorView(), R.id.abnormainfo_show_tv));

        info.findViewById(R.id.abnormal_resolved).performClick();
        // The resolved button is expected to turn disabled once the backend confirms, so waiting
        // on that orders the toast check after the reply.
        waitFor(() -> !info.findViewById(R.id.abnormal_resolved).isEnabled());
        assertEquals("已解决", toast());
        // returnTo runs the covered exception list through restart and resume, and the list is
        // then expected to reload and drop to zero rows.
        returnTo(exceptions);
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
    }
}
