/*
 * Shows stored home-page search history entries in a list, one text row per entry with the entry's
 * content. Rows are inflated once and reused through a ViewHolder kept in the view tag, and the
 * text is bound again on every getView call. The adapter keeps the list object given to its
 * constructor, not a copy, so changes to that list show once the adapter is told the data changed.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.greendao.HomePageSearchHistoryBean;

import java.util.List;

public class HomePageSearchHistoryAdapter extends BaseAdapter{

    private List<HomePageSearchHistoryBean> list;
    private Context context;
    private LayoutInflater inflater;

    public HomePageSearchHistoryAdapter(Context context, List<HomePageSearchHistoryBean> list){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HomePageSearchHistoryBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not a stored key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null){
            viewHolder = new ViewHolder();
            // Uses the same row layout as the hospital search history list.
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
