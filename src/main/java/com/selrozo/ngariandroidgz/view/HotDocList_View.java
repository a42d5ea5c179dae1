/*
 * The two filter lists and the doctor data come in separate calls; HotDocBean is the same type the
 * home page's hot doctor callback receives, so both screens share one bean.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.HotDocBean;
import com.selrozo.ngariandroidgz.bean.HotDocCityBean;
import com.selrozo.ngariandroidgz.bean.HotDocKeShiBean;

import java.util.List;

/**
 * Hot doctor filters (cities, departments) and the hot doctor list (null on error).
 */
public interface HotDocList_View extends BaseView {

    void showCityList(List<HotDocCityBean> list);

    void showKeShiList(List<HotDocKeShiBean> list);

    void showHotDocData(HotDocBean bean);
}
