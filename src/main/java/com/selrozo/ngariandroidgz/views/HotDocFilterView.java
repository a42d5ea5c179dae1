/*
 * Shows a three-tab filter bar whose tabs open one shared drop-down list in a PopupWindow below a
 * caller-supplied title view. Callers load the three option lists, set the title view with
 * setTitleView and register an OnFilterListener. A tab click sets type and recolors the tabs
 * through setTextPic, then showPop copies the matching source list into the shared list the
 * adapter displays. Picking a row marks it checked, writes its name into the tab, closes the popup
 * and reports the chosen index in all three lists, with -1 for a list never picked.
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
import android.view.ViewGroup;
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
import com.selrozo.ngariandroidgz.bean.HotDocCityBean;
import com.selrozo.ngariandroidgz.bean.HotDocKeShiBean;

import java.util.ArrayList;
import java.util.List;

public class HotDocFilterView extends LinearLayout implements View.OnClickListener {

    private LinearLayout ll_view;
    private Context mContext;
    private LinearLayout ll_one;
    private LinearLayout ll_two;
    private LinearLayout ll_three;
    private TextView tv_text_1;
    private TextView tv_text_2;
    private TextView tv_text_3;
    private ImageView iv_1;
    private ImageView iv_2;
    private ImageView iv_3;
    private int mNormalColor;
    private int mSelectColor;

    /**
     * Selects which source list the popup shows: 1 the city list, 2 the keshi list, any other
     * value the zonghe list; onClick only ever sets 1, 2 or 3.
     */
    private int type = 1; //1:地区  2：科室  3：综合

    private List<CityBean> cityList = new ArrayList<>();
    /**
     * Backing list of the adapter; showPop replaces its contents with one source list, so it holds
     * the same CityBean objects and row i of the popup is index i of that source list.
     */
    private List<CityBean> list = new ArrayList<>();
    private List<CityBean> zongheList = new ArrayList<>();
    private List<CityBean> keshiList = new ArrayList<>();
    private Window mWindow;

    public HotDocFilterView(Context context) {
        this(context, null);
    }

    public HotDocFilterView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Every constructor runs init, which inflates the tabs and sets up the popup and click
        // handling.
        init(context, attrs);
    }

    public HotDocFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private View mView;

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // Inflating with attachToRoot true adds the layout's children to this view, so the lookups
        // below find them through mView.
        mView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_hot_doc_filter, this, true);
        ll_one = mView.findViewById(R.id.ll_one);
        ll_two = mView.findViewById(R.id.ll_two);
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

        // styleable indices: 0 normal color, 1 selected color, 2 text size
        TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.HotDocFilterView);
        // A missing color attribute defaults to 0, a fully transparent color.
        mNormalColor = mTypedArray.getColor(0, 0);
        mSelectColor = mTypedArray.getColor(1, 0);
        setTextColor(mNormalColor);
        // Without the size attribute the default is 16sp in pixels, e.g. 48px on a display whose
        // scaled density is 3; the text is then set in px so it is not scaled a second time.
        int textSizePx = mTypedArray.getDimensionPixelSize(2, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        tv_text_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        tv_text_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        tv_text_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        // The popup is built here, so popWindow, mListView and adapter are non-null once any
        // constructor returns.
        setPop();
    }

    //地区
    public void addCityListData(List<HotDocCityBean> mCityList) {
        // Entries are appended and never cleared, so calling this twice duplicates the cities; the
        // id and dzbm values are turned into strings by concatenation.
        for (int i = 0; i < mCityList.size(); i++) {
            CityBean mBean = new CityBean();
            mBean.setDzmc(mCityList.get(i).getDzmc());
            mBean.setId(mCityList.get(i).getId() + "");
            mBean.setAreaCode(mCityList.get(i).getDzbm() + "");
            cityList.add(mBean);
        }
    }

    //综合
    public void addZongHeListData(List<CityBean> mZongHeList) {
        // Adds the caller's own CityBean objects, so check flags set on selection also show up in
        // the caller's list.
        zongheList.addAll(mZongHeList);
    }

    //科室
    public void addKeShiListData(List<HotDocKeShiBean> mKeShiList) {
        for (int i = 0; i < mKeShiList.size(); i++) {
            CityBean mBean = new CityBean();
            mBean.setDzmc(mKeShiList.get(i).getCode_name());
            mBean.setId(mKeShiList.get(i).getCode() + "");
            keshiList.add(mBean);
        }
    }

    /**
     * Uses setTextSize's default unit, scaled pixels, unlike the pixel size applied in init.
     */
    public void setTextSize(int size) {
        tv_text_1.setTextSize(size);
        tv_text_2.setTextSize(size);
        tv_text_3.setTextSize(size);
    }

    public void setVisibleTwo() {
        ll_two.setVisibility(GONE);
    }


    public void setTextColor(int colors) {
        tv_text_1.setTextColor(colors);
        tv_text_2.setTextColor(colors);
        tv_text_3.setTextColor(colors);
    }

    /**
     * Highlights the tab matching type, points its arrow up and the others down, then opens the
     * popup; ll_view must already be set through setTitleView because showPop anchors to it.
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


    /**
     * Anchor for the popup; showPop reads it on every tab click, both for positioning and for the
     * height calculation.
     */
    public void setTitleView(LinearLayout mLlView) {
        this.ll_view = mLlView;
    }


    private void showPop() {
        // A tab click while the popup is already open does not reopen it; only the list contents
        // below are swapped.
        if (!popWindow.isShowing()) {
            if (Build.VERSION.SDK_INT < 24) {
                popWindow.showAsDropDown(ll_view);
            } else {
                // fill the space below the title view
                Rect rect = new Rect();
                ll_view.getGlobalVisibleRect(rect);
                // On API 24 and later the height is the screen height minus the title view's
                // bottom edge, e.g. 1920 - 400 = 1520 px; below 24 the MATCH_PARENT height from
                // setPop is kept.
                int windowHeight = ll_view.getResources().getDisplayMetrics().heightPixels
                        - rect.bottom;
                popWindow.setHeight(windowHeight);
                popWindow.showAsDropDown(ll_view);
            }
        }
        if (mListView != null) {
            mListView.setVisibility(GONE);
            mListView.setVisibility(VISIBLE);
        }

        if (type == 1) {
            // Copying into the shared list and notifying the adapter is what switches the popup
            // between the three option sets.
            list.clear();
            list.addAll(cityList);
            adapter.notifyDataSetChanged();
        } else if (type == 2) {
            list.clear();
            list.addAll(keshiList);
            adapter.notifyDataSetChanged();
        } else {
            list.clear();
            list.addAll(zongheList);
            adapter.notifyDataSetChanged();
        }
    }


    private PopupWindow popWindow;
    private WindowManager.LayoutParams params1;

    private int height;

    private MyListView mListView;
    private FilterListAdapter adapter;

    private void setPop() {
        View popview3 = LayoutInflater.from(mContext).inflate(R.layout.pop_window_hot_doc_filter_select, null);
        View alphaView = popview3.findViewById(R.id.view_alpha);
        mListView = popview3.findViewById(R.id.mListView);
        adapter = new FilterListAdapter(mContext, list);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes the current type's source list directly, which holds because showPop
                // filled list from that source list in the same order.
                if (type == 1) {
                    // Only the previously chosen item of this list is unchecked, keeping at most
                    // one checked item per list; the positions held for the other two lists are
                    // left unchanged.
                    if (cityPosition != -1)
                        cityList.get(cityPosition).setCheck(false);
                    cityList.get(i).setCheck(true);
                    cityPosition = i;
                    tv_text_1.setTextColor(mSelectColor);
                    tv_text_2.setTextColor(mNormalColor);
                    tv_text_3.setTextColor(mNormalColor);
                    tv_text_1.setText(cityList.get(i).getDzmc());
                } else if (type == 2) {
                    if (keShiPosition != -1)
                        keshiList.get(keShiPosition).setCheck(false);
                    keshiList.get(i).setCheck(true);
                    keShiPosition = i;
                    tv_text_2.setText(keshiList.get(i).getDzmc());
                    tv_text_1.setTextColor(mNormalColor);
                    tv_text_2.setTextColor(mSelectColor);
                    tv_text_3.setTextColor(mNormalColor);
                } else {
                    if (zongHePosition != -1)
                        zongheList.get(zongHePosition).setCheck(false);
                    zongheList.get(i).setCheck(true);
                    zongHePosition = i;
                    tv_text_3.setText(zongheList.get(i).getDzmc());
                    tv_text_1.setTextColor(mNormalColor);
                    tv_text_2.setTextColor(mNormalColor);
                    tv_text_3.setTextColor(mSelectColor);
                }
                iv_1.setImageResource(R.mipmap.pic_down);
                iv_2.setImageResource(R.mipmap.pic_down);
                iv_3.setImageResource(R.mipmap.pic_down);
                // The listener fires only when the popup was open, and it receives all three
                // positions, so the caller gets the full current filter on every pick.
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                    if (onFilterListener != null) {
                        onFilterListener.confirm(cityPosition, keShiPosition, zongHePosition);
                    }
                }
            }
        });

        alphaView.setOnClickListener(this);
        // MATCH_PARENT fills the window, and with outside touches off, the view_alpha area around
        // the list is what dismisses it through onClick.
        popWindow = new PopupWindow(popview3,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setOutsideTouchable(false);
        popWindow.setBackgroundDrawable(null);
    }

    /**
     * -1 means no item of that list has been chosen yet; otherwise these are indices into
     * cityList, keshiList and zongheList.
     */
    private int cityPosition = -1;
    private int keShiPosition = -1;
    private int zongHePosition = -1;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.view_alpha:
                // Tapping the dimmed area closes the popup and resets the arrows but leaves the
                // tab colors and positions as they were and does not notify the listener.
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                    iv_1.setImageResource(R.mipmap.pic_down);
                    iv_2.setImageResource(R.mipmap.pic_down);
                    iv_3.setImageResource(R.mipmap.pic_down);
                }
                break;
        }
    }


    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.onFilterListener = onFilterListener;
    }

    private OnFilterListener onFilterListener;

    /**
     * Receives the selected index in each of the three lists, or -1 for a list with no selection.
     */
    public interface OnFilterListener {
        public void confirm(int cityPosition, int keShiPosition, int zongHePosition);
    }


}
