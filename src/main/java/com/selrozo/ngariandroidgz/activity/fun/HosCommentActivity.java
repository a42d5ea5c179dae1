/*
 * Collects a star rating, text and tags for either a hospital review (`YYPJ`) or a visit/doctor
 * review (any other type value). Intent extras supply the hospital, the patient, the booking
 * record and the review type. `initPresenter` asks the presenter for the tag dictionary of the
 * current type, and `showZiDianListSucess` fills the label view with the first tag preselected.
 * The "发布" button calls `postCommit`, which builds the request map and sends it to
 * `postHosComment` or `postDocComment` according to the type. On success, `showCommentSucess`
 * shows the server message and closes the screen.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.sytevel.net.jiami.ParamsUtil;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.FamilyUserBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.YuGuaRecordBean;
import com.selrozo.ngariandroidgz.bean.ZiDianBean;
import com.selrozo.ngariandroidgz.model.HosComment_Model;
import com.selrozo.ngariandroidgz.presenter.HosComment_Presenter;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.selrozo.ngariandroidgz.view.HosComment_View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HosCommentActivity extends BaseActivity<HosComment_Presenter, HosComment_Model> implements HosComment_View {
    private EditText et_content;
    private LabelsView labels;
    List<ZiDianBean> labelList = new ArrayList<>();
    private AppCompatRatingBar ratingBar_view;
    private TextView tv_score;
    private HosBean hosBean;
    private FamilyUserBean familyUserBean;
    private YuGuaRecordBean yuGuaRecordBean;
    /**
     * Starts as `JZPJ`, and `initView` overwrites it with the `DATA3` extra. Any value other than
     * `YYPJ` takes the doctor branch in both `init` and `postCommit`.
     */
    private String tyep = JZPJ;//YYPJ  JZPJ
    public static final String JZPJ = "JZPJ";
    public static final String YYPJ = "YYPJ";
    private String labValue = "" ;
    /**
     * Holds stars, from 0.5 up; both the display and the submitted score are this value times 2.
     * The default of 5 gives 10.
     */
    private float mRating = 5 ;//评价分数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initModel() {
        mModel = new HosComment_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new HosComment_Presenter(this.getClass().getName(), mContext, mModel, this);
        // Uses whatever `tyep` holds at the moment `initPresenter` runs.
        mPresenter.postZidianList(tyep);
    }

    @Override
    public void initView() {
        // `hosBean` is read on every commit for `jgbm`. `familyUserBean` is used only for `YYPJ`,
        // and `yuGuaRecordBean` only for the other type.
        hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        familyUserBean = (FamilyUserBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
        yuGuaRecordBean = (YuGuaRecordBean) getIntent().getSerializableExtra(IntentUtils.DATA2);
        tyep = getIntent().getStringExtra(IntentUtils.DATA3);
        setBack();
        setVisibleLine(true);
        init();

        TextView tv_top_right = findViewById(R.id.tv_top_right);
        tv_top_right.setText("发布");
        tv_top_right.setVisibility(View.VISIBLE);
        tv_top_right.setTextColor(getResources().getColor(R.color.color_000000));
        tv_top_right.setOnClickListener(new View.OnClickListener() {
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
        labels = findViewById(R.id.labels);
        ratingBar_view.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A zero rating is raised to 0.5 and written back to the bar, so the lowest score
                // is 1. That `setRating` call fires this listener again, and the second call takes
                // the else branch. For example, 3.5 stars displays "7.0分".
                if (rating == 0) {
                    mRating = 0.5f;
                    ratingBar_view.setRating(mRating);
                } else {
                    mRating = rating;
                }
                tv_score.setText(mRating * 2 + "分");
            }
        });

        if(tyep.equals(YYPJ)){
            setTopTitle("医院评价");
            tv_text_1.setText("医院整体评价");
            tv_text_2.setText("您对医院的整体评价");
        }else{
            setTopTitle("就医评价");
            tv_text_1.setText("医生整体评价");
            tv_text_2.setText("您对医生的整体评价");
        }

    }

    private void postCommit() {
        String data = et_content.getEditableText().toString().trim();
        if(TextUtils.isEmpty(data)){
            ToastUtil.makeText(mContext,"我们非常重视您的评价，请写下您想说的话");
            return;
        }
        Map<String, String> headers = ParamsUtil.getParams();
        headers.put("data", "" + data);
        // The score is sent as an integer, e.g. 3.5 stars gives "7".
        headers.put("fs", "" + (int)(mRating*2));
        headers.put("jgbm", "" + hosBean.getJgbm());
        labValue = "";
        // Each checked tag name is added with a leading comma, and the first character is then cut
        // off. Selecting A and C builds ",A,C" and sends "A,C"; no selection sends "".
        for (int i = 0; i < labelList.size(); i++) {
            if (labelList.get(i).isCheck()) {
                labValue += "," + labelList.get(i).getDictname();
            }
        }
        headers.put("type", "" + (labValue.isEmpty() ? "" : labValue.substring(1, labValue.length())));
        if(tyep.equals(YYPJ)){
            headers.put("xm", "" + familyUserBean.getPatientName());
            ((HosComment_Presenter) mPresenter).postHosComment(headers);
        }else{
            headers.put("orderNum", "" + yuGuaRecordBean.getOrderNum());
            ((HosComment_Presenter) mPresenter).postDocComment(headers);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hos_comment;
    }

    @Override
    public void showZiDianListSucess(List<ZiDianBean> list) {
        // Clearing first keeps a repeated dictionary response from duplicating tags.
        labelList.clear();
        if (list != null && !list.isEmpty()) {
            labelList.addAll(list);
            // Tag 0 is marked checked in the data here and in the view through `setSelects`. The
            // listener then keeps `isCheck` matched to each toggle by position, which is what
            // `postCommit` reads.
            labelList.get(0).setCheck(true);
            labels.setLabels(labelList, new LabelsView.LabelTextProvider<ZiDianBean>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, ZiDianBean data) {
                    return data.getDictname();
                }
            });
            labels.setSelects(new int[]{0});
            labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                @Override
                public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                    labelList.get(position).setCheck(isSelect);
                }
            });
        } else {
            // A null or empty dictionary shows the no-data layout and leaves `labelList` empty, so
            // the posted tag type is "".
            showNoDataLayout();
        }
    }

    @Override
    public void showCommentSucess(String msg) {
        ToastUtil.makeText(mContext,msg);
        // Finishes the screen after showing the server's message.
        postFinish();
    }
}
