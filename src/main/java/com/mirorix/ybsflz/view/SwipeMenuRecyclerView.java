/*
 * A RecyclerView subclass that only passes its XML constructor through and adds no behaviour.
 */
package com.mirorix.ybsflz.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The message list's RecyclerView. */
public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
