/*
 * Uploads a handwriting sheet as multipart parts, reads the scored report and the user's works,
 * shares a work to the square, deletes it, and toggles praise, all against the local test server.
 * getFontDetail returns a loose object, which a Gson round trip turns into AiDetialsBean.DataBean.
 */
package com.mirorix.ybsflz.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.mirorix.ybsflz.bean.AiDetialsBean;
import com.mirorix.ybsflz.bean.MyWorksBean;
import com.mirorix.ybsflz.bean.MyWorksFragmentBean;
import com.mirorix.ybsflz.bean.WorkPraiseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class WorksTest extends StandInCalls {

    /**
     * Builds the form for upload: chars, flag and user_device as text parts, plus the picture as
     * file part hdw.
     */
    private List<MultipartBody.Part> sheet(byte[] picture) {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("chars", "点化评测").addFormDataPart("flag", "0").addFormDataPart("user_device", "45")
                .addFormDataPart("hdw", "hdw.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), picture));
        return new ArrayList<>(b.build().parts());
    }

    @Test
    public void anUploadedSheetGetsAReportAndGoesToTheSquareWhenShared() throws Exception {
        signIn("13800000001", "123456");
        // An empty picture is answered with cp_id 0 rather than an error, while the three-byte
        // picture below gets id 3.
        assertEquals(0, ok(api.upAiFontImg(sheet(new byte[0]))).getCp_id());
        int cpId = ok(api.upAiFontImg(sheet(new byte[]{10, 20, 10}))).getCp_id();
        assertEquals(3, cpId);

        Object raw = ok(api.getFontDetail(cpId + ""));
        // The untyped result is written back to JSON and then read as DataBean.
        AiDetialsBean.DataBean report = new Gson().fromJson(new Gson().toJson(raw), AiDetialsBean.DataBean.class);
        assertEquals("60", report.getAi_points());
        assertEquals("小明", report.getUser().getName());
        assertEquals("点", report.getSingles().getA0_0().getOcr());
        assertEquals("测", report.getSingles().getA0_3().getOcr());
        // The four characters sit at A0_0 to A0_3, while A4_4 stays empty.
        assertEquals("", report.getSingles().getA4_4().getOcr());
        // The comment arrives with Unicode escapes and is decoded before its start is compared.
        assertTrue(InterceptorHelper.decodeUnicode(report.getAi_comment()).startsWith("[\"书写尚需练习\",\"得分60\""));

        MyWorksBean mine = ok(api.getMyWorkes("1"));
        assertEquals("1", mine.getPage().getCurrent_page());
        assertEquals(2, mine.getData().size());
        // Two works are on the square before sharing, and the newly shared one then comes first.
        assertEquals(2, ok(api.getSquareList("1")).size());
        ok(api.setShareSquare(cpId + ""));
        assertEquals(cpId + "", ok(api.getSquareList("1")).get(0).getCp_id());
        ok(api.delectMyWork(cpId + ""));
        assertEquals(1, ok(api.getMyWorkes("1")).getData().size());
        // Work 1 cannot be deleted by this user and gets 403.
        assertEquals(403, call(api.delectMyWork("1")).code);
    }

    @Test
    public void praiseTogglesAndTheHonourWallKeepsTheBestWorks() throws Exception {
        signIn("13800000001", "123456");
        MyWorksFragmentBean best = ok(api.getSquareList("1")).get(1);
        WorkPraiseBean undone = ok(api.setPraise(best.getCp_id())); // this user had praised it
        assertEquals("0", undone.getIs_praised());
        assertEquals("0", undone.getPraise_amount());
        // A second toggle praises the work again, bringing the count back to 1.
        assertEquals("1", ok(api.setPraise(best.getCp_id())).getPraise_amount());

        // One work is on the honour wall, the one with id 1.
        assertEquals(1, ok(api.getHonourList("1")).size());
        assertEquals("1", ok(api.getHonourList("1")).get(0).getId());
    }
}
