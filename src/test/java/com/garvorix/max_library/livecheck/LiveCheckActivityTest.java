/*
 * Runs the face liveness check against the server of an SdkRun. The tests cover a live face whose
 * charge is refused, a retry after that refusal, and a check with a name and ID number that ends
 * on either the success or the failure page. authenticate is the shared setup for the last two and
 * registers a listener that writes either outcome into heard. messages counts every
 * MsgMirorixDialog shown so far, which lets the retry test tell a new message from an old one.
 */
package com.garvorix.max_library.livecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.garvorix.max_library.R;
import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.common.ErrorActivity;
import com.garvorix.max_library.common.SuccessActivity;
import com.garvorix.max_library.interfaces.AuthenticationListener;
import com.garvorix.max_library.livecheck.view.RoundJavaCameraView;
import com.garvorix.max_library.view.dialog.MsgMirorixDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LiveCheckActivityTest {
    private SdkRun run;
    /**
     * Holds the JSON on success, or the error code and message joined by a space on error, as
     * written by the listener in authenticate.
     */
    private final AtomicReference<String> heard = new AtomicReference<>();

    @After
    public void stop() {
        run.stop();
    }

    private static long messages() {
        // Counts over all dialogs shown during the test, not only open ones, so the number never
        // drops.
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof MsgMirorixDialog).count();
    }

    @Test
    public void aLiveFaceIsNotReleasedWhileChargingIsRefused() throws Exception {
        run = new SdkRun();
        GarvoRixMax.startFaceOcr();
        LiveCheckActivity screen = Robolectric.buildActivity(LiveCheckActivity.class, run.started()).setup().get();

        // The refusal dialog marks the end of the check, and by then both models must have been
        // downloaded into the cache dir.
        run.until(() -> ShadowDialog.getLatestDialog() instanceof MsgMirorixDialog);

        assertTrue(new File(run.app.getExternalCacheDir(), "face_detect.pb").isFile());
        assertTrue(new File(run.app.getExternalCacheDir(), "face_keypoint.pb").isFile());
        // The counters show at least two mouth-open frames and one mouth-close frame were seen
        // before the refusal.
        assertTrue(screen.getMouthOpen() >= 2 && screen.getMouthClose() >= 1);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("账户未开通计费,扣费失败", ((TextView) refused.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // No next activity was started, because the charge was refused.
        assertNull(shadowOf(run.app).getNextStartedActivity());

        // the hint bar behind the centred hint spans the whole width
        RoundJavaCameraView round = screen.findViewById(R.id.roundView);
        // Drawing the round view onto a recording canvas lets the test read back the first text
        // and the first rect drawn.
        Canvas canvas = new Canvas();
        round.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        assertEquals("请缓慢张嘴", drawn.getDrawnTextEvent(0).text);
        assertEquals(round.getWidth(), drawn.getDrawnRect(0).right, 0f);
    }

    @Test
    public void aRetryAfterARefusedChargeStartsAFreshCheckUnderItsOwnTimeLimit() throws Exception {
        run = new SdkRun();
        GarvoRixMax.startFaceOcr();
        LiveCheckActivity screen = Robolectric.buildActivity(LiveCheckActivity.class, run.started()).setup().get();
        // Taken before the first check runs, as the base for the two-minute point below.
        long started = SystemClock.uptimeMillis();
        run.until(() -> ShadowDialog.getLatestDialog() instanceof MsgMirorixDialog);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button on the refusal starts over, so both counters must be back at zero.
        assertEquals(0, screen.getMouthOpen() + screen.getMouthClose());
        // A second message shows that the fresh check ran through to its own refusal.
        run.until(() -> messages() == 2);
        // past the first check's two minutes, not yet the retry's: no timeout message
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started + 120500 - SystemClock.uptimeMillis()));
        // A third message here would be a timeout fired on the first check's clock.
        assertEquals(2, messages());
    }

    /** The live check with a name and ID number, as far as the real-name check's answer. */
    private void authenticate(String idno) throws Exception {
        run = new SdkRun();
        GarvoRixMax.setAuthentication(new AuthenticationListener() {
            @Override
            public void onSuccess(String res) {
                heard.set(res);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                heard.set(errorCode + " " + errorMsg);
            }
        });
        // With a name and ID passed to the start call, the check goes on to the real-name request
        // after the face.
        GarvoRixMax.startFaceOcr("张三", idno);
        Robolectric.buildActivity(LiveCheckActivity.class, run.started()).setup();
        // Stops at whichever comes first: a started activity for success or an AlertDialog for
        // failure.
        run.until(() -> shadowOf(run.app).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void aLiveFaceWithAWellFormedIdIsAuthenticatedWithItsSavedPicture() throws Exception {
        authenticate("11010519491231002X");
        // The success page must be built and its back button tapped before the listener gets the
        // result.
        Robolectric.buildActivity(SuccessActivity.class, run.started()).setup().get().findViewById(R.id.text_back).performClick();

        JsonObject auth = JsonParser.parseString(heard.get()).getAsJsonObject();
        assertEquals("11010519491231002X", auth.get("idNo").getAsString());
        // image is the path of the saved face picture, which must exist as a file.
        assertTrue(new File(auth.get("image").getAsString()).isFile());
    }

    @Test
    public void aWrongCheckDigitEndsOnTheFailurePage() throws Exception {
        // The number matches the well-formed one except for its last character, so the check digit
        // no longer fits.
        authenticate("110105194912310021");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dialog's negative button leads to the error page, whose back button hands the
        // listener the code and message.
        Robolectric.buildActivity(ErrorActivity.class, run.started()).setup().get().findViewById(R.id.text_back).performClick();

        assertEquals("401 身份证号与姓名不一致", heard.get());
    }
}
