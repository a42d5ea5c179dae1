package com.selrozo.ngariandroidgz.hospital;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.HomePageSearchActivity;
import com.selrozo.ngariandroidgz.activity.fun.HosSearchActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.*;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class T9ShotsTmp extends HospitalJobTest {
    static void settle() throws Exception {
        for (int k = 0; k < 30; k++) { idle(); Thread.sleep(50); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); }
    }
    static void save(Activity a, String name) throws Exception {
        settle();
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b); c.drawColor(Color.WHITE); v.draw(c);
        new File("/tmp/t9shots").mkdirs();
        try (FileOutputStream o = new FileOutputStream("/tmp/t9shots/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    @Test
    public void shots() throws Exception {
        login("13800000000", "123456");
        HosListActivity hl = start(HosListActivity.class, null); save(hl, "01-hoslist");
        click(hl, R.id.ll_three); settle();
        View pv = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
        Bitmap b = Bitmap.createBitmap(pv.getWidth(), pv.getHeight(), Bitmap.Config.ARGB_8888); Canvas c = new Canvas(b); c.drawColor(Color.WHITE); pv.draw(c);
        try (FileOutputStream o = new FileOutputStream("/tmp/t9shots/02-popup.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        HosSearchActivity hs = start(HosSearchActivity.class, null); type(hs, R.id.et_content, "六盘水"); click(hs, R.id.tv_sure); save(hs, "03-hossearch");
        DeptListActivity dl = start(DeptListActivity.class, departmentsOf("贵州省人民医院")); save(dl, "04-deptlist-dialog");
        latestDialog().dismiss(); save(dl, "05-deptlist");
        click(dl, R.id.mHosClickView);
        HosDetailActivity hd = start(HosDetailActivity.class, opened(dl, HosDetailActivity.class)); save(hd, "06-hosdetail");
        click(hd, R.id.ll_hos_gaikuang); save(start(HosGaiKuangActivity.class, opened(hd, HosGaiKuangActivity.class)), "07-gaikuang");
        click(hd, R.id.tv_more); save(start(HosCommnetListActivity.class, opened(hd, HosCommnetListActivity.class)), "08-hoscomments");
        DocListActivity dol = DoctorJobTest.cardiology(); save(dol, "09-doclist");
        DocDetailActivity dd = DoctorJobTest.doctor("王建国"); save(dd, "10-docdetail");
        click(dd, R.id.ll_doc_zhuye); save(start(DocZhuYeActivity.class, opened(dd, DocZhuYeActivity.class)), "11-doczhuye");
        click(dd, R.id.tv_more); save(start(DocCommnetListActivity.class, opened(dd, DocCommnetListActivity.class)), "12-doccomments");
        RecyclerView today = DoctorJobTest.page(dol, 0).findViewById(R.id.mRecyclerView);
        tapRow(today, R.id.tv_name, "普通门诊");
        save(start(CommonMenzhenDetailActivity.class, opened(dol, CommonMenzhenDetailActivity.class)), "13-menzhen");
        HotDocListActivity hot = start(HotDocListActivity.class, null); save(hot, "14-hotdoc");
        save(start(HotDocListOneActivity.class, new android.content.Intent().putExtra("data", "01")), "15-hotdocone");
        click(dd, R.id.iv_guanzhu); settle();
        save(start(MyAttentionDocListActivity.class, null), "16-attention");
        click(dd, R.id.iv_guanzhu); settle();
        HomePageSearchActivity s = start(HomePageSearchActivity.class, null); type(s, R.id.et_content, "妇"); click(s, R.id.tv_sure); save(s, "17-search");
        ((android.support.v4.view.ViewPager) s.findViewById(R.id.mViewPager)).setCurrentItem(3); save(s, "18-search-doc");
        save(start(HomePageSearchActivity.class, null), "19-search-history");
    }
}
