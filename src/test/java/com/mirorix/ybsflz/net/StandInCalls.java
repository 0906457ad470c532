package com.mirorix.ybsflz.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.callback.HttpCallback;

import org.junit.After;
import org.junit.Before;

import config.ApiConfig;
import retrofit2.Call;
import standin.StandInServer;

/** Starts the stand-in back end on a free loopback port and runs calls through HttpCallback. */
public abstract class StandInCalls {
    protected StandInServer server;
    protected ApiService api;

    /** What reached the callback: the body for onSuccess, or the code and message for onError. */
    protected static class Outcome<T> {
        public T body;
        public int code = Integer.MIN_VALUE;
        public String msg;
        boolean done;
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        ApiConfig.baseUrl = server.baseUrl();
        TokenStore.getTokenStore().setRefreshTokenData(null);
        api = RetrofitClient.getAPIService();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected <T> Outcome<T> call(Call<T> call) throws InterruptedException {
        final Outcome<T> out = new Outcome<>();
        call.enqueue(new HttpCallback<T>() {
            @Override
            public void onSuccess(Call<T> c, T body) {
                out.body = body;
                out.done = true;
            }

            @Override
            public void onError(int code, String msg) {
                out.code = code;
                out.msg = msg;
                out.done = true;
            }
        });
        for (long end = System.currentTimeMillis() + 10000; !out.done && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (!out.done) {
            throw new AssertionError("no answer from " + call.request().url());
        }
        return out;
    }

    /** The data of a call that must succeed. */
    protected <D> D ok(Call<BaseResponse<D>> call) throws InterruptedException {
        Outcome<BaseResponse<D>> out = call(call);
        if (out.body == null) {
            throw new AssertionError(call.request().url() + " failed: " + out.code + " " + out.msg);
        }
        return out.body.getData();
    }

    /** A call without data that must succeed. */
    @SuppressWarnings("rawtypes")
    protected void done(Call<BaseResponse> call) throws InterruptedException {
        Outcome<BaseResponse> out = call(call);
        if (out.body == null) {
            throw new AssertionError(call.request().url() + " failed: " + out.code + " " + out.msg);
        }
    }

    /** Signs in by password and keeps the token where the app keeps it. */
    protected void signIn(String phone, String password) throws InterruptedException {
        TokenStore.getTokenStore().getRefreshTokenData().setToken(
                ok(api.postUserNameLogin("android", "username", phone, password, null, null, null)).getToken());
    }
}
