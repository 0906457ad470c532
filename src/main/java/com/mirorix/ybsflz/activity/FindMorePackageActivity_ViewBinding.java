/*
 * Looks up the top bar and the package list by id in the given root view and stores them in
 * FindMorePackageActivity's bound fields.
 */
package com.mirorix.ybsflz.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.TopBar;

import butterknife.internal.Utils;

public class FindMorePackageActivity_ViewBinding implements Unbinder {
    public FindMorePackageActivity_ViewBinding(FindMorePackageActivity target, View source) {
        // A missing id gives null here instead of an exception.
        target.tb = Utils.findOptionalViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
        target.rvFindMorePackage = Utils.findOptionalViewAsType(source, R.id.rv_find_more_package, "field 'rvFindMorePackage'", RecyclerView.class);
    }

    /**
     * Releases nothing, so the fields keep their views afterwards.
     */
    @Override
    public void unbind() {
    }
}
