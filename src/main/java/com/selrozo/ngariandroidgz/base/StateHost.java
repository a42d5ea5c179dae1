/*
 * Gives every BaseView method a default body that acts on the host's StateViews. BaseActivity and
 * both fragment bases therefore share one implementation and only have to supply stateViews().
 * Each method needs the host's view to be built already, because stateViews() returns null until
 * onCreate or onCreateView has run.
 */
package com.selrozo.ngariandroidgz.base;

import android.view.View;

import com.selrozo.ngariandroidgz.utils.ToastUtil;
import com.sytevel.net.NetworkException;
import com.sytevel.net.request.IAsyncRequestState;

/**
 * The BaseView methods of BaseActivity, BaseFragment and ViewPagerBaseFragment, worked on their
 * StateViews. stopAll hides all state views; showing one state hides the others.
 */
public interface StateHost extends BaseView {

    StateViews stateViews();

    @Override
    default void appendNetCall(IAsyncRequestState state) {
        // Only records the request in netCalls; this method neither starts nor cancels it.
        stateViews().netCalls.add(state);
    }

    @Override
    default void showTransLoading() {
        // Passes false so the loading view gets a transparent background and the screen's content
        // stays visible behind it.
        stateViews().showLoading(false);
    }

    @Override
    default void showFillLoading() {
        stateViews().showLoading(true);
    }

    @Override
    default void showCustomLayout(int layoutId) {
        stateViews().showCustom(layoutId);
    }

    @Override
    default void showNetErrorLayout() {
        stateViews().show(stateViews().netError);
    }

    @Override
    default void showNoDataLayout() {
        stateViews().show(stateViews().noData);
    }

    @Override
    default void showNetOffLayout() {
        stateViews().show(stateViews().netOff);
    }

    @Override
    default void stopRefresh() {
    }

    @Override
    default void stopAll() {
        stateViews().hide();
        stopRefresh();
    }

    @Override
    default void showErrorResult(NetworkException e) {
        // A null exception shows no toast. Otherwise the toast shows the exception's message as it
        // is.
        if (e != null) {
            ToastUtil.makeText(stateViews().root.getContext(), e.getMessage());
        }
    }

    @Override
    default void setNoDataMessage(String msg) {
        stateViews().noData.setText(msg);
    }

    @Override
    default void setNetErrorMessage(String msg) {
        stateViews().netError.setText(msg);
    }

    @Override
    default void setNetOffMessage(String msg) {
        stateViews().netOff.setText(msg);
    }
}
