package com.selrozo.ngariandroidgz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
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
public abstract class JobTest {
    protected static final StubServer server = StubServer.shared();

    /** App singletons keep the first test's context; each test starts with a fresh one. */
    @Before
    public void resetAppSingletons() throws Exception {
        for (String name : new String[]{"com.sytevel.net.utils.SharedPreferencesUtils",
                "com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils"}) {
            Field f = Class.forName(name).getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds, or fails after 10 s. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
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
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next activity the given one started, or null. */
    protected static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(final String expected) {
        waitFor("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in through the real LoginActivity; returns once the profile is stored. */
    protected static void login(String mobile, String password) {
        Activity login = start(com.selrozo.ngariandroidgz.activity.user.LoginActivity.class, null);
        type(login, R.id.et_account, mobile);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_submit);
        waitFor("login", login::isFinishing);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
