/*
 * Integer status codes for the networking layer: a response whose code differs from CODE_SUCESS
 * becomes an error, and several other values label the errors the callback class reports.
 */
package com.sytevel.net;

public class CodeContant {
	public static final int CODE_SUCESS = 200;//成功
	public static final int CODE_SERVER_EXCEPTION = 3002;//服务器异常
	public static final int CODE_DATA_EXCEPTION = 10002;//数据异常
	public static final int CODE_TOKEN_ERROR = 1001;//token错误
	public static final int CODE_UNLOGIN = 2004;//未登录
	public static final int CODE_PARMER_ERROR = 10000;//参数错误
	public static final int CODE_UNKNOWN = 100010;//未知错误
	public static final int CODE_NO_DATA = 8001;
	public static final int CODE_NET_UNAVAILABLE = 10005;//无网络
}
