/*
 * Request payload for ID card OCR. PIdCard serializes it with Gson, so the field names become the
 * JSON keys.
 */
package com.garvorix.max_library.idcard;

/**
 * 身份证OCR  请求参数
 */
public final class IdcardReqDataBean {

    
    public String outside_no = "";

    
    /**
     * PIdCard fills this with System.currentTimeMillis written as a decimal string of
     * milliseconds.
     */
    public String timestamp = "";

    
    /**
     * Carries the photo as the Base64 string produced by BitmapUtils.bitmapToBase64.
     */
    public String image = "";

    public final String getImage() {
        return this.image;
    }

    public final String getOutside_no() {
        return this.outside_no;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setOutside_no(String outside_no) {
        this.outside_no = outside_no;
    }

    public final void setTimestamp(String timestamp) {

        this.timestamp = timestamp;
    }


    public IdcardReqDataBean(String outside_no, String timestamp, String image) {
        this.outside_no = outside_no;
        this.timestamp = timestamp;
        this.image = image;
    }
}
