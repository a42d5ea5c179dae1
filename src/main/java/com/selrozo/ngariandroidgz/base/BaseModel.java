package com.selrozo.ngariandroidgz.base;

/**
 * model 基类 (marker).
 */
public interface BaseModel {
}
