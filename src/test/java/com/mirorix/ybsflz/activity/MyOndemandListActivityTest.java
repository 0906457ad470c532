/*
 * Signs in as user 2, opens the on-demand list and waits, through CourseVideoTest.waitFor, for its
 * single row. With CARD_NET_SWITCH set to true, a tap on that row starts the player with the row's
 * video id and title.
 */
package com.mirorix.ybsflz.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mirorix.ybsflz.net.StandInCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.PrefsHelper;

/** Compiled once SettingActivity (which MyOndemandListActivity starts) is in the build: see the pom's testExcludes. */
@RunWith(RobolectricTestRunner.class)
public class MyOndemandListActivityTest extends StandInCalls {

    @Test
    public void listsTheVideosOfBoughtOnDemandPackagesAndPlaysOneOnMobileDataWhenAllowed() throws Exception {
        signIn("13800000002", "654321");
        MyOndemandListActivity screen = Robolectric.buildActivity(MyOndemandListActivity.class).setup().get();
        CourseVideoTest.waitFor(() -> screen.adapter.getCount() == 1);
        // Set after the screen is built but before the tap, so the tap sees the stored value.
        PrefsHelper.putBoolean(screen, "CARD_NET_SWITCH", true);
        screen.lvOndemand.performItemClick(null, 0, 0);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals("pl211", play.getStringExtra("vid"));
        assertEquals("速度", play.getStringExtra("title"));
    }
}
