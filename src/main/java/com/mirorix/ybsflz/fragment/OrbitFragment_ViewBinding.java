/*
 * Connects OrbitFragment's tab strip and pager to an inflated layout and clears them in unbind.
 */
package com.mirorix.ybsflz.fragment;

import com.mirorix.ybsflz.R;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.mirorix.ybsflz.view.TabLayout.TabLayout;

import butterknife.internal.Utils;

public class OrbitFragment_ViewBinding implements Unbinder {
    private OrbitFragment target;

    public OrbitFragment_ViewBinding(OrbitFragment fragment, View view) {
        this.target = fragment;
        // The tab strip is the project's own TabLayout class, so a view of any other type under
        // this id fails the cast.
        fragment.tlStatistics = Utils.findOptionalViewAsType(view, R.id.tlStatistics, "field 'tlStatistics'", TabLayout.class);
        fragment.vpStatistics = Utils.findOptionalViewAsType(view, R.id.vpStatistics, "field 'vpStatistics'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OrbitFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is nulled first, so a repeated unbind throws.
            this.target = null;
            fragment.tlStatistics = null;
            fragment.vpStatistics = null;
        }
    }
}
