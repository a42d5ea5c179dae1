/*
 * Drives the hospital list and the hospital search screens end to end under Robolectric against
 * the stub server, using the row, popup and intent helpers from HospitalJobTest. Each test starts
 * an activity and waits until its adapter reaches an expected count. It then taps filters or rows
 * and checks the list, dialog, activity result or started intent that follows. Search history
 * persists across starts within a test, so the search test's three starts of HosSearchActivity and
 * their expected history lists must run in this order.
 */
package com.selrozo.ngariandroidgz.hospital;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.HosSearchActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DeptListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.HosListActivity;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** D1 hospital list with its filters, paging, module check and pick mode; D2 search by name. */
public class HosListJobTest extends HospitalJobTest {

    @Test
    public void hospitalListFiltersPagesAndOpensDepartments() {
        HosListActivity a = start(HosListActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        // Ten rows is a full first page from the stub server; smaller counts further on come from
        // filters, not from paging.
        waitFor("the first page", () -> rv.getAdapter().getItemCount() == 10);

        // area: the server's cities after 全省
        click(a, R.id.ll_one);
        // popup reads whichever popup window was shown last, so it has to come after the click
        // that opens the area popup.
        ListView cities = popup(R.id.mListView);
        assertEquals(Arrays.asList("全省", "贵阳市", "遵义市", "六盘水市"), rows(cities, R.id.tv_name));
        // Picking a city reloads the list and writes the city's name into the area header, which
        // is checked two lines down.
        tapRow(cities, R.id.tv_name, "六盘水市");
        waitFor("the city's hospitals", () -> rv.getAdapter().getItemCount() == 6);
        assertEquals("六盘水市", text(a, R.id.tv_text_1));

        // type 专科医院 and level 二级, then reset
        click(a, R.id.ll_three);
        // The type and level options only change the popup's selection; nothing reloads until
        // btn_sure, so the wait follows that click.
        popup(R.id.hos_type_3).performClick();
        popup(R.id.hos_dj_3).performClick();
        popup(R.id.btn_sure).performClick();
        waitFor("the filtered hospitals", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("六盘水市妇幼保健院"), rows(rv, R.id.tv_hos));
        click(a, R.id.ll_three);
        // Reset followed by sure drops both the type and level filters, while the city stays,
        // giving back the six rows seen before.
        popup(R.id.btn_reset).performClick();
        popup(R.id.btn_sure).performClick();
        waitFor("the city's hospitals again", () -> rv.getAdapter().getItemCount() == 6);

        // whole province sorted by service count; load more, then pull to refresh
        click(a, R.id.ll_one);
        // Returning to the whole province first means the service-count sort applies to a list
        // longer than one page, so paging can be tested.
        tapRow((ListView) popup(R.id.mListView), R.id.tv_name, "全省");
        waitFor("the whole province", () -> rv.getAdapter().getItemCount() == 10);
        click(a, R.id.ll_two);
        tapRow((ListView) popup(R.id.mListView), R.id.tv_name, "服务人次");
        waitFor("the first page by service count", () -> rv.getAdapter().getItemCount() == 10
                && rows(rv, R.id.tv_hos).get(0).equals("贵州医科大学附属医院"));
        assertEquals("服务人次", text(a, R.id.tv_text_2));
        View refresh = a.findViewById(R.id.refreshLayout);
        // A negative drag pulls up to load more. It is repeated inside waitFor until the list
        // grows, and eleven rows means the second page added one.
        waitFor("the second page", () -> {
            drag(refresh, -300);
            return rv.getAdapter().getItemCount() == 11;
        });
        // A positive drag pulls down to refresh, which replaces both loaded pages with a fresh
        // first page of ten.
        waitFor("the refreshed first page", () -> {
            drag(refresh, 300);
            return rv.getAdapter().getItemCount() == 10;
        });

        // a hospital whose module 401 is off shows the server's message; an open one opens its departments
        tapRow(rv, R.id.tv_hos, "贵阳市第二人民医院");
        // For a hospital whose module 401 is off, the tap shows this dialog with the server's
        // message instead of opening departments.
        waitFor("the module dialog", () -> latestDialog() != null && latestDialog().isShowing());
        assertEquals("该医院暂未开通预约挂号服务", dialogText(R.id.tv_title));
        tapRow(rv, R.id.tv_hos, "贵州省人民医院");
        Intent dept = opened(a, DeptListActivity.class);
        assertEquals("H001", ((HosBean) dept.getSerializableExtra(IntentUtils.DATA)).getJgbm());
        // Besides passing the HosBean in IntentUtils.DATA, the tap stores the chosen hospital as
        // the current one in AppSharedPreferencesUtils.
        assertEquals("H001", AppSharedPreferencesUtils.getInstance().getHosInfoData().getJgbm());
    }

    @Test
    public void pickModeReturnsTheHospital() {
        // Passing HosListActivity.NEED_RESULT under IntentUtils.DATA puts the list into pick mode.
        HosListActivity a = start(HosListActivity.class, new Intent().putExtra(IntentUtils.DATA, HosListActivity.NEED_RESULT));
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        waitFor("the first page", () -> rv.getAdapter().getItemCount() == 10);
        tapRow(rv, R.id.tv_hos, "遵义医科大学附属医院");
        // In pick mode a tap finishes the list with result code 101 and the chosen HosBean, rather
        // than opening its departments.
        assertTrue(a.isFinishing());
        assertEquals(101, Shadows.shadowOf(a).getResultCode());
        assertEquals("H004", ((HosBean) Shadows.shadowOf(a).getResultIntent().getSerializableExtra(IntentUtils.DATA)).getJgbm());
    }

    @Test
    public void hospitalSearchKeepsHistory() {
        HosListActivity list = start(HosListActivity.class, null);
        // The top-right icon opens the search screen. The intent it sends is reused for every
        // start of HosSearchActivity below.
        click(list, R.id.iv_top_right);
        Intent intent = opened(list, HosSearchActivity.class);
        HosSearchActivity a = start(HosSearchActivity.class, intent);
        // Clearing the box first makes the sure tap run on empty input, which must give the prompt
        // toast and no request.
        click(a, R.id.iv_clear);
        click(a, R.id.tv_sure);
        assertEquals("请输入搜索内容", toast());

        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        // Nine searches here plus the one below fill the history to exactly ten entries, the most
        // it keeps.
        for (int i = 1; i <= 9; i++) {
            search(a, "第" + i);
        }
        // The surrounding spaces are trimmed: the stored history entry and the query both use the
        // bare word, which has four matches.
        search(a, " 六盘水 ");
        waitFor("the results", () -> rv.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("六盘水市人民医院", "六盘水市第二人民医院", "六盘水市中医医院", "六盘水市妇幼保健院"), rows(rv, R.id.tv_hos));

        // reopened: the searches newest first; one more drops the oldest of the ten
        a = start(HosSearchActivity.class, intent);
        // On a fresh start, a non-empty stored history makes the history panel visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_data).getVisibility());
        assertEquals(Arrays.asList("六盘水", "第9", "第8", "第7", "第6", "第5", "第4", "第3", "第2", "第1"),
                rows((ListView) a.findViewById(R.id.listView), R.id.tv_text));
        // An eleventh search goes to the top of the history, and the oldest entry is dropped, as
        // the next start's list shows.
        search(a, "第二");
        RecyclerView found = a.findViewById(R.id.mRecyclerView);
        waitFor("the results", () -> found.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("贵阳市第二人民医院", "六盘水市第二人民医院"), rows(found, R.id.tv_hos));
        tapRow(found, R.id.tv_hos, "六盘水市第二人民医院");
        // A search result opens the departments of that hospital directly, as a tap in the list
        // does.
        assertEquals("H007", ((HosBean) opened(a, DeptListActivity.class).getSerializableExtra(IntentUtils.DATA)).getJgbm());

        // a history entry searches again; clearing empties the store
        a = start(HosSearchActivity.class, intent);
        ListView history = a.findViewById(R.id.listView);
        assertEquals(Arrays.asList("第二", "六盘水", "第9", "第8", "第7", "第6", "第5", "第4", "第3", "第2"), rows(history, R.id.tv_text));
        // Tapping a history entry puts its text in the box and runs the search again.
        tapRow(history, R.id.tv_text, "六盘水");
        RecyclerView again = a.findViewById(R.id.mRecyclerView);
        waitFor("the results", () -> again.getAdapter().getItemCount() == 4);
        assertEquals("六盘水", text(a, R.id.et_content));
        // iv_clear with the history showing clears the stored history; the next start also hides
        // the panel, which proves the clear is persisted.
        click(a, R.id.iv_clear);
        assertEquals(View.GONE, a.findViewById(R.id.ll_data).getVisibility());
        assertEquals(View.GONE, start(HosSearchActivity.class, intent).findViewById(R.id.ll_data).getVisibility());
    }

    /** Searches for the word and waits for the server's answer. */
    static void search(HosSearchActivity a, String word) {
        // Typing then tapping sure runs one search, the same path a user takes.
        type(a, R.id.et_content, word);
        click(a, R.id.tv_sure);
        // The wait is on the loading view being hidden rather than on a count, so it works for
        // every search, including ones whose results are never checked.
        waitFor("the answer", () -> a.findViewById(R.id.ll_base_loading).getVisibility() != View.VISIBLE);
    }
}
