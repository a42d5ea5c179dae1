/*
 * Lists one family member's reports at one hospital over a date range, in two tabs whose patType,
 * per the code's own comment, is 0 for outpatient and 1 for inpatient. initView reads the
 * hospital, member and start and end dates from the intent, fills the hospital header and builds
 * the RecyclerView. initPresenter then creates the presenter and calls setTextPic, which styles
 * the chosen tab and sends the request through postData. Each tab tap sets type and repeats that
 * path. showJCBGList refills the shared list and records which tab the rows belong to, and a row
 * tap opens JCBGDetailActivity with that row.
 */
package com.selrozo.ngariandroidgz.activity.record;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.HosCommentActivity;
import com.selrozo.ngariandroidgz.adapter.JCBGListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.JCBGListBean;
import com.selrozo.ngariandroidgz.bean.JYBGListBean;
import com.selrozo.ngariandroidgz.model.JYBG_Model;
import com.selrozo.ngariandroidgz.presenter.JYBG_Presenter;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.DividerItemDecoration;
import com.selrozo.ngariandroidgz.utils.GlideUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.JYBG_View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JCBGListActivity extends BaseActivity<JYBG_Presenter, JYBG_Model> implements JYBG_View, View.OnClickListener {
    private RecyclerView mRecycleView;
    private JCBGListAdapter adapter;
    /**
     * The adapter holds this same list instance, so showJCBGList changes it in place rather than
     * assigning a new list.
     */
    private List<JCBGListBean> list = new ArrayList<>();
    private TextView tv_text_1, tv_text_2;
    private View view_1, view_2;
    /**
     * Selected tab: 1 for rl_one, 2 for rl_two; postData sends type - 1 as patType, so 1 gives "0"
     * and 2 gives "1".
     */
    private int type = 1;
    // Tab type of the rows currently in list, set when a response is shown.
    private int shownType = 1;
    private HosBean hosBean;
    private FamilyUserBean familyUserBean;
    private String startingDate, closingDate;

    @Override
    public void initModel() {
        mModel = new JYBG_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new JYBG_Presenter(getClass().getName(), mContext, mModel, this);
        // setTextPic reads tv_text_1, tv_text_2, view_1 and view_2, which init() assigns, so this
        // call needs initView to have run already; it also sends the first request, for type 1.
        setTextPic();

    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("检查报告列表");
        setVisibleLine(true);
        hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        familyUserBean = (FamilyUserBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
        // Both dates are sent unchanged as queryStdate and queryEddate; a missing extra is null
        // and goes out as the text "null".
        startingDate = getIntent().getStringExtra(IntentUtils.DATA2);
        closingDate = getIntent().getStringExtra(IntentUtils.DATA3);
        init();
        initRecyclerView();
    }

    private void init() {
        ImageView img_pic;
        TextView tv_hos, tv_dj, tv_comment;
        img_pic = (ImageView) findViewById(R.id.img_pic);
        tv_hos = (TextView) findViewById(R.id.tv_hos);
        tv_dj = (TextView) findViewById(R.id.tv_dj);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_text_1 = (TextView) findViewById(R.id.tv_text_1);
        tv_text_2 = (TextView) findViewById(R.id.tv_text_2);
        view_1 = findViewById(R.id.view_1);
        view_2 = findViewById(R.id.view_2);
        // A missing hospital is replaced by an empty HosBean, so the header and the later getJgbm
        // call do not throw; its null name and level show as empty text.
        if (hosBean == null)
            hosBean = new HosBean();
        GlideUtil.setPic(mContext, hosBean.getJgtp(), img_pic, R.mipmap.default_hos_small);
        tv_hos.setText(hosBean.getJgmc() == null ? "" : hosBean.getJgmc());
        tv_dj.setText(hosBean.getLev() != null ? hosBean.getLev() : "");

        // Both tab rows and the comment link are routed to this activity's onClick.
        tv_comment.setOnClickListener(this);
        findViewById(R.id.rl_one).setOnClickListener(this);
        findViewById(R.id.rl_two).setOnClickListener(this);
    }


    /**
     * Highlights the tab that matches type, through text colour and the visible underline view,
     * then always reloads. Every tab tap therefore sends a new request, including a tap on the tab
     * already selected.
     */
    public void setTextPic() {
        if (type == 1) {
            tv_text_1.setTextColor(getResources().getColor(R.color.color_00A98D));
            tv_text_2.setTextColor(getResources().getColor(R.color.color_000000));
            view_1.setVisibility(View.VISIBLE);
            view_2.setVisibility(View.INVISIBLE);
        } else {
            tv_text_2.setTextColor(getResources().getColor(R.color.color_00A98D));
            tv_text_1.setTextColor(getResources().getColor(R.color.color_000000));
            view_1.setVisibility(View.INVISIBLE);
            view_2.setVisibility(View.VISIBLE);
        }
        postData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jcbg_list;
    }

    private void initRecyclerView() {
        mRecycleView = (RecyclerView) findViewById(R.id.mRecyclerView);
        if (mRecycleView == null) {
            return;
        }
        adapter = new JCBGListAdapter(mContext, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.addItemDecoration(DividerItemDecoration.createVertical(mContext, getResources().getColor(R.color.color_F5F5F5), 1));
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // shownType is 1 or 2, so the detail screen receives "0" for outpatient or "1" for
                // inpatient, the same patType value used in the request.
                IntentUtils.gotoActivity(mContext, JCBGDetailActivity.class, hosBean, familyUserBean, (Serializable) list.get(position), "" + (shownType - 1));
            }
        });
    }

    private void postData() {
        // If familyUserBean is null, the exception thrown inside the try is logged, no request
        // goes out and the list keeps its old rows.
        try {
            Map map = ParamsUtil.getParams();
            map.put("queryEddate", closingDate + "");
            map.put("id", familyUserBean.getId() + "");
            map.put("patType", (type - 1) + "");//0门诊，1住院
            map.put("jgbm", hosBean.getJgbm() + "");
            map.put("queryStdate", startingDate + "");
            mPresenter.postJCBGList(map);
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_one:
                // type is set before setTextPic because postData reads it to build patType.
                type = 1;
                setTextPic();
                break;
            case R.id.rl_two:
                type = 2;
                setTextPic();
                break;
            case R.id.tv_comment:
                IntentUtils.gotoActivity(mContext, HosCommentActivity.class, hosBean, familyUserBean, null, "YYPJ");
                break;
        }
    }

    /**
     * postData here only calls postJCBGList, so this JYBG_View callback has nothing to do and
     * stays empty.
     */
    @Override
    public void showJYBGList(List<JYBGListBean> list) {

    }

    @Override
    public void showJCBGList(List<JCBGListBean> list) {
        // Clearing and refilling keeps the adapter's reference valid. shownType is set here rather
        // than on tap, so rows always open with the patType they were loaded with. Example: with
        // tab 1 rows shown, tapping tab 2 sets type to 2, but a row tapped before this runs still
        // opens with "0".
        this.list.clear();
        this.list.addAll(list);
        shownType = type;
        adapter.notifyDataSetChanged();
    }
}
