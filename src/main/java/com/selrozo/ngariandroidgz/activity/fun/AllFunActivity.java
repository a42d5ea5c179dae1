/*
 * Builds the all-services screen from two grids, filling each from parallel title and icon arrays
 * wrapped as FunctionBean items for FunctionListAdapter. In the first grid, a tap opens the
 * hospital list or ChooseConditionActivity with an int code per service. In the third grid, a tap
 * shows a third-party notice in a CommomDialog before opening a web page in WebActivity. For
 * request 102, onActivityResult posts the chosen family member's id and the stored location
 * through the presenter. showAllFunSucess opens a received url in WebActivity.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.ChooseConditionActivity;
import com.selrozo.ngariandroidgz.activity.yuyueguahao.HosListActivity;
import com.selrozo.ngariandroidgz.adapter.FunctionListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.FunctionBean;
import com.selrozo.ngariandroidgz.model.AllFun_Model;
import com.selrozo.ngariandroidgz.presenter.AllFun_Presenter;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.AllFun_View;
import com.selrozo.ngariandroidgz.views.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.Map;

public class AllFunActivity extends BaseActivity<AllFun_Presenter, AllFun_Model> implements AllFun_View {

    @Override
    public void initView() {
        setBack();
        setTopTitle("全部服务");
        setVisibleLine(false);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_fun;
    }

    @Override
    public void initModel() {
        mModel = new AllFun_Model();
    }

    @Override
    public void initPresenter() {
        // The presenter is given mModel, so initModel has to run before this for it to receive a
        // model.
        mPresenter = new AllFun_Presenter(getClass().getName(), this, mModel, this);
    }

    /**
     * Builds the first and third grids, each found by its own view id in activity_all_fun.
     */
    private void init() {
        initOneFunction();

        initThreeFunction();
    }

    private void initOneFunction() {
        GridView mGridViewOne = (GridView) findViewById(R.id.mGridViewOne);

        ArrayList<FunctionBean> oneList = new ArrayList<>();
        // Titles and icons are paired by index, and grid position equals that index.
        String[] one_title = {"预约挂号", "门诊缴费", "检查报告", "检验报告", "住院信息", "住院预缴"};

        int[] one_url = {
                R.mipmap.pic_all_fun_one_1,
                R.mipmap.pic_all_fun_one_2,
                R.mipmap.pic_all_fun_one_3,
                R.mipmap.pic_all_fun_one_4,
                R.mipmap.pic_all_fun_one_5,
                R.mipmap.pic_all_fun_one_6,
                R.mipmap.pic_all_fun_one_7,
                R.mipmap.pic_all_fun_one_8};
        // The bound 6 is the length of one_title. A new title needs this bound raised as well, and
        // a bound above the title count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 6; i++) {
            FunctionBean functionBean = new FunctionBean();
            functionBean.setTitle(one_title[i]);
            functionBean.setUrl(one_url[i]);
            oneList.add(functionBean);
        }
        mGridViewOne.setAdapter(new FunctionListAdapter(mContext, oneList));
        mGridViewOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cases follow title order. The int codes passed to ChooseConditionActivity do not
                // follow grid position (for example 3 for position 1 and 4 for position 5), so
                // each code must move with its case if items are reordered.
                switch (position) {
                    case 0:  //预约挂号
                        IntentUtils.gotoActivity(mContext, HosListActivity.class);
                        break;
                    case 1:  //门诊缴费
                        IntentUtils.gotoActivity(mContext, ChooseConditionActivity.class, 3);
                        break;
                    case 2:   //检查报告
                        IntentUtils.gotoActivity(mContext, ChooseConditionActivity.class, 6);
                        break;
                    case 3:   //检验报告
                        IntentUtils.gotoActivity(mContext, ChooseConditionActivity.class, 5);
                        break;
                    case 4:     //住院信息
                        IntentUtils.gotoActivity(mContext, ChooseConditionActivity.class, 7);
                        break;
                    case 5:    //住院预缴
                        IntentUtils.gotoActivity(mContext, ChooseConditionActivity.class, 4);
                        break;
                }
            }
        });
    }


    private void initTwoFunction() {
        ArrayList<FunctionBean> twoList = new ArrayList<>();
        String[] two_title = {"健康档案", "健康评估", "健康监测", "健康资讯", "预防接种"};

        int[] two_url = {
                R.mipmap.pic_all_fun_two_8,
                R.mipmap.pic_all_fun_two_2,
                R.mipmap.pic_all_fun_two_3,
                R.mipmap.pic_all_fun_two_9,
                R.mipmap.pic_all_fun_two_4,
                R.mipmap.pic_all_fun_two_6,
                R.mipmap.pic_all_fun_two_1,
                R.mipmap.pic_all_fun_two_10,
                R.mipmap.pic_all_fun_two_7,
                R.mipmap.pic_all_fun_two_5};
        for (int i = 0; i < 5; i++) {
            FunctionBean functionBean = new FunctionBean();
            functionBean.setTitle(two_title[i]);
            functionBean.setUrl(two_url[i]);
            twoList.add(functionBean);
        }
        new FunctionListAdapter(mContext, twoList);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 102 is handled, and resultCode is not checked. A null intent or a missing
        // FamilyUserBean extra sends nothing; any result that carries the extra is posted.
        if (requestCode == 102) {
            if (data != null) {
                FamilyUserBean familyUserBean = (FamilyUserBean) data.getSerializableExtra(IntentUtils.DATA);
                if (familyUserBean != null) {
                    // The request carries channel "2", the family member id as "jtcyid", and the
                    // latitude and longitude saved in shared preferences.
                    Map<String, String> params = ParamsUtil.getParams();
                    params.put("channel", "2");
                    params.put("jtcyid", familyUserBean.getId());
                    params.put("latitude", AppSharedPreferencesUtils.getInstance().getLatitude());
                    params.put("longitude", AppSharedPreferencesUtils.getInstance().getLongitude());
                    mPresenter.postdzjkk(params);
                }
            }
        }
    }


    private void initThreeFunction() {
        GridView mGridViewThree = (GridView) findViewById(R.id.mGridViewThree);

        ArrayList<FunctionBean> threeList = new ArrayList<>();
        // Only these three titles are built, so the grid has positions 0–2.
        String[] three_title = {"生活缴费", "药具领取", "12320热线"};

        int[] three_url = {
                R.mipmap.pic_all_fun_three_1,
                R.mipmap.pic_all_fun_three_3,
                R.mipmap.pic_all_fun_three_4,
                R.mipmap.pic_all_fun_three_8,
                R.mipmap.pic_all_fun_three_9,
                R.mipmap.pic_all_fun_three_2,
                R.mipmap.pic_all_fun_three_5,
                R.mipmap.pic_all_fun_three_6,
                R.mipmap.pic_all_fun_three_7
        };
        // The bound 3 matches three_title's length, and icons are taken from the same index.
        for (int i = 0; i < 3; i++) {
            FunctionBean functionBean = new FunctionBean();
            functionBean.setTitle(three_title[i]);
            functionBean.setUrl(three_url[i]);
            threeList.add(functionBean);
        }
        mGridViewThree.setAdapter(new FunctionListAdapter(mContext, threeList));
        mGridViewThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each case shows a confirmation dialog naming the service as third-party. The
                // dialog is dismissed either way, and the page opens only when the listener
                // reports confirm as false.
                switch (position) {
                    case 0: //生活缴费
                        CommomDialog commomDialog = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (!confirm) {
                                    IntentUtils.gotoActivity(mContext, WebActivity.class, "https://weixin.guizhou12320.org.cn/app/hlk-knowledgebase/H5/skip/2", "生活缴费");
                                }
                            }
                        });
                        commomDialog.show();
                        commomDialog.setTv_title("温馨提示", "生活缴费服务由第三方机构提供，您确定要前往吗？");
                        break;
                    case 1:  //药具领取
                        CommomDialog commomDialog2 = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (!confirm) {
                                    IntentUtils.gotoActivity(mContext, WebActivity.class, "https://weixin.guizhou12320.org.cn/app/hlk-knowledgebase/H5/skip/14", "药具领取");
                                }
                            }
                        });
                        commomDialog2.show();
                        commomDialog2.setTv_title("温馨提示", "药具领取服务由第三方机构提供，您确定要前往吗？");
                        break;
                    case 2:   //12320热线
                        CommomDialog commomDialog3 = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (!confirm) {
                                    IntentUtils.gotoActivity(mContext, WebActivity.class, "https://weixin.guizhou12320.org.cn/app/hlk-knowledgebase/H5/skip/17", "12320热线");
                                }
                            }
                        });
                        commomDialog3.show();
                        commomDialog3.setTv_title("温馨提示", "12320热线服务由第三方机构提供，您确定要前往吗？");
                        break;
                    case 3:    //生育登记
                        CommomDialog comproll = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (!confirm) {
                                    IntentUtils.gotoActivity(mContext, WebActivity.class, "https://weixin.guizhou12320.org.cn/app/hlk-knowledgebase/H5/skip/13", "生育登记");
                                }
                            }
                        });
                        comproll.show();
                        comproll.setTv_title("温馨提示", "生育登记服务由第三方机构提供，您确定要前往吗？");
                        break;
                    case 4:    //疫苗查询
                        CommomDialog common = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (!confirm) {
                                    IntentUtils.gotoActivity(mContext, WebActivity.class, "https://weixin.guizhou12320.org.cn/app/hlk-knowledgebase/H5/skip/4", "疫苗查询");
                                }
                            }
                        });
                        common.show();
                        common.setTv_title("温馨提示", "疫苗查询服务由第三方机构提供，您确定要前往吗？");

                        break;
                }
            }
        });
    }

    @Override
    public void showAllFunSucess(String url) {
        // The received url opens with an empty title, unlike the grid entries, which pass their
        // own item title.
        IntentUtils.gotoActivity(mContext, WebActivity.class, url, "");
    }
}
