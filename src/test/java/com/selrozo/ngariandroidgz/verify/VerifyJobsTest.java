/*
 * Runs the real-name verification flows on Robolectric against a test server, each starting from a
 * new account that newUser registers. Every form is filled field by field, rejected once for a
 * missing input, and then submitted. The outcome is checked either on VerifyResultActivity (via
 * result) or by a toast and a return to MainActivity. Success is finally confirmed by the stored
 * user info's authStatus on the Mine tab (assertVerifiedOnMineTab). The SMS code is read from the
 * server with smsCode after sendMessage, so tv_getvcode must be clicked and its toast awaited
 * before et_vcode is typed.
 */
package com.selrozo.ngariandroidgz.verify;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TabHost;

import com.selrozo.ngariandroidgz.JobTest;
import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.FaceVerifyActivity;
import com.selrozo.ngariandroidgz.activity.fun.QuickVerifyActivity;
import com.selrozo.ngariandroidgz.activity.fun.VerifyResultActivity;
import com.selrozo.ngariandroidgz.activity.fun.VerifyTypeActivity;
import com.selrozo.ngariandroidgz.activity.fun.YiMinJuVerifyActivity;
import com.selrozo.ngariandroidgz.activity.fun.YinlianVerifyActivity;
import com.selrozo.ngariandroidgz.activity.user.EditUserActivity;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.views.dialog.CommomDialog;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name verification jobs V1-V5, each for a freshly registered, unverified user. */
public class VerifyJobsTest extends JobTest {

    /** V1: the Mine grid's gate dialog and EditUser lead to the chooser; each of its rows opens its screen. */
    @Test
    public void chooseMethod() {
        // The user is still unverified, which is what makes the Mine grid show the gate dialog
        // instead of opening the screen.
        newUser();
        MainActivity main = start(MainActivity.class, null);
        ((TabHost) main.findViewById(R.id.mtabhost)).setCurrentTab(2);
        // Lets the tab switch settle before the grid is looked up and clicked.
        idle();
        ((GridView) main.findViewById(R.id.mGridView)).performItemClick(null, 0, 0);
        // Item 0 of the Mine grid opens a CommomDialog here, not an activity, and it is fetched as
        // the latest dialog.
        CommomDialog gate = (CommomDialog) latestDialog();
        assertTrue(gate.getContentTextView().getText().toString().contains("基础信息未完善"));
        assertEquals("去完善", gate.getSureTextView().getText().toString());
        gate.getSureTextView().performClick();
        Intent toType = next(main);
        assertEquals(VerifyTypeActivity.class.getName(), toType.getComponent().getClassName());

        EditUserActivity edit = start(EditUserActivity.class, null);
        click(edit, R.id.ll_verify);
        assertEquals(VerifyTypeActivity.class.getName(), next(edit).getComponent().getClassName());

        // The chooser is started with the very intent the gate produced, so any extras it carries
        // are exercised too.
        VerifyTypeActivity chooser = start(VerifyTypeActivity.class, toType);
        // rows and screens are parallel arrays: row i must open screens[i], so reordering one
        // without the other breaks the loop.
        int[] rows = {R.id.ll_quick, R.id.ll_info, R.id.ll_data, R.id.ll_other};
        Class<?>[] screens = {QuickVerifyActivity.class, FaceVerifyActivity.class, YinlianVerifyActivity.class,
                YiMinJuVerifyActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(chooser, rows[i]);
            assertEquals(screens[i].getName(), next(chooser).getComponent().getClassName());
        }
    }

    /** V2: a refusal shows the server's reason and 重新认证 returns to the form; the corrected check verifies the user. */
    @Test
    public void quickCheck() {
        String mobile = newUser();
        QuickVerifyActivity quick = start(QuickVerifyActivity.class, null);
        // An empty form must stop at the first missing field, the real name, before any server
        // call.
        click(quick, R.id.btn_add);
        assertEquals("请填写真实姓名", toast());
        type(quick, R.id.et_name, "刘阳");
        type(quick, R.id.et_phone, mobile);
        type(quick, R.id.et_catid, "520103199002080030");
        click(quick, R.id.tv_getvcode);
        waitForToast("验证码已发送");
        // The code typed is the one the server generated for this mobile when tv_getvcode was
        // clicked.
        type(quick, R.id.et_vcode, server.smsCode(mobile));
        click(quick, R.id.btn_add);
        // With the name 刘阳 the server refuses the pair; the refusal reason it sends is shown in
        // tv_reason on the result screen.
        Activity refused = result(quick);
        assertEquals("认证失败", text(refused, R.id.tv_desc));
        assertEquals("姓名与证件号码不一致", text(refused, R.id.tv_reason));
        // btn_commit on a refusal only finishes the result screen, so the user is back on the
        // still-filled form.
        click(refused, R.id.btn_commit);
        assertTrue(refused.isFinishing());

        // Only the name is corrected; the phone, ID and SMS code typed earlier are reused for the
        // second submit.
        type(quick, R.id.et_name, "刘洋");
        click(quick, R.id.btn_add);
        Activity done = result(quick);
        assertEquals("认证成功", text(done, R.id.tv_desc));
        click(done, R.id.btn_commit);
        assertEquals(MainActivity.class.getName(), next(done).getComponent().getClassName());
        assertVerifiedOnMineTab(start(MainActivity.class, null), 2);
    }

    /** V3: name, ID and the agreement tick, then the stand-in's frame is uploaded with them and the result shown. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void faceLiveness() {
        newUser();
        // Camera and storage are granted up front so the form can go straight to the liveness
        // screen when btn_add is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FaceVerifyActivity face = start(FaceVerifyActivity.class, null);
        type(face, R.id.et_name, "王芳");
        type(face, R.id.et_catid, "520102199201010047");
        // Name and ID are filled but the agreement is unticked, so the form must refuse before
        // opening the camera.
        click(face, R.id.btn_add);
        assertEquals("请勾选实名认证协议", toast());
        click(face, R.id.iv_check);
        click(face, R.id.btn_add);
        Intent camera = next(face);
        assertEquals(SilentLivenessActivity.class.getName(), camera.getComponent().getClassName());
        // The liveness screen finishes during create, as asserted next; its result code is then
        // forwarded to the form by hand with no data.
        SilentLivenessActivity liveness = Robolectric.buildActivity(SilentLivenessActivity.class, camera).create().get();
        assertTrue(liveness.isFinishing());
        shadowOf(face).receiveResult(camera, shadowOf(liveness).getResultCode(), null);
        Activity done = result(face);
        assertEquals("认证成功", text(done, R.id.tv_desc));
        assertVerifiedOnMineTab(start(MainActivity.class, null), 2);
    }

    /** V4: the nation picker from the server, certificate type, SMS code and card; success shows the Mine tab. */
    @Test
    public void unionPayCard() {
        String mobile = newUser();
        // MainActivity is set up before the form so that the form's final intent can be delivered
        // to it through newIntent, as a running main screen would receive it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        YinlianVerifyActivity card = start(YinlianVerifyActivity.class, null);
        type(card, R.id.et_name, "赵敏");
        pick(card, R.id.tv_minzu, "苗族");
        type(card, R.id.et_phone, mobile);
        pick(card, R.id.tv_cerid_type, "居民身份证");
        type(card, R.id.et_catid, "520102199201010047");
        click(card, R.id.tv_getvcode);
        waitForToast("验证码已发送");
        type(card, R.id.et_vcode, server.smsCode(mobile));
        // The form checks the bank card only after the SMS code is filled, so this submit fails on
        // the card alone.
        click(card, R.id.btn_add);
        assertEquals("请输入您的银行卡账号", toast());
        type(card, R.id.et_card, "6222021234567890123");
        click(card, R.id.btn_add);
        waitFor("the main screen", () -> shadowOf(card).peekNextStartedActivity() != null);
        // Delivering the intent to the existing MainActivity is expected to land it on the Mine
        // tab, so switchTo 0 leaves the tab as it is.
        main.newIntent(next(card));
        assertVerifiedOnMineTab(main.get(), 0);
        // Picking 居民身份证 is stored as idType "4" in the saved user info.
        assertEquals("4", AppSharedPreferencesUtils.getInstance().getuserInfo().get("idType"));
    }

    /** V5: nation and nationality from the server, document type, sex, birthday, SMS code; the result is toasted. */
    @Test
    public void immigrationDocuments() {
        String mobile = newUser();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        YiMinJuVerifyActivity ymj = start(YiMinJuVerifyActivity.class, null);
        type(ymj, R.id.et_name, "陈家明");
        pick(ymj, R.id.tv_minzu, "汉族");
        pick(ymj, R.id.tv_guoji, "中国香港");
        type(ymj, R.id.et_phone, mobile);
        pick(ymj, R.id.tv_cerid_type, "港澳居民往来内地通行证");
        type(ymj, R.id.et_catid, "H12345678");
        pick(ymj, R.id.tv_gender, "男");
        click(ymj, R.id.tv_getvcode);
        waitForToast("验证码已发送");
        type(ymj, R.id.et_vcode, server.smsCode(mobile));
        click(ymj, R.id.btn_add);
        assertEquals("请选择出生日期", toast());
        // After this pick, the field shows the date zero-padded as yyyy-MM-dd.
        pickDate(ymj, R.id.tv_birthday, 1990, 5, 6);
        assertEquals("1990-05-06", text(ymj, R.id.tv_birthday));
        click(ymj, R.id.btn_add);
        // This form reports success with a toast and then starts MainActivity, instead of opening
        // VerifyResultActivity.
        waitForToast("认证成功");
        waitFor("the main screen", () -> shadowOf(ymj).peekNextStartedActivity() != null);
        main.newIntent(next(ymj));
        assertVerifiedOnMineTab(main.get(), 0);
    }

    /** Runs the result screen that the form opened once the server answered. */
    private static Activity result(Activity form) {
        // The form starts the result screen only after the server answers, so this polls for the
        // started activity.
        waitFor("the result screen", () -> shadowOf(form).peekNextStartedActivity() != null);
        Intent i = next(form);
        assertEquals(VerifyResultActivity.class.getName(), i.getComponent().getClassName());
        // The result screen is run from the exact intent the form built, so its tv_desc and
        // tv_reason come from that intent's extras.
        return start(VerifyResultActivity.class, i);
    }

    /** Shows the Mine tab (unless already there), whose profile re-read must now say verified. */
    private static void assertVerifiedOnMineTab(MainActivity main, int switchTo) {
        TabHost tabs = main.findViewById(R.id.mtabhost);
        // A switchTo of 0 or less keeps the current tab; callers pass 2 when MainActivity was just
        // started on its default tab.
        if (switchTo > 0) {
            tabs.setCurrentTab(switchTo);
        }
        // Whichever way the caller got there, the Mine tab must be index 2.
        assertEquals(2, tabs.getCurrentTab());
        // The profile re-read completes asynchronously, so this polls until the stored authStatus
        // is "1".
        waitFor("the verified profile",
                () -> "1".equals(AppSharedPreferencesUtils.getInstance().getuserInfo().get("authStatus")));
    }
}
