/*
 * Lists medical messages of one category chosen by the caller. A tap marks a message read and
 * opens its detail, and a long press deletes it after a prompt. initView reads the category code
 * from the intent into type, initModel creates the model, and initPresenter builds the presenter
 * and requests the list for type. Replies arrive through showMsgList and showDeleteMsg, which edit
 * msgList in place because the adapter holds that same list.
 */
package com.selrozo.ngariandroidgz.activity.msg;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.YiLiaoMsgListAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.bean.YiLiaoMsgBean;
import com.selrozo.ngariandroidgz.model.YiLiaoMsgList_Model;
import com.selrozo.ngariandroidgz.presenter.YiLiaoMsgList_Presenter;
import com.selrozo.ngariandroidgz.utils.DividerItemDecoration;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.YiLiaoMsgList_View;
import com.selrozo.ngariandroidgz.views.dialog.CommomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YiLiaoMsgListActivity extends BaseActivity<YiLiaoMsgList_Presenter, YiLiaoMsgList_Model> implements YiLiaoMsgList_View {

    /**
     * Category codes passed in the intent and sent with the list request. MsgActivity picks them
     * by row, so row 1 sends YUYUE_MSG "2" and row 2 sends GUAHAO_MSG "1".
     */
    public static final String YUYUE_MSG = "2", GUAHAO_MSG = "1", TINGZHEN_MSG = "3",ZHIFU_MSG="4";
    private RecyclerView mRecycleView;
    private YiLiaoMsgListAdapter adapter;
    /**
     * Empty until initView reads the intent. initPresenter sends whatever this holds, so initView
     * must run before it or the list request carries an empty code.
     */
    private String type = "";
    private List<YiLiaoMsgBean> msgList = new ArrayList<>();

    @Override
    public void initModel() {
        mModel = new YiLiaoMsgList_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new YiLiaoMsgList_Presenter(this.getClass().getName(), mContext, mModel, this);
        mPresenter.postYiLiaoMsgList(type);
    }

    @Override
    public void initView() {
        setBack();
        setVisibleLine(true);
        // The caller must supply this extra, since equals is called on it directly. A code outside
        // the four constants leaves the title unset but still loads the list.
        type = getIntent().getStringExtra(IntentUtils.DATA);
        if (type.equals(GUAHAO_MSG)) {
            setTopTitle("挂号消息");
        } else if (type.equals(YUYUE_MSG)) {
            setTopTitle("预约消息");
        } else if (type.equals(TINGZHEN_MSG)) {
            setTopTitle("停诊公告");
        }else if (type.equals(ZHIFU_MSG)){
            setTopTitle("支付消息");
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecycleView = findViewById(R.id.mRecyclerView);

        if (mRecycleView != null) {
            adapter = new YiLiaoMsgListAdapter(mContext, msgList);
            mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecycleView.addItemDecoration(DividerItemDecoration.createVertical(mContext, getResources().getColor(R.color.color_F5F5F5), 10));
            mRecycleView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Here unread is status "1" and read is "2", unlike the system list's "0" and
                    // "1". The local status changes right after the request is posted, without
                    // waiting for the reply.
                    if (msgList.get(position).getStatus().equals("1")) {
                        mPresenter.postReadYiLiaoMsg(msgList.get(position).getId() + "");
                        msgList.get(position).setStatus("2");
                        adapter.notifyDataSetChanged();
                    }
                    // Runs for read and unread rows alike and passes the bean after its status has
                    // been updated.
                    IntentUtils.gotoActivity(mContext, YiLiaoMsgDetailActivity.class, (Serializable) msgList.get(position));
                }
            });

            adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View v, final int pos) {
                    final CommomDialog dialog = new CommomDialog(mContext, R.style.CustomDialogStyle, new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean btnConfirm) {
                            dialog.dismiss();
                            // Deletion is sent only when the close callback reports btnConfirm as
                            // false, and pos travels with the request to showDeleteMsg.
                            if (!btnConfirm) {
                                mPresenter.postDeleteYiLiaoMsg(msgList.get(pos).getId() + "", pos);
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
    public void showMsgList(List<YiLiaoMsgBean> list) {
        msgList.clear();
        // Null and empty results both end in an empty list and the no-data layout.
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
        // Removes by index, so pos must still match the message that was deleted.
        msgList.remove(pos);
        adapter.notifyDataSetChanged();
    }
}
