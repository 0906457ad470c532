/*
 * Checks that MyApplication.exitApp finishes every activity that is still alive. It uses
 * BaseActivityTest.Probe as a plain activity and leaves one activity that was already destroyed
 * unfinished.
 */
package com.mirorix.ybsflz.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mirorix.ybsflz.baseclass.BaseActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void exitAppFinishesEveryLiveActivityButNotOnesAlreadyDestroyed() {
        Activity first = Robolectric.buildActivity(BaseActivityTest.Probe.class).setup().get();
        Activity second = Robolectric.buildActivity(BaseActivityTest.Probe.class).setup().get();
        // Kept as a controller so the test can drive it through pause, stop and destroy before
        // exitApp runs.
        ActivityController<BaseActivityTest.Probe> gone = Robolectric.buildActivity(BaseActivityTest.Probe.class).setup();
        gone.pause().stop().destroy();

        MyApplication.getInstance().exitApp();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        // Stays false here, which shows that exitApp did not call finish on the destroyed
        // activity.
        assertFalse(gone.get().isFinishing());
    }
}
