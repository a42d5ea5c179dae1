/*
 * Drives the lab (JYBG) and exam (JCBG) report screens end to end, using the start, next, click
 * and waitFor helpers inherited from RecordsJobTest. The lab test takes the full path: menu gate,
 * login, condition chooser, list, then detail. The exam test builds the list intent directly with
 * records(...). Each screen is started with the Intent the previous screen issued, so a change to
 * any extra breaks the next step.
 */
package com.selrozo.ngariandroidgz.records;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.BGFindListActivity;
import com.selrozo.ngariandroidgz.activity.record.JCBGDetailActivity;
import com.selrozo.ngariandroidgz.activity.record.JCBGListActivity;
import com.selrozo.ngariandroidgz.activity.record.JYBGDetailActivity;
import com.selrozo.ngariandroidgz.activity.record.JYBGListActivity;
import com.selrozo.ngariandroidgz.activity.user.LoginActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.ChooseConditionActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** R4: lab and exam reports of the demo user's patient 张三 at H001. */
public class ReportJobTest extends RecordsJobTest {

    @Test
    public void labReportsThroughTheGateAndConditions() {
        BGFindListActivity bg = start(BGFindListActivity.class, null);
        ListView menu = bg.findViewById(R.id.mListView);
        // Row 0 is tried before anyone is logged in, so the first started activity must be the
        // login screen rather than the chooser.
        menu.performItemClick(null, 0, 0);
        assertEquals(LoginActivity.class.getName(), next(bg).getComponent().getClassName());
        login("13800000000", "123456");
        // Row 2 is only refused with a toast, and no activity is started for it.
        menu.performItemClick(null, 2, 2);
        assertEquals("暂不支持体检报告查询！", toast());
        menu.performItemClick(null, 0, 0);
        Intent choose = next(bg);
        // The chooser learns its mode from the DATA int extra; the default of 0 would fail this
        // check if the extra were missing.
        assertEquals(ChooseConditionActivity.JYBG, choose.getIntExtra(IntentUtils.DATA, 0));

        ChooseConditionActivity cc = start(ChooseConditionActivity.class, choose);
        click(cc, R.id.tv_hos);
        // The picker's result is delivered by hand, because Robolectric does not run the hospital
        // picker and return its answer.
        Shadows.shadowOf(cc).receiveResult(next(cc), Activity.RESULT_OK, new Intent().putExtra(IntentUtils.DATA, h001()));
        click(cc, R.id.tv_patient);
        FamilyUserBean zhang = member(0);
        // The patient pick is answered with result code 101, not RESULT_OK, and the screen accepts
        // it, as the tv_patient check below proves.
        Shadows.shadowOf(cc).receiveResult(next(cc), 101, new Intent().putExtra(IntentUtils.DATA, zhang));
        assertEquals("张三", text(cc, R.id.tv_patient));
        click(cc, R.id.btn_commit);
        // The commit starts the list only after a server round trip, so this polls instead of
        // reading next at once.
        waitFor("the lab list", () -> Shadows.shadowOf(cc).peekNextStartedActivity() != null);
        Intent listIntent = next(cc);
        assertEquals(START, listIntent.getStringExtra(IntentUtils.DATA2));

        JYBGListActivity list = start(JYBGListActivity.class, listIntent);
        Intent detailIntent = clickRow(list, 0);
        assertTrue(shows(list, "血常规"));
        JYBGDetailActivity detail = start(JYBGDetailActivity.class, detailIntent);
        waitFor("the lab report", () -> text(detail, R.id.tv_order).equals("NO: L0001"));
        assertEquals("门诊", text(detail, R.id.tv_flag));
        assertTrue(shows(detail, "静脉血") && shows(detail, "血红蛋白") && shows(detail, "125") && shows(detail, "偏低"));

        // rl_two switches to in-patient reports; the wait also requires the out-patient row to be
        // gone, so the list must be replaced, not appended.
        click(list, R.id.rl_two);
        waitFor("in-patient labs", () -> shows(list, "肝功能") && !shows(list, "血常规"));
    }

    @Test
    public void examReportsNoDataAndServerError() {
        login("13800000000", "123456");
        FamilyUserBean zhang = member(0);
        // records(...) gives the list its hospital and patient directly, which skips the chooser
        // that the lab test walks through.
        JCBGListActivity list = start(JCBGListActivity.class, records(h001(), zhang));
        JCBGDetailActivity detail = start(JCBGDetailActivity.class, clickRow(list, 0));
        waitFor("the exam report", () -> text(detail, R.id.tv_order).equals("NO: E0001"));
        assertTrue(shows(detail, "胸部CT平扫") && shows(detail, "双肺纹理清晰") && shows(detail, "定期复查"));
        assertTrue(shows(detail, "李影像") && shows(detail, "周审核"));

        click(list, R.id.rl_two);
        waitFor("no in-patient exams", () -> visible(list, R.id.tv_base_nodata));

        // For hospital H011 the report query is expected to fail, so the list must show its
        // net-error view rather than the no-data view.
        JCBGListActivity down = start(JCBGListActivity.class, records(hos("H011", "水城区人民医院"), zhang));
        waitFor("the server error", () -> visible(down, R.id.tv_base_neterror));
    }
}
