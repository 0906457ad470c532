/*
 * Read-only holder for the home tab: four lists, each of its own nested entry type. The module
 * list nests one level deeper, as modules that contain chapters. None of these classes has a
 * setter, so every value comes from outside and is never changed here. Any list that is not filled
 * stays null rather than empty, and every field is a String except ChaptersEntity.have_buy.
 */
package com.mirorix.ybsflz.bean;

import java.util.List;

/** The home tab: banner ads, trial and free courses, course modules. */
public class HostDataBean {
    private List<AdsBean> ads;
    private List<TemaisBean> temais;
    private List<FreesBean> frees;
    private List<ModuleEntity> module;

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<TemaisBean> getTemais() {
        return temais;
    }

    public List<FreesBean> getFrees() {
        return frees;
    }

    public List<ModuleEntity> getModule() {
        return module;
    }

    /**
     * A banner ad whose type is kept as a string beside linkurl; nothing here interprets type.
     */
    public static class AdsBean {
        private String id;
        private String img;
        private String type;
        private String linkurl;
        private String title;
    
        public String getId() {
            return id;
        }
    
        public String getImg() {
            return img;
        }
    
        public String getType() {
            return type;
        }
    
        public String getLinkurl() {
            return linkurl;
        }
    
        public String getTitle() {
            return title;
        }
    }

    /**
     * A trial-price course. price and yprice are both strings, so comparing them needs numeric
     * parsing: as text, "19.9" sorts before "9.9".
     */
    public static class TemaisBean {
        private String id;
        private String pic_url;
        private String price;
        private String title;
        private String yprice;
    
        public String getId() {
            return id;
        }
    
        public String getPic_url() {
            return pic_url;
        }
    
        public String getPrice() {
            return price;
        }
    
        public String getTitle() {
            return title;
        }
    
        public String getYprice() {
            return yprice;
        }
    }

    /**
     * A free course entry carries both pl_id and id; this class keeps them apart and does not
     * relate them.
     */
    public static class FreesBean {
        private String pl_id;
        private String id;
        private String title;
        private String img;
    
        public String getPl_id() {
            return pl_id;
        }
    
        public String getId() {
            return id;
        }
    
        public String getTitle() {
            return title;
        }
    
        public String getImg() {
            return img;
        }
    }

    /**
     * A module holds its chapters in a nested list, so reaching a chapter means going through
     * module and then chapters, and either list may be null.
     */
    public static class ModuleEntity {
        private String id;
        private String name;
        private List<ChaptersEntity> chapters;
    
        public String getId() {
            return id;
        }
    
        public String getName() {
            return name;
        }
    
        public List<ChaptersEntity> getChapters() {
            return chapters;
        }

        /**
         * A chapter of a module, the most detailed entry on the home tab; all of its fields have
         * getters only.
         */
        public static class ChaptersEntity {
            private String id;
            private String buyers;
            private String cid;
            private String desc;
            /**
             * have_buy is the only int in the whole file and defaults to 0 when not filled, while
             * the similar in_cart flag is a string.
             */
            private int have_buy;
            private String img2;
            private String in_cart;
            private String mid;
            private String pic_url;
            private String posts;
            private String price;
            /**
             * q_num, posts and buyers are counts held as text, so they must be parsed before any
             * sum or comparison.
             */
            private String q_num;
            private String sid;
            private String title;
            /**
             * total_videos and videos are separate strings; this class does not relate them or
             * check one against the other.
             */
            private String total_videos;
            private String version;
            private String videos;
            private String yprice;
        
            public String getId() {
                return id;
            }
        
            public String getBuyers() {
                return buyers;
            }
        
            public String getCid() {
                return cid;
            }
        
            public String getDesc() {
                return desc;
            }
        
            public int getHave_buy() {
                return have_buy;
            }
        
            public String getImg2() {
                return img2;
            }
        
            public String getIn_cart() {
                return in_cart;
            }
        
            public String getMid() {
                return mid;
            }
        
            public String getPic_url() {
                return pic_url;
            }
        
            public String getPosts() {
                return posts;
            }
        
            public String getPrice() {
                return price;
            }
        
            public String getQ_num() {
                return q_num;
            }
        
            public String getSid() {
                return sid;
            }
        
            public String getTitle() {
                return title;
            }
        
            public String getTotal_videos() {
                return total_videos;
            }
        
            public String getVersion() {
                return version;
            }
        
            public String getVideos() {
                return videos;
            }
        
            public String getYprice() {
                return yprice;
            }
        }
    }
}
