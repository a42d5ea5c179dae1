/*
 * Builds the personal-center screen: a header with the signed-in user's masked name, ID number and
 * phone, a nine-item grid of medical-record shortcuts, a four-row settings list, and several card
 * buttons. Login state and the profile map are read again from AppSharedPreferencesUtils on every
 * click and every redraw rather than kept in fields. onResume asks MineFrag_Presenter for a fresh
 * profile when logged in and redraws at once from the stored copy. showUserInfoSucess then saves
 * any returned profile and redraws again. Grid shortcuts and the family-member button open their
 * target only when authStatus is "1"; otherwise a prompt offers the verification screen.
 */
package com.selrozo.ngariandroidgz.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.fun.FeedbackListActivity;
import com.selrozo.ngariandroidgz.activity.fun.HelpCenterActivity;
import com.selrozo.ngariandroidgz.activity.fun.VerifyTypeActivity;
import com.selrozo.ngariandroidgz.activity.fun.WebActivity;
import com.selrozo.ngariandroidgz.activity.jtcy.FamilyMemBerListActivity;
import com.selrozo.ngariandroidgz.activity.user.EditUserActivity;
import com.selrozo.ngariandroidgz.activity.user.LoginActivity;
import com.selrozo.ngariandroidgz.activity.user.SetActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.ChooseConditionActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.MyAttentionDocListActivity;
import com.selrozo.ngariandroidgz.adapter.FunctionListAdapter;
import com.selrozo.ngariandroidgz.adapter.MineFragFunctionListAdapter;
import com.selrozo.ngariandroidgz.base.BaseFragment;
import com.selrozo.ngariandroidgz.bean.FunctionBean;
import com.selrozo.ngariandroidgz.bean.UserInfoBean;
import com.selrozo.ngariandroidgz.model.MineFrag_Model;
import com.selrozo.ngariandroidgz.presenter.MineFrag_Presenter;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.GlideUtil;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.MineFrag_View;
import com.selrozo.ngariandroidgz.views.MyGridView;
import com.selrozo.ngariandroidgz.views.MyListView;
import com.selrozo.ngariandroidgz.views.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 个人信息界面Fragment
 */

public class MineFragment extends BaseFragment<MineFrag_Presenter, MineFrag_Model> implements MineFrag_View , View.OnClickListener{
    private MyListView mListView;
    private MainActivity activity;

    private MyGridView mGridView;
    private boolean isLogin;
    private String head, nick, userName, cellPhone;
    private ImageView iv_top_scan;
    private ImageView iv_user_head, iv_verify;
    private TextView tv_nologin, tv_nick, tv_mobile,tv_sign;
    private LinearLayout ll_info;

    /**
     * Supplies the layout resource. frag_mine must contain every id looked up later in initView,
     * initGridView and initListView, because each findViewById result is used without a null
     * check.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Casts the host to MainActivity, so this fragment can only be attached to a MainActivity; any
     * other host throws ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity= (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initModel() {
        mModel = new MineFrag_Model();
    }

    /**
     * The presenter is built from mModel, so initModel must run before this method or the
     * presenter receives a null model.
     */
    @Override
    public void initPresenter() {
        mPresenter = new MineFrag_Presenter(this.getClass().getName(), mContext, mModel, this);
    }

    /**
     * Binds header views and routes the scan button, login prompt, header row and the four card
     * buttons to this fragment's onClick, which dispatches on the view id.
     */
    @Override
    public void initView() {
        iv_top_scan = (ImageView) rootView.findViewById(R.id.iv_top_scan);
        iv_user_head = (ImageView) rootView.findViewById(R.id.iv_user_head);
        iv_verify = (ImageView) rootView.findViewById(R.id.iv_verify);
        tv_nologin = (TextView) rootView.findViewById(R.id.tv_nologin);
        tv_nick = (TextView) rootView.findViewById(R.id.tv_nick);
        tv_mobile = (TextView) rootView.findViewById(R.id.tv_mobile);
        tv_sign = (TextView) rootView.findViewById(R.id.tv_sign);
        ll_info = (LinearLayout) rootView.findViewById(R.id.ll_info);


        iv_top_scan.setOnClickListener(this);
        tv_nologin.setOnClickListener(this);
        rootView.findViewById(R.id.tv_member).setOnClickListener(this);
        rootView.findViewById(R.id.tv_shebaoka).setOnClickListener(this);
        rootView.findViewById(R.id.tv_jiankangka).setOnClickListener(this);
        rootView.findViewById(R.id.tv_jiuzhenka).setOnClickListener(this);
        rootView.findViewById(R.id.ll_login_info).setOnClickListener(this);

        initGridView();
        initListView();
    }

    /**
     * Fills the grid with nine shortcut entries, each pairing a title with an icon resource, and
     * wires their clicks. The item position alone selects the action, so titles, icons and switch
     * cases must stay in the same order.
     */
    private void initGridView() {
        mGridView = (MyGridView) rootView.findViewById(R.id.mGridView);


        List<FunctionBean> list = new ArrayList<>();

        String[] strings = {"预约记录", "挂号记录", "门诊缴费", "住院记录", "检查报告", "检验报告", "咨询回复", "我的关注", "我的收藏"};
        int[] image = {R.mipmap.pic_mine_1, R.mipmap.pic_mine_2, R.mipmap.pic_mine_3, R.mipmap.pic_mine_4, R.mipmap.pic_mine_5,
                R.mipmap.pic_mine_6, R.mipmap.pic_mine_7, R.mipmap.pic_mine_8, R.mipmap.pic_mine_9};


        // The bound of 9 equals the length of both the title array and the icon array; changing
        // one array without the other and this bound either drops entries or throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 9; i++) {
            FunctionBean functionBean = new FunctionBean();
            functionBean.setTitle(strings[i]);
            functionBean.setUrl(image[i]);
            list.add(functionBean);
        }

        FunctionListAdapter adapter = new FunctionListAdapter(getActivity(), list);
        mGridView.setAdapter(adapter);


        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A logged-out user is sent to login for every grid entry, including the ones that
                // only show a toast.
                if (AppSharedPreferencesUtils.getInstance().getLoginStatus()) {

                    // The prompt dialog is created on every logged-in click, even for positions 6
                    // to 8 that never show it. Its listener always dismisses, then opens
                    // VerifyTypeActivity only when the callback reports confirm as false.
                    final CommomDialog dialog = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (!confirm) {
                                IntentUtils.gotoActivity(mContext, VerifyTypeActivity.class);
                            }
                        }
                    });
                    // authStatus is read from the stored profile map. Only the value "1" counts as
                    // verified; any other string leads to the prompt.
                    String authStatus = (String) AppSharedPreferencesUtils.getInstance().getuserInfo().get("authStatus");
                    // Positions 0 to 5 open ChooseConditionActivity with codes 1, 2, 3, 7, 6 and 5
                    // respectively. The codes do not follow position order; for example, tapping
                    // position 3 passes 7.
                    switch (position) {
                        case 0:
                            //预约挂号
                            if (authStatus.equals("1")) {
                                IntentUtils.gotoActivity(mContext, ChooseConditionActivity.class, 1);
                            } else {
                                //弹出窗口告知后再跳转到认证界面
                                dialog.show();
                                // Title visibility and texts are set after show(), so the dialog's
                                // views already exist when they are changed.
                                dialog.getTitleTextView().setVisibility(View.VISIBLE);
                                dialog.setTv_title("温馨提示", "按监管部门要求，您的基础信息未完善，平台无法为您提供服务", "取消", "去完善");

                            }

                            break;
                        case 1:
                            //挂号记录
                            if (authStatus.equals("1")) {
                                IntentUtils.gotoActivity(mContext, ChooseConditionActivity.class, 2);
                            } else {
                                //弹出窗口告知后再跳转到认证界面
                                dialog.show();
                                dialog.getTitleTextView().setVisibility(View.VISIBLE);
                                dialog.setTv_title("温馨提示", "按监管部门要求，您的基础信息未完善，平台无法为您提供服务", "取消", "去完善");

                            }

                            break;
                        case 2:
                            //门诊缴费
                            if (authStatus.equals("1")) {
                                IntentUtils.gotoActivity(mContext, ChooseConditionActivity.class, 3);
                            } else {
                                //弹出窗口告知后再跳转到认证界面
                                dialog.show();
                                dialog.getTitleTextView().setVisibility(View.VISIBLE);
                                dialog.setTv_title("温馨提示", "按监管部门要求，您的基础信息未完善，平台无法为您提供服务", "取消", "去完善");

                            }

                            break;
                        case 3:
                            //住院记录
                            if (authStatus.equals("1")) {
                                IntentUtils.gotoActivity(mContext, ChooseConditionActivity.class, 7);
                            } else {
                                //弹出窗口告知后再跳转到认证界面
                                dialog.show();
                                dialog.getTitleTextView().setVisibility(View.VISIBLE);
                                dialog.setTv_title("温馨提示", "按监管部门要求，您的基础信息未完善，平台无法为您提供服务", "取消", "去完善");
                            }
                            break;
                        case 4:
                            //检查报告
                            if (authStatus.equals("1")) {
                                IntentUtils.gotoActivity(mContext, ChooseConditionActivity.class, 6);
                            } else {
                                //弹出窗口告知后再跳转到认证界面
                                dialog.show();
                                dialog.getTitleTextView().setVisibility(View.VISIBLE);
                                dialog.setTv_title("温馨提示", "按监管部门要求，您的基础信息未完善，平台无法为您提供服务", "取消", "去完善");
                            }

                            break;
                        case 5:
                            //检验报告
                            if (authStatus.equals("1")) {
                                IntentUtils.gotoActivity(mContext, ChooseConditionActivity.class, 5);
                            } else {
                                //弹出窗口告知后再跳转到认证界面
                                dialog.show();
                                dialog.getTitleTextView().setVisibility(View.VISIBLE);
                                dialog.setTv_title("温馨提示", "按监管部门要求，您的基础信息未完善，平台无法为您提供服务", "取消", "去完善");
                            }

                            break;
                        // Positions 6 and 8 only show a toast, and position 7 opens the
                        // followed-doctor list without checking authStatus.
                        case 6:
                            //咨询回复
                            ToastUtil.makeText(mContext, "暂未开通咨询回复功能");
                            break;
                        case 7:
                            //我的关注
                            IntentUtils.gotoActivity(mContext, MyAttentionDocListActivity.class);
                            break;
                        case 8:
                            //我的收藏
                            ToastUtil.makeText(mContext, "暂未开通我的收藏复功能");
                            break;
                    }
                } else {

                    IntentUtils.gotoActivity(getActivity(), LoginActivity.class);
                }
            }
        });
    }

    @Override
    public boolean getUserVisibleHint() {

        return super.getUserVisibleHint();
    }

    /**
     * Fills the lower list with four text-only rows and a footer view, then dispatches row clicks
     * by position.
     */
    private void initListView() {
        mListView = (MyListView) rootView.findViewById(R.id.mListView);


        // Inflated with a null parent, so layout params from the root of view_shuiyin are not
        // applied.
        View shuiyin_view = LayoutInflater.from(mContext).inflate(R.layout.view_shuiyin, null);

        // The footer is added before setAdapter, which older Android list implementations require.
        // It occupies position 4, which no switch case handles, so tapping it does nothing.
        mListView.addFooterView(shuiyin_view);

        List<FunctionBean> list = new ArrayList<>();

        String[] strings = {"设置", "帮助中心", "意见反馈", "分享与邀请"};


        // The bound of 4 equals the title array length; adding a row means changing the array,
        // this bound and the switch together.
        for (int i = 0; i < 4; i++) {
            FunctionBean functionBean = new FunctionBean();
            functionBean.setTitle(strings[i]);
            list.add(functionBean);
        }

        MineFragFunctionListAdapter adapter = new MineFragFunctionListAdapter(getActivity(), list);
        mListView.setAdapter(adapter);


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Settings and feedback require login and otherwise go to LoginActivity; help
                // center and share open regardless of login state.
                switch (position) {
                    case 0:
                        //设置
                        if (!AppSharedPreferencesUtils.getInstance().getLoginStatus()) {
                            IntentUtils.gotoActivity(mContext, LoginActivity.class);
                        } else {
                            IntentUtils.gotoActivity(mContext, SetActivity.class);
                        }

                        break;
                    case 1:
                        //帮助中心
                        IntentUtils.gotoActivity(mContext, HelpCenterActivity.class);
                        break;
                    case 2:
                        //意见反馈
                        if (!AppSharedPreferencesUtils.getInstance().getLoginStatus()) {

                            IntentUtils.gotoActivity(mContext, LoginActivity.class);
                        } else {

                            IntentUtils.gotoActivity(mContext, FeedbackListActivity.class);

                        }
                        break;
                    case 3:
                        //分享与邀请
                        IntentUtils.gotoActivity(mContext, WebActivity.class, "https://portal.example/app/hlk-knowledgebase/H5/skip/29",
                                "分享与邀请");
                        break;
                }


            }
        });

    }

    @Override
    public void initListener() {

    }

    /**
     * Runs every time the fragment returns to the foreground, so the header reflects logins,
     * logouts and profile edits made on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        //如果已经登录了
        if ( AppSharedPreferencesUtils.getInstance().getLoginStatus()) {
            // Requests a fresh profile; any result reaches showUserInfoSucess, which redraws the
            // header a second time.
            mPresenter.getUserInfo();
        }
        // Called in both login states so the header switches immediately between the profile view
        // and the login prompt, using whatever profile is already stored.
        updateUserInfo();
    }

    /**
     * Dispatches on the view id for all listeners registered in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_scan:
                ToastUtil.makeText(mContext, "暂未开通扫一扫功能");
                break;
            case R.id.tv_nologin:
                IntentUtils.gotoActivity(getActivity(), LoginActivity.class);
                break;
            // The whole header row leads to profile editing when logged in and to login otherwise,
            // matching the tv_nologin prompt.
            case R.id.ll_login_info:
                //登录账号或 跳转编辑界面
                boolean loginStatus = AppSharedPreferencesUtils.getInstance().getLoginStatus();
                if (loginStatus) {
                    IntentUtils.gotoActivity(getActivity(), EditUserActivity.class);
                } else {
                    IntentUtils.gotoActivity(getActivity(), LoginActivity.class);
                }


                break;
            // Family members needs both login and authStatus "1". An unverified user gets the same
            // prompt as the grid, whose negative-confirm callback opens verification.
            case R.id.tv_member:
                //家庭成员
                boolean login = AppSharedPreferencesUtils.getInstance().getLoginStatus();
                if (!login) {
                    IntentUtils.gotoActivity(getActivity(), LoginActivity.class);
                } else {

                    // The cast assumes the stored profile keeps authStatus as a String; a
                    // different type would throw ClassCastException here.
                    if (((String) AppSharedPreferencesUtils.getInstance().getuserInfo().get("authStatus")).equals("1")) {

                        IntentUtils.gotoActivity(mContext, FamilyMemBerListActivity.class);
                    } else {
                        final CommomDialog dialog = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (!confirm) {
                                    IntentUtils.gotoActivity(mContext, VerifyTypeActivity.class);
                                }
                            }
                        });
                        //弹出窗口告知后再跳转到认证界面
                        dialog.show();
                        dialog.getTitleTextView().setVisibility(View.VISIBLE);
                        dialog.setTv_title("温馨提示", "按监管部门要求，您的基础信息未完善，平台无法为您提供服务", "取消", "去完善");


                    }
                }
                break;
            case R.id.tv_shebaoka:
                ToastUtil.makeText(mContext, "暂未开通社保卡功能");
                break;
            case R.id.tv_jiankangka:
                ToastUtil.makeText(mContext, "暂未开通电子健康卡功能");

                break;
            case R.id.tv_jiuzhenka:
                ToastUtil.makeText(mContext, "暂未开通就诊卡功能");

                break;
        }
    }

    /**
     * Redraws the header from stored preferences only and never calls the presenter, so it can run
     * before or after a network refresh.
     */
    private void updateUserInfo() {
        boolean loginStatus = AppSharedPreferencesUtils.getInstance().getLoginStatus();
        if (loginStatus) {

            String authStatus = (String) AppSharedPreferencesUtils.getInstance().getuserInfo().get("authStatus");
            String idNumber = (String) AppSharedPreferencesUtils.getInstance().getuserInfo().get("idNumber");
            // Verified users see their real name and a masked ID number; unverified users see
            // placeholder text in both fields.
            if (authStatus.equals("1")) {
                //已经认证通过
                iv_verify.setImageResource(R.mipmap.pic_verify_yes);
                tv_nick.setText( (String) AppSharedPreferencesUtils.getInstance().getuserInfo().get("pname"));

                if (idNumber != null && !TextUtils.isEmpty(idNumber)) {
                    // Keeps the first three and last four characters around eleven asterisks. For
                    // an 18-character ID, substring(0,3) plus eleven stars plus substring(14,18)
                    // gives another 18-character string.
                    tv_sign.setText("证件号码: " + idNumber.substring(0, 3) + "***********" + idNumber.substring(idNumber.length() - 4, idNumber.length()));

                }
            } else {
                iv_verify.setImageResource(R.mipmap.pic_verify_no);
                tv_nick.setText("未填写");
                tv_sign.setText("证件号码: " + "未填写");

            }
            String headurl = (String) AppSharedPreferencesUtils.getInstance().getuserInfo().get("imgurl");
            // The avatar is loaded in both login states; here it uses the stored image URL.
            GlideUtil.setUserIconRound(getActivity(), headurl, iv_user_head);

            String mobile = (String) AppSharedPreferencesUtils.getInstance().getuserInfo().get("mobile");
            // Only an 11-character value is masked: the first 3 characters, four asterisks and the
            // last 4 give 11 characters again, so a stored number shows as its prefix, **** and
            // its last four digits. Any other length, or null, shows an empty number after the
            // label.
            if (mobile != null && mobile.length() == 11) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length());
            } else {
                mobile = "";
            }

            tv_mobile.setText("手机号码: " + mobile);


            // In the logged-in state the info block and verify badge are shown and the login
            // prompt hidden; the else branch reverses all three.
            ll_info.setVisibility(View.VISIBLE);
            iv_verify.setVisibility(View.VISIBLE);
            tv_nologin.setVisibility(View.GONE);

        } else {

            // An empty URL is passed so the avatar view is reset rather than keeping the previous
            // user's picture.
            GlideUtil.setUserIconRound(getActivity(), "", iv_user_head);

            tv_mobile.setText("");
            tv_nick.setText("");

            ll_info.setVisibility(View.GONE);
            iv_verify.setVisibility(View.GONE);
            tv_nologin.setVisibility(View.VISIBLE);
        }
    }




    /**
     * 展示用户信息
     *
     * @param data 用户信息
     */
    @Override
    public void showUserInfoSucess(UserInfoBean data) {
        // A null result leaves both stored data and header unchanged; otherwise the profile is
        // persisted first so updateUserInfo reads the new values.
        if (data != null) {
            AppSharedPreferencesUtils.getInstance().saveUserInfo(data);
            updateUserInfo();
        }
    }

    /**
     * 阅读消息结果
     */
    @Override
    public void readMessageSuccess() {

    }

}
