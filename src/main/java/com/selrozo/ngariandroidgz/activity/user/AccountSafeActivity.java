/*
 * Account security screen with two rows: one opens ChangeLoginPwdActivity, and the other shows a
 * one-column picker of deregistration reasons. The chosen reason text is passed to the presenter's
 * deleteAccount. When the presenter reports success through existLoginSucess, stored user info is
 * cleared, login status is set to false, a toast is shown and MainActivity is opened with argument
 * 2.
 */
package com.selrozo.ngariandroidgz.activity.user;

import android.os.Handler;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.model.Set_Model;
import com.selrozo.ngariandroidgz.presenter.Set_Presenter;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.Set_View;

import java.util.ArrayList;
import java.util.List;

public class AccountSafeActivity extends BaseActivity<Set_Presenter, Set_Model> implements
        Set_View, View.OnClickListener {

    @Override
    public void initModel() {
        mModel = new Set_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new Set_Presenter(getClass().getName(), mContext, mModel, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("账号安全");
        setVisibleLine(true);
        findViewById(R.id.ll_info).setOnClickListener(this);
        findViewById(R.id.ll_data).setOnClickListener(this);
        // The picker's row index maps straight into this list, so the order added here is the
        // order shown and the text returned.
        reasons.add("安全/隐私顾虑");
        reasons.add("账号重复，已有账号");
        reasons.add("不想再使用12320了");
        reasons.add("需要解绑手机");
        reasons.add("其他");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_info:
                IntentUtils.gotoActivity(mContext, ChangeLoginPwdActivity.class);
                break;
            case R.id.ll_data:
                // The picker is built on the first tap and reused afterwards, and setPicker is
                // given the same list each time.
                if (pvOptions == null) {
                    pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 is the picked row. The reason text itself is sent, not its
                            // index.
                            String idString = reasons.get(options1);
                            mPresenter.deleteAccount(idString);
                        }
                    }).build();
                }
                pvOptions.setPicker(reasons);//一级选择器
                if (!pvOptions.isShowing()) {
                    pvOptions.show();
                }
                break;
        }
    }

    /**
     * Stays null until the first tap on ll_data.
     */
    OptionsPickerView pvOptions;
    List<String> reasons = new ArrayList<>();

    @Override
    public void existLoginSucess() {
        // Clears stored user info and login status before the redirect.
        AppSharedPreferencesUtils.getInstance().clearUserInfo();
        AppSharedPreferencesUtils.getInstance().saveLoginStatus(false);
        ToastUtil.makeText(mContext, "账户注销成功");
        // The Handler is bound to the current thread's looper, and the redirect runs 500 ms after
        // the toast is made.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IntentUtils.gotoMainActivity(mContext,MainActivity.class,2);
            }
        },500);
    }
}
