/*
 * Shows a filter panel with three single-choice groups of five buttons each. Every click stores a
 * code in type, dj or ts and recolors that group so only the chosen button is highlighted. Reset
 * restores the codes 0, -1 and 1 and highlights each group's first button. Sure turns type and dj
 * into strings, with the default code sent as "", and passes them to HosShaiXuanListener. initData
 * lets a caller restore earlier codes. In the dj group the stored codes do not follow button
 * order: buttons 1 to 5 store -1, 2, 1, 0 and 5.
 */
package com.selrozo.ngariandroidgz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;

/**
 * 描述：医院类型
 */

public class HosShaiXuanView extends LinearLayout implements View.OnClickListener {
    private View mView;
    private Context mContext;
    private TextView hos_type_1, hos_type_2, hos_type_3, hos_type_4, hos_type_5;
    private TextView hos_dj_1, hos_dj_2, hos_dj_3, hos_dj_4, hos_dj_5;
    private TextView hos_ts_1, hos_ts_2, hos_ts_3, hos_ts_4, hos_ts_5;
    /**
     * Defaults match the reset values. init applies no highlight, so the panel looks as the layout
     * defines it until initData, reset or a click runs.
     */
    private int type = 0;
    private int dj = -1;
    private int ts = 1;

    public HosShaiXuanView(Context context) {
        this(context, null);
    }

    /**
     * Every constructor runs init; layout inflation calls this one with the XML attributes.
     */
    public HosShaiXuanView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
    }

    public HosShaiXuanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * All fifteen option TextViews and both buttons use this one onClick, which tells them apart
     * by view id.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_hos_shaixuan, this, true);
        hos_type_1 = mView.findViewById(R.id.hos_type_1);
        hos_type_2 = mView.findViewById(R.id.hos_type_2);
        hos_type_3 = mView.findViewById(R.id.hos_type_3);
        hos_type_4 = mView.findViewById(R.id.hos_type_4);
        hos_type_5 = mView.findViewById(R.id.hos_type_5);
        hos_dj_1 = mView.findViewById(R.id.hos_dj_1);
        hos_dj_2 = mView.findViewById(R.id.hos_dj_2);
        hos_dj_3 = mView.findViewById(R.id.hos_dj_3);
        hos_dj_4 = mView.findViewById(R.id.hos_dj_4);
        hos_dj_5 = mView.findViewById(R.id.hos_dj_5);
        hos_ts_1 = mView.findViewById(R.id.hos_ts_1);
        hos_ts_2 = mView.findViewById(R.id.hos_ts_2);
        hos_ts_3 = mView.findViewById(R.id.hos_ts_3);
        hos_ts_4 = mView.findViewById(R.id.hos_ts_4);
        hos_ts_5 = mView.findViewById(R.id.hos_ts_5);
        Button btn_reset = mView.findViewById(R.id.btn_reset);
        Button btn_sure = mView.findViewById(R.id.btn_sure);

        hos_type_1.setOnClickListener(this);
        hos_type_2.setOnClickListener(this);
        hos_type_3.setOnClickListener(this);
        hos_type_4.setOnClickListener(this);
        hos_type_5.setOnClickListener(this);

        hos_dj_1.setOnClickListener(this);
        hos_dj_2.setOnClickListener(this);
        hos_dj_3.setOnClickListener(this);
        hos_dj_4.setOnClickListener(this);
        hos_dj_5.setOnClickListener(this);

        hos_ts_1.setOnClickListener(this);
        hos_ts_2.setOnClickListener(this);
        hos_ts_3.setOnClickListener(this);
        hos_ts_4.setOnClickListener(this);
        hos_ts_5.setOnClickListener(this);

        btn_reset.setOnClickListener(this);
        btn_sure.setOnClickListener(this);

    }


    /**
     * With no listener set, the sure button does nothing.
     */
    public void setHosShaiXuanListener(HosShaiXuanListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the three values and highlights, in each group, the button that stores that value,
     * as onClick assigns them. Any other value is still stored but leaves that group's highlight
     * unchanged.
     */
    public void initData(int type, int dj, int ts) {
        this.type = type;
        this.dj = dj;
        this.ts = ts;
        // A type outside 0–4 is stored but leaves the group's highlight as it was.
        switch (type) {
            case 0:
                setHosType(hos_type_1);
                break;
            case 1:
                setHosType(hos_type_2);
                break;
            case 2:
                setHosType(hos_type_3);
                break;
            case 3:
                setHosType(hos_type_4);
                break;
            case 4:
                setHosType(hos_type_5);
                break;

        }

        // The cases follow the same code-to-button mapping as onClick, so a dj of 0 highlights the
        // fourth button, not the first.
        switch (dj) {
            case -1:
                setHosDj(hos_dj_1);
                break;
            case 2:
                setHosDj(hos_dj_2);
                break;
            case 1:
                setHosDj(hos_dj_3);
                break;
            case 0:
                setHosDj(hos_dj_4);
                break;
            case 5:
                setHosDj(hos_dj_5);
                break;
        }

        // ts codes 1–5 map to buttons in order.
        switch (ts) {
            case 1:
                setHosTs(hos_ts_1);
                break;
            case 2:
                setHosTs(hos_ts_2);
                break;
            case 3:
                setHosTs(hos_ts_3);
                break;
            case 4:
                setHosTs(hos_ts_4);
                break;
            case 5:
                setHosTs(hos_ts_5);
                break;
        }
    }

    /**
     * Paints all five type buttons as unselected first, so only one stays highlighted. A null
     * argument highlights the first button, which is how reset works.
     */
    private void setHosType(TextView textView) {
        hos_type_1.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        hos_type_2.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        hos_type_3.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        hos_type_4.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        hos_type_5.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        hos_type_1.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);
        hos_type_2.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);
        hos_type_3.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);
        hos_type_4.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);
        hos_type_5.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);

        if (textView != null) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            textView.setBackgroundResource(R.drawable.shape_00a98d_2);
        } else {
            hos_type_1.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            hos_type_1.setBackgroundResource(R.drawable.shape_00a98d_2);
        }
    }

    /**
     * Works like setHosType for the dj group; null selects hos_dj_1, which stands for dj -1.
     */
    private void setHosDj(TextView textView) {
        hos_dj_1.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        hos_dj_2.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        hos_dj_3.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        hos_dj_4.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        hos_dj_5.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        hos_dj_1.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);
        hos_dj_2.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);
        hos_dj_3.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);
        hos_dj_4.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);
        hos_dj_5.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);

        if (textView != null) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            textView.setBackgroundResource(R.drawable.shape_00a98d_2);
        } else {
            hos_dj_1.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            hos_dj_1.setBackgroundResource(R.drawable.shape_00a98d_2);
        }
    }

    /**
     * Works like setHosType for the ts group; null selects hos_ts_1, which stands for ts 1.
     */
    private void setHosTs(TextView textView) {
        hos_ts_1.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        hos_ts_2.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        hos_ts_3.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        hos_ts_4.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        hos_ts_5.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        hos_ts_1.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);
        hos_ts_2.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);
        hos_ts_3.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);
        hos_ts_4.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);
        hos_ts_5.setBackgroundResource(R.drawable.shape_ffffff_cccccc_radius_2);

        if (textView != null) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            textView.setBackgroundResource(R.drawable.shape_00a98d_2);
        } else {
            hos_ts_1.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            hos_ts_1.setBackgroundResource(R.drawable.shape_00a98d_2);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Changes only the fields and highlights; the listener is not called until sure is
            // pressed.
            case R.id.btn_reset:
                type = 0;
                dj = -1;
                ts = 1;
                setHosType(null);
                setHosDj(null);
                setHosTs(null);
                break;
            // Default codes become "" and all others become decimal strings. For example, type 0
            // with dj 2 sends ("", "2"); type 3 with dj -1 sends ("3", ""); type 2 with dj 5 sends
            // ("2", "5"). ts is not part of either string.
            case R.id.btn_sure:
                if (listener != null) {
                    if (type == 0 && dj == -1) {
                        listener.confirm("", "");
                    } else if (type == 0 && dj != -1) {
                        listener.confirm("", "" + dj);
                    } else if (type != 0 && dj == -1) {
                        listener.confirm("" + type, "");
                    } else {
                        listener.confirm("" + type, "" + dj);
                    }
                }
                break;
            // Type codes 0–4 follow button order.
            case R.id.hos_type_1:
                type = 0;
                setHosType(hos_type_1);
                break;
            case R.id.hos_type_2:
                type = 1;
                setHosType(hos_type_2);
                break;
            case R.id.hos_type_3:
                type = 2;
                setHosType(hos_type_3);
                break;
            case R.id.hos_type_4:
                type = 3;
                setHosType(hos_type_4);
                break;
            case R.id.hos_type_5:
                type = 4;
                setHosType(hos_type_5);
                break;
            // Here button order and code differ: the second button stores 2 and the fourth stores
            // 0.
            case R.id.hos_dj_1:
                dj = -1;
                setHosDj(hos_dj_1);
                break;
            case R.id.hos_dj_2:
                dj = 2;
                setHosDj(hos_dj_2);
                break;
            case R.id.hos_dj_3:
                dj = 1;
                setHosDj(hos_dj_3);
                break;
            case R.id.hos_dj_4:
                dj = 0;
                setHosDj(hos_dj_4);
                break;
            case R.id.hos_dj_5:
                dj = 5;
                setHosDj(hos_dj_5);
                break;
            // ts codes equal the button number.
            case R.id.hos_ts_1:
                ts = 1;
                setHosTs(hos_ts_1);
                break;
            case R.id.hos_ts_2:
                ts = 2;
                setHosTs(hos_ts_2);
                break;
            case R.id.hos_ts_3:
                ts = 3;
                setHosTs(hos_ts_3);
                break;
            case R.id.hos_ts_4:
                ts = 4;
                setHosTs(hos_ts_4);
                break;
            case R.id.hos_ts_5:
                ts = 5;
                setHosTs(hos_ts_5);
                break;
        }
    }

    /**
     * Set through setHosShaiXuanListener and read only when sure is pressed.
     */
    private HosShaiXuanListener listener;

    /**
     * Each argument is either "" for the default code or that code as a decimal string.
     */
    public interface HosShaiXuanListener {
        void confirm(String type, String dj);
    }
}
