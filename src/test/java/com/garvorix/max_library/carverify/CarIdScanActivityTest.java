/*
 * Checks the vehicle certificate scan screen. Capture is tapped, the recognised JSON reaches the
 * MVRC success callback, and the fields are shown in an editable form. The landscape test reruns
 * the same steps under Robolectric's land qualifier, so both orientations must end in the same
 * state. onError is left empty, so a failure only shows as the form never appearing.
 */
package com.garvorix.max_library.carverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garvorix.max_library.R;
import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.interfaces.CarMVRCResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CarIdScanActivityTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aShotCertificateIsRecognisedAndShownInTheInfoForm() throws Exception {
        run = new SdkRun();
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.setMVRC(new CarMVRCResult() {
            @Override
            public void onSuccess(String res) {
                result.set(res);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        GarvoRixMax.startCarIdVerify();
        CarIdScanActivity screen = Robolectric.buildActivity(CarIdScanActivity.class, run.started()).setup().get();
        run.until(() -> screen.findViewById(R.id.cameraview).getWidth() > 0);

        screen.findViewById(R.id.tv_capture).performClick();
        // The edit_clpp field only exists once the info form is shown, so its arrival marks the
        // end of recognition.
        run.until(() -> screen.findViewById(R.id.edit_clpp) != null);

        // The recognised fields sit under a nested res object, while imgPath sits at the top level
        // of the same JSON.
        JsonObject res = JsonParser.parseString(result.get()).getAsJsonObject().getAsJsonObject("res");
        assertTrue(new File(JsonParser.parseString(result.get()).getAsJsonObject().get("imgPath").getAsString()).isFile());
        // The clpp value the callback got must match what the form shows in edit_clpp.
        assertEquals(res.get("clpp").getAsString(), ((EditText) screen.findViewById(R.id.edit_clpp)).getText().toString());
        // ll_idCard must hold exactly three child views once the form is filled.
        assertEquals(3, ((android.view.ViewGroup) screen.findViewById(R.id.ll_idCard)).getChildCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void aCertificateShotInLandscapeIsRecognised() throws Exception {
        // A landscape frame comes upright; the job ends as in portrait.
        aShotCertificateIsRecognisedAndShownInTheInfoForm();
    }
}
