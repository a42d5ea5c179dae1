/*
 * Runs the family-member flows, each for a freshly registered user who has been verified through
 * the quick check. The flows cover listing and picking from the Mine tab, the full add form, and
 * editing and deleting members. verifiedUser fills the shared mobile field, which later supplies
 * phone fields, the masked-phone check and SMS code lookups. The list is held in a controller, and
 * pause().resume() after each change makes it reload. addMember is the common add path and waits
 * for exactly one new row. rows and desc read the list by building each adapter row view directly.
 */
package com.selrozo.ngariandroidgz.family;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.JobTest;
import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.QuickVerifyActivity;
import com.selrozo.ngariandroidgz.activity.jtcy.AddFamilyMemberActivity;
import com.selrozo.ngariandroidgz.activity.jtcy.EditFamilyMemberActivity;
import com.selrozo.ngariandroidgz.activity.jtcy.FamilyMemBerListActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Family-member jobs F1-F3, each for a freshly registered user verified through the quick check. */
public class FamilyJobsTest extends JobTest {
    /**
     * Set by verifiedUser, so every test must call that before anything that uses the mobile.
     */
    private String mobile;

    /** F1: from Mine, the holder first; adding stops at five; pick mode returns the tapped member with 101. */
    @Test
    public void listAndPick() {
        verifiedUser("周晓");
        MainActivity main = start(MainActivity.class, null);
        ((TabHost) main.findViewById(R.id.mtabhost)).setCurrentTab(2);
        // The member entry is tapped only once the stored user info reports authStatus "1".
        waitFor("the verified profile",
                () -> "1".equals(AppSharedPreferencesUtils.getInstance().getuserInfo().get("authStatus")));
        main.findViewById(R.id.tv_member).performClick();
        ActivityController<FamilyMemBerListActivity> list = Robolectric.buildActivity(FamilyMemBerListActivity.class,
                next(main)).setup();
        waitFor("the holder", () -> rows(list.get()).size() == 1);
        assertEquals("周晓 主账号", rows(list.get()).get(0));
        assertEquals("温馨提示:每个账号可添加5位家庭成员，还可添加4位", text(list.get(), R.id.tv_hint));
        String[] ids = {"520102196001150025", "520102196507200042", "520102201511110051", "520102198808080071"};
        for (String id : ids) {
            // Each name takes digits 14 to 16 of its ID, so the names differ, e.g. "成员002" for the
            // first ID and "成员004" for the second.
            addMember(list, "成员" + id.substring(14, 17), id);
        }
        assertEquals("周晓 主账号", rows(list.get()).get(0));
        // Holder plus four added makes five, so adding is refused with a toast and no activity is
        // started.
        click(list.get(), R.id.tv_top_right);
        assertEquals("当前家庭成员数量已达上限", toast());
        assertNull(next(list.get()));

        // NEED_RESULT in DATA turns the list into a picker that finishes with a result instead of
        // opening the editor.
        FamilyMemBerListActivity picker = start(FamilyMemBerListActivity.class,
                new Intent().putExtra(IntentUtils.DATA, FamilyMemBerListActivity.NEED_RESULT));
        assertEquals("选择就诊人", text(picker, R.id.tv_base_title));
        waitFor("the members", () -> rows(picker).size() == 5);
        ListView lv = picker.findViewById(R.id.mylistview);
        // Position 0 is the holder, so position 2 is the second added member, as the returned ID
        // confirms.
        lv.performItemClick(null, 2, 0);
        assertTrue(picker.isFinishing());
        assertEquals(101, shadowOf(picker).getResultCode());
        FamilyUserBean chosen = (FamilyUserBean) shadowOf(picker).getResultIntent().getSerializableExtra(IntentUtils.DATA);
        assertEquals("520102196507200042", chosen.getIdNumber());
    }

    /** F2: every field of the add form, the ID format checked; the new member is listed. */
    @Test
    public void addMember() {
        verifiedUser("吴昊");
        ActivityController<FamilyMemBerListActivity> list = Robolectric.buildActivity(FamilyMemBerListActivity.class).setup();
        waitFor("the holder", () -> rows(list.get()).size() == 1);
        click(list.get(), R.id.tv_top_right);
        AddFamilyMemberActivity add = start(AddFamilyMemberActivity.class, next(list.get()));
        pick(add, R.id.tv_leixing, "儿童");
        pick(add, R.id.tv_guanxi, "子女");
        pick(add, R.id.tv_cerid_type, "普通护照");
        // Choosing the passport type makes the extra ll_visible section appear.
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_visible).getVisibility());
        type(add, R.id.et_name, "吴小宝");
        // The two IDs differ only in the last digit; the first is rejected by the format check.
        type(add, R.id.et_catid, "520102201005060038");
        click(add, R.id.btn_add);
        assertEquals("请填写有效的证件号码", toast());
        type(add, R.id.et_catid, "520102201005060039");
        // The birth date given matches the date digits inside the accepted ID.
        pickDate(add, R.id.tv_birthday, 2010, 5, 6);
        pick(add, R.id.tv_sex, "女");
        pick(add, R.id.tv_minzu, "布依族");
        type(add, R.id.et_phone, mobile);
        type(add, R.id.et_addr, "贵阳市南明区中华南路1号");
        type(add, R.id.et_vcode, sms(add, mobile));
        click(add, R.id.btn_add);
        waitFor("the member added", add::isFinishing);
        // Resuming the list makes it fetch again, so the new member appears as a second row.
        list.pause().resume();
        waitFor("the new member", () -> rows(list.get()).size() == 2);
        assertEquals("吴小宝 子女", rows(list.get()).get(1));
        assertTrue(desc(list.get(), 1).contains("女") && desc(list.get(), 1).contains("中华南路1号"));
        ((ListView) list.get().findViewById(R.id.mylistview)).performItemClick(null, 1, 0);
        assertEquals("布依族", text(start(EditFamilyMemberActivity.class, next(list.get())), R.id.tv_minzu));
    }

    /** F3: the holder is read-only; a saved change shows in the list; a deleted member is gone. */
    @Test
    public void editAndDelete() {
        verifiedUser("郑伟");
        ActivityController<FamilyMemBerListActivity> list = Robolectric.buildActivity(FamilyMemBerListActivity.class).setup();
        waitFor("the holder", () -> rows(list.get()).size() == 1);
        addMember(list, "郑母", "520102196507200042");
        ListView lv = list.get().findViewById(R.id.mylistview);

        // Position 0 is always the holder, whose editor is read-only.
        lv.performItemClick(null, 0, 0);
        EditFamilyMemberActivity holder = start(EditFamilyMemberActivity.class, next(list.get()));
        assertEquals("郑伟", text(holder, R.id.tv_name));
        assertEquals("主账号不可修改", text(holder, R.id.btn_add));
        assertEquals(View.GONE, holder.findViewById(R.id.tv_top_right).getVisibility());
        assertFalse(holder.findViewById(R.id.et_addr).isFocusable());

        lv.performItemClick(null, 1, 0);
        EditFamilyMemberActivity edit = start(EditFamilyMemberActivity.class, next(list.get()));
        assertEquals("居民身份证", text(edit, R.id.tv_cerid_type));
        // The phone is shown masked: the first three and last four digits stay visible with four
        // stars between, which fits an 11-digit mobile.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(edit, R.id.et_phone));
        type(edit, R.id.et_addr, "遵义市红花岗区");
        click(edit, R.id.btn_add);
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        list.pause().resume();
        waitFor("the change", () -> desc(list.get(), 1).contains("遵义市红花岗区"));

        lv.performItemClick(null, 1, 0);
        EditFamilyMemberActivity del = start(EditFamilyMemberActivity.class, next(list.get()));
        // Delete is the top-right action in the editor, and no confirmation dialog is involved.
        click(del, R.id.tv_top_right);
        waitForToast("删除成功");
        list.pause().resume();
        waitFor("the member gone", () -> rows(list.get()).size() == 1);
        assertEquals("郑伟 主账号", rows(list.get()).get(0));
    }

    /** A fresh user, verified as the given name through the quick check. */
    private void verifiedUser(String name) {
        // newUser returns the registered mobile, which is kept for the rest of the test.
        mobile = newUser();
        QuickVerifyActivity quick = start(QuickVerifyActivity.class, null);
        type(quick, R.id.et_name, name);
        type(quick, R.id.et_phone, mobile);
        type(quick, R.id.et_catid, "520102199201010047");
        type(quick, R.id.et_vcode, sms(quick, mobile));
        click(quick, R.id.btn_add);
        // Verification counts as done once the quick check starts another activity.
        waitFor("the verification", () -> next(quick) != null);
    }

    /** Adds an adult friend with an ID card through 添加 on the list, then returns to the list. */
    private void addMember(ActivityController<FamilyMemBerListActivity> list, String name, String id) {
        // Counted first so the final wait expects exactly one more row, whatever the list held.
        int before = rows(list.get()).size();
        click(list.get(), R.id.tv_top_right);
        AddFamilyMemberActivity add = start(AddFamilyMemberActivity.class, next(list.get()));
        pick(add, R.id.tv_leixing, "成人");
        pick(add, R.id.tv_guanxi, "朋友");
        pick(add, R.id.tv_cerid_type, "居民身份证");
        type(add, R.id.et_name, name);
        type(add, R.id.et_catid, id);
        pick(add, R.id.tv_minzu, "汉族");
        type(add, R.id.et_phone, mobile);
        type(add, R.id.et_addr, "贵阳市");
        type(add, R.id.et_vcode, sms(add, mobile));
        click(add, R.id.btn_add);
        waitFor("the member added", add::isFinishing);
        list.pause().resume();
        waitFor("the list reloaded", () -> rows(list.get()).size() == before + 1);
    }

    /** Taps 获取验证码 and returns the new code the server sent to the mobile. */
    private static String sms(Activity a, String mobile) {
        // The previous code is remembered so the wait ends only on a newly sent one; a null
        // previous value also works through Objects.equals.
        String old = server.smsCode(mobile);
        click(a, R.id.tv_getvcode);
        waitFor("the SMS code", () -> !Objects.equals(old, server.smsCode(mobile)));
        return server.smsCode(mobile);
    }

    /** Each row of the member list as shown: name and relation. */
    private static List<String> rows(Activity list) {
        ListView lv = list.findViewById(R.id.mylistview);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for each position, so rows
            // off screen are read too.
            View row = lv.getAdapter().getView(i, null, lv);
            out.add(((TextView) row.findViewById(R.id.item_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.item_guanxi)).getText());
        }
        return out;
    }

    /**
     * Text of row i's item_desc, with the row view built the same way as in rows.
     */
    private static String desc(Activity list, int i) {
        ListView lv = list.findViewById(R.id.mylistview);
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.item_desc)).getText().toString();
    }
}
