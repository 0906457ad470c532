package com.mirorix.ybsflz.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mirorix.ybsflz.bean.MyChapterBean;
import com.mirorix.ybsflz.bean.OrderBean;
import com.mirorix.ybsflz.bean.PackageDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends StandInCalls {

    private int coins() throws InterruptedException {
        return ok(api.getPersonal()).getCoins();
    }

    @Test
    public void payingRefundingAndCancellingTheRefundMoveTheStudyCoinsAndTheCourses() throws Exception {
        signIn("13800000001", "123456");
        assertEquals(0, ok(api.getPackageDetailInfo("1")).getIn_cart());
        ok(api.postAddShopCar("1", 1));
        assertEquals(2002, call(api.postAddShopCar("1", 1)).code);
        PackageDetailBean pkg = ok(api.getPackageDetailInfo("1"));
        assertEquals(1, pkg.getIn_cart());
        assertEquals(0, pkg.getIs_buy());
        assertEquals("100", pkg.getPrice());
        assertEquals(2, pkg.getCourses().size());

        String id = ok(api.postSubmitOrder("", "1", "")).getId();
        assertEquals(0, ok(api.getPackageDetailInfo("1")).getIn_cart());
        assertEquals("1", ok(api.getOrder(1, 1)).get(0).getStatus());
        assertEquals(300, coins());
        done(api.postPayOrder(id));
        assertEquals(200, coins());
        assertEquals(1, ok(api.getPackageDetailInfo("1")).getIs_buy());
        List<MyChapterBean.CourseBean> mine = ok(api.getMyChapter(-1, -1, -1, "android")).getCourse();
        assertEquals(2, mine.size());
        assertTrue(mine.get(0).getExpire_day() > 365); // the longer seeded grant of course 11 stays
        assertEquals(365, mine.get(1).getExpire_day());
        assertEquals(3002, call(api.postPayOrder(id)).code);
        assertEquals(1, ok(api.getMessageData(-1)).getOrder_message().size());

        done(api.postRefund(id, "不想学了"));
        assertEquals(300, coins());
        OrderBean refunded = ok(api.getOrder(1, 4)).get(0);
        assertEquals("3", refunded.getStatus());
        assertEquals("1", refunded.getRefund().getStatus());
        assertEquals(0, ok(api.getPackageDetailInfo("1")).getIs_buy());
        done(api.postCancelRefundOrder(refunded.getRefund().getId()));
        assertEquals(200, coins());
        assertEquals("2", ok(api.getOrder(1, 2)).get(0).getStatus());

        // 500 coins are more than the balance: the order stays unpaid
        String dear = ok(api.postSubmitOrder("", "3", "")).getId();
        assertEquals("学习币不足", call(api.postPayOrder(dear)).msg);
        assertEquals(200, coins());
        done(api.postCancelOrder(dear));
        assertEquals("4", ok(api.getOrder(1, 3)).get(0).getStatus());
        done(api.postNewlyBuy(Integer.parseInt(dear)));
        assertEquals("1", ok(api.getOrder(1, 1)).get(0).getStatus());
        done(api.postCancelOrder(dear));
        done(api.postDeleteOrder(dear));
        assertTrue(ok(api.getOrder(1, 3)).isEmpty());

        done(api.postPayOrder(ok(api.postSubmitOrder("", "2", "")).getId()));
        assertEquals(160, coins());
        assertEquals("速度", ok(api.getOndemandVideoListData()).get(0).getTitle());
    }

    @Test
    public void rechargeWithRealMoneyStaysUnpaidAndLeavesTheBalance() throws Exception {
        signIn("13800000001", "123456");
        assertEquals("支付未完成", call(api.postRecharge(100)).msg);
        assertEquals(300, coins());
        assertEquals(1, server.billing.charges.size());
    }

    @Test
    public void ordersComeTenToAPageNewestFirst() throws Exception {
        signIn("13800000002", "654321");
        for (int k = 0; k < 12; k++) {
            ok(api.postSubmitOrder("", "", "12"));
        }
        List<OrderBean> first = ok(api.getOrder(1, 0));
        assertEquals(10, first.size());
        assertEquals("12", first.get(0).getId());
        assertEquals(2, ok(api.getOrder(2, 0)).size());
        assertTrue(ok(api.getOrder(3, 0)).isEmpty());
    }
}
