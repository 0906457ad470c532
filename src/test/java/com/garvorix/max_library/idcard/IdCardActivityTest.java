/*
 * Exercises the ID card screen against the server of an SdkRun. The tests cover a full recognition
 * with a downloaded model, a failed recognition that sends the user back to the front side, a
 * request that fails after the screen is gone, and a slow model closed with the screen. Server
 * answers are changed per test with run.server.route before the screen starts.
 * HttpClientUtils.server is pointed at an unserved path to force a failure. Results are read from
 * callbacks, views and dialogs, with run.until polling for the asynchronous work.
 */
package com.garvorix.max_library.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.garvorix.max_library.R;
import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.SlowModel;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.interfaces.IdcardResulData;
import com.google.gson.JsonObject;
import com.garvorix.max_library.util.HttpClientUtils;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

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

        // The test taps nothing, so this single wait covers the model download, the captures and
        // the recognition.
        run.until(() -> result.get() != null);

        // The model must land in the app's external cache dir as idcard_ocr.pb, holding exactly
        // the body the server sent.
        File model = new File(run.app.getExternalCacheDir(), "idcard_ocr.pb");
        assertEquals("stand-in model idcard_ocr_sdk/idcard_ocr.pb v1", new String(Files.readAllBytes(model.toPath()), "UTF-8"));
        JsonObject card = JsonParser.parseString(result.get()).getAsJsonObject();
        // Each of the eight fields must be an 8-character string; the field name is passed as the
        // assertion message so a failure names the field.
        for (String field : new String[]{"id_no", "name", "address", "gender", "race", "birth", "valid_date", "issued_by"}) {
            assertEquals(field, 8, card.get(field).getAsString().length());
        }
        // isFace is true while the front is wanted, as the recapture test shows, so false here
        // means the screen had moved past the front.
        assertFalse(screen.isFace());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRecaptureAfterAFailedRecognitionAsksForTheFrontAgain() throws Exception {
        run = new SdkRun();
        // The OCR endpoint is rerouted before the screen starts, so the first recognition gets
        // success false with a message.
        run.server.route("gauss/api/idcard_ocr_sdk.json", r -> new StandInServer.Raw("application/json",
                "{\"success\":false,\"message\":\"识别失败\"}".getBytes(StandardCharsets.UTF_8)));
        GarvoRixMax.startIdCard();
        ActivityController<IdCardActivity> controller = Robolectric.buildActivity(IdCardActivity.class, run.started()).setup();
        IdCardActivity screen = controller.get();
        // The failure appears as an AlertDialog, and its negative button is the recapture choice.
        run.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the posted UI updates before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFace());
        // The prompt text and the guide images (iv_renxiang shown, iv_guohui gone) must both be
        // back in their front-side state.
        assertEquals("请将身份证正面与边框对齐", ((TextView) screen.findViewById(R.id.tv_msg_text)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_renxiang).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_guohui).getVisibility());
        controller.destroy();
    }

    @Test
    public void aRequestFailingAfterTheScreenClosedIsDropped() throws Exception {
        run = new SdkRun();
        GarvoRixMax.startIdCard();
        ActivityController<IdCardActivity> screen = Robolectric.buildActivity(IdCardActivity.class, run.started()).setup();
        // The presenter is taken before destroy, so it can still be called once the screen is
        // gone.
        PIdCard presenter = screen.get().getP();
        screen.destroy();
        // A path the server does not serve, so the request fails.
        HttpClientUtils.server = run.server.baseUrl() + "gone/";

        // An 8 by 8 ARGB bitmap with side "0" is enough to send a request, and its failure comes
        // back after the screen was destroyed.
        presenter.getCardMsg(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "0");
        // There is no assertion: the test only has to get through two seconds of polling while
        // that late failure is handled.
        long settled = System.currentTimeMillis() + 2000;
        run.until(() -> System.currentTimeMillis() > settled);
    }

    @Test
    public void aModelStillLoadingWhenTheScreenClosesIsClosed() throws Exception {
        run = new SdkRun();
        GarvoRixMax.startIdCard();
        ActivityController<IdCardActivity> screen = Robolectric.buildActivity(IdCardActivity.class, run.started());
        SlowModel model = new SlowModel();
        // The slow model is set between build and setup, so the screen's own startup loads it.
        screen.get().setTensorflowUtils(model);
        screen.setup();
        // Waits until the model's loading latch is counted down, so destroy comes after the load
        // has begun.
        run.until(() -> model.loading.getCount() == 0);

        screen.destroy();

        assertTrue(model.closed.await(5, TimeUnit.SECONDS));
    }
}
