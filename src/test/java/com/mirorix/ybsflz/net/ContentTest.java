/*
 * Signs in against the local test server and checks that the home, package, question,
 * video-progress and reminder calls return what the server's seeded store holds. It also checks
 * that writes such as feedback, device info, likes, read marks and deletions change later reads.
 * Every call goes through the ok, done or call helpers of StandInCalls, so a failing call reports
 * its code and message rather than a body.
 */
package com.mirorix.ybsflz.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mirorix.ybsflz.bean.HostDataBean;
import com.mirorix.ybsflz.bean.LastVideoSeeData;
import com.mirorix.ybsflz.bean.MessageBean;
import com.mirorix.ybsflz.bean.OnlineExcerciseData;
import com.mirorix.ybsflz.bean.PackageBean;
import com.mirorix.ybsflz.bean.SuperRemindBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentTest extends StandInCalls {

    @Test
    public void homeCoursesAndPackagesComeFromTheStore() throws Exception {
        signIn("13800000001", "123456");
        HostDataBean home = ok(api.getHostDataInfo(45));
        assertEquals(3, home.getAds().size()); // the ended ad is left out
        assertEquals("package", home.getAds().get(0).getType());
        assertEquals("一元一次方程", home.getTemais().get(0).getTitle());
        assertEquals("pl101", home.getFrees().get(0).getPl_id());
        // First chapter of the first module; have_buy is an int, while the question count and
        // buyer count arrive as strings.
        HostDataBean.ModuleEntity.ChaptersEntity rational = home.getModule().get(0).getChapters().get(0);
        assertEquals(1, rational.getHave_buy());
        assertEquals("4", rational.getQ_num());
        assertEquals("2", rational.getBuyers());
        assertEquals("ybsflz_kefu", ok(api.getContactData()).getWx());
        assertEquals(1, ok(api.getAdsData()).size()); // the live web page
        assertEquals("口算练习", ok(api.getFindMoreAppData("45")).getList().get(0).getTitle());
        assertEquals(2, ok(api.getQuestionSubejects()).get(1).getId());

        // Uses the same argument 45 as the home call; the first package's course, video and
        // question counts come back as strings.
        List<PackageBean> packages = ok(api.getFindMorePackageData(45));
        assertEquals(4, packages.size());
        assertEquals("2", packages.get(0).getCourse_num());
        assertEquals("3", packages.get(0).getVideo_num());
        assertEquals("5", packages.get(0).getQuestion_num());

        OnlineExcerciseData again = ok(api.getQuestion("101"));
        assertEquals("正数和负数", again.getTitle());
        assertEquals("A", again.getQuestions().get(0).getAnswer());
        assertEquals("3", again.getQuestions().get(0).getOptions().getA());
        done(api.postExcerciseFeedback(1001, 2, 3, "题干有误"));
        // Feedback for a question id the server does not hold reaches onError with 404 instead of
        // giving a body.
        assertEquals(404, call(api.postExcerciseFeedback(9, 2, 3, "x")).code);
        // The server stores the device info, and the next line reads it back from its raw JSON
        // store rather than through the API.
        done(api.commitDeviceInfo("android", 1, "Robolectric", "test", "1.0", "com.mirorix.ybsflz", "", "2024-05-01 10:00:00"));
        assertEquals("Robolectric", server.data.getAsJsonArray("devices").get(0).getAsJsonObject().get("model").getAsString());
        done(api.commitCommentLike(1, 1));
        // Liking the same comment a second time is refused with code 5001.
        assertEquals(5001, call(api.commitCommentLike(1, 1)).code);
    }

    @Test
    public void watchingShowsInTheLastVideoAndTheCourseProgress() throws Exception {
        signIn("13800000001", "123456");
        LastVideoSeeData last = ok(api.getLastVideoSee());
        assertEquals(1, last.getHave());
        assertEquals("数轴", last.getVideo_title());
        assertEquals(95, last.getPosition());
        // only the video watched to the end (position 0) counts as seen
        assertEquals(1, ok(api.getMyChapter(-1, -1, -1, "android")).getCourse().get(0).getComplete_videos());
        // The first user has no on-demand videos, while the second user, signed in below, has one.
        assertTrue(ok(api.getOndemandVideoListData()).isEmpty());

        // Signing in again only replaces the stored token, so the same api object now reads the
        // second user's data.
        signIn("13800000002", "654321");
        assertEquals(0, ok(api.getLastVideoSee()).getHave());
        assertEquals("速度", ok(api.getOndemandVideoListData()).get(0).getTitle());
    }

    @Test
    public void remindersPageAndAreReadAndDeleted() throws Exception {
        signIn("13800000001", "123456");
        // First page of reminders with type -1; the highest id comes first, and page 2 is empty
        // because all three reminders fit on page 1.
        List<SuperRemindBean> page = ok(api.getSuperRemindListData(-1, 1));
        assertEquals(3, page.size());
        assertEquals("3", page.get(0).getId());
        assertEquals("0", page.get(0).getStatus());
        assertTrue(ok(api.getSuperRemindListData(-1, 2)).isEmpty());
        MessageBean summary = ok(api.getMessageData(-1));
        assertEquals("暑期套餐限时优惠", summary.getAds().get(0).getTitle());
        assertEquals("你的订单已支付成功", summary.getOrder_message().get(0).getMessage());

        // Ids go as one comma-separated string; marking 2 and 3 read drops the unread count from 3
        // (as SignInTest shows for this user) to 1.
        done(api.postMarkMessageReaded("2,3"));
        assertEquals(1, ok(api.getPersonal()).getUnread()); // the order message stays
        // Deleting 1 and 3 leaves only reminder 2, whose status is now 1 because it was marked
        // read above.
        done(api.postDeleteMessage("1,3"));
        page = ok(api.getSuperRemindListData(-1, 1));
        assertEquals(1, page.size());
        assertEquals("1", page.get(0).getStatus());
    }
}
