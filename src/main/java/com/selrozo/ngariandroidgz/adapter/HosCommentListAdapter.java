/*
 * Binds hospital comment entries to rows of item_comment_list through BaseRecyclerAdapter. The
 * score string fs is shown as text and, once halved, as the rating bar value, and the commenter's
 * name is masked down to its last character.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerHolder;
import com.selrozo.ngariandroidgz.bean.CommentListShowBean;

import java.math.BigDecimal;
import java.util.List;

public class HosCommentListAdapter extends BaseRecyclerAdapter<CommentListShowBean.DataBean> {

    public HosCommentListAdapter(Context context, List<CommentListShowBean.DataBean> data) {
        super(context, data);
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, CommentListShowBean.DataBean entity) {
        if (entity != null) {

            AppCompatRatingBar rat = (AppCompatRatingBar) holder.getView(R.id.rat);
            TextView tv_name = holder.getTextView(R.id.tv_name);
            TextView tv_score = holder.getTextView(R.id.tv_score);
            TextView tv_time = holder.getTextView(R.id.tv_time);
            TextView tv_label = holder.getTextView(R.id.tv_label);
            TextView tv_content = holder.getTextView(R.id.tv_content);

            String fs = entity.getFs() == null ? "0" : entity.getFs();
            BigDecimal score = new BigDecimal(fs);
            BigDecimal num = new BigDecimal("2");
            // Halves the score for the bar. For example, "9" gives 4.5, and "7.3" gives 3.65,
            // which rounds half up to 3.7. A null fs counts as 0, but an empty or non-numeric fs
            // throws NumberFormatException.
            BigDecimal result = score.divide(num);
            result = result.setScale(1, BigDecimal.ROUND_HALF_UP); //保留1位小数;
            rat.setRating(result.floatValue());

            // Any non-empty name becomes two asterisks followed by its last character, so a
            // three-character name keeps only its third. A null or empty name shows nothing.
            tv_name.setText(entity.getXm() == null || entity.getXm().isEmpty() ? "" : "**"+entity.getXm().substring(entity.getXm().length()-1));
            // The text shows the raw fs, so a null fs shows blank while the bar shows 0.
            tv_score.setText(entity.getFs() == null ? "" : entity.getFs());
            tv_time.setText(entity.getCjrq() == null ? "" : entity.getCjrq());
            tv_label.setText(entity.getType() == null ? "" : entity.getType());
            tv_content.setText(entity.getData() == null ? "" : entity.getData());
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_comment_list;
    }
}
