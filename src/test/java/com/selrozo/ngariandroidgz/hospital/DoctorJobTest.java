/*
 * Tests the doctor screens reached from a department's doctor list: the date strip and per-day
 * pages, a doctor's detail, homepage and reviews, following tracked by the Mine tab's list, and
 * how a schedule slot is gated by login and verification. Helpers build the path step by step.
 * cardiology opens the department list and then its doctor list, page finds a day's fragment by
 * its date argument, doctor opens a detail screen from today's page, and followed opens the
 * followed list. Each helper starts new activities, so state such as a follow must come back from
 * the server.
 */
package com.selrozo.ngariandroidgz.hospital;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;

import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.activity.fun.VerifyTypeActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.MyAttentionDocListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.SourceListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.YuYueGuaHaoInfoActivity;
import org.robolectric.Shadows;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.user.LoginActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.CommonMenzhenDetailActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocCommnetListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DeptListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocDetailActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocZhuYeActivity;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.fragment.DocListFragment;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** D5 doctors by date; D6 doctor detail, homepage, reviews, follow and booking gate; D7 general clinic; D9 followed doctors. */
public class DoctorJobTest extends HospitalJobTest {

    /** The doctor list of 心血管内科 at 贵州省人民医院, opened from its department list. */
    static DocListActivity cardiology() {
        DeptListActivity dept = start(DeptListActivity.class, departmentsOf("贵州省人民医院"));
        ListView list = dept.findViewById(R.id.list);
        waitFor("the departments", () -> list.getAdapter() != null);
        // The list's adapter is waited for first, so the row with this department name exists when
        // tapRow searches the rows.
        tapRow(list, R.id.tv_name, "心血管内科");
        return start(DocListActivity.class, opened(dept, DocListActivity.class));
    }

    /** The page of the doctor list for the day (0 = today). */
    static View page(DocListActivity a, int day) {
        // Pages are matched by ISO date: day 1 gives tomorrow as yyyy-MM-dd, compared with each
        // DocListFragment's DATA1 argument. A page that was not found fails with an
        // AssertionError.
        String date = LocalDate.now().plusDays(day).toString();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only fragments the pager has created are in the manager, so a day whose page has not
            // been created yet is not found.
            if (f instanceof DocListFragment && date.equals(f.getArguments().getString(IntentUtils.DATA1))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page for " + date);
    }

    @Test
    public void doctorsOfADepartmentByDate() {
        DocListActivity a = cardiology();
        RecyclerView strip = a.findViewById(R.id.mRecyclerView);
        List<String> days = rows(strip, R.id.tv_word);
        // The strip lists today and the next seven days, and each label starts with MM-dd.
        assertEquals(8, days.size());
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd")), days.get(0).substring(0, 5));
        assertEquals(LocalDate.now().plusDays(7).format(DateTimeFormatter.ofPattern("MM-dd")), days.get(7).substring(0, 5));

        RecyclerView today = page(a, 0).findViewById(R.id.mRecyclerView);
        waitFor("today's doctors", () -> today.getAdapter().getItemCount() == 3);
        // The general clinic row comes first, then the doctors, with prices in the app's "￥: n"
        // form.
        assertEquals(Arrays.asList("普通门诊", "王建国", "陈静"), rows(today, R.id.tv_name));
        assertEquals(Arrays.asList("￥: 10", "￥: 50", "￥: 30"), rows(today, R.id.tv_price));
        assertEquals("有号", rows(today, R.id.tv_status).get(1));

        // 陈静 does not work on the fourth day; the eighth day has no schedule
        tapRow(strip, R.id.tv_word, days.get(3));
        // Tapping the fourth label moves the pager to index 3, so strip order and pager order
        // agree.
        assertEquals(3, ((ViewPager) a.findViewById(R.id.mViewPager)).getCurrentItem());
        RecyclerView fourth = page(a, 3).findViewById(R.id.mRecyclerView);
        waitFor("the fourth day's doctors", () -> fourth.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("普通门诊", "王建国"), rows(fourth, R.id.tv_name));
        tapRow(strip, R.id.tv_word, days.get(7));
        // The last day has no schedule, so its page shows the no-data view instead of rows.
        waitFor("the empty eighth day", () -> page(a, 7).findViewById(R.id.tv_base_nodata).getVisibility() == View.VISIBLE);

        tapRow(today, R.id.tv_name, "普通门诊");
        DocBean clinic = (DocBean) opened(a, CommonMenzhenDetailActivity.class).getSerializableExtra(IntentUtils.DATA);
        // The clinic row opens CommonMenzhenDetailActivity with a DocBean that carries its
        // department id.
        assertEquals("D0101", clinic.getDeptBean().getDeptId());
        tapRow(today, R.id.tv_name, "王建国");
        assertEquals("DR0101", ((DocBean) opened(a, DocDetailActivity.class).getSerializableExtra(IntentUtils.DATA)).getDrId());
    }

    /** The detail screen of the named doctor, opened from today's page of the cardiology doctor list. */
    static DocDetailActivity doctor(String name) {
        DocListActivity list = cardiology();
        RecyclerView today = page(list, 0).findViewById(R.id.mRecyclerView);
        // Waiting for all three rows ensures the named row exists before tapRow looks for it by
        // text.
        waitFor("today's doctors", () -> today.getAdapter().getItemCount() == 3);
        tapRow(today, R.id.tv_name, name);
        return start(DocDetailActivity.class, opened(list, DocDetailActivity.class));
    }

    @Test
    public void doctorDetailScheduleHomepageAndReviews() {
        DocDetailActivity a = doctor("王建国");
        waitFor("the detail", () -> text(a, R.id.tv_doc).equals("王建国"));
        assertEquals("主任医师", text(a, R.id.tv_zc));
        assertEquals("9.2", text(a, R.id.tv_score));
        assertEquals("从事心血管内科临床工作30年，省心血管病学会副主任委员。", text(a, R.id.tv_intro));
        RecyclerView schedule = a.findViewById(R.id.mRecyclerView_panBan);
        waitFor("the schedule", () -> schedule.getAdapter().getItemCount() == 7);
        // Row 1 of the schedule is tomorrow. Its time label ends with the day of the month after a
        // line break; for example, on the 5th it ends with "\n05".
        View tomorrow = holder(schedule, 1);
        assertTrue(((TextView) tomorrow.findViewById(R.id.tv_time)).getText().toString()
                .endsWith("\n" + LocalDate.now().plusDays(1).toString().substring(8)));
        // A morning slot reads as a count over ten, while the night slot with no clinic is blank.
        assertTrue(((TextView) tomorrow.findViewById(R.id.tv_am)).getText().toString().matches("\\d+/10"));
        assertEquals("", ((TextView) tomorrow.findViewById(R.id.tv_night)).getText().toString());
        ListView reviews = a.findViewById(R.id.mListView_comment);
        waitFor("the reviews", () -> reviews.getCount() >= 2);
        assertTrue(rows(reviews, R.id.tv_content).contains("王主任讲解得非常清楚。"));

        click(a, R.id.ll_doc_zhuye);
        DocZhuYeActivity home = start(DocZhuYeActivity.class, opened(a, DocZhuYeActivity.class));
        assertEquals("王建国", text(home, R.id.dr_name));
        assertEquals("心血管内科     贵州省人民医院", text(home, R.id.dr_keshi));
        assertEquals("冠心病介入治疗、高血压、心力衰竭", text(home, R.id.tv_techang));

        click(a, R.id.tv_more);
        DocCommnetListActivity all = start(DocCommnetListActivity.class, opened(a, DocCommnetListActivity.class));
        RecyclerView rv = all.findViewById(R.id.mRecyclerView);
        waitFor("all reviews", () -> rv.getAdapter().getItemCount() >= 2);
        assertTrue(rows(rv, R.id.tv_content).contains("复诊很顺利。"));

        // booking needs a login
        tomorrow.findViewById(R.id.tv_am).performClick();
        // Nobody is logged in here, so the slot tap from this detail screen opens LoginActivity.
        opened(a, LoginActivity.class);
    }

    /** Whether the follow icon shows the state. */
    static boolean followIcon(DocDetailActivity a, boolean followed) {
        // The icon is matched by the resource it was created from, read through the Robolectric
        // shadow. With no drawable, both states report false.
        ImageView icon = a.findViewById(R.id.iv_guanzhu);
        return icon.getDrawable() != null && Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId()
                == (followed ? R.mipmap.pic_guanzhu_yes : R.mipmap.pic_guanzhu_no);
    }

    /** The followed doctors, opened from the Mine tab. */
    static RecyclerView followed() {
        MainActivity main = start(MainActivity.class, null);
        ((TabHost) main.findViewById(R.id.mtabhost)).setCurrentTab(2);
        idle();
        GridView grid = main.findViewById(R.id.mGridView);
        // Tile 7 of the Mine tab's grid opens the followed list, and its row view is built from
        // the adapter as in tapRow.
        grid.performItemClick(grid.getAdapter().getView(7, null, grid), 7, 7);
        return start(MyAttentionDocListActivity.class, opened(main, MyAttentionDocListActivity.class)).findViewById(R.id.mRecyclerView);
    }

    @Test
    public void followedDoctorsAreKeptOnTheServerAndSlotsOpenTheBooking() {
        login("13800000000", "123456");
        DocDetailActivity a = doctor("王建国");
        // settle lets the detail's load finish, so the icon shows the server's follow state before
        // it is checked.
        settle();
        assertTrue(followIcon(a, false));
        click(a, R.id.iv_guanzhu);
        waitForToast("已关注");
        assertTrue(followIcon(a, true));

        RecyclerView list = followed();
        waitFor("the followed doctors", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("王建国"), rows(list, R.id.tv_name));
        assertEquals("贵州省人民医院", rows(list, R.id.tv_hos).get(0));
        tapRow(list, R.id.tv_name, "王建国");
        // The list's context is the hosting MyAttentionDocListActivity, whose started Intent is
        // the one checked.
        DocDetailActivity again = start(DocDetailActivity.class, opened((Activity) list.getContext(), DocDetailActivity.class));
        waitFor("the follow state", () -> followIcon(again, true));
        click(again, R.id.iv_guanzhu);
        waitForToast("未关注");
        RecyclerView none = followed();
        // The no-data view sits two levels above the RecyclerView, so it is found from the
        // grandparent.
        waitFor("no followed doctor", () -> ((View) none.getParent().getParent()).findViewById(R.id.tv_base_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, none.getAdapter().getItemCount());

        // a verified user's slot opens the numbered sources, or the booking form when there are none
        RecyclerView schedule = again.findViewById(R.id.mRecyclerView_panBan);
        // again is still the detail screen after the unfollow, so its tomorrow morning slot tests
        // booking for the logged-in account.
        holder(schedule, 1).findViewById(R.id.tv_am).performClick();
        opened(again, SourceListActivity.class);
        DocDetailActivity chen = doctor("陈静");
        RecyclerView chenSchedule = chen.findViewById(R.id.mRecyclerView_panBan);
        waitFor("the schedule", () -> chenSchedule.getAdapter().getItemCount() > 0);
        // The same tap on the second doctor's schedule leads to YuYueGuaHaoInfoActivity instead of
        // SourceListActivity.
        holder(chenSchedule, 1).findViewById(R.id.tv_am).performClick();
        opened(chen, YuYueGuaHaoInfoActivity.class);
    }

    @Test
    public void generalClinicScheduleAsksToVerifyBeforeTheSources() {
        // A new user has no completed basic information, which the slot tap below turns into a
        // dialog.
        newUser();
        DocListActivity list = cardiology();
        RecyclerView today = page(list, 0).findViewById(R.id.mRecyclerView);
        waitFor("today's doctors", () -> today.getAdapter().getItemCount() == 3);
        tapRow(today, R.id.tv_name, "普通门诊");
        CommonMenzhenDetailActivity a = start(CommonMenzhenDetailActivity.class, opened(list, CommonMenzhenDetailActivity.class));
        assertEquals("普通门诊", text(a, R.id.tv_doc));
        RecyclerView schedule = a.findViewById(R.id.mRecyclerView_panBan);
        waitFor("the schedule", () -> schedule.getAdapter().getItemCount() == 7);
        TextView day = holder(schedule, 2).findViewById(R.id.tv_day);
        // The day slot in row 2 reads as a count over twenty.
        assertTrue(day.getText().toString().matches("\\d+/20"));

        day.performClick();
        // The dialog's 确定 leads to VerifyTypeActivity instead of the sources.
        assertEquals("按监管部门要求，您的基础信息未完善，平台无法为您提供服务", dialogText(R.id.tv_content));
        latestDialog().findViewById(R.id.tv_sure).performClick();
        opened(a, VerifyTypeActivity.class);

        // After logging in, the same slot view, still on this screen, is tapped again and now
        // opens SourceListActivity.
        login("13800000000", "123456");
        day.performClick();
        opened(a, SourceListActivity.class);
    }
}
