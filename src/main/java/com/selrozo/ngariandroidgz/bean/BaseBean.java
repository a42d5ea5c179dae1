package com.selrozo.ngariandroidgz.bean;

import java.io.Serializable;

/**
 * 实体类基类
 */

public class BaseBean implements Serializable {
}
