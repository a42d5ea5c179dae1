package com.selrozo.ngariandroidgz.records;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.record.ZhuYuanRecordDetailActivity;
import com.selrozo.ngariandroidgz.activity.record.ZhuyuanRecordListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** R5: in-patient stays and their costs, 张三 in hospital (ZY0001) and 李梅 discharged (ZY0101). */
public class InpatientJobTest extends RecordsJobTest {

    @Test
    public void staysAndCosts() {
        login("13800000000", "123456");
        ZhuyuanRecordListActivity list = start(ZhuyuanRecordListActivity.class, records(h001(), member(0)));
        ZhuYuanRecordDetailActivity detail = start(ZhuYuanRecordDetailActivity.class, clickRow(list, 0));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(shows(list, "ZY0001"));
        waitFor("the costs", () -> text(detail, R.id.tv_order).equals("NO: ZY0001"));
        assertTrue(shows(detail, "￥ 1025.50"));
        assertTrue(shows(detail, "张三 男") && shows(detail, "西药费") && shows(detail, "320.50") && shows(detail, "护理费"));
        View admitted = ((android.widget.ListView) detail.findViewById(R.id.mListView_one)).getChildAt(6);
        assertTrue(shows(admitted, "住院时间") && shows(admitted, java.time.LocalDate.now().minusDays(3).toString()));

        ZhuyuanRecordListActivity li = start(ZhuyuanRecordListActivity.class, records(h001(), member(1)));
        waitFor("李梅's stays", () -> shows(li, "ZY0101"));
        click(li, R.id.rl_three);
        ZhuYuanRecordDetailActivity out = start(ZhuYuanRecordDetailActivity.class, clickRow(li, 0));
        waitFor("the settled costs", () -> shows(out, "￥ 4520.00"));
        assertTrue(shows(out, "李梅 女") && shows(out, "手术费") && shows(out, "2712.00") && shows(out, "1808.00") && shows(out, "1192.00"));
    }
}
