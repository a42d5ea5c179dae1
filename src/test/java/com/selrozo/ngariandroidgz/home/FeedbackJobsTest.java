/*
 * Exercises the feedback and help-centre screens under Robolectric. The feedback test starts with
 * an empty list, submits text and nine photos, then reopens the list and the detail to read them
 * back. The photos are real JPEG files written by photo() into the app's files directory, so the
 * gallery result points at readable images. The rating test opens the comment screen from the
 * detail, then hands its result back to the detail so that it fetches the rated feedback again.
 * The help-centre test checks the page address and title that each row passes to the web screen.
 */
package com.selrozo.ngariandroidgz.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.luck.picture.lib.config.PictureConfig;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.AdviceActivity;
import com.selrozo.ngariandroidgz.activity.fun.FeedbackCommentActivity;
import com.selrozo.ngariandroidgz.activity.fun.FeedbackDetailActivity;
import com.selrozo.ngariandroidgz.activity.fun.FeedbackListActivity;
import com.selrozo.ngariandroidgz.activity.fun.HelpCenterActivity;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** FB1 (feedback with photos), FB2 (a reply and its rating) and FB3 (help centre). */
public class FeedbackJobsTest extends HomeJobBase {

    /** A picture file as the gallery would hand it over. */
    private static String photo(int i) throws Exception {
        // Each picture is a 40 by 30 bitmap whose fill colour is offset by i, so the nine files
        // differ, saved as JPEG at quality 90.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + i + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xff00a98d + i);
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    @Test
    public void feedbackWithNinePhotosIsSentAndListed() throws Exception {
        newUser();
        FeedbackListActivity list = start(FeedbackListActivity.class, null);
        // A new user has no feedback, so the empty-state view must show before anything is added.
        waitFor("the empty list", () -> list.findViewById(R.id.tv_base_nodata).getVisibility() == View.VISIBLE);
        click(list, R.id.iv_add_feedback);
        AdviceActivity advice = start(AdviceActivity.class, opened(list, AdviceActivity.class));
        click(advice, R.id.btn_submit);
        assertEquals("请输入反馈内容", toast());

        // Pick nine photos from the gallery: the grid shows them, with no "add" tile left.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView grid = advice.findViewById(R.id.photo_gv);
        // In the empty grid, the first tile is the add tile.
        tapRow(grid, 0);
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(advice).getNextStartedActivityForResult();
        // The gallery must be started with request code 188, and the result below answers that
        // same intent.
        assertEquals(188, gallery.requestCode);
        String[] paths = new String[9];
        for (int i = 0; i < 9; i++) {
            paths[i] = photo(i);
        }
        Shadows.shadowOf(advice).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_PATHS, paths));
        assertEquals(9, rows(grid));

        // radio_two picks the type that the list later shows as 功能建议.
        advice.findViewById(R.id.radio_two).performClick();
        type(advice, R.id.et_content, "预约成功后希望能短信提醒。");
        click(advice, R.id.btn_submit);
        waitForToast("提交成功，感谢您的反馈");
        assertTrue(advice.isFinishing());

        FeedbackListActivity again = start(FeedbackListActivity.class, null);
        RecyclerView rv = again.findViewById(R.id.mRecyclerView);
        waitRows(rv, 1);
        String row = shown(rv);
        // Each field is matched together with its trailing newline, so the label and the value
        // must sit on a line of their own.
        assertTrue(row, row.contains("反馈类型: 功能建议\n") && row.contains("内容: 预约成功后希望能短信提醒。\n") && row.contains("处理中\n"));
        tapRow(rv, 0);
        FeedbackDetailActivity detail = start(FeedbackDetailActivity.class, opened(again, FeedbackDetailActivity.class));
        assertEquals(9, rows(detail.findViewById(R.id.photo_gv)));
        // The detail shows all nine uploaded photos under this title.
        assertEquals("Android反馈", text(detail, R.id.tv_title));
    }

    @Test
    public void answeredFeedbackShowsReplyAndTakesRating() {
        // The fixed account already has an answered feedback that is awaiting a rating.
        login("13800000000", "123456");
        FeedbackListActivity list = start(FeedbackListActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        waitRows(rv, 1);
        tapRow(rv, 0);
        FeedbackDetailActivity detail = start(FeedbackDetailActivity.class, opened(list, FeedbackDetailActivity.class));
        assertEquals("待评价", text(detail, R.id.tv_flag));
        assertEquals("回复：感谢您的建议，就诊提醒功能正在开发中。", text(detail, R.id.tv_desc));

        click(detail, R.id.tv_comment);
        ShadowActivity.IntentForResult rate = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        FeedbackCommentActivity comment = start(FeedbackCommentActivity.class, rate.intent);
        click(comment, R.id.btn_submit);
        assertEquals("我们非常重视您的评价，请写下您想说的话", toast());
        ((AppCompatRatingBar) comment.findViewById(R.id.ratingBar_View)).setRating(4);
        // The score is twice the star count: 4 stars show as 8.0分.
        assertEquals("8.0分", text(comment, R.id.tv_score));
        type(comment, R.id.et_content, "回复很及时");
        click(comment, R.id.btn_submit);
        waitForToast("评价成功");
        assertTrue(comment.isFinishing());

        // Back on the detail, the rated feedback is fetched again and shown closed with the rating.
        Shadows.shadowOf(detail).receiveResult(rate.intent, Activity.RESULT_OK, null);
        // The status changes only after the detail has fetched the feedback again.
        waitFor("the rated feedback", () -> "已评价".equals(text(detail, R.id.tv_status_3)));
        assertEquals("关闭", text(detail, R.id.tv_flag));
        assertEquals("回复很及时", text(detail, R.id.tv_qudao_3));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rat).getVisibility());
        assertEquals(4f, ((AppCompatRatingBar) detail.findViewById(R.id.rat)).getRating(), 0.01f);
    }

    @Test
    public void helpCentreRowsOpenTheirPages() {
        HelpCenterActivity help = start(HelpCenterActivity.class, null);
        assertEquals("帮助中心", title(help));
        View rows = help.findViewById(R.id.mListView);
        String[] titles = {"12320服务热线", "常见问题", "12320平台预约指南", "健康贵州12320用户协议", "法律声明及隐私政策"};
        for (int i = 0; i < titles.length; i++) {
            tapRow(rows, i);
            Intent web = opened(help, com.selrozo.ngariandroidgz.activity.fun.WebActivity.class);
            // Row i opens skip page 17 + i, so the first row gets 17 and the fifth gets 21, with
            // the row's title in DATA1.
            assertEquals("https://help.portal.example/app/hlk-knowledgebase/H5/skip/" + (17 + i), web.getStringExtra(IntentUtils.DATA));
            assertEquals(titles[i], web.getStringExtra(IntentUtils.DATA1));
        }
    }
}
