/*
 * Only puts a new OrbitFragment into fl_orbit while the views are set up; it loads no data and
 * binds no events.
 */
package com.mirorix.ybsflz.activity;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.fragment.OrbitFragment;

/** Hosts the study statistics (OrbitFragment with its exercise and video pages). */
public class OrbitActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_orbit;
    }

    @Override
    public void initViews() {
        // replace swaps out whatever fragment fl_orbit already holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_orbit, new OrbitFragment()).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvents() {
    }
}
