/*
 * Shows a fixed menu of five message categories and routes each tap to the matching message list.
 * initView sets up the header and then calls init. init builds one FunctionBean per title from
 * parallel arrays, hands the list to MsgFunctionListAdapter, and installs a click handler keyed on
 * row position. initModel and initPresenter are empty, so nothing on this screen requests data
 * from a server.
 */
package com.selrozo.ngariandroidgz.activity.msg;

import android.view.View;
import android.widget.AdapterView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.MsgFunctionListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FunctionBean;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.views.MyListView;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends BaseActivity {

    private MsgFunctionListAdapter functionListAdapter;
    /**
     * Filled only by init and never cleared, so each extra call to init would append another five
     * rows.
     */
    List<FunctionBean> functionBeanList = new ArrayList<>();

    @Override
    public void initModel() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("消息");
        setVisibleLine(true);
        init();
    }

    private void init() {
        MyListView listview = findViewById(R.id.mListView);
        String[] titles = {"系统消息", "预约消息", "挂号消息", "停诊公告", "支付消息"};
        String[] desc = {"", "智慧医疗服务消息", "", "", ""};
        int[] imgs = {R.mipmap.msg_1, R.mipmap.msg_2, R.mipmap.msg_3, R.mipmap.msg_4, R.mipmap.msg_5, R.mipmap.msg_6};
        int[] types = {0, 1, 2, 3, 4, 5};
        // Every array is read at index i up to titles.length, so desc, imgs and types need at
        // least as many entries as titles.
        for (int i = 0; i < titles.length; i++) {
            FunctionBean bean = new FunctionBean();
            bean.setTitle(titles[i]);
            bean.setDesc(desc[i]);
            bean.setUrl(imgs[i]);
            bean.setId(types[i]);
            functionBeanList.add(bean);
        }
        functionListAdapter = new MsgFunctionListAdapter(mContext, functionBeanList);
        listview.setAdapter(functionListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routes by row position, not by the bean id taken from types, so these cases must
                // follow the order of titles. For example, row 1 (预约消息) passes YUYUE_MSG, which is
                // "2", and row 2 (挂号消息) passes GUAHAO_MSG, which is "1". Any other position does
                // nothing.
                switch (position) {
                    case 0:
                        IntentUtils.gotoActivity(mContext, SystemMsgListActivity.class);
                        break;
                    case 1:
                        IntentUtils.gotoActivity(mContext, YiLiaoMsgListActivity.class, YiLiaoMsgListActivity.YUYUE_MSG);
                        break;
                    case 2:
                        IntentUtils.gotoActivity(mContext, YiLiaoMsgListActivity.class, YiLiaoMsgListActivity.GUAHAO_MSG);
                        break;
                    case 3:
                        IntentUtils.gotoActivity(mContext, YiLiaoMsgListActivity.class, YiLiaoMsgListActivity.TINGZHEN_MSG);
                        break;
                    case 4:
                        IntentUtils.gotoActivity(mContext, YiLiaoMsgListActivity.class, YiLiaoMsgListActivity.ZHIFU_MSG);
                        break;
                }


            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }
}
