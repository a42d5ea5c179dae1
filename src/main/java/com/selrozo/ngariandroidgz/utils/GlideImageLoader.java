/*
 * Adapts the banner library's image loader so each banner item is drawn through GlideUtil.setPic,
 * with default_img as placeholder, error image and image for a missing URL.
 */
package com.selrozo.ngariandroidgz.utils;

import android.content.Context;
import android.widget.ImageView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.bean.HomePageLunBoListBean;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The banner's data list must hold HomePageLunBoListBean objects, because any other item
        // type throws ClassCastException here.
        HomePageLunBoListBean lunBoList = (HomePageLunBoListBean) path;
        String porfilePath = lunBoList.getImgUrl();
        GlideUtil.setPic(context, porfilePath, imageView, R.mipmap.default_img);
    }
}
