/*
 * Lists departments under alphabetical section headers. Each row shows the department name, and
 * the head-word letter above it appears only where it starts a new group.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.bean.DeptBean;

import java.util.List;

/**
 * 科室列表
 */
public class DeptListAdapter extends BaseAdapter {
    private List<DeptBean> list;
    private LayoutInflater inflater;
    private Context context;

    public DeptListAdapter(Context context, List<DeptBean> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DeptBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        DeptBean bean = list.get(position);
        ViewHolder vh = null;
        if (converView == null) {
            vh = new ViewHolder();
            converView = inflater.inflate(R.layout.item_dept_list, null);
            vh.tv_word = (TextView) converView.findViewById(R.id.tv_word);
            vh.tv_name = (TextView) converView.findViewById(R.id.tv_name);
            converView.setTag(vh);
        } else {
            vh = (ViewHolder) converView.getTag();
        }
        // Head words must be non-null, since equals is called on the current one.
        String sortLetter = list.get(position).getHeadWord();
        //根据position获取首字母作为目录catalog
        String catalog = sortLetter;
        vh.tv_word.setText(sortLetter);
        vh.tv_name.setText(list.get(position).getDeptName());
        // Grouping relies on the list being ordered by head word so that equal letters sit
        // together. For head words A, A, B, the header shows at positions 0 and 2 and is hidden at
        // 1. Visibility is set on both branches because a recycled row may arrive with the header
        // hidden.
        if (position == 0) {
            vh.tv_word.setVisibility(View.VISIBLE);
        } else {
            //上一个首字母，和当前的首字母比较
            String preCatalog = list.get((position - 1)).getHeadWord();
            if (catalog.equals(preCatalog)) {
                //相同不显示
                vh.tv_word.setVisibility(View.GONE);
            } else {
                //不同则显示
                vh.tv_word.setVisibility(View.VISIBLE);
            }
        }
        return converView;
    }


    /**
     * Holds the header letter view and the name view of one row.
     */
    private final class ViewHolder {
        public TextView tv_word, tv_name;
    }
}
