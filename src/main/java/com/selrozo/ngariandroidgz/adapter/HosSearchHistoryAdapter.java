/*
 * Shows stored hospital search history entries in a list, one text row per entry with the entry's
 * content. A ViewHolder kept in each inflated row's tag lets recycled rows skip findViewById, and
 * the text is bound again on every getView call. The adapter keeps the caller's list object
 * itself, so edits to it appear after a data-changed notification.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.greendao.HosSearchHistoryBean;

import java.util.List;

public class HosSearchHistoryAdapter extends BaseAdapter{

    private List<HosSearchHistoryBean> list;
    private Context context;
    private LayoutInflater inflater;

    public HosSearchHistoryAdapter(Context context, List<HosSearchHistoryBean> list){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HosSearchHistoryBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null){
            viewHolder = new ViewHolder();
            // Uses the same row layout as the home-page search history list.
            convertView = inflater.inflate(R.layout.item_history_search_list, null);
            viewHolder.tv_text = convertView.findViewById(R.id.tv_text);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_text.setText(list.get(position).getContent());
        return convertView;
    }

    private final class ViewHolder{
        public TextView tv_text;
    }

}
