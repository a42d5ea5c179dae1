/*
 * Binds inpatient prepayment records to RecyclerView rows through BaseRecyclerAdapter, which calls
 * bindData with each position's item. Each row gets a fixed title, the prepaid amount with a
 * leading plus sign, and the prepayment date. The total-money field is cleared on every bind.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerHolder;
import com.selrozo.ngariandroidgz.bean.YJJDepositRecordBean;

import java.text.DecimalFormat;
import java.util.List;

public class YJJDepositRecordListAdapter extends BaseRecyclerAdapter<YJJDepositRecordBean.PaymentInfoBean> {

    public YJJDepositRecordListAdapter(Context ctx, List<YJJDepositRecordBean.PaymentInfoBean> list) {
        super(ctx, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_yjj_deposit_record_list;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, YJJDepositRecordBean.PaymentInfoBean item) {
        // A null item leaves the recycled row as it was last bound.
        if (item != null) {
            TextView tv_title = holder.getTextView(R.id.tv_title);
            TextView tv_money = holder.getTextView(R.id.tv_money);
            TextView tv_time = holder.getTextView(R.id.tv_time);
            TextView tv_total_money = holder.getTextView(R.id.tv_total_money);

            // The title is the same fixed label (inpatient prepayment top-up) for every record,
            // not a value read from the item.
            tv_title.setText("住院预缴金充值");
            // The sign is prepended outside the null check, so a null amount still shows "+" on
            // its own. An amount of 500 becomes "+500".
            tv_money.setText("+"+(item.getPreAmt() == null ?  "": item.getPreAmt()));
            tv_time.setText(item.getPrepayDate() == null ? "" : item.getPrepayDate());
            // Cleared on each bind so a reused row never keeps text from an earlier record.
            tv_total_money.setText("");

        }
    }

    private String setDistance(String distance) {
        if (distance == null || TextUtils.isEmpty(distance)) {
            return "0m";
        } else {
            double meter = Double.parseDouble(distance);
            DecimalFormat df = new DecimalFormat("#.00");
            if (meter < 1000) {
                return Math.round(meter) + "m";
            } else {
                return df.format(meter / 1000) + "km";
            }
        }
    }


}
