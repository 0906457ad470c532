/*
 * Looks up the back icon and the app list by id in the given root view and stores them in
 * FindMoreActivity's bound fields.
 */
package com.mirorix.ybsflz.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.mirorix.ybsflz.R;

public class FindMoreActivity_ViewBinding implements Unbinder {
    public FindMoreActivity_ViewBinding(FindMoreActivity target, View source) {
        // Each lookup yields null instead of failing when the id is absent, so a layout without
        // that view leaves the field null.
        target.ivTopbarBack = Utils.findOptionalViewAsType(source, R.id.iv_topbar_back, "field 'ivTopbarBack'", ImageView.class);
        target.rvOtherApp = Utils.findOptionalViewAsType(source, R.id.rv_other_app, "field 'rvOtherApp'", RecyclerView.class);
    }

    /**
     * Releases nothing, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
