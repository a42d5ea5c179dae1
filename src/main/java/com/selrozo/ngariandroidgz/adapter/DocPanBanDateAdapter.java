/*
 * Binds a row of schedule dates for a doctor. Each cell shows a date and weekday, the checked cell
 * gets the highlight color, an underline and the filled dot, and only the first cell shows the
 * registration icon.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerHolder;
import com.selrozo.ngariandroidgz.bean.PanBanDateBean;

import java.util.List;

/**
 * 医生排班日期
 */
public class DocPanBanDateAdapter extends BaseRecyclerAdapter<PanBanDateBean> {
    public DocPanBanDateAdapter(Context context, List<PanBanDateBean> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_text;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, PanBanDateBean item) {
        if (item != null) {

            TextView tv_word = holder.getTextView(R.id.tv_word);
            View view_line = holder.getView(R.id.view_line);
            ImageView iv_pic_round = holder.getImageView(R.id.iv_pic_round);
            ImageView iv_guahao = holder.getImageView(R.id.iv_guahao);
            // Only position 0 shows the registration icon; the other cells use INVISIBLE, so each
            // cell keeps the icon's space.
            if (position == 0) {
                iv_guahao.setVisibility(View.VISIBLE);
            } else {
                iv_guahao.setVisibility(View.INVISIBLE);
            }
            // The first five characters of the date are dropped and the weekday goes on a second
            // line. A date shorter than five characters throws.
            tv_word.setText(item.getDate().substring(5) + "\n" + item.getWeek());
            // Both branches set all three views, which recycled cells need when the selection
            // moves.
            if (item.isCheck()) {
                tv_word.setTextColor(mContext.getResources().getColor(R.color.color_00A98D));
                view_line.setVisibility(View.VISIBLE);
                iv_pic_round.setImageResource(R.drawable.shape_00a98d_round);
            } else {
                tv_word.setTextColor(mContext.getResources().getColor(R.color.color_ABBAB1));
                view_line.setVisibility(View.INVISIBLE);
                iv_pic_round.setImageResource(R.drawable.shape_c1c6c4_round);
            }
        }
    }
}
