/*
 * Binds medical message entries to RecyclerView rows through BaseRecyclerAdapter, which calls
 * bindData with each position's item. A row shows subject, message body and timestamp, with null
 * fields shown as empty text, plus a dot marker driven by the status string.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerHolder;
import com.selrozo.ngariandroidgz.bean.YiLiaoMsgBean;

import java.util.List;

public class YiLiaoMsgListAdapter extends BaseRecyclerAdapter<YiLiaoMsgBean> {

    public YiLiaoMsgListAdapter(Context ctx, List<YiLiaoMsgBean> list) {
        super(ctx, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_yiliao_msg_list;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, YiLiaoMsgBean item) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (item != null) {
            TextView tv_title = holder.getTextView(R.id.tv_title);
            TextView tv_content = holder.getTextView(R.id.tv_content);
            TextView tv_time = holder.getTextView(R.id.tv_time);
            ImageView iv_point = holder.getImageView(R.id.iv_point);

            tv_title.setText(item.getSubject() == null ? "" : item.getSubject());
            tv_content.setText(item.getMessage() == null ? "" : item.getMessage());
            tv_time.setText(item.getDateTime() != null ? item.getDateTime() : "");

            // Here the dot appears for status "1", not "0" as in the system message list. Null or
            // any other value hides it, and setting visibility in both branches keeps recycled
            // rows consistent.
            if (item.getStatus() != null && item.getStatus().equals("1")) {
                iv_point.setVisibility(View.VISIBLE);
            } else {
                iv_point.setVisibility(View.GONE);
            }

        }
    }

}
