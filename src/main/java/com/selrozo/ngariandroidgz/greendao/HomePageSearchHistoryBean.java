package com.selrozo.ngariandroidgz.greendao;

/**
 * One entry of the home page search history.
 */
public class HomePageSearchHistoryBean {

    private Long id;
    private String content;

    public HomePageSearchHistoryBean(Long id, String content) {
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
