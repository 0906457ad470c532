/*
 * Single-method callback receiving one result string from the caller's operation.
 */
package com.garvorix.max_library.interfaces;

public interface CarVinLinstener {

    //返回识别后的数据
    void onSuccess(String res);
}
