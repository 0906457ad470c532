/*
 * Checks the task lists, the recommended-apps list and the invite screen against the test server.
 * It reuses MessageScreensTest.until to idle the main looper until a condition holds. Rows are
 * reached by forcing a layout of the RecyclerView and taking the holder at a position, and their
 * views are then clicked or read. Task claims are verified on server.data through the user's coins
 * and its claimed array. The tests rewrite today's ISO date in those entries to the day before to
 * simulate a later day.
 */
package com.mirorix.ybsflz.activity;

import static com.mirorix.ybsflz.activity.MessageScreensTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.net.StandInCalls;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapter.TaskListAdapter;
import fragment.TaskListFragment;

/** My tasks, the recommended apps and the invite screen, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TaskAppInviteScreensTest extends StandInCalls {

    static View laidOut(RecyclerView rv, int position) {
        // measure(0, 0) passes unspecified specs, and layout on a 480 by 2000 box binds the rows
        // that fit. Without a layout, findViewHolderForAdapterPosition returns null and the call
        // here would throw.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    int coins() {
        // Throws if the user has no coins property yet, so it is read only after the wait for that
        // property.
        return server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("coins").getAsInt();
    }

    @Test
    public void tasksListByTypeAndACoinAwardIsClaimedOnce() throws Exception {
        signIn("13800000001", "123456");
        ok(api.postSubmitAnswer(1002, "B", 5));
        ok(api.postSubmitAnswer(1003, "C", 5)); // two right today: the daily coin task is done
        MyTaskActivity activity = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        // Selecting the daily tab makes the pager create it. The wait then needs one newbie task,
        // two daily and one growth task loaded.
        activity.vpTask.setCurrentItem(1);
        final TaskListFragment daily = (TaskListFragment) activity.fragments.get(1);
        final TaskListFragment growth = (TaskListFragment) activity.fragments.get(2);
        final TaskListFragment newbie = (TaskListFragment) activity.fragments.get(0);
        until(() -> newbie.adapter.getItemCount() == 1 && daily.adapter.getItemCount() == 2 && growth.adapter.getItemCount() == 1);

        TaskListAdapter.TaskViewHolder row = (TaskListAdapter.TaskViewHolder) daily.rvTask.getChildViewHolder(laidOut(daily.rvTask, 1));
        // The second daily row is the coin task that the two right answers completed.
        assertEquals("领取+10学习币", row.claimText.getText().toString());
        row.claimText.performClick();
        // The seeded user starts without a coins property, so its appearance marks the claim as
        // stored.
        until(() -> server.data.getAsJsonArray("users").get(0).getAsJsonObject().has("coins"));
        assertEquals(10, coins());
        TaskListAdapter.TaskViewHolder again = (TaskListAdapter.TaskViewHolder) daily.rvTask.getChildViewHolder(laidOut(daily.rvTask, 1));
        // The row rebound after the claim hides its claim button, so the award cannot be taken
        // twice on the same day.
        assertEquals(View.GONE, again.claimText.getVisibility());

        // the claim as if it were made yesterday: the reloaded list offers today's award again
        JsonArray claimed = server.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("claimed");
        claimed.set(0, new JsonPrimitive(claimed.get(0).getAsString().replace(LocalDate.now().toString(), LocalDate.now().minusDays(1).toString())));
        // Reloading the daily list after backdating the claim must show the claim button again.
        daily.loadData();
        until(() -> ((TaskListAdapter.TaskViewHolder) daily.rvTask.getChildViewHolder(laidOut(daily.rvTask, 1))).claimText.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theNewbieTaskIsClaimedOnceAndNotOfferedOnALaterDay() throws Exception {
        signIn("13800000001", "123456");
        MyTaskActivity activity = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        final TaskListFragment newbie = (TaskListFragment) activity.fragments.get(0);
        until(() -> newbie.adapter.getItemCount() == 1);
        TaskListAdapter.TaskViewHolder row = (TaskListAdapter.TaskViewHolder) newbie.rvTask.getChildViewHolder(laidOut(newbie.rvTask, 0));
        assertEquals("领取+10积分", row.claimText.getText().toString());
        row.claimText.performClick();
        JsonArray claimed = server.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("claimed");
        // Waits until the server has recorded the claim before backdating it.
        until(() -> claimed.size() == 1);
        // the claim as if it were made yesterday: a dated claim moves to that day
        claimed.set(0, new JsonPrimitive(claimed.get(0).getAsString().replace(LocalDate.now().toString(), LocalDate.now().minusDays(1).toString())));
        // A new task screen stands for a later day. Unlike the daily award, the newbie claim stays
        // hidden after being backdated.
        final TaskListFragment later = (TaskListFragment) Robolectric.buildActivity(MyTaskActivity.class).setup().get().fragments.get(0);
        until(() -> later.adapter.getItemCount() == 1);
        row = (TaskListAdapter.TaskViewHolder) later.rvTask.getChildViewHolder(laidOut(later.rvTask, 0));
        assertEquals(View.GONE, row.claimText.getVisibility());
    }

    @Test
    public void recommendedAppsListAndOpenTheirLink() throws Exception {
        final FindMoreActivity activity = Robolectric.buildActivity(FindMoreActivity.class).setup().get();
        until(() -> activity.rvOtherApp.getAdapter().getItemCount() == 1);
        View row = laidOut(activity.rvOtherApp, 0);
        assertEquals("口算练习", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        // Tapping the only row opens its link with ACTION_VIEW and the listed URL.
        row.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1/apps/kousuan", link.getDataString());
    }

    @Test
    public void theInviteScreenShowsTheCodeAndTheInvitedUsersAndShares() throws Exception {
        signIn("13800000001", "123456");
        final APPShareActivity activity = Robolectric.buildActivity(APPShareActivity.class).setup().get();
        // The invite code arrives from the server asynchronously, so the count and name checks
        // wait for it.
        until(() -> "YB0001".equals(activity.tvCode.getText().toString()));
        assertEquals("1人", activity.tvInviteNum.getText().toString());
        assertEquals("小红", ((TextView) activity.adapter.getView(0, null, activity.mlvUser)).getText().toString());

        activity.btnSms.performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        // The SMS intent has an empty smsto address and a body ending in the share path with the
        // code.
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").endsWith("app_share/YB0001"));

        activity.btnShare.performClick();
        // The share option in the bottom dialog starts a chooser. The wrapped intent's text
        // carries the invite code as a query parameter.
        activity.bottomDialog.findViewById(R.id.wechat).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("invite_code=YB0001"));
    }
}
