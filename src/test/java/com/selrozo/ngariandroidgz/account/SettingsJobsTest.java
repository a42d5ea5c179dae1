/*
 * Drives the settings screens end to end with the shared helpers of AccountJobBase: each test logs
 * in or seeds a file, starts a screen, taps views, then checks toasts, dialogs, started intents
 * and the server's answers. logOut asks the server the same question with one token before and
 * after logging out. clearCache checks a file in the app cache directory. versionCheck sets the
 * server's version record and restores it in finally, so later tests see the default record. next
 * consumes the record of started intents, so each check reads only what the tap just before it
 * opened.
 */
package com.selrozo.ngariandroidgz.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.VersionInfoActivity;
import com.selrozo.ngariandroidgz.activity.fun.WebActivity;
import com.selrozo.ngariandroidgz.activity.user.AccountSafeActivity;
import com.selrozo.ngariandroidgz.activity.user.SetActivity;
import com.selrozo.ngariandroidgz.activity.user.SystemSetActivity;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.views.dialog.CommomDialog;
import com.selrozo.ngariandroidgz.views.dialog.VersionUpdateDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings jobs A9 and T1-T3 through the app's own screens against the stub server.
 */
public class SettingsJobsTest extends AccountJobBase {

    /** A9: log out clears the local state and the server refuses the old token afterwards. */
    @Test
    public void logOut() throws Exception {
        login("13800000000", "123456");
        // The token is read while still logged in. The exit button clears the local state, so this
        // copy is what lets the last step ask the server again with the old token.
        String token = token();
        assertEquals(200, serverCode("hlk-uaa/userService/personalDetails", token));
        SetActivity set = start(SetActivity.class, null);
        click(set, R.id.btn_exist);
        assertEquals("退出成功", toast());
        assertFalse(loggedIn());
        assertNull(userPref("pname"));
        waitFor("the settings screen to close", set::isFinishing);
        // The same call that answered 200 before must now get 1001. This shows the refusal comes
        // from the server and not only from the cleared prefs.
        assertEquals(1001, serverCode("hlk-uaa/userService/personalDetails", token));
    }

    /** T1: each settings row opens its screen. */
    @Test
    public void settingsRowsOpenTheirScreens() {
        login("13800000000", "123456");
        SetActivity set = start(SetActivity.class, null);
        // Rows are tapped by position 0 to 4. If the list order in SetActivity changes, each index
        // opens a different screen and these checks break.
        tapRow(set, R.id.mListView, 0);
        assertEquals(AccountSafeActivity.class.getName(), nextScreen(set));
        tapRow(set, R.id.mListView, 1);
        assertEquals(SystemSetActivity.class.getName(), nextScreen(set));
        tapRow(set, R.id.mListView, 2);
        // Row 2 leaves the app: it opens the system notification settings for this package rather
        // than one of the app's own screens.
        Intent notify = next(set);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.getAction());
        assertEquals(set.getPackageName(), notify.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        tapRow(set, R.id.mListView, 3);
        Intent about = next(set);
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra(IntentUtils.DATA1));
        tapRow(set, R.id.mListView, 4);
        VersionInfoActivity version = opened(set, VersionInfoActivity.class);
        // The server's default version record has nothing newer, so the check button ends up
        // reading the up-to-date text. The wait covers the asynchronous fetch.
        waitFor("the version record", () -> "当前已是最新版本".equals(text(version, R.id.btn_check)));
    }

    /** T2: the cache size is shown; cancel keeps it, confirm clears the cache. */
    @Test
    public void clearCache() throws Exception {
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        // 3072 zero bytes under img make the cache exactly 3 KB: 3072 / 1024 = 3, shown as
        // "3.00KB".
        Files.write(cached.toPath(), new byte[3072]);
        SystemSetActivity sys = start(SystemSetActivity.class, null);
        assertEquals("3.00KB", text(sys, R.id.img_next));
        click(sys, R.id.ll_info);
        CommomDialog confirm = (CommomDialog) latestDialog();
        assertEquals("是否确定清除缓存？", confirm.getContentTextView().getText().toString());
        // Cancel must leave the file in place; only the sure button below deletes it.
        confirm.getCancelTextView().performClick();
        assertTrue(cached.exists());
        click(sys, R.id.ll_info);
        ((CommomDialog) latestDialog()).getSureTextView().performClick();
        assertFalse(cached.exists());
        // After clearing, the size is shown as "0kb", a different format from the one used for a
        // non-empty cache.
        assertEquals("0kb", text(sys, R.id.img_next));
    }

    /**
     * T3: a newer version on the server prompts at start; state "3" stays up on back; after the storage
     * permission the package downloads and, failing the signature check, is deleted. The same by hand from
     * VersionInfoActivity.
     */
    @Test
    public void versionCheck() {
        String content = "1. 新增在线问诊\n2. 修复已知问题";
        // State "3" makes the update mandatory: the prompt hides its cancel button and ignores
        // back, as the next lines check.
        server.setVersion(2, "3", content);
        try {
            MainActivity main = start(MainActivity.class, null);
            waitFor("the update prompt", () -> latestDialog() instanceof VersionUpdateDialog);
            VersionUpdateDialog prompt = (VersionUpdateDialog) latestDialog();
            assertEquals(content, prompt.getContentTextView().getText().toString());
            assertEquals(View.GONE, prompt.getCancelTextView().getVisibility());
            // Both key-down and key-up are sent because a dialog acts on back at key-up. The
            // prompt must still be showing afterwards.
            prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(prompt.isShowing());

            prompt.getSureTextView().performClick();
            assertEquals(main.getString(R.string.authority_get_storage_upgrade_notice), toast());
            ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            // Removes the permission request from the started-intent record, so
            // downloadedAndRefused later finds no stray started screen.
            next(main); // the system's permission prompt, answered here:
            shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            downloadedAndRefused(main);

            // State "1" is the optional kind. The same content is offered from
            // VersionInfoActivity, and that dialog keeps its cancel button visible.
            server.setVersion(2, "1", content);
            VersionInfoActivity info = start(VersionInfoActivity.class, null);
            waitFor("the version record", () -> "v1.0.2功能介绍".equals(text(info, R.id.tv_version_title)));
            assertEquals(content, text(info, R.id.tv_intro));
            click(info, R.id.btn_check);
            VersionUpdateDialog manual = (VersionUpdateDialog) latestDialog();
            assertEquals(View.VISIBLE, manual.getCancelTextView().getVisibility());
            manual.getSureTextView().performClick();
            downloadedAndRefused(info);
        } finally {
            server.resetVersion();
        }
    }

    /** The whole package arrives (progress 100), fails the signature check, is deleted and nothing installs it. */
    private static void downloadedAndRefused(Activity screen) {
        // The log is cleared first so that a progress line left by an earlier download cannot
        // satisfy the wait for this one.
        ShadowLog.clear();
        File apk = new File(Environment.getExternalStorageDirectory(), "jkgz12320.apk");
        waitFor("the whole package", () -> ShadowLog.getLogsForTag("update").stream()
                .anyMatch(l -> l.msg.equals("progress：100.0")));
        waitFor("the refused package deleted", () -> !apk.exists());
        // No intent is started after the deletion, so no install screen was opened for the refused
        // package.
        assertNull(next(screen));
    }
}
