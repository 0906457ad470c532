/*
 * Holds how postSubmitAnswer (question/answer) marked an answer. credits, level_up, complete,
 * istrue and multiple are ints, while correct_rate is kept as a String; there are getters only.
 */
package com.mirorix.ybsflz.bean;

/** How an answer was marked. */
public class SubmitAnswerData {
    private int credits;
    private int level_up;
    private int complete;
    private int istrue;
    private int multiple;
    private String correct_rate;

    public int getCredits() {
        return credits;
    }

    public int getLevel_up() {
        return level_up;
    }

    public int getComplete() {
        return complete;
    }

    public int getIstrue() {
        return istrue;
    }

    public int getMultiple() {
        return multiple;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }
}
