/*
 * Books 赵强's first morning source three days ahead as a fresh user and checks the booking and
 * success screens. It then tries same-day registration at H002, which the server refuses with a
 * module notice. Finally a different user reopens the first source through its saved intent and
 * gets the taken-source failure. The parts share sameSource and the server's state, so their order
 * matters.
 */
package com.selrozo.ngariandroidgz.booking;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.ChooseConditionActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.YuYueFailActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.YuYueGuaHaoInfoActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.YuYueSuccessActivity;
import com.selrozo.ngariandroidgz.views.dialog.ModuleControlDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * B1: booking a numbered source of 赵强 (DR0104, H001); same-day registration at H002, whose module
 * 403 is off; the same source refused once it is taken.
 */
public class BookingJobsTest extends BookingJobBase {

    @Test
    public void bookAnAppointmentAndLoseATakenSource() {
        freshPatient();
        Intent zhao = doctor(hos("H001", "贵州省人民医院"), "D0103", "骨科", "DR0104", "赵强");
        YuYueGuaHaoInfoActivity info = firstSource(zhao, 3, R.id.tv_am);
        // Kept so the very same source can be reopened later, after it has been booked.
        Intent sameSource = info.getIntent();
        assertEquals("预约信息", text(info, R.id.tv_base_title));
        assertEquals("预约号序: 1号", text(info, R.id.tv_haoxu));
        assertTrue(text(info, R.id.tv_time).endsWith("08:00-08:15 上午"));
        assertEquals("参考费用: 50元", text(info, R.id.tv_price));
        click(info, R.id.btn_submit);
        // Submitting before a patient is picked only shows a toast; nothing is started.
        assertEquals("请选择就诊人", toast());

        pickFirst(info, R.id.tv_patient);
        assertEquals("刘洋", text(info, R.id.tv_patient));
        click(info, R.id.tv_zhenduan);
        ListView kinds = ((AlertDialog) latestDialog()).getListView();
        // Index 1 of the visit-kind list is the return visit whose text is checked below.
        kinds.performItemClick(null, 1, 1);
        assertEquals("复诊(已在该医院就诊过)", text(info, R.id.tv_zhenduan));
        click(info, R.id.btn_submit);
        YuYueSuccessActivity done = awaitNext(info, YuYueSuccessActivity.class);
        assertEquals("预约单号: " + server.lastOrderNumber(), text(done, R.id.tv_order));
        assertEquals("就  诊 人: 刘洋", text(done, R.id.tv_patient));
        assertEquals("就诊号序: 1号", text(done, R.id.tv_haoxu));
        click(done, R.id.btn_yuyue_record);
        assertEquals(ChooseConditionActivity.class.getName(), next(done).getComponent().getClassName());
        // Clears the record so the next firstSource reads only the screens it starts itself.
        drain(done);

        YuYueGuaHaoInfoActivity today = firstSource(doctor(hos("H002", "贵州医科大学附属医院"), "D0202", "妇产科", "DR0202", "周丽"), 0, R.id.tv_am);
        assertEquals("挂号信息", text(today, R.id.tv_base_title));
        pickFirst(today, R.id.tv_patient);
        click(today, R.id.btn_submit);
        waitFor("the module notice", () -> latestDialog() instanceof ModuleControlDialog && latestDialog().isShowing());
        assertEquals("该医院当日挂号暂停服务，请预约其他日期", ((TextView) latestDialog().findViewById(R.id.tv_title)).getText().toString());

        // Another seeded user asks for the source booked above, so the server must answer that it
        // is taken.
        login("13800000000", "123456");
        YuYueGuaHaoInfoActivity late = start(YuYueGuaHaoInfoActivity.class, sameSource);
        pickFirst(late, R.id.tv_patient);
        click(late, R.id.btn_submit);
        YuYueFailActivity refused = awaitNext(late, YuYueFailActivity.class);
        assertEquals("预约失败", text(refused, R.id.tv_desc));
        assertEquals("该号源已被预约，请选择其他号源", text(refused, R.id.tv_reason));
    }
}
