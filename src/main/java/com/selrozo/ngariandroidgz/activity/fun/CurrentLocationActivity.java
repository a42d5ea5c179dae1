/*
 * Shows the location saved in shared preferences as a single address line under the title "选择地区".
 */
package com.selrozo.ngariandroidgz.activity.fun;

import android.widget.TextView;

import com.selrozo.ngariandroidgz.R;
import com.selrozo.ngariandroidgz.base.BaseActivity;
import com.selrozo.ngariandroidgz.utils.AppSharedPreferencesUtils;

import java.util.Map;

/**
 * Description：当前定位
 */
public class CurrentLocationActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_current_location;
    }

    @Override
    public void initModel() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setBack();
        setTopTitle("选择地区");
        Map map = AppSharedPreferencesUtils.getInstance().getLocationInfo();
        // The parts are joined in a fixed order with no separators, so the values "A", "B", "C"
        // and "D" display as "ABCD".
        String address = (String) map.get("province") + (String) map.get("city") + (String) map.get("district") + (String) map.get("street");
        TextView tv_location = findViewById(R.id.tv_location);
        tv_location.setText(address);

    }
}
