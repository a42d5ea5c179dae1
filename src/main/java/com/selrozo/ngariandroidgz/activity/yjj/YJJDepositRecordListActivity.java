/*
 * Lists the prepayment records of one hospital stay and opens a detail page for a tapped record.
 * initView reads the hospital, family member and admission number from the intent and builds the
 * RecyclerView around a shared list. initPresenter then requests the records by hospital code and
 * admission number, and showYJJDepositRecordList refills that list.
 */
package com.selrozo.ngariandroidgz.activity.yjj;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.YJJDepositRecordListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.YJJDepositRecordBean;
import com.selrozo.ngariandroidgz.model.YJJDepositRecordList_Model;
import com.selrozo.ngariandroidgz.presenter.YJJDepositRecordList_Presenter;
import com.selrozo.ngariandroidgz.utils.DividerItemDecoration;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ScreenUtils;
import com.selrozo.ngariandroidgz.view.YJJDepositRecordList_View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */
public class YJJDepositRecordListActivity extends BaseActivity<YJJDepositRecordList_Presenter, YJJDepositRecordList_Model> implements YJJDepositRecordList_View {

    private RecyclerView mRecycleView;
    private String interid;
    private HosBean hosBean;
    private FamilyUserBean familyUserBean;
    /**
     * Shared with the adapter, which is why it is cleared and refilled rather than replaced.
     */
    private List<YJJDepositRecordBean.PaymentInfoBean> list =new ArrayList<>();
    private YJJDepositRecordListAdapter adapter;

    @Override
    public void initModel() {
        mModel = new YJJDepositRecordList_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new YJJDepositRecordList_Presenter(YJJDepositRecordListActivity.this.getClass().getName(),mContext,mModel,this);
        // Needs hosBean and interid, so initView must already have read them from the intent.
        mPresenter.postYjjRecordList(hosBean.getJgbm(),interid);
    }

    @Override
    public void initView() {
        hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        familyUserBean = (FamilyUserBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
        interid = getIntent().getStringExtra(IntentUtils.DATA2);
        setBack();
        setTopTitle("充值记录");
        setVisibleLine(true);
        init();
        initRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yjj_deposit_record_list;
    }

    private void initRecyclerView() {
        mRecycleView = (RecyclerView) findViewById(R.id.mRecyclerView);
        // When the layout has no such view, no adapter is created.
        if(mRecycleView == null){
            return;
        }
        adapter = new YJJDepositRecordListAdapter(mContext,list);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        mRecycleView.addItemDecoration(DividerItemDecoration.createVertical(
                mContext,
                getResources().getColor(R.color.color_F5F5F5),
                ScreenUtils.dp2px(mContext, 1.0F)));
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Passes the tapped payment record as a Serializable extra, together with the
                // hospital and member.
                IntentUtils.gotoActivity(mContext, YJJJiaoYiDetailActivity.class, hosBean,familyUserBean,(Serializable) list.get(position));
            }
        });
    }

    @Override
    public void showYJJDepositRecordList(List<YJJDepositRecordBean> result) {
        // Each result record may hold several payments, and all of them are flattened into one
        // list in server order; e.g. two records with 3 and 2 payments give 5 rows.
        list.clear();
        for(int i=0;i<result.size();i++){
            list.addAll(result.get(i).getPaymentInfo());
        }
        adapter.notifyDataSetChanged();
    }

    private void init() {

    }
}
