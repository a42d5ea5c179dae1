/*
 * Shows a fixed list of five help-centre entries and opens each one as a web page. `init` builds
 * one `FunctionBean` per title, pairing it with a numeric page id, and hands the list to
 * `SetFunctionListAdapter`. A tap on a row opens `WebActivity` with a fixed web address followed
 * by that row's id, and uses the row's title as the page title.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.view.View;
import android.widget.AdapterView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.SetFunctionListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FunctionBean;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.views.MyListView;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends BaseActivity {

    private SetFunctionListAdapter functionListAdapter;
    /**
     * Filled only in `init`, in title order, so a list position is also the index the click
     * handler reads back.
     */
    List<FunctionBean> functionBeanList = new ArrayList<>();

    @Override
    public void initView() {
        setBack();
        setTopTitle("帮助中心");
        setVisibleLine(true);
        init();
    }

    private void init() {
        MyListView mListView = findViewById(R.id.mListView);

        // The four arrays are parallel and indexed by the same `i`, so each one needs at least as
        // many entries as `titles`. For example, entry 2, "12320平台预约指南", gets id 19.
        String[] titles = {"12320服务热线", "常见问题", "12320平台预约指南", "健康贵州12320用户协议","法律声明及隐私政策"};
        String details[] = {"","","","",""};
        int url[]= {17,18,19,20,21};
        String other[]= {"","","","",""};
        for (int i=0;i<titles.length;i++){
            FunctionBean functionBean = new FunctionBean();
            functionBean.setTitle(titles[i]);
            functionBean.setDesc(details[i]);
            functionBean.setOther(other[i]);
            functionBean.setUrl(url[i]);
            functionBeanList.add(functionBean);
        }

        functionListAdapter = new SetFunctionListAdapter(mContext, functionBeanList);
        mListView.setAdapter(functionListAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // `position` indexes `functionBeanList` directly because the adapter was built
                // from that same list. The id is appended to the fixed address prefix.
                IntentUtils.gotoActivity(mContext, WebActivity.class,
                        "https://help.portal.example/app/hlk-knowledgebase/H5/skip/" +
                        functionBeanList.get(position).getUrl(),functionBeanList.get(position).getTitle());
            }
        });

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initModel() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }
}
