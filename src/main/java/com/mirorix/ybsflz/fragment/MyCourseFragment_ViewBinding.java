package com.mirorix.ybsflz.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;

import butterknife.internal.Utils;

/**
 * Binds MyCourseFragment's seven view fields from the inflated root. Each lookup passes the
 * field's name along with its id and the expected view type.
 */
public class MyCourseFragment_ViewBinding implements Unbinder {
    private MyCourseFragment target;

    public MyCourseFragment_ViewBinding(MyCourseFragment fragment, View view) {
        this.target = fragment;
        fragment.ivHistory = Utils.findOptionalViewAsType(view, 2131296711, "field 'ivHistory'", ImageView.class);
        fragment.ivDownload = Utils.findOptionalViewAsType(view, 2131296693, "field 'ivDownload'", ImageView.class);
        fragment.canRefreshHeader = Utils.findOptionalViewAsType(view, 2131296372, "field 'canRefreshHeader'", CjktRefreshView.class);
        fragment.rvCourse = Utils.findOptionalViewAsType(view, 2131296370, "field 'rvCourse'", RecyclerView.class);
        fragment.crlRefresh = Utils.findOptionalViewAsType(view, 2131296408, "field 'crlRefresh'", CanRefreshLayout.class);
        fragment.ivBlank = Utils.findOptionalViewAsType(view, 2131296672, "field 'ivBlank'", ImageView.class);
        fragment.layoutBlank = Utils.findOptionalViewAsType(view, 2131296778, "field 'layoutBlank'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // target is cleared first, so a second unbind throws instead of running again. Afterwards
        // every bound field is null, so the fragment must not touch these views.
        MyCourseFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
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
