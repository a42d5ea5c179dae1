/*
 * Shows one family member's outpatient charge records at one hospital, lets the user tick records
 * and pay for the ticked ones. The hospital, member and date range arrive as intent extras in
 * initView. postMenzhenListData sends them, with the current tab's queryType, to the presenter,
 * and the presenter answers through showMenzhenRecordList, which refills the shared list and ticks
 * every record. Tick changes recompute the total shown in tv_price. Pressing pay first asks the
 * presenter for a module check; only a "true" answer in showModuleControl leads to postPay, which
 * opens PayWayActivity with the ticked records joined into pipe-separated strings.
 */
package com.selrozo.ngariandroidgz.activity.record;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.yjj.PayWayActivity;
import com.selrozo.ngariandroidgz.adapter.MenzhenRecordListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.MenzhenListBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;
import com.selrozo.ngariandroidgz.model.MenZhenRecordList_Model;
import com.selrozo.ngariandroidgz.presenter.MenZhenRecordList_Presenter;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.DividerItemDecoration;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ScreenUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.MenZhenRecordList_View;
import com.selrozo.ngariandroidgz.views.RecordTabView;
import com.selrozo.ngariandroidgz.views.dialog.ModuleControlDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MenZhenRecordListActivity extends BaseActivity<MenZhenRecordList_Presenter, MenZhenRecordList_Model> implements MenZhenRecordList_View {

    private RecyclerView mRecycleView;
    private SmartRefreshLayout refreshLayout;
    private HosBean hosBean;
    private FamilyUserBean familyUserBean;

    private String closingDate;
    private String startingDate;
    private RecordTabView mMenzhenTabView;
    private MenzhenRecordListAdapter adapter;
    /**
     * Backing list handed to the adapter; the code only clears and refills it in place, then calls
     * notifyDataSetChanged, so the adapter keeps seeing the same list object.
     */
    private List<MenzhenListBean.ChargeInfoBean> list = new ArrayList<>();
    private MenzhenListBean menzhenListBean;

    /**
     * Query type sent with each list request; starts at 3 and is afterwards set to the tab
     * position chosen in mMenzhenTabView.
     */
    private int queryType = 3;
    private TextView tv_price;
    private TextView tv_check_all;
    /**
     * True when every record is ticked; drives the select-all icon and, in updateCheck, the tick
     * state of every record.
     */
    private boolean isAllCheck = true;
    private LinearLayout ll_data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_menzhen_record_list;
    }

    @Override
    public void initModel() {
        mModel = new MenZhenRecordList_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new MenZhenRecordList_Presenter(getClass().getName(), mContext, mModel, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, including coming back from PayWayActivity, so
        // paid records and the total reflect the server's current state.
        postMenzhenListData(true);
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("门诊缴费");
        setVisibleLine(false);
        // Reads the four extras before init, because later requests and the pay bundle dereference
        // hosBean and familyUserBean.
        hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        familyUserBean = (FamilyUserBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
        startingDate = getIntent().getStringExtra(IntentUtils.DATA2);
        closingDate = getIntent().getStringExtra(IntentUtils.DATA3);
        init();
        initRecyclerView();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys are prefixed with the class name and must match the ones read back in
        // onRestoreInstanceState.
        outState.putSerializable(getClass().getName() + "hosBean", hosBean);
        outState.putSerializable(getClass().getName() + "familyUserBean", familyUserBean);
        outState.putString(getClass().getName() + "startingDate", startingDate);
        outState.putString(getClass().getName() + "closingDate", closingDate);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        hosBean = (HosBean) savedInstanceState.getSerializable(getClass().getName() + "hosBean");
        familyUserBean = (FamilyUserBean) savedInstanceState.getSerializable(getClass().getName() + "familyUserBean");
        startingDate = savedInstanceState.getString(getClass().getName() + "startingDate");
        closingDate = savedInstanceState.getString(getClass().getName() + "closingDate");
    }

    /**
     * Applies the select-all state to every record, swaps the icon and recomputes the total; after
     * unticking all, the sum stays at 0.00.
     */
    private void updateCheck() {
        Drawable drawable = getResources().getDrawable(R.mipmap.radio_check);
        if (!isAllCheck) {
            drawable = getResources().getDrawable(R.mipmap.radio_uncheck);

        }
        int w = drawable.getMinimumWidth();
        int h = drawable.getMinimumHeight();
        drawable.setBounds(0, 0, w, h);
        tv_check_all.setCompoundDrawables(drawable, null, null, null);
        // Sums with BigDecimal from each charge string, so each getChargeAmt must parse as a
        // decimal; "12.50" and "3.00" give "￥ 15.50" with no floating-point drift.
        BigDecimal bigDecimal = new BigDecimal("0.00");
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(isAllCheck);
            if (list.get(i).isCheck()) {
                BigDecimal bigDecimal1 = new BigDecimal(list.get(i).getChargeAmt());

                bigDecimal = bigDecimal1.add(bigDecimal);
            }
        }
        tv_price.setText("￥ " + bigDecimal);
        adapter.notifyDataSetChanged();
    }

    private void init() {

        tv_price = findViewById(R.id.tv_price);
        tv_check_all = findViewById(R.id.tv_check_all);
        ll_data = findViewById(R.id.ll_data);
        // Toggling select-all flips the flag and pushes it onto every record through updateCheck.
        tv_check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAllCheck = !isAllCheck;
                updateCheck();
            }
        });
        findViewById(R.id.btn_to_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Payment is not opened directly: the presenter first checks whether this
                // hospital's module is available, and showModuleControl decides what happens next.
                Map<String, String> params = ParamsUtil.getParams();
                params.put("jgbm", hosBean.getJgbm());
                params.put("moduleId", "202");
                mPresenter.postModuleControl(params);
            }
        });

        mMenzhenTabView = findViewById(R.id.mMenzhenTabView);
        mMenzhenTabView.setOnDataClickListener(new RecordTabView.OnDataClickListener() {
            @Override
            public void confirm(int pos, String starting) {
                list.clear();
                adapter.notifyDataSetChanged();
                queryType = pos;
                ll_data.setVisibility(View.GONE);
                postMenzhenListData(true);

            }
        });
        List<String> pos_array = new ArrayList<>();
        pos_array.add("全部订单");
        pos_array.add("已缴费");
        pos_array.add("未缴费");
        pos_array.add("已退费");
        mMenzhenTabView.addListData(pos_array);
    }

    /**
     * Joins the ticked records' fields, each prefixed by "|", so four parallel strings stay
     * index-aligned; records for types A and B give "|A|B", trimmed to "A|B" by substring(1).
     */
    private void postPay() {
        String chargeTypeList = "";
        String personAmtList = "";
        String receiptList = "";
        String regId = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                chargeTypeList += "|" + list.get(i).getChargeType();
                personAmtList += "|" + list.get(i).getChargeAmt();
                receiptList += "|" + list.get(i).getReceiptNo();
                regId += "|" + list.get(i).getRegId();
            }
        }
        // An empty chargeTypeList means nothing is ticked; a toast is shown and no payment screen
        // opens, which also keeps substring(1) off empty strings.
        if (TextUtils.isEmpty(chargeTypeList)) {
            ToastUtil.makeText(mContext, "请选择需要支付的订单");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("chargeTypeList", chargeTypeList.substring(1, chargeTypeList.length()) + "");
        bundle.putString("id", familyUserBean.getId() + "");
        bundle.putString("jgbm", hosBean.getJgbm() + "");
        bundle.putString("personAmtList", personAmtList.substring(1, personAmtList.length()) + "");
        bundle.putString("receiptList", receiptList.substring(1, receiptList.length()) + "");
        bundle.putString("regId", regId.substring(1, regId.length()) + "");
        bundle.putString("payType", "1");
        bundle.putString("yyd", "3");
        // The price passed on is the displayed text, including the currency sign, as computed by
        // the last tick change or reload.
        bundle.putString("price", tv_price.getText().toString());
        // Opened with request code 501; the list reloads on return through onResume.
        IntentUtils.gotoActivity(mContext, PayWayActivity.class, hosBean, familyUserBean, bundle, 501);


    }

    private void initRecyclerView() {
        mRecycleView = (RecyclerView) findViewById(R.id.mRecyclerView);
        // The adapter and its listeners are only created when the layout contains the recycler
        // view.
        if (mRecycleView != null) {
            adapter = new MenzhenRecordListAdapter(mContext, list);

            mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecycleView.addItemDecoration(DividerItemDecoration.createVertical(mContext,
                    getResources().getColor(R.color.color_F5F5F5)
                    , ScreenUtils.dp2px(mContext, 10)));
            mRecycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the detail screen with the first response element (menzhenListBean) as
                    // well as the tapped record.
                    IntentUtils.gotoActivity(mContext, MenZhenRecordDetailActivity.class, hosBean, menzhenListBean, (Serializable) list.get(position), familyUserBean);
                }
            });
            adapter.setOnItemCheckChangeListener(new MenzhenRecordListAdapter.OnItemCheckChangeListener() {
                @Override
                public void onItemCheckChange(View view, int position) {
                    BigDecimal bigDecimal = new BigDecimal("0.00");
                    // Flips the tapped record, then rescans all records: the total is the sum of
                    // ticked amounts and isAllCheck ends true only if none is unticked, so
                    // select-all follows single ticks.
                    list.get(position).setCheck(!list.get(position).isCheck());
                    isAllCheck = true;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isCheck()) {
                            BigDecimal bigDecimal1 = new BigDecimal(list.get(i).getChargeAmt());

                            bigDecimal = bigDecimal1.add(bigDecimal);
                        } else {
                            isAllCheck = false;
                        }
                    }
                    Drawable drawable = getResources().getDrawable(R.mipmap.radio_check);
                    if (!isAllCheck) {
                        drawable = getResources().getDrawable(R.mipmap.radio_uncheck);

                    }
                    int w = drawable.getMinimumWidth();
                    int h = drawable.getMinimumHeight();
                    drawable.setBounds(0, 0, w, h);
                    tv_check_all.setCompoundDrawables(drawable, null, null, null);
                    tv_price.setText("￥ " + bigDecimal);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void postMenzhenListData(boolean m) {
        try {
            // Resets the total before the request so a failed or empty reply does not leave an old
            // sum on screen.
            tv_price.setText("￥ 0.00");
            Map params = ParamsUtil.getParams();
            params.put("closingDate", "" + closingDate);
            // String concatenation turns null values into "null" rather than failing; a null
            // familyUserBean or hosBean throws, is logged below and no request is sent.
            params.put("id", "" + familyUserBean.getId());
            params.put("queryType", "" + queryType);
            params.put("jgbm", "" + hosBean.getJgbm());
            params.put("startingDate", "" + startingDate);
            mPresenter.postMenZhenRecordList(params, m);
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }
    }


    @Override
    public void showMenzhenRecordList(List<MenzhenListBean> list) {
        this.list.clear();
        if (list != null && !list.isEmpty()) {
            menzhenListBean = list.get(0);
            BigDecimal bigDecimal = new BigDecimal("0.00");
            // Checks the tick just set, so every amount in this loop is added.
            for (int i = 0; i < list.get(0).getChargeInfo().size(); i++) {
                list.get(0).getChargeInfo().get(i).setPatientName(list.get(0).getPatientName());
                list.get(0).getChargeInfo().get(i).setCheck(true);
                if (list.get(0).getChargeInfo().get(i).isCheck()) {
                    BigDecimal bigDecimal1 = new BigDecimal(list.get(0).getChargeInfo().get(i).getChargeAmt());

                    bigDecimal = bigDecimal1.add(bigDecimal);
                }
            }
            this.list.addAll(list.get(0).getChargeInfo());
            tv_price.setText("￥ " + bigDecimal);
        }
        adapter.notifyDataSetChanged();
        // With no records the pay bar becomes invisible and the presenter's empty layout is shown.
        if (this.list.size() == 0) {
            ll_data.setVisibility(View.INVISIBLE);
            showNoDataLayout();
        } else {
            // For query types 2 and 4 the pay bar stays hidden; for other types it is shown and
            // select-all is reset to match the all-ticked records.
            if (queryType == 2 || queryType == 4) {
                ll_data.setVisibility(View.GONE);
            } else {
                ll_data.setVisibility(View.VISIBLE);
                isAllCheck = true;
            }
            Drawable drawable = getResources().getDrawable(R.mipmap.radio_check);
            if (!isAllCheck) {
                drawable = getResources().getDrawable(R.mipmap.radio_uncheck);
            }


            int w = drawable.getMinimumWidth();
            int h = drawable.getMinimumHeight();
            drawable.setBounds(0, 0, w, h);
            tv_check_all.setCompoundDrawables(drawable, null, null, null);
            // Runs only when records were found.
            stopAll();
        }
    }

    @Override
    public void showModuleControl(ModuleControlBean moduleControlBean) {
        // Ignores a late reply when the activity is already finishing, so no dialog is shown on a
        // closing screen.
        if (isFinishing()) {
            return;
        }
        // Only the exact string "true" as type allows payment; a null bean, a null type or any
        // other value falls through to the dialog.
        if (moduleControlBean != null && moduleControlBean.getType() != null && moduleControlBean.getType().equals("true")) {
            postPay();
            return;
        }

        final ModuleControlDialog commomDialog = new ModuleControlDialog(mContext, R.style.CustomDialogStyle);
        commomDialog.show();
        // Falls back to the fixed text when the bean or its message is null.
        String message = "服务异常";
        if (moduleControlBean!= null && moduleControlBean.getMessage() != null) {
            message = moduleControlBean.getMessage();
        }
        commomDialog.setTv_title(message);
        // Closes the dialog after 3000 ms, but only if the activity is still alive and the dialog
        // has not been dismissed already.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isFinishing() && commomDialog.isShowing()) {
                    commomDialog.dismiss();
                }
            }
        }, 3000);

    }


}
