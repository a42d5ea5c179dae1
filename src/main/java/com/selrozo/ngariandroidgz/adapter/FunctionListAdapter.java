/*
 * Adapts a list of FunctionBean items to a list-style view, one row per item showing an icon and a
 * title. getView reuses recycled rows through a ViewHolder kept in the view's tag, so findViewById
 * runs once per inflated row, while the icon and title are bound again on every call.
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

public class FunctionListAdapter extends BaseAdapter {

    private List<FunctionBean> list;
    private Context context;
    private LayoutInflater inflater;

    public FunctionListAdapter(Context context, List<FunctionBean> list){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FunctionBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id follows the slot, not the item, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        FunctionBean bean = list.get(position);
        if (convertView == null){
            viewHolder = new ViewHolder();
            // With a null parent the layout root's own layout params are dropped and the list
            // supplies default ones.
            convertView = inflater.inflate(R.layout.item_fun_list, null);
            viewHolder.img_pic = convertView.findViewById(R.id.img_pic);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_title.setText(bean.getTitle());
        // getUrl must yield a drawable resource id, because setImageResource takes an int.
        viewHolder.img_pic.setImageResource(bean.getUrl());
        return convertView;
    }

    private final class ViewHolder{
        public ImageView img_pic;
        public TextView tv_title;
    }

}
