/*
 * Checks three start-up paths through the real screens. The first is the launcher's warning dialog
 * and its only way out. The second is the guide's privacy dialog, refused and then accepted. The
 * third is the main screen's tab switching. Each test asserts both what is shown and which next
 * activity, if any, was started, reading dialogs and fragments directly.
 */
package com.selrozo.ngariandroidgz;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.activity.fun.FirstGuideActivity;
import com.selrozo.ngariandroidgz.activity.fun.StartActivity;
import com.selrozo.ngariandroidgz.fragment.FirstPageFragment;
import com.selrozo.ngariandroidgz.fragment.JKZXFragment;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.views.dialog.GongGaoDialog;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: the launcher's signature check, the first-run guide with the server's
 * privacy agreement, and the main screen's tabs.
 */
public class StartJobsTest extends JobTest {

    @Test
    public void launcherWithAForeignSignatureWarnsAndGoesNowhere() {
        StartActivity start = start(StartActivity.class, null);
        // The warning is already the latest dialog right after setup, without any wait.
        AlertDialog warning = (AlertDialog) latestDialog();
        assertTrue(warning.isShowing());
        assertEquals("请使用正版软件，感谢支持！", ((TextView) warning.findViewById(android.R.id.message)).getText().toString());

        // Moving the looper clock forward 5 s runs every task delayed up to then. After that, the
        // launcher must still have started nothing and must not be finishing.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(next(start));
        assertFalse(start.isFinishing());

        // The positive button finishes the launcher without starting another screen.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(start.isFinishing());
        assertNull(next(start));
    }

    @Test
    public void guideShowsThePrivacyAgreementAndLeadsToMain() {
        // On refusal, the guide closes without moving on and the first-open flag stays set.
        FirstGuideActivity refused = start(FirstGuideActivity.class, null);
        Dialog agreement = waitForAgreement();
        agreement.findViewById(R.id.tv_cancle).performClick();
        assertTrue(refused.isFinishing());
        assertNull(next(refused));
        assertTrue(AppSharedPreferencesUtils.getInstance().isFirstOpen());

        // The guide is started afresh for the accepting path.
        FirstGuideActivity guide = start(FirstGuideActivity.class, null);
        agreement = waitForAgreement();
        assertEquals("法律声明及隐私权政策", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) agreement.findViewById(R.id.tv_content)).getText().toString().startsWith("12320平台隐私政策"));
        agreement.findViewById(R.id.tv_sure).performClick();
        // Accepting only closes the dialog; the guide stays open on its pages.
        assertFalse(agreement.isShowing());
        assertFalse(guide.isFinishing());

        // Two next clicks reach the page where btn_submit is visible.
        click(guide, R.id.btn_next);
        click(guide, R.id.btn_next);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.btn_submit).getVisibility());
        click(guide, R.id.btn_submit);
        // Submitting clears the first-open flag, starts MainActivity and finishes the guide.
        assertFalse(AppSharedPreferencesUtils.getInstance().isFirstOpen());
        Intent main = next(guide);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    private static Dialog waitForAgreement() {
        // The dialog may show only after looper work, so it is polled. Its type is checked so that
        // a different dialog shown earlier is not taken for it.
        waitFor("the privacy agreement", () -> latestDialog() instanceof GongGaoDialog && latestDialog().isShowing());
        return latestDialog();
    }

    @Test
    public void mainStartsOnHomeSwitchesTabsAndBackReturnsHome() {
        MainActivity main = start(MainActivity.class, null);
        TabHost tabs = main.findViewById(R.id.mtabhost);
        assertEquals(0, tabs.getCurrentTab());
        assertTrue(shown(main) instanceof FirstPageFragment);

        // The tab is switched by clicking its real tab view rather than calling setCurrentTab,
        // which tests the click path.
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        idle();
        assertEquals(1, tabs.getCurrentTab());
        assertTrue(shown(main) instanceof JKZXFragment);

        // Back pressed on another tab returns to tab 0 instead of leaving the app.
        main.onBackPressed();
        idle();
        assertEquals(0, tabs.getCurrentTab());
        assertTrue(shown(main) instanceof FirstPageFragment);
        assertFalse(main.isFinishing());
    }

    private static Fragment shown(MainActivity main) {
        // The fragment in realtabcontent is the one the current tab is showing.
        return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }
}
