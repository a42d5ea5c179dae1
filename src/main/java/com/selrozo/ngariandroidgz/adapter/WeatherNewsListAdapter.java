/*
 * Feeds a ListView with knowledge article entries, showing each one's title and click count. The
 * constructor keeps the caller's list as given and builds an inflater. getCount, getItem and
 * getView all read that same list by position. getView uses the view-holder pattern: a row is
 * inflated once, its two TextViews are cached in the row's tag, and later calls reuse them.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.bean.KnowlegeBean;

import java.util.List;

public class WeatherNewsListAdapter extends BaseAdapter {


    private List<KnowlegeBean.DataBean> list;
    private Context context;
    private LayoutInflater inflater;

    public WeatherNewsListAdapter(Context ctx, List<KnowlegeBean.DataBean> list) {
        super();
        this.list = list;
        this.context = ctx;

        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public KnowlegeBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id matches the same entry only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final KnowlegeBean.DataBean item = list.get(position);
        ViewHolder holder;
        // convertView is null only when the list view has no row to recycle. In that case the row
        // is inflated and its holder is stored with setTag, so the else branch can fetch it back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_weather_news_list, null);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_num = convertView.findViewById(R.id.tv_num);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(item.getTitle());
        // Concatenating with "" hands setText a string. Even a numeric count is then shown as text
        // and is never taken as a string-resource id.
        holder.tv_num.setText(item.getClick()+"");


        return convertView;
    }

    private final class ViewHolder {
        public TextView tv_title, tv_num;

    }
}
