package com.mirorix.ybsflz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.mirorix.ybsflz.net.RetrofitClient;
import com.mirorix.ybsflz.net.TokenStore;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import config.ApiConfig;
import prefs.PrefsHelper;
import standin.StandInServer;
import util.AppConfig;

/**
 * The README's start: the stand-in back end, ApiConfig.baseUrl pointed at it, the launcher started as Android starts
 * it (Robolectric makes MyApplication first), each screen reached drawn to target/screens/, the class shown printed.
 * -Dstart.run=again: a later run (the guide was seen); -Dstart.run=PHONE:PASSWORD: a later run with that user signed in.
 * -Dstart.debug=true: a debug build (AppConfig.debug), whose sign-in is the one-click screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        ApiConfig.baseUrl = server.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.debug = Boolean.getBoolean("start.debug");
        String run = System.getProperty("start.run", "first");
        PrefsHelper.putBoolean(app, "IS_NOT_FIRST_RUN", !run.equals("first"));
        if (run.contains(":")) {
            String[] user = run.split(":");
            TokenStore.getTokenStore().getRefreshTokenData().setToken(RetrofitClient.getAPIService()
                    .postUserNameLogin("android", "username", user[0], user[1], null, null, null).execute().body().getData().getToken());
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int n = 1; intent != null; n++) {
            Activity shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = null;
            // the screen's server calls answer; one that hands on to the next screen finishes
            for (long end = System.currentTimeMillis() + 3000; intent == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shown.isFinishing() ? shadowOf(shown).getNextStartedActivity() : null;
            }
            DisplayMetrics dm = app.getResources().getDisplayMetrics();
            View root = shown.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, dm.widthPixels, dm.heightPixels);
            Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, n + "-" + shown.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println((intent == null ? "Screen shown: " : "Passed through: ") + shown.getClass().getName() + "  (" + png + ")");
        }
        server.stop();
    }
}
