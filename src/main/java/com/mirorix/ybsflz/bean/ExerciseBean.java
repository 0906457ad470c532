/*
 * Holds one question, with its four options in OptionsBean, plus counters for the user's progress
 * through the video. Only answered_credits has a setter, so it is the one figure that can be
 * updated locally, for example after an answer is scored. total_credits, current and total stay as
 * they were read.
 */
package com.mirorix.ybsflz.bean;

/** The next question of a video with the user's standing on it. */
public class ExerciseBean {
    private QuestionBean question;
    private int answered_credits;
    private int total_credits;
    private String correct_rate;
    /**
     * current and total are plain ints that default to 0, and nothing here checks that current
     * stays at or below total.
     */
    private int current;
    private int total;

    public QuestionBean getQuestion() {
        return question;
    }

    public int getAnswered_credits() {
        return answered_credits;
    }

    public void setAnswered_credits(int answered_credits) {
        this.answered_credits = answered_credits;
    }

    public int getTotal_credits() {
        return total_credits;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public static class QuestionBean {
        private int id;
        private OptionsBean options;
        private String hard;
        private String question;
        private String description;
        /**
         * answer is kept as a string beside the option texts; this class does not decide how it
         * maps to a, b, c or d.
         */
        private String answer;
    
        public int getId() {
            return id;
        }
    
        public OptionsBean getOptions() {
            return options;
        }
    
        public String getHard() {
            return hard;
        }
    
        public String getQuestion() {
            return question;
        }
    
        public String getDescription() {
            return description;
        }
    
        public String getAnswer() {
            return answer;
        }

        /**
         * There are exactly four option slots, a to d, and any slot that is absent stays null.
         */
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
