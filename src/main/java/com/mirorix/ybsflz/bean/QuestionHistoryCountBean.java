/*
 * Element type of the question/bank list from getQuestionBank, with title, count and vid all kept
 * as Strings.
 */
package com.mirorix.ybsflz.bean;

/** A question-history label with its count. */
public class QuestionHistoryCountBean {
    private String title;
    private String count;
    private String vid;

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    public String getVid() {
        return vid;
    }
}
