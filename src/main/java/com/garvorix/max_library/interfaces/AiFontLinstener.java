/*
 * Callback type with one method that hands back a single result string.
 */
package com.garvorix.max_library.interfaces;

public interface AiFontLinstener {

    //返回识别后的数据
    void onSuccess(String res);
}
