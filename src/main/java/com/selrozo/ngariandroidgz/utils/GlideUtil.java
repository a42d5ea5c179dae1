/*
 * Loads images into ImageViews through Glide. Each method picks one fallback drawable that serves
 * as placeholder, as error image and as the image shown when the URL is rejected before any
 * request. Every method first requires the context to be an Activity that is not finishing, then
 * filters the URL, then builds RequestOptions and a RequestListener whose two callbacks also set
 * the view directly. The methods share no state, and GlideImageLoader reaches the four-argument
 * setPic with its own placeholder.
 */
package com.selrozo.ngariandroidgz.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.selrozo.ngariandroidgz.R;

/**
 * 图片加载使用该类
 */

public class GlideUtil {

    /**
     * 加载个人照片（默认人物图）
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView imageView
     */
    public static void setUserIcon(Context context, String url, final ImageView imageView) {

        // The context must be an Activity, since the cast throws ClassCastException otherwise. A
        // null context or a finishing Activity makes the call do nothing, so no Glide request is
        // bound to an Activity that is going away.
        if (context != null && !((Activity) context).isFinishing()) {

            // Only strings that start with "http" go to Glide. Null, a local path or any other
            // string shows default_user at once, with no request.
            if (url != null && url.startsWith("http")) {
                final RequestOptions options = new RequestOptions();
                // The same drawable is used while loading and after a failure, so the view shows
                // default_user in both states.
                options.placeholder(R.mipmap.default_user).error(R.mipmap.default_user);
                // Both callbacks return false, which leaves Glide's own handling in place. After
                // onLoadFailed Glide still shows the error drawable, and after onResourceReady it
                // still sets the resource on the view, so the listener's set calls repeat what
                // Glide does.
                Glide.with(context).load(url).apply(options).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageView.setImageResource(R.mipmap.default_user);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setImageDrawable(resource);
                        return false;
                    }
                }).into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.default_user);
            }
        }
    }

    /**
     * 加载圆形个人照片（默认圆形人物图）
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView imageView
     */
    public static void setUserIconRound(Context context, String url, final ImageView imageView) {
        if (context != null && !((Activity) context).isFinishing()) {
            // This follows the same flow as setUserIcon, but default_user_round covers
            // placeholder, error and rejected URLs.
            if (url != null && url.startsWith("http")) {
                final RequestOptions options = new RequestOptions();
                // GlideCircleTransform is applied to every image loaded through this request.
                options.placeholder(R.mipmap.default_user_round).error(R.mipmap.default_user_round).transform(new GlideCircleTransform(context));
                Glide.with(context).load(url).apply(options).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageView.setImageResource(R.mipmap.default_user_round);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setImageDrawable(resource);
                        return false;
                    }
                }).into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.default_user_round);
            }
        }
    }

    /**
     * 加载圆形医生照片（默认医生图）
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView imageView
     */
    public static void setDocIcon(Context context, String url, final ImageView imageView) {
        if (context != null && !((Activity) context).isFinishing()) {
            // Filtering matches setUserIcon: only URLs starting with "http" reach Glide.
            if (url != null && url.startsWith("http")) {
                final RequestOptions options = new RequestOptions();
                // default_doc covers placeholder, error and rejected URLs, and both centerCrop and
                // GlideCircleTransform are added to the options before the request starts.
                options.placeholder(R.mipmap.default_doc).error(R.mipmap.default_doc);
                options.centerCrop();
                options.transform(new GlideCircleTransform(context));

                Glide.with(context).load(url).apply(options).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageView.setImageResource(R.mipmap.default_doc);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setImageDrawable(resource);
                        return false;
                    }
                }).into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.default_doc);
            }
        }
    }

    /**
     * 加载图片（默认错误图）
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView imageView
     */
    public static void setPic(Context context, String url, final ImageView imageView) {
        if (context != null && !((Activity) context).isFinishing()) {
            // Null and empty both count as missing and show error_pic directly.
            if (url != null && !TextUtils.isEmpty(url)) {
                // This uses contains rather than startsWith, so a string with "http" anywhere is
                // sent to Glide. A non-empty string without it skips both branches and leaves the
                // view's current image untouched.
                if (url.contains("http")) {
                    final RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.error_pic).error(R.mipmap.error_pic);
                    // centerCrop scales the image to fill the view and trims whatever overflows.
                    options.centerCrop();
                    Glide.with(context).load(url).apply(options).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            imageView.setImageResource(R.mipmap.error_pic);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setImageDrawable(resource);
                            return false;
                        }
                    }).into(imageView);
                }
            } else {
                imageView.setImageResource(R.mipmap.error_pic);
            }
        }
    }

    public static void setPic(Context context, String url, final ImageView imageView, final int placeholder) {

        // This works like the three-argument setPic, but the caller's drawable id serves as
        // placeholder, error image, failure image and missing-URL image, and no centerCrop is
        // applied.
        if (context != null && !((Activity) context).isFinishing()) {

            if (url != null && !TextUtils.isEmpty(url)) {
                if (url.contains("http")) {
                    final RequestOptions options = new RequestOptions();
                    options.placeholder(placeholder).error(placeholder);
                    Glide.with(context).load(url).apply(options).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            imageView.setImageResource(placeholder);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setImageDrawable(resource);
                            return false;
                        }
                    }).into(imageView);
                }

            } else {
                // Only a null or empty url lands here; a non-empty string without "http" still
                // leaves the view as it was.
                imageView.setImageResource(placeholder);
            }
        }
    }


    /**
     * 加载图片，地址为空时不做处理
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView imageView
     */
    public static void setFeedbackImgPic(Context context, String url, final ImageView imageView, final int placeholder) {

        // This differs from the four-argument setPic only when the URL is missing: a null or empty
        // url leaves the view unchanged instead of showing placeholder.
        if (context != null && !((Activity) context).isFinishing()) {

            if (url != null && !TextUtils.isEmpty(url)) {
                if (url.contains("http")) {
                    final RequestOptions options = new RequestOptions();
                    options.placeholder(placeholder).error(placeholder);
                    Glide.with(context).load(url).apply(options).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            imageView.setImageResource(placeholder);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setImageDrawable(resource);
                            return false;
                        }
                    }).into(imageView);
                }

            }
        }
    }

    /**
     * 加载任意来源（如 Uri、文件路径）的图片
     */
    public static void setUriPic(Context context, Object uri, final ImageView imageView) {
        // Any model Glide can load is accepted, such as a Uri, File or path string, with no URL
        // filtering.
        if (context != null && !((Activity) context).isFinishing()) {
            final RequestOptions options = new RequestOptions();
            // Only a placeholder is set, with no error drawable and no listener, and fitCenter
            // scales the whole image to fit inside the view without cropping.
            options.placeholder(R.mipmap.error_pic).fitCenter();
            Glide.with(context).load(uri).apply(options).into(imageView);
        }
    }
}
