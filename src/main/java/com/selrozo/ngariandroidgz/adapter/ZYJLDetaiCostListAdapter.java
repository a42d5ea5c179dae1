/*
 * Lists inpatient cost detail entries in a ListView, one row per entry showing detail number,
 * execution date and total charge. Each row also holds a nested MyListView listing the entry's
 * sub-items. getView reuses rows through a cached view holder. On every bind it hands the entry's
 * sub-item list to a new ZYJLDetaiFunListAdapter, which fills the nested list. The caller's list
 * is kept as given and read by position in each method.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.bean.ZhuYuanCostBean;
import com.selrozo.ngariandroidgz.views.MyListView;

import java.util.List;

public class ZYJLDetaiCostListAdapter extends BaseAdapter {


    private List<ZhuYuanCostBean> list;
    private Context context;
    private LayoutInflater inflater;

    public ZYJLDetaiCostListAdapter(Context ctx, List<ZhuYuanCostBean> list) {
        super();
        this.list = list;
        this.context = ctx;

        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ZhuYuanCostBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id matches the same entry only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ZhuYuanCostBean item = list.get(position);
        ViewHolder holder = null;
        // Inflation happens only when the list view offers no recycled row. The holder caches the
        // three TextViews and the nested list so that later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_zyjldetail_cost_list, null);
            holder.tv_num = convertView.findViewById(R.id.tv_num);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_price_num = convertView.findViewById(R.id.tv_price_num);
            holder.mListView = convertView.findViewById(R.id.mListView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_num.setText(item.getDetailNo());
        holder.tv_time.setText(item.getExecutionDate());
        // The charge is prefixed with a yuan sign and a space, so a charge of 120.5 shows as "￥
        // 120.5".
        holder.tv_price_num.setText("￥ " + item.getChargeTamt());

        // A new nested adapter is built on every bind that has sub-items; a null or empty list
        // clears the MyListView's adapter.
        if (item.getBigitemName() != null && item.getBigitemName().size() > 0) {
            ZYJLDetaiFunListAdapter mAdapter = new ZYJLDetaiFunListAdapter(context, item.getBigitemName());
            holder.mListView.setAdapter(mAdapter);
        } else {
            holder.mListView.setAdapter(null);
        }

        return convertView;
    }

    private final class ViewHolder {
        public TextView tv_num, tv_time, tv_price_num;
        public MyListView mListView;
    }
}
