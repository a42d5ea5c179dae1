/*
 * Callback contract receiving a VersionUpdateBean through showVersionSucess, and float progress
 * and size values through showAppProgress and showAppSize.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.VersionUpdateBean;

public interface VersionInfo_View extends BaseView {

    void showVersionSucess(VersionUpdateBean bean);

    void showAppProgress(float progress);

    void showAppSize(float size);
}
