/*
 * Builds the rows of an itemized charge list in a ListView, one row per ItemInfoBean, each showing
 * six text columns and a charge total. getView reuses rows through a ViewHolder kept in the view's
 * tag. It picks which of three blocks (top, content, bottom) to show from the row's position in
 * the list, so a header block appears on the first row and a footer block on the last. The adapter
 * stores the caller's list by reference and reads it on every call, so a caller that changes the
 * list must call notifyDataSetChanged.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.bean.MenzhenRecordDetailBean;

import java.util.List;

/**
 * 门诊处方/治疗单详情
 */

public class MenZhenDetailListOneAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Backing list held by reference; getCount, getItem and getView all index into it, so row
     * positions follow list order.
     */
    private List<MenzhenRecordDetailBean.ItemInfoBean> list;

    public MenZhenDetailListOneAdapter(Context context, List<MenzhenRecordDetailBean.ItemInfoBean> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MenzhenRecordDetailBean.ItemInfoBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenzhenRecordDetailBean.ItemInfoBean bean = list.get(position);

        // A row is inflated only when the ListView offers no recycled view; the holder caches the
        // eleven child lookups so recycled rows skip findViewById.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_menzhen_detail_one, null);
            holder.tv_text_1 = (TextView) convertView.findViewById(R.id.tv_text_1);
            holder.tv_text_2 = (TextView) convertView.findViewById(R.id.tv_text_2);
            holder.tv_text_3 = (TextView) convertView.findViewById(R.id.tv_text_3);
            holder.tv_text_4 = (TextView) convertView.findViewById(R.id.tv_text_4);
            holder.tv_text_5 = (TextView) convertView.findViewById(R.id.tv_text_5);
            holder.tv_text_6 = (TextView) convertView.findViewById(R.id.tv_text_6);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_price_num = (TextView) convertView.findViewById(R.id.tv_price_num);
            holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            holder.ll_top = (LinearLayout) convertView.findViewById(R.id.ll_top);
            holder.ll_bottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With two or more items, row 0 shows the top block and its content, the last row its
        // content and the bottom block, and rows between only the content. With 4 items, row 0 is
        // top and content, rows 1 and 2 are content, and row 3 is content and bottom.
        if(list.size() > 1){
            // Each branch sets all three blocks because a recycled row keeps whatever visibility
            // its previous position left behind.
            if(position == 0){
                holder.ll_top.setVisibility(View.VISIBLE);
                holder.ll_content.setVisibility(View.VISIBLE);
                holder.ll_bottom.setVisibility(View.GONE);
            }else if(position == list.size()-1){
                holder.ll_top.setVisibility(View.GONE);
                holder.ll_content.setVisibility(View.VISIBLE);
                holder.ll_bottom.setVisibility(View.VISIBLE);
            }else{
                holder.ll_top.setVisibility(View.GONE);
                holder.ll_bottom.setVisibility(View.GONE);
                holder.ll_content.setVisibility(View.VISIBLE);
            }
        }else if(list.size() == 1){
            holder.ll_top.setVisibility(View.VISIBLE);
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.ll_bottom.setVisibility(View.VISIBLE);
        }else{
            holder.ll_top.setVisibility(View.VISIBLE);
            holder.ll_content.setVisibility(View.GONE);
            holder.ll_bottom.setVisibility(View.GONE);
        }
        // Null fields become empty strings so a recycled row never keeps the previous item's text;
        // the columns are item name, spec, unit, quantity, price and amount, in that order.
        holder.tv_text_1.setText(bean.getItemName() == null ? "" :bean.getItemName());
        holder.tv_text_2.setText(bean.getItemSpec() == null ? "" : bean.getItemSpec() );
        holder.tv_text_3.setText(bean.getUnit() == null ? "" : bean.getUnit());
        holder.tv_text_4.setText(bean.getQuantity() == null ? "" : bean.getQuantity());
        holder.tv_text_5.setText(bean.getPrice() == null ? "" : bean.getPrice());
        holder.tv_text_6.setText(bean.getItemAmt() == null ? "" : bean.getItemAmt());
        // A null or empty charge amount falls back to "￥ 0.00"; otherwise the raw string gets the
        // yuan sign and a space with no reformatting, so "12.5" shows as "￥ 12.5".
        holder.tv_price_num.setText(bean.getChargeAmt() == null || TextUtils.isEmpty(bean.getChargeAmt()) ? "￥ 0.00" : "￥ " + bean.getChargeAmt());
        // The label reads "合计: " (total) and is written on every bind.
        holder.tv_price.setText("合计: ");

        return convertView;
    }


    /**
     * Cached child views of one inflated row, attached to it with setTag so the recycled-row
     * branch can recover them.
     */
    private final class ViewHolder {
        public TextView tv_text_1;
        public TextView tv_text_2;
        public TextView tv_text_3;
        public TextView tv_text_4;
        public TextView tv_text_5;
        public TextView tv_text_6;
        public TextView tv_price;
        public TextView tv_price_num;
        public LinearLayout ll_content;
        public LinearLayout ll_top;
        public LinearLayout ll_bottom;
    }

}
