/*
 * Single-method callback that receives one result string when work completes.
 */
package com.garvorix.max_library.interfaces;

public interface CarCertificateLinstener {

    //返回识别后的数据
    void onSuccess(String res);
}
