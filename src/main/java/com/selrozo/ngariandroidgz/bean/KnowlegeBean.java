/*
 * Wraps the article list under a data field. getData returns the held list itself, or null when
 * nothing filled it, so callers must check for null before iterating. Each DataBean is one
 * read-only item, and its showType, click and adddate are all Strings, compared and shown as text.
 */
package com.selrozo.ngariandroidgz.bean;

import java.util.List;

/**
 * 健康资讯列表
 */
public class KnowlegeBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 资讯; showType "1" text, "2" images, "3" video
     */
    public static class DataBean extends BaseBean {
        private String id;
        private String title;
        private String showType;
        private String urls;
        private String describe;
        private String click;
        private String adddate;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getShowType() {
            return showType;
        }

        public String getUrls() {
            return urls;
        }

        public String getDescribe() {
            return describe;
        }

        public String getClick() {
            return click;
        }

        public String getAdddate() {
            return adddate;
        }
    }
}
