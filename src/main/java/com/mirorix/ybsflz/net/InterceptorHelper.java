/*
 * Adds the stored token and csrf token as request headers, reading the shared TokenStore afresh
 * for each request, and offers a static decoder for backslash-u escapes.
 */
package com.mirorix.ybsflz.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Sends the stored token and csrf token with every request; decodes \\uXXXX escapes. */
public class InterceptorHelper implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        TokenStore store = TokenStore.getTokenStore();
        Request.Builder builder = chain.request().newBuilder();
        // OkHttp rejects a null header value, so each header is sent only when it is set.
        if (store.getToken() != null) {
            builder.header("token", store.getToken());
        }
        if (store.getCsrfToken() != null) {
            builder.header("csrf-token", store.getCsrfToken());
        }
        return chain.proceed(builder.build());
    }

    public static String decodeUnicode(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 5 < s.length() && s.charAt(i + 1) == 'u') {
                sb.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                i += 5;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
