package com.mirorix.ybsflz.net;

import com.mirorix.ybsflz.baseclass.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The app's back end, one path per call. */
public interface ApiService {

    @FormUrlEncoded
    @POST("sms/send")
    Call<BaseResponse> postSMSCode(@Field("phone") String phone);
}
