/*
 * Helpers shared by the hospital, department and doctor job tests, built on JobTest's start,
 * waitFor, idle and next. RecyclerView rows are read by scrolling each position into place and
 * forcing a measure and layout so its holder exists. ListView rows are read by asking the adapter
 * for a fresh row view. The tap helpers find a row by its text through these readers, click it,
 * then idle so the click's effects have run before the caller checks them.
 */
package com.selrozo.ngariandroidgz.hospital;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.JobTest;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DeptListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.HosListActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Row helpers shared by the hospital, department and doctor job tests. */
abstract class HospitalJobTest extends JobTest {

    /** The intent with which the hospital list opens the departments of the named hospital. */
    static Intent departmentsOf(String hospital) {
        // The list starts with no filters and the wait only needs some rows, so the named hospital
        // must be on the first page.
        HosListActivity list = start(HosListActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        waitFor("the hospitals", () -> rv.getAdapter().getItemCount() > 0);
        tapRow(rv, R.id.tv_hos, hospital);
        return opened(list, DeptListActivity.class);
    }

    /** The text of view id in each row of a RecyclerView, scrolling each row into place. */
    static List<String> rows(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // holder is called for each position, so reading all rows scrolls the list through
            // every row once.
            out.add(((TextView) holder(rv, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Taps the row of a RecyclerView whose view id shows the text. */
    static void tapRow(RecyclerView rv, int id, String text) {
        // The first row showing the text is tapped; the text must be present, since indexOf gives
        // -1 otherwise.
        holder(rv, rows(rv, id).indexOf(text)).performClick();
        idle();
    }

    /** Row i of a RecyclerView, scrolled into place. */
    static View holder(RecyclerView rv, int i) {
        // scrollToPosition only requests a layout. Measuring and laying out at the current size
        // makes the holder for i bound at once, so findViewHolderForAdapterPosition can return it.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The text of view id in each row of a ListView. */
    static List<String> rows(ListView lv, int id) {
        List<String> out = new ArrayList<>();
        // Footer rows are left out of the count so only data rows are read.
        for (int i = 0; i < lv.getCount() - lv.getFooterViewsCount(); i++) {
            // A null convertView makes the adapter build a new row, so rows that are off screen
            // can be read as well.
            out.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Taps the row of a ListView whose view id shows the text. */
    static void tapRow(ListView lv, int id, String text) {
        int i = rows(lv, id).indexOf(text);
        // The row's position is passed as both position and id.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        idle();
    }

    /** A view of the filter popup last shown. */
    static <T extends View> T popup(int id) {
        // The popup is looked up on the application, so this is whichever popup any activity
        // showed last.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Waits for the next activity the given one starts and returns its intent, checking its class. */
    static Intent opened(Activity a, Class<?> cls) {
        // The one-slot array lets the lambda keep the intent it found.
        Intent[] next = new Intent[1];
        // next is polled until the activity has started another one, and that intent must name
        // cls.
        waitFor("the start of " + cls.getSimpleName(), () -> (next[0] = next(a)) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Text of a view in the dialog last shown. */
    static String dialogText(int id) {
        return ((TextView) latestDialog().findViewById(id)).getText().toString();
    }
}
