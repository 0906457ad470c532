/*
 * Holds two lists: activity ads, each with a title, and order messages, each with a text.
 */
package com.mirorix.ybsflz.bean;

import java.util.List;

/** Message summary: activity ads and order messages. */
public class MessageBean {
    private List<AdsBean> ads;
    private List<OrderMessageBean> order_message;

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<OrderMessageBean> getOrder_message() {
        return order_message;
    }

    /**
     * This is the only setter, so order_message is the one list code can replace, for example with
     * a filtered or empty list. It keeps the given reference without copying it.
     */
    public void setOrder_message(List<OrderMessageBean> order_message) {
        this.order_message = order_message;
    }

    public static class AdsBean {
        private String title;
    
        public String getTitle() {
            return title;
        }
    }

    public static class OrderMessageBean {
        private String message;
    
        public String getMessage() {
            return message;
        }
    }
}
