/*
 * Single-method callback interface receiving the produced result as a string.
 */
package com.garvorix.max_library.interfaces;

public interface BankLinstener {

    //返回识别后的数据
    void onSuccess(String res);
}
