package com.mirorix.ybsflz.baseclass;

/** The envelope of every answer of the back end: {"code":0,"msg":"..","data":..,"csrf_token":".."}. */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;
    private String csrf_token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getCsrf_token() {
        return csrf_token;
    }
}
