/*
 * Renders review entries in a list. Each row shows a star rating derived from the numeric score, a
 * masked reviewer name, the raw score, a time, a label and the review text, using recycled rows
 * with a view holder.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.bean.CommentListShowBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 评价数据
 */
public class CommentListAdapter extends BaseAdapter {
    private List<CommentListShowBean.DataBean> list;
    private LayoutInflater inflater;
    private Context context;

    public CommentListAdapter(Context context, List<CommentListShowBean.DataBean> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CommentListShowBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        CommentListShowBean.DataBean bean = list.get(position);
        ViewHolder vh = null;
        if (converView == null) {
            vh = new ViewHolder();
            converView = inflater.inflate(R.layout.item_comment_list, null);
            vh.rat = (AppCompatRatingBar) converView.findViewById(R.id.rat);
            vh.tv_name = (TextView) converView.findViewById(R.id.tv_name);
            vh.tv_score = (TextView) converView.findViewById(R.id.tv_score);
            vh.tv_time = (TextView) converView.findViewById(R.id.tv_time);
            vh.tv_label = (TextView) converView.findViewById(R.id.tv_label);
            vh.tv_content = (TextView) converView.findViewById(R.id.tv_content);
            converView.setTag(vh);
        } else {
            vh = (ViewHolder) converView.getTag();
        }

        // A missing score counts as zero. A score that is not a number makes the BigDecimal
        // constructor throw NumberFormatException.
        String score = bean.getFs() == null ? "0" : bean.getFs();
        BigDecimal bdA = new BigDecimal(score);
        BigDecimal bdB = new BigDecimal("2");
        // Halving maps the score onto the rating bar, so "7" gives 3.5 stars and "9.5" gives 4.75,
        // which setScale then rounds half up to 4.8. Division by two always has an exact decimal
        // result, so divide without a scale cannot throw here.
        BigDecimal bdresult = bdA.divide(bdB);
        bdresult = bdresult.setScale(1, BigDecimal.ROUND_HALF_UP);
        vh.rat.setRating(bdresult.floatValue());

        // Only the last character of the name is shown, behind two asterisks, so a three-character
        // name becomes "**" plus its final character; a null or empty name gives a blank.
        vh.tv_name.setText(bean.getXm() == null || bean.getXm().isEmpty() ? "" : "**" + bean.getXm().substring(bean.getXm().length() - 1));
        vh.tv_score.setText(bean.getFs() == null ? "" : bean.getFs());
        vh.tv_time.setText(bean.getCjrq() == null ? "" : bean.getCjrq());
        vh.tv_label.setText(bean.getType() == null ? "" : bean.getType());
        vh.tv_content.setText(bean.getData() == null ? "" : bean.getData());
        return converView;
    }


    private final class ViewHolder {
        public AppCompatRatingBar rat;
        public TextView tv_name, tv_score, tv_time, tv_label, tv_content;
    }
}
