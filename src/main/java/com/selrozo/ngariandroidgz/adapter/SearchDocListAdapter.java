/*
 * Turns a list of doctor search results into ListView rows, one item_search_doc_list view per
 * entry. getView reuses a recycled row when one is passed in, reading its child views from the
 * ViewHolder kept in the row's tag, then fills hospital, name, title, department and photo from
 * the bean at that position.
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
import com.selrozo.ngariandroidgz.utils.GlideUtil;

import java.util.List;

public class SearchDocListAdapter extends BaseAdapter {
    private Context context; // 运行上下文
    /**
     * Read directly by getCount, getItem and getView; it is stored as given, so changes made by
     * the caller show up only after notifyDataSetChanged.
     */
    private List<HomePageSeachBean.DoctorBean.DatasBeanXX> list;
    private LayoutInflater inflater;

    public SearchDocListAdapter(Context context, List<HomePageSeachBean.DoctorBean.DatasBeanXX> list) {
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
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        HomePageSeachBean.DoctorBean.DatasBeanXX bean = list.get(position);
        // Child views are looked up only for a freshly inflated row; storing the holder as the tag
        // lets every later reuse of that row skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_search_doc_list, null);
            holder.tv_hos = (TextView) convertView.findViewById(R.id.tv_hos);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_zc = (TextView) convertView.findViewById(R.id.tv_zc);
            holder.tv_dept = (TextView) convertView.findViewById(R.id.tv_dept);
            holder.img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Null fields become empty text so a reused row never keeps the previous doctor's value; a
        // null title shows 其他 instead, and a null department still shows the bare 科室: prefix.
        holder.tv_hos.setText(bean.getJgmc() == null ? "" : bean.getJgmc());
        holder.tv_name.setText(bean.getXm() == null ? "" : bean.getXm());
        holder.tv_zc.setText(bean.getZchengmc() == null ? "其他" : bean.getZchengmc());
        holder.tv_dept.setText("科室: " + (bean.getSsksmc() == null ? "" : bean.getSsksmc()));

        GlideUtil.setDocIcon(context, bean.getYszp(), holder.img_pic);

        return convertView;
    }

    private final class ViewHolder {
        public TextView tv_hos;
        public TextView tv_name;
        public TextView tv_zc;
        public TextView tv_dept;
        public ImageView img_pic;
    }
}
