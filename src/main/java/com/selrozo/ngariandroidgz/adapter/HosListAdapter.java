/*
 * Binds hospital beans to rows of item_hos_list. Each row shows name, level, service count,
 * address, distance converted from a metre string, and a picture passed to GlideUtil, plus two
 * badges. The pay badge follows getCost, and the discount badge shows only for activity type "1".
 * Both badges hide with INVISIBLE, which keeps their space in the row.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerHolder;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.utils.GlideUtil;

import java.text.DecimalFormat;
import java.util.List;

public class HosListAdapter extends BaseRecyclerAdapter<HosBean>{

    public HosListAdapter(Context context, List<HosBean> data) {
        super(context, data);
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, HosBean entity) {
        if (entity != null) {
            TextView tv_hos = holder.getTextView(R.id.tv_hos);
            TextView tv_dj = holder.getTextView(R.id.tv_dj);
            TextView tv_yuyue_num = holder.getTextView(R.id.tv_yuyue_num);
            TextView tv_addr = holder.getTextView(R.id.tv_addr);
            TextView tv_distance = holder.getTextView(R.id.tv_distance);
            ImageView img_pic = holder.getImageView(R.id.img_pic);
            ImageView img_pay = holder.getImageView(R.id.img_pay);
            ImageView img_youhui = holder.getImageView(R.id.img_youhui);

            tv_hos.setText(entity.getJgmc() == null ? "" : entity.getJgmc());
            tv_dj.setText(entity.getLev() == null ? "" : entity.getLev());
            // A null reservation count shows 0.
            tv_yuyue_num.setText("服务人次: " + (entity.getReservations() == null ? "0" : entity.getReservations()) + "/人次");
            tv_addr.setText(entity.getJgdz() == null ? "" : entity.getJgdz());
            tv_distance.setText(setDistance(entity.getDistance()));
            if (entity.getJgtp() != null) {
                // The picture path is passed to GlideUtil together with default_hos_small; a null
                // path sets error_pic directly, without GlideUtil.
                GlideUtil.setPic(mContext, entity.getJgtp(), img_pic, R.mipmap.default_hos_small);
            } else {
                img_pic.setImageResource(R.mipmap.error_pic);
            }

            if (entity.getCost()) {
                img_pay.setVisibility(View.VISIBLE);
            } else {
                img_pay.setVisibility(View.INVISIBLE);
            }
            // Any activity type other than "1", including null, hides the discount badge.
            if (entity.getActivityType() != null && entity.getActivityType().equals("1")) {
                img_youhui.setVisibility(View.VISIBLE);
            } else {
                img_youhui.setVisibility(View.INVISIBLE);
            }
        }
    }

    // distance comes in metres, shown in km with two decimals
    private String setDistance(String s) {
        if (s == null || TextUtils.isEmpty(s)) {
            // A missing distance shows 0km rather than a blank.
            return "0km";
        } else {
            // For example, "2500" gives 2.5, which is formatted as "2.50km". A non-numeric string
            // throws NumberFormatException.
            double d = Double.parseDouble(s) / 1000.0;
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(d) + "km";
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_hos_list;
    }
}
