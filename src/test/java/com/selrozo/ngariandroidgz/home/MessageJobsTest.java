/*
 * Tests the system notice and medical message lists reached from MsgActivity, checking read and
 * delete against the server. list starts a fresh list screen with the menu's Intent and waits for
 * rows, and unread reads row 0's dot. Calling list inside waitFor repeats until a newly started
 * screen reflects the server's state. Deletion goes through a long press, the CommomDialog confirm
 * and a success toast, and the open list and a fresh screen are then both checked.
 */
package com.selrozo.ngariandroidgz.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.msg.MsgActivity;
import com.selrozo.ngariandroidgz.activity.msg.SystemMsgListActivity;
import com.selrozo.ngariandroidgz.activity.msg.YiLiaoMsgDetailActivity;
import com.selrozo.ngariandroidgz.activity.msg.YiLiaoMsgListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** M1 (system notices) and M2 (medical messages), opened from the message menu as the home tab's bell does. */
public class MessageJobsTest extends HomeJobBase {

    /** Opens a message list and waits until it has loaded at least n rows. */
    private static RecyclerView list(Class<? extends Activity> cls, Intent intent, int n) {
        // Every call starts a new activity instance, so the rows show what the server returns now,
        // not an earlier screen's state.
        RecyclerView rv = start(cls, intent).findViewById(R.id.mRecyclerView);
        waitRows(rv, n);
        return rv;
    }

    /** Whether row 0 shows the unread dot. */
    private static boolean unread(RecyclerView rv) {
        // Row 0 must be laid out before its iv_point can be read, or the lookup returns null.
        waitFor("row 0 laid out", () -> rv.findViewHolderForAdapterPosition(0) != null);
        return rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_point).getVisibility() == View.VISIBLE;
    }

    @Test
    public void systemNoticeIsReadByTapAndDeletedByLongPress() {
        // newUser gives a state whose notice list holds the one welcome notice asserted below, so
        // one delete leaves it empty.
        newUser();
        MsgActivity menu = start(MsgActivity.class, null);
        assertTrue(shown(menu).contains("系统消息\n"));
        tapRow(menu.findViewById(R.id.mListView), 0);
        Intent open = opened(menu, SystemMsgListActivity.class);
        RecyclerView rv = list(SystemMsgListActivity.class, open, 1);
        assertTrue(shown(rv).contains("欢迎使用12320平台"));
        assertTrue(unread(rv));

        tapRow(rv, 0);
        // The dot clears on this screen at once; the next line checks that a reload agrees.
        assertTrue(!unread(rv));
        // Each attempt builds a new screen, retrying until the server reports the notice as read.
        waitFor("the read kept by the server", () -> !unread(list(SystemMsgListActivity.class, open, 1)));

        RecyclerView again = list(SystemMsgListActivity.class, open, 1);
        longPressRow(again, 0);
        confirm("你确定要删除这条消息吗");
        waitForToast("删除成功");
        // The open list drops the row without a reload, and a new screen then shows the no-data
        // view.
        assertEquals(0, rows(again));
        SystemMsgListActivity empty = start(SystemMsgListActivity.class, open);
        waitFor("the no-data page", () -> empty.findViewById(R.id.tv_base_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void medicalMessageIsReadOnOpenAndDeletedByLongPress() {
        login("13800000000", "123456");
        MsgActivity menu = start(MsgActivity.class, null);
        // Row 1 of the menu is the medical messages entry, which passes YUYUE_MSG under the
        // literal "data" key.
        tapRow(menu.findViewById(R.id.mListView), 1);
        Intent open = opened(menu, YiLiaoMsgListActivity.class);
        assertEquals(YiLiaoMsgListActivity.YUYUE_MSG, open.getStringExtra("data"));
        YiLiaoMsgListActivity screen = start(YiLiaoMsgListActivity.class, open);
        assertEquals("预约消息", title(screen));
        RecyclerView rv = screen.findViewById(R.id.mRecyclerView);
        waitRows(rv, 2);
        // The count is kept because the user may hold more than two messages, so deletion is
        // checked as exactly one fewer.
        int count = rows(rv);
        assertTrue(shown(rv).contains("预约成功\n"));

        // A tap marks it read (here and on the server) and opens it.
        tapRow(rv, 0);
        assertTrue(!unread(rv));
        YiLiaoMsgDetailActivity detail = start(YiLiaoMsgDetailActivity.class, opened(screen, YiLiaoMsgDetailActivity.class));
        assertEquals("预约成功", title(detail));
        assertTrue(text(detail, R.id.tv_content).startsWith("您已预约："));
        waitFor("the read kept by the server", () -> !unread(list(YiLiaoMsgListActivity.class, open, 1)));

        // A long press and 确定 delete it.
        RecyclerView again = list(YiLiaoMsgListActivity.class, open, count);
        longPressRow(again, 0);
        confirm("你确定要删除这条消息吗");
        waitForToast("删除成功");
        assertEquals(count - 1, rows(again));
        // A new screen expecting one fewer row confirms that the server dropped the message too.
        assertEquals(count - 1, rows(list(YiLiaoMsgListActivity.class, open, count - 1)));
    }
}
