/*
 * Covers the hot doctor list with its area, department and sort filters and its paging, the
 * one-department list opened from its grid, and the home page's global search with its four tabs.
 * All checks go through the HospitalJobTest helpers. tab finds a search tab's root view by
 * fragment class, because the tabs sit in a ViewPager. The global search history persists across
 * starts, so the test's last part depends on its two earlier searches, newest first.
 */
package com.selrozo.ngariandroidgz.hospital;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ListView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.HomePageSearchActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DeptListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocDetailActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.HotDocListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.HotDocListOneActivity;
import com.selrozo.ngariandroidgz.bean.DeptBean;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.fragment.HomePageSearchFourFragment;
import com.selrozo.ngariandroidgz.fragment.HomePageSearchOneFragment;
import com.selrozo.ngariandroidgz.fragment.HomePageSearchThreeFragment;
import com.selrozo.ngariandroidgz.fragment.HomePageSearchTwoFragment;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** D8 hot doctors with their filters and paging; S4 the home page's global search. */
public class HotDoctorAndSearchJobTest extends HospitalJobTest {

    @Test
    public void hotDoctorsFilterAndPageToTheTotal() {
        HotDocListActivity a = start(HotDocListActivity.class, null);
        ListView list = a.findViewById(R.id.listView_one);
        // A first page of ten followed by eleven after one pull-up means the list holds eleven
        // doctors in total.
        waitFor("the first page", () -> list.getCount() == 10);
        assertEquals("刘芳", rows(list, R.id.tv_name).get(0));
        waitFor("the last page", () -> {
            drag(a.findViewById(R.id.refreshLayout), -300);
            return list.getCount() == 11;
        });

        click(a, R.id.ll_three);
        // Changing the sort reloads from the first page, so the count drops back to ten with a
        // different doctor on top.
        tapRow((ListView) popup(R.id.mListView), R.id.tv_name, "服务量");
        waitFor("the doctors by service count", () -> list.getCount() == 10 && rows(list, R.id.tv_name).get(0).equals("孙伟"));
        // Paging under the new sort reaches the same total of eleven.
        waitFor("all doctors by service count", () -> {
            drag(a.findViewById(R.id.refreshLayout), -300);
            return list.getCount() == 11;
        });
        click(a, R.id.ll_one);
        // This area popup lists fewer cities than the hospital list's popup.
        assertEquals(Arrays.asList("全省", "贵阳市", "遵义市"), rows((ListView) popup(R.id.mListView), R.id.tv_name));
        tapRow((ListView) popup(R.id.mListView), R.id.tv_name, "贵阳市");
        waitFor("the city's doctors", () -> list.getCount() == 7);
        click(a, R.id.ll_two);
        // The department filter narrows the chosen city's doctors, leaving one.
        tapRow((ListView) popup(R.id.mListView), R.id.tv_name, "儿科");
        waitFor("the city's paediatricians", () -> list.getCount() == 1);
        assertEquals("儿科", text(a, R.id.tv_text_2));
        tapRow(list, R.id.tv_name, "刘芳");
        // The doctor's intent carries the DocBean with its DeptBean attached. The tap also stores
        // that doctor's hospital as the current one.
        DocBean doc = (DocBean) opened(a, DocDetailActivity.class).getSerializableExtra(IntentUtils.DATA);
        assertEquals("DR0103", doc.getDrId());
        assertEquals("D0102", doc.getDeptBean().getDeptId());
        assertEquals("H001", AppSharedPreferencesUtils.getInstance().getHosInfoData().getJgbm());

        // the department grid opens the one-department list, whose area filter sends areaCode
        GridView grid = a.findViewById(R.id.mGridView);
        // Clicking the first grid cell opens HotDocListOneActivity. Its started intent is then
        // used to run that activity directly.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        HotDocListOneActivity one = start(HotDocListOneActivity.class, opened(a, HotDocListOneActivity.class));
        ListView internists = one.findViewById(R.id.listView_one);
        // Seven rows before the area filter and one after show that this list's area popup filters
        // the results as well.
        waitFor("the internists", () -> internists.getCount() == 7);
        click(one, R.id.ll_one);
        tapRow((ListView) popup(R.id.mListView), R.id.tv_name, "遵义市");
        waitFor("the city's internists", () -> internists.getCount() == 1);
        assertEquals(Arrays.asList("吴涛"), rows(internists, R.id.tv_name));
    }

    /** The root view of the search tab of the given class. */
    static View tab(HomePageSearchActivity a, Class<?> cls) {
        // The first attached fragment of the class wins. An AssertionError is thrown if none is
        // attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + cls.getSimpleName());
    }

    @Test
    public void globalSearchShowsEachKindAndKeepsHistory() {
        HomePageSearchActivity a = start(HomePageSearchActivity.class, null);
        // As on the hospital search, an empty box gives the prompt toast.
        click(a, R.id.iv_clear);
        click(a, R.id.tv_sure);
        assertEquals("请输入搜索内容", toast());

        type(a, R.id.et_content, "妇");
        click(a, R.id.tv_sure);
        View all = tab(a, HomePageSearchOneFragment.class);
        ListView hospitals = all.findViewById(R.id.listView_one), depts = all.findViewById(R.id.listView_two),
                doctors = all.findViewById(R.id.listView_three);
        // The wait is on the doctor list; the hospital and department lists of the same tab are
        // read right after it.
        waitFor("all kinds", () -> doctors.getCount() == 1);
        // The headers give each kind's count as the server reports it.
        assertEquals("相关医院(共1家)", ((TextView) all.findViewById(R.id.tv_one)).getText().toString());
        assertEquals("相关科室(共2个)", ((TextView) all.findViewById(R.id.tv_two)).getText().toString());
        assertEquals(Arrays.asList("六盘水市妇幼保健院"), rows(hospitals, R.id.tv_hos));
        assertEquals(Arrays.asList("妇产科", "妇产科"), rows(depts, R.id.tv_dept));
        assertEquals(Arrays.asList("周丽"), rows(doctors, R.id.tv_name));
        tapRow(hospitals, R.id.tv_hos, "六盘水市妇幼保健院");
        assertEquals("H009", ((HosBean) opened(a, DeptListActivity.class).getSerializableExtra(IntentUtils.DATA)).getJgbm());
        // Both department rows share one department name, so the row is picked by its hospital
        // name instead.
        tapRow(depts, R.id.tv_hos, "贵州医科大学附属医院");
        assertEquals("D0202", ((DeptBean) opened(a, DocListActivity.class).getSerializableExtra(IntentUtils.DATA)).getDeptId());
        tapRow(doctors, R.id.tv_name, "周丽");
        assertEquals("DR0202", ((DocBean) opened(a, DocDetailActivity.class).getSerializableExtra(IntentUtils.DATA)).getDrId());

        // the department and doctor tabs, reached by the "more" links
        all.findViewById(R.id.tv_hint_two).performClick();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.mViewPager)).getCurrentItem());
        ListView deptTab = tab(a, HomePageSearchThreeFragment.class).findViewById(R.id.listView_three);
        waitFor("the departments", () -> deptTab.getCount() == 2);
        tapRow(deptTab, R.id.tv_hos, "六盘水市人民医院");
        assertEquals("D0604", ((DeptBean) opened(a, DocListActivity.class).getSerializableExtra(IntentUtils.DATA)).getDeptId());
        ListView docTab = tab(a, HomePageSearchFourFragment.class).findViewById(R.id.listView_four);
        waitFor("the doctors", () -> docTab.getCount() == 1);
        tapRow(docTab, R.id.tv_name, "周丽");
        assertEquals("DR0202", ((DocBean) opened(a, DocDetailActivity.class).getSerializableExtra(IntentUtils.DATA)).getDrId());

        // the hospital tab checks the module first
        type(a, R.id.et_content, "第二");
        click(a, R.id.tv_sure);
        ListView hosTab = tab(a, HomePageSearchTwoFragment.class).findViewById(R.id.listView_two);
        waitFor("the hospitals", () -> hosTab.getCount() == 2);
        // As on the hospital list, a hospital whose module is off shows the server's message
        // instead of opening departments.
        tapRow(hosTab, R.id.tv_hos, "贵阳市第二人民医院");
        waitFor("the module dialog", () -> latestDialog() != null && latestDialog().isShowing());
        assertEquals("该医院暂未开通预约挂号服务", dialogText(R.id.tv_title));
        tapRow(hosTab, R.id.tv_hos, "六盘水市第二人民医院");
        assertEquals("H007", ((HosBean) opened(a, DeptListActivity.class).getSerializableExtra(IntentUtils.DATA)).getJgbm());

        // history, newest first: a tap searches again; clearing empties it
        a = start(HomePageSearchActivity.class, null);
        ListView history = a.findViewById(R.id.listView);
        assertEquals(Arrays.asList("第二", "妇"), rows(history, R.id.tv_text));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.mViewPager).getVisibility());
        // A history tap runs that search again and refills the all tab.
        tapRow(history, R.id.tv_text, "妇");
        ListView again = tab(a, HomePageSearchOneFragment.class).findViewById(R.id.listView_three);
        waitFor("the search again", () -> again.getCount() == 1);
        click(a, R.id.iv_clear);
        // iv_clear here clears the stored history, so a fresh start hides the history panel.
        assertEquals(View.GONE, start(HomePageSearchActivity.class, null).findViewById(R.id.ll_data).getVisibility());
    }
}
