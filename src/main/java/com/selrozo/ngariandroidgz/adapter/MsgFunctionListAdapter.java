/*
 * Builds ListView rows from FunctionBean items, each showing a title, an optional resource icon
 * and an optional extra text block filled from the description. Each optional part is hidden with
 * GONE when its source is empty or zero. Rows are reused through a ViewHolder kept in the view's
 * tag.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.bean.FunctionBean;

import java.util.List;

/**
 * 消息页面功能项
 */

public class MsgFunctionListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference; changes to it need notifyDataSetChanged before the list redraws.
     */
    private List<FunctionBean> list;

    public MsgFunctionListAdapter(Context context, List<FunctionBean> list) {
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


        ViewHolder holder = null;
        // The six child lookups are cached once per inflated row and recovered from the tag on
        // reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_msg_fun_list, null);
            holder.img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.img_next = (ImageView) convertView.findViewById(R.id.img_next);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_other = (TextView) convertView.findViewById(R.id.tv_other);
            holder.ll_other = (LinearLayout) convertView.findViewById(R.id.ll_other);
            holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the whole extra block
        // instead of showing it empty; the text is written only when the block is shown.
        if (!TextUtils.isEmpty(bean.getDesc())) {
            holder.tv_other.setText(bean.getDesc());
            holder.ll_other.setVisibility(View.VISIBLE);
        }else{
            holder.ll_other.setVisibility(View.GONE);
        }
        holder.tv_title.setText(bean.getTitle());
        // A non-zero getUrl is a drawable resource id, and 0 hides the icon; both branches set
        // visibility so a recycled row does not keep the old state.
        if (bean.getUrl() != 0) {
            holder.img_pic.setImageResource(bean.getUrl());
            holder.img_pic.setVisibility(View.VISIBLE);
        } else {
            holder.img_pic.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Cached child views of one row.
     */
    private final class ViewHolder {
        public ImageView img_pic;
        public ImageView img_next;
        public TextView tv_title;
        public TextView tv_other;
        public LinearLayout ll_other;
        public LinearLayout ll_content;
    }
}
