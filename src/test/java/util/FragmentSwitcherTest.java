/*
 * Checks FragmentSwitcher, which pairs tab views with fragment classes and shows the selected
 * tab's fragment in a container. A click on a tab selects it. Each fragment is made once, then
 * hidden and shown again. Arguments set later reach the existing instance when its tab is selected
 * again.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FragmentSwitcherTest {
    /**
     * Public, static and empty, so the fragment can be made from its class with the implicit
     * no-argument constructor.
     */
    public static class Home extends Fragment {
    }

    public static class Courses extends Fragment {
    }

    @Test
    public void aTabShowsItsOwnFragmentMadeOnceAndTakesLaterArguments() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The container gets a generated id and becomes the content view, so the fragment manager
        // can find it by that id.
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        FragmentSwitcher switcher = new FragmentSwitcher(activity.getSupportFragmentManager(), container.getId());
        View homeTab = new View(activity);
        View coursesTab = new View(activity);
        switcher.setTabViews(homeTab, coursesTab);
        // Tabs and fragment classes pair by position: homeTab with Home and coursesTab with
        // Courses.
        switcher.setFragments(Home.class, Courses.class);

        switcher.selectTab(homeTab);
        // A plain click switches tabs, so setTabViews must install click listeners. idleMainLooper
        // runs the fragment transaction that is still pending.
        coursesTab.performClick();
        ShadowLooper.idleMainLooper();
        Courses courses = switcher.getCurrentFragment();
        assertTrue(coursesTab.isSelected());
        assertFalse(homeTab.isSelected());

        homeTab.performClick();
        ShadowLooper.idleMainLooper();
        // Leaving the Courses tab hides its fragment instead of removing it.
        assertTrue(courses.isHidden());
        Bundle args = new Bundle();
        args.putInt("subject", 3);
        // Arguments go by tab position; only the second slot is set, so only Courses receives
        // them.
        switcher.setFragmentArguments(null, args, null, null);
        switcher.selectTab(coursesTab);
        ShadowLooper.idleMainLooper();
        // The same instance comes back, now shown, and it carries the subject value 3 that was set
        // after it was made.
        assertSame(courses, switcher.getCurrentFragment());
        assertFalse(courses.isHidden());
        assertEquals(3, courses.getArguments().getInt("subject"));
    }
}
