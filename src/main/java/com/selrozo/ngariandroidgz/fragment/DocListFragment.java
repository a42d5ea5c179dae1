/*
 * Lists the bookable doctors of one department on one date, headed by a single general-clinic
 * entry, and stretches a hint view below the list to fill the space left over. The department and
 * date come from the arguments and go into the request parameters. Results arrive through
 * showCommonMenzhenList, which clears docList and adds the general-clinic row, and then
 * showDocList, which appends the doctors and refreshes the adapter. Only showCommonMenzhenList
 * clears the list, so it must run before showDocList for each request or rows pile up. After a
 * non-empty result, four one-shot layout listeners each set a flag, and setHeight resizes the hint
 * once all four are set.
 */
package com.selrozo.ngariandroidgz.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.CommonMenzhenDetailActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.DocDetailActivity;
import com.selrozo.ngariandroidgz.adapter.DocListAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.ViewPagerBaseFragment;
import com.selrozo.ngariandroidgz.bean.DeptBean;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.bean.SourceBean;
import com.selrozo.ngariandroidgz.model.DocList_Model;
import com.selrozo.ngariandroidgz.presenter.DocList_Presenter;
import com.selrozo.ngariandroidgz.utils.DividerItemDecoration;
import com.selrozo.ngariandroidgz.utils.FullyLinearLayoutManager;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ScreenUtils;
import com.selrozo.ngariandroidgz.view.DocList_View;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocListFragment extends ViewPagerBaseFragment<DocList_Presenter, DocList_Model> implements DocList_View, OnRefreshListener {


    private RecyclerView mRecycleView;
    private SmartRefreshLayout refreshLayout;
    private DocListAdapter adapter;
    private List<DocBean> docList = new ArrayList<>();
    private DeptBean deptBean;
    private String dateTime;
    private LinearLayout ll_shuiyin;
    private TextView view_hint;
    /**
     * These four flags record which of the hint view, refresh layout, list and watermark container
     * have finished a layout pass since the last resize; setHeight needs all four.
     */
    private boolean shuiyinHeight = false;
    private boolean viewHintHeight = false;
    private boolean totalHeight = false;
    private boolean recycerHeight = false;

    @Override
    public void initModel() {
        mModel = new DocList_Model();
    }

    @Override
    public void initPresenter() {
        // The presenter is created only while the fragment is attached; postDocList applies the
        // same isAdded check before using it.
        if(isAdded()){
            mPresenter = new DocList_Presenter(getClass().getName(), mContext, mModel, this);

        }
    }


    @Override
    protected void initView() {
        if (getArguments() != null) {
            deptBean = (DeptBean) getArguments().getSerializable(IntentUtils.DATA);
            dateTime = getArguments().getString(IntentUtils.DATA1);
        }
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRecycleView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        if (mRecycleView != null) {
            adapter = new DocListAdapter(mContext, docList);
            mRecycleView.setLayoutManager(new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mRecycleView.addItemDecoration(DividerItemDecoration.createVertical(mContext, getResources().getColor(R.color.color_E5E5E5), ScreenUtils.dip2px(mContext, 1)));
            mRecycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // The route is chosen by display name. The row built in showCommonMenzhenList
                    // carries this name and opens the general-clinic screen; every other row opens
                    // the doctor screen. Both screens receive the row's bean.
                    if (docList.get(i).getDrName().equals("普通门诊")) {
                        IntentUtils.gotoActivity(mContext, CommonMenzhenDetailActivity.class, (Serializable) docList.get(i));
                    } else {
                        IntentUtils.gotoActivity(mContext, DocDetailActivity.class, (Serializable) docList.get(i));
                    }
                }
            });
        }
        // Only pull-to-refresh is offered, since the request carries no page parameter.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        // The first request passes true for dialogShow; a refresh passes false.
        postDocList(true);
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doc_list;
    }

    @Override
    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        postDocList(false);
    }

    private void postDocList(boolean dialogShow) {
        if (isAdded()) {
            // Starts from the shared base parameters, then adds the date, the department id and
            // the hospital's jgbm. deptBean and its hospital bean must have come in through the
            // arguments, or these lines throw.
            Map<String, String> paramsMap = ParamsUtil.getParams();
            paramsMap.put("dateTime", dateTime);
            paramsMap.put("deptId", deptBean.getDeptId());
            paramsMap.put("jgbm", deptBean.getHosBean().getJgbm());
            mPresenter.postCommonMenzhen(paramsMap, dialogShow);
        }
    }

    @Override
    public void showDocList(List<DocBean> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Each doctor is tagged with the current department, so the detail screens receive
                // it along with the row.
                data.get(i).setDeptBean(deptBean);
            }
            docList.addAll(data);
        }
        // Notifies once for both the general-clinic row added earlier and the doctors, since
        // showCommonMenzhenList does not notify.
        adapter.notifyDataSetChanged();
        // Emptiness is judged on the whole list, so the general-clinic row alone keeps the no-data
        // layout hidden.
        if (docList.size() == 0) {
            showNoDataLayout();
        } else {
            view_hint = (TextView) rootView.findViewById(R.id.view_hint);
            ll_shuiyin = (LinearLayout) rootView.findViewById(R.id.ll_shuiyin);
            mRecycleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Each listener removes itself on its first call, so it reports a single
                    // layout pass.
                    mRecycleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    //获取View的宽高
                    int lvHeight = mRecycleView.getHeight();
                    int lvWidth = mRecycleView.getWidth();
                    recycerHeight = true;
                    setHeight();
                }
            });

            ll_shuiyin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ll_shuiyin.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    //获取View的宽高
                    int shuiHeight = ll_shuiyin.getHeight();
                    int lvWidth = ll_shuiyin.getWidth();
                    shuiyinHeight = true;
                    setHeight();
                }
            });
            view_hint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view_hint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    //获取View的宽高
                    int viewHeight = view_hint.getHeight();
                    int lvWidth = view_hint.getWidth();
                    viewHintHeight = true;
                    setHeight();
                }
            });
            refreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    refreshLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    //获取View的宽高
                    int refreshHeight = refreshLayout.getHeight();
                    int viewWidth = view_hint.getWidth();
                    totalHeight = true;
                    setHeight();
                }
            });

        }
    }

    private void setHeight() {
        // Runs only once all four views have been laid out, whichever listener fires last.
        // Example: a refresh layout of 1200 px, a list of 800 px and a watermark of 100 px give
        // the hint 1200 - 800 - 100 = 300 px.
        if (totalHeight && recycerHeight && shuiyinHeight && viewHintHeight) {
            int totalHeights = refreshLayout.getHeight();
            int shuiHeight = ll_shuiyin.getHeight();
            int viewHeight = view_hint.getHeight();
            int recycleHeight = mRecycleView.getHeight();
            int hintHeight = totalHeights - recycleHeight;
            // If the list fills the refresh layout, the hint is left alone and the flags stay set,
            // so after a later showDocList the first listener to fire recomputes at once.
            if (hintHeight > 0) {
                ViewGroup.LayoutParams para = view_hint.getLayoutParams();
                para.height = hintHeight - shuiHeight;
                view_hint.setLayoutParams(para);
                // Flags are cleared only after a resize, so the next non-empty result waits for a
                // fresh layout of all four views.
                totalHeight=false;
                recycerHeight=false;
                shuiyinHeight=false;
                viewHintHeight=false;
            }
        }
    }

    @Override
    public void showCommonMenzhenList(List<SourceBean> sourceBeans) {
        // Resets docList so each response starts over; the adapter is not notified here, and the
        // change shows when showDocList calls notifyDataSetChanged.
        docList.clear();
        if (sourceBeans != null && sourceBeans.size() > 0) {
            // Only the first source is used; its registration amount and source flag become the
            // general-clinic row's cost and availability.
            SourceBean sourceBean = sourceBeans.get(0);
            DocBean docBean = new DocBean();
            docBean.setDeptBean(deptBean);
            docBean.setDrName("普通门诊");
            docBean.setDrId("");
            docBean.setCost(sourceBean.getRegAmt());
            docBean.setIsSource(sourceBean.getIsSource());
            docList.add(docBean);
        }
    }
}
