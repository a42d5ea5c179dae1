/*
 * Shows FunctionBean entries as rows with a title, an optional description and an optional image,
 * through the BaseAdapter contract. getView inflates item_jcbg_detail_fun_list_two only when no
 * recycled view is passed, and caches its three child views in a ViewHolder tag. It then sets text
 * and visibility from the entry at that position.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.text.TextUtils;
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
 * describe : 数据填充
 */
public class JCBGDetailListTwoAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<FunctionBean> list;
    private Context context;

    public JCBGDetailListTwoAdapter(Context context, List<FunctionBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        ViewHolder holder = null;
        FunctionBean functionBean = (FunctionBean) list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_jcbg_detail_fun_list_two, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches below, because a recycled row may have been hidden or
        // shown by an earlier entry.
        holder.tv_title.setText(functionBean.getTitle());
        holder.tv_desc.setText(functionBean.getDesc());
        // TextUtils.isEmpty is true for both null and "", so either one hides the description line
        // instead of leaving a blank gap.
        if(TextUtils.isEmpty(functionBean.getDesc())){
            holder.tv_desc.setVisibility(View.GONE);
        }else{
            holder.tv_desc.setVisibility(View.VISIBLE);
        }
        // getUrl is compared as a number: zero hides the image view and any other value shows it.
        // Only the visibility of the image is decided here, not its content.
        if(functionBean.getUrl() == 0){
            holder.iv_img.setVisibility(View.GONE);
        }else{
            holder.iv_img.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private final class ViewHolder {
        public TextView tv_title;
        public TextView tv_desc;
        public ImageView iv_img;
    }
}
