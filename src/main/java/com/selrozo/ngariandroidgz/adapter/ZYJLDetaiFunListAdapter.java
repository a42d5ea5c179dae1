/*
 * Fills the nested list inside each inpatient cost row with that entry's sub-items, one row per
 * sub-item showing its name and cost. ZYJLDetaiCostListAdapter creates a new instance on every
 * bind and passes in the entry's sub-item list, which this adapter reads by position. Rows are
 * inflated once, and their views are cached in a holder stored in the row's tag for reuse.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.bean.ZhuYuanCostBean;

import java.util.List;

public class ZYJLDetaiFunListAdapter extends BaseAdapter {


    private List<ZhuYuanCostBean.BigitemNameBean> list;
    private Context context;
    private LayoutInflater inflater;

    public ZYJLDetaiFunListAdapter(Context ctx, List<ZhuYuanCostBean.BigitemNameBean> list) {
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
    public ZhuYuanCostBean.BigitemNameBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id matches the same sub-item only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ZhuYuanCostBean.BigitemNameBean item = list.get(position);
        ViewHolder holder = null;
        // Inflation happens only when there is no recycled row. The holder caches all five views
        // so that later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_zyjldetail_fun_list, null);
            holder.text_1 = convertView.findViewById(R.id.text_1);
            holder.text_2 = convertView.findViewById(R.id.text_2);
            holder.text_3 = convertView.findViewById(R.id.text_3);
            holder.ll_content = convertView.findViewById(R.id.ll_content);
            holder.ll_top = convertView.findViewById(R.id.ll_top);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both layout sections are set on every bind, with the top section hidden and the content
        // section shown. A recycled row therefore cannot carry a different section state into this
        // position.
        holder.ll_top.setVisibility(View.GONE);
        holder.ll_content.setVisibility(View.VISIBLE);
        holder.text_1.setText(item.getItemName());
        holder.text_2.setText(item.getReceivedCost());
        holder.text_3.setText(item.getReceivedCost());

        return convertView;
    }

    private final class ViewHolder {
        public TextView text_1, text_2, text_3;
        public LinearLayout ll_top, ll_content;
    }
}
