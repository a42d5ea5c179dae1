/*
 * Covers a hospital's department list and its detail screens, using HospitalJobTest helpers such
 * as departmentsOf, dialogText and the rows and tapRow overloads that work by the text of a child
 * view. The department test closes the notice dialog shown on entry, checks the letter grouping,
 * drives the letter index with a raw touch and checks the DeptBean a row passes on. The hospital
 * test goes from the department screen's header to the detail screen, then its map, call, overview
 * and review screens, granting the phone permission partway through.
 */
package com.selrozo.ngariandroidgz.hospital;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DeptListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.HosCommnetListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.HosDetailActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.HosGaiKuangActivity;
import com.selrozo.ngariandroidgz.bean.DeptBean;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** D3 departments of a hospital; D4 hospital detail, overview, reviews and call. */
public class DeptAndHospitalJobTest extends HospitalJobTest {

    @Test
    public void departmentsByLetterOpenTheDoctors() {
        DeptListActivity a = start(DeptListActivity.class, departmentsOf("六盘水市人民医院"));
        // Entering the department list first shows the hospital's notice in a dialog, which 确定
        // dismisses here.
        assertEquals("温馨提示", dialogText(R.id.tv_title));
        assertEquals("请提前10分钟到院。", dialogText(R.id.tv_content));
        latestDialog().findViewById(R.id.tv_sure).performClick();
        assertFalse(latestDialog().isShowing());

        // sorted by pinyin, a letter heading each group
        ListView list = a.findViewById(R.id.list);
        waitFor("the departments", () -> list.getAdapter() != null);
        // The order goes by pinyin initial, so 耳鼻喉科 and 儿科 both sit under E ahead of F.
        assertEquals(Arrays.asList("耳鼻喉科", "儿科", "妇产科", "骨科", "急诊科", "口腔科", "内科", "皮肤科", "外科", "眼科", "肿瘤科", "中医科"),
                rows(list, R.id.tv_name));
        // Every row carries its letter, but as the two checks below show, only the first row of a
        // group makes it visible.
        assertEquals(Arrays.asList("E", "E", "F", "G", "J"), rows(list, R.id.tv_word).subList(0, 5));
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.tv_word).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.tv_word).getVisibility());

        // touching J on the index shows the letter and brings its first department to the top
        View words = a.findViewById(R.id.words);
        long t = SystemClock.uptimeMillis();
        // The y position is the middle of band 9 of 27 equal bands, counting from 0 at the top,
        // and that band is J, as the next assertion checks.
        words.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, words.getHeight() * 9.5f / 27, 0));
        assertEquals("J", text(a, R.id.tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv).getVisibility());
        // Position 4 is 急诊科, the first J department in the list asserted above.
        waitFor("the jump to J", () -> list.getFirstVisiblePosition() == 4);
        // The letter overlay hides itself after a delay, which this wait lets pass.
        waitFor("the letter to hide", () -> a.findViewById(R.id.tv).getVisibility() == View.GONE);

        tapRow(list, R.id.tv_name, "内科");
        DeptBean dept = (DeptBean) opened(a, DocListActivity.class).getSerializableExtra(IntentUtils.DATA);
        // The department id and its hospital's jgbm both come from the server's data for this row.
        assertEquals("D0601", dept.getDeptId());
        assertEquals("H006", dept.getHosBean().getJgbm());
    }

    @Test
    public void hospitalDetailOverviewReviewsMapAndCall() {
        DeptListActivity dept = start(DeptListActivity.class, departmentsOf("遵义医科大学附属医院"));
        // mHosClickView is the hospital header on the department screen, and it opens the detail.
        click(dept, R.id.mHosClickView);
        HosDetailActivity a = start(HosDetailActivity.class, opened(dept, HosDetailActivity.class));
        waitFor("the detail", () -> text(a, R.id.tv_hos_name).equals("遵义医科大学附属医院"));
        assertEquals("/三级甲等", text(a, R.id.tv_hos_lev));
        assertEquals("累计服务量: 1800", text(a, R.id.tv_hos_click_num));
        assertEquals("8.1", text(a, R.id.tv_score));
        assertEquals("遵义市汇川区大连路149号", text(a, R.id.tv_addr));
        assertEquals("乘坐遵义1路公交车至附院站下车。", text(a, R.id.tv_bus));
        ListView preview = a.findViewById(R.id.mListView_comment);
        // The preview stops at ten reviews, and reviewer names arrive masked.
        waitFor("the review preview", () -> preview.getCount() == 10);
        assertEquals("**一", rows(preview, R.id.tv_name).get(0));

        // the map button hands the hospital's place to the map app, which this machine lacks
        click(a, R.id.iv_map);
        // No map app is installed here, so the map button only toasts.
        assertEquals("请先安装百度地图客户端", toast());

        // the call button needs the phone permission, then dials from its dialog
        click(a, R.id.iv_call);
        // Without CALL_PHONE the button only toasts. Once it is granted, the same button shows the
        // number in a dialog, and 确定 starts ACTION_DIAL with a tel: URI.
        assertEquals("拨打医院电话需要电话权限，请在设置中开启", toast());
        Shadows.shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a, R.id.iv_call);
        assertEquals("0851-28608900", dialogText(R.id.tv_content));
        latestDialog().findViewById(R.id.tv_sure).performClick();
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0851-28608900", dial.getDataString());

        click(a, R.id.ll_hos_gaikuang);
        HosGaiKuangActivity overview = start(HosGaiKuangActivity.class, opened(a, HosGaiKuangActivity.class));
        assertEquals("遵义医科大学附属医院是黔北地区医疗中心。", text(overview, R.id.tv_intro_tit_con));
        assertEquals("消化内科为省级重点专科。", text(overview, R.id.tv_tese));
        assertEquals("年门诊量200万人次。", text(overview, R.id.tv_rongyu));
        assertEquals("乘坐遵义1路公交车至附院站下车。", text(overview, R.id.tv_address));

        click(a, R.id.tv_more);
        HosCommnetListActivity reviews = start(HosCommnetListActivity.class, opened(a, HosCommnetListActivity.class));
        RecyclerView rv = reviews.findViewById(R.id.mRecyclerView);
        waitFor("the first page", () -> rv.getAdapter().getItemCount() == 10);
        View refresh = reviews.findViewById(R.id.refreshLayout);
        // The drag is repeated inside the wait so that a pull made before the first load settles
        // is tried again. The second page adds one review, for eleven in all.
        waitFor("the second page", () -> {
            drag(refresh, -300);
            return rv.getAdapter().getItemCount() == 11;
        });
        // Rows 0 and 10 show that the second page was appended after the first rather than
        // replacing it.
        assertEquals(Arrays.asList("第1条评价。", "第11条评价。"), Arrays.asList(rows(rv, R.id.tv_content).get(0), rows(rv, R.id.tv_content).get(10)));
    }
}
