/*
 * Holds an update notice that is only read through getters: text, download url, version name, a
 * state string and an integer versionCode; nothing here compares versions.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 版本更新; state "3" is a forced update
 */
public class VersionUpdateBean extends BaseBean {
    private String content;
    private String url;
    private String version;
    private String state;
    private int versionCode;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getState() {
        return state;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
