/*
 * Binds appointment records to RecyclerView rows through BaseRecyclerAdapter, which calls bindData
 * with each position's item. Each row shows department, doctor, visit date with a day-section
 * label, queue number and fee. Each of these is a plain label followed by a coloured value, built
 * with Html.fromHtml. A status badge and an info block with a day count then depend on the status
 * code. Three booked states can show the number of days before the visit, while the other codes
 * only change the badge text.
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

public class YuyueRecordListAdapter extends BaseRecyclerAdapter<YuGuaRecordBean> {

    public YuyueRecordListAdapter(Context ctx, List<YuGuaRecordBean> list) {
        super(ctx, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_yuyue_record_list;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, YuGuaRecordBean item) {
        if (item != null) {
            TextView tv_flag = holder.getTextView(R.id.tv_flag);
            TextView tv_dept = holder.getTextView(R.id.tv_dept);
            TextView tv_doc = holder.getTextView(R.id.tv_doc);
            TextView tv_time = holder.getTextView(R.id.tv_time);
            TextView tv_hao = holder.getTextView(R.id.tv_haoxu);
            TextView tv_price = holder.getTextView(R.id.tv_price);
            TextView tv_day = holder.getTextView(R.id.tv_day);
            LinearLayout ll_info = (LinearLayout) holder.getView(R.id.ll_info);


            // The value sits inside a font tag, so only the value is drawn in the given colour and
            // the label keeps the view's own colour. A null department becomes empty text inside
            // the tag.
            tv_dept.setText(Html.fromHtml("就诊科室: " + "<font color='#333333'>" + (item.getDeptName() == null ? "" : item.getDeptName()) + "</font>"));
            // A null or empty doctor name is replaced by the general-outpatient label.
            tv_doc.setText(Html.fromHtml("就诊医生: " + "<font color='#333333'>" + (item.getDrName() != null && !TextUtils.isEmpty(item.getDrName()) ? item.getDrName() : "普通门诊") + "</font>"));

            // The day-section code maps "0" to all day, "1" to morning, "2" to afternoon and "3"
            // to night. Null or any other code leaves the label empty, so only the date is shown.
            String time = "";
            if (item.getDaySection() != null) {
                if (item.getDaySection().equals("0")) {
                    time = "全天";
                } else if (item.getDaySection().equals("1")) {
                    time = "上午";
                } else if (item.getDaySection().equals("2")) {
                    time = "下午";
                } else if (item.getDaySection().equals("3")) {
                    time = "夜间";
                }
            }
            tv_time.setText(Html.fromHtml("就诊时间: " + "<font color='#333333'>" + item.getJzsj() + "  " + time + "</font>"));
            // A present queue number gets a 号 suffix, so "12" becomes "12号". Null or empty shows
            // the no-number label instead.
            tv_hao.setText(Html.fromHtml("就诊号序: " + "<font color='#FFA300'>" + (item.getSeqnum()!= null && !TextUtils.isEmpty(item.getSeqnum()) ? (item.getSeqnum() + "号") : "暂无号序") + "</font>"));
            tv_price.setText(Html.fromHtml("参考费用: " + "<font color='#CE3A3A'>￥" + (item.getRegAmt() == null ? "" : item.getRegAmt()) + "</font>"));
            // With no status at all, both the badge and the info block are hidden.
            if (item.getStatus() == null) {
                ll_info.setVisibility(View.GONE);
                tv_flag.setVisibility(View.GONE);
            } else {

                // These are the defaults for every non-null status: info block hidden, badge shown
                // on the grey background. The branches below override them only where needed.
                ll_info.setVisibility(View.GONE);
                tv_flag.setVisibility(View.VISIBLE);
                tv_flag.setBackgroundResource(R.drawable.shape_f1f1f1_round);

                if (item.getStatus().equals("0")) {
                    tv_flag.setText("预约失败");
                } else if (item.getStatus().equals("1")) {
                    // Status "1" (booked) switches the badge to the highlighted background and may
                    // show the day count.
                    tv_flag.setText("预约成功");
                    tv_flag.setBackgroundResource(R.drawable.shape_e4f4f9_round);
                    String startDate = item.getJzsj();
                    // A null date, or a TimeUtil.daysBetween result of zero or less, blanks the
                    // count. It also makes the info block INVISIBLE, which keeps its space in the
                    // layout, unlike the GONE default. For example, a result of 3 shows "3天" with
                    // the block visible.
                    if (item.getJzsj() == null || TimeUtil.daysBetween(startDate) <= 0) {
                        tv_day.setText("");
                        ll_info.setVisibility(View.INVISIBLE);
                    } else {
                        ll_info.setVisibility(View.VISIBLE);
                        int day = TimeUtil.daysBetween(startDate);
                        if (day == 0) {
                            tv_day.setText("");
                            ll_info.setVisibility(View.INVISIBLE);
                        } else {
                            tv_day.setText(day + "天");
                            ll_info.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (item.getStatus().equals("2")) {
                    // Statuses "2", "3", "4", "16" and "17" only change the badge text. They keep
                    // the grey background and the hidden info block set above.
                    tv_flag.setText("预约取消");
                } else if (item.getStatus().equals("3")) {
                    tv_flag.setText("预约停诊 ");
                } else if (item.getStatus().equals("4")) {
                    tv_flag.setText("预约过期");
                } else if (item.getStatus().equals("8")) {
                    // Status "8" (booked and paid) repeats the status "1" handling: highlighted
                    // badge and the same day-count rule.
                    tv_flag.setText("预约成功已支付");
                    tv_flag.setBackgroundResource(R.drawable.shape_e4f4f9_round);
                    String startDate = item.getJzsj();
                    if (item.getJzsj() == null || TimeUtil.daysBetween(startDate) <= 0) {
                        tv_day.setText("");
                        ll_info.setVisibility(View.INVISIBLE);
                    } else {
                        ll_info.setVisibility(View.VISIBLE);
                        int day = TimeUtil.daysBetween(startDate);
                        if (day == 0) {
                            tv_day.setText("");
                            ll_info.setVisibility(View.INVISIBLE);
                        } else {
                            tv_day.setText(day + "天");
                            ll_info.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (item.getStatus().equals("16")) {
                    tv_flag.setText("已取消-退款失败");
                } else if (item.getStatus().equals("17")) {
                    tv_flag.setText("已取消");
                } else if (item.getStatus().equals("18")) {
                    // Status "18" (booked, awaiting payment) uses the same day-count rule again.
                    // Any change to that rule has to be made in all three branches.
                    tv_flag.setText("预约成功待支付");
                    tv_flag.setBackgroundResource(R.drawable.shape_e4f4f9_round);
                    String startDate = item.getJzsj();
                    if (item.getJzsj() == null || TimeUtil.daysBetween(startDate) <= 0) {
                        tv_day.setText("");
                        ll_info.setVisibility(View.INVISIBLE);
                    } else {
                        ll_info.setVisibility(View.VISIBLE);
                        int day = TimeUtil.daysBetween(startDate);
                        if (day == 0) {
                            tv_day.setText("");
                            ll_info.setVisibility(View.INVISIBLE);
                        } else {
                            tv_day.setText(day + "天");
                            ll_info.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // An unrecognised status still sets the badge text but hides the badge, so the
                    // row shows no status.
                    tv_flag.setText("其他");
                    tv_flag.setVisibility(View.GONE);
                }
            }
        }
    }


}
