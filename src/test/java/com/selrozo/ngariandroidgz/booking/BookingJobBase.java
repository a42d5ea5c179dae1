/*
 * Shared steps for the booking and outpatient tests, built on JobTest's start, click, type,
 * waitFor and next helpers. freshPatient creates and verifies a user, and doctor and hos build the
 * extras that DocDetailActivity expects. firstSource, book and records walk the screens. pickFirst
 * and pickHospital run a pick screen themselves and hand its result back to the caller. Most
 * helpers consume the app-wide record of started intents through next, so drain is called before
 * any tap whose result is awaited. payPaid and the @After reset share PayTask's paid flag.
 */
package com.selrozo.ngariandroidgz.booking;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.selrozo.ngariandroidgz.JobTest;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.QuickVerifyActivity;
import com.selrozo.ngariandroidgz.activity.fun.VerifyResultActivity;
import com.selrozo.ngariandroidgz.activity.jtcy.FamilyMemBerListActivity;
import com.selrozo.ngariandroidgz.activity.user.LoginActivity;
import com.selrozo.ngariandroidgz.activity.user.RegisterActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.ChooseConditionActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocDetailActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.HosListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.SourceListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.YuYueGuaHaoInfoActivity;
import com.selrozo.ngariandroidgz.bean.DeptBean;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import org.junit.After;
import org.robolectric.Shadows;

import java.time.LocalDate;
import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Steps shared by the booking, payment and record job tests: a fresh verified user, a doctor's
 * slot tapped in DocDetailActivity, a pick screen answering its caller, and a payment that the
 * test itself makes paid.
 */
abstract class BookingJobBase extends JobTest {
    /**
     * Seven days before and seven days after today, in ISO form. This is the date range the
     * chooser is expected to show by default.
     */
    static final String START = LocalDate.now().minusDays(7).toString(), END = LocalDate.now().plusDays(7).toString();
    /**
     * Added to the clock in freshPatient so that two users created within the same 10 ms still get
     * different numbers.
     */
    private static int counter;

    /**
     * Resets the paid flag that payPaid sets, so a test that paid cannot make the next test's
     * payment succeed.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    /** Registers and logs in a new user, verified through QuickVerifyActivity as the seeded patient 刘洋. */
    static void freshPatient() {
        // The last eight digits come from the clock in hundredths of a second. For 1234567890123
        // ms, (123456789012 + counter) mod 100000000 gives 56789012 when counter is 0, so the
        // number is 13756789012. %08d keeps leading zeros, so the result is always eleven digits.
        String mobile = String.format("137%08d", (System.currentTimeMillis() / 10 + counter++) % 100000000L);
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_register);
        RegisterActivity reg = opened(login, RegisterActivity.class);
        click(reg, R.id.ll_protecol);
        type(reg, R.id.et_phone, mobile);
        click(reg, R.id.btn_verify);
        waitFor("the SMS code", () -> server.smsCode(mobile) != null);
        type(reg, R.id.et_pwd, "123456");
        type(reg, R.id.et_pwd_ok, "123456");
        type(reg, R.id.et_verify, server.smsCode(mobile));
        click(reg, R.id.btn_submit);
        waitFor("registration", reg::isFinishing);
        login(mobile, "123456");
        QuickVerifyActivity quick = start(QuickVerifyActivity.class, null);
        type(quick, R.id.et_name, "刘洋");
        type(quick, R.id.et_phone, mobile);
        type(quick, R.id.et_catid, "520103199002080030");
        // The code sent at registration is still stored for this mobile, so the test waits for a
        // different code before typing it.
        String first = server.smsCode(mobile);
        click(quick, R.id.tv_getvcode);
        waitFor("a new SMS code", () -> !first.equals(server.smsCode(mobile)));
        type(quick, R.id.et_vcode, server.smsCode(mobile));
        // Empties the started-intent record so that awaitNext below sees only the screen opened by
        // the add button.
        drain(quick);
        click(quick, R.id.btn_add);
        awaitNext(quick, VerifyResultActivity.class);
        login(mobile, "123456");
    }

    static HosBean hos(String jgbm, String jgmc) {
        HosBean h = new HosBean();
        h.setJgbm(jgbm);
        h.setJgmc(jgmc);
        h.setLev("三级甲等");
        return h;
    }

    /** The doctor as the doctor list hands it to DocDetailActivity. */
    static Intent doctor(HosBean hos, String deptId, String deptName, String drId, String drName) {
        DeptBean dept = new DeptBean();
        dept.setDeptId(deptId);
        dept.setDeptName(deptName);
        dept.setHosBean(hos);
        DocBean doc = new DocBean();
        doc.setDrId(drId);
        doc.setDrName(drName);
        doc.setDrTitle("主任医师");
        doc.setDeptBean(dept);
        return new Intent().putExtra(IntentUtils.DATA, doc);
    }

    /** The schedule cell (tv_am, tv_pm, tv_night) of the day that many days ahead, in the doctor's page. */
    static TextView cell(DocDetailActivity page, int day, int cellId) {
        RecyclerView strip = page.findViewById(R.id.mRecyclerView_panBan);
        // Waits until the strip holds more than day rows, because row index day must exist; day 0
        // is today.
        waitFor("the schedule", () -> strip.getAdapter().getItemCount() > day);
        return row(strip, day).findViewById(cellId);
    }

    /** Taps the cell, then the first numbered source; returns the booking screen it opens. */
    static YuYueGuaHaoInfoActivity firstSource(Intent doctor, int day, int cellId) {
        DocDetailActivity page = start(DocDetailActivity.class, doctor);
        cell(page, day, cellId).performClick();
        SourceListActivity sources = opened(page, SourceListActivity.class);
        ListView list = sources.findViewById(R.id.mylistview);
        waitFor("the sources", () -> list.getAdapter().getCount() > 0);
        // A fresh row view from the adapter is passed as the clicked view; position and id are
        // both 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return opened(sources, YuYueGuaHaoInfoActivity.class);
    }

    /** Books the first source of the cell for the user's first patient; returns the screen that shows the result. */
    static <T extends Activity> T book(Intent doctor, int day, int cellId, Class<T> result) {
        YuYueGuaHaoInfoActivity info = firstSource(doctor, day, cellId);
        pickFirst(info, R.id.tv_patient);
        click(info, R.id.btn_submit);
        return awaitNext(info, result);
    }

    /**
     * The record screen that ChooseConditionActivity opens for the type, with the hospital chosen
     * last (kept in the prefs by the hospital list) and the user's first patient.
     */
    static Intent records(int type, HosBean hos) {
        // ChooseConditionActivity reads the last chosen hospital from these prefs, so saving it
        // here replaces picking it in the hospital list.
        AppSharedPreferencesUtils.getInstance().saveHosInfoData(hos);
        ChooseConditionActivity choose = start(ChooseConditionActivity.class, new Intent().putExtra(IntentUtils.DATA, type));
        pickFirst(choose, R.id.tv_patient);
        // Clears earlier started intents so the wait below fires only for the records screen.
        drain(choose);
        click(choose, R.id.btn_commit);
        waitFor("the records screen", () -> Shadows.shadowOf(choose).peekNextStartedActivity() != null);
        // The intent is returned rather than started, so a test can start the same records screen
        // more than once.
        return next(choose);
    }

    /** Taps the caller's hospital view and picks the named hospital in the hospital list. */
    static void pickHospital(Activity caller, String name) {
        click(caller, R.id.tv_hos);
        Intent pick = next(caller);
        HosListActivity screen = start(HosListActivity.class, pick);
        RecyclerView rv = screen.findViewById(R.id.mRecyclerView);
        waitFor("the hospitals", () -> rv.getAdapter().getItemCount() > 0);
        // Rows are read in order until the list screen finishes. Only the row whose name matches
        // exactly is tapped, and that tap is what finishes it.
        for (int i = 0; !screen.isFinishing(); i++) {
            View r = row(rv, i);
            if (((TextView) r.findViewById(R.id.tv_hos)).getText().toString().equals(name)) {
                r.performClick();
            }
        }
        // Robolectric does not pass results between screens, so the list's result code and intent
        // are delivered to the caller's onActivityResult here.
        Shadows.shadowOf(caller).receiveResult(pick, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
    }

    /** Taps the caller's view that opens a pick screen, picks its first row and hands the answer back. */
    static void pickFirst(Activity caller, int viewId) {
        click(caller, viewId);
        Intent pick = next(caller);
        // The pick screen's class comes from the intent itself, so one helper serves the patient
        // list and the other pick screens.
        Activity screen = start((Class<? extends Activity>) classOf(pick), pick);
        // FamilyMemBerListActivity holds its rows in mylistview, while the other pick screens use
        // mRecyclerView. The branch below clicks whichever kind it found.
        View list = screen.findViewById(screen instanceof FamilyMemBerListActivity ? R.id.mylistview : R.id.mRecyclerView);
        if (list instanceof ListView) {
            waitFor("the rows", () -> ((ListView) list).getAdapter().getCount() > 0);
            ((ListView) list).performItemClick(null, 0, 0);
        } else {
            waitFor("the rows", () -> ((RecyclerView) list).getAdapter().getItemCount() > 0);
            row((RecyclerView) list, 0).performClick();
        }
        Shadows.shadowOf(caller).receiveResult(pick, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
    }

    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception so callers need no throws clause and an unknown class
            // name fails the test.
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the caller opened last, checking that it is the expected one. */
    static <T extends Activity> T opened(Activity caller, Class<T> cls) {
        // next removes the intent from the record, so a second call to opened for the same caller
        // needs a second started screen.
        Intent intent = next(caller);
        assertNotNull(cls.getSimpleName() + " opened", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Waits until the screen opens another one, and starts it as the expected class. */
    static <T extends Activity> T awaitNext(Activity caller, Class<T> cls) {
        // Only peeks, leaving the intent for opened to consume and check.
        waitFor(cls.getSimpleName(), () -> Shadows.shadowOf(caller).peekNextStartedActivity() != null);
        return opened(caller, cls);
    }

    /** Forgets the screens started so far (the record of started screens is app-wide, newest first). */
    static void drain(Activity a) {
        while (next(a) != null) {
            continue;
        }
    }

    static View row(RecyclerView rv, int i) {
        // Scrolls, then forces a measure and layout at least 2000 px high so the holder for
        // position i exists. findViewHolderForAdapterPosition returns null for rows that are not
        // laid out.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(rv.getHeight(), 2000), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + Math.max(rv.getHeight(), 2000));
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Presses pay with the Alipay stand-in set to paid. Once the server has handed out the pay order
     * (a new order for clinic bills, orderNum null), and before the app asks for the result (the
     * main looper is held meanwhile), the order is marked paid.
     */
    static void payPaid(View payButton, String orderNum) throws InterruptedException {
        PayTask.setPaidForTest(true);
        String before = server.lastOrderNumber();
        // For a known order, the number of pay orders before the tap is kept so the loop can
        // notice a new one being handed out.
        int handed = orderNum == null ? 0 : server.payOrders(orderNum);
        payButton.performClick();
        // Polls every 10 ms for at most 500 rounds, about five seconds. It stops when a new last
        // order number appears (orderNum null) or when the pay-order count changes, and then marks
        // the order paid either way.
        for (int i = 0; i < 500 && (orderNum == null ? Objects.equals(before, server.lastOrderNumber())
                : server.payOrders(orderNum) == handed); i++) {
            Thread.sleep(10);
        }
        server.markPaid(orderNum == null ? server.lastOrderNumber() : orderNum);
    }

    /** Whether a shown TextView of the screen holds the text. */
    static boolean shows(Activity a, String text) {
        // Starts at the window's decor view so every view of the screen's window is searched.
        return shows(a.getWindow().getDecorView(), text);
    }

    private static boolean shows(View v, String text) {
        // isShown needs the view and all its ancestors to be visible. The match is by substring,
        // so a longer line that contains the text also counts.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        // Depth-first over the children; the loop condition ends at once for views that are not
        // groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
