/*
 * Shows a row of five tappable text tabs from R.layout.view_yuyue_record_tab and keeps one of them
 * marked as selected. Construction inflates the layout, routes every tab's click to this view's
 * onClick and selects the first tab. Each later tap goes from onClick to setDefault, which clears
 * all five selected states, selects the tapped tab and hands its trimmed label to the
 * OnDataClickListener if one is registered. The first selection happens inside the constructor,
 * before setOnDataClickListener can be called, so that initial choice reaches no listener.
 */
package com.selrozo.ngariandroidgz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;

/**
 * 预约记录的选项卡
 */
public class YuYueRecordTabView extends LinearLayout implements View.OnClickListener {
    private View mView;
    private Context mContext;
    private TextView tv_text_1;
    private TextView tv_text_2;
    private TextView tv_text_3;
    private TextView tv_text_4;
    private TextView tv_text_5;
    private OnDataClickListener onDataClickListener;

    public YuYueRecordTabView(Context context) {
        super(context, null);
        init(context, null);
    }

    public YuYueRecordTabView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
    }

    public YuYueRecordTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate adds the layout's children to this view and returns this
        // view itself, so mView is the tab view and not a separate child.
        mView = inflater.inflate(R.layout.view_yuyue_record_tab, this, true);
        tv_text_1 = mView.findViewById(R.id.tv_text_1);
        tv_text_2 = mView.findViewById(R.id.tv_text_2);
        tv_text_3 = mView.findViewById(R.id.tv_text_3);
        tv_text_4 = mView.findViewById(R.id.tv_text_4);
        tv_text_5 = mView.findViewById(R.id.tv_text_5);
        tv_text_1.setOnClickListener(this);
        tv_text_2.setOnClickListener(this);
        tv_text_3.setOnClickListener(this);
        tv_text_4.setOnClickListener(this);
        tv_text_5.setOnClickListener(this);
        setDefault(tv_text_1);
    }

    /**
     * 默认选中状态
     */
    public  void setDefault(TextView view){
        // Clearing all five flags first leaves only the passed view selected, whichever tab held
        // the selection before.
        tv_text_1.setSelected(false);
        tv_text_2.setSelected(false);
        tv_text_3.setSelected(false);
        tv_text_4.setSelected(false);
        tv_text_5.setSelected(false);
        view.setSelected(true);
        // Because mView is this view, the whole tab row is made visible on every selection.
        mView.setVisibility(VISIBLE);
        if(onDataClickListener != null){
            // The label is trimmed before it is passed on, so a tab whose text has leading or
            // trailing spaces reports the bare text.
            onDataClickListener.confirm(view.getText().toString().trim());
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the resource id of the tapped view; any id other than the five tabs
        // matches no case and changes nothing.
        switch (view.getId()){
            case R.id.tv_text_1:
                setDefault(tv_text_1);
                break;
            case R.id.tv_text_2:
                setDefault(tv_text_2);
                break;
            case R.id.tv_text_3:
                setDefault(tv_text_3);
                break;
            case R.id.tv_text_4:
                setDefault(tv_text_4);
                break;
            case R.id.tv_text_5:
                setDefault(tv_text_5);
                break;

        }
    }

    public void setOnDataClickListener(OnDataClickListener onDataClickListener) {
        this.onDataClickListener = onDataClickListener;
    }

    /**
     * Callback for tab changes; type is the trimmed label of the newly selected tab.
     */
    public interface OnDataClickListener{
        void confirm(String type);
    }
}
