/*
 * Works through the video exercise flow of question set 101 for the first user, and the task-award
 * calls for the second user. The server marks each answer. Its results feed the summary that is
 * returned once no open question is left.
 */
package com.mirorix.ybsflz.net;

import static org.junit.Assert.assertEquals;

import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.ExcersizeResultBean;
import com.mirorix.ybsflz.bean.ExerciseBean;
import com.mirorix.ybsflz.bean.SubmitAnswerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExerciseTest extends StandInCalls {

    @Test
    public void answersAreMarkedAgainstTheStoredKeyUntil40001() throws Exception {
        signIn("13800000001", "123456");
        // With no current question (0), the server returns 1002 as question 2 of 3, with 2 of the
        // 10 credits already earned.
        ExerciseBean next = ok(api.getVideoQuestion(101, 0, 0));
        assertEquals(1002, next.getQuestion().getId());
        assertEquals(2, next.getCurrent());
        assertEquals(3, next.getTotal());
        assertEquals(2, next.getAnswered_credits());
        assertEquals(10, next.getTotal_credits());
        // skipping goes on to the next open question
        assertEquals(1003, ok(api.getVideoQuestion(101, 1002, 0)).getQuestion().getId());

        // A lower-case answer is marked right here and earns 3 credits; answering 1002 again below
        // gets 4002.
        SubmitAnswerData right = ok(api.postSubmitAnswer(1002, "b", 12));
        assertEquals(1, right.getIstrue());
        assertEquals(3, right.getCredits());
        assertEquals(1, right.getLevel_up());
        assertEquals(0, right.getComplete());
        assertEquals(4002, call(api.postSubmitAnswer(1002, "B", 3)).code);
        SubmitAnswerData wrong = ok(api.postSubmitAnswer(1003, "A", 30));
        assertEquals(0, wrong.getIstrue());
        assertEquals(0, wrong.getCredits());
        assertEquals(1, wrong.getComplete());
        // Two right out of three is 66.67, which is reported as 66, so the rate is cut off rather
        // than rounded.
        assertEquals("66", wrong.getCorrect_rate());

        // Asking for a question past the last one reaches onError with code 40001 and the server's
        // message.
        Outcome<BaseResponse<ExerciseBean>> over = call(api.getVideoQuestion(101, 1003, 0));
        assertEquals(40001, over.code);
        assertEquals("题目已全部答完", over.msg);
        ExcersizeResultBean result = ok(api.getExcersizeResult(101));
        assertEquals(1, result.getComplete());
        // The 5 credits are the 2 earned before plus 3 from 1002; the wrong answer to 1003 adds
        // none.
        assertEquals("5", result.getCredits());
        assertEquals("100", result.getDefeat());
        assertEquals(2, result.getEx());
        assertEquals(0, result.getIslottery());
    }

    @Test
    public void taskAwardsArePaidOnceAndOnlyForDoneTasks() throws Exception {
        signIn("13800000002", "654321");
        // Task 2 is not done yet, so it is refused with 6001; task 1 pays once, and asking again
        // also gets 6001.
        assertEquals(6001, call(api.getTaskAward(2)).code);
        assertEquals("5", ok(api.getTaskAward(1)).getCredits());
        assertEquals(6001, call(api.getTaskAward(1)).code);

        // After these two answers, task 2 counts as done and pays 10 coins.
        ok(api.postSubmitAnswer(1021, "B", 5));
        ok(api.postSubmitAnswer(2111, "C", 5));
        assertEquals("10", ok(api.getTaskAward(2)).getCoins());
    }
}
