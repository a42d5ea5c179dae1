/*
 * Shows four clickable tabs, each a container holding a label and an indicator view, and keeps the
 * selected tab number in type. Every constructor calls init, which binds the children, listens for
 * clicks on each container, and reads the normal color, selected color and text size from XML
 * attributes. addListData supplies the labels and needs at least four strings. A click sets type,
 * then setTextPic recolors the labels, shows only the matching indicator and reports the tab
 * number and its label to the listener; setTextPicH restyles the same way without the report.
 */
package com.selrozo.ngariandroidgz.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;

import java.util.ArrayList;
import java.util.List;

public class RecordTabView extends LinearLayout implements View.OnClickListener {

    private View mView;
    private RelativeLayout rl_one, rl_two, rl_three, rl_four;
    private LinearLayout ll_view;
    private TextView tv_text_1, tv_text_2, tv_text_3, tv_text_4;
    private View view_1, view_2, view_3, view_4;
    private int mNormalColor, mSelectColor;
    private Context mContext;
    private OnDataClickListener onDataClickListener;

    /**
     * Selected tab, counted from 1; setTextPic and setTextPicH treat any value other than 1, 2 or
     * 3 as the fourth tab.
     */
    private int type = 1;
    /**
     * Tab labels in tab order, so tab n reads index n-1; the list only grows, since addListData
     * appends to it.
     */
    private List<String> list = new ArrayList<>();

    public RecordTabView(Context context) {
        this(context, null);
    }

    public RecordTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RecordTabView(Context context, AttributeSet attrs) {
        super(context, attrs,0);
        // Every constructor runs init(), which sets up the child views and colors.
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflater returns this view as root, so mView is this layout
        // and the lookups below search the inflated children.
        mView = layoutInflater.inflate(R.layout.view_record_tab, this, true);
        rl_one = mView.findViewById(R.id.rl_one);
        rl_two = mView.findViewById(R.id.rl_two);
        rl_three = mView.findViewById(R.id.rl_three);
        rl_four = mView.findViewById(R.id.rl_four);
        ll_view = mView.findViewById(R.id.ll_view);
        tv_text_1 = mView.findViewById(R.id.tv_text_1);
        tv_text_2 = mView.findViewById(R.id.tv_text_2);
        tv_text_3 = mView.findViewById(R.id.tv_text_3);
        tv_text_4 = mView.findViewById(R.id.tv_text_4);
        view_1 = mView.findViewById(R.id.view_1);
        view_2 = mView.findViewById(R.id.view_2);
        view_3 = mView.findViewById(R.id.view_3);
        view_4 = mView.findViewById(R.id.view_4);

        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
        rl_four.setOnClickListener(this);

        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.RecordTabView);
        // Attribute indices follow the styleable's order: index 1 is the normal color and index 0
        // the selected one, and an absent attribute yields 0, which is fully transparent.
        mNormalColor = typedArray.getColor(1, 0);
        mSelectColor = typedArray.getColor(0, 0);
        setTextColor(mNormalColor);
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        // The default is 16sp turned into pixels, and the pixel value is divided back by
        // scaledDensity because setTextSize takes sp; at scaledDensity 3 the default of 48px gives
        // 16, and an attribute of 42px gives 14.
        setTextSize(Math.round(typedArray.getDimensionPixelSize(2, Math.round(16 * scaled)) / scaled));
    }

    /**
     * Appends to the existing labels and refreshes them; a first call with fewer than four strings
     * makes setTextData throw IndexOutOfBoundsException, and later calls leave the shown labels as
     * they were because only the first four entries are read.
     */
    public void addListData(List<String> data) {
        list.addAll(data);
        setTextData();
    }

    public void setTextData() {
        tv_text_1.setText(list.get(0));
        tv_text_2.setText(list.get(1));
        tv_text_3.setText(list.get(2));
        tv_text_4.setText(list.get(3));
    }

    public void setTextSize(int size) {
        tv_text_1.setTextSize(size);
        tv_text_2.setTextSize(size);
        tv_text_3.setTextSize(size);
        tv_text_4.setTextSize(size);
    }


    /**
     * Stores the selection only; nothing is redrawn until setTextPic or setTextPicH runs.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setTextColor(int color) {
        tv_text_1.setTextColor(color);
        tv_text_2.setTextColor(color);
        tv_text_3.setTextColor(color);
        tv_text_4.setTextColor(color);
    }

    /**
     * Gives the label for type mSelectColor, resets the other labels to mNormalColor and shows
     * only that tab's indicator, using INVISIBLE so the hidden indicators keep their space.
     */
    public void setTextPic() {
        if (type == 1) {
            tv_text_1.setTextColor(mSelectColor);
            tv_text_2.setTextColor(mNormalColor);
            tv_text_3.setTextColor(mNormalColor);
            tv_text_4.setTextColor(mNormalColor);

            view_1.setVisibility(View.VISIBLE);
            view_2.setVisibility(View.INVISIBLE);
            view_3.setVisibility(View.INVISIBLE);
            view_4.setVisibility(View.INVISIBLE);
        } else if (type == 2) {
            tv_text_2.setTextColor(mSelectColor);
            tv_text_1.setTextColor(mNormalColor);
            tv_text_3.setTextColor(mNormalColor);
            tv_text_4.setTextColor(mNormalColor);

            view_1.setVisibility(View.INVISIBLE);
            view_2.setVisibility(View.VISIBLE);
            view_3.setVisibility(View.INVISIBLE);
            view_4.setVisibility(View.INVISIBLE);
        } else if (type == 3) {
            tv_text_3.setTextColor(mSelectColor);
            tv_text_1.setTextColor(mNormalColor);
            tv_text_2.setTextColor(mNormalColor);
            tv_text_4.setTextColor(mNormalColor);

            view_1.setVisibility(View.INVISIBLE);
            view_2.setVisibility(View.INVISIBLE);
            view_3.setVisibility(View.VISIBLE);
            view_4.setVisibility(View.INVISIBLE);
        } else {
            tv_text_4.setTextColor(mSelectColor);
            tv_text_2.setTextColor(mNormalColor);
            tv_text_1.setTextColor(mNormalColor);
            tv_text_3.setTextColor(mNormalColor);

            view_1.setVisibility(View.INVISIBLE);
            view_2.setVisibility(View.INVISIBLE);
            view_3.setVisibility(View.INVISIBLE);
            view_4.setVisibility(View.VISIBLE);
        }
        // A listener must be set before any click reaches here, and the label is looked up by
        // type-1, so type 2 reports list.get(1); a type above 4 still highlights the fourth tab
        // but reads list.get(type-1).
        onDataClickListener.confirm(type,list.get(type-1));
    }

    /**
     * Same restyling as setTextPic without calling the listener, so it works even when no listener
     * has been set.
     */
    public void setTextPicH() {
        if (type == 1) {
            tv_text_1.setTextColor(mSelectColor);
            tv_text_2.setTextColor(mNormalColor);
            tv_text_3.setTextColor(mNormalColor);
            tv_text_4.setTextColor(mNormalColor);

            view_1.setVisibility(View.VISIBLE);
            view_2.setVisibility(View.INVISIBLE);
            view_3.setVisibility(View.INVISIBLE);
            view_4.setVisibility(View.INVISIBLE);
        } else if (type == 2) {
            tv_text_2.setTextColor(mSelectColor);
            tv_text_1.setTextColor(mNormalColor);
            tv_text_3.setTextColor(mNormalColor);
            tv_text_4.setTextColor(mNormalColor);

            view_1.setVisibility(View.INVISIBLE);
            view_2.setVisibility(View.VISIBLE);
            view_3.setVisibility(View.INVISIBLE);
            view_4.setVisibility(View.INVISIBLE);
        } else if (type == 3) {
            tv_text_3.setTextColor(mSelectColor);
            tv_text_1.setTextColor(mNormalColor);
            tv_text_2.setTextColor(mNormalColor);
            tv_text_4.setTextColor(mNormalColor);

            view_1.setVisibility(View.INVISIBLE);
            view_2.setVisibility(View.INVISIBLE);
            view_3.setVisibility(View.VISIBLE);
            view_4.setVisibility(View.INVISIBLE);
        } else {
            tv_text_4.setTextColor(mSelectColor);
            tv_text_2.setTextColor(mNormalColor);
            tv_text_1.setTextColor(mNormalColor);
            tv_text_3.setTextColor(mNormalColor);

            view_1.setVisibility(View.INVISIBLE);
            view_2.setVisibility(View.INVISIBLE);
            view_3.setVisibility(View.INVISIBLE);
            view_4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the clicked container to its tab number and routes it through setTextPic; clicks on any
     * other view are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_one:
                type = 1;
                setTextPic();
                break;
            case R.id.rl_two:
                type = 2;
                setTextPic();
                break;
            case R.id.rl_three:
                type = 3;
                setTextPic();
                break;
            case R.id.rl_four:
                type = 4;
                setTextPic();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the selected tab number, 1 to 4 when it comes from a click, and that tab's label.
     */
    public interface OnDataClickListener {
        void confirm(int type, String content);
    }

    public void setOnDataClickListener(OnDataClickListener onDataClickListener) {
        this.onDataClickListener = onDataClickListener;
    }
}
