package com.garvorix.max_library.util;

/**
 * The SDK's HTTP client: post(url) gives a builder whose build() sends the request on the network
 * pool and answers on the main thread.
 */
public class HttpClientUtils {
    /**
     * Where the SDK's requests go. Null keeps the hosts the callers name (net/Api); set, e.g. to
     * "http://127.0.0.1:8080", it takes the place of their scheme and host.
     */
    public static String server;

    public HttpURLBuild post(String url) {
        return new HttpURLBuild(toServer(url));
    }

    static String toServer(String url) {
        return server == null ? url : url.replaceFirst("^[a-zA-Z]+://[^/]*", server.replaceFirst("/+$", ""));
    }

    public interface OnRequestCallBack {
        void onSuccess(String response);

        void onError(String error);
    }
}
