/*
 * Binds feedback records to a recycler list, turning coded fields into labels. The channel code
 * picks the row title, the state code picks the status badge text and look, and the numeric type
 * picks the category line; creation time and content are shown below.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerHolder;
import com.selrozo.ngariandroidgz.bean.FeedbackBean;

import java.util.List;

/**
 * 反馈列表
 */
public class FeedbackListAdapter extends BaseRecyclerAdapter<FeedbackBean> {
    public FeedbackListAdapter(Context context, List<FeedbackBean> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_feedback_list;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, FeedbackBean item) {
        if (item != null) {
            TextView tv_title = holder.getTextView(R.id.tv_title);
            TextView tv_flag = holder.getTextView(R.id.tv_flag);
            TextView tv_type = holder.getTextView(R.id.tv_type);
            TextView tv_time = holder.getTextView(R.id.tv_time);
            TextView tv_content = holder.getTextView(R.id.tv_content);
            // Channel codes 1 to 4, 6 and 7 each have their own title; null, "5" or any other
            // value falls back to the other-channel title.
            String qd = item.getFkqd();
            if (qd == null) {
                tv_title.setText("其他渠道反馈");
            } else if (qd.equals("1")) {
                tv_title.setText("微信反馈");
            } else if (qd.equals("2")) {
                tv_title.setText("Android反馈");
            } else if (qd.equals("3")) {
                tv_title.setText("IOS反馈");
            } else if (qd.equals("4")) {
                tv_title.setText("阿里反馈");
            } else if (qd.equals("6")) {
                tv_title.setText("医院接入反馈");
            } else if (qd.equals("7")) {
                tv_title.setText("12320电话反馈");
            } else {
                tv_title.setText("其他渠道反馈");
            }
            // State "1" gives the 处理中 badge and "2" the 待评价 badge; null and every other value show
            // 关闭.
            String type = item.getState();
            if (type == null) {
                tv_flag.setText("关闭");
                tv_flag.setBackgroundResource(R.drawable.shape_e4f4f9_round);
            } else if (type.equals("1")) {
                tv_flag.setText("处理中");
                tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_FF8400));
                tv_flag.setBackgroundResource(R.drawable.shape_ffedcc_round);
            } else if (type.equals("2")) {
                tv_flag.setText("待评价");
                tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_00AA8D));
                tv_flag.setBackgroundResource(R.drawable.shape_cceee8_round);
            } else {
                tv_flag.setText("关闭");
                tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_787878));
                tv_flag.setBackgroundResource(R.drawable.shape_e4e4e4_round);
            }
            // The type is a primitive int, so there is no null case. 0 is shown as an error
            // report, 1 as a feature suggestion, and anything else as other.
            int datatype = item.getType();
            if (datatype == 0) {
                tv_type.setText("反馈类型: 错误反馈");
            } else if (datatype == 1) {
                tv_type.setText("反馈类型: 功能建议");
            } else {
                tv_type.setText("反馈类型: 其他");
            }
            // A missing time shows blank, and missing content still keeps the content prefix.
            tv_time.setText(item.getCjrq() == null ? "" : item.getCjrq());
            tv_content.setText("内容: " + (item.getData() == null ? "" : item.getData()));
        }
    }
}
