/*
 * Builds OrbitActivity without a sign-in and checks the statistics fragment placed in fl_orbit.
 * Its pager holds two pages, the second titled as asserted, and its first child fragment is a
 * TestOrbitFragment with its views bound.
 */
package com.mirorix.ybsflz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.fragment.OrbitFragment;
import com.mirorix.ybsflz.fragment.TestOrbitFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrbitActivityTest {

    @Test
    public void theStatisticsOpenWithTheirTwoPages() {
        OrbitActivity o = Robolectric.buildActivity(OrbitActivity.class).setup().get();
        OrbitFragment f = (OrbitFragment) o.getSupportFragmentManager().findFragmentById(R.id.fl_orbit);
        assertEquals(2, f.vpStatistics.getAdapter().getCount());
        assertEquals("视频统计", f.vpStatistics.getAdapter().getPageTitle(1).toString());
        Fragment page = f.getChildFragmentManager().getFragments().get(0);
        // A non-null view field shows that the page's view binding has run.
        assertTrue(page instanceof TestOrbitFragment && ((TestOrbitFragment) page).tvBeatStudentPercent != null);
    }
}
