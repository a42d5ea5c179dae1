package com.selrozo.ngariandroidgz.hospital;

import android.widget.GridView;
import android.widget.ListView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocDetailActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.HotDocListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.HotDocListOneActivity;
import com.selrozo.ngariandroidgz.bean.DocBean;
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
        waitFor("the first page", () -> list.getCount() == 10);
        assertEquals("刘芳", rows(list, R.id.tv_name).get(0));
        waitFor("the last page", () -> {
            drag(a.findViewById(R.id.refreshLayout), -300);
            return list.getCount() == 11;
        });
        drag(a.findViewById(R.id.refreshLayout), -300);
        assertEquals(11, list.getCount());

        click(a, R.id.ll_three);
        tapRow((ListView) popup(R.id.mListView), R.id.tv_name, "服务量");
        waitFor("the doctors by service count", () -> list.getCount() == 10 && rows(list, R.id.tv_name).get(0).equals("孙伟"));
        click(a, R.id.ll_one);
        assertEquals(Arrays.asList("全省", "贵阳市", "遵义市"), rows((ListView) popup(R.id.mListView), R.id.tv_name));
        tapRow((ListView) popup(R.id.mListView), R.id.tv_name, "贵阳市");
        waitFor("the city's doctors", () -> list.getCount() == 7);
        click(a, R.id.ll_two);
        tapRow((ListView) popup(R.id.mListView), R.id.tv_name, "儿科");
        waitFor("the city's paediatricians", () -> list.getCount() == 1);
        assertEquals("儿科", text(a, R.id.tv_text_2));
        tapRow(list, R.id.tv_name, "刘芳");
        DocBean doc = (DocBean) opened(a, DocDetailActivity.class).getSerializableExtra(IntentUtils.DATA);
        assertEquals("DR0103", doc.getDrId());
        assertEquals("D0102", doc.getDeptBean().getDeptId());
        assertEquals("H001", AppSharedPreferencesUtils.getInstance().getHosInfoData().getJgbm());

        // the department grid opens the one-department list, whose area filter sends areaCode
        GridView grid = a.findViewById(R.id.mGridView);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        HotDocListOneActivity one = start(HotDocListOneActivity.class, opened(a, HotDocListOneActivity.class));
        ListView internists = one.findViewById(R.id.listView_one);
        waitFor("the internists", () -> internists.getCount() == 7);
        click(one, R.id.ll_one);
        tapRow((ListView) popup(R.id.mListView), R.id.tv_name, "遵义市");
        waitFor("the city's internists", () -> internists.getCount() == 1);
        assertEquals(Arrays.asList("吴涛"), rows(internists, R.id.tv_name));
    }
}
