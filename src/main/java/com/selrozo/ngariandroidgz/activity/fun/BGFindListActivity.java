/*
 * Shows a fixed three-item menu of report types: lab tests, examinations and physical checkups.
 * Each tap is routed by the login state and the identity-verification status saved in shared
 * preferences. A logged-out user is sent to login. A logged-in user with authStatus "1" opens
 * ChooseConditionActivity for the first two items; any other status gets a prompt dialog that can
 * lead to VerifyTypeActivity. The third item only shows a toast. No model or presenter is used, so
 * both init hooks are empty.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.user.LoginActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.ChooseConditionActivity;
import com.selrozo.ngariandroidgz.adapter.MineFragFunctionListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FunctionBean;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.views.MyListView;
import com.selrozo.ngariandroidgz.views.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：查报告
 */
public class BGFindListActivity extends BaseActivity {
    /**
     * Backing list for the adapter, filled once in init().
     */
    List<FunctionBean> functionBeanList = new ArrayList<>();
    private MineFragFunctionListAdapter functionListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bg_find_list;
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("报告查询");
        setVisibleLine(true);
        init();
    }

    @Override
    public void initModel() {

    }

    @Override
    public void initPresenter() {

    }

    private void init() {
        MyListView listView = findViewById(R.id.mListView);
        // tips and images are parallel arrays indexed by the same loop. The fixed bound 3 must
        // match both lengths, so a new report type needs an entry in each array and a larger
        // bound.
        String tips[] = {"检验报告", "检查报告", "体检报告",};
        int[] images = {R.mipmap.pic_bg_1, R.mipmap.pic_bg_2, R.mipmap.pic_bg_3};
        for (int i = 0; i < 3; i++) {
            FunctionBean bean = new FunctionBean();
            bean.setTitle(tips[i]);
            bean.setUrl(images[i]);
            functionBeanList.add(bean);
        }
        functionListAdapter = new MineFragFunctionListAdapter(mContext, functionBeanList);
        listView.setAdapter(functionListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Login is checked first, so the saved user info is only read for a logged-in
                // user.
                if (AppSharedPreferencesUtils.getInstance().getLoginStatus()) {
                    // A new dialog is built on every tap, before the position is known. Its
                    // listener always dismisses it and opens VerifyTypeActivity only when the
                    // close is reported with confirm false.
                    CommomDialog dialog = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (!confirm) {
                                IntentUtils.gotoActivity(mContext, VerifyTypeActivity.class);
                            }
                        }
                    });
                    // authStatus is read again from the saved user info on each tap and compared
                    // as the string "1".
                    String authStatus = (String) AppSharedPreferencesUtils.getInstance().getuserInfo().get("authStatus");
                    switch (pos) {
                        case 0://检验报告
                            if (authStatus.equals("1")) {
                                // The trailing 5 here and the 6 for examination reports are the
                                // only difference between the two branches.
                                IntentUtils.gotoActivity(mContext, ChooseConditionActivity.class, 5);
                            } else {
                                dialog.show();
                                // The title view is made visible and the texts are filled in after
                                // show() has been called.
                                dialog.getTitleTextView().setVisibility(View.VISIBLE);
                                dialog.setTv_title("温馨提示", "按监管部门要求，您的基础信息未完善，平台无法为您提供服务", "取消", "去完善");
                            }
                            break;
                        case 1://检查报告
                            if (authStatus.equals("1")) {
                                IntentUtils.gotoActivity(mContext, ChooseConditionActivity.class, 6);
                            } else {
                                dialog.show();
                                dialog.getTitleTextView().setVisibility(View.VISIBLE);
                                dialog.setTv_title("温馨提示", "按监管部门要求，您的基础信息未完善，平台无法为您提供服务", "取消", "去完善");
                            }
                            break;
                        case 2://体检报告
                            // Position 2 ignores authStatus and never opens the dialog.
                            ToastUtil.makeText(mContext, "暂不支持体检报告查询！");
                            break;
                    }
                } else {
                    IntentUtils.gotoActivity(mContext, LoginActivity.class);
                }

            }
        });
    }

}
