/*
 * Attaches fragments to a real activity under Robolectric and checks two things about
 * BaseFragment2. A subclass's view fields must be bound from the view the fragment created. When
 * createView is not overridden, the hooks must run in the order createContentView, initView,
 * initListener, loadData, with context already set. show() commits synchronously, so assertions
 * can read the fragment's state at once.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.fragment.VideoOrbitFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragment2Test {

    /** The hook set HostFragment overrides. */
    public static class ContentProbe extends BaseFragment2 {
        /**
         * Collects each hook call in order, so the test can compare the whole sequence at once.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public View createContentView(LayoutInflater inflater, ViewGroup container) {
            // Records whether context was assigned before the content view is asked for, since the
            // FrameLayout below is built from it.
            calls.add("content, context set: " + (context != null));
            return new FrameLayout(context);
        }

        @Override
        public void initView(View rootView) {
            calls.add("view");
        }

        @Override
        public void initListener() {
            calls.add("listener");
        }

        @Override
        public void loadData() {
            calls.add("data");
        }
    }

    private static void show(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction before returning, so the fragment's view exists as soon
        // as show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void aFragmentsViewsAreBoundFromTheViewCreateViewGives() {
        VideoOrbitFragment fragment = new VideoOrbitFragment();
        show(fragment);
        // assertSame requires the field to be the very view found in the fragment's root, not just
        // an equal one.
        assertSame(fragment.getView().findViewById(R.id.tv_percent), fragment.tvPercent);
        assertSame(fragment.getView().findViewById(R.id.crl_refresh), fragment.crlRefresh);
    }

    @Test
    public void withoutCreateViewTheContentViewHooksRunBeforeLoadData() {
        ContentProbe probe = new ContentProbe();
        show(probe);
        // A reordered, missing or repeated hook changes this list and fails the test.
        assertEquals(Arrays.asList("content, context set: true", "view", "listener", "data"), probe.calls);
    }
}
