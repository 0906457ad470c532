/*
 * Callback pair: a result string on success, or integer code and message otherwise.
 */
package com.garvorix.max_library.interfaces;

public interface CarMVRCResult {
    //返回识别后的数据
    void onSuccess(String res);
    //识别失败
    void onError(int errorCode, String errorMsg);
}
