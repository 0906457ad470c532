/*
 * Walks the course screens: the my-courses list, a course's detail with its episode index and
 * discussion, full-screen play, downloads, watch history and the download-folder picker. start
 * runs Robolectric's full setup on a given intent, or on none when it is null. waitFor polls a
 * condition while draining the main looper, so server answers posted back to the main thread are
 * delivered. course opens a detail by cid and returns once its title is filled. Screens are
 * chained by building the intent the previous screen started.
 */
package com.mirorix.ybsflz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.net.StandInCalls;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapter.VideoAdapter;
import util.JsEscapeUtil;

/** My courses, a course's videos, full-screen play, downloads, history and the download folder, on the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class CourseVideoTest extends StandInCalls {

    /**
     * Tests the condition before each round, so a condition already true returns at once without
     * idling; otherwise each round idles the main looper and sleeps 5 ms, failing after about 10
     * seconds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns only once tvTitle has text, which is taken as the course's details having loaded.
     */
    VideoDetailActivity course(String cid) throws InterruptedException {
        VideoDetailActivity detail = start(VideoDetailActivity.class, new Intent().putExtra("cid", cid));
        waitFor(() -> detail.tvTitle.length() > 0);
        return detail;
    }

    @Test
    public void aBoughtCourseOpensFromMyCoursesPicksAnEpisodePlaysFullScreenAndLikesAndAnswersADiscussion() throws Exception {
        signIn("13800000001", "123456");
        XGNewMyCourseActivity mine = start(XGNewMyCourseActivity.class, null);
        waitFor(() -> mine.rvCourse.getChildCount() == 1);
        mine.rvCourse.getChildAt(0).performClick();
        // My courses starts the detail for a result, so its intent is read from
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        Intent open = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals("11", open.getStringExtra("cid"));

        VideoDetailActivity detail = start(VideoDetailActivity.class, open);
        waitFor(() -> detail.tvTitle.length() > 0);
        assertEquals("有理数", detail.tvTitle.getText().toString());
        assertEquals(2, detail.videoAdapter.getCount());
        waitFor(() -> detail.rvVideoIndex.getChildCount() == 2);
        // Picks the second episode, index 1, in the index strip.
        detail.rvVideoIndex.getChildAt(1).findViewById(R.id.tv_video_index).performClick();
        // the labels bound again (as on scrolling) keep the episode picked
        detail.indexAdapter.notifyDataSetChanged();
        // Waits until the index list has no layout pending, so child 1 is the rebound label and
        // its selected state is the one just bound.
        waitFor(() -> !detail.rvVideoIndex.isLayoutRequested());
        assertTrue(detail.rvVideoIndex.getChildAt(1).findViewById(R.id.tv_video_index).isSelected());
        detail.findViewById(R.id.tv_play).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals("pl102", play.getStringExtra("pl_id"));

        VideoFullActivity full = start(VideoFullActivity.class, play);
        assertTrue(full.videoView.isPlaying());
        assertEquals("pl102", full.videoView.getCurrentVid());
        assertEquals("数轴", ((TextView) full.findViewById(R.id.tv_title)).getText().toString());

        // The discussion row is built straight from the adapter with no convert view, so clicks
        // and text changes act on this view, which the test keeps.
        View discussion = detail.discussAdapter.getView(0, null, detail.lvDiscuss);
        discussion.findViewById(R.id.itv_like).performClick();
        TextView likes = discussion.findViewById(R.id.tv_comment_like_num);
        waitFor(() -> "2".equals(likes.getText().toString()));
        // The like must reach the server too: comment 1 records user id "1" as the first entry of
        // liked.
        assertEquals("1", server.data.getAsJsonArray("comments").get(1).getAsJsonObject().getAsJsonArray("liked").get(0).getAsString());

        discussion.findViewById(R.id.tv_content).performClick();
        // Confirming the reply dialog while its text is empty is refused with a toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "回复内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        discussion.findViewById(R.id.tv_content).performClick();
        AlertDialog reply = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(reply).getView()).setText("我也觉得");
        reply.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> detail.comments.size() == 2);
        // The reply becomes a second comment whose text is prefixed with the nick of the comment
        // replied to.
        assertEquals("回复 小红：我也觉得", detail.discussAdapter.getView(1, null, detail.lvDiscuss).<TextView>findViewById(R.id.tv_content).getText().toString());
    }

    @Test
    public void myCoursesMarkOnlyTheCourseStillBeingReleased() throws Exception {
        signIn("13800000002", "654321");
        XGNewMyCourseActivity mine = start(XGNewMyCourseActivity.class, null);
        // User 13800000002 has two courses, and both rows must be laid out before they are read.
        waitFor(() -> mine.rvCourse.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            View row = mine.rvCourse.getChildAt(i);
            String title = row.<TextView>findViewById(R.id.tv_course_title).getText().toString();
            // The title is the message, and only the 机械运动 row may show tvSerialized.
            assertEquals(title, "机械运动".equals(title) ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_serialized).getVisibility());
        }
    }

    @Test
    public void aCourseNotBoughtStaysLocked() throws Exception {
        signIn("13800000001", "123456");
        VideoDetailActivity detail = course("12");
        detail.findViewById(R.id.tv_play).performClick();
        // Course 12 is not bought by user 1, so play only shows a toast and starts no activity.
        assertEquals("您尚未购买此课程", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "h1000dp") // both rows stay in view while one is open
    public void anExpandedDescriptionFoldsInItsOwnRowWhenTheIndexPicksAnotherVideo() throws Exception {
        signIn("13800000001", "123456");
        VideoDetailActivity detail = course("11");
        waitFor(() -> detail.lvVideo.getChildCount() == 2 && detail.rvVideoIndex.getChildCount() == 2);
        // Each video row carries its VideoViewHolder as its tag.
        VideoAdapter.VideoViewHolder second = (VideoAdapter.VideoViewHolder) detail.lvVideo.getChildAt(1).getTag();
        // Opens the second video's row and then expands its description.
        second.itemLayout.performClick();
        second.expandButton.performClick();

        // Picking index 1 and then index 0, each followed by an idle, must leave the second row's
        // description web view last loaded with its own text, escaped by JsEscapeUtil.
        detail.rvVideoIndex.getChildAt(1).findViewById(R.id.tv_video_index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.rvVideoIndex.getChildAt(0).findViewById(R.id.tv_video_index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript: setContent('" + JsEscapeUtil.escape("数轴的三要素", true) + "')", shadowOf(second.descWebView).getLastLoadedUrl());
    }

    @Test
    public void aDownloadedVideoIsListedInTheDownloads() throws Exception {
        signIn("13800000001", "123456");
        VideoDetailActivity detail = course("11");
        detail.videoAdapter.getView(0, null, detail.lvVideo).findViewById(R.id.download_icon).performClick();
        // Clicking row 0's download icon registers pl101 with the adapter's download manager as
        // downloaded.
        assertTrue(detail.videoAdapter.downloadManager.isDownloaded("pl101"));

        // The downloads screen lists exactly that one video, by title.
        ListView list = start(DownloadListActivity.class, null).listView;
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("正数和负数", list.getAdapter().getItem(0));
    }

    @Test
    public void theHistoryListsWatchedVideosNewestFirst() throws Exception {
        signIn("13800000001", "123456");
        XGNewMyCourseActivity mine = start(XGNewMyCourseActivity.class, null);
        mine.ivHistory.performClick();
        VideoHistoryActivity history = start(VideoHistoryActivity.class, shadowOf(mine).getNextStartedActivity());
        waitFor(() -> history.listView.getAdapter() != null);
        // Newest first: 数轴 must come before 正数和负数.
        assertEquals("数轴", history.listView.getAdapter().getItem(0));
        assertEquals("正数和负数", history.listView.getAdapter().getItem(1));
    }

    @Test
    public void pickingAStorageRootMakesItsDownloadFolderAndIsKept() {
        SetDownloadPathActivity paths = start(SetDownloadPathActivity.class, null);
        // Picks the last storage root in the list; performItemClick is given that position for
        // both position and id.
        int last = paths.adapter.getCount() - 1;
        paths.listViewStorage.performItemClick(null, last, last);
        File folder = PolyvSDKClient.getInstance().getDownloadDir();
        // The SDK's download folder becomes spstudy/VideoDownload under the picked root and is
        // created on disk.
        assertEquals(new File(paths.storages.get(last).getStoragePath(), "spstudy/VideoDownload"), folder);
        assertTrue(folder.isDirectory());
        // A freshly opened picker marks the same root as selected, so the choice is kept beyond
        // this instance.
        assertEquals(paths.storages.get(last).getStoragePath(), start(SetDownloadPathActivity.class, null).adapter.selectedPath);
    }
}
