/*
 * Mutable holder of five public string fields that are passed together as one request object. Each
 * field has a plain setter and getter, and because the fields are public, callers can also read or
 * assign them directly.
 */
package com.garvorix.max_library.livecheck;

public final class AuthReqDataBean {

    public String outside_no = "";
    public String timestamp = "";
    public String image = "";
    public String idCard = "";
    public String name = "";

    /**
     * The empty-string defaults are always replaced here by the arguments, so a null argument
     * leaves that field null.
     */
    public AuthReqDataBean(String outside_no, String timestamp, String image, String idCard, String name) {
        this.outside_no = outside_no;
        this.timestamp = timestamp;
        this.image = image;
        this.idCard = idCard;
        this.name = name;
    }
    public final void setOutside_no(String outside_no) {
        this.outside_no = outside_no;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getOutside_no() {
        return outside_no;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    public final String getImage() {
        return image;
    }

    public final String getIdCard() {
        return idCard;
    }

    public final String getName() {
        return name;
    }
}
