/*
 * One callback per data set lets the hospital list screen refresh each part independently;
 * implementations must check every argument for null before using it.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.CityBean;
import com.selrozo.ngariandroidgz.bean.HosBean;
import com.selrozo.ngariandroidgz.bean.ModuleControlBean;

import java.util.List;

/**
 * Hospital list, cities and module control; each null on error.
 */
public interface HosList_View extends BaseView {

    void showHosList(List<HosBean> list);

    void showCityList(List<CityBean> list);

    void showModuleControl(ModuleControlBean bean);
}
