/*
 * Lists a hospital's departments. The HosBean from the intent supplies the title, the hospital
 * code for the presenter request and an optional notice dialog. showDeptList computes each
 * department's pinyin head word, sorts by pinyin and builds the ListView. Head words keep the
 * WordsNavigation letter bar and the scroll position in step in both directions, and tapping a
 * department opens DocListActivity. A footer inflated from view_shuiyin is added, and its hint
 * view is stretched so rows plus footer fill the container when the rows are shorter than it.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.app.Dialog;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.DeptListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.DeptBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.model.DeptList_Model;
import com.selrozo.ngariandroidgz.presenter.DeptList_Presenter;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.DeptList_View;
import com.selrozo.ngariandroidgz.views.WordsNavigation;
import com.selrozo.ngariandroidgz.views.dialog.GongGaoDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeptListActivity extends BaseActivity<DeptList_Presenter, DeptList_Model> implements DeptList_View, WordsNavigation.onWordsChangeListener, AbsListView.OnScrollListener {
    private HosBean hosBean;
    private List<DeptBean> list = new ArrayList<>();
    private DeptListAdapter adapter;
    private WordsNavigation word;
    private TextView tv;
    /**
     * Used only to hide the letter overlay tv 500 ms after the last letter change.
     */
    private Handler handler;
    private ListView listView;
    private CardView mHosClickView;
    private View view;
    private LinearLayout ll_shuiyin, ll_all_h;
    private TextView view_hint;

    @Override
    public void initModel() {
        mModel = new DeptList_Model();
    }

    @Override
    public void initPresenter() {
        // Reads hosBean, which initView sets from the intent.
        mPresenter = new DeptList_Presenter(this.getClass().getName(), mContext, mModel, this);
        mPresenter.postCityList(hosBean.getJgbm());
    }

    private void init() {
        tv = (TextView) findViewById(R.id.tv);
        word = (WordsNavigation) findViewById(R.id.words);
        listView = (ListView) findViewById(R.id.list);
        mHosClickView = (CardView) findViewById(R.id.mHosClickView);
        handler = new Handler();
        word.setOnWordsChangeListener(this);

        mHosClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.gotoActivity(mContext, HosDetailActivity.class, hosBean);
            }
        });
    }

    @Override
    public void initView() {
        // Any failure during setup, such as a missing HosBean extra, is logged and replaced by the
        // no-data page with its message.
        try {
            setBack();
            hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
            setTopTitle(hosBean.getJgmc());
            init();
            // The notice dialog appears only when yygz is non-null and not blank after trimming.
            if (hosBean.getYygz() != null && !TextUtils.isEmpty(hosBean.getYygz().trim())) {
                GongGaoDialog commomDialog = new GongGaoDialog(mContext, R.style.CustomDialogStyle, new GongGaoDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                    }
                });
                commomDialog.show();
                commomDialog.setTv_title("温馨提示", hosBean.getYygz(), "我知道了");

            }
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
            setNoDataMessage("页面出错了");
            showNoDataLayout();
        }
    }

    /**
     * Runs on each non-empty result. It sets a fresh adapter over the sorted list and then sizes
     * the footer through setPullLvHeight.
     */
    private void initListView() {
        adapter = new DeptListAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // An index past the last department belongs to the footer row, so taps there are
                // ignored.
                if (i > list.size() - 1)
                    return;
                // The hospital is attached to the department before it is passed on as a
                // Serializable extra.
                list.get(i).setHosBean(hosBean);
                IntentUtils.gotoActivity(mContext, DocListActivity.class, (Serializable) list.get(i));
            }
        });
        setPullLvHeight(listView);
    }

    @Override
    public void wordsChange(String words) {
        updateWord(words);
        updateListView(words);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Keeps the letter bar highlighting the head word of the top visible row as the list
        // scrolls.
        word.setTouchIndex(list.get(firstVisibleItem).getHeadWord());
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    /**
     * Jumps to the first department whose head word equals key. With no match, the scroll position
     * is unchanged.
     */
    private void updateListView(String key) {
        for (int i = 0; i < list.size(); i++) {
            if (key.equals(list.get(i).getHeadWord())) {
                listView.setSelection(i);
                return;
            }
        }
    }

    private void updateWord(String words) {
        tv.setText(words);
        tv.setVisibility(View.VISIBLE);
        // Cancels any pending hide, so rapid letter changes keep the overlay up until 500 ms after
        // the last one.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv.setVisibility(View.GONE);
            }
        }, 500);
    }

    @Override
    public void showDeptList(List<DeptBean> list) {
        // Because this.list is cleared here, a null or empty result always reaches the no-data
        // branch.
        this.list.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Pinyin and head words must be computed before sorting, and before onScroll and
                // updateListView read them.
                list.get(i).setpinyinAndheadWord();
            }
            this.list.addAll(list);
            //对list进行排序
            Collections.sort(this.list, new Comparator<DeptBean>() {
                @Override
                public int compare(DeptBean o1, DeptBean o2) {
                    return o1.getPinyin().compareTo(o2.getPinyin());
                }
            });
            initListView();
        } else if (this.list.size() == 0) {
            showNoDataLayout();
        } else {
            stopAll();
        }
    }

    /**
     * Sum of measured row heights plus dividers, computed in setPullLvHeight and compared against
     * the container in setHeight.
     */
    private int totalHeight;  //主页listview 高度
    /**
     * Each flag is set by one one-shot layout listener, and setHeight acts only once all three are
     * true.
     */
    private boolean allHeight = false;
    private boolean shuiyinHeight = false;
    private boolean viewHintHeight = false;

    private void setPullLvHeight(ListView listView) {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_shuiyin, null);
        view_hint = (TextView) view.findViewById(R.id.view_hint);
        ll_shuiyin = (LinearLayout) view.findViewById(R.id.ll_shuiyin);
        ll_all_h = (LinearLayout) findViewById(R.id.ll_all_h);
        // The footer is added before the adapter count is read, so the measuring loop covers every
        // row the adapter reports at that point.
        listView.addFooterView(view);
        totalHeight = 0;
        ListAdapter listAdapter = listView.getAdapter();
        // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            //listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            //计算子项View 的宽高
            listItem.measure(0, 0);
            //统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }


        //listView.getDividerHeight()获取子项间分隔符占用的高度
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n-1 dividers. Example: 5 rows with a 2 px divider add 8 px.
        totalHeight += listView.getDividerHeight() * (listView.getCount() - 1);
        // View heights are zero until layout. Each of the three views therefore registers a
        // listener that removes itself on its first callback, sets its flag and tries setHeight.
        ll_all_h.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 高度获取成功的回调
                        ll_all_h.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int ll_all_hHeight = ll_all_h.getHeight();    //获取高度
                        int ll_all_hwidth = ll_all_h.getWidth();     //获取宽度
                        allHeight = true;
                        setHeight();
                    }

                });

        //ll_shuiyin获得高度
        ll_shuiyin.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 高度获取成功的回调
                        ll_shuiyin.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int btnHeight = ll_shuiyin.getHeight();    //获取高度
                        int btnwidth = ll_shuiyin.getWidth();     //获取宽度
                        shuiyinHeight = true;
                        setHeight();
                    }

                });

        //view_hint获得高度
        view_hint.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 高度获取成功的回调
                        view_hint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int txtHeight = view_hint.getHeight();    //获取高度
                        int txtwidth = view_hint.getWidth();     //获取宽度
                        viewHintHeight = true;
                        setHeight();
                    }

                });
    }


    private void setHeight() {
        if (allHeight && shuiyinHeight && viewHintHeight) {
            int ll_all_hHeight = ll_all_h.getHeight();    //获取高度
            int btnHeight = ll_shuiyin.getHeight();    //获取高度
            int txtHeight = view_hint.getHeight();    //获取高度
            // Only when the container is taller than the rows. Example: container 1200, rows 900,
            // hint 60 gives a hint height of 1200 − 900 + 60 = 360, so the footer absorbs the gap.
            // Otherwise the hint keeps its height.
            if (ll_all_hHeight - totalHeight > 0) {
                ViewGroup.LayoutParams params = view_hint.getLayoutParams();
                params.height = ll_all_hHeight - totalHeight + txtHeight;
                view_hint.setLayoutParams(params);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dept_list;
    }
}
