/*
 * Paints three layers in order each frame: a full-width rounded track, a rounded fill as wide as
 * progress percent of the view, and the text on top. One Paint is recoloured between the layers.
 */
package com.selrozo.ngariandroidgz.views.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selrozo.ngariandroidgz.R;

/**
 * The download bar of the update dialog: a rounded bar filled to the progress, with the
 * percentage written in its middle.
 */
public class FlikerProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 14 scaled pixels, so the text follows the user's font size setting.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * progress is a percentage, 0 to 100.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as corner radius gives fully rounded ends.
        float radius = getHeight() / 2f;
        paint.setColor(getResources().getColor(R.color.color_E5E5E5));
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
        paint.setColor(getResources().getColor(R.color.color_00A98D));
        canvas.drawRoundRect(new RectF(0, 0, getWidth() * progress / 100f, getHeight()), radius, radius, paint);
        paint.setColor(getResources().getColor(R.color.color_333333));
        // ascent is negative, so this centres the text vertically: height 40, ascent -13 and
        // descent 3 give a baseline at (40 + 13 - 3) / 2 = 25.
        canvas.drawText("下载中 " + progress + "%", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}
