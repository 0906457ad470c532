/*
 * Maps the server's ID card OCR response: a success flag, the card fields as a DataBean, an
 * outside number, and two message strings. PIdCard parses the response body into this class with
 * Gson.
 */
package com.garvorix.max_library.idcard;

/**
 * 身份证 ocr 结果 实体类
 */
public final class IdCardResultBean {

    
    public boolean success;

    
    public DataBean data;

    
    public String outside_no;
    
    public String msg;
    
    public String message;

    public final DataBean getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getOutside_no() {
        return this.outside_no;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setData(DataBean data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setOutside_no(String outside_no) {
        this.outside_no = outside_no;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Because there is no no-arg constructor, Gson creates instances without calling this one, so
     * keys absent from the JSON leave fields null or false.
     */
    public IdCardResultBean(boolean success, DataBean data, String outside_no, String msg, String message) {
        this.success = success;
        this.data = data;
        this.outside_no = outside_no;
        this.msg = msg;
        this.message = message;
    }
}
