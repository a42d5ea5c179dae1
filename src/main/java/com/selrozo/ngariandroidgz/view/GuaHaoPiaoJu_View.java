/*
 * Receives a single PiaoJuInfoBean, the only callback here beyond those of BaseView.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.PiaoJuInfoBean;

/**
 * Receipt of a paid registration.
 */
public interface GuaHaoPiaoJu_View extends BaseView {

    void showPiaoJuInfo(PiaoJuInfoBean bean);
}
