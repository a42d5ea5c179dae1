/*
 * Lists selectable city entries for a filter. Each row shows the entry's name, a discount badge
 * when the entry has an activity type, and the highlight color on the checked entry.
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
import com.selrozo.ngariandroidgz.bean.CityBean;

import java.util.List;

/**
 * 筛选列表
 */
public class FilterListAdapter extends BaseAdapter {
    private List<CityBean> list;
    private LayoutInflater inflater;
    private Context context;

    public FilterListAdapter(Context context, List<CityBean> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CityBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        CityBean bean = list.get(position);
        ViewHolder vh = null;
        if (converView == null) {
            vh = new ViewHolder();
            // Rows are inflated without a parent, and the holder is stored in the tag so later
            // calls reuse the views already found.
            converView = inflater.inflate(R.layout.item_filter_list, null);
            vh.tv_name = (TextView) converView.findViewById(R.id.tv_name);
            vh.iv_youhui = (ImageView) converView.findViewById(R.id.iv_youhui);
            converView.setTag(vh);
        } else {
            vh = (ViewHolder) converView.getTag();
        }

        // A null activity type or "0" hides the badge; any other value, such as "1", shows it.
        if (bean.getActivityType() == null || bean.getActivityType().equals("0")) {
            //无优惠
            vh.iv_youhui.setVisibility(View.GONE);
        } else {
            //有优惠
            vh.iv_youhui.setVisibility(View.VISIBLE);
        }
        // Text color is set on both branches because a recycled row may still carry the color of
        // the entry it showed before.
        if (bean.isCheck()) {
            vh.tv_name.setTextColor(context.getResources().getColor(R.color.color_00A98D));
        } else {
            vh.tv_name.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        vh.tv_name.setText(bean.getDzmc());
        return converView;
    }


    /**
     * Holds the name view and the discount badge of one row.
     */
    private final class ViewHolder {
        public TextView tv_name;
        public ImageView iv_youhui;
    }
}
