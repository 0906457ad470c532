/*
 * Called before and after a target is adapted within an activity.
 */
package com.garvorix.max_library.autosize;

import android.app.Activity;

public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
