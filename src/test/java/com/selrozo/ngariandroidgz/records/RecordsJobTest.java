/*
 * Shared helpers for the record-screen tests. They build hospital beans and pick a family member
 * through the real picker screen. They also assemble the Intent a record screen opens with, click
 * RecyclerView rows, and search a view tree for displayed text. member() needs a logged-in user,
 * since it loads the account's members.
 */
package com.selrozo.ngariandroidgz.records;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.JobTest;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.jtcy.FamilyMemBerListActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

import org.robolectric.Shadows;

import java.time.LocalDate;

/**
 * Base of the report, in-patient, deposit and rating job tests: the demo user's hospital H001, a
 * patient picked through the real member picker, and the extras ChooseConditionActivity starts a
 * record screen with (its default range, 7 days either side of today).
 */
abstract class RecordsJobTest extends JobTest {
    /**
     * Set once when the class loads, so every records() Intent in a run uses the same 14-day
     * range.
     */
    static final String START = LocalDate.now().minusDays(7).toString(), END = LocalDate.now().plusDays(7).toString();

    static HosBean hos(String jgbm, String jgmc) {
        HosBean h = new HosBean();
        h.setJgbm(jgbm);
        h.setJgmc(jgmc);
        // Every hospital built here gets the same level.
        h.setLev("三级甲等");
        return h;
    }

    static HosBean h001() {
        return hos("H001", "贵州省人民医院");
    }

    /** The member at pos (0 张三, 1 李梅), chosen in FamilyMemBerListActivity as ChooseConditionActivity opens it. */
    static FamilyUserBean member(int pos) {
        FamilyMemBerListActivity a = start(FamilyMemBerListActivity.class, new Intent().putExtra(IntentUtils.DATA, "1"));
        ListView list = a.findViewById(R.id.mylistview);
        // The members load from the server, so the adapter must hold more than pos entries before
        // the click.
        waitFor("members", () -> list.getAdapter().getCount() > pos);
        // The click sets the picker's result Intent; its DATA extra is the chosen member, which is
        // read back through the shadow.
        list.performItemClick(null, pos, pos);
        return (FamilyUserBean) Shadows.shadowOf(a).getResultIntent().getSerializableExtra(IntentUtils.DATA);
    }

    /** The Intent ChooseConditionActivity opens a record screen with: hospital, patient, start and end date. */
    static Intent records(HosBean hos, FamilyUserBean m) {
        // ReportJobTest checks that ChooseConditionActivity puts START under DATA2, the same key
        // and value used here.
        return new Intent().putExtra(IntentUtils.DATA, hos).putExtra(IntentUtils.DATA1, m)
                .putExtra(IntentUtils.DATA2, START).putExtra(IntentUtils.DATA3, END);
    }

    /** Waits for the row to be laid out, clicks it and returns the Intent it started. */
    static Intent clickRow(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        // A row gets a view holder only after it is bound and laid out, so this waits for it; a
        // position far off screen may never get one.
        waitFor("row " + pos, () -> rv.findViewHolderForAdapterPosition(pos) != null);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        return next(a);
    }

    /** Clicks the first row that shows the text and returns the Intent it started. */
    static Intent clickRow(Activity a, String text) {
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        waitFor("a row with " + text, () -> shows(rv, text));
        int i = 0;
        // The wait proves that some child shows the text, so this loop ends inside the child
        // count; it scans laid-out children, not adapter positions.
        while (!shows(rv.getChildAt(i), text)) {
            i++;
        }
        rv.getChildAt(i).performClick();
        return next(a);
    }

    /** Whether a shown TextView of the screen holds the text. */
    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    static boolean shows(View v, String text) {
        // isShown also needs every ancestor to be visible, so text on a hidden tab or in a gone
        // container does not count; matching is by substring.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        // Depth-first over the children, stopping at the first match.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean visible(Activity a, int id) {
        // Only the view's own flag is checked, not its ancestors, unlike shows().
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
