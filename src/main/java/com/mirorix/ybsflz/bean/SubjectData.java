/*
 * Gives the shape of the home page course catalogue: a module with an int id, a name and a list of
 * chapter cards, each card carrying ids, prices, counts and image urls. SubjectData itself has no
 * fields and only groups the nested types. CourseListItemFragment takes one ModulesBean and passes
 * its chapters list straight to RvModuleCourseAdapter, so the list set here is exactly what one
 * module tab renders.
 */
package com.mirorix.ybsflz.bean;

import java.util.List;

/** A subject's modules and chapters, as the course lists show them. */
public class SubjectData {

    /**
     * One module tab. Its id is an int while chapter ids are Strings, so the two cannot be
     * compared without a conversion.
     */
    public static class ModulesBean {
        private int id;
        private String name;
        /**
         * setChapters stores the caller's list itself and getChapters returns that same object. A
         * change made through either one shows in any adapter holding the list.
         * CourseListItemFragment passes this list on when its view is created.
         */
        private List<ChaptersBean> chapters;
    
        public int getId() {
            return id;
        }
    
        public void setId(int id) {
            this.id = id;
        }
    
        public String getName() {
            return name;
        }
    
        public void setName(String name) {
            this.name = name;
        }
    
        public List<ChaptersBean> getChapters() {
            return chapters;
        }
    
        public void setChapters(List<ChaptersBean> chapters) {
            this.chapters = chapters;
        }

        /**
         * One course card within a module. Nearly every field is a String, including counts such
         * as buyers, videos, total_videos, posts and visit, and the money values price and yprice.
         * Any sum, sort or comparison on them therefore needs a numeric parse first. have_buy is
         * the only int.
         */
        public static class ChaptersBean {
            private String id;
            private String author;
            private String buyers;
            private String cid;
            private String desc;
            /**
             * The purchase flag is an int, while in_cart is a String. VideoDetailBean keeps
             * have_buy as an int as well.
             */
            private int have_buy;
            /**
             * There are three image fields (img, img2 and pic_url), and only pic_url has a getter
             * in this class.
             */
            private String img;
            private String img2;
            private String in_cart;
            private String like;
            private String mid;
            private String pic_url;
            private String posts;
            /**
             * price and yprice are kept as received text, so showing them needs no formatting.
             * Adding them across chapters, for example for a cart total, needs parsing.
             */
            private String price;
            private String q_num;
            private String sid;
            private String title;
            private String total_videos;
            private String version;
            private String videos;
            private String visit;
            private String yprice;
        
            public String getId() {
                return id;
            }
        
            public void setId(String id) {
                this.id = id;
            }
        
            public void setAuthor(String author) {
                this.author = author;
            }
        
            public String getBuyers() {
                return buyers;
            }
        
            public void setBuyers(String buyers) {
                this.buyers = buyers;
            }
        
            public void setCid(String cid) {
                this.cid = cid;
            }
        
            public void setDesc(String desc) {
                this.desc = desc;
            }
        
            public int getHave_buy() {
                return have_buy;
            }
        
            public void setHave_buy(int have_buy) {
                this.have_buy = have_buy;
            }
        
            public void setImg(String img) {
                this.img = img;
            }
        
            public void setImg2(String img2) {
                this.img2 = img2;
            }
        
            public void setIn_cart(String in_cart) {
                this.in_cart = in_cart;
            }
        
            public void setLike(String like) {
                this.like = like;
            }
        
            public void setMid(String mid) {
                this.mid = mid;
            }
        
            public String getPic_url() {
                return pic_url;
            }
        
            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        
            public void setPosts(String posts) {
                this.posts = posts;
            }
        
            public String getPrice() {
                return price;
            }
        
            public void setPrice(String price) {
                this.price = price;
            }
        
            public void setQ_num(String q_num) {
                this.q_num = q_num;
            }
        
            public String getSid() {
                return sid;
            }
        
            public void setSid(String sid) {
                this.sid = sid;
            }
        
            public String getTitle() {
                return title;
            }
        
            public void setTitle(String title) {
                this.title = title;
            }
        
            public String getTotal_videos() {
                return total_videos;
            }
        
            public void setTotal_videos(String total_videos) {
                this.total_videos = total_videos;
            }
        
            public void setVersion(String version) {
                this.version = version;
            }
        
            public String getVideos() {
                return videos;
            }
        
            public void setVideos(String videos) {
                this.videos = videos;
            }
        
            public void setVisit(String visit) {
                this.visit = visit;
            }
        
            public String getYprice() {
                return yprice;
            }
        
            public void setYprice(String yprice) {
                this.yprice = yprice;
            }
        }
    }
}
