/*
 * Order list screen with five OrderFragment pages, types 0 to 4, in a ViewPager linked to a
 * TabLayout. The "type" extra chooses the page that opens first. Fragments report actions through
 * the OrderActionListener callbacks, and each callback calls reloadIfStarted on the pages that the
 * action affects. Results from screens started for an order are handled in onActivityResult. Every
 * callback indexes the fragments list by position, so the order in which initData adds the pages
 * must not change.
 */
package com.mirorix.ybsflz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TabPagerAdapter;

import base.BaseFragment2;

/**
 * 订单
 */
public class OrderActivity extends BaseActivity implements OrderFragment.OrderActionListener {

    @BindView(R.id.tab_myOrder)
    public TabLayout tabMyOrder;
    @BindView(R.id.vp_myOrder)
    public ViewPager vpMyOrder;

    public String[] tabTitles;
    /**
     * Filled once in initData and then only read, by position, in the callbacks below.
     */
    public List<BaseFragment2> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initData() {
        tabTitles = getResources().getStringArray(R.array.my_order_tabs);
        fragments = new ArrayList<>();
        // Positions 0 to 4 hold types 0 to 4, as the tab titles and the callbacks below read them.
        fragments.add(OrderFragment.newInstance(0));
        fragments.add(OrderFragment.newInstance(1));
        fragments.add(OrderFragment.newInstance(2));
        fragments.add(OrderFragment.newInstance(3));
        fragments.add(OrderFragment.newInstance(4));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vpMyOrder.setAdapter(adapter);

        // Called after setAdapter so the tabs are built from the adapter's pages.
        tabMyOrder.setupWithViewPager(vpMyOrder);

        Bundle extras = getIntent().getExtras();
        int position = 0;
        if (extras != null) {
            // With no extras or no "type" key the first page opens. ViewPager clamps an index
            // outside 0 to 4 to the nearest page.
            position = extras.getInt("type", 0);
        }
        vpMyOrder.setCurrentItem(position);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onBuyNowStarted() {
        // An order bought now reloads positions 3, 0 and 1.
        if (fragments.get(3) != null) {
            ((OrderFragment) fragments.get(3)).reloadIfStarted();
        }
        if (fragments.get(0) != null) {
            ((OrderFragment) fragments.get(0)).reloadIfStarted();
        }
        if (fragments.get(1) != null) {
            ((OrderFragment) fragments.get(1)).reloadIfStarted();
        }
    }

    @Override
    public void onOrderCancelled() {
        // A cancelled order reloads positions 3, 1 and 0.
        if (fragments.get(3) != null) {
            ((OrderFragment) fragments.get(3)).reloadIfStarted();
        }
        if (fragments.get(1) != null) {
            ((OrderFragment) fragments.get(1)).reloadIfStarted();
        }
        if (fragments.get(0) != null) {
            ((OrderFragment) fragments.get(0)).reloadIfStarted();
        }
    }

    @Override
    public void onOrderDeleted() {
        // A deleted order reloads positions 3, 4 and 0.
        if (fragments.get(3) != null) {
            ((OrderFragment) fragments.get(3)).reloadIfStarted();
        }
        if (fragments.get(4) != null) {
            ((OrderFragment) fragments.get(4)).reloadIfStarted();
        }
        if (fragments.get(0) != null) {
            ((OrderFragment) fragments.get(0)).reloadIfStarted();
        }
    }

    @Override
    public void onRefundCancelled() {
        // A cancelled refund reloads positions 4, 2 and 0.
        if (fragments.get(4) != null) {
            ((OrderFragment) fragments.get(4)).reloadIfStarted();
        }
        if (fragments.get(2) != null) {
            ((OrderFragment) fragments.get(2)).reloadIfStarted();
        }
        if (fragments.get(0) != null) {
            ((OrderFragment) fragments.get(0)).reloadIfStarted();
        }
    }

    @Override
    public void bindEvents() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, or result 5013 with any other request code, reloads nothing.
        super.onActivityResult(requestCode, resultCode, data);

        // Result 5015 reloads positions 4, 2 and 0. Result 5013 reloads 2 and 0 for request 5006,
        // and 1, 2 and 0 for request 5005 (paid from the unpaid tab).
        if (resultCode == 5015) {
            if (fragments.get(3) != null) {
                ((OrderFragment) fragments.get(4)).reloadIfStarted();
            }
            if (fragments.get(4) != null) {
                ((OrderFragment) fragments.get(2)).reloadIfStarted();
            }
            if (fragments.get(0) != null) {
                ((OrderFragment) fragments.get(0)).reloadIfStarted();
            }
        } else if (resultCode == 5013) {
            if (requestCode == 5006) {
                if (fragments.get(3) != null) {
                    ((OrderFragment) fragments.get(2)).reloadIfStarted();
                }
                if (fragments.get(0) != null) {
                    ((OrderFragment) fragments.get(0)).reloadIfStarted();
                }
            } else if (requestCode == 5005) {
                if (fragments.get(1) != null) {
                    ((OrderFragment) fragments.get(1)).reloadIfStarted();
                    ((OrderFragment) fragments.get(2)).reloadIfStarted();
                }
                if (fragments.get(0) != null) {
                    ((OrderFragment) fragments.get(0)).reloadIfStarted();
                }
            }
        }
    }
}
