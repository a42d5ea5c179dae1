/*
 * Fills a list of doctor cards from HotDocBean.DatasBean entries for a BaseAdapter-backed list
 * view. getView inflates item_hot_doc_list only when no recycled view is passed, and caches its
 * child views in a ViewHolder stored as the view's tag. On every call it then rebinds name, title,
 * score, institution, department and photo from the entry at that position, and picks the card
 * background by position so it cycles through three images.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.bean.HotDocBean;
import com.selrozo.ngariandroidgz.utils.GlideUtil;

import java.util.List;

/**
 * describe : 医生列表数据填充
 */
public class HotDocListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, not copied, so getCount and getItem always reflect
     * its current contents.
     */
    private List<HotDocBean.DatasBean> list;
    private Context context;

    public HotDocListAdapter(Context context, List<HotDocBean.DatasBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        // The id is simply the position, so an id follows the slot rather than the doctor when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final HotDocBean.DatasBean bean = (HotDocBean.DatasBean) list.get(position);
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // views are looked up once. Otherwise the holder saved with setTag is reused and
        // findViewById is skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_hot_doc_list, null);
            holder.ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            holder.img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_zhicheng = (TextView) convertView.findViewById(R.id.tv_zhicheng);
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.tv_hos = (TextView) convertView.findViewById(R.id.tv_hos);
            holder.tv_dept = (TextView) convertView.findViewById(R.id.tv_dept);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(bean.getXm());
        holder.tv_zhicheng.setText(bean.getZchengmc());
        // A missing grade shows as 0 followed by the points suffix. For example, null gives "0分"
        // and "4.8" gives "4.8分".
        holder.tv_score.setText((bean.getGrade() == null ? "0" : bean.getGrade()) + "分");
        holder.tv_hos.setText(bean.getJgmc() == null ? "" : bean.getJgmc());
        holder.tv_dept.setText(bean.getSsksmc() == null ? "" : bean.getSsksmc());
        GlideUtil.setDocIcon(context, bean.getYszp(), holder.img_pic);
        // Every field and the background are reset on each call, because a recycled view still
        // carries the last row's values. The remainder picks the image: positions 0, 3 and 6 get
        // the first, 1, 4 and 7 the second, and 2, 5 and 8 the third.
        if(position%3 == 0){
            holder.ll_bg.setBackgroundResource(R.mipmap.pic_hot_doc_1);
        }else if(position%3 == 1){
            holder.ll_bg.setBackgroundResource(R.mipmap.pic_hot_doc_2);
        }else{
            holder.ll_bg.setBackgroundResource(R.mipmap.pic_hot_doc_3);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so that each is looked up only once per inflated row.
     */
    private final class ViewHolder {
        public LinearLayout ll_bg;
        public ImageView img_pic;
        public TextView tv_name;
        public TextView tv_zhicheng;
        public TextView tv_score;
        public TextView tv_hos;
        public TextView tv_dept;
    }
}
