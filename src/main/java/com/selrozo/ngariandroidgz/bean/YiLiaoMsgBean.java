/*
 * Holds one message with subject, body, time, id and status; status is the only field that can be
 * changed after the object is filled.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 医疗消息; status "1" unread, "2" read
 */
public class YiLiaoMsgBean extends BaseBean {
    private String subject;
    private String message;
    private String dateTime;
    private String id;
    private String status;

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Changes only the local read state, e.g. from "1" to "2".
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
