/*
 * Holds one customer-service contact string, wx, which is null until filled.
 */
package com.mirorix.ybsflz.bean;

/** Customer service contact. */
public class CustomContractData {
    private String wx;

    public String getWx() {
        return wx;
    }
}
