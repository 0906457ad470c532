/*
 * Callback pair: result string on success, or an error code with message on failure.
 */
package com.garvorix.max_library.interfaces;

public interface IdcardResulData {

    //返回识别后的数据
    void onSuccess(String res);
    //识别失败
    void onError(int errorCode, String errorMsg);
}
