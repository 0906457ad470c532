/*
 * Read-only result holder: the ints default to 0 and the strings to null when not filled. defeat,
 * credits and correct_rate arrive as text, so any arithmetic on them needs parsing first.
 */
package com.mirorix.ybsflz.bean;

/** Result of the exercises of one video. */
public class ExcersizeResultBean {
    private int islottery;
    private int complete;
    private String defeat;
    private String credits;
    private String correct_rate;
    private int ex;

    public int getIslottery() {
        return islottery;
    }

    public int getComplete() {
        return complete;
    }

    public String getDefeat() {
        return defeat;
    }

    public String getCredits() {
        return credits;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }

    public int getEx() {
        return ex;
    }
}
