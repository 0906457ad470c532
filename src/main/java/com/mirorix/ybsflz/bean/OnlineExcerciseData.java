/*
 * Holds a title and a list of questions. Each QuestionsBean repeats the fields of
 * ExerciseBean.QuestionBean except id and reuses its OptionsBean for the four options, so option
 * handling written for one type works for the other.
 */
package com.mirorix.ybsflz.bean;

import java.util.List;

/** All questions of a video, for exercising again. */
public class OnlineExcerciseData {
    private String title;
    private List<QuestionsBean> questions;

    public String getTitle() {
        return title;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public static class QuestionsBean {
        private String hard;
        private String question;
        private ExerciseBean.QuestionBean.OptionsBean options;
        private String description;
        private String answer;
    
        public String getHard() {
            return hard;
        }
    
        public String getQuestion() {
            return question;
        }
    
        public ExerciseBean.QuestionBean.OptionsBean getOptions() {
            return options;
        }
    
        public String getDescription() {
            return description;
        }
    
        public String getAnswer() {
            return answer;
        }
    }
}
