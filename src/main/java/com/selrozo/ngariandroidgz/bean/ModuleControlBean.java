/*
 * A read-only switch. type is a String, so the "true" check compares text, and message is carried
 * alongside it.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 模块开关; only type "true" lets the flow continue
 */
public class ModuleControlBean extends BaseBean {
    private String type;
    private String message;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
