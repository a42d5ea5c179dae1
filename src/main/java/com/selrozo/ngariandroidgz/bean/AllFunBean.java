package com.selrozo.ngariandroidgz.bean;

/**
 * 功能item
 *
 */

public class AllFunBean extends BaseBean {
}
