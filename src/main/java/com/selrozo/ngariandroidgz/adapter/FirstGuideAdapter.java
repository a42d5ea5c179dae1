/*
 * Supplies a fixed list of ready-made ImageViews as the pages of a pager, one page per image, in
 * list order. The same view objects are reused each time a page is built: instantiateItem detaches
 * a view from any earlier parent before adding it to the container, and destroyItem leaves the
 * view where it is. An optional listener, set with setOnItemClickListener, is attached only to the
 * last page.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import java.util.List;

public class FirstGuideAdapter extends PagerAdapter {
    /**
     * The pages are these exact views, so the list's size is the page count.
     */
    private List<ImageView> views;
    private Context context;
    private MyOnItemClickListener itemClickListener;

    public FirstGuideAdapter(Context context, List<ImageView> views) {
        this.views = views;
        this.context = context;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page key is the view itself, because instantiateItem returns the ImageView as the
        // page object.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final ImageView imageView = views.get(position);
        // A view that still has a parent must be removed first, or addView throws
        // IllegalStateException.
        ViewParent vp = imageView.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(imageView);
        }
        // only the last guide page reacts to clicks
        if (itemClickListener!=null && position == views.size()-1){
            // The listener is read when the page is built, so one set after the last page exists
            // takes effect only when that page is built again.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        itemClickListener.OnItemClickListener(imageView,position);
                    }catch (NullPointerException e){
                    }
                }
            });
        }
        container.addView(imageView);
        return imageView;
    }
    public interface MyOnItemClickListener{
        void OnItemClickListener(View v,int position);
    }

    public void setOnItemClickListener(MyOnItemClickListener listener){
        itemClickListener = listener;
    }
}
