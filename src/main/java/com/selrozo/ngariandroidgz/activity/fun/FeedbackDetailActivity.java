/*
 * Shows one feedback record as a three-step timeline: submission, handling and evaluation.
 * initView reads the FeedbackBean from the launching intent, and init() fills every view from it,
 * choosing texts, icons, colours and visibilities by the record's channel code, state and type.
 * The comment button opens FeedbackCommentActivity for a result. When any started activity
 * returns, onActivityResult asks the presenter for this record again by id, and showFeedbackList
 * replaces feedbackBean and reruns init() so the screen shows the new state.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevel.net.jiami.ParamsUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.adapter.FeedbackImgAdapter;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FeedbackBean;
import com.selrozo.ngariandroidgz.model.FeedbackList_Model;
import com.selrozo.ngariandroidgz.presenter.FeedbackList_Presenter;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.FeedbackList_View;
import com.selrozo.ngariandroidgz.views.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for FeedbackList_Presenter but uses only the single-record callback;
 * showCommentSucess does nothing here.
 */
public class FeedbackDetailActivity extends BaseActivity<FeedbackList_Presenter,FeedbackList_Model> implements FeedbackList_View {

    /**
     * Record on screen: it starts as the intent extra and is replaced by the first item of each
     * reload. While it is null, init() leaves the layout untouched.
     */
    private FeedbackBean feedbackBean;

    @Override
    public void initModel() {
        mModel = new FeedbackList_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new FeedbackList_Presenter(this.getClass().getName(), mContext, mModel,this);
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("反馈记录");
        setVisibleLine(true);
        // A missing extra yields null, which makes init() return at once and leaves the screen as
        // the layout draws it.
        feedbackBean = (FeedbackBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        init();
    }

    /**
     * May run more than once, since it runs again after each reload. Each pass looks the views up
     * again and resets their texts, listeners and grid adapter. Anything a branch does not set
     * keeps the value from the earlier pass or from the layout.
     */
    private void init() {
        if (feedbackBean==null) {
            return;
        }
        TextView tv_title=findViewById(R.id.tv_title);
        TextView tv_flag=findViewById(R.id.tv_flag);
        TextView tv_type=findViewById(R.id.tv_type);
        TextView tv_content=findViewById(R.id.tv_content);
        MyGridView mPhotoRecyclerView=findViewById(R.id.photo_gv);
        TextView tv_time_1=findViewById(R.id.tv_time_1);
        TextView tv_qudao_1=findViewById(R.id.tv_qudao_1);
        ImageView iv_img_2=findViewById(R.id.iv_img_2);
        ImageView iv_img_3=findViewById(R.id.iv_img_3);
        TextView tv_status_2=findViewById(R.id.tv_status_2);
        TextView tv_time_2=findViewById(R.id.tv_time_2);
        TextView tv_desc=findViewById(R.id.tv_desc);
        TextView tv_status_3=findViewById(R.id.tv_status_3);
        TextView tv_time_3=findViewById(R.id.tv_time_3);
        AppCompatRatingBar rat=findViewById(R.id.rat);
        TextView tv_qudao_3=findViewById(R.id.tv_qudao_3);
        TextView tv_comment=findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // feedbackBean is read when the button is tapped, not when the listener is set, so
                // after a reload it sends the refreshed record's id. Request code 101 is never
                // checked on return.
                IntentUtils.gotoActivityForResult((Activity)mContext,FeedbackCommentActivity.class,feedbackBean.getId(),101);
            }
        });
        // Maps the channel code to the title. For example "2" gives the Android title, while null,
        // "5" or any other unlisted code falls to the other-channels title. The chosen title is
        // reused at the end for the submission-step line.
        String fkqd = feedbackBean.getFkqd();
        if (fkqd==null) {
            tv_title.setText("其他渠道反馈");
        }else if (fkqd.equals("1")) {
            tv_title.setText("微信反馈");
        }else if (fkqd.equals("2")) {
            tv_title.setText("Android反馈");
        }else if (fkqd.equals("3")) {
            tv_title.setText("IOS反馈");
        }else if (fkqd.equals("4")) {
            tv_title.setText("阿里反馈");
        }else if (fkqd.equals("6")) {
            tv_title.setText("医院接入反馈");
        }else if (fkqd.equals("7")) {
            tv_title.setText("12320电话反馈");
        }else {
            tv_title.setText("其他渠道反馈");
        }
        String state = feedbackBean.getState();
        // A null state returns here. Type, content, images, creation time and the
        // submission-channel line then keep their layout values.
        if (state==null) {
            return;
        }

        // State "1" means the record is still being handled. Step two shows the in-progress text,
        // both later timestamps and the rating are hidden, and the comment button is INVISIBLE, so
        // it keeps its space but cannot be tapped.
        if (state.equals("1")) {
            tv_flag.setText("处理中");
            iv_img_2.setImageResource(R.mipmap.pic_feedback_2);
            iv_img_3.setImageResource(R.mipmap.pic_feedback_31);
            tv_status_2.setText("处理中...");
            tv_time_2.setVisibility(View.INVISIBLE);
            tv_time_2.setText(feedbackBean.getXgrq()==null?"":feedbackBean.getXgrq());
            tv_desc.setText("相关人员正在抓紧进行处理");
            tv_status_2.setTextColor(mContext.getResources().getColor(R.color.color_000000));
            tv_desc.setTextColor(mContext.getResources().getColor(R.color.color_000000));
            tv_status_3.setText("待评价");
            tv_qudao_3.setText("处理完成后，需要进行评价");
            tv_time_3.setVisibility(View.INVISIBLE);
            rat.setVisibility(View.GONE);
            tv_comment.setVisibility(View.INVISIBLE);
            tv_time_3.setText(feedbackBean.getEvaluationTime()==null?"":feedbackBean.getEvaluationTime());
            tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_FF8400));
            tv_flag.setBackgroundResource(R.drawable.shape_ffedcc_round);
        }else if (state.equals("2")) {
            tv_flag.setText("待评价");
            iv_img_2.setImageResource(R.mipmap.pic_feedback_1);
            iv_img_3.setImageResource(R.mipmap.pic_feedback_3);
            tv_status_2.setText("已处理");
            tv_time_2.setVisibility(View.VISIBLE);
            tv_time_2.setText(feedbackBean.getXgrq()==null?"":feedbackBean.getXgrq());
            tv_desc.setText("回复："+feedbackBean.getCljg());
            tv_status_2.setTextColor(mContext.getResources().getColor(R.color.color_787878));
            tv_desc.setTextColor(mContext.getResources().getColor(R.color.color_787878));
            tv_status_3.setText("待评价");
            tv_qudao_3.setText("处理完成后，需要进行评价");
            tv_status_3.setTextColor(mContext.getResources().getColor(R.color.color_000000));
            tv_qudao_3.setTextColor(mContext.getResources().getColor(R.color.color_000000));
            tv_time_3.setVisibility(View.INVISIBLE);
            rat.setVisibility(View.GONE);
            tv_comment.setVisibility(View.VISIBLE);
            tv_time_3.setText(feedbackBean.getEvaluationTime()==null?"":feedbackBean.getEvaluationTime());
            tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_00AA8D));
            tv_flag.setBackgroundResource(R.drawable.shape_cceee8_round);
        }else {
            tv_flag.setText("关闭");
            iv_img_2.setImageResource(R.mipmap.pic_feedback_1);
            iv_img_3.setImageResource(R.mipmap.pic_feedback_1);
            tv_status_2.setText("已处理");
            tv_time_2.setVisibility(View.VISIBLE);
            tv_time_2.setText(feedbackBean.getXgrq()==null?"":feedbackBean.getXgrq());
            tv_qudao_3.setText(feedbackBean.getEvaluationContent()==null?"":feedbackBean.getEvaluationContent());
            tv_desc.setText("回复：感谢您的反馈，该问题已由技术部门进行紧急处理，你再去体验一下吧。");
            tv_status_2.setTextColor(mContext.getResources().getColor(R.color.color_787878));
            tv_desc.setTextColor(mContext.getResources().getColor(R.color.color_787878));
            tv_status_3.setText("已评价");
            tv_time_3.setVisibility(View.VISIBLE);
            rat.setVisibility(View.VISIBLE);
            tv_comment.setVisibility(View.INVISIBLE);
            String evaluationNum = feedbackBean.getEvaluationNum();
            // The score is stored on a ten-point scale, so it is halved for the five stars. A null
            // or empty score falls back to a 2-star rating.
            if (evaluationNum !=null && !TextUtils.isEmpty(evaluationNum)) {
                // For example, a stored "7" becomes a rating of 3.5 and "10" becomes 5.
                rat.setRating(Float.valueOf(evaluationNum) / 2);
            }else{
                rat.setRating(Float.valueOf("2"));
            }
            tv_time_3.setText(feedbackBean.getEvaluationTime()==null?"":feedbackBean.getEvaluationTime());
            tv_flag.setTextColor(mContext.getResources().getColor(R.color.color_787878));
            tv_flag.setBackgroundResource(R.drawable.shape_e4e4e4_round);
        }

        // Type 0 is an error report and 1 a feature suggestion. Any other value, negative ones
        // included, gets the generic label.
        int type = feedbackBean.getType();
        if (type == 0) {
            tv_type.setText("错误反馈");
        }else if (type == 1) {
            tv_type.setText("功能建议");
        }else {
            tv_type.setText(" 其他");
        }
        tv_content.setText("内容: "+(feedbackBean.getData()==null?"":feedbackBean.getData()));
        // With no image addresses the grid gets no adapter and no click listener.
        if (feedbackBean.getAddress()==null||TextUtils.isEmpty(feedbackBean.getAddress())){
        }else {
            List<String> imags=new ArrayList<>();
            // Addresses are comma-separated, so "a.jpg,b.jpg" yields two entries. Each entry goes
            // into imags for the grid and into photoList for the full-screen preview. Both lists
            // are filled in the same loop, so a grid position picks the same picture in either
            // list.
            String[] split = feedbackBean.getAddress().split(",");
            final List<LocalMedia> photoList = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                LocalMedia localMedia=new LocalMedia();
                localMedia.setPictureType("");
                localMedia.setPath(split[i]);
                localMedia.setCompressPath(split[i]);
                localMedia.setCutPath(split[i]);
                photoList.add(localMedia);
                imags.add(split[i]);
            }
            FeedbackImgAdapter adapter = new FeedbackImgAdapter(mContext, imags);
            mPhotoRecyclerView.setAdapter(adapter);
            mPhotoRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Opens the picture library's external preview at the tapped position, over
                    // all of this record's images.
                    PictureSelector.create(FeedbackDetailActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .previewEggs(true)
                            .openExternalPreview(i,photoList);
                }
            });
        }

        tv_time_1.setText(feedbackBean.getCjrq()==null?"":feedbackBean.getCjrq());
        // The submission line is the fixed prefix followed by the trimmed title chosen above. A
        // code of "7" therefore names the phone channel here too.
        tv_qudao_1.setText("通过"+tv_title.getText().toString().trim());

    }

    @Override
    public void showCommentSucess(String data) {

    }

    /**
     * Reloads only this record: one item from page one, filtered by its id, with the presenter
     * flag false, as the list screen uses for refresh and load-more. feedbackBean must be non-null
     * when this runs.
     */
    private void postFeedbackListData() {
        Map<String, String> params = ParamsUtil.getParams();
        params.put("limit","1");
        params.put("page","1");
        params.put("id", feedbackBean.getId());
        mPresenter.postFeedbackList(params,false);
    }

    @Override
    public void showFeedbackList(List<FeedbackBean> list) {
        // A null or empty reply keeps the current record and views. Otherwise only the first item
        // is used.
        if(list!=null && !list.isEmpty()){
            feedbackBean = list.get(0);
            init();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads after any return from a started activity, whatever the request or result code,
        // so a cancelled comment screen also triggers a request.
        super.onActivityResult(requestCode, resultCode, data);
        postFeedbackListData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }
}
