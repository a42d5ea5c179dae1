// Stand-in for Banner 1.4.x (com.youth.banner.loader.ImageLoader), which is not served here.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner item into its ImageView; the app supplies the loading.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
