/*
 * Binds JYBGListBean entries to item_jybg_list rows through BaseRecyclerAdapter, which hands in
 * the holder and the entry for each position. Each row shows five lines, each a fixed label
 * followed by the entry's value.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerHolder;
import com.selrozo.ngariandroidgz.bean.JYBGListBean;

import java.util.List;

/**
 * describe : 检验报告列表
 */
public class JYBGListAdapter extends BaseRecyclerAdapter<JYBGListBean> {

    public JYBGListAdapter(Context mContext, List<JYBGListBean> mItems) {
        super(mContext, mItems);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_jybg_list;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, JYBGListBean bean) {
        // Nothing is bound for a null entry, so the row keeps its earlier text.
        if (bean != null) {
            holder.getTextView(R.id.tv_flag);
            TextView tv_order = holder.getTextView(R.id.tv_order);
            TextView tv_patient = holder.getTextView(R.id.tv_patient);
            TextView tv_project = holder.getTextView(R.id.tv_project);
            TextView tv_dept = holder.getTextView(R.id.tv_dept);
            TextView tv_time = holder.getTextView(R.id.tv_time);
            // The number line reads getReported. Each value is wrapped in a font tag colored
            // #333333 and parsed by Html.fromHtml. A null value becomes "", so only the label
            // remains.
            tv_order.setText(Html.fromHtml("NO: <font color='#333333'>" + (bean.getReported() == null ? "" : bean.getReported()) + "</font>"));
            tv_patient.setText(Html.fromHtml("病人姓名: <font color='#333333'>" + (bean.getPatientName() == null ? "" : bean.getPatientName()) + "</font>"));
            tv_project.setText(Html.fromHtml("检查名称: <font color='#333333'>" + (bean.getReportName() == null ? "" : bean.getReportName()) + "</font>"));
            tv_dept.setText(Html.fromHtml("科室名称: <font color='#333333'>" + (bean.getDeptName() == null ? "" : bean.getDeptName()) + "</font>"));
            tv_time.setText(Html.fromHtml("报告日期: <font color='#333333'>" + (bean.getApplyDate() == null ? "" : bean.getApplyDate()) + "</font>"));
        }

    }

}
