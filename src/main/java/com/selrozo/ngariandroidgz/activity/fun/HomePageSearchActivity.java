/*
 * Runs a search screen with four result tabs (全部, 医院, 科室, 医生) and a search history kept in the
 * greenDAO-backed controller. On entry it reads the saved coordinates and loads the history. If
 * any history exists, the history panel is shown over the pager; otherwise the pager is shown. A
 * search comes either from the confirm button or from tapping a history row, and both go through
 * `postData`. `postData` validates the text, stores it in the history, sends the query and
 * coordinates to all four fragments, and returns to the first tab. The clear button empties the
 * stored history and shows the pager.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.CategoryViewPagerAdapter;
import com.selrozo.ngariandroidgz.adapter.HomePageSearchHistoryAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.fragment.HomePageSearchFourFragment;
import com.selrozo.ngariandroidgz.fragment.HomePageSearchOneFragment;
import com.selrozo.ngariandroidgz.fragment.HomePageSearchThreeFragment;
import com.selrozo.ngariandroidgz.fragment.HomePageSearchTwoFragment;
import com.selrozo.ngariandroidgz.greendao.HomePageSearchHistoryBean;
import com.selrozo.ngariandroidgz.greendao.HomePageSearchHistoryDbController;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class HomePageSearchActivity extends BaseActivity implements View.OnClickListener {
    PagerSlidingTabStrip pstsTabs;
    ViewPager mViewPager;
    private EditText et_content;
    private LinearLayout ll_data;
    private HomePageSearchOneFragment oneFragment;
    private HomePageSearchTwoFragment twoFragment;
    private HomePageSearchThreeFragment threeFragment;
    private HomePageSearchFourFragment fourFragment;
    private List<Fragment> fragmentList = new ArrayList<>();
    private ListView listView;
    private HomePageSearchHistoryDbController homePageSearchHistoryDbController;
    List<HomePageSearchHistoryBean> hisList = new ArrayList<>();

    /**
     * Read once in `initView` from shared preferences, then passed to every fragment on each
     * search. A null value becomes the text "null" through the `+""` concatenation in `postData`.
     */
    private String mLatitude , mLongitude ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mLatitude = AppSharedPreferencesUtils.getInstance().getLatitude();
        mLongitude = AppSharedPreferencesUtils.getInstance().getLongitude();
        // The controller must exist before `initListView` calls `searchAll`, so this assignment
        // comes first.
        homePageSearchHistoryDbController = HomePageSearchHistoryDbController.getInstance(this);
        setBack();
        // `init` must run before `initListView`, because `initListView` toggles `ll_data` and
        // `mViewPager`, which only `init` assigns.
        init();
        initListView();
    }

    private void init() {
        ll_data = findViewById(R.id.ll_data);
        pstsTabs = findViewById(R.id.psts_tabs);
        mViewPager = findViewById(R.id.mViewPager);
        et_content = findViewById(R.id.et_content);
        TextView tv_sure = findViewById(R.id.tv_sure);
        ImageView iv_clear = findViewById(R.id.iv_clear);
        tv_sure.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        List<String> items = new ArrayList<>();
        items.add("全部");
        items.add("医院");
        items.add("科室");
        items.add("医生");

        // Tab titles are written in the same order the fragments are added, so tab i labels
        // fragment i. For example, `names[1]` is "医院" for `twoFragment`.
        String[] names = new String[items.size()];
        oneFragment = new HomePageSearchOneFragment();
        fragmentList.add(oneFragment);
        names[0] = items.get(0);
        twoFragment = new HomePageSearchTwoFragment();
        fragmentList.add(twoFragment);
                names[1] = items.get(1);
        threeFragment = new HomePageSearchThreeFragment();
        fragmentList.add(threeFragment);
                names[2] = items.get(2);
        fourFragment = new HomePageSearchFourFragment();
        fragmentList.add(fourFragment);
                names[3] = items.get(3);
        CategoryViewPagerAdapter categoryViewPagerAdapter = new CategoryViewPagerAdapter(getSupportFragmentManager(), fragmentList, names);
        mViewPager.setAdapter(categoryViewPagerAdapter);
        // A four-page pager has at most three neighbours, so a limit of 4 keeps every page alive
        // when switching tabs.
        mViewPager.setOffscreenPageLimit(4);
        pstsTabs.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);


    }


    private void initListView() {
        listView = findViewById(R.id.listView);
        // If the layout has no `listView`, history is skipped entirely and both panels keep their
        // layout defaults.
        if (listView != null) {
            hisList.addAll(homePageSearchHistoryDbController.searchAll());
            if (hisList.size() == 0) {
                ll_data.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
            } else {
                // `INVISIBLE` rather than `GONE` hides the pager but keeps its layout space while
                // history is shown.
                ll_data.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.INVISIBLE);
            }

            HomePageSearchHistoryAdapter homePageSearchHistoryAdapter = new HomePageSearchHistoryAdapter(mContext, hisList);
            listView.setAdapter(homePageSearchHistoryAdapter);
            // 点击历史记录重新搜索
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Fills the box with the tapped entry, puts the cursor at the trimmed text
                    // length, then reruns the same search path as the button.
                    et_content.setText(hisList.get(position).getContent());
                    et_content.setSelection(et_content.getEditableText().toString().trim().length());
                    postData();
                }
            });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_homepage_search;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initModel() {
    }

    private void postData() {
        // The panels switch before validation, so even an empty query hides the history and shows
        // the pager.
        ll_data.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        String content = et_content.getEditableText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.makeText(mContext, "请输入搜索内容");
            return;
        }
        // `hisList` holds only the rows loaded in `initListView`; neither `postData` nor clearing
        // updates it. With exactly 10 rows loaded, every search deletes the content of
        // `hisList[9]` before inserting the new query.
        if (hisList.size() == 10) {
            homePageSearchHistoryDbController.delete(hisList.get(hisList.size() - 1).getContent());
        }
        homePageSearchHistoryDbController.insertOrReplace(new HomePageSearchHistoryBean(null, content));
        mViewPager.setCurrentItem(0);
        // All four fragments receive the same query and coordinates, whichever tab is showing.
        oneFragment.setParamsData(content, mLatitude+"", mLongitude+"");
        twoFragment.setParamsData(content, mLatitude+"", mLongitude+"");
        threeFragment.setParamsData(content, mLatitude+"", mLongitude+"");
        fourFragment.setParamsData(content, mLatitude+"", mLongitude+"");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure: {
                postData();
                break;
            }
            case R.id.iv_clear: {
                // Only the database is cleared; `hisList` and its adapter keep the rows they
                // already hold.
                homePageSearchHistoryDbController.deleteAll();
                ll_data.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Lets code outside the activity select a tab by index, where 0 to 3 map to 全部, 医院, 科室 and 医生.
     */
    public void tabChangeCallback(int index) {
        mViewPager.setCurrentItem(index);
    }
}
