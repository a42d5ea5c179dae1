/*
 * Wraps the article detail under data. Each DataBean carries showType, urls and the HTML content
 * as read-only Strings, and getData returns null when nothing filled it.
 */
package com.selrozo.ngariandroidgz.bean;

import java.util.List;

/**
 * 健康资讯详情
 */
public class KnowlegeDetailBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 资讯内容 (HTML)
     */
    public static class DataBean extends BaseBean {
        private String showType;
        private String urls;
        private String content;

        public String getShowType() {
            return showType;
        }

        public String getUrls() {
            return urls;
        }

        public String getContent() {
            return content;
        }
    }
}
