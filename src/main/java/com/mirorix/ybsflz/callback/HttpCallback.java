/*
 * Subclasses implement only onSuccess and onError. Retrofit calls onResponse or onFailure, and
 * this class picks exactly one of the two, so onSuccess always receives a non-null body.
 */
package com.mirorix.ybsflz.callback;

import com.mirorix.ybsflz.baseclass.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Code 0 goes to onSuccess; a non-zero code, an HTTP error or a failed call goes to onError. */
public abstract class HttpCallback<T> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, T body);

    public abstract void onError(int code, String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onError(response.code(), response.message());
        } else if (body instanceof BaseResponse && ((BaseResponse) body).getCode() != 0) {
            onError(((BaseResponse) body).getCode(), ((BaseResponse) body).getMsg());
        } else {
            onSuccess(call, body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // -1 marks a call that got no response at all, as opposed to an HTTP status code or a
        // server code.
        onError(-1, t.getMessage());
    }
}
