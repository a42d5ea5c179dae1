/*
 * One callback per home page section, so each call updates only its own part of the page; shared
 * view members come from BaseView.
 */
package com.selrozo.ngariandroidgz.view;

import com.selrozo.ngariandroidgz.base.BaseView;
import com.selrozo.ngariandroidgz.bean.HomePageLunBoListBean;
import com.selrozo.ngariandroidgz.bean.HotDocBean;
import com.selrozo.ngariandroidgz.bean.KnowlegeBean;
import com.selrozo.ngariandroidgz.bean.WeatherBean;

import java.util.List;

/**
 * Home page banners, weather, knowledge, flash news and hot doctors.
 */
public interface FirstPage_View extends BaseView {

    void showLunBoData(List<HomePageLunBoListBean> list);

    void showWeatherBeanData(WeatherBean bean);

    void showknowlegeBeanData(KnowlegeBean bean);

    /**
     * Takes the same KnowlegeBean type as showknowlegeBeanData, so the method that is called
     * decides which section the bean fills.
     */
    void showknowlegeBeanKuaiXunData(KnowlegeBean bean);

    void showHotDocBeanData(HotDocBean bean);
}
