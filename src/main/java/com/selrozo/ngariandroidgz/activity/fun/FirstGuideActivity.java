/*
 * Runs the first-launch guide: three full-screen images in a ViewPager with previous, next, skip
 * and finish buttons, while the presenter fetches the privacy agreement text at startup.
 * onPageSelected sets which buttons are visible on each page. Finishing or skipping clears the
 * stored first-open flag and opens MainActivity with clear-top. When the agreement text arrives,
 * showPrivacyAgreement shows it in a dialog that can close the whole guide.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.FirstGuideAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.PrivacyAgreementBean;
import com.selrozo.ngariandroidgz.model.FirstGuide_Model;
import com.selrozo.ngariandroidgz.presenter.FirstGuide_Presenter;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.FirstGuide_View;
import com.selrozo.ngariandroidgz.views.dialog.GongGaoDialog;

import java.util.ArrayList;
import java.util.List;

public class FirstGuideActivity extends BaseActivity<FirstGuide_Presenter,FirstGuide_Model> implements FirstGuide_View, ViewPager.OnPageChangeListener {
    /**
     * Page views in order; their indexes match the page numbers handled in onPageSelected.
     */
    private List<ImageView> list = new ArrayList<>();
    private Button btn_next;
    private Button btn_prev;
    private Button btn_submit;
    private Button btn_step;

    @Override
    public void initModel() {
        mModel = new FirstGuide_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new FirstGuide_Presenter(this.getClass().getName(), mContext, mModel,this);
        // The request starts as soon as the presenter exists. Its answer reaches
        // showPrivacyAgreement, possibly after the user has moved to a later page.
        mPresenter.postPrivacyAgreementData();

    }

    @Override
    public void initView() {
        ImageView guide1 = new ImageView(this);
        guide1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        guide1.setBackgroundResource(R.mipmap.guide_1);
        list.add(guide1);
        ImageView guide2 = new ImageView(this);
        guide2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        guide2.setBackgroundResource(R.mipmap.guide_2);
        list.add(guide2);
        ImageView guide3 = new ImageView(this);
        guide3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        guide3.setBackgroundResource(R.mipmap.guide_3);
        list.add(guide3);
        ViewPager mViewPager = findViewById(R.id.mViewPager);
        btn_next = findViewById(R.id.btn_next);
        btn_prev = findViewById(R.id.btn_prev);
        btn_submit = findViewById(R.id.btn_submit);
        btn_step = findViewById(R.id.btn_step);

        mViewPager.setAdapter(new FirstGuideAdapter(mContext,list));
        // Button visibility on the first page comes from the layout, since onPageSelected fires
        // only when the selected page changes.
        mViewPager.addOnPageChangeListener(this);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is saved before navigating, and onBackPressed then leaves the guide.
                AppSharedPreferencesUtils.getInstance().saveFirstOpen(false);
                IntentUtils.gotoActivityWithClearTop(mContext,MainActivity.class);
                onBackPressed();
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps an index past the last page, and this button is hidden on the
                // last page anyway.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1);
            }
        });

        btn_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem()-1);
            }
        });

        // Skip does the same as the finish button, from any page.
        btn_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSharedPreferencesUtils.getInstance().saveFirstOpen(false);
                IntentUtils.gotoActivityWithClearTop(mContext,MainActivity.class);
                onBackPressed();
            }
        });

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Page 0 hides previous and finish, page 1 shows previous and next, and page 2 shows only
        // finish. The skip button is never changed here, and any other index leaves all buttons as
        // they are.
        switch (i){
            case 0:
                btn_submit.setVisibility(View.INVISIBLE);
                btn_prev.setVisibility(View.INVISIBLE);
                btn_next.setVisibility(View.VISIBLE);
                break;
            case 1:
                btn_submit.setVisibility(View.INVISIBLE);
                btn_prev.setVisibility(View.VISIBLE);
                btn_next.setVisibility(View.VISIBLE);
                break;
            case 2:
                btn_submit.setVisibility(View.VISIBLE);
                btn_prev.setVisibility(View.INVISIBLE);
                btn_next.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void showPrivacyAgreement(PrivacyAgreementBean bean) {
        // The reply can arrive after the guide has been left; no dialog is shown for a finishing
        // activity.
        if (isFinishing()){
            return;
        }
        // A null bean or empty text shows nothing, and the guide continues normally.
        if (bean==null||bean.getData()==null||TextUtils.isEmpty(bean.getData())){
            return;
        }
        GongGaoDialog dialog = new GongGaoDialog(mContext, R.style.CustomDialogStyle, new GongGaoDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean exit) {
                dialog.dismiss();
                // When the dialog reports exit, the guide finishes without saving the first-open
                // flag, so nothing here marks the guide as seen.
                if (exit) {
                    finish();
                }
            }
        });
        dialog.show();
        dialog.setTv_title("法律声明及隐私权政策",bean.getData(),"同意","拒绝");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_guide;
    }
}
