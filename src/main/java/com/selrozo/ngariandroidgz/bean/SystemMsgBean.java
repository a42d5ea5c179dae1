/*
 * One system message. All fields are read-only except status, whose setter lets a caller change it
 * in place without touching the other fields. create_time stays raw text.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 系统消息; status "0" unread
 */
public class SystemMsgBean extends BaseBean {
    private String title;
    private String content;
    private String create_time;
    private String id;
    private String status;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
