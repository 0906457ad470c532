/*
 * Drives the online exercise for video 101: answering through the page's JS bridge, the result
 * panel with its score and share, the lottery unlocked when every answer is right, and the
 * question-feedback dialog. open signs in, builds the screen and calls onPageFinished itself with
 * the last loaded URL, so the screen's after-load steps run in Robolectric. until polls while
 * idling the main looper. answer calls the bridge as the page would and then confirms with
 * btnNext.
 */
package com.mirorix.ybsflz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.mirorix.ybsflz.net.StandInCalls;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExerciseOnlineActivityTest extends StandInCalls {

    /**
     * Unlike CourseVideoTest.waitFor, this idles once more after the condition holds, so work
     * posted by the step that met it has also run before the asserts.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The exercise of video 101 for the seeded user, with its page drawn. */
    ExerciseOnlineActivity open() throws InterruptedException {
        signIn("13800000001", "123456");
        ExerciseOnlineActivity a = Robolectric.buildActivity(ExerciseOnlineActivity.class,
                new Intent().putExtra("vid", 101).putExtra("from", "test")).setup().get();
        WebView web = a.webviewExercise;
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        return a;
    }

    void answer(ExerciseOnlineActivity a, String letter) throws InterruptedException {
        a.jsBridge.onAnswerSelected(letter); // as the page does when an option is picked
        // Once an option is picked btnNext reads 确定, and clicking it submits the answer.
        until(() -> "确定".contentEquals(a.btnNext.getText()));
        a.btnNext.performClick();
    }

    @Test
    public void aRightAndAWrongAnswerAreMarkedAndTheResultShowsTheScore() throws Exception {
        ExerciseOnlineActivity a = open();
        // The screen resumes at question 1002, shown as 2/3, the second of three.
        until(() -> a.questionId == 1002);
        assertEquals("2/3", a.tvCount.getText().toString());
        assertTrue(shadowOf(a.webviewExercise).getLastLoadedUrl().contains("setContent('气温零下 5 度记作？','5','-5'"));

        answer(a, "B");
        // After the server marks the answer, answerState reaches 2, with the right-answer text,
        // the credits and the page's showResult('B') call.
        until(() -> a.answerState == 2);
        assertEquals("恭喜你~回答正确", a.tvAnswerResult.getText().toString());
        assertEquals("5/10", a.tvCredits.getText().toString());
        assertTrue(shadowOf(a.webviewExercise).getLastLoadedUrl().contains("showResult('B')"));

        a.btnNext.performClick();
        until(() -> a.questionId == 1003);
        answer(a, "A");
        // Waits for the result panel to exist and show 66%, after 1003 is answered wrongly.
        until(() -> a.resultHolder != null && "66%".contentEquals(a.resultHolder.tvRightrate.getText()));
        assertEquals("啊哦~回答错了哟", a.tvAnswerResult.getText().toString());
        assertEquals("5", a.resultHolder.tvCridits.getText().toString());
        // With less than 100% right, both the lottery and go-on buttons stay disabled.
        assertFalse(a.resultHolder.btnLottery.isEnabled());
        assertFalse(a.resultHolder.btnGoOn.isEnabled());

        a.resultHolder.btnShare.performClick();
        // Share starts a chooser; the wrapped send intent's text carries the credits and rate.
        Intent sheet = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sheet.getStringExtra(Intent.EXTRA_TEXT).contains("获得5学分，正确率66%"));
        a.resultHolder.btnNext.performClick();
        // The panel's next button sets result code 5017.
        assertEquals(5017, shadowOf(a).getResultCode());
    }

    @Test
    public void allRightOpensTheLotteryWhichDrawsOnceAndListsTheWinners() throws Exception {
        ExerciseOnlineActivity a = open();
        // Both questions are answered straight through the api, then btnEnd opens the result,
        // which must read 100% and enable the lottery.
        ok(api.postSubmitAnswer(1002, "B", 5));
        ok(api.postSubmitAnswer(1003, "c", 5));
        a.btnEnd.performClick();
        until(() -> a.resultHolder != null && a.resultHolder.btnLottery.isEnabled());
        assertEquals("100%", a.resultHolder.tvRightrate.getText().toString());

        a.resultHolder.btnLottery.performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The lottery is started for a result with request code 5009.
        assertEquals(5009, started.requestCode);
        LotteryActivity l = Robolectric.buildActivity(LotteryActivity.class, started.intent).setup().get();
        until(() -> l.lvLottery.getAdapter() != null);
        assertEquals("剩余抽奖次数：1", l.tvCount.getText().toString());
        l.btnDraw.performClick();
        // One draw adds a winner row, giving 2, and disables btnDraw; a second draw through the
        // api is refused with code 7001.
        until(() -> l.lvLottery.getCount() == 2);
        assertEquals("恭喜获得：10学分", l.tvPrize.getText().toString());
        assertFalse(l.btnDraw.isEnabled());
        assertEquals("小明", ((android.widget.TextView) l.lvLottery.getAdapter().getView(0, null, l.lvLottery)
                .findViewById(com.mirorix.ybsflz.R.id.tv_me_lottery_nick)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(l).getResultCode());
        assertEquals(7001, call(api.postLottery("101")).code);

        // Feeding the lottery's OK result back must leave the lottery button disabled, so it
        // cannot be drawn again.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertFalse(a.resultHolder.btnLottery.isEnabled());
    }

    @Test
    public void feedbackNeedsATypeAndIsSentForTheQuestion() throws Exception {
        ExerciseOnlineActivity a = open();
        until(() -> a.questionId == 1002);
        a.jsBridge.onFeedback(); // the page's 题目纠错
        until(() -> a.feedbackHolder != null);
        a.feedbackHolder.editDesc.setText("选项B与题干的说法不一致");
        a.feedbackHolder.tvSure.performClick();
        // Sending with a description but no type selected is refused with a toast.
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());

        RecyclerView rv = a.feedbackHolder.rvQuestionType;
        until(() -> rv.getChildCount() == 5);
        // Tapping row 1 of the five types sets questionType to 2, one more than the row's
        // position.
        tap(rv, rv.getChildAt(1));
        assertEquals(2, a.questionType);
        a.feedbackHolder.tvSure.performClick();
        until(() -> !a.feedbackDialog.isShowing());
        JsonObject sent = server.data.getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("1002", sent.get("question_id").getAsString());
        assertEquals("2", sent.get("type").getAsString());
        // The server stores the question id, the type and the description, with a line naming the
        // android source appended.
        assertTrue(sent.get("desc").getAsString().startsWith("选项B与题干的说法不一致\n 来源:android"));
    }

    /**
     * Sends a raw down and up 10 ms apart, 2 px inside the child's top-left corner, so a touch
     * listener on the RecyclerView sees a tap that performClick would not give it.
     */
    static void tap(RecyclerView rv, View child) {
        float x = child.getLeft() + 2, y = child.getTop() + 2;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
