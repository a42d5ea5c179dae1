/*
 * Fills a ListView with title and description pairs from FunctionBean items, one row each, and
 * reuses inflated rows through a ViewHolder kept in the view's tag.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.bean.FunctionBean;

import java.util.List;

/**
 * 门诊缴费记录详情功能项
 */

public class MenZhenRecordDetailListTwoAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference, not copied; after changing it, the caller must notify the adapter for the
     * ListView to redraw.
     */
    private List<FunctionBean> list;

    public MenZhenRecordDetailListTwoAdapter(Context context, List<FunctionBean> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FunctionBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across insertions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FunctionBean bean = list.get(position);


        // Inflation and the two lookups run only for a fresh row; a recycled row gets its holder
        // back from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_menzhen_record_detail_fun_list, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both fields are set on every bind so that no text from a previously shown item remains
        // in a recycled row.
        holder.tv_title.setText(bean.getTitle());
        holder.tv_desc.setText(bean.getDesc());
        return convertView;
    }


    /**
     * Cached title and description views of one row.
     */
    private final class ViewHolder {
        public TextView tv_title;
        public TextView tv_desc;

    }
}
