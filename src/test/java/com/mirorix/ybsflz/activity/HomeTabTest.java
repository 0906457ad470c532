/*
 * Checks the home tab of MainActivity against the server's home data: the course-module pager, the
 * taste and free strips, the three banner types, the serialised tag on cards, a refresh that
 * returns no data, and the daily practice. home signs in, builds MainActivity, clicks llMyCourse
 * and idles. Tests wait with MainWindowTest.until for the pager's adapter, and read started
 * intents with next. tap sends raw touches because the strips react to a touch listener rather
 * than to clicks.
 */
package com.mirorix.ybsflz.activity;

import static com.mirorix.ybsflz.activity.MainWindowTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.ExerciseBean;
import com.mirorix.ybsflz.fragment.HostFragment;
import com.mirorix.ybsflz.net.StandInCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends StandInCalls {

    /**
     * Clicking llMyCourse and idling runs the work the click posts before the tests look up the
     * home tab's views.
     */
    MainActivity home() throws Exception {
        signIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.llMyCourse.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Pops the next intent MainActivity started, or null when it started none.
     */
    static Intent next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    /** A tap on row i of a strip, as the strip's touch listener sees it. */
    static void tap(RecyclerView rv, int i) {
        // findViewByPosition returns null for a row that is not laid out, so row i must be on
        // screen.
        View row = rv.getLayoutManager().findViewByPosition(i);
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + 1, y = row.getTop() + 1;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theHomeTabShowsTheSeededStripsAndModulesAndEachBannerTypeAndCourseCardOpensItsScreen() throws Exception {
        final MainActivity main = home();
        final ViewPager modules = main.findViewById(R.id.vp_course);
        until(() -> modules.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Module 0 is titled 初中数学, out of two modules.
        assertEquals("初中数学", modules.getAdapter().getPageTitle(0));
        assertEquals(2, modules.getAdapter().getCount());
        RecycleAssert.count(main, R.id.rv_taste_course, 2);
        RecycleAssert.count(main, R.id.rv_free_course, 1);

        // the banner: package, chapter, webpage
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        // Raising the offscreen limit to 3 and idling makes the pager create all three banner
        // pages as its children.
        pages.setOffscreenPageLimit(3);
        shadowOf(Looper.getMainLooper()).idle();
        pages.getChildAt(0).performClick();
        Intent pack = next(main);
        assertEquals(PackageDetailActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("1", pack.getStringExtra("sid"));
        pages.getChildAt(1).performClick();
        Intent chapter = next(main);
        assertEquals(VideoDetailActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals("11", chapter.getStringExtra("cid"));
        pages.getChildAt(2).performClick();
        // The webpage banner opens a screen carrying its link as jump_url.
        assertEquals("http://127.0.0.1/summer", next(main).getStringExtra("jump_url"));

        tap((RecyclerView) main.findViewById(R.id.rv_taste_course), 0);
        assertEquals("12", next(main).getStringExtra("cid"));
        RecyclerView physics = (RecyclerView) modules.getChildAt(1);
        // A module card starts its course for a result, so the intent comes from
        // getNextStartedActivityForResult.
        physics.getLayoutManager().findViewByPosition(0).performClick();
        Intent card = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("21", card.getStringExtra("cid"));
    }

    @Test
    public void aRefreshWithNoAdsOrStripsShowsABlankBannerThatIgnoresTapsAndEmptiesTheStrips() throws Exception {
        final MainActivity main = home();
        final ViewPager modules = main.findViewById(R.id.vp_course);
        until(() -> modules.getAdapter() != null);
        // home/index now answers with an empty object, and onRefresh on the fragment tagged tab1
        // loads it again.
        server.route("home/index", r -> new JsonObject());
        ((HostFragment) main.getSupportFragmentManager().findFragmentByTag("tab1")).onRefresh();
        final ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // With no ads the banner keeps a single page, and tapping it starts nothing.
        until(() -> pages.getAdapter().getCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        pages.getChildAt(0).performClick();
        assertNull(next(main));
        RecycleAssert.count(main, R.id.rv_taste_course, 0);
        RecycleAssert.count(main, R.id.rv_free_course, 0);
    }

    /** The 连载中 tag of a module's first card, and that its card is the named course. */
    static int serialized(ViewPager modules, int module, String title) {
        // Reads the first card of the given module page, checks its title, and returns
        // tvSerialized's visibility for the caller to compare.
        View card = ((RecyclerView) modules.getChildAt(module)).getLayoutManager().findViewByPosition(0);
        assertEquals(title, ((TextView) card.findViewById(R.id.tvCourseTitle)).getText().toString());
        return card.findViewById(R.id.tvSerialized).getVisibility();
    }

    @Test
    public void aHomeCardShowsSerialisedOnlyWhileItsCoursePlansMoreVideosThanItHasReleased() throws Exception {
        final MainActivity main = home();
        final ViewPager modules = main.findViewById(R.id.vp_course);
        until(() -> modules.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The first card of module 0, 有理数, hides the tag, while module 1's first card, 机械运动, shows
        // it.
        assertEquals(View.GONE, serialized(modules, 0, "有理数"));
        assertEquals(View.VISIBLE, serialized(modules, 1, "机械运动"));
    }

    @Test
    public void theDailyPracticeShowsTheDaysQuestionAndTheServerMarksTheAnswer() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.rl_practice).performClick();
        assertEquals(ExerciseOnceDayActivity.class.getName(), next(main).getComponent().getClassName());

        // Asks the server for the day's video id and then that video's first question, so the
        // expected text and answer are known ahead of time.
        ExerciseBean.QuestionBean q = ok(api.getVideoQuestion(Integer.parseInt(ok(api.getDayVideo())), 0, 0)).getQuestion();
        final ExerciseOnceDayActivity day = Robolectric.buildActivity(ExerciseOnceDayActivity.class).setup().get();
        final TextView question = day.findViewById(R.id.tv_day_question);
        until(() -> question.getText().toString().endsWith(q.getQuestion()));
        // The option view tagged with the right answer is found from the root view and clicked.
        day.findViewById(R.id.tv_day_result).getRootView().findViewWithTag(q.getAnswer()).performClick();
        final TextView result = day.findViewById(R.id.tv_day_result);
        until(() -> result.getText().toString().startsWith("回答正确"));
        // The server records the answer under the question's id for the first user.
        assertTrue(server.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("answers").has(q.getId() + ""));
        day.findViewById(R.id.tv_day_next).performClick();
        // tv_day_next must load a different question.
        until(() -> !question.getText().toString().endsWith(q.getQuestion()));
    }

    static class RecycleAssert {
        static void count(MainActivity main, int id, int n) {
            // Compares the adapter's item count, which does not depend on how many rows are laid
            // out.
            assertEquals(n, ((RecyclerView) main.findViewById(id)).getAdapter().getItemCount());
        }
    }
}
