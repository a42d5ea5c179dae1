/*
 * Lists system messages, marks one as read when it is tapped, and deletes one after a confirmation
 * prompt on long press. initModel creates the model, and initPresenter builds the presenter from
 * it and this view, so mModel must be set before initPresenter runs. The presenter is asked for
 * the list straight away, and its results come back through showMsgList and showDeleteMsg. msgList
 * is the same list the adapter was given, so every change is made in place on it and followed by
 * notifyDataSetChanged.
 */
package com.selrozo.ngariandroidgz.activity.msg;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.SystemMsgListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.bean.SystemMsgBean;
import com.selrozo.ngariandroidgz.model.SystemMsgList_Model;
import com.selrozo.ngariandroidgz.presenter.SystemMsgList_Presenter;
import com.selrozo.ngariandroidgz.utils.DividerItemDecoration;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.SystemMsgList_View;
import com.selrozo.ngariandroidgz.views.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgListActivity extends BaseActivity<SystemMsgList_Presenter, SystemMsgList_Model> implements SystemMsgList_View {

    private RecyclerView mRecycleView;
    private SystemMsgListAdapter adapter;
    /**
     * Shared with the adapter by reference, so replacing it instead of mutating it would leave the
     * adapter showing the old list.
     */
    private List<SystemMsgBean> msgList = new ArrayList<>();

    @Override
    public void initModel() {
        mModel = new SystemMsgList_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new SystemMsgList_Presenter(this.getClass().getName(), mContext, mModel, this);
        mPresenter.postSystemMsgList();
    }

    @Override
    public void initView() {
        setBack();
        setVisibleLine(true);
        setTopTitle("系统消息");
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecycleView = findViewById(R.id.mRecyclerView);

        if (mRecycleView != null) {
            adapter = new SystemMsgListAdapter(mContext, msgList);
            mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecycleView.addItemDecoration(DividerItemDecoration.createVertical(mContext, getResources().getColor(R.color.color_F5F5F5), 10));
            mRecycleView.setAdapter(adapter);


            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Status "0" marks an unread message, and a tap on an already-read row does
                    // nothing. The row is set to "1" locally right after the request is posted,
                    // without waiting for the server reply.
                    if (msgList.get(position).getStatus().equals("0")){
                        // The second argument "1" selects the read action of the combined
                        // read/delete request, and the long-press path sends "2" through the same
                        // call.
                        mPresenter.postReadDeleteSystemMsg(msgList.get(position).getId()+"","1",position);
                        msgList.get(position).setStatus("1");
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View v, final int pos) {
                    final CommomDialog dialog = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean btnConfirm) {
                            dialog.dismiss();
                            // The delete request goes out only when the close callback reports
                            // btnConfirm as false; any other close just dismisses the dialog.
                            if (!btnConfirm) {
                                // pos is captured at long-press time and comes back in
                                // showDeleteMsg to pick the row to remove.
                                mPresenter.postReadDeleteSystemMsg(msgList.get(pos).getId()+"", "2", pos);
                            }
                        }
                    });
                    dialog.show();
                    dialog.getTitleTextView().setVisibility(View.VISIBLE);
                    dialog.setTv_title("温馨提示", "你确定要删除这条消息吗", "取消", "确定");
                }
            });
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_yiliao_msg_list;
    }

    @Override
    public void showMsgList(List<SystemMsgBean> list) {
        msgList.clear();
        // A null or empty result leaves msgList empty, which then switches the screen to the
        // no-data layout.
        if (list != null && list.size() > 0) {
            msgList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if (msgList.size() == 0) {
            showNoDataLayout();
        } else {
            stopAll();
        }
    }

    @Override
    public void showDeleteMsg(String msg, int pos) {
        ToastUtil.makeText(mContext, msg);
        // Removes by index, so pos must still point at the same message. A reload through
        // showMsgList between the request and its reply could shift the rows.
        msgList.remove(pos);
        adapter.notifyDataSetChanged();
    }
}
