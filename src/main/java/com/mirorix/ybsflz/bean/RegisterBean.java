/*
 * Carries the token returned by the user/register overload of postReg.
 */
package com.mirorix.ybsflz.bean;

/** Answer to register-and-bind. */
public class RegisterBean {
    private String token;

    public String getToken() {
        return token;
    }
}
