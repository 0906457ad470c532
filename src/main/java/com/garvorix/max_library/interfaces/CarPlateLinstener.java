/*
 * Callback type with one method that passes back a result string.
 */
package com.garvorix.max_library.interfaces;

public interface CarPlateLinstener {
    //返回识别后的数据
    void onSuccess(String res);
}
