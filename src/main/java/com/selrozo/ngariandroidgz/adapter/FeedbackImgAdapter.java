/*
 * Shows feedback image addresses in a list or grid, one image per row, recycling rows through a
 * view holder.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.utils.GlideUtil;

import java.util.List;

/**
 * 图片
 */
public class FeedbackImgAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;
    private LayoutInflater inflater;

    public FeedbackImgAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count follows the string list given to the constructor, one row per entry.
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        ViewHolder vh = null;
        if (converView == null) {
            vh = new ViewHolder();
            // Inflating against the parent without attaching lets the row keep the layout
            // parameters from the item layout.
            converView = inflater.inflate(R.layout.item_feedback_img, parent,false);
            vh.item_img = (ImageView) converView.findViewById(R.id.item_img);
            converView.setTag(vh);
        } else {
            vh = (ViewHolder) converView.getTag();
        }
        // Each string is handed as-is to the image helper, with the error picture passed in as its
        // fallback.
        GlideUtil.setFeedbackImgPic(context, list.get(position), vh.item_img, R.mipmap.error_pic);
        return converView;
    }

    /**
     * Holds the single image view of a row.
     */
    class ViewHolder {
        public ImageView item_img;
    }
}
