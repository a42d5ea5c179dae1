/*
 * Adapts a list of popular doctor entries to item_hot_doc rows for a list-style view. getView
 * inflates a row once and caches its nine child views in a ViewHolder stored in the tag. It then
 * binds every field again on each call: title, name, department, a photo through GlideUtil, a
 * rating bar derived from grade, the grade text, institution, and service and consultation counts.
 * getItem returns the bean typed as Object, so callers must cast it to HotDocBean.DatasBean.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.bean.HotDocBean;
import com.selrozo.ngariandroidgz.utils.GlideUtil;

import java.math.BigDecimal;
import java.util.List;

public class HotDocAdapter extends BaseAdapter{

    private List<HotDocBean.DatasBean> list;
    private Context context;
    private LayoutInflater inflater;

    public HotDocAdapter(Context context, List<HotDocBean.DatasBean> list){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * The return type is Object, unlike the other list adapters, which return their bean type.
     */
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
        ViewHolder viewHolder = null;
        // The bean is read before the recycle check, and both branches bind from it.
        HotDocBean.DatasBean bean = list.get(position);
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_hot_doc, null);
            viewHolder.tv_zc = convertView.findViewById(R.id.tv_zc);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_dept = convertView.findViewById(R.id.tv_dept);
            viewHolder.tv_score = convertView.findViewById(R.id.tv_score);
            viewHolder.tv_addr = convertView.findViewById(R.id.tv_addr);
            viewHolder.tv_fuwuliang = convertView.findViewById(R.id.tv_fuwuliang);
            viewHolder.tv_zixunliang = convertView.findViewById(R.id.tv_zixunliang);
            viewHolder.rat = convertView.findViewById(R.id.rat);
            viewHolder.img_pic = convertView.findViewById(R.id.img_pic);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_zc.setText(bean.getZchengmc() == null ? "" : bean.getZchengmc());
        viewHolder.tv_name.setText(bean.getXm() == null ? "" : bean.getXm());
        viewHolder.tv_dept.setText("科室: " + (bean.getSsksmc() == null ? "" : bean.getSsksmc()));

        // Photo loading, including what a null yszp shows, is left entirely to
        // GlideUtil.setDocIcon.
        GlideUtil.setDocIcon(context, bean.getYszp(), viewHolder.img_pic);
        // grade must be a decimal string. Null or empty gives 0 stars but an empty score text,
        // and other unparsable text throws NumberFormatException.
        String s = TextUtils.isEmpty(bean.getGrade()) ? "0" : bean.getGrade();
        BigDecimal score = new BigDecimal(s);
        BigDecimal num = new BigDecimal("2");
        // Halves the grade for the bar. For example, "8.5" gives 4.25, which rounds half up to
        // 4.3, and "9" gives 4.5. Dividing by 2 always ends in a finite decimal, so divide without
        // a scale cannot throw ArithmeticException.
        BigDecimal result = score.divide(num);
        result = result.setScale(1, BigDecimal.ROUND_HALF_UP); //保留1位小数;
        viewHolder.rat.setRating(result.floatValue());
        viewHolder.tv_score.setText(bean.getGrade() == null ? "" : bean.getGrade());
        viewHolder.tv_addr.setText(bean.getJgmc() == null ? "" : bean.getJgmc());
        // A null or empty count shows 0. Any other value is shown as given, without parsing.
        viewHolder.tv_fuwuliang.setText("服务量: " + (bean.getAppointnum() != null && !TextUtils.isEmpty(bean.getAppointnum()) ? bean.getAppointnum() : "0") + "人/次");
        viewHolder.tv_zixunliang.setText("咨询量: " + (bean.getConsultnum() != null && !TextUtils.isEmpty(bean.getConsultnum()) ? bean.getConsultnum() : "0") + "人/次");
        return convertView;
    }

    /**
     * Holds the child views found once per inflated row, so that rebinding a recycled row needs no
     * lookups.
     */
    private final class ViewHolder{
        public TextView tv_zc;
        public TextView tv_name;
        public TextView tv_dept;
        public TextView tv_score;
        public TextView tv_addr;
        public TextView tv_fuwuliang;
        public TextView tv_zixunliang;
        public ImageView img_pic;
        public AppCompatRatingBar rat;
    }

}
