/*
 * Binds JCBGListBean entries to item_jcbg_list rows through BaseRecyclerAdapter, which supplies
 * the holder and the entry for each position. Each row shows five label and value lines built as
 * HTML.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerHolder;
import com.selrozo.ngariandroidgz.bean.JCBGListBean;

import java.util.List;

/**
 * describe : 检查报告列表
 */
public class JCBGListAdapter extends BaseRecyclerAdapter<JCBGListBean> {

    public JCBGListAdapter(Context mContext, List<JCBGListBean> mItems) {
        super(mContext, mItems);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_jcbg_list;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, JCBGListBean bean) {
        // A null entry is not bound, so the row's views keep whatever they held before.
        if (bean != null) {
            holder.getTextView(R.id.tv_flag);
            TextView tv_order = holder.getTextView(R.id.tv_order);
            TextView tv_patient = holder.getTextView(R.id.tv_patient);
            TextView tv_project = holder.getTextView(R.id.tv_project);
            TextView tv_dept = holder.getTextView(R.id.tv_dept);
            TextView tv_time = holder.getTextView(R.id.tv_time);
            // Each line joins a fixed label with the value inside a font tag of color #333333 and
            // parses the result with Html.fromHtml. A null value becomes "", so the label still
            // shows. For example, a null report id gives "NO: " followed by an empty colored span.
            tv_order.setText(Html.fromHtml("NO: <font color='#333333'>" + (bean.getReportId() == null ? "" : bean.getReportId()) + "</font>"));
            tv_patient.setText(Html.fromHtml("病人姓名: <font color='#333333'>" + (bean.getPatientName() == null ? "" : bean.getPatientName()) + "</font>"));
            tv_project.setText(Html.fromHtml("检查名称: <font color='#333333'>" + (bean.getExamItemName() == null ? "" : bean.getExamItemName()) + "</font>"));
            tv_dept.setText(Html.fromHtml("科室名称: <font color='#333333'>" + (bean.getDeptName() == null ? "" : bean.getDeptName()) + "</font>"));
            tv_time.setText(Html.fromHtml("报告日期: <font color='#333333'>" + (bean.getApplyDate() == null ? "" : bean.getApplyDate()) + "</font>"));
        }

    }

}
