/*
 * Crops each bitmap to a circle with Glide's TransformationUtils.circleCrop and makes all
 * instances interchangeable for Glide's caches through a fixed key, equals and hashCode.
 */
package com.selrozo.ngariandroidgz.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that crops an image to a circle.
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * Fed into the disk cache key; changing it makes Glide miss circle crops it cached under the
     * old key.
     */
    private static final byte[] ID = "com.selrozo.ngariandroidgz.utils.GlideCircleTransform".getBytes();

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    /** Glide keys its caches by transformation: all instances crop alike. */
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        // Constant, as it must be when every instance equals every other.
        return GlideCircleTransform.class.getName().hashCode();
    }
}
