/*
 * Exercises ChooseConditionActivity's checks and the outpatient bill screens. Dates, hospital and
 * patient are validated in that order, and the chosen values travel as extras to
 * MenZhenRecordListActivity. Bills are paid either one at a time from the detail screen or all at
 * once from the list, always through PayWayActivity. Without payPaid a payment ends on the fail
 * screen; with it, the success screen follows once the server marks the order paid. The private
 * helpers read the pay bar total, pick a channel and drive the date picker dialog.
 */
package com.selrozo.ngariandroidgz.booking;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.record.MenZhenRecordDetailActivity;
import com.selrozo.ngariandroidgz.activity.record.MenZhenRecordListActivity;
import com.selrozo.ngariandroidgz.activity.yjj.PayWayActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.ChooseConditionActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.PaySuccessActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.YuYueFailActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** R1 and B4: choosing what to look up, and paying 刘洋's unpaid bill (化验费 45.00) at H002. */
public class OutpatientJobsTest extends BookingJobBase {

    @Test
    public void chooseHospitalPatientAndDates() {
        login("13800000000", "123456");
        ChooseConditionActivity choose = start(ChooseConditionActivity.class, new Intent().putExtra(IntentUtils.DATA, ChooseConditionActivity.MZJF));
        assertEquals("门诊缴费", text(choose, R.id.tv_base_title));
        assertEquals("查询门诊缴费", text(choose, R.id.btn_commit));
        // The default range is START and END, seven days on either side of today.
        assertEquals(START, text(choose, R.id.tv_start_time));
        assertEquals(END, text(choose, R.id.tv_end_time));
        // A start eight days ahead lies after END at seven days, so the commit is refused with the
        // start-after-end toast.
        pickDate(choose, R.id.tv_start_time, START, LocalDate.now().plusDays(8));
        click(choose, R.id.btn_commit);
        assertEquals("开始时间不能大于结束时间", toast());
        // An end nine days ahead makes the range valid again, so the next refusal is for the
        // missing hospital.
        pickDate(choose, R.id.tv_end_time, END, LocalDate.now().plusDays(9));
        click(choose, R.id.btn_commit);
        assertEquals("请选择您需要查询的医院", toast());

        pickHospital(choose, "贵阳华康口腔医院");
        click(choose, R.id.btn_commit);
        assertEquals("请选择就诊人", toast());
        pickFirst(choose, R.id.tv_patient);
        assertEquals("张三", text(choose, R.id.tv_patient));
        click(choose, R.id.btn_commit);
        // This hospital has the outpatient payment module off, so a notice dialog appears instead
        // of the list screen.
        waitFor("the module notice", () -> latestDialog() != null && latestDialog().isShowing());
        assertEquals("该医院暂未开通门诊缴费服务", ((TextView) latestDialog().findViewById(R.id.tv_title)).getText().toString());

        pickHospital(choose, "贵州医科大学附属医院");
        click(choose, R.id.btn_commit);
        MenZhenRecordListActivity bills = awaitNext(choose, MenZhenRecordListActivity.class);
        Intent sent = bills.getIntent();
        // The chosen hospital, the patient and both picked dates are passed in DATA through DATA3.
        assertEquals("H002", ((HosBean) sent.getSerializableExtra(IntentUtils.DATA)).getJgbm());
        assertEquals("张三", ((FamilyUserBean) sent.getSerializableExtra(IntentUtils.DATA1)).getPatientName());
        assertEquals(LocalDate.now().plusDays(8).toString(), sent.getStringExtra(IntentUtils.DATA2));
        assertEquals(LocalDate.now().plusDays(9).toString(), sent.getStringExtra(IntentUtils.DATA3));
        ChooseConditionActivity again = start(ChooseConditionActivity.class, new Intent().putExtra(IntentUtils.DATA, ChooseConditionActivity.JYBG));
        // A chooser of another type opens with the last picked hospital, which the hospital list
        // kept in the prefs.
        assertEquals("贵州医科大学附属医院", text(again, R.id.tv_hos));
    }

    @Test
    public void payOutpatientBills() throws Exception {
        freshPatient();
        Intent open = records(ChooseConditionActivity.MZJF, hos("H002", "贵州医科大学附属医院"));
        MenZhenRecordListActivity list = start(MenZhenRecordListActivity.class, open);
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        // The fresh user has exactly one unpaid bill at H002.
        waitFor("the unpaid bill", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("￥ 45.00", total(list));
        assertTrue(shows(list, "化验费") && shows(list, "孙伟"));
        row(rv, 0).performClick();
        MenZhenRecordDetailActivity detail = opened(list, MenZhenRecordDetailActivity.class);
        waitFor("the bill's items", () -> shows(detail, "血脂四项"));
        click(detail, R.id.btn_submit);
        PayWayActivity pay = awaitNext(detail, PayWayActivity.class);
        // Paying from the detail screen passes 502 in DATA3; paying from the list below passes
        // 501.
        assertEquals(502, pay.getIntent().getIntExtra(IntentUtils.DATA3, 0));
        assertEquals("￥ 45.00", text(pay, R.id.tv_price));
        // PayTask's paid flag is still false here, so this payment ends on the fail screen.
        choosePay(pay);
        click(pay, R.id.btn_to_pay);
        YuYueFailActivity unpaid = awaitNext(pay, YuYueFailActivity.class);
        assertEquals("门诊缴费支付失败", text(unpaid, R.id.tv_desc));

        // The first tap unchecks all bills, so the total drops to 0.00 and paying is refused. The
        // second tap checks them all again.
        click(list, R.id.tv_check_all);
        assertEquals("￥ 0.00", total(list));
        click(list, R.id.btn_to_pay);
        waitForToast("请选择需要支付的订单");
        click(list, R.id.tv_check_all);
        click(list, R.id.btn_to_pay);
        PayWayActivity payAll = awaitNext(list, PayWayActivity.class);
        assertEquals(501, payAll.getIntent().getIntExtra(IntentUtils.DATA3, 0));
        choosePay(payAll);
        // orderNum is null because clinic bills get a new order number from the server at pay
        // time; payPaid waits for that number and marks it paid.
        payPaid(payAll.findViewById(R.id.btn_to_pay), null);
        PaySuccessActivity paid = awaitNext(payAll, PaySuccessActivity.class);
        assertEquals("返回门诊缴费列表", text(paid, R.id.btn_record));
        // Starts the saved records intent again to show that the paid bill is gone from the list.
        MenZhenRecordListActivity after = start(MenZhenRecordListActivity.class, open);
        waitFor("no unpaid bill left", () -> after.findViewById(R.id.tv_base_nodata).getVisibility() == View.VISIBLE);
    }

    /** A bill of two items shows both in its detail: 张三's 西药费 R0001 at H001. */
    @Test
    public void billDetailShowsEveryItem() {
        login("13800000000", "123456");
        MenZhenRecordListActivity list = start(MenZhenRecordListActivity.class, records(ChooseConditionActivity.MZJF, hos("H001", "贵州省人民医院")));
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        waitFor("张三's bills", () -> rv.getAdapter().getItemCount() > 0);
        int i = 0;
        // Scans rows until the shown order is R0001, because the bill's position in 张三's list is
        // not fixed.
        while (!((TextView) row(rv, i).findViewById(R.id.tv_order)).getText().toString().equals("NO: R0001")) {
            i++;
        }
        row(rv, i).performClick();
        MenZhenRecordDetailActivity detail = opened(list, MenZhenRecordDetailActivity.class);
        waitFor("the first item", () -> shows(detail, "阿司匹林肠溶片"));
        assertTrue(shows(detail, "硝苯地平缓释片"));
    }

    /** The total of the checked bills, in the pay bar under the list. */
    private static String total(MenZhenRecordListActivity list) {
        // tv_price is looked up inside ll_data so the search stays within the pay bar.
        return ((TextView) list.findViewById(R.id.ll_data).findViewById(R.id.tv_price)).getText().toString();
    }

    /** Ticks the agreement and picks the first channel once the server's channels are listed. */
    private static void choosePay(PayWayActivity pay) {
        ListView channels = pay.findViewById(R.id.mListView);
        // Waits for the adapter and its two channels from the server before ticking the agreement
        // and picking the first channel.
        waitFor("the pay channels", () -> channels.getAdapter() != null && channels.getAdapter().getCount() == 2);
        click(pay, R.id.iv_check);
        channels.performItemClick(null, 0, 0);
    }

    /** Taps the date view, checks the day the picker opens on, and picks another. */
    private static void pickDate(ChooseConditionActivity choose, int viewId, String opensOn, LocalDate day) {
        click(choose, viewId);
        AlertDialog dialog = (AlertDialog) latestDialog();
        DatePicker picker = datePicker(dialog.getWindow().getDecorView());
        // DatePicker counts months from 0 and LocalDate from 1, hence +1 here and -1 when setting.
        // March, for example, is 2 in the picker and 3 in LocalDate.
        assertEquals(opensOn, LocalDate.of(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()).toString());
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued main-looper work so the view shows the picked date before it is read.
        idle();
        assertEquals(day.toString(), text(choose, viewId));
    }

    /**
     * Depth-first search of the dialog's views; returns the first DatePicker found, or null if
     * there is none.
     */
    private static DatePicker datePicker(View v) {
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker p = datePicker(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }
}
