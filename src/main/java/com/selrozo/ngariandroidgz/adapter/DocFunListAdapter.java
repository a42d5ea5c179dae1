/*
 * Binds doctor function entries to a recycler list, with each row showing a title and an image
 * resource taken from the entry.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerHolder;
import com.selrozo.ngariandroidgz.bean.FunctionBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 医生功能列表
 */
public class DocFunListAdapter extends BaseRecyclerAdapter<FunctionBean> {
    public DocFunListAdapter(Context context, List<FunctionBean> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_doc_fun_list;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, FunctionBean item) {
        if (item != null) {
            TextView tv_title = holder.getTextView(R.id.tv_title);
            ImageView img_pic = holder.getImageView(R.id.img_pic);
            if (item.getTitle() != null) {
                tv_title.setText(item.getTitle());
            } else {
                tv_title.setText("");
            }
            // getUrl holds a drawable resource id here, not an address, since its value goes to
            // setImageResource.
            img_pic.setImageResource(item.getUrl());
        }
    }

    /**
     * 将米换成公里显示
     *
     * @param string 距离
     */
    private String setDistance(String string) {
        // Turns a distance in metres into text. Null or empty gives "0m". Values under 1000 are
        // rounded to whole metres, so "850.6" gives "851m". From 1000 up the value is divided by
        // 1000 and shown with two decimals, so "1234" gives "1.23km". Non-numeric text throws
        // NumberFormatException.
        if (string == null || TextUtils.isEmpty(string)) {
            return "0m";
        }
        double data = Double.parseDouble(string);
        DecimalFormat df = new DecimalFormat("#.00");
        if (data < 1000) {
            return Math.round(data) + "m";
        } else {
            return df.format(data / 1000) + "km";
        }
    }
}
