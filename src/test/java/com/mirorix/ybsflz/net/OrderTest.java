/*
 * Follows package 1 from the cart into an order that is cancelled, bought again, cancelled again
 * and deleted. It then withdraws a refund and checks how a user's orders are paged. The second
 * getOrder argument picks a list: in these tests 1 finds open orders, 3 cancelled ones, 4 orders
 * waiting for a refund, 2 paid ones and 0 all orders.
 */
package com.mirorix.ybsflz.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.mirorix.ybsflz.bean.MyChapterBean;
import com.mirorix.ybsflz.bean.OrderBean;
import com.mirorix.ybsflz.bean.PackageDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends StandInCalls {

    @Test
    public void theCartBecomesAnOrderThatIsCancelledBoughtAgainAndDeleted() throws Exception {
        signIn("13800000001", "123456");
        assertEquals(0, ok(api.getPackageDetailInfo("1")).getIn_cart());
        ok(api.postAddShopCar("1", 1));
        // Adding a package that is already in the cart is refused with 2002.
        assertEquals(2002, call(api.postAddShopCar("1", 1)).code);
        PackageDetailBean pkg = ok(api.getPackageDetailInfo("1"));
        assertEquals(1, pkg.getIn_cart());
        assertEquals(0, pkg.getIs_buy());
        assertEquals("100", pkg.getPrice());
        assertEquals(2, pkg.getCourses().size());

        // Only the second argument, the package id, is filled; submitting takes the package out of
        // the cart, so in_cart drops back to 0.
        String id = ok(api.postSubmitOrder("", "1", "")).getId();
        assertEquals(0, ok(api.getPackageDetailInfo("1")).getIn_cart());
        assertEquals("1", ok(api.getOrder(1, 1)).get(0).getStatus());
        assertEquals(3002, call(api.postDeleteOrder(id)).code); // an open order is cancelled before it is deleted
        done(api.postCancelOrder(id));
        assertEquals("4", ok(api.getOrder(1, 3)).get(0).getStatus());
        // Buying again takes the numeric id and moves the cancelled order back to open status 1.
        done(api.postNewlyBuy(Integer.parseInt(id)));
        assertEquals("1", ok(api.getOrder(1, 1)).get(0).getStatus());
        done(api.postCancelOrder(id));
        done(api.postDeleteOrder(id));
        assertTrue(ok(api.getOrder(1, 3)).isEmpty());
    }

    @Test
    public void cancellingARefundLeavesTheOrderPaidAndItsCoursesOpen() throws Exception {
        signIn("13800000001", "123456");
        // no call of the app pays an order: this one, paid today for package 1, waits for its refund
        server.data.getAsJsonArray("orders").add(JsonParser.parseString("{\"id\":\"7\",\"uid\":\"1\",\"orderid\":\"7\",\"amount\":\"100\","
                + "\"status\":\"3\",\"pay_time\":\"" + LocalDate.now() + " 09:00:00\",\"product\":[{\"pid\":\"1\",\"is_package\":\"1\"}],"
                + "\"refund\":{\"id\":\"7\",\"status\":\"1\"}}"));
        // Status 3 with an open refund means the package does not count as bought yet.
        assertEquals(0, ok(api.getPackageDetailInfo("1")).getIs_buy());
        OrderBean refunding = ok(api.getOrder(1, 4)).get(0);
        done(api.postCancelRefundOrder(refunding.getRefund().getId()));
        // The refund is already withdrawn, so a second attempt gets 3002.
        assertEquals(3002, call(api.postCancelRefundOrder("7")).code);
        assertEquals("2", ok(api.getOrder(1, 2)).get(0).getStatus());
        assertEquals(1, ok(api.getPackageDetailInfo("1")).getIs_buy());
        List<MyChapterBean.CourseBean> mine = ok(api.getMyChapter(-1, -1, -1, "android")).getCourse();
        assertEquals(2, mine.size());
        assertTrue(mine.get(0).getExpire_day() > 365); // the longer seeded grant of course 11 stays
        // The grant from this order runs 365 days counted from its pay time of today.
        assertEquals(365, mine.get(1).getExpire_day());
    }

    @Test
    public void ordersComeTenToAPageNewestFirst() throws Exception {
        signIn("13800000002", "654321");
        // Twelve orders, each for item 12 through the third argument; the newest of them has id
        // 12.
        for (int k = 0; k < 12; k++) {
            ok(api.postSubmitOrder("", "", "12"));
        }
        List<OrderBean> first = ok(api.getOrder(1, 0));
        assertEquals(10, first.size());
        assertEquals("12", first.get(0).getId());
        // Twelve orders put 10 on page 1 and the remaining 2 on page 2, which leaves page 3 empty.
        assertEquals(2, ok(api.getOrder(2, 0)).size());
        assertTrue(ok(api.getOrder(3, 0)).isEmpty());
    }
}
