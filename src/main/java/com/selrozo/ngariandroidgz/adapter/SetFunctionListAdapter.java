/*
 * Shows a settings-style list of FunctionBean entries, one item_set_fun_list row each. Each row
 * gets the entry's title; a non-empty description is shown together with the tv_hint view, and a
 * non-empty other value shows the img_new marker. Rows are recycled through a ViewHolder, so both
 * visibilities are set on every bind.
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
import com.selrozo.ngariandroidgz.bean.FunctionBean;

import java.util.List;

public class SetFunctionListAdapter extends BaseAdapter {

    private Context context; // 运行上下文
    private List<FunctionBean> list;
    private LayoutInflater inflater;

    public SetFunctionListAdapter(Context context, List<FunctionBean> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Narrows the return type to FunctionBean so callers such as click handlers can use the entry
     * without casting.
     */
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
        ViewHolder holder = null;
        FunctionBean bean = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_set_fun_list, null);
            holder.img_next = (TextView) convertView.findViewById(R.id.img_next);
            holder.img_new = (ImageView) convertView.findViewById(R.id.img_new);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_hint = (TextView) convertView.findViewById(R.id.tv_hint);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_title.setText(bean.getTitle());

        // A non-empty description is written into img_next, which is a TextView, and reveals
        // tv_hint; an empty one hides tv_hint and clears img_next so a recycled row does not keep
        // an old description.
        if (!bean.getDesc().equals("")) {
            holder.tv_hint.setVisibility(View.VISIBLE);
            holder.img_next.setText(bean.getDesc());
        } else {
            holder.tv_hint.setVisibility(View.GONE);
            holder.img_next.setText("");
        }

        // Any non-empty other value shows the img_new marker; an empty string hides it.
        if (!bean.getOther().equals("")) {
            holder.img_new.setVisibility(View.VISIBLE);
        } else {
            holder.img_new.setVisibility(View.GONE);
        }

        return convertView;
    }

    private final class ViewHolder {
        public ImageView img_new;
        public TextView img_next;
        public TextView tv_title;
        public TextView tv_hint;
    }
}
