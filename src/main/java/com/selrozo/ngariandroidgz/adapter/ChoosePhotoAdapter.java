/*
 * Shows chosen pictures plus an add tile. Entries whose picture type is "add" render a placeholder
 * icon, and other entries render the image from a web address or a local file. Tapping a picture's
 * delete icon reports its position to a listener that the caller registers.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.luck.picture.lib.entity.LocalMedia;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.utils.GlideUtil;

import java.io.File;
import java.util.List;

/**
 * 选择图片界面
 */
public class ChoosePhotoAdapter extends BaseAdapter {
    private List<LocalMedia> list;
    private Context context;
    private LayoutInflater inflater;
    private OnItemDeleteListener mOnItemDeleteListener;//删除监听器

    public ChoosePhotoAdapter(Context context, List<LocalMedia> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Callback for the delete icon; pos is the adapter position of the row whose icon was tapped.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(View v, int pos);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public LocalMedia getItem(int position) {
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
            converView = inflater.inflate(R.layout.item_choose_photo, parent,false);
            vh.item_img = (ImageView) converView.findViewById(R.id.item_img);
            vh.item_default = (ImageView) converView.findViewById(R.id.item_default);
            vh.item_delete = (ImageView) converView.findViewById(R.id.item_delete);
            vh.rl_data = (RelativeLayout) converView.findViewById(R.id.rl_data);
            converView.setTag(vh);
        } else {
            vh = (ViewHolder) converView.getTag();
        }
        // Every item needs a non-null picture type, since equals is called on it. The add tile
        // hides the image area and shows the default icon instead.
        if (list.get(position).getPictureType().equals("add")) {
            vh.rl_data.setVisibility(View.GONE);
            vh.item_default.setVisibility(View.VISIBLE);
        } else {
            vh.item_default.setVisibility(View.GONE);
            vh.rl_data.setVisibility(View.VISIBLE);
            // A path containing "http" is loaded as a remote address with the error picture as
            // fallback; any other path is wrapped as a local file Uri.
            if(list.get(position).getPath().contains("http")){
                GlideUtil.setPic(context, list.get(position).getPath(), vh.item_img, R.mipmap.error_pic);
            }else{
                GlideUtil.setUriPic(context,Uri.fromFile(new File(list.get(position).getPath())),vh.item_img);
            }
        }
        // The listener is set on every bind rather than once at inflation, so a recycled row
        // reports its current position instead of the one it was first built for. With no listener
        // registered, taps do nothing.
        vh.item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemDeleteListener != null) {
                    mOnItemDeleteListener.onItemDelete(view, position);
                }
            }
        });
        return converView;
    }

    class ViewHolder {
        public ImageView item_img, item_default, item_delete;
        public RelativeLayout rl_data;
    }
}
