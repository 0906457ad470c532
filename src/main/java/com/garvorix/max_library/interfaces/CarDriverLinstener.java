/*
 * Callback type whose one method takes the produced result string.
 */
package com.garvorix.max_library.interfaces;

public interface CarDriverLinstener {

    //返回识别后的数据
    void onSuccess(String res);
}
