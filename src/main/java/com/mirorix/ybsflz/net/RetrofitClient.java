/*
 * Hands out one shared Retrofit ApiService, built with an OkHttp client that carries
 * InterceptorHelper, and builds it again whenever ApiConfig.baseUrl differs from the URL it was
 * last built for.
 */
package com.mirorix.ybsflz.net;

import android.os.Handler;
import android.os.Looper;

import config.ApiConfig;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's Retrofit service, built again whenever ApiConfig.baseUrl has changed; answers arrive on the main thread. */
public class RetrofitClient {
    private static ApiService apiService;
    private static String builtFor;

    public static synchronized ApiService getAPIService() {
        // Comparing against builtFor lets a changed base URL take effect on the next call;
        // synchronized keeps two threads from building at once.
        if (apiService == null || !ApiConfig.baseUrl.equals(builtFor)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new InterceptorHelper()).build();
            apiService = new Retrofit.Builder().baseUrl(ApiConfig.baseUrl).client(client)
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
            builtFor = ApiConfig.baseUrl;
        }
        return apiService;
    }
}
