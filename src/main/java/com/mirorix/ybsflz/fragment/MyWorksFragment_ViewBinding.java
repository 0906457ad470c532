/*
 * Connects MyWorksFragment's list, refresh layout and empty view to an inflated layout, and nulls
 * them again in unbind.
 */
package com.mirorix.ybsflz.fragment;

import com.mirorix.ybsflz.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;

import butterknife.internal.Utils;

public class MyWorksFragment_ViewBinding implements Unbinder {
    private MyWorksFragment target;

    public MyWorksFragment_ViewBinding(MyWorksFragment fragment, View view) {
        this.target = fragment;
        // Lookups are optional: an id missing from the view leaves its field null, while a view of
        // the wrong type fails the cast.
        fragment.rv = Utils.findOptionalViewAsType(view, R.id.can_content_view, "field 'rv'", RecyclerView.class);
        fragment.crl_refresh = Utils.findOptionalViewAsType(view, R.id.crl_refresh, "field 'crl_refresh'", CanRefreshLayout.class);
        fragment.include_emput = Utils.findOptionalViewAsType(view, R.id.include_emput, "field 'include_emput'", View.class);
    }

    @Override
    public void unbind() {
        MyWorksFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first means a second unbind throws instead of clearing twice.
            this.target = null;
            fragment.rv = null;
            fragment.crl_refresh = null;
            fragment.include_emput = null;
        }
    }
}
