/*
 * Binds the tab layout and the pager of OrderActivity to their layout ids. A missing or mistyped
 * view throws when the screen is bound, and unbind does nothing.
 */
package com.mirorix.ybsflz.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import butterknife.internal.Utils;

public class OrderActivity_ViewBinding implements Unbinder {

    public OrderActivity_ViewBinding(OrderActivity target, View view) {
        target.tabMyOrder = Utils.findRequiredViewAsType(view, R.id.tab_myOrder, "field 'tabMyOrder'", TabLayout.class);
        target.vpMyOrder = Utils.findRequiredViewAsType(view, R.id.vp_myOrder, "field 'vpMyOrder'", ViewPager.class);
    }

    @Override
    public void unbind() {

    }
}
