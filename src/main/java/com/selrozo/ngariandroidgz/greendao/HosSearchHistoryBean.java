package com.selrozo.ngariandroidgz.greendao;

/**
 * One entry of the hospital search history.
 */
public class HosSearchHistoryBean {

    private Long id;
    private String content;

    public HosSearchHistoryBean(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
