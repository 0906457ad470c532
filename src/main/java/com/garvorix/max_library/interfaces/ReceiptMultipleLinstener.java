/*
 * Callback type with one method taking a single result string.
 */
package com.garvorix.max_library.interfaces;

public interface ReceiptMultipleLinstener {

    //返回识别后的数据
    void onSuccess(String res);
}
