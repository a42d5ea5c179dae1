/*
 * Builds a home screen from a banner carousel, a grid of function shortcuts, a rotating pair of
 * flash-news items, a hot-doctor grid and a knowledge article list, and routes each click to
 * another screen or host tab. initView binds views and adapters to the shared lists, and
 * initPresenter asks the presenter for four data sets. Results come back through the show methods,
 * which fill those lists and notify the adapters, so the adapters must exist before any result
 * arrives. A background thread posts a tick every five seconds to the handler, which swaps the
 * shown news pair. onStart starts that thread once news data exists, and onStop interrupts it.
 * Scrolling past the banner fades in the title bar.
 */
package com.selrozo.ngariandroidgz.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.AllFunActivity;
import com.selrozo.ngariandroidgz.activity.fun.ArticleDetailActivity;
import com.selrozo.ngariandroidgz.activity.fun.BGFindListActivity;
import com.selrozo.ngariandroidgz.activity.fun.HomePageSearchActivity;
import com.selrozo.ngariandroidgz.activity.fun.WebActivity;
import com.selrozo.ngariandroidgz.activity.msg.MsgActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.ChooseConditionActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocDetailActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.HosListActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.HotDocListActivity;
import com.selrozo.ngariandroidgz.adapter.HotDocListAdapter;
import com.selrozo.ngariandroidgz.adapter.KnowledgeListAdapter;
import com.selrozo.ngariandroidgz.adapter.WeatherNewsListAdapter;
import com.selrozo.ngariandroidgz.base.BaseFragment;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.bean.DeptBean;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.bean.HomePageLunBoListBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.HotDocBean;
import com.selrozo.ngariandroidgz.bean.KnowlegeBean;
import com.selrozo.ngariandroidgz.bean.WeatherBean;
import com.selrozo.ngariandroidgz.model.FirstPage_Model;
import com.selrozo.ngariandroidgz.presenter.FirstPage_Presenter;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.DividerItemDecoration;
import com.selrozo.ngariandroidgz.utils.FullyLinearLayoutManager;
import com.selrozo.ngariandroidgz.utils.GlideImageLoader;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ScreenUtils;
import com.selrozo.ngariandroidgz.view.FirstPage_View;
import com.selrozo.ngariandroidgz.views.FunctionView;
import com.selrozo.ngariandroidgz.views.MyListView;
import com.selrozo.ngariandroidgz.views.MyScrollview;
import com.selrozo.ngariandroidgz.views.dialog.CommomDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The generic arguments fix the types of the inherited mPresenter and mModel fields, which
 * initModel and initPresenter assign; the fragment itself is handed to the presenter as the view
 * that receives results.
 */
public class FirstPageFragment extends BaseFragment<FirstPage_Presenter, FirstPage_Model>
        implements FirstPage_View, View.OnClickListener {

    /**
     * Last flash-news response with non-null data; stays null until one arrives, and the handler
     * reads its data list on every tick.
     */
    private KnowlegeBean knowlegeDataBean;
    /**
     * Backing list of knowledgeListAdapter; responses are appended and never cleared, so each
     * response adds to what is already shown.
     */
    private List<KnowlegeBean.DataBean> knowlegeBeanList = new ArrayList<>();
    /**
     * Backing list of the hot-doctor grid; item clicks read the entry at the same index the grid
     * displays.
     */
    private List<HotDocBean.DatasBean> hotDocList = new ArrayList<>();
    /**
     * Holds at most two items, the flash-news pair now on screen; the handler clears and refills
     * it on each tick.
     */
    List<KnowlegeBean.DataBean> newsBeans = new ArrayList<>();

    private WeatherNewsListAdapter newsListAdapter;
    private KnowledgeListAdapter knowledgeListAdapter;
    private HotDocListAdapter hotDocListAdapter;
    private RecyclerView mRecycleView;
    private Banner frist_banner;
    private GridView mDocGridView;
    private FunctionView mFunctionView;
    private MainActivity activity;
    private MyScrollview mScrollview;
    private LinearLayout ll_title;
    private TextView tv_location;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes MainActivity a required host: attaching to any other context throws
        // ClassCastException.
        activity = ((MainActivity) context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_first_page;
    }

    @Override
    public void initModel() {
        mModel = new FirstPage_Model();
    }

    @Override
    public void initView() {
        // init must run first because it assigns frist_banner, mScrollview and ll_title, which the
        // layout listener below and setListener dereference.
        init();
        initFunction();
        initWeather();
        initDocList();
        initRecyclerView();
        // View heights are zero before layout, so setListener waits for the first layout pass to
        // read the measured banner and title heights.
        frist_banner.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first keeps setListener to a single run; otherwise
                        // every later layout pass would register a new scroll callback.
                        frist_banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int height = frist_banner.getHeight();
                        int width = frist_banner.getWidth();
                        setListener();
                    }
                });

    }

    protected void setListener() {
        int height = ll_title.getHeight();
        // Scroll distance at which the title bar becomes fully opaque: banner height minus title
        // bar height and status bar height, e.g. 600 - (120 + 72) = 408 pixels.
        final int bannerHeight = frist_banner.getHeight() - (height + ImmersionBar.getStatusBarHeight((Activity) mContext));
        if (mScrollview != null) {
            mScrollview.setOnScrollChanged(new MyScrollview.OnScrollChanged() {
                int y;
                @Override
                public void onScroll(int x, int y, int oldl, int oldt) {
                   this.y=y;
                    // Fade the title bar in while the banner scrolls out of view
                    if (y <= bannerHeight) {
                        ll_title.setBackgroundColor(mContext.getResources().getColor(R.color.color_00A98D));
                        // Alpha grows linearly with scroll: at y = 0 the bar is transparent, at y
                        // = 204 with bannerHeight 408 it is 0.5, and at 408 it is opaque.
                        ll_title.setAlpha(y/(float)bannerHeight);
                    } else {
                        ll_title.setBackgroundColor(mContext.getResources().getColor(R.color.color_00A98D));
                        // Past the banner the bar stays fully opaque, so fast flings that skip the
                        // threshold still end at alpha 1.
                        ll_title.setAlpha(1);
                    }
                    Log.e("oldl",oldt+"");
                }
            });

        }
    }

    private void init() {
        // Finds the header views and sends six clickable views to this fragment's onClick, which
        // tells them apart by view id.
        frist_banner = rootView.findViewById(R.id.frist_banner);
        mScrollview = rootView.findViewById(R.id.mScrollview);
        ll_title = rootView.findViewById(R.id.ll_title);
        LinearLayout ll_yjj = rootView.findViewById(R.id.ll_yjj);
        LinearLayout ll_zyjl = rootView.findViewById(R.id.ll_zyjl);
        LinearLayout ll_search = rootView.findViewById(R.id.ll_search);
        TextView tv_more = rootView.findViewById(R.id.tv_more_jkzx);
        rootView.findViewById(R.id.iv_msg).setOnClickListener(this);
         rootView.findViewById(R.id.tv_more_hot_doc).setOnClickListener(this);
        ll_yjj.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        ll_zyjl.setOnClickListener(this);
        ll_search.setOnClickListener(this);
    }

    private void initBanner( final List<HomePageLunBoListBean> lunBoListBeanList) {
        // Pages advance every 4000 ms; the click listener indexes the same list that update
        // receives, so the tapped page's URL and title match what is shown.
        frist_banner.setDelayTime(4000);
        frist_banner.setImageLoader(new GlideImageLoader()).setIndicatorGravity(0);
        frist_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the web screen with the tapped item's page URL and title as extras.
                IntentUtils.gotoActivity((Context) mContext, WebActivity.class,
                        lunBoListBeanList.get(position).getH5Url(),
                        lunBoListBeanList.get(position).getTitle());
            }
        });
        frist_banner.update(lunBoListBeanList);
        // update loads the new list before start begins the carousel, so it never runs over the
        // previous data.
        frist_banner.start();
    }

    private void initFunction() {
        mFunctionView = rootView.findViewById(R.id.mFunctionView);
        mFunctionView.setOnDataClickListener(new FunctionView.OnDataClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions are the FunctionView item indexes; 3, 4, 5 and 7 have no case and do
                // nothing when tapped.
                switch (position) {
                    case 0:
                        IntentUtils.gotoActivity((Context) mContext, HosListActivity.class);
                        break;
                    case 1:
                            // The same condition screen is also opened from onClick with 4 and 7;
                            // the int extra is what distinguishes the entry point.
                            IntentUtils.gotoActivity((Context) mContext, ChooseConditionActivity.class, 3);
                        break;
                    case 2:
                        IntentUtils.gotoActivity((Context) mContext, BGFindListActivity.class);
                        break;
                    case 6:
                        // Case 6 asks for confirmation first; the dialog is dismissed either way,
                        // and the web page opens only when the listener reports confirm as false.
                        CommomDialog dialog = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (!confirm) {
                                    IntentUtils.gotoActivity((Context) mContext, WebActivity.class,
                                            "https://weixin.guizhou12320.org.cn/app/hlk-knowledgebase/H5/skip/17", "12320热线");
                                }
                            }
                        });
                        dialog.show();
                        dialog.setTv_title("温馨提示", "12320热线服务由第三方机构提供，您确定要前往吗？");
                        break;
                    case 8:
                         // Reuses the dialog variable declared in case 6, since all cases of a
                         // Java switch share one scope, so it is assigned here without a new
                         // declaration.
                         dialog = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (!confirm) {
                                    // Same confirm flow as case 6, but the page and title passed
                                    // to the web screen differ.
                                    IntentUtils.gotoActivity((Context) mContext, WebActivity.class,
                                            "https://weixin.guizhou12320.org.cn/app/hlk-knowledgebase/H5/skip/14", "药具领取");
                                }
                            }
                        });
                        dialog.show();
                        dialog.setTv_title("温馨提示", "12320热线服务由第三方机构提供，您确定要前往吗？");
                        break;
                    case 9:
                        // Case 9 opens the screen that lists every function.
                        IntentUtils.gotoActivity((Context) mContext, AllFunActivity.class);
                        break;

                }
            }
        });
    }

    private void initWeather() {
        MyListView mListView = rootView.findViewById(R.id.mListView);
        // The adapter is bound to newsBeans, which the handler refills in place, so a notify is
        // enough to show the next pair.
        newsListAdapter = new WeatherNewsListAdapter(getActivity(), newsBeans);
        mListView.setAdapter(newsListAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MainActivity ac = (MainActivity) getActivity();
                // Any news item, whatever its position, switches the host to tab 1 with the
                // argument "866" instead of opening an article.
                ac.tabChangeCallback(1, "866");
            }
        });
    }

    private void initDocList() {
        mDocGridView = rootView.findViewById(R.id.mDocGridView);
        hotDocListAdapter = new HotDocListAdapter(getActivity(), hotDocList);
        mDocGridView.setAdapter(hotDocListAdapter);
        mDocGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //保存这个医生的医院
                HosBean hosBean = new HosBean();
                DeptBean deptBean = new DeptBean();
                DocBean docBean = new DocBean();
                // Copies the tapped hot-doctor entry into a nested doctor, department and hospital
                // bean chain, the shape the detail screen receives.
                hosBean.setJgmc(hotDocList.get(position).getJgmc());
                hosBean.setJgbm(hotDocList.get(position).getYljgdm());
                deptBean.setDeptId(hotDocList.get(position).getSsks());
                deptBean.setDeptName(hotDocList.get(position).getSsksmc());
                deptBean.setHosBean(hosBean);
                docBean.setDeptBean(deptBean);
                docBean.setDrId(hotDocList.get(position).getGh());
                docBean.setDrName(hotDocList.get(position).getXm());
                docBean.setDrTitle(hotDocList.get(position).getZchengmc());
                docBean.setYsImge(hotDocList.get(position).getYszp());
                // The hospital is stored in shared preferences before the detail screen starts, so
                // that screen can read it on open.
                AppSharedPreferencesUtils.getInstance().saveHosInfoData(hosBean);
                IntentUtils.gotoActivity((Context) mContext, DocDetailActivity.class, docBean);
            }
        });
    }

    private void initRecyclerView() {
        mRecycleView = rootView.findViewById(R.id.mRecyclerView);
        // The null check lets the layout omit the recycler; then no adapter is created and
        // showknowlegeBeanData would dereference a null adapter.
        if (mRecycleView != null) {
            knowledgeListAdapter = new KnowledgeListAdapter(mContext, knowlegeBeanList);
            // The vertical manager plus a 1 dp white divider lays out each article as one row.
            mRecycleView.setLayoutManager(new FullyLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            mRecycleView.addItemDecoration(DividerItemDecoration.createVertical(mContext, getResources().getColor(R.color.color_FFFFFF), ScreenUtils.dip2px(mContext, 1.0F)));
            mRecycleView.setAdapter(knowledgeListAdapter);
            knowledgeListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The cast passes the article as a Serializable extra; it throws
                    // ClassCastException if the bean type does not implement Serializable.
                    IntentUtils.gotoActivity((Context) mContext, ArticleDetailActivity.class, (Serializable) knowlegeBeanList.get(position));
                }
            });
        }
    }


    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void initPresenter() {
        // Fires four independent requests; each result arrives through its matching show method
        // rather than being returned here.
        mPresenter = new FirstPage_Presenter(getClass().getName(), getActivity(), mModel, this);
        mPresenter.postLunBoList();
        mPresenter.getKnowledgeList();
        mPresenter.getKnowledgeKuaixunList();
        mPresenter.getHomePageHotDocList();
    }


    @Override
    public void showLunBoData(List<HomePageLunBoListBean> lunBoListBeanList) {
        // Each banner result rebuilds the carousel from the given list.
        initBanner(lunBoListBeanList);
    }

    @Override
    public void showWeatherBeanData(WeatherBean weatherBean) {
    }

    @Override
    public void showknowlegeBeanData(KnowlegeBean knowlegeBean) {
        if (knowlegeBean != null && knowlegeBean.getData() != null) {
            knowlegeBeanList.addAll(knowlegeBean.getData());
        }
        // The adapter is notified even when nothing was added, which is harmless on an unchanged
        // list.
        knowledgeListAdapter.notifyDataSetChanged();
    }


    @Override
    public void showknowlegeBeanKuaiXunData(KnowlegeBean knowlegeBean) {
        if (knowlegeBean != null && knowlegeBean.getData() != null) {
            // Only responses with data replace the stored one, so a later empty response leaves
            // the current rotation running.
            this.knowlegeDataBean = knowlegeBean;
            setWeatherZiXun();
        }
    }


    /**
     * Ticker thread driving the news rotation; null when none has been made, and reset to null in
     * onStop so onStart can make a fresh one.
     */
    private Thread mThread;
    /**
     * Tick counter; starting at -1 means the first tick increments it to 0 and shows the first
     * pair.
     */
    private int value = -1;

    private void setWeatherZiXun() {
        if (knowlegeDataBean != null && knowlegeDataBean.getData() != null) {
            // Only one ticker is created while mThread is set, so repeated data arrivals or
            // onStart calls do not stack threads.
            if (mThread == null) {
                mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            while (true) {
                                // The message is handled on the looper of the thread that created
                                // the handler, so the list and adapter are updated there, not on
                                // this worker thread.
                                handler.sendEmptyMessage(200);
                                // interrupt from onStop usually lands during this sleep, throwing
                                // InterruptedException, which ends the loop through the catch
                                // below.
                                Thread.sleep(5000);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                mThread.start();
            } else {
                if (!mThread.isAlive()) {
                    mThread.start();
                }
            }
        }
    }

    // Each tick shows the next pair of flash news items
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                value++;
                int listSize;
                newsBeans.clear();
                // Items are shown in pairs, so at least two are needed; with five items listSize
                // is 2, pairs are (0,1) and (2,3), and item 4 is never shown.
                if (knowlegeDataBean.getData() != null && knowlegeDataBean.getData().size()>1) {
                    listSize = knowlegeDataBean.getData().size() / 2;
                    // The counter wraps over the pairs: value 3 with listSize 2 gives position 1,
                    // showing items 2 and 3.
                    int position = (value % listSize);
                    newsBeans.add(knowlegeDataBean.getData().get(2 * position));
                    newsBeans.add(knowlegeDataBean.getData().get(2 * position + 1));
                }
                // With fewer than two items newsBeans stays empty after the clear, so the notify
                // empties the list on screen.
                newsListAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void showHotDocBeanData(HotDocBean hotDocBean) {
        // Null or empty results are ignored; otherwise entries are appended to what the grid
        // already holds.
        if (hotDocBean != null && hotDocBean.getDatas() != null && hotDocBean.getDatas().size() != 0) {
            hotDocList.addAll(hotDocBean.getDatas());
            hotDocListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void readMessageSuccess() {

    }

    @Override
    public void onClick(View v) {
        // Handles the six views registered in init; any other id falls through without action.
        switch (v.getId()) {

            case R.id.ll_yjj:
                IntentUtils.gotoActivity((Context) mContext, ChooseConditionActivity.class, 4);
                break;
            case R.id.ll_zyjl:
                IntentUtils.gotoActivity((Context) mContext, ChooseConditionActivity.class, 7);
                break;
            case R.id.tv_more_jkzx:
                MainActivity ac = (MainActivity) getActivity();
                // Switches to tab 1 with an empty argument, unlike the news item click, which
                // passes "866".
                ac.tabChangeCallback(1, "");
                break;
            case R.id.tv_more_hot_doc:
                IntentUtils.gotoActivity((Context) mContext, HotDocListActivity.class);
                break;
            case R.id.ll_search:
                IntentUtils.gotoActivity((Context) mContext, HomePageSearchActivity.class);
                break;
            case R.id.iv_msg:
                IntentUtils.gotoActivity((Context) mContext, MsgActivity.class);
                break;
        }
    }

    /**
     * 动态显示位置信息
     */
    public void logMsg(final String msg, final int tag) {
        try {
            // Returns quietly when the location view was never bound; otherwise the text is set
            // through post so the change runs on the view's UI thread.
            if (tv_location == null)
                return;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    tv_location.post(new Runnable() {
                        @Override
                        public void run() {
                            // Tags 1 and 2 both set the same text; any other tag leaves the view
                            // unchanged.
                            if (tag == 1) {
                                tv_location.setText(msg);
                            } else if (tag == 2) {
                                tv_location.setText(msg);
                            }
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the carousel while hidden; onStart restarts it.
        frist_banner.stopAutoPlay();
        if (mThread != null && mThread.isAlive()) {
            // Interrupting ends the ticker loop, and clearing the reference makes the next
            // setWeatherZiXun build a new thread instead of reusing the ended one.
            mThread.interrupt();
            mThread = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The function view owns a thread of its own, which is stopped only here, not in onStop.
        mFunctionView.stopThread();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts what onStop stopped; before any news data arrives setWeatherZiXun does nothing,
        // and the data callback starts the ticker later.
        frist_banner.startAutoPlay();
        Intent intent = getActivity().getIntent();
        int from = intent.getIntExtra("from", 0);
        setWeatherZiXun();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 10001 the toast appears when fewer than two results came back or either of
        // the first two permissions was not granted.
        if (requestCode == 10001) {
            if (grantResults == null || grantResults.length <= 1
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(mContext, "没有定位权限", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
