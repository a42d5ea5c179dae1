// Stand-in for LabelsView (com.donkingliang.labels.LabelsView), which is not served here. Own code
// with the members the app calls.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows one TextView label per data item, wrapped into rows. A tap toggles a label's selection,
 * which several labels may share, and reports it to the listener.
 */
public class LabelsView extends ViewGroup {
    private static final int SELECTED_COLOR = Color.parseColor("#00A98D");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");
    private final int gap;
    private OnLabelSelectChangeListener listener;

    /**
     * Styling attributes in attrs are not read: spacing is a fixed 8dp and colours are the two
     * constants, unlike LabelsView, which takes label colours, sizes, margins and select type from
     * XML.
     */
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public <T> void setLabels(final List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        int padH = gap * 3 / 2;
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            final TextView label = new TextView(getContext());
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            label.setTextSize(14);
            label.setPadding(padH, gap / 2, padH, gap / 2);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap always toggles and any number of labels may be selected, whereas
                    // LabelsView follows its configured select type, which may allow one label,
                    // several or none.
                    select(label, !label.isSelected());
                    if (listener != null) {
                        listener.onLabelSelectChange(label, labels.get(position), label.isSelected(), position);
                    }
                }
            });
            select(label, false);
            addView(label);
        }
    }

    /**
     * Selects exactly the labels at the given positions, without telling the listener.
     */
    public void setSelects(int... positions) {
        for (int i = 0; i < getChildCount(); i++) {
            select((TextView) getChildAt(i), false);
        }
        for (int position : positions) {
            if (position >= 0 && position < getChildCount()) {
                select((TextView) getChildAt(position), true);
            }
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.listener = listener;
    }

    private void select(TextView label, boolean selected) {
        label.setSelected(selected);
        int color = selected ? SELECTED_COLOR : NORMAL_COLOR;
        label.setTextColor(color);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(gap * 2);
        background.setStroke(1 + gap / 8, color);
        label.setBackground(background);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            usedWidth = Math.max(usedWidth, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
