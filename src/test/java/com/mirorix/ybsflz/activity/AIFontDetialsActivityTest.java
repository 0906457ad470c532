/*
 * Drives the AI font report, the my-works list and the AI test and settings screens with
 * Robolectric, using the api, server, signIn, ok, until and next helpers inherited from
 * ScreenCalls. Each test signs in and opens a screen, either by calling its static starter on a
 * bare host activity and building the intent that host recorded, or by building it directly. It
 * then waits with until for the screen's fields to fill and checks both the views and the server's
 * data after each action.
 */
package com.mirorix.ybsflz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.MyWorksFragmentBean;
import com.mirorix.ybsflz.net.TokenStore;
import com.mirorix.ybsflz.view.TopBar;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AIFontDetialsActivityTest extends ScreenCalls {

    /**
     * A plain activity built per test instance, so the static start and launch methods have a
     * context whose started intents shadowOf can read back.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void anUploadOpensItsReportWhichSharesToTheSquareAndAsAnImage() throws Exception {
        signIn("13800000001", "123456");
        // Uploads three bytes as one jpeg part named hdw; the returned cp_id, turned into a String
        // by appending "", is the work id that the report, the square and the share are later
        // checked against.
        String id = ok(api.upAiFontImg(Collections.singletonList(MultipartBody.Part.createFormData("hdw", "hdw.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}))))).getCp_id() + "";
        AIFontDetialsActivity.start(host, id);
        Intent started = shadowOf(host).getNextStartedActivity();
        AIFontDetialsActivity a = Robolectric.buildActivity(AIFontDetialsActivity.class, started).setup().get();
        // A non-empty total score is taken as the sign that the report's request has answered and
        // the other fields are bound.
        until(() -> a.tv_all_score.getText().length() > 0);
        assertEquals("小明", a.tv_niceName.getText().toString());
        assertEquals("书写尚需练习", a.zhpj1.getText().toString());

        a.tv_share.performClick();
        a.shareDialog.findViewById(R.id.rl_dialog_share_to_square).performClick();
        until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        boolean onSquare = false;
        // onSquare is ORed over every work on square page 1, so the shared work counts at any
        // position.
        for (MyWorksFragmentBean w : ok(api.getSquareList("1"))) {
            onSquare |= w.getCp_id().equals(id);
        }
        assertTrue(onSquare);

        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // The next MediaStore insert is given id 1, so the image the WeChat share stores lands in
        // the stream registered for EXTERNAL_CONTENT_URI/1 and can be decoded; its width must
        // equal the display width.
        shadowOf(a.getContentResolver()).setNextDatabaseIdForInserts(1);
        shadowOf(a.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), stored);
        a.tv_share.performClick();
        a.shareDialog.findViewById(R.id.layout_wechat).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertEquals(a.getResources().getDisplayMetrics().widthPixels, BitmapFactory.decodeByteArray(stored.toByteArray(), 0, stored.size()).getWidth());
    }

    @Test
    public void myWorksListsOpensAndDeletesAWork() throws Exception {
        signIn("13800000001", "123456");
        MyWorksActivity.launch(host);
        MyWorksActivity a = Robolectric.buildActivity(MyWorksActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Both the data list and the RecyclerView's laid-out children must reach 1, or
        // findViewHolderForAdapterPosition(0) could return null.
        until(() -> a.works.size() == 1 && a.rv.getChildCount() == 1);
        RecyclerView.ViewHolder first = a.rv.findViewHolderForAdapterPosition(0);
        first.itemView.performClick();
        // The one work of user 1 in the server data has id "2", which the row's click passes on as
        // the id extra.
        assertEquals("2", shadowOf(a).getNextStartedActivity().getStringExtra("id"));

        first.itemView.findViewById(R.id.iv_delect).performClick();
        // Confirming the delete dialog must empty both the screen's list and the server's page 1
        // of my works.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> a.works.isEmpty());
        assertTrue(ok(api.getMyWorkes("1")).getData().isEmpty());
    }

    @Test
    public void myWorksLoadAPageThatFailedAgain() throws Exception {
        signIn("13800000001", "123456");
        // 11 works of user 1: 10 on page 1, 1 on page 2
        for (int id = 3; id <= 12; id++) {
            // Copies works[1] ten times with cp_id 3 to 12, which together with the existing work
            // gives the 11 of the comment above.
            JsonObject work = server.data.getAsJsonArray("works").get(1).getAsJsonObject().deepCopy();
            work.addProperty("cp_id", id + "");
            server.data.getAsJsonArray("works").add(work);
        }
        MyWorksActivity a = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        until(() -> a.works.size() == 10);
        // Scrolling to row 9, the last of page 1, and idling lays it out so the pull-up that
        // follows asks for the next page.
        a.rv.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        String token = TokenStore.getTokenStore().getToken();
        // With the token cleared the page-2 request fails, and the page counter must end at 1, so
        // the next pull asks for page 2 again.
        TokenStore.getTokenStore().getRefreshTokenData().setToken(null);
        MainWindowTest.pull(a.crl_refresh, -300);
        until(() -> a.page == 1);
        // The token is put back, so the second pull loads the one work on page 2 and the list
        // grows from 10 to 11.
        TokenStore.getTokenStore().getRefreshTokenData().setToken(token);
        MainWindowTest.pull(a.crl_refresh, -300);
        until(() -> a.works.size() == 11);
    }

    @Test
    public void theAiTestAndSettingsScreensOpen() {
        // Each screen is started from the host, built by next from the recorded intent, and judged
        // by its TopBar title.
        AiFontTestActivity.start(host);
        assertEquals("字体测试", ((TopBar) next(host, AiFontTestActivity.class).findViewById(R.id.tb)).getTv_title().getText().toString());
        AiSettingActivity.start(host);
        assertEquals("设置", ((TopBar) next(host, AiSettingActivity.class).findViewById(R.id.tb)).getTv_title().getText().toString());
    }
}
