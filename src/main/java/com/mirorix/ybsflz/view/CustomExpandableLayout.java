/*
 * A vertical layout that inflates a row layout and a menu layout named by XML attributes, and puts
 * the menu inside a FrameLayout that starts at height 0. isOpened() reads that container's layout
 * height. hide() animates the height down to 0 and hideImmediately() sets it at once. Opening is
 * left to callers through getMenuContainerLayout().
 */
package com.mirorix.ybsflz.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mirorix.ybsflz.R;

/**
 * A row with a menu part below it. The menu is open while its container has a height (the list
 * sets it to wrap_content to open it) and closed at height 0.
 * XML: app:cel_itemLayout and app:cel_menuLayout, the two layouts.
 */
public class CustomExpandableLayout extends LinearLayout {
    private final View itemLayoutView;
    private final View menuLayoutView;
    private final FrameLayout menuContainer;

    public CustomExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomExpandableLayout);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent is passed with attachToRoot false so the layout's root params are read, then
        // the view is added explicitly.
        itemLayoutView = inflater.inflate(a.getResourceId(R.styleable.CustomExpandableLayout_cel_itemLayout, 0), this, false);
        addView(itemLayoutView);
        menuContainer = new FrameLayout(context);
        // Height 0 is the closed state that isOpened() checks.
        addView(menuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        menuLayoutView = inflater.inflate(a.getResourceId(R.styleable.CustomExpandableLayout_cel_menuLayout, 0), menuContainer, false);
        menuContainer.addView(menuLayoutView);
        a.recycle();
    }

    public View getItemLayoutView() {
        return itemLayoutView;
    }

    public View getMenuLayoutView() {
        return menuLayoutView;
    }

    public FrameLayout getMenuContainerLayout() {
        return menuContainer;
    }

    public boolean isOpened() {
        // Reads the requested height, not the measured one, so it changes as soon as params are
        // set, before layout runs.
        return menuContainer.getLayoutParams().height != 0;
    }

    /** Closes the menu by shrinking it to nothing. */
    public void hide() {
        // Starts from the current laid-out height, so a wrap_content menu shrinks from its real
        // size; each frame writes the new height and requests layout.
        ValueAnimator animator = ValueAnimator.ofInt(menuContainer.getHeight(), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                menuContainer.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                menuContainer.requestLayout();
            }
        });
        animator.setDuration(200).start();
    }

    public void hideImmediately() {
        menuContainer.getLayoutParams().height = 0;
        menuContainer.requestLayout();
    }
}
