/*
 * Checks the in-patient list and cost screens. It opens the list for the first member at H001,
 * filters it with rl_two and rl_three, and reads one stay's detail under each filter. It then
 * opens the list for the second member, which is expected to be empty.
 */
package com.selrozo.ngariandroidgz.records;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.record.ZhuYuanRecordDetailActivity;
import com.selrozo.ngariandroidgz.activity.record.ZhuyuanRecordListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** R5: in-patient stays and their costs, 张三 in hospital (ZY0001) after a discharged stay (ZY0002); 李梅 discharged only (ZY0101). */
public class InpatientJobTest extends RecordsJobTest {

    @Test
    public void staysAndCosts() {
        login("13800000000", "123456");
        ZhuyuanRecordListActivity list = start(ZhuyuanRecordListActivity.class, records(h001(), member(0)));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // The default list holds both stays of the first member; rl_two then leaves only the one
        // still open.
        waitFor("张三's stays", () -> rows.getAdapter().getItemCount() == 2);
        click(list, R.id.rl_two);
        assertEquals(1, rows.getAdapter().getItemCount());
        ZhuYuanRecordDetailActivity detail = start(ZhuYuanRecordDetailActivity.class, clickRow(list, 0));
        assertTrue(shows(list, "ZY0001"));
        waitFor("the costs", () -> text(detail, R.id.tv_order).equals("NO: ZY0001"));
        assertTrue(shows(detail, "￥ 1025.50"));
        assertTrue(shows(detail, "张三 男") && shows(detail, "西药费") && shows(detail, "320.50") && shows(detail, "护理费"));
        // Child 6 of the detail list is taken as the admission row; the admission date is three
        // days before today, so the expected text is computed rather than fixed.
        View admitted = ((android.widget.ListView) detail.findViewById(R.id.mListView_one)).getChildAt(6);
        assertTrue(shows(admitted, "住院时间") && shows(admitted, java.time.LocalDate.now().minusDays(3).toString()));

        click(list, R.id.rl_three);
        ZhuYuanRecordDetailActivity out = start(ZhuYuanRecordDetailActivity.class, clickRow(list, 0));
        // Under rl_three, the discharged stay's total of 3100.00 is 2170.00 plus 930.00.
        waitFor("the settled costs", () -> shows(out, "￥ 3100.00"));
        assertTrue(shows(out, "NO: ZY0002") && shows(out, "手术费") && shows(out, "2170.00") && shows(out, "930.00") && shows(out, "70.00"));

        ZhuyuanRecordListActivity li = start(ZhuyuanRecordListActivity.class, records(h001(), member(1)));
        // The second member's default list is empty, which the screen shows through
        // tv_base_nodata.
        waitFor("no stay of 李梅's in hospital", () -> visible(li, R.id.tv_base_nodata));
        assertEquals(0, ((RecyclerView) li.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }
}
