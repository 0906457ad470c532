/*
 * Read-only holder for the last-watched video. have and position are ints that default to 0, and
 * the nested AdBean carries a picture and a link.
 */
package com.mirorix.ybsflz.bean;

/** The video last watched (have 0: none, then an ad may come instead). */
public class LastVideoSeeData {
    private int have;
    private int position;
    private String video_title;
    private String chapter_id;
    private String video_id;
    /**
     * ad is a separate nested object that stays null when not filled, so code that shows it must
     * check for null first.
     */
    private AdBean ad;

    public int getHave() {
        return have;
    }

    public int getPosition() {
        return position;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public AdBean getAd() {
        return ad;
    }

    public static class AdBean {
        private String img;
        private String linkurl;
    
        public String getImg() {
            return img;
        }
    
        public String getLinkurl() {
            return linkurl;
        }
    }
}
