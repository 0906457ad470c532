package com.garvorix.max_library.base;

import jmvp.mvp.IPresent;

/**
 * Presenter base: holds its view between attachV and detachV; getV is null outside that time.
 */
public class BaseActivityP<V> implements IPresent<V> {
    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    public V getV() {
        return v;
    }
}
