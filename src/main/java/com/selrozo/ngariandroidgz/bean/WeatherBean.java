package com.selrozo.ngariandroidgz.bean;

/**
 * 天气 (no field is read)
 */
public class WeatherBean extends BaseBean {
}
