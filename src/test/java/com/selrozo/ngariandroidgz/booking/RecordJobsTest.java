/*
 * Tests the record screens from two sides. The first test logs in a seeded user and opens
 * appointment records at two hospitals. One appointment is converted into a registration payment
 * and the comment link is checked. Another, unpaid appointment is cancelled, and the doctor's slot
 * count is seen to drop. The second test books a registration for a fresh patient and watches its
 * countdown on the list and on the detail. It checks that resuming the detail fetches again, then
 * pays and opens the receipt. The tapRow helper turns a list row into the Intent it starts, and
 * detail activities are launched from that Intent.
 */
package com.selrozo.ngariandroidgz.booking;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.HosCommentActivity;
import com.selrozo.ngariandroidgz.activity.record.GuaHaoPiaoJuActivity;
import com.selrozo.ngariandroidgz.activity.record.GuaHaoRecordDetailActivity;
import com.selrozo.ngariandroidgz.activity.record.GuaHaoRecordListActivity;
import com.selrozo.ngariandroidgz.activity.record.YuYueRecordDetailActivity;
import com.selrozo.ngariandroidgz.activity.record.YuYueRecordListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.ChooseConditionActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocDetailActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.GuaHaoPayActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.GuaHaoSuccessActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.PaySuccessActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.YuYuePayActivity;
import com.selrozo.ngariandroidgz.bean.YuYueSuccessBean;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * R2 and R3: the appointment records of the seeded user 赵敏 (today at H005, which can only have been
 * booked before today, and in three days at H002), and a fresh user's registration paid from its
 * record and its receipt.
 */
public class RecordJobsTest extends BookingJobBase {

    @Test
    public void appointmentRecordsCancelConvertPayRate() {
        login("13800000002", "123456");
        // records(...) supplies the list's starting Intent for a record type and hospital.
        YuYueRecordListActivity h005 = start(YuYueRecordListActivity.class, records(ChooseConditionActivity.YYJL, hos("H005", "贵阳华康口腔医院")));
        // The detail is started from the Intent the tapped row produced rather than from the list
        // itself.
        YuYueRecordDetailActivity today = start(YuYueRecordDetailActivity.class, tapRow(h005, 0));
        waitFor("the appointment", () -> text(today, R.id.tv_status).equals("预约成功"));
        assertEquals("预约转挂号", text(today, R.id.btn_submit));
        click(today, R.id.btn_submit);
        // Conversion asks for confirmation, and only the dialog's confirm proceeds.
        latestDialog().findViewById(R.id.tv_sure).performClick();
        GuaHaoPayActivity pay = awaitNext(today, GuaHaoPayActivity.class);
        assertEquals("操作成功", toast());
        // Converted appointments reach the registration pay screen with 104 in DATA1 and the
        // appointment bean in DATA. Paying from a registration record below passes 103 instead.
        assertEquals(104, pay.getIntent().getIntExtra(IntentUtils.DATA1, 0));
        assertEquals("H005", ((YuYueSuccessBean) pay.getIntent().getSerializableExtra(IntentUtils.DATA)).getJgbm());
        click(h005, R.id.tv_comment);
        assertEquals("YYPJ", opened(h005, HosCommentActivity.class).getIntent().getStringExtra(IntentUtils.DATA3));

        Intent zhou = doctor(hos("H002", "贵州医科大学附属医院"), "D0202", "妇产科", "DR0202", "周丽");
        // The figure before the slash in row 3's morning cell goes from 1 here to 0 after the
        // cancel, which proves the cancel freed the slot.
        assertEquals("1/10", cell(start(DocDetailActivity.class, zhou), 3, R.id.tv_am).getText().toString());
        YuYueRecordListActivity h002 = start(YuYueRecordListActivity.class, records(ChooseConditionActivity.YYJL, hos("H002", "贵州医科大学附属医院")));
        YuYueRecordDetailActivity later = start(YuYueRecordDetailActivity.class, tapRow(h002, 0));
        waitFor("the appointment", () -> text(later, R.id.tv_status).equals("预约成功待支付"));
        assertEquals("去支付", text(later, R.id.btn_submit));
        click(later, R.id.btn_submit);
        // The pay button's Intent is only inspected, so the detail stays in front for the cancel
        // that follows.
        assertEquals(YuYuePayActivity.class.getName(), next(later).getComponent().getClassName());
        click(later, R.id.btn_cancel);
        latestDialog().findViewById(R.id.tv_sure).performClick();
        waitForToast("取消成功");
        // A successful cancel finishes the detail.
        assertTrue(later.isFinishing());
        assertEquals("0/10", cell(start(DocDetailActivity.class, zhou), 3, R.id.tv_am).getText().toString());
    }

    @Test
    public void registrationRecordPaidThenItsReceipt() throws Exception {
        freshPatient();
        // The booking's own screen is not used; only the order number the server issued matters.
        book(doctor(hos("H001", "贵州省人民医院"), "D0103", "骨科", "DR0104", "赵强"), 0, R.id.tv_am, GuaHaoSuccessActivity.class);
        String order = server.lastOrderNumber();
        GuaHaoRecordListActivity list = start(GuaHaoRecordListActivity.class, records(ChooseConditionActivity.GHJL, hos("H001", "贵州省人民医院")));
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        // A fresh patient has exactly one record once the list loads.
        waitFor("the record", () -> rv.getAdapter().getItemCount() == 1);
        // text finds the first tv_last_time in the list, which is row 0's, and re-reading that row
        // after two fake seconds must show a different value.
        String left = text(list, R.id.tv_last_time);
        Shadows.shadowOf(list.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(left, ((TextView) row(rv, 0).findViewById(R.id.tv_last_time)).getText().toString());
        assertTrue(shows(list, "未支付") && shows(list, "赵强"));

        // Built through a controller rather than start so the test can pause and resume it below.
        ActivityController<GuaHaoRecordDetailActivity> shown = Robolectric.buildActivity(GuaHaoRecordDetailActivity.class, tapRow(list, 0)).setup();
        GuaHaoRecordDetailActivity record = shown.get();
        waitFor("the record", () -> text(record, R.id.tv_status).equals("未支付"));
        // coming back asks again, and the countdown still runs a second a second
        Shadows.shadowOf(record.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten fake seconds put the local countdown about ten below a fresh answer. A rise of more
        // than five after resume can therefore only come from a new fetch, e.g. 289 before, about
        // 299 after.
        int before = secondsLeft(record);
        shown.pause().resume();
        waitFor("the fresh answer", () -> secondsLeft(record) > before + 5);
        int fresh = secondsLeft(record);
        Shadows.shadowOf(record.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // A tolerance of 1 absorbs a tick boundary: from a fresh 299, four seconds later 295 ±1 is
        // expected.
        assertEquals(fresh - 4, secondsLeft(record), 1);
        assertTrue(shows(record, order) && text(record, R.id.btn_submit).equals("去支付"));
        click(record, R.id.btn_submit);
        GuaHaoPayActivity pay = opened(record, GuaHaoPayActivity.class);
        assertEquals(103, pay.getIntent().getIntExtra(IntentUtils.DATA1, 0));
        // Only a loaded adapter is needed here, since just row 0 is clicked.
        waitFor("the pay channels", () -> pay.<ListView>findViewById(R.id.mListView).getAdapter() != null);
        pay.<ListView>findViewById(R.id.mListView).performItemClick(null, 0, 0);
        click(pay, R.id.iv_check);
        click(pay, R.id.btn_to_pay);
        payPaid(latestDialog().findViewById(R.id.tv_sure), order);
        awaitNext(pay, PaySuccessActivity.class);

        // Relaunched with the same Intent, so the status is fetched anew after payment.
        GuaHaoRecordDetailActivity paid = start(GuaHaoRecordDetailActivity.class, record.getIntent());
        waitFor("the paid record", () -> text(paid, R.id.tv_status).equals("挂号成功"));
        // On a paid record, btn_cancel opens the receipt.
        click(paid, R.id.btn_cancel);
        GuaHaoPiaoJuActivity receipt = opened(paid, GuaHaoPiaoJuActivity.class);
        waitFor("the receipt", () -> text(receipt, R.id.tv_name).endsWith("刘洋"));
        assertTrue(text(receipt, R.id.tv_order).endsWith(order));
        assertTrue(text(receipt, R.id.tv_reg_amt).endsWith("￥50"));
        assertTrue(text(receipt, R.id.tv_zljd).endsWith("初诊"));
        assertTrue(text(receipt, R.id.tv_hos).endsWith("贵州省人民医院"));
    }

    /** The pay countdown of a record's detail, "04:59" read as 299. */
    private static int secondsLeft(GuaHaoRecordDetailActivity record) {
        String[] mmss = text(record, R.id.tv_last_time).split(":");
        // Parses mm:ss, e.g. "04:59" gives 4*60+59 = 299; both parts must be numeric.
        return Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
    }

    /** Waits for the row of the record list, taps it and returns the Intent it started. */
    private static Intent tapRow(android.app.Activity list, int pos) {
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        // Waits until the adapter holds more than pos items, so the row at pos exists before it is
        // clicked.
        waitFor("row " + pos, () -> rv.getAdapter().getItemCount() > pos);
        row(rv, pos).performClick();
        return next(list);
    }
}
