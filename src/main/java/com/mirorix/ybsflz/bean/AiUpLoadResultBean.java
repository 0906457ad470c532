package com.mirorix.ybsflz.bean;

/** Answer to the AI-font upload; cp_id 0 means the picture was not usable. */
public class AiUpLoadResultBean {
    private int cp_id;

    public int getCp_id() {
        return cp_id;
    }
}
