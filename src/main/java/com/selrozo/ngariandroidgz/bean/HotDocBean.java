/*
 * Holds one page of doctor rows: a page number and size, a total count, and the rows as a list of
 * the nested DatasBean class. Both levels implement Serializable, so a whole page can go through
 * Java serialization when the list object it holds is itself serializable. Setters store
 * references without copying. No method checks that total, pageSize and the list length agree.
 */
package com.selrozo.ngariandroidgz.bean;

import java.io.Serializable;
import java.util.List;

public class HotDocBean implements Serializable {

    /**
     * All three default to 0. A reader dividing total by pageSize must handle pageSize 0, which is
     * its value when it was never set.
     */
    private int pageNum;
    private int pageSize;
    private int total;
    /**
     * Null until set; getDatas returns the stored list itself, so adding to or clearing it changes
     * this bean's contents.
     */
    private List<DatasBean> datas;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One doctor row of fourteen strings, all null until set. It shares most field names with
     * DatasBeanXX in HomePageSeachBean, adds jgdz, ysjj, grade, appointnum and consultnum, and
     * lacks rownumber. The two are unrelated types, and neither class declares a conversion to the
     * other.
     */
    public static class DatasBean implements Serializable {

        private String gh;
        private String zchengmc;
        private String ssksmc;
        private String xszc;
        private String ssks;
        private String yljgdm;
        private String yszp;
        private String jgdz;
        private String xm;
        private String ysjj;
        private String grade;
        private String jgmc;
        /**
         * appointnum and consultnum are strings, so any numeric use of them needs parsing, which
         * fails on null or non-numeric text.
         */
        private String appointnum;
        private String consultnum;

        public String getYljgdm() {
            return yljgdm;
        }

        public void setYljgdm(String yljgdm) {
            this.yljgdm = yljgdm;
        }

        public String getSsks() {
            return ssks;
        }

        public void setSsks(String ssks) {
            this.ssks = ssks;
        }

        public String getGh() {
            return gh;
        }

        public void setGh(String gh) {
            this.gh = gh;
        }

        public String getJgdz() {
            return jgdz;
        }

        public void setJgdz(String jgdz) {
            this.jgdz = jgdz;
        }

        public String getJgmc() {
            return jgmc;
        }

        public void setJgmc(String jgmc) {
            this.jgmc = jgmc;
        }

        public String getAppointnum() {
            return appointnum;
        }

        public void setAppointnum(String appointnum) {
            this.appointnum = appointnum;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getYszp() {
            return yszp;
        }

        public void setYszp(String yszp) {
            this.yszp = yszp;
        }

        public String getYsjj() {
            return ysjj;
        }

        public void setYsjj(String ysjj) {
            this.ysjj = ysjj;
        }

        public String getZchengmc() {
            return zchengmc;
        }

        public void setZchengmc(String zchengmc) {
            this.zchengmc = zchengmc;
        }

        public String getSsksmc() {
            return ssksmc;
        }

        public void setSsksmc(String ssksmc) {
            this.ssksmc = ssksmc;
        }

        public String getXszc() {
            return xszc;
        }

        public void setXszc(String xszc) {
            this.xszc = xszc;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getConsultnum() {
            return consultnum;
        }

        public void setConsultnum(String consultnum) {
            this.consultnum = consultnum;
        }
    }
}
