/*
 * Lets the user pick a doctor in one department by date. A horizontal strip of the next eight
 * days, today first, sits above a pager holding one DocListFragment per day, and each fragment
 * gets the DeptBean and its own "yyyy-MM-dd" date. Tapping a day moves the check mark and the
 * pager page together. Pager swiping is turned off, so the strip is the way to change days. No
 * model or presenter is created.
 */
package com.selrozo.ngariandroidgz.activity.yuyueguahao;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.CategoryViewPagerAdapter;
import com.selrozo.ngariandroidgz.adapter.DocPanBanDateAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.bean.DeptBean;
import com.selrozo.ngariandroidgz.bean.PanBanDateBean;
import com.selrozo.ngariandroidgz.fragment.DocListFragment;
import com.selrozo.ngariandroidgz.update.Logger;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.views.NoScrollViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *  选医生之医生列表选择
 */

public class DocListActivity extends BaseActivity{
    NoScrollViewPager mViewPager;
    private RecyclerView mRecyclerView;
    private DocPanBanDateAdapter adapter;
    private List<PanBanDateBean> panBanList;
    /**
     * Index of the checked day in panBanList and of the current pager page; it starts at 0 to
     * match day 0 being checked.
     */
    private int type=0;
    private DeptBean deptBean;

    @Override
    public void initView() {
        // Any exception, such as a missing DeptBean in the intent, is only logged and the page is
        // left unset.
        try {
            setBack();
            setVisibleLine(false);

            deptBean=(DeptBean)getIntent().getSerializableExtra(IntentUtils.DATA);
            setTopTitle(deptBean.getDeptName());
            init();
        }catch (Exception e){
            Logger.get().e(  "----error------:"+e.getMessage());
        }

    }

    private void init(){
        mRecyclerView=(RecyclerView) findViewById(R.id.mRecyclerView);
        mViewPager =(NoScrollViewPager) findViewById(R.id.mViewPager);

        initDateRecyclerView();
    }

    private void initDateRecyclerView(){
        if(mRecyclerView != null){

            panBanList=new ArrayList<>();
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            // Each pass starts from the current time and adds i days in milliseconds. The product
            // is int arithmetic; the largest value, 7 * 86400000 = 604800000, still fits in an
            // int.
            for(int i = 0; i< 8; i++){
                Calendar c = Calendar.getInstance();
                PanBanDateBean bean=new PanBanDateBean();
                c.setTimeInMillis(c.getTimeInMillis() + i * 24 * 60 * 60 * 1000);
                bean.setDate(sdf.format(c.getTime()));
                bean.setWeek( setDayOfWeek(c.get(Calendar.DAY_OF_WEEK)));
                if(i == 0){
                    bean.setCheck(true);
                }else{
                    bean.setCheck(false);
                }
                panBanList.add(bean);

            }
            adapter=new DocPanBanDateAdapter(mContext,panBanList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Unchecking the old index before checking the new one keeps exactly one day
                    // checked, including a tap on the day already checked.
                    panBanList.get(type).setCheck(false);
                    panBanList.get(position).setCheck(true);
                    type=position;
                    adapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(type);
                }
            });
        }

        // Titles, fragments and dates share one index, so position i in the strip, the pager and
        // the fragment list is the same day; a null week label becomes "".
        String[] mTitles=new String[panBanList.size()];
        for(int i=0;i<panBanList.size();i++){
            DocListFragment fragment = new DocListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(IntentUtils.DATA,deptBean);
            bundle.putString(IntentUtils.DATA1,panBanList.get(i).getDate());
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
            if(panBanList.get(i).getWeek() != null)
                mTitles[i]=panBanList.get(i).getWeek();
            else
                mTitles[i]="";
        }

        CategoryViewPagerAdapter adapter= new CategoryViewPagerAdapter(getSupportFragmentManager(),fragmentList,mTitles);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        mViewPager.setNoScroll(true);
    }

    /**
     * Initialised when the activity is constructed, so it already exists when initDateRecyclerView
     * fills it from initView.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a weekday label; any
     * other value yields "".
     */
    private String setDayOfWeek(int i){
        String week="";
        switch (i){
            case  1:
                week="周日";
                break;
            case  2:
                week="周一";
                break;
            case  3:
                week="周二";
                break;
            case  4:
                week="周三";
                break;
            case  5:
                week="周四";
                break;
            case  6:
                week="周五";
                break;
            case  7:
                week="周六";
                break;
        }
        return week;
    }

    @Override
    public void initModel() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_list;
    }


}
