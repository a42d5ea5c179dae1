/*
 * Lists saved search-history entries, one text row per JKZXSearchHistoryBean, for a
 * BaseAdapter-backed list. getView inflates item_history_search_list only for a new row and keeps
 * its single TextView in a ViewHolder tag. On every call it writes the entry's content into that
 * view.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.greendao.JKZXSearchHistoryBean;

import java.util.List;

/**
 * describe : 数据填充
 */
public class JKZXSearchHistoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<JKZXSearchHistoryBean> list;
    private Context context;

    public JKZXSearchHistoryAdapter(Context context, List<JKZXSearchHistoryBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public JKZXSearchHistoryBean getItem(int position) {
        // The return type is narrowed to the history bean, so callers get the entry without a
        // cast.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_history_search_list, null);
            holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is reset on each call, because a recycled row still holds the previous entry's
        // content.
        holder.tv_text.setText(list.get(position).getContent());
        return convertView;
    }

    private final class ViewHolder {
        public TextView tv_text;
    }
}
