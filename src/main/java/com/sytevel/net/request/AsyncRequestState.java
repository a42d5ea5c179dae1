/*
 * Carries an arbitrary caller-supplied object for an asynchronous request; cancel does no work and
 * always reports true.
 */
package com.sytevel.net.request;

/**
 * 异步请求状态
 */
public class AsyncRequestState implements IAsyncRequestState {
    private final Object userState;

    public AsyncRequestState(Object userState) {
        this.userState = userState;
    }

    @Override
    public Object getUserState() {
        return userState;
    }

    @Override
    public boolean cancel() {
        return true;
    }
}
