/*
 * Binds followed-doctor records into a RecyclerView through BaseRecyclerAdapter, filling name,
 * professional title, hospital and department text and passing the doctor's picture to GlideUtil
 * for loading.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerHolder;
import com.selrozo.ngariandroidgz.bean.MyAttentionDocBean;
import com.selrozo.ngariandroidgz.utils.GlideUtil;

import java.util.List;

/**
 * 我关注的医生列表
 */

public class MyAttentionDocListAdapter extends BaseRecyclerAdapter<MyAttentionDocBean> {

    public MyAttentionDocListAdapter(Context context, List<MyAttentionDocBean> data) {
        super(context, data);
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, MyAttentionDocBean bean) {
        // A null bean leaves the row's views as they were last bound.
        if (bean != null) {
            TextView tv_name = holder.getTextView(R.id.tv_name);
            TextView tv_zc = holder.getTextView(R.id.tv_zc);
            holder.getTextView(R.id.tv_status);
            TextView tv_hos = holder.getTextView(R.id.tv_hos);
            TextView tv_dept = holder.getTextView(R.id.tv_dept);
            holder.getTextView(R.id.tv_price);
            ImageView img_pic = holder.getImageView(R.id.img_pic);

            // Null fields become empty strings so recycled rows do not keep earlier text; the
            // department line keeps its "科室: " (department) label even when the name is missing.
            tv_name.setText(bean.getDrName() == null ? "" : bean.getDrName());
            tv_zc.setText(bean.getDrTitle() == null ? "" : bean.getDrTitle());
            tv_hos.setText(bean.getJgmc() == null ? "" : bean.getJgmc());
            tv_dept.setText("科室: " + (bean.getDeptName() != null ? bean.getDeptName() : ""));
            // Image loading is handed to GlideUtil with the bean's picture value, and GlideUtil
            // decides what shows when it is missing.
            GlideUtil.setDocIcon(mContext, bean.getYsImge(), img_pic);
        }
    }

    @Override
    protected int getItemLayoutId(int position) {
        // The same row layout is used for every position.
        return R.layout.item_my_attention_doc_list;
    }
}
