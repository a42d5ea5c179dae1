/*
 * Drives two payment flows through the real activities against the shared test server. In the
 * first, a registration is booked onto its success screen and then paid on the registration pay
 * screen. In the second, the booking lands directly on the appointment pay screen. Each test
 * starts from freshPatient, books, and reads the order number the server last issued. That number
 * is then followed through the pay, result and record screens. A failed attempt comes first on the
 * same pay activity, and the successful one retries from the screen the failure left behind.
 */
package com.selrozo.ngariandroidgz.booking;

import android.content.Intent;
import android.widget.ListView;

import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.record.GuaHaoRecordListActivity;
import com.selrozo.ngariandroidgz.activity.record.YuYueRecordListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.GuaHaoPayActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.GuaHaoSuccessActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.PaySuccessActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.YuYueFailActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.YuYuePayActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.YuYuePaySuccessActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** B2 and B3: paying a registration for today (赵强, H001) and an appointment at H002, where appointments are paid at once. */
public class PaymentJobsTest extends BookingJobBase {

    @Test
    public void payARegistration() throws Exception {
        freshPatient();
        GuaHaoSuccessActivity booked = book(doctor(hos("H001", "贵州省人民医院"), "D0103", "骨科", "DR0104", "赵强"),
                0, R.id.tv_night, GuaHaoSuccessActivity.class);
        // Read straight after booking, so it is this test's order; every later screen is compared
        // against it.
        String order = server.lastOrderNumber();
        assertEquals("挂号单号: " + order, text(booked, R.id.tv_order));
        String left = text(booked, R.id.tv_counts);
        // The countdown begins just under five minutes, so the prefix check allows for the seconds
        // already gone, e.g. "04:58".
        assertTrue(left, left.startsWith("04:5"));
        // Advancing the main looper by two seconds of fake time must change the text, which shows
        // the countdown is driven by that looper.
        Shadows.shadowOf(booked.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(left, text(booked, R.id.tv_counts));
        click(booked, R.id.btn_to_pay);

        GuaHaoPayActivity pay = opened(booked, GuaHaoPayActivity.class);
        ListView channels = pay.findViewById(R.id.mListView);
        // Channels load asynchronously; requiring exactly two rows makes the clicks at positions 0
        // and 1 below valid.
        waitFor("the pay channels", () -> channels.getAdapter() != null && channels.getAdapter().getCount() == 2);
        assertEquals("订单号: " + order, text(pay, R.id.tv_order));
        assertEquals("￥ 50", text(pay, R.id.tv_price));
        // Validation runs in a fixed order: the agreement tick is checked before any dialog, and
        // the channel only after the confirm dialog.
        click(pay, R.id.btn_to_pay);
        assertEquals("请勾选在线支付协议", toast());
        click(pay, R.id.iv_check);
        click(pay, R.id.btn_to_pay);
        latestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择支付方式", toast());
        // Position 1 is refused with a toast and leaves nothing selected, so position 0 is then
        // chosen.
        channels.performItemClick(null, 1, 1);
        assertEquals("暂未开通此支付方式", toast());
        channels.performItemClick(null, 0, 0);
        click(pay, R.id.btn_to_pay);
        // A bare confirm, without payPaid, leads to the failure screen while the pay activity
        // stays usable.
        latestDialog().findViewById(R.id.tv_sure).performClick();
        YuYueFailActivity unpaid = awaitNext(pay, YuYueFailActivity.class);
        assertEquals("挂号失败", text(unpaid, R.id.tv_desc));
        assertEquals("支付失败", text(unpaid, R.id.tv_reason));

        click(pay, R.id.btn_to_pay);
        // This time the confirm click is passed through payPaid with the order number, and the
        // success screen follows instead of the failure one.
        payPaid(latestDialog().findViewById(R.id.tv_sure), order);
        PaySuccessActivity paid = awaitNext(pay, PaySuccessActivity.class);
        assertEquals("订单号: " + order, text(paid, R.id.tv_order));
        assertTrue(text(paid, R.id.tv_price).endsWith("￥50"));
        click(paid, R.id.btn_record);
        // The record button's Intent is inspected, not launched: its target, the patient bean in
        // DATA1 and START in DATA2.
        Intent records = next(paid);
        assertEquals(GuaHaoRecordListActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("刘洋", ((FamilyUserBean) records.getSerializableExtra(IntentUtils.DATA1)).getPatientName());
        assertEquals(START, records.getStringExtra(IntentUtils.DATA2));
    }

    @Test
    public void payAnAppointment() throws Exception {
        freshPatient();
        // This doctor's booking opens YuYuePayActivity at once, with no success screen in between.
        YuYuePayActivity pay = book(doctor(hos("H002", "贵州医科大学附属医院"), "D0202", "妇产科", "DR0202", "周丽"),
                2, R.id.tv_am, YuYuePayActivity.class);
        String order = server.lastOrderNumber();
        ListView channels = pay.findViewById(R.id.mListView);
        waitFor("the pay channels", () -> channels.getAdapter() != null && channels.getAdapter().getCount() == 2);
        assertEquals("总金额: ￥40", text(pay, R.id.tv_all_price));
        // The channel is picked before the agreement tick, so the only complaint left is the
        // missing tick.
        channels.performItemClick(null, 0, 0);
        click(pay, R.id.btn_to_pay);
        assertEquals("请勾选在线支付协议", toast());
        click(pay, R.id.iv_check);
        click(pay, R.id.btn_to_pay);
        // Both outcomes open YuYuePaySuccessActivity; only tv_title tells failure from success.
        YuYuePaySuccessActivity unpaid = awaitNext(pay, YuYuePaySuccessActivity.class);
        assertEquals("支付失败", text(unpaid, R.id.tv_title));
        click(unpaid, R.id.btn_record);
        // From the failure screen the record button leads to MainActivity, not to the record list.
        assertEquals(MainActivity.class.getName(), next(unpaid).getComponent().getClassName());

        // No confirm dialog in this flow, so payPaid wraps the pay button itself.
        payPaid(pay.findViewById(R.id.btn_to_pay), order);
        YuYuePaySuccessActivity paid = awaitNext(pay, YuYuePaySuccessActivity.class);
        assertEquals("支付成功", text(paid, R.id.tv_title));
        assertEquals("订单号: " + order, text(paid, R.id.tv_order));
        click(paid, R.id.btn_record);
        YuYueRecordListActivity records = opened(paid, YuYueRecordListActivity.class);
        // The record list fills asynchronously; the wait ends only when both the doctor and the
        // paid status appear.
        waitFor("the paid appointment", () -> shows(records, "周丽") && shows(records, "已支付"));
    }
}
