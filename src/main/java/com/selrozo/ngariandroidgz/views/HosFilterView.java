/*
 * Shows a bar of three tabs that opens one shared full-screen popup just below ll_view. The first
 * two tabs show a single-choice list, and the third shows a HosShaiXuanView panel. The list's
 * data, list, is refilled from cityList or zongheList each time the popup is shown. Each choice
 * updates a selected index or the panel strings, closes the popup and reports all four values at
 * once through OnFilterListener. The shared field type decides both which content the popup shows
 * and which list an item click edits. City entries appear only after addCityListData has supplied
 * them.
 */
package com.selrozo.ngariandroidgz.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.FilterListAdapter;
import com.selrozo.ngariandroidgz.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：列表筛选器
 */

public class HosFilterView extends LinearLayout implements View.OnClickListener {
    /**
     * Read from styleable indexes 0 and 1; if the attribute is absent, the value is 0. Every tab
     * that is not the open one uses mNormalColor.
     */
    private int mNormalColor;
    private int mSelectColor;
    private View mView;
    private Context mContext;
    private LinearLayout ll_one, ll_two, ll_three, ll_view;
    private TextView tv_text_1, tv_text_2, tv_text_3;
    private ImageView iv_1, iv_2, iv_3;
    private int type = 1;  //1代表城市  2代表排序  3代表筛选
    private PopupWindow popWindow;
    private HosShaiXuanView mHosShaiXuanView;
    private MyListView mListView;
    private FilterListAdapter adapter;
    private List<CityBean> cityList = new ArrayList<>();
    /**
     * The adapter's backing list. It is only cleared and refilled, never replaced, so the adapter
     * created in setPop keeps seeing its contents.
     */
    private List<CityBean> list = new ArrayList<>();
    /**
     * Filled once in setPop with three fixed entries whose area codes are 0, 1 and 2.
     */
    private List<CityBean> zongheList = new ArrayList<>();
    private Window mWindow;
    private WindowManager.LayoutParams params1;
    private int height;
    /**
     * Last values confirmed in the panel, with "" meaning none chosen. Later list choices send
     * them again unchanged.
     */
    private String hosType = "";
    private String hosDj = "";
    /**
     * Indexes of the checked entries in cityList and zongheList. zongHePosition starts at 2 to
     * match the entry that setPop marks as checked.
     */
    private int cityPosition = 0, zongHePosition = 2;


    public HosFilterView(Context context) {
        this(context, null);
    }

    /**
     * Every constructor runs init; layout inflation calls this one with the XML attributes.
     */
    public HosFilterView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
    }

    public HosFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * setPop must run last, because it writes to tv_text_2, which is looked up earlier in this
     * method.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_hos_filter, this, true);
        ll_one = mView.findViewById(R.id.ll_one);
        ll_two = mView.findViewById(R.id.ll_two);
        ll_view = mView.findViewById(R.id.ll_view);
        ll_three = mView.findViewById(R.id.ll_three);
        tv_text_1 = mView.findViewById(R.id.tv_text_1);
        tv_text_2 = mView.findViewById(R.id.tv_text_2);
        tv_text_3 = mView.findViewById(R.id.tv_text_3);
        iv_1 = mView.findViewById(R.id.iv_1);
        iv_2 = mView.findViewById(R.id.iv_2);
        iv_3 = mView.findViewById(R.id.iv_3);
        ll_one.setOnClickListener(this);
        ll_two.setOnClickListener(this);
        ll_three.setOnClickListener(this);

        //获取自定义属性
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.HosFilterView);
        mNormalColor = typedArray.getColor(0, 0);
        mSelectColor = typedArray.getColor(1, 0);
        setTextColor(mNormalColor);
        // Defaults to 16sp converted to pixels; for example, at a density scale of 3 this gives 48
        // px. The size is then applied in PX units so it is not scaled a second time.
        int textSize = typedArray.getDimensionPixelSize(2, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        tv_text_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv_text_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv_text_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setPop();
    }

    /**
     * Appends rather than replaces, so repeated calls add duplicate entries. New entries show the
     * next time the city tab is opened.
     */
    public void addCityListData(List<CityBean> list) {
        cityList.addAll(list);
    }

    /**
     * Uses TextView's default sp unit, unlike the pixel size applied in init.
     */
    public void setTextSize(int size) {
        tv_text_1.setTextSize(size);
        tv_text_2.setTextSize(size);
        tv_text_3.setTextSize(size);
    }


    public void setTextColor(int color) {
        tv_text_1.setTextColor(color);
        tv_text_2.setTextColor(color);
        tv_text_3.setTextColor(color);
    }

    /**
     * Highlights only the tab that matches type and changes its arrow icon, then shows the popup
     * or swaps its content.
     */
    public void setTextPic() {
        if (type == 1) {
            tv_text_1.setTextColor(mSelectColor);
            tv_text_2.setTextColor(mNormalColor);
            tv_text_3.setTextColor(mNormalColor);
            iv_1.setImageResource(R.mipmap.pic_up_00a98d);
            iv_2.setImageResource(R.mipmap.pic_down);
            iv_3.setImageResource(R.mipmap.pic_down);
        } else if (type == 2) {
            tv_text_2.setTextColor(mSelectColor);
            tv_text_1.setTextColor(mNormalColor);
            tv_text_3.setTextColor(mNormalColor);
            iv_2.setImageResource(R.mipmap.pic_up_00a98d);
            iv_1.setImageResource(R.mipmap.pic_down);
            iv_3.setImageResource(R.mipmap.pic_down);
        } else {
            tv_text_3.setTextColor(mSelectColor);
            tv_text_2.setTextColor(mNormalColor);
            tv_text_1.setTextColor(mNormalColor);
            iv_3.setImageResource(R.mipmap.pic_up_00a98d);
            iv_2.setImageResource(R.mipmap.pic_down);
            iv_1.setImageResource(R.mipmap.pic_down);
        }
        showPop();

    }

    private void showPop() {
        if (!popWindow.isShowing()) {
            // Below API 24 the dropdown is shown with the full height it was created with. From
            // API 24 the height is set explicitly to the space left under ll_view.
            if (Build.VERSION.SDK_INT < 24) {
                popWindow.showAsDropDown(ll_view);
            } else {
                //获取ll_view在屏幕中的位置
                Rect rect = new Rect();
                ll_view.getGlobalVisibleRect(rect);
                //自定义的window的高度 = 屏幕的高度 - ll_view的bottom坐标值
                int height = ll_view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                popWindow.setHeight(height);
                //显示自定义window
                popWindow.showAsDropDown(ll_view);
            }
        }
        // Runs even when the popup is already showing, so tapping another tab while it is open
        // swaps the content in place.
        if (type == 1) {
            mHosShaiXuanView.setVisibility(GONE);
            mListView.setVisibility(VISIBLE);
            list.clear();
            list.addAll(cityList);
            // Needed because list was changed in place, without a new adapter.
            adapter.notifyDataSetChanged();
        } else if (type == 2) {
            mHosShaiXuanView.setVisibility(GONE);
            mListView.setVisibility(VISIBLE);
            list.clear();
            list.addAll(zongheList);
            adapter.notifyDataSetChanged();
        } else {
            mHosShaiXuanView.setVisibility(VISIBLE);
            mListView.setVisibility(GONE);
        }
    }

    private void setPop() {
        CityBean sortBean = new CityBean();
        sortBean.setDzmc("综合排序");
        sortBean.setAreaCode("0");
        zongheList.add(sortBean);
        CityBean peopleBean = new CityBean();
        peopleBean.setDzmc("服务人次");
        peopleBean.setAreaCode("1");
        zongheList.add(peopleBean);
        CityBean distanceBean = new CityBean();
        distanceBean.setDzmc("距离最近");
        distanceBean.setAreaCode("2");
        // This checked flag must agree with the initial zongHePosition of 2.
        distanceBean.setCheck(true);
        zongheList.add(distanceBean);

        //填充菜单布局
        View popView = LayoutInflater.from(mContext)
                .inflate(R.layout.pop_window_filter_select, null);
        mHosShaiXuanView = popView.findViewById(R.id.mHosShaiXuanView);
        View view_alpha = popView.findViewById(R.id.view_alpha);
        // Stores the panel's strings, but dismisses and reports only if the popup is showing. The
        // third tab is reset only when a listener is set.
        mHosShaiXuanView.setHosShaiXuanListener(new HosShaiXuanView.HosShaiXuanListener() {
            @Override
            public void confirm(String hosType, String hosDj) {
                HosFilterView.this.hosType = hosType;
                HosFilterView.this.hosDj = hosDj;
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                    if (onFilterListener != null) {
                        onFilterListener.confirm(cityPosition, zongHePosition, HosFilterView.this.hosType, HosFilterView.this.hosDj);
                        tv_text_3.setTextColor(mNormalColor);
                        iv_3.setImageResource(R.mipmap.pic_down);
                    }
                }
            }
        });
        mListView = popView.findViewById(R.id.mListView);
        adapter = new FilterListAdapter(mContext, list);
        mListView.setAdapter(adapter);
        // The position indexes cityList when type is 1 and zongheList otherwise. This is valid
        // because showPop copied that same list into list.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    // Unchecks the previous entry before checking the new one, so at most one
                    // entry per list stays checked.
                    if (cityPosition != -1) {
                        cityList.get(cityPosition).setCheck(false);
                    }
                    cityList.get(position).setCheck(true);
                    cityPosition = position;
                    tv_text_1.setText(cityList.get(cityPosition).getDzmc());
                } else {
                    if (zongHePosition != -1) {
                        zongheList.get(zongHePosition).setCheck(false);
                    }
                    zongheList.get(position).setCheck(true);
                    zongHePosition = position;
                    tv_text_2.setText(zongheList.get(zongHePosition).getDzmc());
                }
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                    if (onFilterListener != null) {
                        onFilterListener.confirm(cityPosition, zongHePosition, hosType, hosDj);
                    }
                }
                // The popup is closing, so all tabs go back to their normal color and down arrow.
                tv_text_1.setTextColor(mNormalColor);
                tv_text_2.setTextColor(mNormalColor);
                tv_text_3.setTextColor(mNormalColor);
                iv_1.setImageResource(R.mipmap.pic_down);
                iv_2.setImageResource(R.mipmap.pic_down);
                iv_3.setImageResource(R.mipmap.pic_down);
            }
        });
        // Shares onClick with the tabs; tapping this view dismisses the popup.
        view_alpha.setOnClickListener(this);


        //创建popWindow
        popWindow = new PopupWindow(popView, -1, -1);
        // Taps outside do not dismiss the popup; it closes through view_alpha, an item choice or
        // the panel's confirm.
        popWindow.setOutsideTouchable(false);
        popWindow.setBackgroundDrawable(null);
        // Shows the default sort entry's name on the second tab from the start.
        tv_text_2.setText(zongheList.get(zongHePosition).getDzmc());
    }

    @Override
    public void onClick(View view) {
        // Handles ids from both the tab bar and the popup's view_alpha. Each tab sets type before
        // setTextPic reads it.
        switch (view.getId()) {
            case R.id.view_alpha:
                if (popWindow.isShowing()) popWindow.dismiss();
                break;
            case R.id.ll_one:
                type = 1;
                setTextPic();
                break;
            case R.id.ll_two:
                type = 2;
                setTextPic();
                break;
            case R.id.ll_three:
                type = 3;
                setTextPic();
                break;
        }
    }

    private OnFilterListener onFilterListener;

    /**
     * The positions index cityList and zongheList. The strings come from the panel, with ""
     * meaning none chosen.
     */
    public interface OnFilterListener {
        void confirm(int cityPosition, int zongHePosition, String hosType, String hosDj);
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.onFilterListener = onFilterListener;
    }
}
