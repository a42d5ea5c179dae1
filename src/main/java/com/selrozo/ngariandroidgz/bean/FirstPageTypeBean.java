package com.selrozo.ngariandroidgz.bean;

/**
 * 首页服务分类
 */
public class FirstPageTypeBean extends BaseBean {
}
