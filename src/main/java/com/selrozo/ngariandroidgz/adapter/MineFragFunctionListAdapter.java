/*
 * Fills a ListView from FunctionBean items; each row shows a title, an optional icon taken from a
 * drawable resource id, and an arrow image. Rows are reused through a ViewHolder kept in the
 * view's tag.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.bean.FunctionBean;

import java.util.List;

/**
 * 我的功能项
 */

public class MineFragFunctionListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference; getCount and getView read it directly, so changes need
     * notifyDataSetChanged.
     */
    private List<FunctionBean> list;

    public MineFragFunctionListAdapter(Context context, List<FunctionBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FunctionBean bean = list.get(position);


        // The icon, arrow and title lookups run only when a row is first inflated.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_mine_frag_fun_list, null);
            holder.img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.img_next = (ImageView) convertView.findViewById(R.id.img_next);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(bean.getTitle());
        // Here getUrl holds a drawable resource id, not an address; 0 means no icon, and the icon
        // is then GONE so it takes no space. Both branches set visibility because recycled rows
        // keep their old state.
        if (bean.getUrl() != 0) {
            holder.img_pic.setImageResource(bean.getUrl());
            holder.img_pic.setVisibility(View.VISIBLE);
        } else {
            holder.img_pic.setVisibility(View.GONE);
        }
        // The arrow is made visible on every bind, whatever the item.
        holder.img_next.setVisibility(View.VISIBLE);
        return convertView;
    }


    private final class ViewHolder {
        public ImageView img_pic;
        public ImageView img_next;
        public TextView tv_title;
    }
}
