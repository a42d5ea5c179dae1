/*
 * Holds one paged search result split into three sections, each a nested static class with its own
 * total count and its own list of row objects. The outer bean keeps pageNum and pageSize next to
 * the hospital, department and doctor sections, and a reader reaches rows through a section getter
 * and then getDatas. Every setter stores the given reference as is, with no copy or validation. So
 * a caller that keeps a list it passed in and changes it later also changes what the bean returns.
 */
package com.selrozo.ngariandroidgz.bean;

import java.io.Serializable;
import java.util.List;

public class HomePageSeachBean extends BaseBean{

    /**
     * Both are primitives and read as 0 when never set, which cannot be told apart from an
     * explicit zero.
     */
    private int pageNum;
    private int pageSize;
    /**
     * Each section stays null until set. A reader must check it before calling getTotal or
     * getDatas, since calling either on an unset section throws a NullPointerException.
     */
    private HospitalBean hospital;
    private DepartmentBean department;
    private DoctorBean doctor;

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

    public HospitalBean getHospital() {
        return hospital;
    }

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

    public DepartmentBean getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentBean department) {
        this.department = department;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    /**
     * Nested static, so instances are made without an outer HomePageSeachBean and can be passed on
     * their own; it implements Serializable itself.
     */
    public static class HospitalBean implements Serializable {

        /**
         * total is a separate int and is not derived from datas. Nothing here keeps it equal to
         * datas.size(), so the two can differ, for example total 25 with a datas list of 10.
         */
        private int total;
        /**
         * Stored and returned by reference; a null list stays null, and the getter never
         * substitutes an empty one.
         */
        private List<DatasBean> datas;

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
         * Row type for the hospital section. The department and doctor sections use DatasBeanX and
         * DatasBeanXX, which are separate classes, so a row from one section cannot be put into
         * another section's list.
         */
        public static class DatasBean implements Serializable {

            private String jgmc;
            private String jgdz;
            private String jgbm;
            private String lev;
            private String reservations;
            private String distance;
            private String jgtp;
            private String rownumber;
            /**
             * The only boolean here; it defaults to false and its getter is named isCost, while
             * the String fields default to null.
             */
            private boolean cost;

            public boolean isCost() {
                return cost;
            }

            public void setCost(boolean cost) {
                this.cost = cost;
            }

            public String getJgmc() {
                return jgmc;
            }

            public void setJgmc(String jgmc) {
                this.jgmc = jgmc;
            }

            public String getJgdz() {
                return jgdz;
            }

            public void setJgdz(String jgdz) {
                this.jgdz = jgdz;
            }

            public String getReservations() {
                return reservations;
            }

            public void setReservations(String reservations) {
                this.reservations = reservations;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getJgtp() {
                return jgtp;
            }

            public void setJgtp(String jgtp) {
                this.jgtp = jgtp;
            }

            public String getRownumber() {
                return rownumber;
            }

            public void setRownumber(String rownumber) {
                this.rownumber = rownumber;
            }

            public String getJgbm() {
                return jgbm;
            }

            public void setJgbm(String jgbm) {
                this.jgbm = jgbm;
            }

            public String getLev() {
                return lev;
            }

            public void setLev(String lev) {
                this.lev = lev;
            }
        }
    }

    /**
     * Same shape as HospitalBean, a total plus a list, but typed to DatasBeanX rows.
     */
    public static class DepartmentBean implements Serializable {

        /**
         * As in the hospital section, total and datas are set independently of each other.
         */
        private int total;
        private List<DatasBeanX> datas;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DatasBeanX> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBeanX> datas) {
            this.datas = datas;
        }

        /**
         * Department rows hold only strings. jgmc and jgdz share their names with fields of the
         * hospital rows but are separate fields of this class.
         */
        public static class DatasBeanX implements Serializable {

            private String jgmc;
            private String jgdz;
            private String ksdm;
            private String yljgdm;
            private String rownumber;
            private String ksmc;

            public String getJgmc() {
                return jgmc;
            }

            public void setJgmc(String jgmc) {
                this.jgmc = jgmc;
            }

            public String getJgdz() {
                return jgdz;
            }

            public void setJgdz(String jgdz) {
                this.jgdz = jgdz;
            }

            public String getKsdm() {
                return ksdm;
            }

            public void setKsdm(String ksdm) {
                this.ksdm = ksdm;
            }

            public String getYljgdm() {
                return yljgdm;
            }

            public void setYljgdm(String yljgdm) {
                this.yljgdm = yljgdm;
            }

            public String getRownumber() {
                return rownumber;
            }

            public void setRownumber(String rownumber) {
                this.rownumber = rownumber;
            }

            public String getKsmc() {
                return ksmc;
            }

            public void setKsmc(String ksmc) {
                this.ksmc = ksmc;
            }
        }
    }

    /**
     * Third section, with the same total-plus-list shape and DatasBeanXX rows.
     */
    public static class DoctorBean implements Serializable {

        private int total;
        private List<DatasBeanXX> datas;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DatasBeanXX> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBeanXX> datas) {
            this.datas = datas;
        }

        /**
         * Doctor rows hold ten strings, all null until set. zchengmc is declared last but its
         * accessors come first, and that ordering does not change behavior.
         */
        public static class DatasBeanXX implements Serializable {

            private String gh;
            private String xm;
            private String yljgdm;
            private String yszp;
            private String rownumber;
            private String ssksmc;
            private String xszc;
            private String ssks;
            private String jgmc;
            private String zchengmc;

            public String getZchengmc() {
                return zchengmc;
            }

            public void setZchengmc(String zchengmc) {
                this.zchengmc = zchengmc;
            }

            public String getGh() {
                return gh;
            }

            public void setGh(String gh) {
                this.gh = gh;
            }

            public String getXm() {
                return xm;
            }

            public void setXm(String xm) {
                this.xm = xm;
            }

            public String getYljgdm() {
                return yljgdm;
            }

            public void setYljgdm(String yljgdm) {
                this.yljgdm = yljgdm;
            }

            public String getYszp() {
                return yszp;
            }

            public void setYszp(String yszp) {
                this.yszp = yszp;
            }

            public String getRownumber() {
                return rownumber;
            }

            public void setRownumber(String rownumber) {
                this.rownumber = rownumber;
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

            public String getSsks() {
                return ssks;
            }

            public void setSsks(String ssks) {
                this.ssks = ssks;
            }

            public String getJgmc() {
                return jgmc;
            }

            public void setJgmc(String jgmc) {
                this.jgmc = jgmc;
            }
        }
    }
}
