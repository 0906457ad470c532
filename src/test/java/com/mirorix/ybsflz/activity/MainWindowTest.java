/*
 * Drives MainActivity under Robolectric after a sign-in against StandInServer. It checks which
 * fragment each bottom tab shows and that the unread dot follows the profile call and the message
 * centre's result. It also checks that each profile entry starts its screen, that the works square
 * and honour wall list, praise and page, and that the AI button asks for the camera before opening
 * the capture screen. Answers arrive on other threads, so each check polls with until. Tests edit
 * server.data in place to shape what the next call returns.
 */
package com.mirorix.ybsflz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garvorix.max_library.aifont.AiFontActivityXG;
import com.garvorix.max_library.base.GarvoRixMax;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.fragment.HostFragment;
import com.mirorix.ybsflz.fragment.MineFragment;
import com.mirorix.ybsflz.fragment.MyWorksFragment;
import com.mirorix.ybsflz.fragment.WorksSsquareFragment;
import com.mirorix.ybsflz.net.StandInCalls;
import com.mirorix.ybsflz.net.TokenStore;

import java.util.concurrent.Callable;

import standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainWindowTest extends StandInCalls {

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    public static void until(Callable<Boolean> condition) throws Exception {
        // The 10 s deadline is fixed once, before the loop, and the condition is checked before
        // each wait. A condition that already holds returns without idling, and the assertion
        // fails only once the deadline has passed while the condition is still false.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the callbacks posted to the main thread, which is how delivered answers
            // reach the views before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    MainActivity open() throws Exception {
        // The sign-in comes before the build so that the calls the tabs make during creation carry
        // a token; setup takes the activity through create, start, resume and visible.
        signIn("13800000001", "123456");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void eachTabOpensTheHubShowsTheProfileAndAnEntryOpensItsScreen() throws Exception {
        final MainActivity main = open();
        // Tabs are found by their tags, tab0 to tab2; the first one is already in place right
        // after setup.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0") instanceof WorksSsquareFragment);
        main.llMyCourse.performClick();
        // A tab switch goes through the fragment manager's pending work, so the looper is idled
        // before each lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab1") instanceof HostFragment);
        // user 1 has two unread messages: the home tab's profile call shows the dot
        until(() -> main.viewRead.getVisibility() == View.VISIBLE);
        // a 5016 result while the home tab is shown goes to no tab
        main.onActivityResult(1, 5016, null);

        main.llMine.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab2") instanceof MineFragment);
        final TextView nick = main.findViewById(R.id.tv_mine_nick);
        // The nickname appears only after the profile call answers with user 1's data.
        until(() -> "小明".contentEquals(nick.getText()));
        // Each row pairs an entry's view id with the activity it must start. Every click pops one
        // started intent, so a click that started nothing or more than one screen would throw off
        // the assertions that follow.
        Object[][] entries = {{R.id.ll_mine_message, MessageActivity.class}, {R.id.ll_mine_order, OrderActivity.class},
                {R.id.ll_mine_course, XGNewMyCourseActivity.class}, {R.id.ll_mine_task, MyTaskActivity.class},
                {R.id.ll_mine_coupon, MyCouponActivity.class}, {R.id.ll_mine_recharge, OnlineRechargeActivity.class},
                {R.id.ll_mine_invite, APPShareActivity.class}, {R.id.ll_mine_apps, FindMoreActivity.class},
                {R.id.ll_mine_packages, FindMorePackageActivity.class}, {R.id.ll_mine_question_store, QuestionStoreActivity.class},
                {R.id.ll_mine_orbit, OrbitActivity.class}, {R.id.ll_mine_ondemand, MyOndemandListActivity.class},
                {R.id.ll_mine_works, MyWorksActivity.class}, {R.id.ll_mine_setting, SettingActivity.class}};
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // the message centre answers 1 when nothing is left unread: the dot goes
        main.findViewById(R.id.ll_mine_message).performClick();
        // receiveResult passes result code 1 back through onActivityResult for the message-centre
        // intent just started.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 1, null);
        assertEquals(View.GONE, main.viewRead.getVisibility());
    }

    @Test
    public void theWorksTabsListTheSquareAndTheHonourWallAndPraise() throws Exception {
        final MainActivity main = open();
        final View tab = main.getSupportFragmentManager().findFragmentByTag("tab0").getView();
        // The square is the RecyclerView inside the tab's vp_statistics pager, so the lookup goes
        // through the pager view.
        final RecyclerView square = ((View) tab.findViewById(R.id.vp_statistics)).findViewById(R.id.can_content_view);
        until(() -> square.getAdapter().getItemCount() == 2);
        // A further idle lets the list lay out both rows, so the holder at position 1 exists
        // before it is used.
        shadowOf(Looper.getMainLooper()).idle();
        // work 1 (newest first: 2, then 1) was praised by user 1 only; the tap takes the praise back
        square.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_brushitem_dianzan).performClick();
        // Work 1 sits at index 0 of the server's works, and its praised list empties once the
        // un-praise call lands.
        until(() -> server.data.getAsJsonArray("works").get(0).getAsJsonObject().getAsJsonArray("praised").size() == 0);

        WorksSsquareFragment works = (WorksSsquareFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        // The honour wall is a separate child fragment with its own list and its own page counter.
        final RecyclerView wall = works.wallFragment.getView().findViewById(R.id.can_content_view);
        until(() -> wall.getAdapter().getItemCount() == 1);
        // a load-more that fails leaves the wall on the page it had
        server.route("works/honour", r -> {
            throw new StandInServer.Fail(500, "busy");
        });
        // An upward drag asks for more: the page reads 2 right after the drag, and the failed
        // answer later puts it back to 1.
        pull(works.wallFragment.crl_refresh, -300);
        assertEquals(2, works.wallFragment.page);
        until(() -> works.wallFragment.page == 1);
    }

    /** Drags on a pull-to-refresh layout: down (dy > 0) refreshes, up (dy < 0) loads more. */
    static void pull(View layout, int dy) {
        // All three events share down time t, with the move and the up 10 ms apart and x fixed at
        // 10. Both end at y = 300 + dy, so pull(view, -300) ends at y 0 and pull(view, 300) at y
        // 600.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
    }

    /** Puts every work on the square or takes every one off it. */
    void onSquare(boolean shown) {
        // Changes the shared JSON in place, so the next listing call sees the new flag.
        for (JsonElement work : server.data.getAsJsonArray("works")) {
            work.getAsJsonObject().addProperty("square", shown);
        }
    }

    @Test
    public void theSquareLoadsAFailedOrEmptyPageAgainAndARefreshToNoWorksShowsTheEmptyView() throws Exception {
        // 11 works on the square: 10 on page 1, 1 on page 2
        for (int id = 3; id <= 11; id++) {
            // Each copy is a deep copy, so changing cp_id (3 to 11) leaves the first work
            // untouched.
            JsonObject work = server.data.getAsJsonArray("works").get(0).getAsJsonObject().deepCopy();
            work.addProperty("cp_id", id + "");
            server.data.getAsJsonArray("works").add(work);
        }
        final MainActivity main = open();
        final MyWorksFragment square = ((WorksSsquareFragment) main.getSupportFragmentManager().findFragmentByTag("tab0")).worksFragment;
        until(() -> square.works.size() == 10);
        // Scrolling to the last of the 10 rows lets the upward drag reach the load-more end of the
        // list.
        square.rv.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        String token = TokenStore.getTokenStore().getToken();
        // With the refresh data's token cleared, the load-more is expected to leave the page at 1.
        // The saved token is put back before the next drag.
        TokenStore.getTokenStore().getRefreshTokenData().setToken(null);
        pull(square.crl_refresh, -300);
        until(() -> square.page == 1);
        TokenStore.getTokenStore().getRefreshTokenData().setToken(token);
        // With every work taken off the square, page 2 comes back empty, and the page again
        // settles at 1.
        onSquare(false);
        pull(square.crl_refresh, -300);
        until(() -> square.page == 1);
        // Back on the square, a third load-more appends the eleventh work.
        onSquare(true);
        pull(square.crl_refresh, -300);
        until(() -> square.works.size() == 11);

        onSquare(false);
        square.rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A downward drag from the top refreshes. With no work on the square, the list empties to
        // 0 rows and the empty view shows.
        pull(square.crl_refresh, 300);
        until(() -> square.include_emput.getVisibility() == View.VISIBLE);
        assertEquals(0, square.rv.getAdapter().getItemCount());
    }

    @Test
    public void theAiStartAsksForTheCameraThenOpensTheCaptureScreenWhoseResultsReachMain() throws Exception {
        MainActivity main = open();
        main.findViewById(R.id.iv_start_ai).performClick();
        // The click records a permission request whose first entry is the camera.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // Granting on the shadow application makes later permission checks in the activity pass.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Request code 0 with three results of 0, which is PackageManager.PERMISSION_GRANTED.
        main.onRequestPermissionsResult(0, new String[0], new int[]{0, 0, 0});
        // This start is recorded on the application, not on the activity, so it is read from the
        // application's shadow.
        assertEquals(AiFontActivityXG.class.getName(),
                shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Invokes the library's static listener directly with an answer of type 3; MainActivity is
        // expected to start AiDownloadImgActivity from it.
        GarvoRixMax.aiFontLinstener.onSuccess("{\"type\":3}");
        assertEquals(AiDownloadImgActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
