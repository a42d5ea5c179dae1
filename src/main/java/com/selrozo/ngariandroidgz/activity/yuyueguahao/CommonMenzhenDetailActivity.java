/*
 * Shows a general outpatient page for one department. The DocBean from the launching intent
 * supplies the hospital code and department id. The presenter uses these to fetch schedule days,
 * and showSevevDataList receives them. Each result passes through panXu, which orders the days by
 * date and drops repeated day sections. The result then refills the list that the horizontal
 * adapter reads. Tapping a schedule cell checks login and identity verification, then opens either
 * a booking form or a source list. The two consultation buttons only show toasts.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.VerifyTypeActivity;
import com.selrozo.ngariandroidgz.activity.user.LoginActivity;
import com.selrozo.ngariandroidgz.adapter.SevevPanBanSourceAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.CommentListShowBean;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.bean.DocDetailInfoBean;
import com.selrozo.ngariandroidgz.bean.SevevPanBanSourceBean;
import com.selrozo.ngariandroidgz.model.DocDetail_Model;
import com.selrozo.ngariandroidgz.presenter.DocDetail_Presenter;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.GlideUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.TimeUtil;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.DocDetail_View;
import com.selrozo.ngariandroidgz.views.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:  普通门诊界面
 */
public class CommonMenzhenDetailActivity extends BaseActivity<DocDetail_Presenter, DocDetail_Model> implements DocDetail_View, View.OnClickListener {

    /**
     * Read from the intent in initView. Both the presenter request and every schedule tap read it,
     * so it must be set before initPresenter builds the request.
     */
    private DocBean docBean;
    private LinearLayout ll_tuwen_zixun, ll_mobile_zixun;
    private ImageView iv_doc_head;
    private TextView tv_doc;
    private RecyclerView mRecyclerView_panBan;//近日排班源


    /**
     * The same list instance is handed to the adapter. showSevevDataList clears and refills it in
     * place so notifyDataSetChanged sees the new rows; assigning a new list would leave the
     * adapter on the old one.
     */
    private List<SevevPanBanSourceBean> panBanList = new ArrayList<>();
    private SevevPanBanSourceAdapter adapter;
    private RelativeLayout rl_panban;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initModel() {
        mModel = new DocDetail_Model();
    }

    @Override
    public void initPresenter() {
        // If docBean or its nested dept or hospital beans are null, the exception is only logged
        // and no schedule request is sent.
        try {
            mPresenter = new DocDetail_Presenter(this.getClass().getName(), mContext, mModel, this);
            mPresenter.postCommonMenzhenPanBanInfo(docBean.getDeptBean().getHosBean().getJgbm(), docBean.getDeptBean().getDeptId());
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }
    }

    @Override
    public void initView() {
        setBack();
        docBean = (DocBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        init();


    }

    private void init() {
        ll_tuwen_zixun = findViewById(R.id.ll_tuwen_zixun);
        ll_mobile_zixun = findViewById(R.id.ll_mobile_zixun);
        iv_doc_head = findViewById(R.id.iv_doc_head);
        tv_doc = findViewById(R.id.tv_doc);
        rl_panban = findViewById(R.id.rl_panban);
        GlideUtil.setDocIcon(mContext, "", iv_doc_head);
        tv_doc.setText("普通门诊");
        mRecyclerView_panBan = findViewById(R.id.mRecyclerView_panBan);
        ll_tuwen_zixun.setOnClickListener(this);
        ll_mobile_zixun.setOnClickListener(this);

        //加载排班坐诊源
        initRecyclerView();
    }


    /**
     * The adapter and click handling are created only when the layout contains the schedule
     * RecyclerView.
     */
    private void initRecyclerView() {
        if (mRecyclerView_panBan != null) {
            adapter = new SevevPanBanSourceAdapter(mContext, panBanList);
            // Horizontal, non-reversed layout, so the schedule days scroll sideways in list order.
            mRecyclerView_panBan.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
            mRecyclerView_panBan.setAdapter(adapter);
            adapter.setOnTextClickListener(new SevevPanBanSourceAdapter.OnTextClickListener() {
                @Override
                public void onItemClick(View view, int position, SevevPanBanSourceBean panBanSourceBean, final String daySection, String dayName) {
                    // Gates run in order. A user who is not logged in is sent to login. An auth
                    // status other than "1" gets the completion dialog. Only then is the tapped
                    // bean filled in and the next screen opened.
                    if (!AppSharedPreferencesUtils.getInstance().getLoginStatus()) {
                        IntentUtils.gotoActivity(mContext, LoginActivity.class);
                        return;
                    }
                    String authStatus = (String) AppSharedPreferencesUtils.getInstance().getuserInfo().get("authStatus");
                    if (!authStatus.equals("1")) {
                        CommomDialog commomDialog = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                // The dialog always closes, and only a false confirm value opens
                                // VerifyTypeActivity.
                                if (!confirm) {
                                    IntentUtils.gotoActivity(mContext, VerifyTypeActivity.class);
                                }
                            }
                        });
                        commomDialog.show();
                        commomDialog.getTitleTextView().setVisibility(View.VISIBLE);
                        commomDialog.setTv_title("温馨提示", "按监管部门要求，您的基础信息未完善，平台无法为您提供服务", "取消", "去完善");
                        return;
                    }

                    //点击时判断是否已有号源
                    panBanSourceBean.setDocBean(docBean);
                    panBanSourceBean.setDaySection(daySection);
                    panBanSourceBean.setDayName(dayName);
                    // No registration sources (null or empty) opens the booking info screen
                    // directly. Any sources open SourceListActivity to choose one.
                    if (panBanSourceBean.getDataBean().getRegSource() == null || panBanSourceBean.getDataBean().getRegSource().size() == 0) {
                        IntentUtils.gotoActivity(mContext, YuYueGuaHaoInfoActivity.class, panBanSourceBean);
                    } else {
                        IntentUtils.gotoActivity(mContext, SourceListActivity.class, panBanSourceBean);
                    }

                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        // Ids other than the two consultation rows fall through without action.
        switch (v.getId()) {
            case R.id.ll_tuwen_zixun:
                ToastUtil.makeText(mContext, "暂未开通图文咨询功能");
                break;
            case R.id.ll_mobile_zixun:
                ToastUtil.makeText(mContext, "暂未开通电话咨询功能");
                break;

        }
    }

    @Override
    public void showSevevDataList(final List<SevevPanBanSourceBean> dataList) {
        // Cleared first, so a null or empty response leaves no stale days behind.
        panBanList.clear();
        if (dataList != null && dataList.size() > 0) {
            List<SevevPanBanSourceBean> sevevPanBanSourceBeans = panXu(dataList);
            panBanList.addAll(sevevPanBanSourceBeans);
            rl_panban.setVisibility(View.VISIBLE);
        } else {
            rl_panban.setVisibility(View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();
        // This final check decides visibility: VISIBLE when rows exist and GONE when empty,
        // overriding the INVISIBLE set above.
        if (panBanList.size() > 0) {
            rl_panban.setVisibility(View.VISIBLE);
        } else {
            rl_panban.setVisibility(View.GONE);
        }
    }

    //接取数据的时候对数据进行排序操作
    private List<SevevPanBanSourceBean> panXu(List<SevevPanBanSourceBean> dataList) {
        // Exchange sort in place. For each i, any later day with an earlier time is swapped into
        // i, so position i ends up holding the earliest remaining date. Example: [3rd, 1st, 2nd]
        // becomes [1st, 3rd, 2nd] at i=0, j=1, then [1st, 2nd, 3rd] at i=1, j=2. Equal times are
        // never swapped, and the caller's list itself is returned.
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = i + 1; j < dataList.size(); j++) {
                long time = TimeUtil.getTime(dataList.get(i).getTimeDate());
                long time1 = TimeUtil.getTime(dataList.get(j).getTimeDate());
                if (time > time1) {
                    SevevPanBanSourceBean bean = dataList.get(i);
                    SevevPanBanSourceBean bean1 = dataList.get(j);
                    // A remove followed by an add at the same index replaces that slot, so the
                    // list size never changes during a swap.
                    dataList.remove(j);
                    dataList.add(j, bean);

                    dataList.remove(i);
                    dataList.add(i, bean1);
                }
            }

        }
        // For each day with two or more entries, every later entry whose daySection matches an
        // earlier one is renamed "del", while the first occurrence keeps its section. Example:
        // [AM, PM, AM] becomes [AM, PM, del].
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getData() == null || dataList.get(i).getData().size() <= 1) {
            } else {
                List<SevevPanBanSourceBean.DataBean> beanList = new ArrayList<>(dataList.get(i).getData());
                for (int j = 0; j < dataList.get(i).getData().size(); j++) {
                    for (int k = j + 1; k < dataList.get(i).getData().size(); k++) {
                        if (dataList.get(i).getData().get(j).getDaySection().equals(dataList.get(i).getData().get(k).getDaySection())) {
                            dataList.get(i).getData().get(k).setDaySection("del");
                        }
                    }
                }
            }
        }


        // Keeps only the entries not marked "del". It clears and refills the day's own data list
        // rather than replacing it, so anything holding that list sees the deduplicated result.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getData() == null || dataList.get(i).getData().size() <= 1) {
            } else {
                List<SevevPanBanSourceBean.DataBean> beanList = new ArrayList<>();
                for (int k = 0; k < dataList.get(i).getData().size(); k++) {
                    if (!dataList.get(i).getData().get(k).getDaySection().equals("del")) {
                        beanList.add(dataList.get(i).getData().get(k));
                    }
                }
                dataList.get(i).getData().clear();
                dataList.get(i).getData().addAll(beanList);
            }
        }
        return dataList;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_common_menzhen_detail;
    }

    /**
     * These remaining view callbacks have empty bodies, so this screen ignores attention, comment
     * and detail results.
     */
    @Override
    public void showIsAttentionDoc(String isAttention) {

    }

    @Override
    public void showCommentInfo(CommentListShowBean commentList) {

    }

    @Override
    public void showDocDetaiInfo(DocDetailInfoBean docDetailInfo) {

    }


}
