/*
 * Shared steps for the home and message job tests, built on JobTest's start, waitFor, idle, next
 * and latestDialog. Screen content is read by walking the view tree with shown. Lists are driven
 * through their adapters, whatever widget holds them, by rows, tapRow and longPressRow, and each
 * tap ends with idle so that posted work runs before the caller asserts. After a tap, opened and
 * page inspect the Intent that next returns for the caller, and confirm answers the newest
 * CommomDialog. These helpers assume the tap has already happened, so call them right after it.
 */
package com.selrozo.ngariandroidgz.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.JobTest;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.views.dialog.CommomDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Steps shared by the home, knowledge, message and feedback job tests: what a screen shows, tapping
 * list rows, answering the app's confirm dialog and following the screen a tap opened.
 */
abstract class HomeJobBase extends JobTest {

    /** All text the visible TextViews under the view show, one line each. */
    static String shown(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // INVISIBLE and GONE views are both skipped along with their whole subtree, so text inside
        // a collapsed section never appears in the result.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView subclasses such as Button and EditText match here too. A TextView is not a
        // ViewGroup, so recursion stops at it.
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            // Children are visited in index order, so a row holding a title TextView and then a
            // date TextView yields "title\ndate\n".
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static String shown(Activity a) {
        // Starting from the decor view covers the whole activity window, including the title bar,
        // but not dialogs, which have windows of their own.
        return shown(a.getWindow().getDecorView());
    }

    /** The screen title set by setTopTitle. */
    static String title(Activity a) {
        return text(a, R.id.tv_base_title);
    }

    /** Waits until the list under the view has at least n rows. */
    static void waitRows(View list, int n) {
        waitFor(n + " rows", () -> rows(list) >= n);
    }

    static int rows(View list) {
        // Any view that is neither kind throws ClassCastException, and a list with no adapter yet
        // throws NullPointerException.
        return list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount()
                : ((AdapterView<?>) list).getAdapter().getCount();
    }

    /** Taps the row (or grid tile) at this position of a list, grid or recycler view. */
    static void tapRow(View list, int position) {
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            // A view holder exists only for laid-out rows, so a position far outside the visible
            // area never satisfies this wait.
            waitFor("row " + position + " laid out", () -> rv.findViewHolderForAdapterPosition(position) != null);
            rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        } else {
            AdapterView<?> av = (AdapterView<?>) list;
            // The row is not clicked as a view. A fresh row view is built from the adapter and
            // passed to performItemClick, so the item listener gets the position as both position
            // and id.
            av.performItemClick(av.getAdapter().getView(position, null, av), position, position);
        }
        idle();
    }

    static void longPressRow(RecyclerView rv, int position) {
        waitFor("row " + position + " laid out", () -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        idle();
    }

    /** Taps 确定 (tv_sure) in the app's confirm dialog shown last, checking its message. */
    static void confirm(String message) {
        // The cast fails if the newest dialog is not a CommomDialog, which surfaces an unexpected
        // dialog as an error.
        CommomDialog d = (CommomDialog) latestDialog();
        assertEquals(message, d.getContentTextView().getText().toString());
        d.getSureTextView().performClick();
        idle();
    }

    /** The screen the caller opened last, checked to be of this class. */
    static Intent opened(Activity caller, Class<?> cls) {
        // A null from next means the tap started no activity from this caller.
        Intent i = next(caller);
        assertNotNull(cls.getSimpleName() + " opened", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The page a WebActivity was asked to open (its DATA extra), checked to be for WebActivity. */
    static String page(Activity caller) {
        // The URL travels in the DATA extra, so this returns it only after checking the target
        // class.
        return opened(caller, com.selrozo.ngariandroidgz.activity.fun.WebActivity.class).getStringExtra(IntentUtils.DATA);
    }
}
