/*
 * Lists the appointment slots (号源) a patient can choose from, one item_source_list row per
 * RegSourceBean. Each row shows the sequence number, visit time and price. The bean's check flag
 * switches the number's background and a tick image between their selected and unselected forms.
 * Rows are recycled through a ViewHolder stored in the view tag.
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
import com.selrozo.ngariandroidgz.bean.SourceBean;

import java.util.List;

/**
 * 号源
 */
public class SourceListAdapter extends BaseAdapter {
    private Context context; // 运行上下文
    /**
     * Slot list shared with the caller; each bean's check flag decides how its row is drawn, so a
     * selection change becomes visible only when the list is rebound.
     */
    private List<SourceBean.RegSourceBean> list;
    private LayoutInflater inflater;

    public SourceListAdapter(Context context, List<SourceBean.RegSourceBean> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SourceBean.RegSourceBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        SourceBean.RegSourceBean bean = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_source_list, null);
            holder.img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.item_seqnum = (TextView) convertView.findViewById(R.id.item_seqnum);
            holder.item_time = (TextView) convertView.findViewById(R.id.item_time);
            holder.item_money = (TextView) convertView.findViewById(R.id.item_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Null sequence number or time becomes empty text, so a reused row never shows the
        // previous slot's values.
        holder.item_seqnum.setText(bean.getSeqnum() == null ? "" : bean.getSeqnum());
        holder.item_time.setText(bean.getMedTime() == null ? "" : bean.getMedTime());
        // The price always gets the ￥ prefix; with a null amount the row shows only ￥ and a space.
        holder.item_money.setText("￥ " + (bean.getMoney() == null ? "" : bean.getMoney()));

        // Both branches set the background and the tick's visibility, so a recycled row cannot
        // keep another slot's selected look; INVISIBLE keeps the tick's space in the layout.
        if (bean.isCheck()) {
            holder.item_seqnum.setBackgroundResource(R.mipmap.pic_source_yes);
            holder.img_pic.setVisibility(View.VISIBLE);
        } else {
            holder.item_seqnum.setBackgroundResource(R.mipmap.pic_source_no);
            holder.img_pic.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    private final class ViewHolder {
        public ImageView img_pic;
        public TextView item_seqnum;
        public TextView item_time;
        public TextView item_money;
    }
}
