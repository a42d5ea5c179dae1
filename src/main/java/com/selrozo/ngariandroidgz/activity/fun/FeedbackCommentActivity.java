/*
 * Lets the user rate a feedback item with a star bar and a required text comment. Both are
 * submitted through the presenter together with the item id from the intent. The rating is shown
 * and sent on a ten-point scale, stars times two, and a rating of zero is raised to half a star.
 * On the success callback, the server message is toasted and postFinish() is called.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FeedbackBean;
import com.selrozo.ngariandroidgz.model.FeedbackList_Model;
import com.selrozo.ngariandroidgz.presenter.FeedbackList_Presenter;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.FeedbackList_View;

import java.util.List;
import java.util.Map;

/**
 * Description：反馈评价
 */
public class FeedbackCommentActivity extends BaseActivity<FeedbackList_Presenter, FeedbackList_Model>
        implements FeedbackList_View {

    private AppCompatRatingBar ratingBar_view;
    private TextView tv_score;
    private EditText et_content;
    /**
     * Id of the item being rated, taken from the DATA extra and sent as "id".
     */
    private String id;
    /**
     * Used as-is if the bar is never moved, which sends num "10".
     */
    private float mRating = 5;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_comment;
    }

    @Override
    public void initModel() {
        mModel = new FeedbackList_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new FeedbackList_Presenter(this.getClass().getName(), mContext, mModel, this);
    }

    /**
     * Adds nothing beyond the base onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra(IntentUtils.DATA);
        setBack();
        setTopTitle("评价");
        setVisibleLine(true);
        init();
        Button btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postCommit();
            }
        });
    }

    private void init() {
        ratingBar_view = findViewById(R.id.ratingBar_View);
        TextView tv_text_1 = findViewById(R.id.tv_text_1);
        TextView tv_text_2 = findViewById(R.id.tv_text_2);
        tv_score = findViewById(R.id.tv_score);
        et_content = findViewById(R.id.et_content);
        ratingBar_view.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Zero is raised to 0.5 so at least one point is sent. setRating fires this
                // listener again with 0.5, which takes the else branch.
                if (rating == 0) {
                    mRating = 0.5f;
                    ratingBar_view.setRating(mRating);
                } else {
                    mRating = rating;
                }
                // Float concatenation keeps the decimal, so 3.5 stars show as "7.0分".
                tv_score.setText(mRating * 2 + "分");
            }
        });
    }

    private void postCommit() {
        String content = et_content.getEditableText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.makeText(mContext, "我们非常重视您的评价，请写下您想说的话");
            return;
        }
        Map<String, String> params = ParamsUtil.getParams();
        params.put("content", content);
        // The cast drops the fraction, so 3.5 stars are sent as num "7".
        params.put("num", "" + (int) (mRating * 2));
        params.put("id", "" + id);
        mPresenter.postFeedbackComment(params);
    }

    @Override
    public void showCommentSucess(String message) {
        ToastUtil.makeText(mContext, message);
        postFinish();
    }

    /**
     * The feedback list is not shown on this screen, so the callback is left empty.
     */
    @Override
    public void showFeedbackList(List<FeedbackBean> feedbackBeans) {

    }
}
