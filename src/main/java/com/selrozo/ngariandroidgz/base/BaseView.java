/*
 * Declares what a screen must offer: registering an IAsyncRequestState, switching its display
 * between loading, custom, no-data, network-error and network-off layouts, stopping refresh or all
 * work, and showing a NetworkException.
 */
package com.selrozo.ngariandroidgz.base;

import com.sytevel.net.NetworkException;
import com.sytevel.net.request.IAsyncRequestState;

/**
 * view 基类
 */

public interface BaseView {

    /**
     * 添加网络请求
     */
    void appendNetCall(IAsyncRequestState state);

    /**
     * 显示正在加载
     */
    void showTransLoading();

    /**
     * 填充中
     */
    void showFillLoading();

    /**
     * 显示展位图
     */
    void showCustomLayout(int layoutId);

    /**
     * 显示网络不给力
     */
    void showNetErrorLayout();

    /**
     * 显示无数据
     */
    void showNoDataLayout();

    /**
     * 停止刷新
     */
    void stopRefresh();

    /**
     * 停止所有操作
     */
    void stopAll();

    /**
     * 显示服务器异常的友好提示
     */
    void showErrorResult(NetworkException e);

    /**
     * These three setters take the text for the no-data, network-error and network-off layouts.
     */
    void setNoDataMessage(String msg);

    void setNetErrorMessage(String msg);

    void setNetOffMessage(String msg);

    void showNetOffLayout();
}
