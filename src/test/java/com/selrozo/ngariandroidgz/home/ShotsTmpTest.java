package com.selrozo.ngariandroidgz.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.*;
import com.selrozo.ngariandroidgz.activity.msg.*;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotsTmpTest extends HomeJobBase {

    static void settle() throws Exception {
        for (int k = 0; k < 40; k++) {
            idle();
            Thread.sleep(50);
        }
    }

    static void save(View view, String name, int h) throws Exception {
        int w = 480;
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                h > 0 ? View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, w, view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File dir = new File("/tmp/t12shots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void save(Activity a, String name) throws Exception {
        settle();
        save(a.getWindow().getDecorView(), name, 800);
    }

    @Test
    public void shots() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        settle();
        View scroll = main.findViewById(R.id.mScrollview);
        save(((ViewGroup) scroll).getChildAt(0), "home-full", 0);
        ((TabHost) main.findViewById(R.id.mtabhost)).setCurrentTab(1);
        save(main, "knowledge");
        save(start(AllFunActivity.class, null), "allfun");
        save(start(HelpCenterActivity.class, null), "help");
        save(start(MsgActivity.class, null), "msg");
        login("13800000000", "123456");
        save(start(SystemMsgListActivity.class, null), "sysmsg");
        YiLiaoMsgListActivity yl = start(YiLiaoMsgListActivity.class, new Intent().putExtra("data", "2"));
        save(yl, "yiliao");
        tapRow(yl.findViewById(R.id.mRecyclerView), 0);
        save(start(YiLiaoMsgDetailActivity.class, next(yl)), "yiliao-detail");
        FeedbackListActivity fl = start(FeedbackListActivity.class, null);
        save(fl, "feedback-list");
        tapRow(fl.findViewById(R.id.mRecyclerView), 0);
        FeedbackDetailActivity fd = start(FeedbackDetailActivity.class, next(fl));
        save(fd, "feedback-detail");
        save(start(FeedbackCommentActivity.class, new Intent().putExtra("data", "x")), "feedback-comment");
        save(start(AdviceActivity.class, null), "advice");
        JKZXSearchActivity s = start(JKZXSearchActivity.class, null);
        type(s, R.id.et_content, "的");
        click(s, R.id.tv_sure);
        save(s, "search");
        type(s, R.id.et_content, "洗手");
        click(s, R.id.tv_sure);
        settle();
        tapRow(s.findViewById(R.id.mRecyclerView), 0);
        save(start(ArticleDetailActivity.class, next(s)), "article");
        save(start(WebActivity.class, new Intent().putExtra("data", "http://x/").putExtra("data1", "帮助中心")), "web");
    }
}
