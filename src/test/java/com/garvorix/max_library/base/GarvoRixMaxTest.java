/*
 * Tests the GarvoRixMax entry point. init must make OpenCV's native code usable. A start call must
 * refuse to open a screen until a token and then a merchant number are set, showing a toast for
 * whichever is missing first. The @After clears the static token state so the tests do not depend
 * on their order.
 */
package com.garvorix.max_library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.garvorix.max_library.idcard.IdCardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GarvoRixMaxTest {

    @After
    public void forget() {
        GarvoRixMax.initToken("", "");
    }

    @Test
    public void initLoadsOpenCvsNativesForTheMachine() {
        GarvoRixMax.init(RuntimeEnvironment.getApplication());

        // initDebug returns true only if OpenCV's native libraries are loaded.
        assertTrue(OpenCVLoader.initDebug());
        Mat mat = new Mat(2, 3, CvType.CV_8UC1, new Scalar(7));
        // A 2 x 3 matrix filled with 7 sums to 6 x 7 = 42, which needs working native code.
        assertEquals(42, Core.sumElems(mat).val[0], 0);
    }

    @Test
    public void aStartNeedsTheTokenThenTheMerchantNumber() {
        Application app = RuntimeEnvironment.getApplication();
        GarvoRixMax.init(app);
        GarvoRixMax.initToken("", "");

        GarvoRixMax.startIdCard();
        // With both values empty, the token is checked first, so its toast is the one shown.
        assertEquals("TOKEN为空,请初始化token", ShadowToast.getTextOfLatestToast());
        GarvoRixMax.updateToken("token");
        GarvoRixMax.startIdCard();
        assertEquals("商户号为空", ShadowToast.getTextOfLatestToast());
        // Neither refused start queued an activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        GarvoRixMax.upPlatformNo("merchant");
        GarvoRixMax.startIdCard();
        // Idles the main looper so any start posted to it runs before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IdCardActivity.class.getName(), started.getComponent().getClassName());
        // The screen is started from the application context, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
