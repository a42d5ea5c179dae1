/*
 * Lists payment methods in a ListView. Each PayWayBean row shows a name, an icon loaded through
 * GlideUtil, and a check image that follows the bean's check flag; the name is greyed out unless
 * the method's status is "1". Selection lives in the beans, so to move the check mark a caller
 * changes isCheck and notifies the adapter.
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
import com.selrozo.ngariandroidgz.bean.PayWayBean;
import com.selrozo.ngariandroidgz.utils.GlideUtil;

import java.util.List;

/**
 * 支付方式
 */

public class PayWayListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference; getView reads it on every call.
     */
    private List<PayWayBean> list;

    public PayWayListAdapter(Context context, List<PayWayBean> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PayWayBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayWayBean bean = list.get(position);


        ViewHolder holder = null;
        // Inflation and the three lookups run only for a fresh row; recycled rows reuse the cached
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_way_pay_list, null);
            holder.img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.img_next = (ImageView) convertView.findViewById(R.id.img_next);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(bean.getPayName());
        // getPayStatus must be non-null because equals is called on it; "1" paints the name black,
        // and any other value paints it grey.
        if(bean.getPayStatus().equals("1")){
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_000000));
        }else{
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.color_AAAAAA));
        }
        // GlideUtil is called on every bind with the current bean's image value, so a recycled row
        // is pointed at its own icon.
        GlideUtil.setPic(context, bean.getImgUrl(), holder.img_pic);
        // The check image is set on every bind from isCheck, so a recycled row never keeps another
        // item's mark.
        holder.img_next.setImageResource(bean.isCheck() ? R.mipmap.pic_pay_check : R.mipmap.pic_pay_uncheck);
        return convertView;
    }


    private final class ViewHolder {
        public ImageView img_pic;
        public ImageView img_next;
        public TextView tv_title;
    }
}
