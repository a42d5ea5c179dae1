/*
 * Posts two reviews through HosCommentActivity and reads each back from a review list. One is a
 * hospital rating reached from a report list's comment button. The other is a doctor rating
 * reached from a paid visit's record. Each review text ends in System.nanoTime(), so a rerun
 * against the same server finds its own new entry rather than an older one. The screen's title and
 * tag set depend on how it was opened.
 */
package com.selrozo.ngariandroidgz.records;

import android.content.Intent;
import android.widget.RatingBar;

import com.donkingliang.labels.LabelsView;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.HosCommentActivity;
import com.selrozo.ngariandroidgz.activity.record.GuaHaoRecordDetailActivity;
import com.selrozo.ngariandroidgz.activity.record.GuaHaoRecordListActivity;
import com.selrozo.ngariandroidgz.activity.record.JCBGListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocCommnetListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.HosCommnetListActivity;
import com.selrozo.ngariandroidgz.bean.DeptBean;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** R6: rating H001 from a record list, and a paid visit (王建国, DR0101) from its record. */
public class RatingJobTest extends RecordsJobTest {

    @Test
    public void rateTheHospital() {
        login("13800000000", "123456");
        FamilyUserBean zhang = member(0);
        JCBGListActivity list = start(JCBGListActivity.class, records(h001(), zhang));
        click(list, R.id.tv_comment);
        HosCommentActivity c = start(HosCommentActivity.class, next(list));
        assertEquals("医院整体评价", text(c, R.id.tv_text_1));
        LabelsView labels = c.findViewById(R.id.labels);
        // The tags come from the server, so five must be shown before one can be picked.
        waitFor("the YYPJ tags", () -> labels.getChildCount() == 5);
        // Submitting with no text is refused with a prompt to write something.
        click(c, R.id.tv_top_right);
        assertEquals("我们非常重视您的评价，请写下您想说的话", toast());

        labels.getChildAt(1).performClick();
        ((RatingBar) c.findViewById(R.id.ratingBar_View)).setRating(4);
        // Four stars show as 8.0 points, so the score is twice the rating.
        assertEquals("8.0分", text(c, R.id.tv_score));
        String words = "候诊区整洁，导诊很热心 " + System.nanoTime();
        type(c, R.id.et_content, words);
        click(c, R.id.tv_top_right);
        waitForToast("评价成功");
        // A successful post closes the comment screen.
        assertTrue(c.isFinishing());

        HosCommnetListActivity reviews = start(HosCommnetListActivity.class, new Intent().putExtra(IntentUtils.DATA, h001()));
        waitFor("the new review", () -> shows(reviews, words));
        // The list shows the picked tag, and the reviewer's name masked down to its last
        // character.
        assertTrue(shows(reviews, "环境整洁,服务热情") && shows(reviews, "**三"));
    }

    @Test
    public void rateAPaidVisit() {
        login("13800000000", "123456");
        GuaHaoRecordListActivity list = start(GuaHaoRecordListActivity.class, records(h001(), member(0)));
        // After rl_two the visit row is found by its text, since its position in the list is not
        // fixed.
        click(list, R.id.rl_two);
        GuaHaoRecordDetailActivity record = start(GuaHaoRecordDetailActivity.class, clickRow(list, "王建国"));
        // The submit button reads 就医评价 only once the visit has loaded, and only then does it open
        // the review screen.
        waitFor("the visit", () -> text(record, R.id.btn_submit).equals("就医评价"));
        click(record, R.id.btn_submit);
        HosCommentActivity c = start(HosCommentActivity.class, next(record));
        assertEquals("医生整体评价", text(c, R.id.tv_text_1));
        // Only text is entered for this review; tags and stars stay at the screen's defaults.
        waitFor("the JZPJ tags", () -> ((LabelsView) c.findViewById(R.id.labels)).getChildCount() == 5);
        String words = "王主任解释得很耐心 " + System.nanoTime();
        type(c, R.id.et_content, words);
        click(c, R.id.tv_top_right);
        waitForToast("评价成功");

        // The doctor review list is opened with a DocBean whose department carries the hospital,
        // so that chain is built by hand.
        DeptBean dept = new DeptBean();
        dept.setDeptId("D0101");
        dept.setHosBean(h001());
        DocBean doc = new DocBean();
        doc.setDrId("DR0101");
        doc.setDeptBean(dept);
        DocCommnetListActivity reviews = start(DocCommnetListActivity.class, new Intent().putExtra(IntentUtils.DATA, doc));
        waitFor("the new review", () -> shows(reviews, words));
        assertTrue(shows(reviews, "医术精湛") && shows(reviews, "10"));
    }
}
