package com.garvorix.max_library.interfaces;

/**
 * 活体检测返回数据
 */
public interface LiveDetectionResultData {

    //返回识别后的数据
    void onSuccess(String res);
    //识别失败
    void onError(int errorCode, String errorMsg);
}
