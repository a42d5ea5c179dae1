/*
 * Lists the doctors the user follows and opens a doctor's detail page when a row is tapped.
 * initPresenter requests the list, and the presenter answers through showAttentionDocList. That
 * method refills docList, the same list the RecyclerView adapter draws, then shows either the
 * empty layout or the content. Tapping a row copies that entry's hospital, department and doctor
 * fields into a DocBean passed to DocDetailActivity.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.MyAttentionDocListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.bean.DeptBean;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.MyAttentionDocBean;
import com.selrozo.ngariandroidgz.model.MyAttentionDocList_Model;
import com.selrozo.ngariandroidgz.presenter.MyAttentionDocList_Presenter;
import com.selrozo.ngariandroidgz.utils.DividerItemDecoration;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.MyAttentionDocList_View;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionDocListActivity extends BaseActivity<MyAttentionDocList_Presenter, MyAttentionDocList_Model>
        implements MyAttentionDocList_View {

    private RecyclerView mRecycleView;
    private MyAttentionDocListAdapter adapter;

    /**
     * The adapter holds this list by reference, so refilling it and notifying is enough to redraw.
     */
    private List<MyAttentionDocBean> docList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
    }

    @Override
    public void initModel() {
        mModel = new MyAttentionDocList_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new MyAttentionDocList_Presenter(getClass().getName(), mContext, mModel, this);
        // Requests the followed-doctor list; the result comes back through showAttentionDocList.
        mPresenter.postAttentionList();
    }

    private void init(){
        initRecyclerView();
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("我关注的医生");
        setVisibleLine(true);
        init();
    }

    private void initRecyclerView(){
        mRecycleView = (RecyclerView) findViewById(R.id.mRecyclerView);
        if (mRecycleView != null){
            // The adapter is built only if the layout has the RecyclerView. The view gets a
            // vertical linear layout and a color_F5F5F5 divider of size 1 between rows.
            adapter = new MyAttentionDocListAdapter(mContext, docList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                    LinearLayoutManager.VERTICAL, false);
            mRecycleView.setLayoutManager(layoutManager);
            mRecycleView.addItemDecoration(DividerItemDecoration.createVertical(mContext, getResources().getColor(R.color.color_F5F5F5), 1));
            mRecycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Builds the nested beans from the tapped entry (hospital inside department
                    // inside doctor), the shape DocDetailActivity takes.
                    HosBean hosBean = new HosBean();
                    DeptBean deptBean = new DeptBean();
                    DocBean docBean = new DocBean();
                    hosBean.setJgmc(docList.get(position).getJgmc());
                    hosBean.setJgbm(docList.get(position).getJgbm());
                    deptBean.setDeptId(docList.get(position).getDeptId());
                    deptBean.setDeptName(docList.get(position).getDeptName());
                    deptBean.setHosBean(hosBean);
                    docBean.setDeptBean(deptBean);
                    docBean.setDrTitle(docList.get(position).getDrTitle());
                    docBean.setDrId(docList.get(position).getDrId());
                    docBean.setDrName(docList.get(position).getDrName());
                    docBean.setYsImge(docList.get(position).getYsImge());
                    IntentUtils.gotoActivity(mContext, DocDetailActivity.class, docBean);
                }
            });
        }
    }

    @Override
    public void showAttentionDocList(List<MyAttentionDocBean> list) {
        // Replaces the rows rather than appending, so each answer shows only the latest list; null
        // or empty input leaves the list empty.
        docList.clear();
        if (list != null && list.size() > 0){
            docList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // With no rows the no-data layout is shown; otherwise stopAll is called instead.
        if (docList.size() == 0){
            showNoDataLayout();
        }else {
            stopAll();
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_attention_doc_list;
    }
}
