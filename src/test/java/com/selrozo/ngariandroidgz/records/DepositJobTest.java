/*
 * Three tests, run in name order, check the hospital deposit screens for the first family member
 * at H001. balance() logs in, opens ZYYJJActivity and waits until its data has loaded. y1 checks
 * the amount and its masking. y2 drives a 100.00 top-up through YJJDepositCenterActivity and
 * PayWayActivity: first with PayTask unpaid, then paid, with the server told the new order is
 * settled. It then reads the new balance and history, and y3 reads the oldest history entry. The
 * server's ledger and PayTask's static flag are shared across tests, and the flag is reset after
 * each one.
 */
package com.selrozo.ngariandroidgz.records;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.yjj.PayWayActivity;
import com.selrozo.ngariandroidgz.activity.yjj.YJJDepositCenterActivity;
import com.selrozo.ngariandroidgz.activity.yjj.YJJDepositRecordListActivity;
import com.selrozo.ngariandroidgz.activity.yjj.YJJJiaoYiDetailActivity;
import com.selrozo.ngariandroidgz.activity.yjj.ZYYJJActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.PaySuccessActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.YuYueFailActivity;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Shadows;

import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Y1-Y3: 张三's deposit for stay ZY0001 at H001 (2000.00 paid, 1025.50 charged). Run in name order:
 * the balance is read before the top-up pays 100.00, and the history then holds both payments.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DepositJobTest extends RecordsJobTest {

    /**
     * PayTask's answer is held in a static flag, so a test that left it on paid would make every
     * later payment in the run succeed; resetting it after each test restores the unpaid default.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    /**
     * Logs in and opens the balance screen for the first member at H001; waiting for the patient
     * label means the screen's data has arrived before callers read other fields.
     */
    private ZYYJJActivity balance() {
        login("13800000000", "123456");
        ZYYJJActivity a = start(ZYYJJActivity.class, records(h001(), member(0)));
        waitFor("the balance", () -> text(a, R.id.tv_patient).equals("患者: 张三"));
        return a;
    }

    @Test
    public void y1Balance() {
        ZYYJJActivity a = balance();
        // 974.50 is the 2000.00 paid minus the 1025.50 charged.
        assertEquals("974.50", text(a, R.id.tv_money));
        assertEquals("贵州省人民医院", text(a, R.id.tv_hos));
        // The amount starts hidden by a password transformation, and tapping iv_show removes it.
        assertTrue(((TextView) a.findViewById(R.id.tv_money)).getTransformationMethod() instanceof PasswordTransformationMethod);
        click(a, R.id.iv_show);
        assertFalse(((TextView) a.findViewById(R.id.tv_money)).getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void y2TopUp() throws Exception {
        ZYYJJActivity a = balance();
        click(a, R.id.btn_submit);
        YJJDepositCenterActivity center = start(YJJDepositCenterActivity.class, next(a));
        assertEquals("住院号: ZY0001", text(center, R.id.tv_zhuyuanhao));
        // An empty field and a zero amount are both refused with the same prompt.
        for (String amount : new String[]{"", "0.00"}) {
            type(center, R.id.et_money, amount);
            click(center, R.id.btn_ommit);
            assertEquals("请输入预缴金额", toast());
        }
        // Three decimals are cut rather than refused: typing 100.005 leaves 100.00 in the field.
        type(center, R.id.et_money, "100.005");
        assertEquals("100.00", text(center, R.id.et_money));
        click(center, R.id.btn_ommit);
        Intent payIntent = next(center);
        assertEquals(0xc9, payIntent.getIntExtra(IntentUtils.DATA3, 0));

        PayWayActivity pay = start(PayWayActivity.class, payIntent);
        assertEquals("￥ 100.00", text(pay, R.id.tv_price));
        ListView channels = pay.findViewById(R.id.mListView);
        // The pay channels load after the screen opens, so both must be in the adapter before row
        // 0 can be chosen.
        waitFor("the pay channels", () -> channels.getAdapter() != null && channels.getAdapter().getCount() == 2);
        // The pay button checks the agreement tick first and the chosen channel second, each with
        // its own toast.
        click(pay, R.id.btn_to_pay);
        assertEquals("请勾选在线支付协议", toast());
        click(pay, R.id.iv_check);
        click(pay, R.id.btn_to_pay);
        assertEquals("请选择支付方式", toast());
        channels.performItemClick(null, 0, 0);
        click(pay, R.id.btn_to_pay);
        // With PayTask on its unpaid default, the first attempt ends on YuYueFailActivity.
        waitFor("the unpaid result", () -> Shadows.shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(YuYueFailActivity.class.getName(), next(pay).getComponent().getClassName());

        PayTask.setPaidForTest(true);
        String before = server.lastOrderNumber();
        click(pay, R.id.btn_to_pay);
        // Polls at most 500 times 20 ms, about 10 s, until the server has issued a new order
        // number for this attempt.
        for (int i = 0; i < 500 && Objects.equals(before, server.lastOrderNumber()); i++) {
            Thread.sleep(20);
        }
        // The order is marked paid on the server before waiting, so that the app can reach the
        // success screen.
        server.markPaid(server.lastOrderNumber());
        waitFor("the paid result", () -> Shadows.shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(), next(pay).getComponent().getClassName());

        // Reopening with the original Intent rereads the balance: 974.50 plus 100.00 gives
        // 1074.50.
        ZYYJJActivity back = start(ZYYJJActivity.class, a.getIntent());
        waitFor("the new balance", () -> text(back, R.id.tv_money).equals("1074.50"));
        click(back, R.id.tv_top_right);
        YJJDepositRecordListActivity list = start(YJJDepositRecordListActivity.class, next(back));
        waitFor("the top-up", () -> shows(list, "+100.00"));
        // The newest entry is row 0, and its detail carries the order number the server issued
        // last.
        assertEquals("订单号: " + server.lastOrderNumber(), text(start(YJJJiaoYiDetailActivity.class, clickRow(list, 0)), R.id.tv_order));
    }

    @Test
    public void y3History() {
        ZYYJJActivity a = balance();
        click(a, R.id.tv_top_right);
        YJJDepositRecordListActivity list = start(YJJDepositRecordListActivity.class, next(a));
        waitFor("the deposits", () -> shows(list, "+2000.00"));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // The last row is the oldest entry, the 2000.00 cash deposit YJ0001.
        YJJJiaoYiDetailActivity detail = start(YJJJiaoYiDetailActivity.class, clickRow(list, rows.getAdapter().getItemCount() - 1));
        assertEquals("+2000.00", text(detail, R.id.tv_money));
        assertEquals("订单号: YJ0001", text(detail, R.id.tv_order));
        assertEquals("支付方式: 现金", text(detail, R.id.tv_pay_type));
        assertEquals("患者姓名: 张三", text(detail, R.id.tv_patient));
    }
}
