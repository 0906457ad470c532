/*
 * Single-method callback interface delivering one result string to its implementer.
 */
package com.garvorix.max_library.interfaces;

public interface CarDrivingLinstener {

    //返回识别后的数据
    void onSuccess(String res);
}
