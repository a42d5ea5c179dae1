/*
 * Lets a caller read back a request's userState and try to cancel the request.
 */
package com.sytevel.net.request;

/**
 * 异步请求状态接口
 */
public interface IAsyncRequestState {

    Object getUserState();

    boolean cancel();
}
