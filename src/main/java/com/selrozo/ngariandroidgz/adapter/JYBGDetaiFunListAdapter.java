/*
 * Shows JYBGDetailBean.ReportDetailBean entries as a table for a BaseAdapter-backed list. Each new
 * row view inflates item_jybgdetail_fun_list once and caches its header block, content block and
 * five text cells in a ViewHolder tag. Position 0 is always drawn as the header block, so the
 * entry at index 0 is never displayed and visible data starts at index 1.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.bean.JYBGDetailBean;

import java.util.List;

/**
 * describe : 数据填充
 */
public class JYBGDetaiFunListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<JYBGDetailBean.ReportDetailBean> list;
    private Context context;

    public JYBGDetaiFunListAdapter(Context context, List<JYBGDetailBean.ReportDetailBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public JYBGDetailBean.ReportDetailBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        JYBGDetailBean.ReportDetailBean bean = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_jybgdetail_fun_list, null);
            holder.text_1 = (TextView) convertView.findViewById(R.id.text_1);
            holder.text_2 = (TextView) convertView.findViewById(R.id.text_2);
            holder.text_3 = (TextView) convertView.findViewById(R.id.text_3);
            holder.text_4 = (TextView) convertView.findViewById(R.id.text_4);
            holder.text_5 = (TextView) convertView.findViewById(R.id.text_5);
            holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            holder.ll_top = (LinearLayout) convertView.findViewById(R.id.ll_top);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both blocks have their visibility set in each branch, because a recycled view may have
        // served earlier as the header or as a data row. For example, a view reused from position
        // 0 for position 5 gets its header hidden and its content shown again.
        if (position == 0) {
            holder.ll_top.setVisibility(View.VISIBLE);
            holder.ll_content.setVisibility(View.GONE);
        } else {
            holder.ll_top.setVisibility(View.GONE);
            holder.ll_content.setVisibility(View.VISIBLE);
            // The cells are filled in this order: item name, reference range, result, unit and
            // result status.
            holder.text_1.setText(bean.getTestItemName());
            holder.text_2.setText(bean.getReferenceRange());
            holder.text_3.setText(bean.getTestResult());
            holder.text_4.setText(bean.getResultUnit());
            holder.text_5.setText(bean.getResultStatus());
        }
        return convertView;
    }

    /**
     * ll_top is the header block and ll_content holds the data cells; getView makes exactly one of
     * them visible per row.
     */
    private final class ViewHolder {
        public LinearLayout ll_top;
        public LinearLayout ll_content;
        public TextView text_1;
        public TextView text_2;
        public TextView text_3;
        public TextView text_4;
        public TextView text_5;
    }
}
