/*
 * Holds one patient's inpatient information as String fields, with a plain getter and setter for
 * each and no logic between them. No field has an initializer, so each getter returns null until
 * its setter is called. Amounts such as balance, chargeTamt and prepaidMoney are returned exactly
 * as stored, not formatted like getChargeTamt in ZhuyuanRecordBean. The class extends BaseBean;
 * nothing here overrides or calls into it.
 */
package com.selrozo.ngariandroidgz.bean;

public class ZhuyuanInfoBean extends BaseBean {
    private String patId;
    /**
     * balance and prepaidBalance are independent fields; setting one does not update the other,
     * and no method compares or derives them.
     */
    private String balance;
    private String patientName;//就诊人名字
    private String deptName;//科室
    private String cardNo;//卡号
    private String sex;//性别
    /**
     * age and birthday are stored separately; nothing recomputes age from birthday, so they agree
     * only if both are set together.
     */
    private String age;//年龄
    /**
     * cardNo and cardId are two separate fields with their own accessors; neither is derived from
     * the other.
     */
    private String cardId;//身份证
    private String ward;
    private String attending;//医生
    private String inState;
    /**
     * Dates are plain text with no parsing, so their format is whatever the setter received, and
     * nothing here checks that outDate follows inDate.
     */
    private String inDate;//入院时间
    private String outDate;//出院时间
    private String inputDate;
    private String serviceName;
    /**
     * Returned raw by getChargeTamt: unlike ZhuyuanRecordBean, null stays null and "12.5" stays
     * "12.5", so a caller that needs two decimals or a zero default has to format it itself.
     */
    private String chargeTamt;
    private String interid;
    private String recordNo;
    private String bedId;//住院号

    /**
     * occurTotal and occurOutstanding are kept as given; no method here relates or validates them.
     */
    private String occurTotal;//挂号费总数
    private String occurOutstanding;//挂号费自费
    private String prepaidBalance;//余额
    private String prepaidMoney;

    private String regisNumber;
    private String birthday;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getOccurTotal() {
        return occurTotal;
    }

    public void setOccurTotal(String occurTotal) {
        this.occurTotal = occurTotal;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPrepaidMoney() {
        return prepaidMoney;
    }

    public void setPrepaidMoney(String prepaidMoney) {
        this.prepaidMoney = prepaidMoney;
    }

    public String getInterid() {
        return interid;
    }

    public void setInterid(String interid) {
        this.interid = interid;
    }

    public String getPatId() {
        return patId;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }

    public String getInState() {
        return inState;
    }

    public void setInState(String inState) {
        this.inState = inState;
    }

    public String getWard() {
        return ward;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    public String getPrepaidBalance() {
        return prepaidBalance;
    }

    public void setPrepaidBalance(String prepaidBalance) {
        this.prepaidBalance = prepaidBalance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAttending() {
        return attending;
    }

    public void setAttending(String attending) {
        this.attending = attending;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBedId() {
        return bedId;
    }

    public void setBedId(String bedId) {
        this.bedId = bedId;
    }

    public String getInDate() {
        return inDate;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getRecordNo() {
        return recordNo;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getChargeTamt() {
        return chargeTamt;
    }

    public void setChargeTamt(String chargeTamt) {
        this.chargeTamt = chargeTamt;
    }

    public String getOccurOutstanding() {
        return occurOutstanding;
    }

    public void setOccurOutstanding(String occurOutstanding) {
        this.occurOutstanding = occurOutstanding;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getRegisNumber() {
        return regisNumber;
    }

    public void setRegisNumber(String regisNumber) {
        this.regisNumber = regisNumber;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
