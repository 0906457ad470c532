/*
 * Callback type whose only method delivers a single result string.
 */
package com.garvorix.max_library.interfaces;

public interface CardLinstener {
    //返回识别后的数据
    void onSuccess(String res);
}
