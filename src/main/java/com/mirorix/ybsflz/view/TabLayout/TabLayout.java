package com.mirorix.ybsflz.view.TabLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The design TabLayout with thin dividers between the tabs, and settings for the tabs it makes:
 * a custom tab layout (its text in android.R.id.text1), the gravity of the tab's content and a
 * minimum tab width.
 */
public class TabLayout extends android.support.design.widget.TabLayout {
    private int customViewId;
    private int textGravity = -1;
    private int tabMinWidth = -1;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(Color.parseColor("#e5e5e5"));
        divider.setSize((int) getResources().getDisplayMetrics().density, 1);
        LinearLayout strip = (LinearLayout) getChildAt(0);
        strip.setDividerDrawable(divider);
        strip.setDividerPadding((int) (12 * getResources().getDisplayMetrics().density));
        strip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    @Override
    public Tab newTab() {
        Tab tab = super.newTab();
        if (customViewId != 0) {
            tab.setCustomView(customViewId);
        }
        View tabView = tab.view;
        if (textGravity != -1) {
            ((LinearLayout) tabView).setGravity(textGravity);
        }
        if (tabMinWidth != -1) {
            tabView.setMinimumWidth(tabMinWidth);
        }
        return tab;
    }

    /** true: the indicator is as wide as the tab's text rather than the whole tab. */
    public void setIndicatorAutoFitText(boolean fit) {
        setTabIndicatorFullWidth(!fit);
    }

    public void setNoDivider(boolean noDivider) {
        ((LinearLayout) getChildAt(0)).setShowDividers(noDivider ? LinearLayout.SHOW_DIVIDER_NONE : LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    public void setRequestedTabMinWidth(int width) {
        tabMinWidth = width;
    }

    public void setGravityForText(int gravity) {
        textGravity = gravity;
    }

    public void setMyCustomViewId(int layoutId) {
        customViewId = layoutId;
    }
}
