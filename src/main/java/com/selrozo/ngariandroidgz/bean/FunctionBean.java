/*
 * A menu entry built in client code through its setters. Only title, desc, other and url can be
 * read back; id can only be set.
 */
package com.selrozo.ngariandroidgz.bean;

/**
 * 功能菜单项 (client side); url is a drawable id or a page number
 */
public class FunctionBean extends BaseBean {
    private String title;
    private String desc;
    private String other;
    /**
     * An int, so it reads 0 until setUrl is called.
     */
    private int url;
    private int id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public int getUrl() {
        return url;
    }

    public void setUrl(int url) {
        this.url = url;
    }

    public void setId(int id) {
        this.id = id;
    }
}
