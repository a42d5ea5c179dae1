/*
 * Feeds the main screen an update check result, plus the download's total size and running
 * progress as floats.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.VersionUpdateBean;

/**
 * Version check and download progress of the main screen.
 */
public interface Main_View extends BaseView {

    void showVersionSucess(VersionUpdateBean bean);

    void showAppSize(float size);

    void showAppProgress(float progress);
}
