/*
 * Callback type with one method that passes a result string back.
 */
package com.garvorix.max_library.interfaces;

public interface BusinessLicenseLinstener {

    //返回识别后的数据
    void onSuccess(String res);
}
