/*
 * Exercises the settings screens for user 1: the profile and version shown, the push switch and
 * its preference, clearing the cache, and signing out. It also covers editing the nickname and
 * grade through UserSettingActivity and GradeSettingActivity, and the about screen's two links.
 * The class extends ScreenCalls, so click idles the looper after each tap, and next checks and
 * opens the screen started last. open waits for the nickname, so each test begins after the
 * profile call has answered.
 */
package com.mirorix.ybsflz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.net.TokenStore;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends ScreenCalls {

    private SettingActivity open() throws Exception {
        signIn("13800000001", "123456");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        until(() -> "小明".contentEquals(a.tvNick.getText()));
        return a;
    }

    @Test
    public void showsTheProfileSwitchesPushClearsTheCacheAndSignsOut() throws Exception {
        SettingActivity a = open();
        assertEquals("手机：13800000001", a.tvPhonenum.getText().toString());
        assertEquals("V1.0", ((TextView) a.pivCheckUpdata.getChildAt(1)).getText().toString());

        // Stores USER_ID 1, the same id later passed to deleteAlias.
        PrefsHelper.put(a, "USER_ID", "1");
        a.sbPush.setChecked(true);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(PrefsHelper.getBoolean(a, "PUSH_SWITCH"));
        a.sbPush.setChecked(false);
        assertFalse(PrefsHelper.getBoolean(a, "PUSH_SWITCH"));
        final boolean[] stillThere = {true};
        // Deletes alias 1 of type cjkt_id once more. The callback reports false, which the test
        // takes to mean the alias was already removed when the switch went off.
        PushAgent.getInstance(a).deleteAlias("1", "cjkt_id", (ok, msg) -> stillThere[0] = ok);
        assertFalse(stillThere[0]);

        // A 2048-byte file in the cache dir gives the clear something to remove that the test can
        // check.
        File cached = new File(a.getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        click(a.pivClearCache);
        // The clear runs only after the confirmation dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(cached.exists());

        click(a.cvLogout);
        assertEquals("com.mirorix.ybsflz.activity.LoginActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Sign-out starts the login screen, sets result code 1, finishes the activity and clears
        // the stored token.
        assertEquals(1, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertEquals(null, TokenStore.getTokenStore().getToken());
    }

    @Test
    public void theProfilesNicknameAndGradeChangeAndComeBackChanged() throws Exception {
        SettingActivity settings = open();
        click(settings.rlUser);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        ActivityController<UserSettingActivity> c = Robolectric.buildActivity(UserSettingActivity.class, intent).setup();
        UserSettingActivity a = c.get();
        until(() -> "小明".contentEquals(a.tvNick.getText()));
        assertEquals("未设置", a.tvGrade.getText().toString());

        click(a.findViewById(R.id.rl_nick));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The nickname field is the first child of the dialog's custom view container.
        EditText nick = (EditText) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        nick.setText("小明同学");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "小明同学".contentEquals(a.tvNick.getText()));

        click(a.findViewById(R.id.rl_grade));
        GradeSettingActivity grade = next(a, GradeSettingActivity.class);
        ListView list = grade.findViewById(R.id.listview);
        // Position 6 picks a grade and refills the list with 30 entries; position 2 of those then
        // closes the grade screen.
        list.performItemClick(null, 6, 6);
        until(() -> list.getAdapter().getCount() == 30);
        list.performItemClick(null, 2, 2);
        until(grade::isFinishing);
        // Pausing, stopping and restarting UserSettingActivity brings it back the way a return
        // from the grade screen would, so the grade label reloads.
        c.pause().stop().restart();
        until(() -> "初一 3班".contentEquals(a.tvGrade.getText()));
        JsonObject user = server.data.getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals("小明同学", user.get("nick").getAsString());
        // The edits reach the server's first user: the new nickname and grade 1007.
        assertEquals("1007", user.get("grade").getAsString());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementAndTheProtocol() throws Exception {
        SettingActivity settings = open();
        click(settings.pivAbout);
        AboutCJKTActivity a = next(settings, AboutCJKTActivity.class);
        // The version label is the app name followed by 1.0.
        assertEquals(a.getString(R.string.app_name) + "1.0", a.tvVersion.getText().toString());
        a.pivAgreement.performClick();
        assertEquals(UseAgreementActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.pivSoft.performClick();
        // The protocol link opens in a web screen whose jump_url ends with the protocol page's
        // path.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("jump_url").endsWith("/protocol/semsjth.html"));
    }
}
