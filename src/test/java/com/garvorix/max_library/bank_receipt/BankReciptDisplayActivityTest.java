/*
 * Covers the bank-slip screens. Picking a picture from the display screen gets it recognised, and
 * the result reaches both the host listener and the form. Adding slips and deleting one leaves
 * exactly one selected. The scan screen recognises a shot taken in landscape. Pictures are fed in
 * by answering the screen's startActivityForResult request with the checkerboard image SdkRun
 * wrote, whose path sits in the CameraBridgeViewBase image property.
 */
package com.garvorix.max_library.bank_receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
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
        // The collect button launches a picker for a result, and the test reads that request so it
        // can answer it below.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri picture = Uri.fromFile(new File(System.getProperty(CameraBridgeViewBase.IMAGE_PROPERTY)));
        // Answers the picker as if the user chose the checkerboard picture, after which the screen
        // sends it off for recognition.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        run.until(() -> result.get() != null);

        JsonObject slip = JsonParser.parseString(result.get()).getAsJsonObject();
        // The slip reports the path of the picked file unchanged.
        assertEquals(picture.getPath(), slip.get("imgPath").getAsString());
        // The RN value in the result is also written into the edit_RN field, so the form and the
        // host see the same number.
        assertEquals(slip.get("RN").getAsString(), ((EditText) screen.findViewById(R.id.edit_RN)).getText().toString());
    }

    @Test
    public void deletingAnUnselectedSlipLeavesOnlyOneSelected() throws Exception {
        run = new SdkRun();
        GarvoRixMax.updateGaussToken("gauss");
        GarvoRixMax.startBankOcrCollection();
        BankReciptDisplayActivity screen = Robolectric.buildActivity(BankReciptDisplayActivity.class, run.started()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Adds three slips, and after each one the list holds slips + 1 items, the extra one being
        // the add entry.
        for (int slips = 1; slips <= 3; slips++) {
            // The first slip comes from 收集, the others from the list's "add" entry (always last).
            if (slips == 1) {
                screen.findViewById(R.id.tv_collection).performClick();
            } else {
                // With slips - 1 slips already present, the add entry sits at position slips - 1,
                // for example position 1 when one slip exists.
                list.findViewHolderForAdapterPosition(slips - 1).itemView.performClick();
            }
            // Each slip gets its own copy of the picture, so every pick hands the screen a
            // distinct file.
            File picture = File.createTempFile("slip", ".png");
            Files.copy(new File(System.getProperty(CameraBridgeViewBase.IMAGE_PROPERTY)).toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(picture)));
            // Copied into an effectively final local so the lambda below can use it.
            int size = slips + 1;
            // Waits for both the item count and a bound view holder at the last position, because
            // the next pass clicks that holder.
            run.until(() -> screen.getMAdapterData().size() == size && list.findViewHolderForAdapterPosition(size - 1) != null);
        }

        // The third slip is selected; the second is deleted.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete, two slips remain plus the add entry.
        run.until(() -> screen.getMAdapterData().size() == 3);

        assertEquals(3, screen.getMAdapterData().size());
        // The item at position 0 must be the selected one, and the count below rules out any
        // second selection.
        assertTrue(screen.getMAdapterData().get(0).isSelect());
        assertEquals(1, screen.getMAdapterData().stream().filter(BankOcrReciptBean::isSelect).count());
    }

    @Test
    @Config(qualifiers = "land")
    public void aSlipShotInLandscapeIsRecognised() throws Exception {
        run = new SdkRun();
        GarvoRixMax.updateGaussToken("gauss");
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.setBankOcr(result::set);
        GarvoRixMax.startBankOcr();
        BankReciptScanActivity screen = Robolectric.buildActivity(BankReciptScanActivity.class, run.started()).setup().get();
        // Capture is clicked only after the camera view has been laid out.
        run.until(() -> screen.findViewById(R.id.cameraview).getWidth() > 0);

        screen.findViewById(R.id.btn_capat).performClick();
        run.until(() -> result.get() != null);

        assertTrue(new File(JsonParser.parseString(result.get()).getAsJsonObject().get("imgPath").getAsString()).isFile());
        // Once it has delivered the result, the scan screen finishes itself.
        assertTrue(screen.isFinishing());
    }
}
