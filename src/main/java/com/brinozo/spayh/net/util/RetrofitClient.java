/*
 * On the first getInstance call, builds one OkHttp client and one Retrofit instance aimed at
 * UrlAddress.URL. It then keeps the BaseApiService made from them for the life of the process.
 * Callers reach the request methods through getInstance(context).createBaseApi().
 */
package com.brinozo.spayh.net.util;

import android.content.Context;

import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.config.SharedConstants;
import com.brinozo.spayh.net.UrlAddress;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One client for the app's server. Each request carries the stored session token in the
 * "token" header.
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    private final BaseApiService apiService;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The token is read from preferences on each request rather than once at
                        // build time, so a login or logout takes effect on the next call. With no
                        // stored token, the header is sent empty.
                        String token = BaseApplication.mSharedPrefConfigUtil.getString(SharedConstants.TOKEN, "");
                        // header() replaces any "token" header the request already carried.
                        Request request = chain.request().newBuilder().header("token", token).build();
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlAddress.URL + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = new BaseApiService(retrofit.create(BaseApiService.Api.class));
    }

    /**
     * Synchronized so that two threads using it for the first time cannot build two clients.
     */
    public static synchronized RetrofitClient getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public BaseApiService createBaseApi() {
        return apiService;
    }
}
