/*
 * Shows one doctor's profile, seven-day schedule and recent comments, and lets the user follow or
 * unfollow the doctor or start a booking. initView reads the DocBean passed in the intent, and
 * initPresenter asks the presenter for the doctor detail and the schedule, using the hospital
 * code, department id and doctor id from that bean. The presenter answers through
 * showDocDetaiInfo, showSevevDataList, showCommentInfo and showIsAttentionDoc. showDocDetaiInfo
 * itself requests the follow status and the first comment page, so comments load only after the
 * detail reply. docBean is shared state read by the follow, profile and booking paths and by the
 * callbacks.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.VerifyTypeActivity;
import com.selrozo.ngariandroidgz.activity.user.LoginActivity;
import com.selrozo.ngariandroidgz.adapter.CommentListAdapter;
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
import com.selrozo.ngariandroidgz.views.MyListView;
import com.selrozo.ngariandroidgz.views.dialog.CommomDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  医生详情
 */

public class DocDetailActivity  extends BaseActivity<DocDetail_Presenter, DocDetail_Model> implements DocDetail_View, View.OnClickListener{

    private ImageView iv_doc_head,iv_saoyisao,iv_guanzhu;
    private TextView tv_doc,tv_zc,tv_score,tv_intro;
    private RelativeLayout rl_doc_info,rl_panban;
    private AppCompatRatingBar rat;
    private RecyclerView mRecyclerView_panBan;
    private MyListView mListView_comment;
    /**
     * Doctor handed in by the caller; showIsAttentionDoc rewrites its follow flag, so the next tap
     * on the follow icon picks cancel or add from the latest server answer.
     */
    private DocBean docBean;
    /**
     * Null until showDocDetaiInfo receives a non-null detail; the profile and intro clicks build a
     * fallback from docBean while it is still null.
     */
    private DocDetailInfoBean docInfoBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initModel() {
        mModel=new DocDetail_Model();
    }

    @Override
    public void initPresenter() {
        // Any exception here, such as a null docBean or a bean without department or hospital, is
        // only logged, and neither the detail nor the schedule request is sent.
        try {
            mPresenter=new DocDetail_Presenter(getClass().getName(),mContext,mModel,this);
            mPresenter.postDocInfoDetail(docBean.getDeptBean().getHosBean().getJgbm(),docBean.getDeptBean().getDeptId(),docBean.getDrId());
            mPresenter.postSevenDayPanBanInfo(docBean.getDeptBean().getHosBean().getJgbm(),docBean.getDeptBean().getDeptId(),docBean.getDrId(),true);

        }catch (Exception e){
            Logger.get().e(  "----error------:"+e.getMessage());
        }
    }

    @Override
    public void initView() {
        setBack();
        // If the intent has no DocBean under IntentUtils.DATA, docBean stays null and the requests
        // in initPresenter fail inside its try block.
        docBean=(DocBean)getIntent().getSerializableExtra(IntentUtils.DATA);

        iv_guanzhu=(ImageView)findViewById(R.id.iv_guanzhu);
        iv_guanzhu.setOnClickListener(this);

        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the doctor in the saved state so it can outlive the activity being recreated.
        outState.putSerializable(IntentUtils.DATA,docBean);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        docBean=(DocBean) getIntent().getSerializableExtra(IntentUtils.DATA);
    }

    private void init(){
        LinearLayout ll_doc_zhuye= (LinearLayout) findViewById(R.id.ll_doc_zhuye);
        LinearLayout ll_tuwen_zixun= (LinearLayout) findViewById(R.id.ll_tuwen_zixun);
        LinearLayout ll_mobile_zixun= (LinearLayout) findViewById(R.id.ll_mobile_zixun);
        LinearLayout ll_doc_comment= (LinearLayout) findViewById(R.id.ll_doc_comment);
        TextView tv_more= (TextView) findViewById(R.id.tv_more);

        rl_doc_info=(RelativeLayout)findViewById(R.id.rl_doc_info);
        iv_doc_head=(ImageView)findViewById(R.id.iv_doc_head);
        tv_doc=(TextView)findViewById(R.id.tv_doc);
        iv_saoyisao=(ImageView)findViewById(R.id.iv_saoyisao);

        tv_zc=(TextView)findViewById(R.id.tv_zc);

        rl_panban=(RelativeLayout)findViewById(R.id.rl_panban);

        rat=(AppCompatRatingBar) findViewById(R.id.rat);
        tv_score=(TextView)findViewById(R.id.tv_score);

        tv_intro=(TextView)findViewById(R.id.tv_intro);
        mRecyclerView_panBan=(RecyclerView)findViewById(R.id.mRecyclerView_panBan);

        mListView_comment=(MyListView) findViewById(R.id.mListView_comment);

        tv_more.setOnClickListener(this);
        iv_saoyisao.setOnClickListener(this);
        ll_doc_zhuye.setOnClickListener(this);
        tv_intro.setOnClickListener(this);
        ll_tuwen_zixun.setOnClickListener(this);
        ll_mobile_zixun.setOnClickListener(this);
        ll_doc_comment.setOnClickListener(this);

        initRecyclerView();
        initListViw();

    }

    /**
     * The comment adapter holds this exact list instance; showCommentInfo clears and refills it in
     * place, so the field must not be reassigned.
     */
    List<CommentListShowBean.DataBean> commentList=new ArrayList<>();
    private CommentListAdapter commentListAdapter;
    private void initListViw(){
        commentListAdapter=new CommentListAdapter(mContext,commentList);
        mListView_comment.setAdapter(commentListAdapter);
    }

    private SevevPanBanSourceAdapter adapter;
    /**
     * Shared in place with the schedule adapter the same way; showSevevDataList clears and refills
     * it rather than replacing it.
     */
    private List<SevevPanBanSourceBean> panBanList=new ArrayList<>();
    private void initRecyclerView(){
        // When the layout has no schedule view, nothing is set up and adapter stays null.
        if(mRecyclerView_panBan != null){
            adapter=new SevevPanBanSourceAdapter(mContext,panBanList);
            mRecyclerView_panBan.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView_panBan.setAdapter(adapter);

            adapter.setOnTextClickListener(new SevevPanBanSourceAdapter.OnTextClickListener() {
                @Override
                public void onItemClick(View view, int postion, SevevPanBanSourceBean bean,String daySection,String dayName) {
                    // Booking tap: without login it opens the login page. A logged-in user whose
                    // authStatus is not "1" gets a prompt to complete their information. Otherwise
                    // the chosen slot is opened for booking.
                    if(!AppSharedPreferencesUtils.getInstance().getLoginStatus()){
                        IntentUtils.gotoActivity(mContext,LoginActivity.class);
                    }else{
                        if(!AppSharedPreferencesUtils.getInstance().getuserInfo().get("authStatus").equals("1")){
                            CommomDialog dialog = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                    // Either answer closes the dialog first; only a false confirm
                                    // goes on to VerifyTypeActivity.
                                    if(!confirm){
                                        IntentUtils.gotoActivity(mContext,VerifyTypeActivity.class);
                                    }
                                }
                            });
                            dialog.show();
                            dialog.getTitleTextView().setVisibility(View.VISIBLE);
                            dialog.setTv_title("温馨提示","按监管部门要求，您的基础信息未完善，平台无法为您提供服务","取消","去完善");
                            return;
                        }else{
                            // The slot bean carries the doctor, the day section and the day label
                            // so the next page has the whole booking context.
                            bean.setDocBean(docBean);
                            bean.setDaySection(daySection);
                            bean.setDayName(dayName);
                            // A null or empty reg source list leads straight to the booking info
                            // page; any sources lead to the source list to choose one.
                            if(bean.getDataBean().getRegSource() == null || bean.getDataBean().getRegSource().size() == 0){
                                IntentUtils.gotoActivity(mContext,YuYueGuaHaoInfoActivity.class,bean);
                            }else{
                                IntentUtils.gotoActivity(mContext,SourceListActivity.class,bean);
                            }

                        }
                    }



                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_detail;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_saoyisao:
                ToastUtil.makeText(mContext,"暂未开通二维码功能");
                break;
            case R.id.iv_guanzhu:
                // "1" means followed, the value showIsAttentionDoc stores. Cancelling sends only
                // the three ids; adding sends the ids plus hospital, department and doctor names
                // and the title, on top of the base map from ParamsUtil.
                if("1".equals(docBean.getIsAttention())){
                    mPresenter.postCancelAttentionDoc(docBean.getDeptBean().getHosBean().getJgbm(),docBean.getDeptBean().getDeptId(),docBean.getDrId());//取消关注
                }else {
                    Map<String,String> map= ParamsUtil.getParams();
                    map.put("jgbm",docBean.getDeptBean().getHosBean().getJgbm());
                    map.put("jgmc",docBean.getDeptBean().getHosBean().getJgmc());
                    map.put("deptId",docBean.getDeptBean().getDeptId());
                    map.put("deptName",docBean.getDeptBean().getDeptName());
                    map.put("drId",docBean.getDrId());
                    map.put("drName",docBean.getDrName());
                    map.put("drTitle",docBean.getDrTitle());
                    mPresenter.postCommitAttentionDoc(map); //添加关注
                }
                break;
            case R.id.ll_doc_zhuye:
                if(docInfoBean == null){
                     docInfoBean=new DocDetailInfoBean();
                     docInfoBean.setIsAttention(docBean.getIsAttention());
                     docInfoBean.setJgbm(docBean.getDeptBean().getHosBean().getJgbm());
                     docInfoBean.setJgmc(docBean.getDeptBean().getHosBean().getJgmc());
                     docInfoBean.setDeptId(docBean.getDeptBean().getDeptId());
                     docInfoBean.setDeptName(docBean.getDeptBean().getDeptName());
                     docInfoBean.setDrId(docBean.getDrId());
                     docInfoBean.setDrTitle(docBean.getDrTitle());
                     docInfoBean.setDrIntroduce("");
                     docInfoBean.setAppoinTnum(0);
                     docInfoBean.setYsImge(docBean.getYsImge());
                     docInfoBean.setYszc("");
                }
                IntentUtils.gotoActivity(mContext,DocZhuYeActivity.class,docInfoBean);
                break;
            case R.id.tv_more:
                IntentUtils.gotoActivity(mContext,DocCommnetListActivity.class,docBean);
                break;
            case R.id.tv_intro:
                // The intro text opens the same profile page as the profile row, with the same
                // fallback when no detail has arrived.
                if(docInfoBean == null){
                    docInfoBean=new DocDetailInfoBean();
                    docInfoBean.setIsAttention(docBean.getIsAttention());
                    docInfoBean.setJgbm(docBean.getDeptBean().getHosBean().getJgbm());
                    docInfoBean.setJgmc(docBean.getDeptBean().getHosBean().getJgmc());
                    docInfoBean.setDeptId(docBean.getDeptBean().getDeptId());
                    docInfoBean.setDeptName(docBean.getDeptBean().getDeptName());
                    docInfoBean.setDrId(docBean.getDrId());
                    docInfoBean.setDrTitle(docBean.getDrTitle());
                    docInfoBean.setDrIntroduce("");
                    docInfoBean.setAppoinTnum(0);
                    docInfoBean.setYsImge(docBean.getYsImge());
                    docInfoBean.setYszc("");
                }
                IntentUtils.gotoActivity(mContext,DocZhuYeActivity.class,docInfoBean);
                break;

            case R.id.ll_tuwen_zixun:
                ToastUtil.makeText(mContext,"暂未开通图文咨询功能");
                break;
            case R.id.ll_mobile_zixun:
                ToastUtil.makeText(mContext,"暂未开通电话咨询功能");
                break;
            case R.id.ll_doc_comment:
                ToastUtil.makeText(mContext,"暂未开通医生评价功能");
                break;
        }
    }
    @Override
    public void showSevevDataList(List<SevevPanBanSourceBean> list) {
        // Clearing first means a null or empty reply removes old days. The second visibility check
        // decides the final state: VISIBLE with items, GONE when empty.
        panBanList.clear();
        if(list != null && list.size()>0 ){
            panBanList.addAll(panXu(list));
            rl_panban.setVisibility(View.VISIBLE);
        }else{
            rl_panban.setVisibility(View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();

        if(panBanList.size()>0){
            rl_panban.setVisibility(View.VISIBLE);
        }else{
            rl_panban.setVisibility(View.GONE);
        }

    }


    /**
     * Sorts the days in place by TimeUtil.getTime of their timeDate, earliest first, with an
     * exchange sort. Days with times 3,1,2 become 1,3,2 at i=0, then 1,2,3 at i=1. It then marks
     * repeated day sections within each day, mutating the caller's list.
     */
    private List<SevevPanBanSourceBean> panXu(List<SevevPanBanSourceBean> list){
        for(int i=0;i<list.size();i++){

            int count=i+1;
            for(int j=count;j<list.size();j++){
                if( TimeUtil.getTime(list.get(i).getTimeDate()) > TimeUtil.getTime(list.get(j).getTimeDate()) ){
                    SevevPanBanSourceBean t_bean1=list.get(i);
                    SevevPanBanSourceBean t_bean2=list.get(j);
                    // Remove and add at the same index swap the two days without changing the list
                    // size or the other positions.
                    list.remove(j);
                    list.add(j,t_bean1);

                    list.remove(i);
                    list.add(i,t_bean2);
                }
            }
        }

        // Within one day's data, every entry whose daySection equals an earlier one gets "del", so
        // the first occurrence wins. For example, sections AM, PM, AM leave the third as "del".
        // Days with fewer than two entries are skipped.
        for(int i=0;i<list.size();i++){
            if(list.get(i).getData() != null && list.get(i).getData().size()>1){
                new ArrayList<>(list.get(i).getData());

                for(int j=0;j<list.get(i).getData().size();j++){

                    int count=j+1;
                    for(int k=count;k<list.get(i).getData().size();k++){
                        if(list.get(i).getData().get(j).getDaySection().equals(list.get(i).getData().get(k).getDaySection())){
                            list.get(i).getData().get(k).setDaySection("del");
                        }
                    }
                }

            }

        }

        for(int i=0;i<list.size();i++){
            if(list.get(i).getData() != null && list.get(i).getData().size()>1){
                List<SevevPanBanSourceBean.DataBean> t_data=new ArrayList<>();
                for(int j=0;j<list.get(i).getData().size();j++){
                    if(!list.get(i).getData().get(j).getDaySection().equals("del")){
                        t_data.add(list.get(i).getData().get(j));
                    }
                }
            }

        }

        // Returns the same list object it was given, now sorted and marked.
        return list;
    }

    @Override
    public void showDocDetaiInfo(DocDetailInfoBean bean) {
        // A non-null detail fills the header from the server and then asks for the follow status.
        // A null detail falls back to docBean's own name, title and image, with a placeholder
        // intro.
        if(bean != null){
            docInfoBean=bean;
            rl_doc_info.setVisibility(View.VISIBLE);
            GlideUtil.setDocIcon(mContext,bean.getYsImge(),iv_doc_head);
            tv_doc.setText(bean.getDrName()==null?"":bean.getDrName());
            tv_zc.setText(bean.getDrTitle()==null?"":bean.getDrTitle());
            // A null or empty grade counts as 0. The grade is halved for the rating bar and rounded
            // half-up to one decimal, e.g. "9" gives 4.5 and "7.3" gives 3.65, then 3.7. Dividing
            // by 2 always terminates, so divide() without a MathContext cannot throw. A non-empty
            // non-numeric grade makes new BigDecimal throw NumberFormatException.
            String score=TextUtils.isEmpty(bean.getGrade())?"0":bean.getGrade();
            BigDecimal big1=new BigDecimal(score);
            BigDecimal big2=new BigDecimal("2");
            BigDecimal big3=big1.divide(big2);
            BigDecimal big4=big3.setScale(1, BigDecimal.ROUND_HALF_UP);
            rat.setRating(big4.floatValue());
            tv_score.setText(  (bean.getGrade()==null || TextUtils.isEmpty(bean.getGrade()))?"": bean.getGrade()+""  );
            tv_intro.setText("主治/擅长: null"== bean.getDrIntroduce()?"":bean.getDrIntroduce());

            // The icon first reflects docBean's cached flag and is corrected when
            // showIsAttentionDoc receives the server answer.
            if(docBean.getIsAttention() != null && "1".equals(docBean.getIsAttention())){
                iv_guanzhu.setImageResource(R.mipmap.pic_guanzhu_yes);
            }else{
                iv_guanzhu.setImageResource(R.mipmap.pic_guanzhu_no);
            }

            mPresenter.postisAttentionDoc(docBean.getDeptBean().getHosBean().getJgbm(),docBean.getDeptBean().getDeptId(),docBean.getDrId());//是否关注

        }else{

            GlideUtil.setDocIcon(mContext,docBean.getYsImge(),iv_doc_head);
            tv_doc.setText(docBean.getDrName()==null?"":docBean.getDrName());
            tv_zc.setText(docBean.getDrTitle()==null?"":docBean.getDrTitle());
            tv_intro.setText("该医生暂无简介...");
            if(docBean.getIsAttention() != null && "1".equals(docBean.getIsAttention())){
                iv_guanzhu.setImageResource(R.mipmap.pic_guanzhu_yes);
            }else{
                iv_guanzhu.setImageResource(R.mipmap.pic_guanzhu_no);
            }
        }

        // Runs for both branches: requests the first page of up to 10 comments. Unlike the other
        // requests, it uses the lowercase keys deptid and drid.
        Map<String,String> map=ParamsUtil.getParams();
        map.put("jgbm",docBean.getDeptBean().getHosBean().getJgbm());
        map.put("deptid",docBean.getDeptBean().getDeptId());
        map.put("drid",docBean.getDrId());
        map.put("limit","10");
        map.put("page","1");
        mPresenter.postDocCommentList(map);


    }

    @Override
    public void showCommentInfo(CommentListShowBean bean) {
        // A reply with null or empty data leaves the list empty, and the adapter is still notified
        // so old comments disappear.
        commentList.clear();
        if(bean.getData() != null && bean.getData().size()>0){
            commentList.addAll(bean.getData());
        }
        commentListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showIsAttentionDoc(String string) {
        // Only the exact text "已关注" counts as followed; any other string stores "0", so the next
        // tap on the icon sends an add request.
        if(string.equals("已关注")){
            docBean.setIsAttention("1");
            iv_guanzhu.setImageResource(R.mipmap.pic_guanzhu_yes);
        }else{
            iv_guanzhu.setImageResource(R.mipmap.pic_guanzhu_no);
            docBean.setIsAttention("0");
        }
    }
}
