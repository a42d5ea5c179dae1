/*
 * Binds registration record beans to rows of item_guahao_record_list through BaseRecyclerAdapter,
 * which supplies the holder, the position and mContext. Each row shows department, doctor, visit
 * time with a day section, queue number and fee. These are built as HTML so the value part gets
 * its own colour. A status badge is then chosen from the status code. Unpaid records also show an
 * info strip with the remaining time when that time exceeds 1000.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerHolder;
import com.selrozo.ngariandroidgz.bean.YuGuaRecordBean;
import com.selrozo.ngariandroidgz.utils.TimeUtil;

import java.util.List;

public class GuahaoRecordListAdapter extends BaseRecyclerAdapter <YuGuaRecordBean> {

    public GuahaoRecordListAdapter(Context context, List<YuGuaRecordBean> data) {
        super(context, data);
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, YuGuaRecordBean entity) {
        // A null entity leaves the row's views as the holder last had them.
        if (entity != null) {
            TextView tv_flag = holder.getTextView(R.id.tv_flag);
            TextView tv_dept = holder.getTextView(R.id.tv_dept);
            TextView tv_doc = holder.getTextView(R.id.tv_doc);
            TextView tv_time = holder.getTextView(R.id.tv_time);
            TextView tv_haoxu = holder.getTextView(R.id.tv_haoxu);
            TextView tv_price = holder.getTextView(R.id.tv_price);
            TextView tv_last_time = holder.getTextView(R.id.tv_last_time);
            LinearLayout ll_info = (LinearLayout) holder.getView(R.id.ll_info);

            tv_dept.setText(Html.fromHtml("就诊科室: <font color='#333333'>" + (entity.getDeptName() == null ? "" : entity.getDeptName()) + "</font>"));
            // A null or empty doctor name shows the general clinic label instead.
            tv_doc.setText(Html.fromHtml("就诊医生: <font color='#333333'>" + (entity.getDrName() == null || TextUtils.isEmpty(entity.getDrName()) ? "普通门诊" : entity.getDrName()) + "</font>"));
            // s stays empty for a null day section or any code outside 0 to 3, so only the date is
            // shown.
            String s = "";
            if (entity.getDaySection() != null) {
                if (entity.getDaySection().equals("0")) {
//                    全天：0，上午：1，下午：2，夜间：3
                    s = "全天";
                } else if (entity.getDaySection().equals("1")) {
                    s = "上午";
                } else if (entity.getDaySection().equals("2")) {
                    s = "下午";
                } else if (entity.getDaySection().equals("3")) {
                    s = "夜间";
                }
            }
            // The date and the day section are joined by two spaces.
            tv_time.setText(Html.fromHtml("就诊时间: <font color='#333333'>" + (entity.getJzsj() + "  " + s) + "</font>"));
            // A queue number gets a 号 suffix; a null or empty one shows the no-number label.
            tv_haoxu.setText(Html.fromHtml("就诊号序: <font color='#FFA300'>" + (entity.getSeqnum() != null && !TextUtils.isEmpty(entity.getSeqnum()) ? entity.getSeqnum() + "号" : "暂无号序") + "</font>"));
            tv_price.setText(Html.fromHtml("支付费用: <font color='#CE3A3A'>￥" + (entity.getRegAmt() == null ? "" : entity.getRegAmt()) + "</font>"));
            // With no status code, both the badge and the info strip are hidden.
            if (entity.getStatus() == null) {
                ll_info.setVisibility(View.GONE);
                tv_flag.setVisibility(View.GONE);
            } else {
                // The info strip is hidden first because a recycled holder may still show it from
                // an unpaid record; only the unpaid branch turns it back on.
                ll_info.setVisibility(View.GONE);
                tv_flag.setVisibility(View.VISIBLE);
//                0:已失败,8:已支付,2:已取消,14:已过期,1和3:未支付,其余:其他
                if (entity.getStatus().equals("0")){
                    tv_flag.setText("已失败");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_777777));
                    tv_flag.setBackgroundResource(R.drawable.shape_f1f1f1_round);
                }else if (entity.getStatus().equals("8")) {
                    tv_flag.setText("已支付");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_00A98D));
                    tv_flag.setBackgroundResource(R.drawable.shape_e4f4f9_round);
                }else if (entity.getStatus().equals("2")){
                    tv_flag.setText("已取消");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_777777));
                    tv_flag.setBackgroundResource(R.drawable.shape_f1f1f1_round);
                }else if (entity.getStatus().equals("14")){
                    tv_flag.setText("已过期");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_777777));
                    tv_flag.setBackgroundResource(R.drawable.shape_f1f1f1_round);
                }else if (entity.getStatus().equals("1") || entity.getStatus().equals("3")) {
                    tv_flag.setText("未支付");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_FF2A00));
                    tv_flag.setBackgroundResource(R.drawable.shape_f1f1f1_round);
                    ll_info.setVisibility(View.VISIBLE);
                    // residueTime must be a numeric string, or parseLong throws
                    // NumberFormatException. A value of 1000 or less, for example "500", hides the
                    // strip with INVISIBLE, which keeps its space in the row.
                    if (entity.getResidueTime() != null && Long.parseLong(entity.getResidueTime())>1000){
                        ll_info.setVisibility(View.VISIBLE);
                        tv_last_time.setText(""+ TimeUtil.getTime(Long.valueOf(entity.getResidueTime())));
                    }else{
                        tv_last_time.setText("");
                        ll_info.setVisibility(View.INVISIBLE);
                    }
                }else{
                    // Any code not listed above, for example "5", falls through to the 其他 badge.
                    tv_flag.setText("其他");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_777777));
                    tv_flag.setBackgroundResource(R.drawable.shape_f1f1f1_round);
                }
            }
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.item_guahao_record_list;
    }
}
