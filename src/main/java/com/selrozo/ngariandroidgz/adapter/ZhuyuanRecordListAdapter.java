/*
 * Binds inpatient stay records to RecyclerView rows through BaseRecyclerAdapter, which calls
 * bindData with each position's item. Each row shows the record number, patient name, admission
 * and discharge times, ward and attending doctor. The labelled fields use Html.fromHtml so the
 * value is drawn in a dark colour after a plain label. A status badge sets its text, background
 * and text colour from the status code.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerHolder;
import com.selrozo.ngariandroidgz.bean.ZhuyuanRecordBean;

import java.util.List;

public class ZhuyuanRecordListAdapter extends BaseRecyclerAdapter<ZhuyuanRecordBean> {

    public ZhuyuanRecordListAdapter(Context ctx, List<ZhuyuanRecordBean> list) {
        super(ctx, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_zhuyuan_record_list;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, ZhuyuanRecordBean item) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (item != null) {
            TextView tv_flag = holder.getTextView(R.id.tv_flag);
            TextView tv_order = holder.getTextView(R.id.tv_order);
            TextView tv_patient = holder.getTextView(R.id.tv_patient);
            TextView tv_enter_time = holder.getTextView(R.id.tv_enter_time);
            TextView tv_out_time = holder.getTextView(R.id.tv_out_time);
            TextView tv_dept = holder.getTextView(R.id.tv_dept);
            TextView tv_doc = holder.getTextView(R.id.tv_doc);


            tv_order.setText("NO: " + item.getInterid());
            // Each labelled field substitutes empty text for null, so a missing value leaves only
            // its label. For example, a record without a discharge time shows just the discharge
            // label.
            tv_patient.setText(Html.fromHtml("病人姓名: " + "<font color='#333333'>" + (item.getPatientName() == null ? "" : item.getPatientName()) + "</font>"));
            tv_enter_time.setText(Html.fromHtml("入院时间: " + "<font color='#333333'>" + (item.getInputDate() == null ? "" : item.getInputDate()) + "</font>"));
            tv_out_time.setText(Html.fromHtml("出院时间: " + "<font color='#333333'>" + (item.getDiscDate() == null ? "" : item.getDiscDate()) + "</font>"));

            // The highlighted background is set first as the default, and only status "1" replaces
            // it with the grey one.
            tv_flag.setBackgroundResource(R.drawable.shape_e4f4f9_round);
            // Status "0" labels the stay as admitted, using color_00A98D. Status "1" labels it as
            // discharged, using color_777777 and the grey background. Colours are read through the
            // adapter's inherited mContext.
            if (item.getStatus().equals("0")) {
                tv_flag.setText("已入院");
                tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_00A98D));
            } else if (item.getStatus().equals("1")) {
                tv_flag.setText("已出院");
                tv_flag.setBackgroundResource(R.drawable.shape_f1f1f1_round);
                tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_777777));
            }
            tv_dept.setText(Html.fromHtml("病区名称: " + "<font color='#333333'>" + (item.getWard() == null ? "" : item.getWard()) + "</font>"));
            tv_doc.setText(Html.fromHtml("主治医师: " + "<font color='#333333'>" + (item.getAttending() == null ? "" : item.getAttending()) + "</font>"));


        }
    }

}
