/*
 * Divides its height into 27 equal rows, one per letter, and draws each letter centred in its row,
 * the marked one in the theme colour. A touch maps the finger's y to a row, stores it in
 * touchIndex and calls the listener; setTouchIndex moves the same mark from code without calling
 * it.
 */
package com.selrozo.ngariandroidgz.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.selrozo.ngariandroidgz.R;

/**
 * The A-Z side index of the department list. Touching or sliding over it reports the letter under
 * the finger; setTouchIndex marks a letter without reporting it.
 */
public class WordsNavigation extends View {
    /**
     * "#" is the head word of departments without a name.
     */
    private static final String[] WORDS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is marked; after a touch the mark stays on the last letter, since lifting
     * the finger is not handled.
     */
    private int touchIndex = -1;
    private onWordsChangeListener listener;

    public WordsNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 540 px high view gives rows of 20 px.
        float itemHeight = getHeight() / (float) WORDS.length;
        for (int i = 0; i < WORDS.length; i++) {
            paint.setColor(getResources().getColor(i == touchIndex ? R.color.color_00A98D : R.color.color_666666));
            float x = (getWidth() - paint.measureText(WORDS[i])) / 2;
            // The baseline sits half a row plus half the text size below the row's top, which
            // roughly centres the letter vertically.
            float y = itemHeight * i + (itemHeight + paint.getTextSize()) / 2;
            canvas.drawText(WORDS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For example, y 130 in a 540 px view gives 130 / 540 * 27 = 6.5, truncated to 6,
                // which is "G".
                int index = (int) (event.getY() / getHeight() * WORDS.length);
                // A finger dragged above or below the view gives an index outside 0 to 26, which
                // is clamped to "A" or "#".
                index = Math.max(0, Math.min(WORDS.length - 1, index));
                // A press always reports; sliding reports each new letter once.
                if (index != touchIndex || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    touchIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.wordsChange(WORDS[index]);
                    }
                }
                break;
        }
        // Consuming every event, the down included, is what makes the later move events arrive
        // here.
        return true;
    }

    /**
     * Marks the given letter; an unknown letter leaves the mark where it is.
     */
    public void setTouchIndex(String word) {
        for (int i = 0; i < WORDS.length; i++) {
            if (WORDS[i].equals(word) && i != touchIndex) {
                touchIndex = i;
                invalidate();
            }
        }
    }

    public void setOnWordsChangeListener(onWordsChangeListener listener) {
        this.listener = listener;
    }

    public interface onWordsChangeListener {
        void wordsChange(String words);
    }
}
