/*
 * Connects MyCourseFragment's view fields to the views of an inflated layout, and clears them
 * again later. The constructor looks up each id in the given view and stores the cast result in
 * the matching fragment field. unbind later nulls those same fields and can run only once per
 * binding.
 */
package com.mirorix.ybsflz.fragment;

import com.mirorix.ybsflz.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;

import butterknife.internal.Utils;

public class MyCourseFragment_ViewBinding implements Unbinder {
    private MyCourseFragment target;

    public MyCourseFragment_ViewBinding(MyCourseFragment fragment, View view) {
        this.target = fragment;
        // Each lookup is optional: if the id is absent from this view, the field is left null
        // instead of failing. A view of another type fails the cast.
        fragment.ivHistory = Utils.findOptionalViewAsType(view, R.id.iv_history, "field 'ivHistory'", ImageView.class);
        fragment.ivDownload = Utils.findOptionalViewAsType(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
        fragment.canRefreshHeader = Utils.findOptionalViewAsType(view, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
        // The RecyclerView field is found under the can_content_view id, not under an id named
        // after the field.
        fragment.rvCourse = Utils.findOptionalViewAsType(view, R.id.can_content_view, "field 'rvCourse'", RecyclerView.class);
        fragment.crlRefresh = Utils.findOptionalViewAsType(view, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        fragment.ivBlank = Utils.findOptionalViewAsType(view, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
        fragment.layoutBlank = Utils.findOptionalViewAsType(view, R.id.layout_blank, "field 'layoutBlank'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyCourseFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields, so any second unbind call hits the null check
            // above and throws.
            this.target = null;
            fragment.ivHistory = null;
            fragment.ivDownload = null;
            fragment.canRefreshHeader = null;
            fragment.rvCourse = null;
            fragment.crlRefresh = null;
            fragment.ivBlank = null;
            fragment.layoutBlank = null;
        }
    }
}
