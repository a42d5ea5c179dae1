/*
 * Adds to BaseView one callback with the PrivacyAgreementBean, which implementers must check for
 * null.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.PrivacyAgreementBean;

/**
 * Privacy agreement shown on the guide; null on error.
 */
public interface FirstGuide_View extends BaseView {

    void showPrivacyAgreement(PrivacyAgreementBean bean);
}
