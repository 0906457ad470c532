package com.mirorix.ybsflz.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.app.Activity;

import com.mirorix.ybsflz.net.StandInCalls;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** Screens against the stand-in back end: waits for their calls and opens the screens they start. */
public abstract class ScreenCalls extends StandInCalls {

    /** Runs the main looper until the condition holds (10 s at most). */
    protected void until(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks, then lets butterknife's debounce (one click per main-looper turn, app-wide) pass. */
    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that from started last, checking that it is of the given class. */
    protected <A extends Activity> A next(Activity from, Class<A> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
