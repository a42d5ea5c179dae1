/*
 * Binds system message entries to RecyclerView rows through BaseRecyclerAdapter, which supplies
 * the holder and calls bindData with each position's item. Each row shows title, content and
 * creation time, with null fields shown as empty text, plus a dot marker whose visibility follows
 * the item's status string.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerHolder;
import com.selrozo.ngariandroidgz.bean.SystemMsgBean;

import java.util.List;

public class SystemMsgListAdapter extends BaseRecyclerAdapter<SystemMsgBean> {

    public SystemMsgListAdapter(Context ctx, List<SystemMsgBean> list) {
        super(ctx, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_system_msg_list;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, SystemMsgBean item) {
        // A null item leaves the recycled row exactly as it was last bound, because no view is
        // touched.
        if (item != null) {
            TextView tv_title = holder.getTextView(R.id.tv_title);
            TextView tv_content = holder.getTextView(R.id.tv_content);
            TextView tv_time = holder.getTextView(R.id.tv_time);
            ImageView iv_point = holder.getImageView(R.id.iv_point);

            tv_title.setText(item.getTitle() == null ? "" : item.getTitle());
            tv_content.setText(item.getContent() == null ? "" : item.getContent());
            tv_time.setText(item.getCreate_time() != null ? item.getCreate_time() : "");

            // Only the exact string "0" shows the dot, while null or any other value hides it.
            // Both branches set visibility, so a reused row never keeps a stale dot.
            if (item.getStatus() != null && item.getStatus().equals("0")) {
                iv_point.setVisibility(View.VISIBLE);
            } else {
                iv_point.setVisibility(View.GONE);
            }

        }
    }

}
