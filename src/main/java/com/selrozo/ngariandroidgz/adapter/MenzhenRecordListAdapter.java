/*
 * Binds outpatient charge records into a RecyclerView through BaseRecyclerAdapter, which supplies
 * bindData with each row's bean and asks getItemLayoutId for its layout. Each row shows the
 * receipt number, a colored payment-status badge, patient, order date, charge type, charge name,
 * department, doctor and total. Only unpaid records show a selection radio. Tapping it passes the
 * row position to an OnItemCheckChangeListener. The adapter never changes the bean's check flag
 * itself, so the radio image only changes after the listener updates the bean and the row is bound
 * again.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerHolder;
import com.selrozo.ngariandroidgz.bean.MenzhenListBean;

import java.util.List;

/**
 * 门诊缴费记录
 */

public class MenzhenRecordListAdapter extends BaseRecyclerAdapter<MenzhenListBean.ChargeInfoBean> {

    /**
     * Receives taps on a row's radio image; it must be set through setOnItemCheckChangeListener
     * before rows can be tapped, since the click handler calls it directly.
     */
    private OnItemCheckChangeListener mOnItemCheckChangeListener;

    public MenzhenRecordListAdapter(Context context, List<MenzhenListBean.ChargeInfoBean> data) {
        super(context, data);
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, final int position, MenzhenListBean.ChargeInfoBean bean) {
        if (bean != null) {
            TextView tv_order = holder.getTextView(R.id.tv_order);
            TextView tv_flag = holder.getTextView(R.id.tv_flag);
            TextView tv_patient = holder.getTextView(R.id.tv_patient);
            TextView tv_time = holder.getTextView(R.id.tv_time);
            TextView tv_type = holder.getTextView(R.id.tv_type);
            TextView tv_feiyong_name = holder.getTextView(R.id.tv_feiyong_name);
            TextView tv_dept = holder.getTextView(R.id.tv_dept);
            TextView tv_doc = holder.getTextView(R.id.tv_doc);
            TextView tv_price = holder.getTextView(R.id.tv_price);
            ImageView iv_status = holder.getImageView(R.id.iv_status);

            // A missing receipt number still leaves the "NO: " prefix.
            tv_order.setText(bean.getReceiptNo() != null ? "NO: " + bean.getReceiptNo() : "NO: ");
            // Status codes map to badges: "0" is unpaid in red, "2" paid in green and "3" refunded
            // in grey; any other non-null code, "1" included, shows the grey "被退费" badge, and a
            // null status hides the badge.
            if(bean.getPayStatus() == null){
                tv_flag.setVisibility(View.GONE);
            }else{
                tv_flag.setVisibility(View.VISIBLE);
                if(bean.getPayStatus().equals("0")){
                    tv_flag.setText("未缴费");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_FF2A00));
                    tv_flag.setBackgroundResource(R.drawable.shape_ffe9e5_round);
                }else if(bean.getPayStatus().equals("2")){
                    tv_flag.setText("已缴费");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_00A98D));
                    tv_flag.setBackgroundResource(R.drawable.shape_e4f4f9_round);
                }else if(bean.getPayStatus().equals("3")){
                    tv_flag.setText("已退费");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_777777));
                    tv_flag.setBackgroundResource(R.drawable.shape_f1f1f1_round);
                }else{
                    tv_flag.setText("被退费");
                    tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_777777));
                    tv_flag.setBackgroundResource(R.drawable.shape_f1f1f1_round);
                }
            }
            // For anything but "0" the radio is INVISIBLE rather than GONE, so it still occupies
            // its space in the row.
            if(bean.getPayStatus() != null && bean.getPayStatus().equals("0")){
                iv_status.setVisibility(View.VISIBLE);
            }else{
                iv_status.setVisibility(View.INVISIBLE);
            }
            iv_status.setImageResource(bean.isCheck() ? R.mipmap.radio_check : R.mipmap.radio_uncheck);
            // A new listener replaces the previous one on each bind, so a recycled view reports
            // the position it was most recently bound to.
            iv_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemCheckChangeListener.onItemCheckChange(view, position);
                }
            });
            // Html.fromHtml leaves the label in the layout's text color and paints only the value
            // in #333333.
            tv_patient.setText(Html.fromHtml("患者: " + "<font color='#333333'>" + bean.getPatientName() + "</font>"));
            // The order date is split after its first ten characters and a space is inserted
            // between the two parts; getMedDate must be non-null and at least ten characters long
            // for these substrings.
            tv_time.setText(Html.fromHtml("开单日期: " + "<font color='#333333'>" + bean.getMedDate().substring(0, 10) + " " + bean.getMedDate().substring(10, bean.getMedDate().length()) + "</font>"));
            // Charge type codes "1" to "8" become labels (Western medicine, Chinese medicine and
            // herbal prescriptions, treatment sheet, examination, lab test, other, registration);
            // a null or unlisted code leaves the label empty.
            String type = "";
            if(bean.getChargeType() != null){
                if(bean.getChargeType().equals("1")){
                    type = "西药处方";
                }else if(bean.getChargeType().equals("2")){
                    type = "中药处方";
                }else if(bean.getChargeType().equals("3")){
                    type = "草药处方";
                }else if(bean.getChargeType().equals("4")){
                    type = "治疗单";
                }else if(bean.getChargeType().equals("5")){
                    type = "检查项目";
                }else if(bean.getChargeType().equals("6")){
                    type = "检验项目";
                }else if(bean.getChargeType().equals("7")){
                    type = "其他";
                }else if(bean.getChargeType().equals("8")){
                    type = "挂号";
                }
            }
            tv_type.setText(Html.fromHtml("费用类型: " + "<font color='#333333'>" + type + "</font>"));
            tv_feiyong_name.setText(Html.fromHtml("费用名称: " + "<font color='#333333'>" + bean.getChargeName() + "</font>"));
            tv_dept.setText(Html.fromHtml("开单科室: " + "<font color='#333333'>" + bean.getDeptName() + "</font>"));
            tv_doc.setText(Html.fromHtml("开单医生: " + "<font color='#333333'>" + bean.getDrName() + "</font>"));
            // The total is shown in red with the yuan sign, exactly as the bean holds it.
            tv_price.setText(Html.fromHtml("费用总计: " + "<font color='#CE3A3A'>" +"￥ "+ bean.getChargeAmt() + "</font>"));
        }
    }

    @Override
    protected int getItemLayoutId(int position) {
        // The same row layout is used for every position.
        return R.layout.item_menzhen_record_list;
    }

    public void setOnItemCheckChangeListener(OnItemCheckChangeListener onItemCheckChangeListener) {
        this.mOnItemCheckChangeListener = onItemCheckChangeListener;
    }

    public interface OnItemCheckChangeListener {
        void onItemCheckChange(View view, int position);
    }
}
