/*
 * Tests the message centre: its list, reading and deleting, paging after failed calls, the ad
 * screen it opens, and the order messages with their detail. Each test signs in as user 1, drives
 * the screen, and then reads server.data or calls the api to see what the screen changed. until
 * waits by advancing the main looper's clock, and row forces a layout so view holders exist.
 */
package com.mirorix.ybsflz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.adapter.RvMessageAdapter;
import com.mirorix.ybsflz.net.StandInCalls;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

/** The message centre, the ads, the order messages and the details they open, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest extends StandInCalls {

    static void until(Callable<Boolean> done) throws Exception {
        // Same 10 s wall-clock deadline and 5 ms sleep as elsewhere.
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each turn advances the looper clock by 100 ms, so delayed posts, such as a dialog
            // closing, also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static RvMessageAdapter.CommonViewHolder row(RecyclerView rv, int position) {
        // RecyclerView binds holders only during layout, so the list is measured and laid out in a
        // 480 by 2000 box first. A position whose row does not fit in that box comes back null.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        return (RvMessageAdapter.CommonViewHolder) rv.findViewHolderForAdapterPosition(position);
    }

    /**
     * Looks up a message's status by id in server.data.
     */
    String status(String id) {
        for (JsonElement m : server.data.getAsJsonArray("messages")) {
            if (m.getAsJsonObject().get("id").getAsString().equals(id)) {
                return m.getAsJsonObject().get("status").getAsString();
            }
        }
        // An id no longer listed counts as deleted, which the delete check depends on.
        return "deleted";
    }

    @Test
    public void theCentreListsReadsADetailAndDeletesInEditMode() throws Exception {
        signIn("13800000001", "123456");
        final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Waiting for the loading dialog to close as well keeps the test from reading the list
        // while it is still loading.
        until(() -> activity.rvMessage.getAdapter().getItemCount() == 5 && !activity.loadingDialog.isShowing());
        RvMessageAdapter.CommonViewHolder orders = row(activity.rvMessage, 1);
        assertEquals("你的订单已支付成功", orders.tvDesc.getText().toString());
        assertEquals(View.VISIBLE, orders.tvBadge.getVisibility());

        // newest first: row 2 is reminder 3 (unread); tapping it reads it and opens its detail
        row(activity.rvMessage, 2).contentView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("本周学习报告已生成", detail.getStringExtra("message"));
        // The read is sent to the server, so the test waits for message 3's status to become 1.
        until(() -> "1".equals(status("3")));
        MessageDetailActivity shown = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals("消息详情", shown.topbar.getTv_title().getText().toString());
        assertEquals("本周学习报告已生成", shown.tvDetail.getText().toString());

        // The title bar's right button turns on edit mode, in which rows show check boxes.
        activity.topBar.getTv_right().performClick();
        // Row 3 is message 2. After the delete, message 2 is gone and message 1 keeps its status
        // of 1.
        row(activity.rvMessage, 3).cbItem.setChecked(true);
        activity.btnDelete.performClick();
        until(() -> "deleted".equals(status("2")) && activity.rvMessage.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, activity.layoutBtn.getVisibility());
        assertEquals("1", status("1"));
        assertEquals(1, ok(api.getPersonal()).getUnread()); // what MainActivity's dot reads: the order message is left
    }

    @Test
    public void aFailedPageIsAskedForAgainAndKeptWhenTheFirstPageFailed() throws Exception {
        signIn("13800000001", "123456");
        final List<Integer> pages = new ArrayList<>();
        // Records the page of each reminder call. The first two calls fail with 500, and later
        // calls return one message.
        server.route("message/remind", r -> {
            pages.add(r.i("page"));
            if (pages.size() < 3) {
                throw new StandInServer.Fail(500, "busy");
            }
            JsonArray one = new JsonArray();
            one.add(server.data.getAsJsonArray("messages").get(0));
            return one;
        });
        final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The opening load of page 1 fails.
        until(() -> pages.size() == 1 && !activity.loadingDialog.isShowing());
        activity.showDialog("正在加载..."); // the failed page's answer closes it
        // The first load-more asks for page 2 and fails; the loop waits for its answer to close
        // the dialog.
        activity.onLoadMore();
        until(() -> !activity.loadingDialog.isShowing());
        // The second load-more asks for page 2 again and succeeds, leaving three rows in the list.
        activity.onLoadMore();
        until(() -> activity.rvMessage.getAdapter().getItemCount() == 3);
        // A failed page is not counted as loaded, so the next load-more repeats the same page
        // number.
        assertEquals(Arrays.asList(1, 2, 2), pages);
    }

    @Test
    public void anAdOpensItsPage() throws Exception {
        signIn("13800000001", "123456");
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        until(() -> centre.rvMessage.getAdapter().getItemCount() == 5);
        // Row 0 opens the ads for a result, with request code 4210.
        row(centre.rvMessage, 0).contentView.performClick();
        ShadowActivity.IntentForResult ads = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(4210, ads.requestCode);

        final AdsActivity activity = Robolectric.buildActivity(AdsActivity.class, ads.intent).setup().get();
        until(() -> activity.adsList.size() == 1);
        // A layout is needed so that the touch at (10, 10) lands on the first ad row.
        activity.rvAds.measure(0, 0);
        activity.rvAds.layout(0, 0, 480, 2000);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, count as a tap.
        activity.rvAds.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.rvAds.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDisActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/summer", page.getStringExtra("jump_url"));
    }

    @Test
    public void orderMessagesAreReadOnceAndOpenAsAnOrderDetail() throws Exception {
        signIn("13800000001", "123456");
        final OrderMessageActivity activity = Robolectric.buildActivity(OrderMessageActivity.class).setup().get();
        until(() -> activity.messages.size() == 1);
        // Opening the order messages already marks them read: the screen sets RESULT_OK, and the
        // message data reports no order message left.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, ok(api.getMessageData(-1)).getOrder_message().size());
        assertEquals(1, ok(api.getOrderMessageData()).size()); // still listed, now read

        // Position 0 is the single order message.
        activity.lvOrderMessage.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        MessageDetailActivity shown = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals("订单详情", shown.topbar.getTv_title().getText().toString());
        assertEquals("你的订单已支付成功", shown.tvDetail.getText().toString());
        shown.findViewById(R.id.rl_content).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // butterknife's debounce lets the next click through
        assertEquals(2, shadowOf(shown).getNextStartedActivity().getIntExtra("type", -1)); // the paid orders
    }
}
