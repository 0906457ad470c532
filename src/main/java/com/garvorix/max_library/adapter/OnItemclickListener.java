/*
 * Reports a tap on a whole list row with its item.
 */
package com.garvorix.max_library.adapter;

public interface OnItemclickListener<T> {
    void onItemclickListener(int position, T item);
}
