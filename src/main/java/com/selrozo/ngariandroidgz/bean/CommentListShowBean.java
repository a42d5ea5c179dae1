/*
 * Wraps a page of comment records: a limit integer plus a list of DataBean entries, each a set of
 * string fields. Both levels implement Serializable, so the list travels with the wrapper when the
 * List implementation is serializable too.
 */
package com.selrozo.ngariandroidgz.bean;

import java.io.Serializable;
import java.util.List;

public class CommentListShowBean implements Serializable {

    /**
     * Defaults to 0 when not set; nothing here compares it with the size of data.
     */
    private int limit;
    //全部评价列表
    private List<DataBean> data;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Returns null until setData is called, so callers iterating it must check first.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so instances need no enclosing CommentListShowBean and serializing one does not pull
     * in an outer instance.
     */
    public static class DataBean implements Serializable {

        private String data;
        private String xm;
        private String cjrq;
        private String type;
        private String fs;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getCjrq() {
            return cjrq;
        }

        public void setCjrq(String cjrq) {
            this.cjrq = cjrq;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFs() {
            return fs;
        }

        public void setFs(String fs) {
            this.fs = fs;
        }
    }
}
