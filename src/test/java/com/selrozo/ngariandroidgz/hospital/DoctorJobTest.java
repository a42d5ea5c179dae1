package com.selrozo.ngariandroidgz.hospital;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.CommonMenzhenDetailActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DeptListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocDetailActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocListActivity;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.fragment.DocListFragment;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** D5 doctors by date; D6 doctor detail, homepage, reviews, follow and booking gate; D7 general clinic; D9 followed doctors. */
public class DoctorJobTest extends HospitalJobTest {

    /** The doctor list of 心血管内科 at 贵州省人民医院, opened from its department list. */
    static DocListActivity cardiology() {
        DeptListActivity dept = start(DeptListActivity.class, departmentsOf("贵州省人民医院"));
        ListView list = dept.findViewById(R.id.list);
        waitFor("the departments", () -> list.getAdapter() != null);
        tapRow(list, R.id.tv_name, "心血管内科");
        return start(DocListActivity.class, opened(dept, DocListActivity.class));
    }

    /** The page of the doctor list for the day (0 = today). */
    static View page(DocListActivity a, int day) {
        String date = LocalDate.now().plusDays(day).toString();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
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
        assertEquals(8, days.size());
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd")), days.get(0).substring(0, 5));
        assertEquals(LocalDate.now().plusDays(7).format(DateTimeFormatter.ofPattern("MM-dd")), days.get(7).substring(0, 5));

        RecyclerView today = page(a, 0).findViewById(R.id.mRecyclerView);
        waitFor("today's doctors", () -> today.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("普通门诊", "王建国", "陈静"), rows(today, R.id.tv_name));
        assertEquals(Arrays.asList("￥: 10", "￥: 50", "￥: 30"), rows(today, R.id.tv_price));
        assertEquals("有号", rows(today, R.id.tv_status).get(1));

        // 陈静 does not work on the fourth day; the eighth day has no schedule
        tapRow(strip, R.id.tv_word, days.get(3));
        assertEquals(3, ((ViewPager) a.findViewById(R.id.mViewPager)).getCurrentItem());
        RecyclerView fourth = page(a, 3).findViewById(R.id.mRecyclerView);
        waitFor("the fourth day's doctors", () -> fourth.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("普通门诊", "王建国"), rows(fourth, R.id.tv_name));
        tapRow(strip, R.id.tv_word, days.get(7));
        waitFor("the empty eighth day", () -> page(a, 7).findViewById(R.id.tv_base_nodata).getVisibility() == View.VISIBLE);

        tapRow(today, R.id.tv_name, "普通门诊");
        DocBean clinic = (DocBean) opened(a, CommonMenzhenDetailActivity.class).getSerializableExtra(IntentUtils.DATA);
        assertEquals("D0101", clinic.getDeptBean().getDeptId());
        tapRow(today, R.id.tv_name, "王建国");
        assertEquals("DR0101", ((DocBean) opened(a, DocDetailActivity.class).getSerializableExtra(IntentUtils.DATA)).getDrId());
    }
}
