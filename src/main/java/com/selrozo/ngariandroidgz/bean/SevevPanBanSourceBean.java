/*
 * Holds schedule data: a single DataBean, a DocBean, a list of DataBean entries, and the strings
 * daySection, dayName and timeDate. Each DataBean stores countNum and usedNum as Strings but
 * exposes them as ints, parsing on each read and turning missing or malformed text into 0. The
 * single dataBean and the data list are separate fields, so setting one never changes the other.
 */
package com.selrozo.ngariandroidgz.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SevevPanBanSourceBean extends BaseBean {
    private DataBean dataBean;


    private DocBean docBean;

    public DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public DocBean getDocBean() {
        return docBean;
    }

    public void setDocBean(DocBean docBean) {
        this.docBean = docBean;
    }

    private String daySection;
    private String dayName;

    public String getDaySection() {
        return daySection;
    }

    public void setDaySection(String daySection) {
        this.daySection = daySection;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    /**
     * Starts as an empty string, so getTimeDate returns "" rather than null unless a caller sets
     * null explicitly.
     */
    private String timeDate="";

    public String getTimeDate() {
        return timeDate;
    }

    public void setTimeDate(String timeDate) {
        this.timeDate = timeDate;
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * regTotal : 29
         * regAmt : 10
         * countNum : 29
         * tscid : ff808081758c22d001758c4f78d40081
         * usedNum : 4
         * daySection : AM
         * regType : 0
         * regSource : []
         */

        private String regTotal = "";
        private String regAmt;
        /**
         * countNum and usedNum start as "", so the int getters return 0 for a fresh entry. The int
         * setters replace them with decimal text.
         */
        private String countNum = "";
        private String tscid;
        private String usedNum = "";
        private String daySection;
        private String regType;
        private List<?> regSource;

        public String getRegTotal() {
            return regTotal;
        }

        public void setRegTotal(String regTotal) {
            this.regTotal = regTotal;
        }

        public String getRegAmt() {
            return regAmt;
        }

        public void setRegAmt(String regAmt) {
            this.regAmt = regAmt;
        }

        /**
         * Parses the stored text on each call. "29" gives 29, and null or "" gives 0. Anything
         * Integer.valueOf rejects, such as "29 " with a trailing space, "abc" or "2147483648"
         * (past int range), is caught and also yields 0. A 0 here therefore cannot tell an absent
         * count from a bad one.
         */
        public int getCountNum() {
            int s = 0;
            try {
                if (countNum != null && !TextUtils.isEmpty(countNum)) {
                    s = Integer.valueOf(countNum);
                }
            } catch (Exception e) {
            }
            return s;
        }

        /**
         * Stores the int as decimal text: 7 becomes "7" and -3 becomes "-3", so setCountNum(7)
         * followed by getCountNum() returns 7.
         */
        public void setCountNum(int  c) {
            this.countNum = "" + c;
        }

        public String getTscid() {
            return tscid;
        }

        public void setTscid(String tscid) {
            this.tscid = tscid;
        }

        /**
         * Same parse-or-0 rule as getCountNum, applied to usedNum. For example, "4" reads as 4,
         * while malformed text reads as 0.
         */
        public int getUsedNum() {
            int s = 0;
            try {
                if (usedNum != null && !TextUtils.isEmpty(usedNum)) {
                    s = Integer.valueOf(usedNum);
                }
            } catch (Exception e) {
            }
           return s;
        }

        public void setUsedNum(int u) {
            this.usedNum = "" + u;
        }

        public String getDaySection() {
            return daySection;
        }

        public void setDaySection(String daySection) {
            this.daySection = daySection;
        }

        public String getRegType() {
            return regType;
        }

        public void setRegType(String regType) {
            this.regType = regType;
        }

        /**
         * Wildcard element type: callers can read elements only as Object and cannot add anything
         * but null through this reference.
         */
        public List<?> getRegSource() {
            return regSource;
        }

        public void setRegSource(List<?> regSource) {
            this.regSource = regSource;
        }
    }
    }
