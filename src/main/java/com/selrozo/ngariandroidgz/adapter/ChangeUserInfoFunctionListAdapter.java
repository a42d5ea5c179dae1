/*
 * Fills a list view with one row per function entry, showing its title and description; each row
 * is inflated once and then recycled through a view holder kept in the row's tag.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.bean.FunctionBean;

import java.util.List;

/**
 * 修改个人信息功能列表
 */
public class ChangeUserInfoFunctionListAdapter extends BaseAdapter {
    private List<FunctionBean> list;
    private LayoutInflater inflater;
    private Context context;

    public ChangeUserInfoFunctionListAdapter(Context context, List<FunctionBean> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count follows the list given to the constructor, which is held by reference, so
        // changes to it show after notifyDataSetChanged.
        return list.size();
    }

    @Override
    public FunctionBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        FunctionBean bean = list.get(position);
        ViewHolder vh = null;
        // A recycled row already carries its holder in the tag, so the lookups by id run only when
        // a row is first inflated.
        if (converView == null) {
            vh = new ViewHolder();
            converView = inflater.inflate(R.layout.item_change_userinfo_fun_list, null);
            vh.tv_name = (TextView) converView.findViewById(R.id.tv_name);
            vh.tv_desc = (TextView) converView.findViewById(R.id.tv_desc);
            converView.setTag(vh);
        } else {
            vh = (ViewHolder) converView.getTag();
        }
        // The name and the description are both taken from the bean.
        vh.tv_name.setText(bean.getTitle());
        vh.tv_desc.setText(bean.getDesc());
        return converView;
    }


    /**
     * Caches the two text views of a row so that rebinding a recycled row skips findViewById.
     */
    private final class ViewHolder {
        public TextView tv_name, tv_desc;
    }
}
