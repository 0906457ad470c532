/*
 * Holds the AI handwriting report of one work, as returned by getFontDetail. DataBean carries the
 * picture, the user, the values defeat, ai_points and ai_comment, and a SinglesBean of twenty-five
 * cells. Each cell is an AABean with its own images, scores, lists and a review text block;
 * isselect is the only value with a setter. Every numeric-looking value is a String, so callers
 * parse it themselves.
 */
package com.mirorix.ybsflz.bean;

import java.util.List;

/** The AI handwriting report of one work (getFontDetail). */
public class AiDetialsBean {

    /**
     * The report's body; all its fields are read-only through getters.
     */
    public static class DataBean {
        /**
         * The work's picture address as a string.
         */
        private String pic_url;
        /**
         * Only avatar and name of the user are kept.
         */
        private UserBean user;
        /**
         * Kept as text like the rest, so e.g. "85" arrives as a String and must be parsed before
         * any arithmetic.
         */
        private String defeat;
        private String ai_points;
        private String ai_comment;
        /**
         * A fixed set of twenty-five named cells rather than a list, so a caller reaches each cell
         * by its own getter.
         */
        private SinglesBean singles;
    
        public String getPic_url() {
            return pic_url;
        }
    
        public UserBean getUser() {
            return user;
        }
    
        public String getDefeat() {
            return defeat;
        }
    
        public String getAi_points() {
            return ai_points;
        }
    
        public String getAi_comment() {
            return ai_comment;
        }
    
        public SinglesBean getSingles() {
            return singles;
        }

        /**
         * Two strings, avatar and name, with getters only.
         */
        public static class UserBean {
            private String avatar;
            private String name;
        
            public String getAvatar() {
                return avatar;
            }
        
            public String getName() {
                return name;
            }
        }

        /**
         * The cells are named aR_C with R and C each from 0 to 4, e.g. a2_3 is R 2, C 3; a cell
         * missing from the answer reads as null.
         */
        public static class SinglesBean {
            /**
             * Fields a0_0 to a0_4 share R 0; the next rows follow the same pattern up to a4_4.
             */
            private AABean a0_0;
            private AABean a0_1;
            private AABean a0_2;
            private AABean a0_3;
            private AABean a0_4;
            private AABean a1_0;
            private AABean a1_1;
            private AABean a1_2;
            private AABean a1_3;
            private AABean a1_4;
            private AABean a2_0;
            private AABean a2_1;
            private AABean a2_2;
            private AABean a2_3;
            private AABean a2_4;
            private AABean a3_0;
            private AABean a3_1;
            private AABean a3_2;
            private AABean a3_3;
            private AABean a3_4;
            private AABean a4_0;
            private AABean a4_1;
            private AABean a4_2;
            private AABean a4_3;
            private AABean a4_4;
        
            /**
             * One getter per field, in the same R then C order as the fields, e.g. getA4_4 returns
             * a4_4.
             */
            public AABean getA0_0() {
                return a0_0;
            }
        
            public AABean getA0_1() {
                return a0_1;
            }
        
            public AABean getA0_2() {
                return a0_2;
            }
        
            public AABean getA0_3() {
                return a0_3;
            }
        
            public AABean getA0_4() {
                return a0_4;
            }
        
            public AABean getA1_0() {
                return a1_0;
            }
        
            public AABean getA1_1() {
                return a1_1;
            }
        
            public AABean getA1_2() {
                return a1_2;
            }
        
            public AABean getA1_3() {
                return a1_3;
            }
        
            public AABean getA1_4() {
                return a1_4;
            }
        
            public AABean getA2_0() {
                return a2_0;
            }
        
            public AABean getA2_1() {
                return a2_1;
            }
        
            public AABean getA2_2() {
                return a2_2;
            }
        
            public AABean getA2_3() {
                return a2_3;
            }
        
            public AABean getA2_4() {
                return a2_4;
            }
        
            public AABean getA3_0() {
                return a3_0;
            }
        
            public AABean getA3_1() {
                return a3_1;
            }
        
            public AABean getA3_2() {
                return a3_2;
            }
        
            public AABean getA3_3() {
                return a3_3;
            }
        
            public AABean getA3_4() {
                return a3_4;
            }
        
            public AABean getA4_0() {
                return a4_0;
            }
        
            public AABean getA4_1() {
                return a4_1;
            }
        
            public AABean getA4_2() {
                return a4_2;
            }
        
            public AABean getA4_3() {
                return a4_3;
            }
        
            public AABean getA4_4() {
                return a4_4;
            }

            /**
             * One cell's report: strings merge, handwritten, standard, ocr, similarity and
             * strokes; lists center, area and structure; a single_review block; and the flag
             * isselect.
             */
            public static class AABean {
                /**
                 * Every string here is kept as given, so a numeric value such as similarity must
                 * be parsed by the caller.
                 */
                private String merge;
                private String handwritten;
                private String standard;
                private String ocr;
                private String similarity;
                /**
                 * Each list holds strings, e.g. two entries "1" and "2" stay text, not numbers.
                 */
                private List<String> center;
                private List<String> area;
                private List<String> structure;
                private String strokes;
                /**
                 * Carries string fields center, area, structure and strokes, the same names as
                 * this cell's lists and strokes string.
                 */
                private SingleReviewBean single_review;
                /**
                 * False until setIsselect changes it, as a boolean field starts false.
                 */
                private boolean isselect;
            
                public String getMerge() {
                    return merge;
                }
            
                public String getHandwritten() {
                    return handwritten;
                }
            
                public String getStandard() {
                    return standard;
                }
            
                public String getOcr() {
                    return ocr;
                }
            
                public String getSimilarity() {
                    return similarity;
                }
            
                public List<String> getCenter() {
                    return center;
                }
            
                public List<String> getArea() {
                    return area;
                }
            
                public List<String> getStructure() {
                    return structure;
                }
            
                public String getStrokes() {
                    return strokes;
                }
            
                public SingleReviewBean getSingle_review() {
                    return single_review;
                }
            
                public boolean isIsselect() {
                    return isselect;
                }
            
                /**
                 * The only setter in the report, so isselect is the one value a caller can change
                 * after the bean is filled.
                 */
                public void setIsselect(boolean isselect) {
                    this.isselect = isselect;
                }

                /**
                 * Four strings, center, area, structure and strokes, with getters only.
                 */
                public static class SingleReviewBean {
                    private String center;
                    private String area;
                    private String structure;
                    private String strokes;
                
                    public String getCenter() {
                        return center;
                    }
                
                    public String getArea() {
                        return area;
                    }
                
                    public String getStructure() {
                        return structure;
                    }
                
                    public String getStrokes() {
                        return strokes;
                    }
                }
            }
        }
    }
}
