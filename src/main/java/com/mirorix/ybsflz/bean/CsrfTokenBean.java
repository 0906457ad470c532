package com.mirorix.ybsflz.bean;

/** The csrf token itself comes in the envelope (BaseResponse.getCsrf_token). */
public class CsrfTokenBean {
}
