package com.selrozo.ngariandroidgz.request;

/**
 * 短信验证码请求 (the common envelope fields only).
 */
public class SmsRequest extends BaseRequest {
}
