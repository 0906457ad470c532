package com.garvorix.max_library.bank_receipt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.garvorix.max_library.R;
import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.base.GarvoRixMax;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.CameraBridgeViewBase;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BankReciptDisplayActivityTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
        GarvoRixMax.updateGaussToken("");
    }

    @Test
    public void aPickedSlipIsCollectedAndTheHostHearsIt() throws Exception {
        run = new SdkRun();
        GarvoRixMax.updateGaussToken("gauss");
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.setBankOcr(result::set);
        GarvoRixMax.startBankOcrCollection();
        BankReciptDisplayActivity screen = Robolectric.buildActivity(BankReciptDisplayActivity.class, run.started()).setup().get();

        screen.findViewById(R.id.tv_collection).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri picture = Uri.fromFile(new File(System.getProperty(CameraBridgeViewBase.IMAGE_PROPERTY)));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        run.until(() -> result.get() != null);

        JsonObject slip = JsonParser.parseString(result.get()).getAsJsonObject();
        assertEquals(picture.getPath(), slip.get("imgPath").getAsString());
        assertEquals(slip.get("RN").getAsString(), ((EditText) screen.findViewById(R.id.edit_RN)).getText().toString());
    }
}
