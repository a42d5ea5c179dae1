/*
 * Shows the receipt of one paid registration. BaseActivity runs initView before initPresenter. So
 * initView first reads the HosBean and YuGuaRecordDetailBean from the Intent, binds the twelve
 * TextViews and shows the order number. Only then does initPresenter ask for the receipt by that
 * same order number. The presenter answers through showPiaoJuInfo, which fills the other eleven
 * rows or, on a null answer, shows the no-data view. Every row is written through setText, and
 * amounts also pass through money first.
 */
package com.selrozo.ngariandroidgz.activity.record;

import android.text.Html;
import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.PiaoJuInfoBean;
import com.selrozo.ngariandroidgz.bean.YuGuaRecordDetailBean;
import com.selrozo.ngariandroidgz.model.GuaHaoPiaoJu_Model;
import com.selrozo.ngariandroidgz.presenter.GuaHaoPiaoJu_Presenter;
import com.selrozo.ngariandroidgz.utils.IntentUtils;
import com.selrozo.ngariandroidgz.view.GuaHaoPiaoJu_View;

/**
 * 挂号票据: the receipt of a paid registration, opened from GuaHaoRecordDetailActivity with DATA =
 * HosBean and DATA1 = YuGuaRecordDetailBean, and asked for by the registration's order number.
 */
public class GuaHaoPiaoJuActivity extends BaseActivity<GuaHaoPiaoJu_Presenter, GuaHaoPiaoJu_Model> implements GuaHaoPiaoJu_View {

    /**
     * Bound in initView, which BaseActivity runs before initPresenter, so they are all set by the
     * time the presenter calls showPiaoJuInfo.
     */
    private TextView tv_order, tv_name, tv_sex, tv_age, tv_hos, tv_reg_amt, tv_zljd, tv_xgrq, tv_discounts_amt,
            tv_person_amt, tv_zhzfje, tv_zhye;
    private HosBean hosBean;
    private YuGuaRecordDetailBean guaRecordDetailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gua_hao_piao_ju;
    }

    @Override
    public void initModel() {
        mModel = new GuaHaoPiaoJu_Model();
    }

    @Override
    public void initPresenter() {
        mPresenter = new GuaHaoPiaoJu_Presenter(getClass().getName(), mContext, mModel, GuaHaoPiaoJuActivity.this);
        // Relies on initView having run just before, because it reads guaRecordDetailBean, which
        // initView sets and never leaves null.
        mPresenter.postPiaoJuInfo(guaRecordDetailBean.getOrderNum());
    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("挂号票据");
        setVisibleLine(true);
        hosBean = (HosBean) getIntent().getSerializableExtra(IntentUtils.DATA);
        guaRecordDetailBean = (YuGuaRecordDetailBean) getIntent().getSerializableExtra(IntentUtils.DATA1);
        // A missing DATA1 extra is replaced by an empty bean, so the order-number row below and
        // initPresenter can call getOrderNum without a null check.
        if (guaRecordDetailBean == null) {
            guaRecordDetailBean = new YuGuaRecordDetailBean();
        }
        tv_order = (TextView) findViewById(R.id.tv_order);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_age = (TextView) findViewById(R.id.tv_age);
        tv_hos = (TextView) findViewById(R.id.tv_hos);
        tv_reg_amt = (TextView) findViewById(R.id.tv_reg_amt);
        tv_zljd = (TextView) findViewById(R.id.tv_zljd);
        tv_xgrq = (TextView) findViewById(R.id.tv_xgrq);
        tv_discounts_amt = (TextView) findViewById(R.id.tv_discounts_amt);
        tv_person_amt = (TextView) findViewById(R.id.tv_person_amt);
        tv_zhzfje = (TextView) findViewById(R.id.tv_zhzfje);
        tv_zhye = (TextView) findViewById(R.id.tv_zhye);
        setText(tv_order, "订单编号: ", guaRecordDetailBean.getOrderNum());
    }

    @Override
    public void showPiaoJuInfo(PiaoJuInfoBean item) {
        // A null answer shows the no-data view, and every row except the order number, set in
        // initView, stays unfilled.
        if (item == null) {
            showNoDataLayout();
            return;
        }
        setText(tv_name, "姓        名: ", item.getName());
        // Gender "1" and "2" are 男 and 女, as elsewhere in the app; any other value is shown as is.
        String sex = "1".equals(item.getSex()) ? "男" : "2".equals(item.getSex()) ? "女" : item.getSex();
        setText(tv_sex, "性        别: ", sex);
        setText(tv_age, "年        龄: ", item.getAge());
        setText(tv_hos, "就诊医院: ", item.getJgmc());
        setText(tv_zljd, "诊疗阶段: ", item.getZljd());
        setText(tv_xgrq, "日        期: ", item.getXgrq());
        // Amounts go through money, so a missing amount shows as an empty value rather than a lone
        // ￥.
        setText(tv_reg_amt, "挂号费用: ", money(item.getRegAmt()));
        setText(tv_discounts_amt, "优惠金额: ", money(item.getDiscountsAmt()));
        setText(tv_person_amt, "个人支付: ", money(item.getPersonAmt()));
        setText(tv_zhzfje, "账户支付: ", money(item.getYnyffzhzfje()));
        setText(tv_zhye, "账户余额: ", money(item.getYnyffzhye()));
    }

    private String money(String amount) {
        // Prefixes ￥ to the text as given, with no rounding or formatting: "12.5" becomes "￥12.5",
        // and null stays null so setText shows nothing.
        return amount == null ? null : "￥" + amount;
    }

    /** Label in grey, value in dark text; a null value shows as empty. */
    private void setText(TextView tv, String label, String value) {
        // Label and value are joined into one HTML string: label "年        龄: " with value "30"
        // becomes the label followed by <font color='#333333'>30</font>, so only the value takes
        // that colour.
        tv.setText(Html.fromHtml(label + "<font color='#333333'>" + (value == null ? "" : value) + "</font>"));
    }
}
