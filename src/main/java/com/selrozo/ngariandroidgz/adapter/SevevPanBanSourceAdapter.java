/*
 * Fills a RecyclerView of daily schedule rows, one per SevevPanBanSourceBean, with a
 * weekday-and-day label and four cells: all day, morning, afternoon and night. bindData first
 * clears every cell, then walks the day's entries and fills the cell that matches each entry's
 * section code 0 to 3. A cell with remaining capacity turns green, shows used/count and becomes
 * clickable; a full one turns grey and reads 已满. Clicking stores the chosen entry on the row's
 * bean through setDataBean, then passes the row, bean and section code and name to the listener
 * set through setOnTextClickListener.
 */
package com.selrozo.ngariandroidgz.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseRecyclerAdapter;
import com.selrozo.ngariandroidgz.base.BaseRecyclerHolder;
import com.selrozo.ngariandroidgz.bean.SevevPanBanSourceBean;
import com.selrozo.ngariandroidgz.utils.TimeUtil;

import java.util.List;

public class SevevPanBanSourceAdapter extends BaseRecyclerAdapter<SevevPanBanSourceBean> {

    /**
     * Listener that receives cell clicks; the click handlers call it directly, so it needs to be
     * set before the user can tap an open cell.
     */
    private OnTextClickListener mOnTextClickListener;

    public SevevPanBanSourceAdapter(Context mContext, List<SevevPanBanSourceBean> listData) {
        super(mContext, listData);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_seven_panban_source;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, SevevPanBanSourceBean item) {
        if (item != null) {
            TextView tv_time = holder.getTextView(R.id.tv_time);
            TextView tv_am = holder.getTextView(R.id.tv_am);
            TextView tv_pm = holder.getTextView(R.id.tv_pm);
            TextView tv_night = holder.getTextView(R.id.tv_night);
            TextView tv_day = holder.getTextView(R.id.tv_day);
            ImageView iv_jioabiao = holder.getImageView(R.id.iv_jioabiao);

            // Builds a two-line HTML label: the weekday from TimeUtil, then, in black, the date
            // text from index 8 onward (for a yyyy-MM-dd string this is the two-digit day); a null
            // date leaves the second line empty.
            tv_time.setText(Html.fromHtml(TimeUtil.getDayOfWeek(item.getTimeDate()) + "<br/>" + "<font color='#000000'>" + (item.getTimeDate() == null ? "" : item.getTimeDate().substring(8)) + "</font>"));
            //角标
            if (position == 0) {
                // Only the first row shows the corner badge; every other row hides it explicitly,
                // because holders are reused between rows.
                iv_jioabiao.setVisibility(View.VISIBLE);
            } else {
                iv_jioabiao.setVisibility(View.GONE);
            }
            // Every cell starts empty (没号); the entries below fill the sections they hold.
            resetCell(tv_day);
            resetCell(tv_am);
            resetCell(tv_pm);
            resetCell(tv_night);
            if (item.getData() != null && item.getData().size() > 0) {
                // Entries are applied in list order, so a later entry with the same section code
                // overwrites the text and colour written by an earlier one.
                for (int i = 0; i < item.getData().size(); i++) {
                    // Scanning stops at the first entry with a null or empty section, and entries
                    // after it are ignored even if they are valid.
                    if (item.getData().get(i).getDaySection() == null || TextUtils.isEmpty(item.getData().get(i).getDaySection())) {
                        break;
                    }
                    // A section counts as full when usedNum has reached countNum or regTotal is
                    // the string 0; for example, usedNum 3 with countNum 10 and a non-zero
                    // regTotal shows 3/10 on green, while 10 of 10 shows 已满 on grey.
                    if (item.getData().get(i).getDaySection().equals("0")) {
                        //全天
                        if (item.getData().get(i).getUsedNum() >= item.getData().get(i).getCountNum() || item.getData().get(i).getRegTotal().equals("0")) {
                            //满号
                            tv_day.setText("已满");
                            tv_day.setBackgroundResource(R.color.color_C1C6C4);
                        } else {
                            //未满号
                            final int finalI = i;
                            // finalI keeps the index of this entry, so the handler later picks the
                            // same entry out of item.getData().
                            tv_day.setText(item.getData().get(i).getUsedNum() + "/" + item.getData().get(i).getCountNum());
                            tv_day.setBackgroundResource(R.color.color_00C49E);
                            tv_day.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The chosen entry is stored on the row's bean before the
                                    // callback, so the listener can read it from item; the same
                                    // step is repeated for each section below.
                                    item.setDataBean(item.getData().get(finalI));
                                    mOnTextClickListener.onItemClick(v, position, item, "0", "全天");
                                }
                            });
                        }
                    } else if (item.getData().get(i).getDaySection().equals("1")) {
                        //上午
                        if (item.getData().get(i).getUsedNum() >= item.getData().get(i).getCountNum() || item.getData().get(i).getRegTotal().equals("0")) {
                            //满号
                            tv_am.setText("已满");
                            tv_am.setBackgroundResource(R.color.color_C1C6C4);
                        } else {
                            final int finalI = i;
                            tv_am.setText(item.getData().get(i).getUsedNum() + "/" + item.getData().get(i).getCountNum());
                            tv_am.setBackgroundResource(R.color.color_00C49E);
                            tv_am.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    item.setDataBean(item.getData().get(finalI));
                                    mOnTextClickListener.onItemClick(v, position, item, "1", "上午");
                                }
                            });
                        }
                    } else if (item.getData().get(i).getDaySection().equals("2")) {
                        //下午
                        if (item.getData().get(i).getUsedNum() >= item.getData().get(i).getCountNum() || item.getData().get(i).getRegTotal().equals("0")) {
                            //满号
                            tv_pm.setText("已满");
                            tv_pm.setBackgroundResource(R.color.color_C1C6C4);
                        } else {
                            final int finalI = i;
                            tv_pm.setText(item.getData().get(i).getUsedNum() + "/" + item.getData().get(i).getCountNum());
                            tv_pm.setBackgroundResource(R.color.color_00C49E);
                            tv_pm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    item.setDataBean(item.getData().get(finalI));
                                    mOnTextClickListener.onItemClick(v, position, item, "2", "下午");
                                }
                            });
                        }
                    } else if (item.getData().get(i).getDaySection().equals("3")) {
                        //夜间
                        if (item.getData().get(i).getUsedNum() >= item.getData().get(i).getCountNum() || item.getData().get(i).getRegTotal().equals("0")) {
                            //满号
                            tv_night.setText("已满");
                            tv_night.setBackgroundResource(R.color.color_C1C6C4);
                        } else {
                            final int finalI = i;
                            tv_night.setText(item.getData().get(i).getUsedNum() + "/" + item.getData().get(i).getCountNum());
                            tv_night.setBackgroundResource(R.color.color_00C49E);
                            tv_night.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    item.setDataBean(item.getData().get(finalI));
                                    mOnTextClickListener.onItemClick(v, position, item, "3", "夜间");
                                }
                            });
                        }
                    }
                }
            }
        }
    }


    /**
     * sourceType carries the section code (0 to 3) and typeName its label (全天, 上午, 下午 or 夜间) for
     * the clicked cell.
     */
    public interface OnTextClickListener {
        void onItemClick(View view, int position, SevevPanBanSourceBean item, String sourceType, String typeName);
    }

    public void setOnTextClickListener(OnTextClickListener mOnTextClickListener) {
        this.mOnTextClickListener = mOnTextClickListener;
    }

    /**
     * Returns a cell to its blank state: no text, a light grey background and no click handler, so
     * a recycled row cannot keep another day's count or react to taps on a cell with no entry.
     */
    private void resetCell(TextView cell) {
        cell.setText("");
        cell.setBackgroundResource(R.color.color_F5F5F5);
        cell.setOnClickListener(null);
    }
}
