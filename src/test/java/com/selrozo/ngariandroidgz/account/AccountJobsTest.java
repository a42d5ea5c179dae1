/*
 * Drives the account screens end to end under Robolectric. Each test starts or opens activities,
 * types into fields and clicks views, then checks the toasts, the stored user preferences and the
 * next screen started. Local validation messages are read right after the click, while replies
 * from the server are waited for. Tests log in the fixed 13800000000 account, create one with
 * newUser(), or, in A2, register a number from freshMobile(). Some steps must stay in order: the
 * main looper is advanced by hand for timed behaviour, and a saved token is swapped out and
 * restored around a request.
 */
package com.selrozo.ngariandroidgz.account;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import com.luck.picture.lib.config.PictureConfig;
import com.selrozo.ngariandroidgz.MainActivity;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.FeedbackListActivity;
import com.selrozo.ngariandroidgz.activity.fun.HelpCenterActivity;
import com.selrozo.ngariandroidgz.activity.fun.WebActivity;
import com.selrozo.ngariandroidgz.activity.jtcy.FamilyMemBerListActivity;
import com.selrozo.ngariandroidgz.activity.user.AccountSafeActivity;
import com.selrozo.ngariandroidgz.activity.user.ChangeLoginPwdActivity;
import com.selrozo.ngariandroidgz.activity.user.ChangeUserInfoActivity;
import com.selrozo.ngariandroidgz.activity.user.EditUserActivity;
import com.selrozo.ngariandroidgz.activity.user.ForgetPwdActivity;
import com.selrozo.ngariandroidgz.activity.user.LoginActivity;
import com.selrozo.ngariandroidgz.activity.user.RegisterActivity;
import com.selrozo.ngariandroidgz.activity.user.SetActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.ChooseConditionActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.MyAttentionDocListActivity;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.sytevel.net.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs A1-A8 through the app's own screens against the stub server.
 */
public class AccountJobsTest extends AccountJobBase {

    /** A1: the code's empty-field messages, the server's wrong-password message, then a login that stores token and profile. */
    @Test
    public void logInWithAccountAndPassword() throws Exception {
        // With both fields empty, the account message comes first; the password message appears
        // only after an account has been typed.
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.btn_submit);
        assertEquals("请输入账号", toast());
        type(login, R.id.et_account, "13800000000");
        click(login, R.id.btn_submit);
        assertEquals("请输入密码", toast());

        // A wrong password passes the local checks and reaches the server, so the reply is awaited
        // and the screen must stay open.
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.btn_submit);
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.et_pwd, "123456");
        click(login, R.id.btn_submit);
        // The login screen finishes only after the profile has been fetched, so the stored values
        // below are already in place.
        waitFor("the profile", login::isFinishing);
        assertTrue(loggedIn());
        // The stored token must also be accepted by a protected endpoint; merely being present is
        // not enough.
        assertEquals(200, serverCode("hlk-uaa/userService/personalDetails", token()));
        assertEquals("张三", userPref("pname"));
        assertEquals("1", userPref("authStatus"));
        assertEquals("13800000000", userPref("mobile"));
    }

    /** A2: the SMS code and its 60 s lock, the code's checks, then the new account logs in. */
    @Test
    public void registerByPhoneAndSmsCode() {
        String mobile = freshMobile();
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_register);
        RegisterActivity reg = opened(login, RegisterActivity.class);
        type(reg, R.id.et_phone, mobile);
        // The agreement is not yet accepted, so a valid number is still refused; clicking
        // ll_protecol accepts it.
        click(reg, R.id.btn_verify);
        assertEquals("请先同意服务使用协议《用户注册协议》", toast());
        click(reg, R.id.ll_protecol);
        // This number has eleven digits but starts with 2, and it is refused all the same.
        type(reg, R.id.et_phone, "23800000000");
        click(reg, R.id.btn_verify);
        assertEquals("请输入正确的手机号码", toast());

        type(reg, R.id.et_phone, mobile);
        click(reg, R.id.btn_verify);
        waitForToast("验证码已发送");
        // While the lock runs, the button shows a seconds count such as 59s and cannot be clicked.
        assertTrue(text(reg, R.id.btn_verify).matches("\\d+s"));
        assertFalse(reg.findViewById(R.id.btn_verify).isClickable());
        // Advancing the paused main looper by 60 seconds runs the countdown to its end, which
        // restores the button's label and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(reg.findViewById(R.id.btn_verify).isClickable());
        assertEquals(reg.getString(R.string.get_sms_code), text(reg, R.id.btn_verify));

        // The password mismatch is reported before the missing code, so the SMS code is typed
        // last.
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_pwd_ok, "abc124");
        click(reg, R.id.btn_submit);
        assertEquals("两次输入的密码不一致", toast());
        type(reg, R.id.et_pwd_ok, "abc123");
        click(reg, R.id.btn_submit);
        assertEquals("请输入验证码", toast());
        // The stub server reports the code it sent to this number.
        type(reg, R.id.et_verify, server.smsCode(mobile));
        click(reg, R.id.btn_submit);
        waitForToast("注册成功");
        assertTrue(reg.isFinishing());

        // A newly registered account reads back with authStatus 0, unlike the fixed account in A1,
        // which has 1.
        login(mobile, "abc123");
        assertEquals(mobile, userPref("mobile"));
        assertEquals("0", userPref("authStatus"));
    }

    /** A3: reset a forgotten password by SMS code; the code's checks; the new password logs in. */
    @Test
    public void resetForgottenPassword() {
        String mobile = newUser();
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_forget);
        ForgetPwdActivity forget = opened(login, ForgetPwdActivity.class);
        // Seven digits are refused before any request is sent.
        type(forget, R.id.et_phone, "1380000");
        click(forget, R.id.btn_verify);
        assertEquals("请输入正确的手机号码", toast());
        type(forget, R.id.et_phone, mobile);
        click(forget, R.id.btn_verify);
        waitForToast("验证码已发送");
        assertFalse(forget.findViewById(R.id.btn_verify).isClickable());

        // The same order of checks as in registration: mismatch first, then the missing code.
        type(forget, R.id.et_pwd, "new222");
        type(forget, R.id.et_pwd_ok, "new223");
        click(forget, R.id.btn_submit);
        assertEquals("两次输入的密码不一致", toast());
        type(forget, R.id.et_pwd_ok, "new222");
        click(forget, R.id.btn_submit);
        assertEquals("请输入验证码", toast());
        type(forget, R.id.et_verify, server.smsCode(mobile));
        click(forget, R.id.btn_submit);
        waitForToast("密码重置成功");
        assertTrue(forget.isFinishing());

        // Only the reset password is tried, and it must log in.
        login(mobile, "new222");
        assertEquals(mobile, userPref("mobile"));
    }

    /** A4: logged out, the header and the gated grid, list and header send to login; logged in, the masked header and the shortcuts. */
    @Test
    public void mineTabHeaderAndShortcuts() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // Tab index 2 is the Mine tab; idle() lets its fragment build its views before they are
        // read.
        main.<TabHost>findViewById(R.id.mtabhost).setCurrentTab(2);
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_nologin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_info).getVisibility());
        // While logged out, the first grid row, the first list row and the member link each send
        // the user to login instead of their own screen.
        tapRow(main, R.id.mGridView, 0);
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        tapRow(main, R.id.mListView, 0);
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        click(main, R.id.tv_member);
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        click(main, R.id.ll_login_info);
        LoginActivity login = opened(main, LoginActivity.class);
        type(login, R.id.et_account, "13800000000");
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.btn_submit);
        waitFor("login", login::isFinishing);

        // The pause and resume let the Mine tab pick up the login that was stored while another
        // screen was in front.
        c.pause().resume();
        waitFor("the header", () -> main.findViewById(R.id.ll_info).getVisibility() == View.VISIBLE);
        assertEquals("张三", text(main, R.id.tv_nick));
        // The ID number keeps its first three and last four characters, and the mobile keeps three
        // and four, e.g. 13800000000 becomes 138****0000.
        assertEquals("证件号码: 520***********001X", text(main, R.id.tv_sign));
        assertEquals("手机号码: 138****0000", text(main, R.id.tv_mobile));
        assertEquals(View.GONE, main.findViewById(R.id.tv_nologin).getVisibility());
        // Grid rows 0 to 5 each open the condition chooser with their own mode in DATA, and the
        // modes are not in row order: row 3 passes 7 and row 5 passes 5.
        int[] modes = {1, 2, 3, 7, 6, 5};
        for (int i = 0; i < modes.length; i++) {
            tapRow(main, R.id.mGridView, i);
            Intent in = next(main);
            assertEquals(ChooseConditionActivity.class.getName(), in.getComponent().getClassName());
            assertEquals(modes[i], in.getIntExtra(IntentUtils.DATA, 0));
        }
        // Row 6 opens nothing and only shows a notice; row 7 opens the followed doctors.
        tapRow(main, R.id.mGridView, 6);
        assertEquals("暂未开通咨询回复功能", toast());
        tapRow(main, R.id.mGridView, 7);
        assertEquals(MyAttentionDocListActivity.class.getName(), nextScreen(main));
        // Once logged in, list rows 0 to 3 open these screens in this order.
        Class<?>[] rows = {SetActivity.class, HelpCenterActivity.class, FeedbackListActivity.class, WebActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tapRow(main, R.id.mListView, i);
            assertEquals(rows[i].getName(), nextScreen(main));
        }
        click(main, R.id.tv_member);
        assertEquals(FamilyMemBerListActivity.class.getName(), nextScreen(main));
        click(main, R.id.ll_login_info);
        assertEquals(EditUserActivity.class.getName(), nextScreen(main));
    }

    /** A5: the avatar needs the storage permission; a picked picture is uploaded, saved as the avatar and read back. */
    @Test
    public void changeAvatar() throws Exception {
        String mobile = newUser();
        EditUserActivity edit = start(EditUserActivity.class, null);
        // A status reading 去认证 shows that the new user's unverified profile has loaded.
        waitFor("the profile", () -> "去认证".equals(text(edit, R.id.tv_status)));
        click(edit, R.id.iv_head);
        // Without the storage permission, the avatar tap only shows the permission notice.
        assertEquals(edit.getString(R.string.authority_get_storage_avatar_notice), toast());

        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(edit, R.id.iv_head);
        // The dialog's confirm button starts the gallery for a result.
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The content of the file is arbitrary; it is written so that the uploaded file can be
        // compared byte for byte.
        File photo = File.createTempFile("avatar", ".jpg");
        byte[] bytes = "a picked picture".getBytes("UTF-8");
        Files.write(photo.toPath(), bytes);
        // Returning the path under PictureConfig's result extra makes the screen upload the
        // picture and save it as the avatar.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_PATHS, new String[]{photo.getPath()}));
        waitForToast("修改成功");
        // The URL is stored only after the upload; it must lie under the stub server's upload area
        // and return exactly the written bytes.
        waitFor("the new avatar", () -> !userPref("imgurl").isEmpty());
        String url = userPref("imgurl");
        assertTrue(url, url.startsWith(server.baseUrl() + "files/upload/"));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(bytes, r.body().bytes());
        }
    }

    /** A6: the ethnic group picked from the server's list and the address are saved and read back; an empty address is refused. */
    @Test
    public void changeEthnicityAndAddress() {
        String mobile = newUser();
        EditUserActivity edit = start(EditUserActivity.class, null);
        click(edit, R.id.ll_info);
        ChangeUserInfoActivity info = opened(edit, ChangeUserInfoActivity.class);
        // The mobile keeps its first three and last four digits: for 13812345678, substring(0, 3)
        // gives 138 and substring(7) gives 5678.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(info, R.id.tv_mobile));
        pick(info, R.id.tv_minzu, "回族");
        assertEquals("回族", text(info, R.id.tv_minzu));
        // A single space is refused like an empty field.
        type(info, R.id.et_addr, " ");
        click(info, R.id.btn_add);
        assertEquals("请填写现居住地", toast());
        type(info, R.id.et_addr, "贵阳市云岩区中华北路1号");
        click(info, R.id.btn_add);
        // The screen finishes after the profile has been saved and read again, so the preferences
        // below hold the new values.
        waitFor("the re-read profile", info::isFinishing);
        assertEquals("回族", userPref("nation"));
        assertEquals("贵阳市云岩区中华北路1号", userPref("lxdz"));

        // A fresh instance, started with no extras, shows the saved values.
        ChangeUserInfoActivity again = start(ChangeUserInfoActivity.class, null);
        assertEquals("回族", text(again, R.id.tv_minzu));
        assertEquals("贵阳市云岩区中华北路1号", text(again, R.id.et_addr));
    }

    /** A7: differing passwords and a wrong old one are refused; then the server's message shows and only the new password logs in. */
    @Test
    public void changePassword() {
        String mobile = newUser();
        AccountSafeActivity safe = start(AccountSafeActivity.class, null);
        click(safe, R.id.ll_info);
        ChangeLoginPwdActivity change = opened(safe, ChangeLoginPwdActivity.class);
        // The mismatch is caught before the old password is ever sent.
        type(change, R.id.et_old_pwd, "abc123");
        type(change, R.id.et_pwd, "second2");
        type(change, R.id.et_pwd_ok, "second3");
        click(change, R.id.btn_submit);
        assertEquals("两次输入的密码不一致", toast());
        // Only the confirmation is changed here; et_pwd still holds second2, so the wrong old
        // password is what the server refuses.
        type(change, R.id.et_old_pwd, "wrong0");
        type(change, R.id.et_pwd_ok, "second2");
        click(change, R.id.btn_submit);
        waitForToast("原密码错误");
        type(change, R.id.et_old_pwd, "abc123");
        click(change, R.id.btn_submit);
        waitForToast("密码修改成功");
        assertTrue(change.isFinishing());

        // After the change, the old password must fail and the new one must work.
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_account, mobile);
        type(login, R.id.et_pwd, "abc123");
        click(login, R.id.btn_submit);
        waitForToast("账号或密码错误");
        login(mobile, "second2");
        assertTrue(loggedIn());
    }

    /** A8: a refused cancel keeps the login; then a reason picked, the account is gone on the server, the local login cleared and the Mine tab shown. */
    @Test
    public void cancelAccount() {
        String mobile = newUser();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        main.<TabHost>findViewById(R.id.mtabhost).setCurrentTab(2);
        idle();
        tapRow(main, R.id.mListView, 0);
        SetActivity set = opened(main, SetActivity.class);
        tapRow(set, R.id.mListView, 0);
        AccountSafeActivity safe = opened(set, AccountSafeActivity.class);
        // The real token is kept so that a stale one can make the first cancel fail, and then be
        // put back for the second attempt.
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(safe);
        String token = prefs.getToken();
        prefs.saveToken("stale");
        click(safe, R.id.ll_data);
        shadowOf((AlertDialog) latestDialog()).clickOnItem(2);
        // The expired-login message shows, yet loggedIn() still holds, so a refused cancel leaves
        // the local login in place.
        waitForToast("登录已失效，请重新登录");
        assertTrue(loggedIn());
        prefs.saveToken(token);
        click(safe, R.id.ll_data);
        AlertDialog reasons = (AlertDialog) latestDialog();
        // Item 2 is the reason both attempts pick, and it is checked here by its text.
        assertEquals("不想再使用12320了", reasons.getListView().getItemAtPosition(2));
        shadowOf(reasons).clickOnItem(2);
        waitForToast("账户注销成功");
        assertFalse(loggedIn());
        assertEquals(null, userPref("mobile"));
        // A one-element array lets the lambda keep the intent it found.
        Intent[] toMain = new Intent[1];
        waitFor("the main screen", () -> (toMain[0] = next(safe)) != null);
        // The intent is delivered to the existing MainActivity through newIntent, which must leave
        // it on tab 2 in the logged-out state.
        c.pause().newIntent(toMain[0]).resume();
        assertEquals(2, main.<TabHost>findViewById(R.id.mtabhost).getCurrentTab());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_nologin).getVisibility());

        // The cancelled account's password no longer logs in.
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_account, mobile);
        type(login, R.id.et_pwd, "abc123");
        click(login, R.id.btn_submit);
        waitForToast("账号或密码错误");
    }
}
