// Stand-in for Banner 1.4.x (com.youth.banner.Banner), the image carousel, which is not served
// here. Own code with the members the app calls.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its items one at a time in an ImageView filled through the ImageLoader. While auto play is
 * on it moves to the next item every delay ms, wrapping round; a tap reports the shown position.
 */
public class Banner extends FrameLayout {
    private final ImageView imageView;
    private final List<Object> items = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    private int current;
    private final Handler handler = new Handler();

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!items.isEmpty()) {
                show((current + 1) % items.size());
            }
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A single ImageView stands in for all pages, so unlike the library's ViewPager the items
        // cannot be swiped; only the timer moves them.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !items.isEmpty()) {
                    listener.OnBannerClick(current);
                }
            }
        });
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * The indicator is not drawn; the value is accepted for the call chain.
     */
    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Replaces the items and shows the first one.
     */
    public void update(List<?> imageUrls) {
        items.clear();
        items.addAll(imageUrls);
        if (!items.isEmpty()) {
            show(0);
        }
    }

    public Banner start() {
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(next);
    }

    private void show(int position) {
        current = position;
        imageLoader.displayImage(getContext(), items.get(position), imageView);
    }
}
