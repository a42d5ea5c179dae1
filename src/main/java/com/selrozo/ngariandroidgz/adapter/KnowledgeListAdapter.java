/*
 * Binds KnowlegeBean.DataBean health-knowledge entries to one of five row layouts in a
 * BaseRecyclerAdapter list. getItemViewType reads the entry's showType and, for showType "2", the
 * number of comma-separated image URLs, and turns them into a code. getItemLayoutId maps that code
 * to a layout. bindData then repeats the same tests to fill the views that layout holds. The three
 * methods must stay in step, because bindData looks up view ids that exist only in the layout
 * picked for the same showType and URL count.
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
import com.selrozo.ngariandroidgz.bean.KnowlegeBean;
import com.selrozo.ngariandroidgz.utils.GlideUtil;

import java.util.List;

/**
 * describe : 健康知识列表
 */
public class KnowledgeListAdapter extends BaseRecyclerAdapter<KnowlegeBean.DataBean> {

    public KnowledgeListAdapter(Context mContext, List<KnowlegeBean.DataBean> mItems) {
        super(mContext, mItems);
    }

    /**
     * The view type codes are: 1 for text only; 21, 22 and 23 for showType "2" with one, two, or
     * three or more images; and 3 for showType "3". An empty list, a null entry, an unknown
     * showType, or a showType "2" entry with no URLs all fall back to 1.
     */
    @Override
    public int getItemViewType(int position) {
        if(mItems.size() == 0){
            return 1 ;
        }
        if(mItems.get(position) == null){
            return 1;
        }
        if(mItems.get(position).getShowType().equals("1")){
            return 1;
        }else if(mItems.get(position).getShowType().equals("2")){
            if(mItems.get(position).getUrls() == null || TextUtils.isEmpty(mItems.get(position).getUrls())){
                return 1;
            }
            // String.split drops trailing empty strings, so "a.jpg," yields one name (type 21) and
            // "," yields none (type 1). Likewise "a.jpg,b.jpg" yields two names and type 22, and
            // "a,b,c,d" yields four and type 23.
            String[] names = mItems.get(position).getUrls().split(",");
            if(names.length == 0){
                return 1;
            }else if(names.length == 1){
                return 21;
            }else if(names.length == 2){
                return 22;
            }else{
                return 23;
            }
        }else if(mItems.get(position).getShowType().equals("3")){
            return 3;
        }else{
            return 1;
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Any code not matched above gets the type_3 layout; of the codes getItemViewType returns,
        // that is only 3.
        if(viewType == 1){
            return R.layout.item_knoewlege_list_type_1;
        }else if(viewType == 21){
            return R.layout.item_knoewlege_list_type_2_1;
        }else if(viewType == 22){
            return R.layout.item_knoewlege_list_type_2_2;
        }else if(viewType == 23){
            return R.layout.item_knoewlege_list_type_2_3;
        }else{
            return R.layout.item_knoewlege_list_type_3;
        }
    }


    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, KnowlegeBean.DataBean bean) {
        // A null entry got type 1 from getItemViewType and is left unbound here. An entry whose
        // showType matches none of the branches below is also left unbound.
        if (bean != null){
            if(bean.getShowType().equals("1")){
                TextView tv_title = holder.getTextView(R.id.tv_title);
                TextView tv_content = holder.getTextView(R.id.tv_content);
                TextView tv_num = holder.getTextView(R.id.tv_num);
                TextView tv_time = holder.getTextView(R.id.tv_time);
                tv_title.setText(bean.getTitle() == null ? "" : bean.getTitle());
                tv_content.setText(Html.fromHtml(bean.getDescribe() == null ? "" : bean.getDescribe()));
                // Concatenating with "" turns the click count into a string, whatever its type.
                tv_num.setText(bean.getClick() + "");
                tv_time.setText(bean.getAdddate() == null ? "" : bean.getAdddate());
            }else if(bean.getShowType().equals("2")){
                // The URL list is split again here with the same rule as getItemViewType, so
                // names.length picks the branch that matches the inflated layout. Zero names use
                // the type 1 ids, and one, two, or three or more names fill one, two or three
                // image views.
                String[] names = null;
                if(bean.getUrls() == null || TextUtils.isEmpty(bean.getUrls())){
                    names = new String[]{};
                }else{
                    names = bean.getUrls().split(",");
                }
                if(names.length == 0){
                    TextView tv_title = holder.getTextView(R.id.tv_title);
                    TextView tv_content = holder.getTextView(R.id.tv_content);
                    TextView tv_num = holder.getTextView(R.id.tv_num);
                    TextView tv_time = holder.getTextView(R.id.tv_time);
                    tv_title.setText(bean.getTitle() == null ? "" : bean.getTitle());
                    tv_content.setText(Html.fromHtml(bean.getDescribe() == null ? "" : bean.getDescribe()));
                    tv_num.setText(bean.getClick() + "");
                    tv_time.setText(bean.getAdddate() == null ? "" : bean.getAdddate());
                }else if(names.length == 1){
                    TextView tv_title = holder.getTextView(R.id.tv_title);
                    TextView tv_content = holder.getTextView(R.id.tv_content);
                    ImageView im_1 = holder.getImageView(R.id.iv_img_1);
                    TextView tv_num = holder.getTextView(R.id.tv_num);
                    TextView tv_time = holder.getTextView(R.id.tv_time);
                    tv_title.setText(bean.getTitle() == null ? "" : bean.getTitle());
                    tv_content.setText(Html.fromHtml(bean.getDescribe() == null ? "" : bean.getDescribe()));
                    tv_num.setText(bean.getClick() + "");
                    tv_time.setText(bean.getAdddate() == null ? "" : bean.getAdddate());
                    GlideUtil.setPic(mContext,names[0],im_1,R.mipmap.default_img);
                }else if(names.length == 2){
                    TextView tv_title = holder.getTextView(R.id.tv_title);
                    TextView tv_content = holder.getTextView(R.id.tv_content);
                    ImageView im_1 = holder.getImageView(R.id.iv_img_1);
                    ImageView im_2 = holder.getImageView(R.id.iv_img_2);
                    TextView tv_num = holder.getTextView(R.id.tv_num);
                    TextView tv_time = holder.getTextView(R.id.tv_time);
                    tv_title.setText(bean.getTitle() == null ? "" : bean.getTitle());
                    // For two or more images the description is set as plain text, whereas the
                    // zero-image and one-image rows parse it with Html.fromHtml.
                    tv_content.setText(bean.getDescribe() == null ? "" : bean.getDescribe());
                    tv_num.setText(bean.getClick() + "");
                    tv_time.setText(bean.getAdddate() == null ? "" : bean.getAdddate());
                    GlideUtil.setPic(mContext,names[0],im_1,R.mipmap.default_img);
                    GlideUtil.setPic(mContext,names[1],im_2,R.mipmap.default_img);
                }else{
                    TextView tv_title = holder.getTextView(R.id.tv_title);
                    TextView tv_content = holder.getTextView(R.id.tv_content);
                    ImageView im_1 = holder.getImageView(R.id.iv_img_1);
                    ImageView im_2 = holder.getImageView(R.id.iv_img_2);
                    ImageView im_3 = holder.getImageView(R.id.iv_img_3);
                    TextView tv_num = holder.getTextView(R.id.tv_num);
                    TextView tv_time = holder.getTextView(R.id.tv_time);
                    tv_title.setText(bean.getTitle() == null ? "" : bean.getTitle());
                    tv_content.setText(bean.getDescribe() == null ? "" : bean.getDescribe());
                    tv_num.setText(bean.getClick() + "");
                    tv_time.setText(bean.getAdddate() == null ? "" : bean.getAdddate());
                    // With more than three URLs only the first three are loaded. Each load passes
                    // default_img to GlideUtil.setPic.
                    GlideUtil.setPic(mContext,names[0],im_1,R.mipmap.default_img);
                    GlideUtil.setPic(mContext,names[1],im_2,R.mipmap.default_img);
                    GlideUtil.setPic(mContext,names[2],im_3,R.mipmap.default_img);
                }
            }else if(bean.getShowType().equals("3")){
                TextView tv_title = holder.getTextView(R.id.tv_title);
                ImageView im_1 = holder.getImageView(R.id.iv_img_1);
                TextView tv_num = holder.getTextView(R.id.tv_num);
                TextView tv_time = holder.getTextView(R.id.tv_time);
                tv_title.setText(bean.getTitle() == null ? "" : bean.getTitle());
                tv_num.setText(bean.getClick() + "");
                tv_time.setText(bean.getAdddate() == null ? "" : bean.getAdddate());
                // showType "3" passes the whole urls string to a single image without splitting on
                // commas, and forces that view visible.
                im_1.setVisibility(View.VISIBLE);
                GlideUtil.setPic(mContext,bean.getUrls(),im_1,R.mipmap.default_img);
            }
        }
    }
}
