/*
 * Holds one home carousel item as three read-only Strings: imgUrl, h5Url and title.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 首页轮播图
 */
public class HomePageLunBoListBean extends BaseBean {
    private String imgUrl;
    private String h5Url;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getTitle() {
        return title;
    }
}
