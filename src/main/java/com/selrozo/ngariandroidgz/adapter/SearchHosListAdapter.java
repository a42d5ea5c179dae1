/*
 * Turns a list of hospital search results into ListView rows built from item_search_hos_list. Each
 * row shows name, level, service count, address, a distance converted to kilometres, a picture
 * with a default fallback, and a pay icon. Rows are recycled through a ViewHolder in the view tag,
 * so every field is written on each bind, including the picture and the pay icon's visibility.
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
import com.selrozo.ngariandroidgz.bean.HomePageSeachBean;
import com.selrozo.ngariandroidgz.utils.GlideUtil;

import java.text.DecimalFormat;
import java.util.List;

public class SearchHosListAdapter extends BaseAdapter {
    private Context context; // 运行上下文
    private List<HomePageSeachBean.HospitalBean.DatasBean> list;
    private LayoutInflater inflater;

    public SearchHosListAdapter(Context context, List<HomePageSeachBean.HospitalBean.DatasBean> list) {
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
        // holder stays null only until one of the two branches below assigns it, either a new
        // holder or the one stored in the recycled row's tag.
        ViewHolder holder = null;
        HomePageSeachBean.HospitalBean.DatasBean bean = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_search_hos_list, null);
            holder.tv_hos = (TextView) convertView.findViewById(R.id.tv_hos);
            holder.tv_dj = (TextView) convertView.findViewById(R.id.tv_dj);
            holder.tv_yuyue_num = (TextView) convertView.findViewById(R.id.tv_yuyue_num);
            holder.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
            holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.img_pay = (ImageView) convertView.findViewById(R.id.img_pay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_hos.setText(bean.getJgmc() == null ? "" : bean.getJgmc());
        holder.tv_dj.setText(bean.getLev() == null ? "" : bean.getLev());
        // A null reservation count is shown as 0, giving 服务人次: 0/人次.
        holder.tv_yuyue_num.setText("服务人次: " + (bean.getReservations() == null ? "0" : bean.getReservations()) + "/人次");
        holder.tv_addr.setText(bean.getJgdz() == null ? "" : bean.getJgdz());
        // The distance is turned into a string by concatenation and then parsed back inside
        // setDistance, which converts it to kilometres.
        holder.tv_distance.setText(setDistance("" + bean.getDistance()));
        // With a picture path, GlideUtil gets the default hospital image as its fourth argument;
        // without one, that default is set directly so a reused row drops the previous hospital's
        // picture.
        if (bean.getJgtp() != null) {
            GlideUtil.setPic(context, bean.getJgtp(), holder.img_pic, R.mipmap.default_hos_small);
        } else {
            holder.img_pic.setImageResource(R.mipmap.default_hos_small);
        }
        // INVISIBLE rather than GONE keeps the pay icon's space, so rows without it keep the same
        // layout.
        if (bean.isCost()) {
            holder.img_pay.setVisibility(View.VISIBLE);
        } else {
            holder.img_pay.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Treats the input as metres: an empty string gives 0km; otherwise it divides by 1000 and
     * formats to two decimals, so 1534 becomes 1.534 and is shown as 1.53km.
     */
    private String setDistance(String distances) {
        if (distances == null || TextUtils.isEmpty(distances)) {
            return "0km";
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            double a = Double.parseDouble(distances);
            return df.format(a / 1000) + "km";
        }
    }

    private final class ViewHolder {
        public TextView tv_hos;
        public TextView tv_dj;
        public TextView tv_yuyue_num;
        public TextView tv_addr;
        public TextView tv_distance;
        public ImageView img_pic;
        public ImageView img_pay;
    }
}
