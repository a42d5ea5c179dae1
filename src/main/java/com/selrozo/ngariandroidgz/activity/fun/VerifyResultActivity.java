/*
 * Shows the outcome of a real-name verification using two intent extras: a message string and an
 * integer type. The exact success text selects the green success layout. Any other message is
 * shown as the failure reason, along with a retry button and a link back to the method list. Back
 * and the top back icon both go to the main screen with clear-top instead of returning to the
 * previous screen.
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.MainActivity;
import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.utils.IntentUtils;

/**
 * 功能：认证结果
 **/
public class VerifyResultActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_next;
    private Button btn_commit;
    private String reason;
    /**
     * Defaults to 12 both here and when the extra is missing. It decides where the retry button
     * leads.
     */
    private int type = 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        ImageView iv_top_back = findViewById(R.id.iv_top_back);
        // Wires the back icon only when the layout contains it.
        if (iv_top_back != null){
            iv_top_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        setTopTitle("认证结果");
        setVisibleLine(true);
        init();
    }

    @Override
    public void initModel() {

    }


    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_result;
    }

    private void init() {
        // The DATA extra must be present, because later code calls equals on it.
        reason = getIntent().getStringExtra(IntentUtils.DATA);
        type = getIntent().getIntExtra(IntentUtils.DATA1, 12);

        ImageView img_head = findViewById(R.id.img_head);
        TextView tv_desc = findViewById(R.id.tv_desc);
        TextView tv_reason = findViewById(R.id.tv_reason);


        tv_next = findViewById(R.id.tv_next);
        btn_commit = findViewById(R.id.btn_commit);

        tv_next.setOnClickListener(this);
        btn_commit.setOnClickListener(this);


        // Requires an exact match with the success text. Any other text, such as an error message
        // from the server, becomes the failure reason below.
        if (reason.equals("认证成功")) {
            img_head.setImageResource(R.mipmap.pic_yuyue_success);
            tv_desc.setText("认证成功");
            btn_commit.setText("完成");
            tv_reason.setText("恭喜你，完成了身份认证");
            // INVISIBLE hides the link on success but keeps its space in the layout.
            tv_next.setVisibility(View.INVISIBLE);
            tv_desc.setTextColor(getResources().getColor(R.color.color_0DB7A7));
            btn_commit.setBackgroundResource(R.drawable.shape_00a98d_round);
        }else {
            img_head.setImageResource(R.mipmap.pic_yuyue_fail);
            tv_desc.setText("认证失败");
            btn_commit.setText("重新认证");
            tv_reason.setText(reason);
            tv_next.setVisibility(View.VISIBLE);
            tv_desc.setTextColor(getResources().getColor(R.color.color_CE3A3A));
            btn_commit.setBackgroundResource(R.drawable.shape_ce3a3a_round);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Goes back to the list of verification methods and clears the screens above it.
                IntentUtils.gotoActivityWithClearTop(mContext, VerifyTypeActivity.class);
                break;
            case R.id.btn_commit:
                if (reason.equals("认证成功")) {
                    IntentUtils.gotoActivityWithClearTop(mContext, MainActivity.class);
                } else {
                    // Type 12 reopens face verification. Any other value, such as the 11 sent by
                    // the quick path, only finishes this screen.
                    if (type == 12)
                        IntentUtils.gotoActivityWithClearTop(mContext, FaceVerifyActivity.class);
                    else
                        finish();
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Does not call super, so back always goes to the main screen with clear-top.
        IntentUtils.gotoActivityWithClearTop(mContext, MainActivity.class);
    }
}
