/*
 * Binds doctor search results to a recycler list. Each row shows the name, title, hospital,
 * department, fee, avatar and whether appointment slots remain. Missing text fields show as blank,
 * and the title is hidden for the 普通门诊 entry.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerHolder;
import com.selrozo.ngariandroidgz.bean.DocBean;
import com.selrozo.ngariandroidgz.utils.GlideUtil;

import java.util.List;

/**
 * 查询列表Adapter
 */
public class DocListAdapter extends BaseRecyclerAdapter<DocBean> {
    public DocListAdapter(Context context, List<DocBean> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_doc_list;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, DocBean item) {
        if (item != null) {
            TextView tv_name = holder.getTextView(R.id.tv_name);
            TextView tv_zc = holder.getTextView(R.id.tv_zc);
            TextView tv_status = holder.getTextView(R.id.tv_status);
            TextView tv_hos = holder.getTextView(R.id.tv_hos);
            TextView tv_dept = holder.getTextView(R.id.tv_dept);
            TextView tv_price = holder.getTextView(R.id.tv_price);
            ImageView img_pic = holder.getImageView(R.id.img_pic);
            if (item.getDrName() != null) {
                tv_name.setText(item.getDrName());
            } else {
                tv_name.setText("");
            }
            if (item.getDrTitle() != null) {
                tv_zc.setText(item.getDrTitle());
            } else {
                tv_zc.setText("");
            }
            // Hospital and department names are read through the item's dept bean and its hos
            // bean, so every item must carry both.
            if (item.getDeptBean().getHosBean().getJgmc() != null) {
                tv_hos.setText(item.getDeptBean().getHosBean().getJgmc());
            } else {
                tv_hos.setText("");
            }
            // The fee and department keep their prefixes even when the value is missing, giving
            // for example "￥: " alone.
            tv_price.setText("￥: " + (item.getCost() != null ? item.getCost() : ""));
            tv_dept.setText("科室: " + (item.getDeptBean().getDeptName() != null ? item.getDeptBean().getDeptName() : ""));

            GlideUtil.setDocIcon(mContext, item.getYsImge(), img_pic);
            // The title is made invisible rather than gone, so it still takes its space. It is set
            // back to visible on the other branch for recycled rows.
            if ("普通门诊".equals(item.getDrName())) {
                tv_zc.setVisibility(View.INVISIBLE);
            } else {
                tv_zc.setVisibility(View.VISIBLE);
            }

            // The slot count arrives as text. Any value above zero shows the 有号 badge; null,
            // empty, zero or negative shows the 无号 badge with the other background. Text that is
            // not an integer makes parseInt throw.
            if (item.getIsSource() != null && !TextUtils.isEmpty(item.getIsSource()) && Integer.parseInt(item.getIsSource()) > 0) {
                tv_status.setText("有号");
                tv_status.setBackgroundResource(R.drawable.shape_00a98d_round);
            } else {
                tv_status.setText("无号");
                tv_status.setBackgroundResource(R.drawable.shape_c1c6c4_round);
            }
        }
    }
}
