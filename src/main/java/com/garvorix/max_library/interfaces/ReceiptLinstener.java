/*
 * Single-method callback interface that receives one result string when done.
 */
package com.garvorix.max_library.interfaces;

public interface ReceiptLinstener {

    //返回识别后的数据
    void onSuccess(String res);
}
