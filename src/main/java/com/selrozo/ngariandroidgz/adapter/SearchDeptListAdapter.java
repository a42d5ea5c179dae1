/*
 * Shows department search results in a ListView, one row per DatasBeanX, with hospital name,
 * department name and address text and a fixed default hospital icon. Rows are reused through a
 * ViewHolder kept in the view's tag.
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
import com.selrozo.ngariandroidgz.bean.HomePageSeachBean;

import java.util.List;

/**
 * 搜索科室列表
 */

public class SearchDeptListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference; the caller must notify the adapter after changing it.
     */
    private List<HomePageSeachBean.DepartmentBean.DatasBeanX> list;

    public SearchDeptListAdapter(Context context, List<HomePageSeachBean.DepartmentBean.DatasBeanX> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Declared as Object, so callers must cast the result to DatasBeanX.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomePageSeachBean.DepartmentBean.DatasBeanX bean = list.get(position);

        ViewHolder holder = null;
        // The four lookups run only when a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_search_dept_list, null);
            holder.tv_hos = (TextView) convertView.findViewById(R.id.tv_hos);
            holder.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
            holder.tv_dept = (TextView) convertView.findViewById(R.id.tv_dept);
            holder.img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Null name, department and address become empty strings so a recycled row never shows an
        // earlier result's text.
        holder.tv_hos.setText(bean.getJgmc() == null ? "" : bean.getJgmc());
        holder.tv_dept.setText(bean.getKsmc() == null ? "" : bean.getKsmc());
        holder.tv_addr.setText(bean.getJgdz() != null ? bean.getJgdz() : "");
        // The icon is the same local default for every row; no image is read from the bean.
        holder.img_pic.setImageResource(R.mipmap.default_hos_small);
        return convertView;
    }

    /**
     * Cached child views of one row.
     */
    private final class ViewHolder {
        public TextView tv_hos;
        public TextView tv_dept;
        public TextView tv_addr;
        public ImageView img_pic;
    }
}
