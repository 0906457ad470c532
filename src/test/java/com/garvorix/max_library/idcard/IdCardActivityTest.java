package com.garvorix.max_library.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.interfaces.IdcardResulData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class IdCardActivityTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void bothSidesShotFromTheCameraAreRecognisedWithTheDownloadedModel() throws Exception {
        run = new SdkRun();
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.setIdcard(new IdcardResulData() {
            @Override
            public void onSuccess(String res) {
                result.set(res);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        GarvoRixMax.startIdCard();
        IdCardActivity screen = Robolectric.buildActivity(IdCardActivity.class, run.started()).setup().get();

        run.until(() -> result.get() != null);

        File model = new File(run.app.getExternalCacheDir(), "idcard_ocr.pb");
        assertEquals("stand-in model idcard_ocr_sdk/idcard_ocr.pb v1", new String(Files.readAllBytes(model.toPath()), "UTF-8"));
        JsonObject card = JsonParser.parseString(result.get()).getAsJsonObject();
        for (String field : new String[]{"id_no", "name", "address", "gender", "race", "birth", "valid_date", "issued_by"}) {
            assertEquals(field, 8, card.get(field).getAsString().length());
        }
        assertFalse(screen.isFace());
        assertTrue(screen.isFinishing());
    }
}
