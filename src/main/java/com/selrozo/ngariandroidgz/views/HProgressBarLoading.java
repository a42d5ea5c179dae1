/*
 * setNormalProgress jumps straight to a value, while setCurProgress drives an int animator whose
 * every frame goes through setNormalProgress. The field progress is the only state the two share,
 * so an animation always starts from wherever the bar is drawn at that moment.
 */
package com.selrozo.ngariandroidgz.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selrozo.ngariandroidgz.R;

/**
 * The thin loading bar above a web page. It fills from the left to the given percentage, either at
 * once or animated over a given time.
 */
public class HProgressBarLoading extends View {
    private final Paint paint = new Paint();
    /**
     * Percentage drawn by onDraw; 0 draws nothing and 100 fills the whole width.
     */
    private int progress;
    private ValueAnimator animator;

    public HProgressBarLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.color_00A98D));
    }

    public void setNormalProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Animates from the current value to progress over durationMs, then calls endListener. A new
     * call replaces a running animation, whose listener is then not called.
     */
    public void setCurProgress(int progress, long durationMs, final OnEndListener endListener) {
        // cancel() fires onAnimationEnd on the old animator's listeners, so they are removed first
        // to keep the replaced endListener silent.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(this.progress, progress);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setNormalProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.onEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 1080 px wide view at progress 40 fills 432 px; the 100f keeps the
        // division in floating point.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }

    public interface OnEndListener {
        void onEnd();
    }
}
