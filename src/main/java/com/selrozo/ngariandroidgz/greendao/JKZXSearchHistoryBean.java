package com.selrozo.ngariandroidgz.greendao;

/**
 * One entry of the health article search history.
 */
public class JKZXSearchHistoryBean {

    private Long id;
    private String content;

    public JKZXSearchHistoryBean(Long id, String content) {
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
