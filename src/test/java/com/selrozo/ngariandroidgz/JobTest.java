/*
 * Test base giving the job tests a shared set of user actions. Tests start activities, type,
 * click, pick and drag, then poll with waitFor while the main looper runs, because server answers
 * arrive from other threads. All helpers act through Robolectric's shadows of the main looper,
 * toasts, dialogs and started intents. Every test uses the one static stub server. Static
 * singletons are cleared before each test so that nothing carries over between tests.
 */
package com.selrozo.ngariandroidgz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;

/**
 * Base of the job tests: each test drives the app's real screens against the stub server, typing
 * into real views, clicking, and letting the main looper run until the server's answer lands.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = {JobTest.RealTabHost.class, JobTest.RealTabSpec.class})
public abstract class JobTest {
    /**
     * Robolectric's own TabHost shadow puts the tab indicators on the host instead of its
     * TabWidget; these let TabHost's real code run, so the tab bar is laid out and clickable.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /** See RealTabHost. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    // This is the same instance that AppTestRunner puts in the host property, because the
    // stubserver package stays outside the sandbox.
    protected static final StubServer server = StubServer.shared();

    /** App singletons keep the first test's context; each test starts with a fresh one. */
    @Before
    public void resetAppSingletons() throws Exception {
        for (String name : new String[]{"com.sytevel.net.utils.SharedPreferencesUtils",
                "com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils"}) {
            // getDeclaredField throws if the class has no field of that name, which errors the
            // test before its body runs. set(null, null) then writes null into the static field.
            Field f = Class.forName(name).getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds, or fails after 10 s. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        // The deadline is in wall-clock time. Each round moves the looper clock forward 50 ms and
        // sleeps 20 ms, so about 140 rounds fit in 10 s, and delayed tasks posted by the app also
        // become due.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Any exception from the condition ends the wait at once as an AssertionError carrying
            // the label. This includes a null dereference while the awaited view or dialog is
            // still missing.
            throw new AssertionError(what, e);
        }
        // This is reached only when the deadline passed without the condition returning TRUE; a
        // null result counts as not yet.
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper for half a second, so that answers already on their way land. */
    protected static void settle() {
        // Unlike waitFor there is no condition: the full 500 ms always passes, and the looper
        // clock moves forward 20 ms per round.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        // This runs only tasks already due on the main looper. It does not move the clock, so
        // delayed posts need idleFor or waitFor.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views exist and are attached when this returns.
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    // Sets the text directly with no key events, so only text watchers see the change.
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view; toasts shown before the click are forgotten, so a wait sees only new ones. */
    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // Resetting before the click means toast() returns null unless the click itself led to a
        // toast.
        ShadowToast.reset();
        v.performClick();
        // This lets the work that the click posted run now. Answers from the stub server come
        // later and need waitFor.
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next activity the given one started, or null. */
    protected static Intent next(Activity a) {
        // Robolectric removes the intent it returns, so successive calls see the started
        // activities in order and return null once none are left.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    protected static String toast() {
        // Returns null when no toast has shown since the last ShadowToast.reset().
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(final String expected) {
        // The comparison is expected.equals(latest), so a null latest toast simply fails that
        // round and the wait goes on.
        waitFor("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in through the real LoginActivity; returns once the profile is stored. */
    protected static void login(String mobile, String password) {
        Activity login = start(com.selrozo.ngariandroidgz.activity.user.LoginActivity.class, null);
        type(login, R.id.et_account, mobile);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_submit);
        // The login screen finishing is the only thing awaited, so a rejected password leaves this
        // waiting until the 10 s timeout.
        waitFor("login", login::isFinishing);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Registers a fresh user (unused mobile 139...) through the real RegisterActivity and logs it in; returns the mobile. */
    protected static String newUser() {
        String mobile;
        do {
            // Builds 139 plus the last eight digits of the microsecond clock. For example,
            // nanoTime 5,000,000,042,000 gives 5,000,000,042 µs, then 42 after % 100000000, then
            // 13900000042.
            mobile = String.format("139%08d", System.nanoTime() / 1000 % 100000000);
        } while (server.smsCode(mobile) != null);
        final String m = mobile;
        Activity reg = start(com.selrozo.ngariandroidgz.activity.user.RegisterActivity.class, null);
        // The agreement row is ticked first because a code request without it is only answered
        // with a toast.
        click(reg, R.id.ll_protecol);
        type(reg, R.id.et_phone, m);
        click(reg, R.id.btn_verify);
        // The code is read back from the server's record once the request has reached it.
        waitFor("the SMS code", () -> server.smsCode(m) != null);
        type(reg, R.id.et_verify, server.smsCode(m));
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_pwd_ok, "abc123");
        click(reg, R.id.btn_submit);
        waitFor("registration", reg::isFinishing);
        // Registration alone does not log in, so the same password is used through LoginActivity.
        login(m, "abc123");
        return m;
    }

    /** Opens the picker behind the view and taps the option with this label, once the option is offered. */
    protected static void pick(Activity a, int id, String label) {
        // The whole open-and-look step repeats as the wait condition. A round where the label is
        // absent dismisses the picker, and the next round clicks the view again, so late-arriving
        // options are picked up.
        waitFor("option " + label, () -> {
            click(a, id);
            android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            CharSequence[] items = Shadows.shadowOf(d).getItems();
            for (int i = 0; i < items.length; i++) {
                if (label.contentEquals(items[i])) {
                    Shadows.shadowOf(d).clickOnItem(i);
                    idle();
                    return true;
                }
            }
            // The picker is dismissed so that the next round's click opens a fresh one rather than
            // stacking on this one.
            d.dismiss();
            return false;
        });
    }

    /** Opens the date picker behind the view, sets the day (month 1-12) and confirms. */
    protected static void pickDate(Activity a, int id, int year, int month, int day) {
        click(a, id);
        // DatePicker months are 0-based, so the month passed in is lowered by one; for example, 3
        // becomes 2.
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.DatePicker) Shadows.shadowOf(d).getView()).updateDate(year, month - 1, day);
        // The positive button confirms the date, and idle runs the work that the listener posted.
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Drags a finger over the view from its middle by dy pixels (down when positive), in MotionEvents, and lifts it. */
    protected static void drag(View v, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        // The coordinates are relative to the view, because the events go straight to its
        // dispatchTouchEvent.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // For dy = 200 the moves reach y+50, y+100, y+150 and y+200 at 50 ms steps, and the
            // finger lifts at y+200 at t+250.
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50 * i, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 250, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }
}
