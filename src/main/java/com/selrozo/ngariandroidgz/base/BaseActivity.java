/*
 * Wraps each screen's layout in a StateViews frame, installs that frame as the content view and
 * then runs the subclass hooks in a fixed order: initModel, initView, initPresenter. Because
 * initPresenter comes last, a presenter may start requests and call back into views that initView
 * has already bound. The title bar, back arrow and divider are driven through the same StateViews
 * that StateHost uses for the loading and error states. onResume and onPause report to AtyModule.
 */
package com.selrozo.ngariandroidgz.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.selrozo.ngariandroidgz.utils.AtyModule;
import com.selrozo.ngariandroidgz.utils.KeyboardUtils;

/**
 * Activity 基类: puts getLayoutId() under the common title bar and state views
 * (res/layout/activity_base.xml), then calls initModel, initView and initPresenter (the screens'
 * initPresenter reads what initView took from the Intent), and implements every BaseView method.
 * stopAll hides all state views; showing one state hides the others.
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity implements StateHost {

    protected P mPresenter;
    protected M mModel;
    protected Context mContext;
    private StateViews states;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before addActivity and the init hooks, so all of them can use it.
        mContext = this;
        addActivity();
        // Built with a null parent, so the frame is not attached here; the next line makes it the
        // content view.
        states = new StateViews(getLayoutInflater(), null, getLayoutId());
        setContentView(states.root);
        initModel();
        initView();
        initPresenter();
    }

    protected abstract int getLayoutId();

    public abstract void initModel();

    public abstract void initPresenter();

    public abstract void initView();

    /** Hook run at the start of onCreate; nothing by default. */
    public void addActivity() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }

    public void setTopTitle(String title) {
        states.setTitle(title);
    }

    /**
     * Makes the title bar and back arrow visible; a tap on the arrow finishes this activity.
     */
    public void setBack() {
        states.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setVisibleLine(boolean visible) {
        // Needs onCreate to have run, since states is only assigned there and is null before.
        states.line.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void postFinish() {
        finish();
    }

    public void hideSoftKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public StateViews stateViews() {
        return states;
    }
}
