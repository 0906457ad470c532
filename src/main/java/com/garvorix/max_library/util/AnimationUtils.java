/*
 * Builds an endless up-and-down sweep for a view through the static Companion instance.
 */
package com.garvorix.max_library.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AnimationUtils {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public final Animation startScanAnimation(View targetView, long repeatDuration) {
            // X stays fixed in absolute units while Y runs from 0 to 0.8 of the parent's height,
            // since types 0 and 2 are ABSOLUTE and RELATIVE_TO_PARENT.
            TranslateAnimation animation = new TranslateAnimation(0, 0.0F, 0, 0.0F, 2, 0.0F, 2, 0.8F);
            animation.setDuration(repeatDuration);
            // Count -1 is INFINITE and mode 2 is REVERSE, so passes of repeatDuration alternate
            // down and up; 1000 ms gives a 2 s round trip.
            animation.setRepeatCount(-1);
            animation.setRepeatMode(2);
            animation.setInterpolator(new LinearInterpolator());
            targetView.setAnimation(animation);
            return animation;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
