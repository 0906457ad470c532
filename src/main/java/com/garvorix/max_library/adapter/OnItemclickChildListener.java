/*
 * Reports a tap on a view inside a list row.
 */
package com.garvorix.max_library.adapter;

import android.view.View;

public interface OnItemclickChildListener<T> {
    void onItemclickListener(View view, int position, T item);
}
