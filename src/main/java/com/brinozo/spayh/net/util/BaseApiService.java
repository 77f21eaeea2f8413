/*
 * Offers four request forms over one Retrofit interface and sends each through subscribe.
 * subscribe runs the call on RxJava's io scheduler and delivers the result on Android's main
 * thread to the given BaseSubscriber. Every method takes the address as @Url, so callers pass a
 * path from UrlAddress or a whole URL. The constructor is package-private, so instances come from
 * RetrofitClient, which builds Api with Retrofit.
 */
package com.brinozo.spayh.net.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The request forms the presenters use: get (query string), post (form fields), post2 (JSON
 * body) and upload (files as multipart). Answers arrive on the main thread.
 */
public class BaseApiService {

    /**
     * Retrofit builds the implementation, Gson turns each answer into BaseResponse, and the
     * RxJava2 adapter makes each call an Observable that runs once per subscription.
     */
    interface Api {
        @GET
        Observable<BaseResponse> get(@Url String url, @QueryMap Map<String, Object> params);

        @FormUrlEncoded
        @POST
        Observable<BaseResponse> post(@Url String url, @FieldMap Map<String, Object> params);

        /**
         * Without form encoding, the Gson converter writes the map as a JSON object body.
         */
        @POST
        Observable<BaseResponse> post2(@Url String url, @Body Map<String, Object> params);

        @Multipart
        @POST
        Observable<BaseResponse> upload(@Url String url, @Part List<MultipartBody.Part> files);
    }

    private final Api api;

    BaseApiService(Api api) {
        this.api = api;
    }

    @SuppressWarnings("unchecked")
    public void get(String url, Map<String, ?> params, BaseSubscriber<BaseResponse> subscriber) {
        subscribe(api.get(url, (Map<String, Object>) params), subscriber);
    }

    @SuppressWarnings("unchecked")
    public void post(String url, Map<String, ?> params, BaseSubscriber<BaseResponse> subscriber) {
        subscribe(api.post(url, (Map<String, Object>) params), subscriber);
    }

    public void post2(String url, Map<String, Object> params, BaseSubscriber<BaseResponse> subscriber) {
        subscribe(api.post2(url, params), subscriber);
    }

    public void upload(String url, List<String> paths, BaseSubscriber<BaseResponse> subscriber) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)));
        }
        subscribe(api.upload(url, parts), subscriber);
    }

    /**
     * The subscriber is subscribed as it is, so the caller can dispose it to drop a pending
     * answer, for example when a screen closes.
     */
    private void subscribe(Observable<BaseResponse> observable, BaseSubscriber<BaseResponse> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
