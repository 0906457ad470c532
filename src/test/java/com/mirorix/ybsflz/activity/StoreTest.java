/*
 * Exercises the store screens against the test server, with a sign-in as the seeded user before
 * each test: package list and detail, cart, order confirmation, recharge and payment, order tabs
 * and refunds. Activities are built from intents made in the test or taken from the previous
 * screen's started intent. until then waits, idling the main looper every 5 ms and failing after
 * 10 seconds. Tests edit server.data, a Gson tree whose changes the server's later replies
 * reflect, to set coins or add orders in chosen states before a screen opens. Outcomes are checked
 * both on views and through api calls.
 */
package com.mirorix.ybsflz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.adapter.RvFindMorePackageAdapter;
import com.mirorix.ybsflz.adapter.RvOrderAdapter;
import com.mirorix.ybsflz.adapter.RvRechargeMoneyAdapter;
import com.mirorix.ybsflz.fragment.OrderFragment;
import com.mirorix.ybsflz.net.StandInCalls;
import com.mirorix.ybsflz.net.TokenStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StoreTest extends StandInCalls {

    @Before
    public void signInAsTheSeededUser() throws Exception {
        // Runs before every test, so each screen sees the seeded account 13800000001 signed in.
        signIn("13800000001", "123456");
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each idle, so one that already holds returns without
        // idling. After 10 seconds without it, the assert fails with "timed out".
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Intent next(final Activity from) throws InterruptedException {
        // Waiting with peek leaves the intent queued until the condition holds. get then removes
        // it, so the next call on this activity waits for a later start.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Unlike the sign-in tests' open, this does not check the intent's target class. Tests
        // that care assert it separately.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static RvOrderAdapter.OrderViewHolder row(OrderFragment list, int position) {
        // Builds and binds a holder by hand, with view type 0, instead of laying out the list, so
        // any position's buttons can be clicked. Each call returns a new holder bound to the
        // adapter's current data.
        RvOrderAdapter.OrderViewHolder row = list.adapter.onCreateViewHolder(list.rvFragmentOrder, 0);
        list.adapter.onBindViewHolder(row, position);
        return row;
    }

    static void confirmDialog() {
        // Confirms the most recently shown AlertDialog, which is the one the preceding tap opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    JsonObject user() {
        // The first entry of the seeded users array, which these tests treat as the signed-in
        // account when setting coins.
        return server.data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    ConfirmOrderActivity confirm(Intent intent) throws InterruptedException {
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, intent);
        // order starts null and is set once the screen's load returns, so reading amount or
        // balance before this would race the load.
        until(() -> confirm.order != null);
        return confirm;
    }

    @Test
    public void packagesListAndOpenAndOneGoesIntoTheCartWhichOpensRemovesAndSubmits() throws Exception {
        // Package 3 goes into the cart first, so the cart holds two items once the detail screen
        // adds its own package.
        ok(api.postAddShopCar("3", 1));
        FindMorePackageActivity packages = start(FindMorePackageActivity.class, new Intent());
        RvFindMorePackageAdapter adapter = (RvFindMorePackageAdapter) packages.rvFindMorePackage.getAdapter();
        until(() -> adapter.getItemCount() == 4);
        RvFindMorePackageAdapter.MyViewHolder first = adapter.onCreateViewHolder(packages.rvFindMorePackage, 0);
        adapter.onBindViewHolder(first, 0);
        assertEquals("初中数学同步套餐", first.tvTitle.getText().toString());
        first.itemView.performClick();

        PackageDetailActivity detail = start(PackageDetailActivity.class, next(packages));
        // title is set only when the detail load has finished, so the course grid is filled by
        // then.
        until(() -> detail.title != null);
        assertEquals(2, detail.gvCourses.getAdapter().getCount());
        detail.btnAddcart.performClick();
        // inCart becomes true after the add succeeds. The button then reads as a link to the cart,
        // and the second tap opens it.
        until(() -> detail.inCart);
        assertEquals("前往购物车", detail.btnAddcart.getText().toString());
        detail.btnAddcart.performClick();

        ShoppingCartActivity cart = start(ShoppingCartActivity.class, next(detail));
        until(() -> cart.items.size() == 2);
        // Two items total 600 coins, and after deleting the first row the total is 100, so the
        // deleted item cost 500.
        assertEquals("合计:600学习币", cart.tvTotal.getText().toString());
        cart.adapter.getView(0, null, cart.lvCart).findViewById(R.id.tv_delete).performClick();
        until(() -> cart.items.size() == 1);
        assertEquals("合计:100学习币", cart.tvTotal.getText().toString());
        cart.btnSubmit.performClick();
        Intent order = next(cart);
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("100", confirm(order).order.getAmount());
        // Submitting the cart also empties it on the server, not only on screen.
        assertTrue(ok(api.getShopCar()).isEmpty());
    }

    @Test
    public void aFreePackageIsBoughtAndItsCoursesOpen() throws Exception {
        // Package sid 4 costs 0, so it can be paid with the seeded balance of 0.
        PackageDetailActivity detail = start(PackageDetailActivity.class, new Intent().putExtra("sid", "4"));
        until(() -> detail.title != null);
        detail.btnBuy.performClick();
        ConfirmOrderActivity confirm = confirm(next(detail));
        assertEquals("应付:0学习币", confirm.tvAmount.getText().toString());
        assertEquals("学习币余额:0", confirm.tvBalance.getText().toString());
        confirm.btnPay.performClick();
        until(confirm::isFinishing);
        // A finished payment ends the confirm screen with result code 5013.
        assertEquals(5013, shadowOf(confirm).getResultCode());

        PackageDetailActivity bought = start(PackageDetailActivity.class, new Intent().putExtra("sid", "4"));
        until(() -> bought.title != null);
        // Once bought, the whole button area is hidden on a new detail screen.
        assertEquals(View.GONE, bought.layoutBtn.getVisibility());
        // The null view is enough for the grid's item listener, and position 0 opens the first
        // course with cid 12.
        bought.gvCourses.performItemClick(null, 0, 0);
        Intent course = next(bought);
        assertEquals(VideoDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("12", course.getStringExtra("cid"));
    }

    @Test
    public void withNoCoinsAPaidOrderSendsToRechargeWhichEndsUnpaidWithTheBalanceUnchanged() throws Exception {
        // An unpaid order for package 1, created through the API with empty strings in the other
        // arguments.
        String id = ok(api.postSubmitOrder("", "1", "")).getId();
        ActivityController<ConfirmOrderActivity> screen = Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent().putExtra("id", id)).setup();
        ConfirmOrderActivity confirm = screen.get();
        until(() -> confirm.order != null);
        confirm.btnPay.performClick();
        // The toast is read at once without waiting, so it is shown during the click. The
        // next(confirm) call below then picks up the recharge screen it started.
        assertEquals("学习币余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        // Pausing and stopping the confirm screen stands for recharge covering it. restart later
        // replays its return to the front.
        screen.pause().stop();

        OnlineRechargeActivity recharge = start(OnlineRechargeActivity.class, next(confirm));
        RvRechargeMoneyAdapter.ViewHolder cell = recharge.adapter.onCreateViewHolder(recharge.rvRechargeMoney, 0);
        // Binds the third amount cell, position 2, whose click chooses 500 yuan.
        recharge.adapter.onBindViewHolder(cell, 2);
        cell.itemView.performClick();
        assertEquals("500元", recharge.tvTotalmoney.getText().toString());
        recharge.btnPay.performClick();

        PayActivity pay = start(PayActivity.class, next(recharge));
        // The chosen 500 reaches the payment screen as payMoney.
        assertEquals(500, pay.payMoney);
        pay.btnPay.performClick();
        until(() -> pay.tvResult.length() > 0);
        assertEquals("支付未完成，学习币余额仍为0", pay.tvResult.getText().toString());
        // The unfinished payment leaves the order's coins at 0 and its status at "1".
        assertEquals(0, ok(api.getOrderDetail(id)).getCoins());
        assertEquals("1", ok(api.getOrderDetail(id)).getStatus());
        // opened again, the screen has no amount chosen
        OnlineRechargeActivity again = start(OnlineRechargeActivity.class, null);
        again.btnPay.performClick();
        assertEquals("请选择或输入金额", ShadowToast.getTextOfLatestToast());

        // coins that came while the confirm screen was away show when it comes back
        user().addProperty("coins", 150);
        // Brings the screen back through restart, start and resume. The balance shown must pick up
        // the 150 coins set on the server while it was stopped.
        screen.restart().start().resume();
        until(() -> "学习币余额:150".contentEquals(confirm.tvBalance.getText()));
    }

    @Test
    public void aBalanceCreditedByTheTestPaysAnOrderFromTheUnpaidTabWhichLosesIt() throws Exception {
        // 150 coins cover package 1, which costs 100, leaving 50 as checked at the end.
        user().addProperty("coins", 150);
        String id = ok(api.postSubmitOrder("", "1", "")).getId();
        OrderActivity orders = start(OrderActivity.class, new Intent().putExtra("type", 1));
        OrderFragment unpaid = (OrderFragment) orders.fragments.get(1);
        until(() -> unpaid.adapter.getItemCount() == 1);
        row(unpaid, 0).btnPay.performClick();
        // The unpaid tab opens confirmation for a result, with request code 5005.
        ShadowActivity.IntentForResult pay = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(5005, pay.requestCode);
        ConfirmOrderActivity confirm = confirm(pay.intent);
        assertEquals("学习币余额:150", confirm.tvBalance.getText().toString());
        confirm.btnPay.performClick();
        until(confirm::isFinishing);
        // The result is handed from the separately built confirm screen to the order screen by
        // hand. That makes the unpaid tab reload, and the paid order leaves it.
        shadowOf(orders).receiveResult(pay.intent, shadowOf(confirm).getResultCode(), null);
        until(() -> unpaid.adapter.getItemCount() == 0);
        assertEquals(50, ok(api.getOrderDetail(id)).getCoins());
        assertEquals("2", ok(api.getOrderDetail(id)).getStatus());
        assertEquals(1, ok(api.getPackageDetailInfo("1")).getIs_buy());
    }

    @Test
    public void ordersListByStateAndAreCancelledBoughtAgainAndDeleted() throws Exception {
        String id = ok(api.postSubmitOrder("", "1", "")).getId();
        OrderActivity orders = start(OrderActivity.class, new Intent().putExtra("type", 1));
        OrderFragment unpaid = (OrderFragment) orders.fragments.get(1);
        until(() -> unpaid.adapter.getItemCount() == 1);
        assertEquals(View.VISIBLE, row(unpaid, 0).btnPay.getVisibility());
        row(unpaid, 0).btnCancelOrder.performClick();
        confirmDialog();
        until(() -> unpaid.adapter.getItemCount() == 0);

        orders.vpMyOrder.setCurrentItem(3); // "已取消"
        OrderFragment cancelled = (OrderFragment) orders.fragments.get(3);
        // The cancelled tab's adapter can still be null until the pager has created and loaded
        // that page, hence the null check.
        until(() -> cancelled.adapter != null && cancelled.adapter.getItemCount() == 1);
        row(cancelled, 0).btnNewlybuy.performClick();
        // Buying again opens confirmation for the same order id. The order leaves the cancelled
        // list and its status returns to "1".
        assertEquals(id, next(orders).getStringExtra("id"));
        until(() -> cancelled.adapter.getItemCount() == 0);
        assertEquals("1", ok(api.getOrderDetail(id)).getStatus());

        // Cancels again through the API, so reloadIfStarted must fetch it into the already shown
        // tab.
        done(api.postCancelOrder(id));
        cancelled.reloadIfStarted();
        until(() -> cancelled.adapter.getItemCount() == 1);
        row(cancelled, 0).btnDeleteOrder.performClick();
        assertEquals("确认删除此订单?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirmDialog();
        until(() -> cancelled.adapter.getItemCount() == 0);
        // After deleting, the order list from the API holds no orders.
        assertTrue(ok(api.getOrder(1, 0)).isEmpty());
    }

    @Test
    public void aFailedPageOfOrdersLoadsAgainAndACancelReloadsFromPageOne() throws Exception {
        // 11 unpaid orders: 10 on page 1, 1 on page 2
        for (int id = 1; id <= 11; id++) {
            // The eleven orders differ only in id and orderid, so the count alone shows which
            // pages arrived.
            server.data.getAsJsonArray("orders").add(JsonParser.parseString(String.format("{\"id\":\"%s\",\"uid\":\"1\",\"orderid\":\"%s\","
                    + "\"create_time\":\"2024-05-01 12:00:00\",\"amount\":\"100\",\"status\":\"1\",\"pay_time\":null,"
                    + "\"product\":[{\"pid\":\"1\",\"is_package\":\"1\"}],\"refund\":null}", id, id)));
        }
        OrderActivity orders = start(OrderActivity.class, new Intent().putExtra("type", 1));
        OrderFragment unpaid = (OrderFragment) orders.fragments.get(1);
        until(() -> unpaid.adapter.getItemCount() == 10);
        String token = TokenStore.getTokenStore().getToken();
        // With the token cleared the next-page request fails. page must read 1 afterwards, so the
        // failed page did not move the fragment's page counter on.
        TokenStore.getTokenStore().getRefreshTokenData().setToken(null);
        unpaid.onLoadMore();
        until(() -> unpaid.page == 1);
        TokenStore.getTokenStore().getRefreshTokenData().setToken(token);
        // With the token restored the same page is asked for again, and the eleventh row arrives.
        unpaid.onLoadMore();
        until(() -> unpaid.adapter.getItemCount() == 11);

        row(unpaid, 0).btnCancelOrder.performClick();
        confirmDialog();
        // After the cancel the list holds exactly one page of 10 rows, and the first row has id
        // 10.
        until(() -> unpaid.adapter.getItemCount() == 10);
        assertEquals("10", unpaid.adapter.getData().get(0).getId());
    }

    @Test
    public void aRefundIsRequestedShownAndCancelled() throws Exception {
        // 100 coins pay package 1 exactly, leaving an order the paid tab lists.
        user().addProperty("coins", 100);
        String id = ok(api.postSubmitOrder("", "1", "")).getId();
        done(api.postPayOrder(id));
        OrderActivity orders = start(OrderActivity.class, new Intent().putExtra("type", 2));
        OrderFragment paid = (OrderFragment) orders.fragments.get(2);
        until(() -> paid.adapter.getItemCount() == 1);
        row(paid, 0).btnRefund.performClick();
        RequestRefundActivity request = start(RequestRefundActivity.class, next(orders));
        request.etReason.setText("买错了");
        request.btnSubmit.performClick();
        until(request::isFinishing);
        // A submitted refund request ends its screen with result code 5015.
        assertEquals(5015, shadowOf(request).getResultCode());

        orders.vpMyOrder.setCurrentItem(4); // "已退款"
        OrderFragment refunds = (OrderFragment) orders.fragments.get(4);
        until(() -> refunds.adapter != null && refunds.adapter.getItemCount() == 1);
        row(refunds, 0).btnRefundway.performClick();
        RefundWayActivity way = start(RefundWayActivity.class, next(orders));
        until(() -> way.tvState.length() > 0);
        // The refund goes back to the coin account for the full 100 paid.
        assertEquals("退回学习币账户:100学习币", way.tvWay.getText().toString());
        assertEquals("退款审核中", way.tvState.getText().toString());

        row(refunds, 0).btnCancelRefund.performClick();
        // Cancelling the refund removes the row from the refunds tab, and the order returns to
        // status "2".
        until(() -> refunds.adapter.getItemCount() == 0);
        assertEquals("2", ok(api.getOrderDetail(id)).getStatus());
    }

    @Test
    public void refundsPast72HoursAndOfFreeOrdersAreRefused() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 96 hours is four days, past the 72-hour refund window. The L suffix makes the product a
        // long before it is subtracted from the current time.
        String fourDaysAgo = format.format(new Date(System.currentTimeMillis() - 96 * 3600 * 1000L));
        String order = "{\"id\":\"%s\",\"uid\":\"1\",\"orderid\":\"%s\",\"amount\":\"%s\",\"status\":\"2\",\"pay_time\":\"%s\","
                + "\"product\":[{\"pid\":\"1\",\"is_package\":\"1\"}],\"refund\":null}";
        server.data.getAsJsonArray("orders").add(JsonParser.parseString(String.format(order, "1", "1", "100", fourDaysAgo)));
        server.data.getAsJsonArray("orders").add(JsonParser.parseString(String.format(order, "2", "2", "0", format.format(new Date()))));
        OrderActivity orders = start(OrderActivity.class, new Intent().putExtra("type", 2));
        OrderFragment paid = (OrderFragment) orders.fragments.get(2);
        // The list puts the free order (id 2) in row 0 and the four-day-old one in row 1.
        until(() -> paid.adapter.getItemCount() == 2);
        row(paid, 0).btnRefund.performClick();
        // Both refusals show a toast during the click, and neither starts a screen, as the final
        // assert confirms.
        assertEquals("免费课程无法申请退款哟~", ShadowToast.getTextOfLatestToast());
        row(paid, 1).btnRefund.performClick();
        assertEquals("该订单已过退款期限：三个工作日，无法退款", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(orders).peekNextStartedActivity() == null);
    }

    @Test
    public void aRefundWithNoRecordOpensItsWayAndAnUnknownStatusShowsNoButtons() throws Exception {
        String order = "{\"id\":\"%s\",\"uid\":\"1\",\"orderid\":\"%s\",\"amount\":\"100\",\"status\":\"%s\",\"pay_time\":null,"
                + "\"product\":[{\"pid\":\"1\",\"is_package\":\"1\"}],\"refund\":null}";
        // A status "3" order with a null refund record, and a status "5" order the screens do not
        // know.
        server.data.getAsJsonArray("orders").add(JsonParser.parseString(String.format(order, "1", "1", "3")));
        server.data.getAsJsonArray("orders").add(JsonParser.parseString(String.format(order, "2", "2", "5")));
        OrderActivity orders = start(OrderActivity.class, new Intent().putExtra("type", 0));
        OrderFragment all = (OrderFragment) orders.fragments.get(0);
        until(() -> all.adapter.getItemCount() == 2);
        RvOrderAdapter.OrderViewHolder refunded = row(all, 1);
        refunded.btnRefundway.performClick();
        Intent way = next(orders);
        assertEquals(RefundWayActivity.class.getName(), way.getComponent().getClassName());
        // With no refund record, the refund-way screen still opens but gets no rid extra.
        assertNull(way.getStringExtra("rid"));

        all.adapter.onBindViewHolder(refunded, 0); // the row is reused for the order of status "5"
        // Status "5" hides the refund-way button even on a holder that showed it for the previous
        // order.
        assertEquals(View.GONE, refunded.btnRefundway.getVisibility());
    }
}
