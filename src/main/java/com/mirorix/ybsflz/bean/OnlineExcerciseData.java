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
        private OptionsBean options;
        private String description;
        private String answer;
    
        public String getHard() {
            return hard;
        }
    
        public String getQuestion() {
            return question;
        }
    
        public OptionsBean getOptions() {
            return options;
        }
    
        public String getDescription() {
            return description;
        }
    
        public String getAnswer() {
            return answer;
        }

        public static class OptionsBean {
            private String a;
            private String b;
            private String c;
            private String d;
        
            public String getA() {
                return a;
            }
        
            public String getB() {
                return b;
            }
        
            public String getC() {
                return c;
            }
        
            public String getD() {
                return d;
            }
        }
    }
}
