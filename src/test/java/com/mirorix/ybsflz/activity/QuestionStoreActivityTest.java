/*
 * Checks, for user 1, the question store and the question bank it opens. The store lists two
 * subjects; the bank shows answered history filtered by time, switches to do mode to list open
 * questions, and opens an exercise or the redo screen from a row. Both tests wait with
 * ExerciseOnlineActivityTest's until.
 */
package com.mirorix.ybsflz.activity;

import static com.mirorix.ybsflz.activity.ExerciseOnlineActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.net.StandInCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionStoreActivityTest extends StandInCalls {

    static String label(QuestionBankSActivity b, int row) {
        // Reads a history row's result label by child index, so it sees only rows attached as
        // children.
        return ((TextView) b.rvHistory.getChildAt(row).findViewById(R.id.text_result_result)).getText().toString();
    }

    QuestionBankSActivity bank(Intent intent) throws InterruptedException {
        QuestionBankSActivity b = Robolectric.buildActivity(QuestionBankSActivity.class, intent).setup().get();
        // Returns once the first history rows are attached, so callers can read child 0 right
        // away.
        until(() -> b.rvHistory.getChildCount() > 0);
        return b;
    }

    @Test
    public void theStoreListsSubjectsAndOpensTheBankInBothModes() throws Exception {
        signIn("13800000001", "123456");
        QuestionStoreActivity s = Robolectric.buildActivity(QuestionStoreActivity.class).setup().get();
        until(() -> s.gvCourseType.getCount() == 2);
        // Builds a fresh row view straight from the adapter to read its count label without
        // needing a grid layout.
        TextView num = s.adapter.getView(0, null, s.gvCourseType).findViewById(R.id.tv_ques_num);
        assertEquals("5题", num.getText().toString());
        // Position 0 with id 1; the started intent is expected to carry subject 1.
        s.gvCourseType.performItemClick(null, 0, 1);
        Intent opened = shadowOf(s).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("subject", 0));

        QuestionBankSActivity b = bank(opened);
        assertEquals("正数和负数(1)", label(b, 0));
        b.rvTime.getChildAt(1).performClick(); // 近7天: the seeded answer is older
        until(() -> b.rvHistory.getChildCount() == 0);

        // do mode: the open questions of the videos the user may open (course 12's 解方程 is not bought)
        b.radioButtonQuestionbankDoQuestion.performClick();
        until(() -> b.rvHistory.getChildCount() == 2);
        assertEquals("正数和负数(2)", label(b, 0));
        assertEquals("数轴(1)", label(b, 1));
        // Calls made straight through the api for the video that is not open both come back with
        // code 5002.
        assertEquals(5002, call(api.getVideoQuestion(121, 0, 0)).code);
        assertEquals(5002, call(api.postSubmitAnswer(1211, "A", 5)).code);
        b.rvHistory.getChildAt(0).performClick();
        Intent exercise = shadowOf(b).getNextStartedActivity();
        assertEquals(ExerciseOnlineActivity.class.getName(), exercise.getComponent().getClassName());
        // The first do-mode row opens ExerciseOnlineActivity for video 101.
        assertEquals(101, exercise.getIntExtra("vid", 0));
    }

    @Test
    public void anAnsweredVideoIsRedoneFromTheBank() throws Exception {
        signIn("13800000001", "123456");
        QuestionBankSActivity b = bank(new Intent().putExtra("subject", -1));
        b.rvHistory.getChildAt(0).performClick();
        ReExerciseActivity2 r = Robolectric.buildActivity(ReExerciseActivity2.class, shadowOf(b).getNextStartedActivity()).setup().get();
        // Reports the page as finished by hand so the screen carries on as after a load; the
        // counter then shows 3 questions.
        shadowOf(r.webviewContent).getWebViewClient().onPageFinished(r.webviewContent, "");
        until(() -> "/3".contentEquals(r.tvMaxnum.getText()));
        assertEquals("当前练习：正数和负数", r.tvTitlename.getText().toString());
        r.jsBridge.confirmClick("B"); // the page's 确定 on the first question
        until(() -> r.tvAnswerResult.getText().length() > 0);
        assertEquals("啊哦~回答错了哟", r.tvAnswerResult.getText().toString());
    }
}
