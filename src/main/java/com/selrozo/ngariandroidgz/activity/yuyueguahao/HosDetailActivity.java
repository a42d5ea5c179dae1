/*
 * Shows one hospital's details and its latest comments, and routes taps to calling, map navigation
 * and sub-screens. initView reads the HosBean from the intent and binds the views and click
 * listeners. initPresenter requests the detail by the hospital's jgbm, and showHosDetailInfo both
 * fills the views and asks for comment page 1, whose result arrives in showCommentInfo. detailBean
 * stays null until the detail arrives, so the click paths that need it check for null first.
 * Dialing goes through a confirm dialog gated by a runtime phone permission on API 23 and up, and
 * map navigation hands the coordinates to Baidu Maps.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.CommentListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.CommentListShowBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.HosDetailBean;
import com.selrozo.ngariandroidgz.model.HosDetail_Model;
import com.selrozo.ngariandroidgz.presenter.HosDetail_Presenter;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.GlideUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.PermissionUtil;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.HosDetail_View;
import com.selrozo.ngariandroidgz.views.MyListView;
import com.selrozo.ngariandroidgz.views.TextViewHideOrShow;
import com.selrozo.ngariandroidgz.views.dialog.CommomDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HosDetailActivity extends BaseActivity<HosDetail_Presenter, HosDetail_Model> implements HosDetail_View, View.OnClickListener {

    private ImageView iv_hos_pic;
    private TextView tv_hos_name;
    private TextView tv_hos_lev, tv_hos_click_num, tv_score, tv_addr, tv_phone, tv_bus;
    private AppCompatRatingBar rat;
    private TextViewHideOrShow tv_intro;
    private TextView tv_more;
    private MyListView mListView_comment;
    /**
     * Backing list for the comment adapter, refilled in place on each comment result.
     */
    List<CommentListShowBean.DataBean> commentList = new ArrayList<>();
    /**
     * Flipped each time the introduction text changes between expanded and collapsed.
     */
    boolean isShow = false;
    private CommentListAdapter commentListAdapter;
    private HosBean hosBean;
    /**
     * Null until showHosDetailInfo runs; the click handlers use this to tell whether the detail
     * has loaded.
     */
    private HosDetailBean detailBean;


    @Override
    public void initModel() {
        mModel = new HosDetail_Model();
    }

    @Override
    public void initPresenter() {
        try {
            mPresenter = new HosDetail_Presenter(this.getClass().getName(), mContext, mModel, this);
            // hosBean comes from initView; a failure here is logged and the screen switches to the
            // no-data layout.
            mPresenter.postHosDetailInfo(hosBean.getJgbm());
        } catch (Exception e) {
            Logger.get().e("----error------:" + e.getMessage());
            showNoDataLayout();
        }
    }

    @Override
    public void initView() {
        hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        setBack();
        init();
        initListViw();
    }

    private void init() {
        iv_hos_pic = (ImageView) findViewById(R.id.iv_hos_pic);
        ImageView iv_map = (ImageView) findViewById(R.id.iv_map);
        ImageView iv_call = (ImageView) findViewById(R.id.iv_call);
        tv_hos_name = (TextView) findViewById(R.id.tv_hos_name);
        tv_hos_lev = (TextView) findViewById(R.id.tv_hos_lev);
        tv_hos_click_num = (TextView) findViewById(R.id.tv_hos_click_num);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_addr = (TextView) findViewById(R.id.tv_addr);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_bus = (TextView) findViewById(R.id.tv_bus);
        tv_intro = (TextViewHideOrShow) findViewById(R.id.tv_intro);
        tv_more = (TextView) findViewById(R.id.tv_more);
        rat = (AppCompatRatingBar) findViewById(R.id.rat);
        mListView_comment = (MyListView) findViewById(R.id.mListView_comment);
        LinearLayout ll_hos_gaikuang = (LinearLayout) findViewById(R.id.ll_hos_gaikuang);
        LinearLayout ll_dept_daohang = (LinearLayout) findViewById(R.id.ll_dept_daohang);
        LinearLayout ll_zhaunjia_jieshao = (LinearLayout) findViewById(R.id.ll_zhaunjia_jieshao);
        LinearLayout ll_meiti_baodao = (LinearLayout) findViewById(R.id.ll_meiti_baodao);
        LinearLayout ll_huli_fengcai = (LinearLayout) findViewById(R.id.ll_huli_fengcai);
        iv_map.setOnClickListener(this);
        iv_call.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        tv_bus.setOnClickListener(this);
        ll_hos_gaikuang.setOnClickListener(this);
        ll_dept_daohang.setOnClickListener(this);
        ll_zhaunjia_jieshao.setOnClickListener(this);
        ll_meiti_baodao.setOnClickListener(this);
        ll_huli_fengcai.setOnClickListener(this);
    }

    private void initListViw() {
        commentListAdapter = new CommentListAdapter(mContext, commentList);
        mListView_comment.setAdapter(commentListAdapter);
    }


    @Override
    public void showHosDetailInfo(HosDetailBean detailBean) {
        // Comments are requested only after the detail arrives, and always as page 1, so this
        // screen shows just the first page; the full list is in HosCommnetListActivity.
        mPresenter.postHosCommentList(hosBean.getJgbm(), 1, true);
        this.detailBean = detailBean;
        // A missing score counts as "0" for the rating bar while the score text stays blank; a
        // non-numeric string would make the BigDecimal constructor throw.
        String yypf = detailBean.getYypf() == null ? "0" : detailBean.getYypf();
        // The score is halved for the rating bar. Dividing by 2 always terminates, so divide
        // without a scale cannot throw here.
        BigDecimal divide = new BigDecimal(yypf).divide(new BigDecimal("2"));
        // Rounding mode 4 is ROUND_HALF_UP to one decimal: a score of "9.5" halves to 4.75 and
        // shows as 4.8 stars.
        rat.setRating(divide.setScale(1,4).floatValue());
        tv_score.setText(detailBean.getYypf() == null ? "" : detailBean.getYypf());
        GlideUtil.setPic(mContext, detailBean.getJgtp(), iv_hos_pic, R.mipmap.default_hos_small);
        tv_hos_name.setText(detailBean.getJgmc() == null ? "" : detailBean.getJgmc());
        // The level is shown with a leading slash and left blank when missing.
        tv_hos_lev.setText(detailBean.getLev() == null ? "" : "/" + detailBean.getLev());
        tv_hos_click_num.setText("累计服务量: " + detailBean.getReservations());
        tv_addr.setText(detailBean.getJgdz() == null ? "" : detailBean.getJgdz());
        tv_phone.setText(detailBean.getLxdh() == null ? "" : detailBean.getLxdh());
        // Both null and empty fall back to the "no travel route yet" text.
        tv_bus.setText(detailBean.getCclx() == null ||TextUtils.isEmpty(detailBean.getCclx())? "暂无出行路线" : detailBean.getCclx());
        tv_intro.setText(detailBean.getJgjj() == null ? "" : detailBean.getJgjj());
        tv_intro.setOnStateChangeListener(new TextViewHideOrShow.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean shrinkUp) {
                isShow = !isShow;
            }
        });

    }

    @Override
    public void showCommentInfo(CommentListShowBean bean) {
        // Each result replaces the whole list, since only page 1 is ever requested here.
        commentList.clear();
        if (bean.getData() != null && bean.getData().size() > 0) {
            commentList.addAll(bean.getData());
        }
        commentListAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_map:
                // The map needs both coordinates, which exist only after the detail has loaded.
                if(detailBean==null||detailBean.getLatitude()==null||detailBean.getLongitude()==null){
                    ToastUtil.makeText(mContext,"暂无医院位置信息");
                    break;
                }
                goToBaiduMap();
                break;
            case R.id.iv_call:
                // The dialog callback below reads detailBean.getLxdh() again; this check ensures
                // it is non-null by then.
                if(detailBean==null||detailBean.getLxdh()==null){
                    ToastUtil.makeText(mContext,"暂无医院电话，无法进行拨号功能");
                    break;
                }
                CommomDialog commomDialog = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // On API 23 and up the permission is checked again at tap time, and the
                        // dialog stays open if it is not granted.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (PermissionUtil.checkPhonePermission(mContext, 101, getString(R.string.authority_get_phone_call_hospital))) {
                                dialog.dismiss();
                                // Dialing happens only when confirm is false, in both branches.
                                if (!confirm) {
                                    diallPhone(detailBean.getLxdh());
                                }
                            }
                        } else {
                            dialog.dismiss();
                            if (!confirm) {
                                diallPhone(detailBean.getLxdh());
                            }
                        }
                    }
                });
                // The dialog is shown only when the permission check passes. Its labels are set
                // after show(), and the title view is hidden so that only the number and the
                // cancel and call buttons remain.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (PermissionUtil.checkPhonePermission(mContext, 101, getString(R.string.authority_get_phone_call_hospital))) {
                        commomDialog.show();
                        commomDialog.setTv_title("", detailBean.getLxdh(), "取消", "呼叫");
                        commomDialog.getTitleTextView().setVisibility(View.GONE);
                    }
                } else {
                    commomDialog.show();
                    commomDialog.setTv_title("", detailBean.getLxdh(), "取消", "呼叫");
                    commomDialog.getTitleTextView().setVisibility(View.GONE);
                }

                break;
            case R.id.tv_more:
                // The list screen gets the same HosBean, which it needs for its jgbm.
                IntentUtils.gotoActivity(mContext, HosCommnetListActivity.class,hosBean);
                break;
            case R.id.ll_hos_gaikuang:
                if(detailBean==null){
                    ToastUtil.makeText(mContext,"暂无概况");
                    break;
                }
                // Both this tap and the route tap open the overview screen with the loaded detail,
                // where the route is shown alongside the introduction, features and honours.
                IntentUtils.gotoActivity(mContext, HosGaiKuangActivity.class,detailBean);
                break;
            case R.id.ll_dept_daohang:
                // These four sections only show a "not yet available at this hospital" toast.
                ToastUtil.makeText(mContext,"医院暂未开通该功能");
                break;
            case R.id.ll_zhaunjia_jieshao:
                ToastUtil.makeText(mContext,"医院暂未开通该功能");
                break;
            case R.id.ll_meiti_baodao:
                ToastUtil.makeText(mContext,"医院暂未开通该功能");
                break;
            case R.id.ll_huli_fengcai:
                ToastUtil.makeText(mContext,"医院暂未开通该功能");
                break;
            case R.id.tv_bus:
                if(detailBean==null){
                    ToastUtil.makeText(mContext,"暂无公交路线");
                    break;
                }
                IntentUtils.gotoActivity(mContext, HosGaiKuangActivity.class,detailBean);
                break;
        }
    }

    public void diallPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    private boolean isInstalled(String packageName) {
        PackageManager packageManager = mContext.getPackageManager();
        List<PackageInfo> packs = packageManager.getInstalledPackages(0);
        if (packs != null && packs.size() > 0) {
            for (PackageInfo pack : packs) {
                if (pack.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 打开百度地图
     */
    private void goToBaiduMap() {
        // The coordinates are strings from the detail and go into the URI unchanged.
        String lat = detailBean.getLatitude();
        String lon = detailBean.getLongitude();
        if (!isInstalled("com.baidu.BaiduMap")) {
            ToastUtil.makeText(mContext, "请先安装百度地图客户端");
            return;
        }
        Intent i1 = new Intent();
        // Builds the Baidu Maps navigation URI with bd09ll coordinates in latitude,longitude
        // order, driving mode, and this app's package name as src.
        i1.setData(Uri.parse("baidumap://map/navi?dcoord_type=bd09ll&location=" + lat + "," + lon + "&mode=driving&src=" + getPackageName()));
        startActivity(i1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hos_detail;
    }
}
